package tar.viewer.tar.extractor.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Started once by the splash screen; it does no work of its own and is not restarted. */
public final class AppService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
