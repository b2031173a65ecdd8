/*
 * Runs heartbeat storage work for a HeartbeatController on its executor, with kind picking the
 * job: HeartbeatController passes 0 when building the heartbeats header and 1 when flushing. Both
 * jobs lock the controller, the same monitor its synchronized getHeartbeatCode uses, so reading,
 * clearing and storing heartbeats never interleave.
 */
package heartbeat;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.platforminfo.UserAgentPublisher;

public final class HeartbeatCallable implements Callable {
  public final int kind;
  public final HeartbeatController controller;

  public HeartbeatCallable(HeartbeatController controller, int kind) {
    this.kind = kind;
    this.controller = controller;
  }

  /**
   * Returns all stored heartbeats as a gzip-compressed, Base64-encoded JSON string of the form
   * {"heartbeats":[{"agent":...,"dates":[...]},...],"version":"2"} and clears the store. Runs
   * synchronized on the controller.
   */
  private Object serializeHeartbeats() throws IOException, JSONException {
    try {
      HeartbeatController hc = this.controller;
      synchronized (hc) {
        HeartBeatInfoStorage heartbeatStorage = hc.storage.get();
        ArrayList cachedHeartbeats = heartbeatStorage.getAllHeartBeats();

        // The store is emptied under the lock before the JSON is built, so no heartbeat is
        // reported by two header requests.
        heartbeatStorage.deleteAllHeartBeats();

        JSONArray heartbeatsArray = new JSONArray();

        for (int i = 0; i < cachedHeartbeats.size(); i++) {
          HeartBeatResult storedHeartbeats = (HeartBeatResult) cachedHeartbeats.get(i);
          JSONObject storedHeartbeatsJson = new JSONObject();
          storedHeartbeatsJson.put("agent", storedHeartbeats.userAgent);
          storedHeartbeatsJson.put("dates", new JSONArray(storedHeartbeats.usedDates));
          heartbeatsArray.put(storedHeartbeatsJson);
        }

        JSONObject finalHeartbeatObject = new JSONObject();
        finalHeartbeatObject.put("heartbeats", heartbeatsArray);
        finalHeartbeatObject.put("version", "2");
        // This outputStream will store the compressed byte array.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The Base64 flags give one unpadded line that uses - and _ in place of + and /, so the
        // value fits in a header.
        try (Base64OutputStream base64Out =
            new Base64OutputStream(outputStream, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            OutputStream gzipOut = new GZIPOutputStream(base64Out); ) {
          gzipOut.write(finalHeartbeatObject.toString().getBytes("UTF-8"));
        }

        // try-with-resources closed the gzip stream before the Base64 stream, so the gzip trailer
        // and the last Base64 characters are already in outputStream; reading it inside the block
        // would give a truncated string.
        return outputStream.toString("UTF-8");
      }
    } catch (Throwable th) {
      throw th;
    }
  }

  /**
   * Kind 0 serializes and clears the stored heartbeats; any other kind stores a heartbeat for the
   * current user agent and returns null.
   */
  @Override
  public final Object call() throws IOException, JSONException {
    switch (this.kind) {
      case 0:
        return serializeHeartbeats();
      default:
        HeartbeatController hc = this.controller;
        synchronized (hc) {
          HeartBeatInfoStorage heartbeatStorage = hc.storage.get();
          // The current time in milliseconds is stored together with the user agent from the
          // provider.
          long now = System.currentTimeMillis();
          heartbeatStorage.storeHeartBeat(((UserAgentPublisher) hc.userAgentProvider.get()).getUserAgent(), now);
          return null;
        }
    }
  }
}
