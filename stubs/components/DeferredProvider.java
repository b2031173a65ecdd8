package components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Stand-in for firebase-components' OptionalProvider (package-private in the SDK), under the name
 * the app calls: a provider that is set later. delegate is EMPTY until then, and handler
 * waits for it. MultiTaskRunnable case 1 sets it.
 */
public class DeferredProvider {
    public static final Provider EMPTY = () -> null;

    public Provider delegate = EMPTY;
    public Deferred.DeferredHandler handler;
}
