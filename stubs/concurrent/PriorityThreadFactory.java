package concurrent;

import android.os.StrictMode;

/**
 * Stand-in for firebase-common's CustomThreadFactory (package-private in the SDK), under the name the
 * app calls: the priority and StrictMode policy its threads run with (MultiTaskRunnable
 * case 3).
 */
public class PriorityThreadFactory {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
