package receivers;

import android.content.Intent;

/**
 * Stand-in, under the name the app calls, for an SDK class that handles an intent on its
 * executor (MultiTaskRunnable case 14); which SDK it belongs to cannot be told from the code.
 */
public interface IntentHandler {
    void handle(Intent intent);
}
