/*
 * Provides a single sign-in options value that carries no options.
 */
package signin;

import java.util.Arrays;

import com.google.android.gms.common.api.Api.ApiOptions;
import com.google.android.gms.common.internal.Objects;

/**
 * Default sign in options (none).
 */
public final class DefaultSignInOptions implements ApiOptions {
  public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DefaultSignInOptions)) {
      return false;
    }

    // Every comparison is of null with null, so any two instances are equal.
    return
        Objects.equal(null, null)
            && Objects.equal(null, null)
            && Objects.equal(null, null)
            && Objects.equal(null, null)
            && Objects.equal(null, null);
  }

  @Override
  public final int hashCode() {
    // The hash is built only from constants, so all instances share it, which matches equals.
    return Arrays.hashCode(new Object[] {false, false, null, false, false, null, null, null, null});
  }
}
