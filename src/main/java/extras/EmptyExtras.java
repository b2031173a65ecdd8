package extras;

import androidx.lifecycle.viewmodel.CreationExtras;

/** A {@link CreationExtras} that has no items. */
public final class EmptyExtras extends CreationExtras {
  /**
   * Shared empty instance used as the default starting content.
   */
  public static final EmptyExtras EMPTY = new EmptyExtras();

  public EmptyExtras() {
    super();
  }

  @Override
  public <T> T get(CreationExtras.Key<T> key) {
    return null;
  }
}
