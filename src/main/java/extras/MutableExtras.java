package extras;

import store.Extras;

import java.util.LinkedHashMap;

/** An {@link Extras} that copies the given extras into its own map. */
public final class MutableExtras extends Extras {
  public MutableExtras() {
    this(EmptyExtras.EMPTY);
  }

  public MutableExtras(Extras initialExtras) {
    // Entries are copied into this instance's map, so later changes here do not alter the source
    // map.
    super(2);
    ((LinkedHashMap) mMap).putAll((LinkedHashMap) initialExtras.mMap);
  }
}
