package futures;

/**
 * Stand-in for the holder firebase-common's DelegatingScheduledExecutorService passes to its
 * scheduled callable (package-private in the SDK), under the name the app calls: future
 * is the completer of the scheduled future (MultiTaskRunnable case 4).
 */
public class FutureHolder {
    public Object future;
}
