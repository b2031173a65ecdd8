package signin;

import api.ClientKey;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
  /**
   * Created once at class load and shared by all users.
   */
  public static final ClientKey defaultKey =
      new ClientKey(2);

  // The profile and email scopes are created at class load; the instances are not kept.
  static {
    new Scope("profile", 1);
    new Scope("email", 1);
  }
}
