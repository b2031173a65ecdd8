package extras;

import store.Extras;

/** An {@link Extras} that has no items. */
public final class EmptyExtras extends Extras {
  /**
   * Shared empty instance used as the default starting content.
   */
  public static final EmptyExtras EMPTY = new EmptyExtras(2);

  public EmptyExtras(int i) {
    super(i);
  }
}
