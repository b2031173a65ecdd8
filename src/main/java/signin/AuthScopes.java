package signin;

import com.google.android.gms.common.api.Api.ClientKey;
import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
  /**
   * Created once at class load and shared by all users.
   */
  public static final ClientKey defaultKey =
      new ClientKey();

  // The profile and email scopes are created at class load; the instances are not kept.
  static {
    new Scope("profile");
    new Scope("email");
  }
}
