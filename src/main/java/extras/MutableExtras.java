package extras;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.LinkedHashMap;

/** A {@link CreationExtras} that copies the given extras into its own map. */
public final class MutableExtras extends CreationExtras {
  public MutableExtras() {
    this(EmptyExtras.EMPTY);
  }

  public MutableExtras(CreationExtras initialExtras) {
    // Entries are copied into this instance's map, so later changes here do not alter the source
    // map.
    super();
    // CreationExtras keeps its entries in a Kotlin-internal map; this is its JVM accessor.
    ((LinkedHashMap) getMap$lifecycle_viewmodel_release()).putAll((LinkedHashMap) initialExtras.getMap$lifecycle_viewmodel_release());
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T get(CreationExtras.Key<T> key) {
    return (T) getMap$lifecycle_viewmodel_release().get(key);
  }
}
