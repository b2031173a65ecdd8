package components;

import com.google.firebase.inject.Provider;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for firebase-components' LazySet (package-private in the SDK), under the name the
 * app calls: a set of values from providers, kept as providers until values are first asked for
 * (values stays null until then). MultiTaskRunnable case 2 adds to it.
 */
public class LazyProviderSet {
    public Set<Object> values;
    public final Set<Provider> pendingProviders = new HashSet<>();
}
