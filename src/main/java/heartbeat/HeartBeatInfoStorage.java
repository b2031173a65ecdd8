package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stores, per user agent, the UTC dates (yyyy-MM-dd) on which a heartbeat was recorded, in the
 * shared preferences "FirebaseHeartBeat" + persistence key. Each agent key holds a set of dates;
 * "fire-count" counts the stored dates, "last-used-date" is the last date stored and "fire-global"
 * the time of the last global heartbeat. At most 30 dates are kept: the oldest goes first.
 */
public final class HeartBeatInfoStorage {
    private static final String GLOBAL = "fire-global";
    private static final String HEART_BEAT_COUNT_TAG = "fire-count";
    private static final String LAST_STORED_DATE = "last-used-date";
    private static final int HEART_BEAT_COUNT_LIMIT = 30;

    private final SharedPreferences preferences;

    public HeartBeatInfoStorage(Context context, String persistenceKey) {
        // Each persistence key gets its own preferences file.
        this.preferences = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
    }

    /**
     * A new formatter is made on each call, because SimpleDateFormat is not thread-safe. UTC and
     * Locale.ROOT give the same date string on every device.
     */
    private static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** Agent keys are the entries that hold a set of dates. */
    @SuppressWarnings("unchecked")
    private Map<String, Set<String>> agentDates() {
        // Each set is copied, because sets read from SharedPreferences must not be changed in
        // place. Count, last date and global time are not sets, so they are skipped.
        Map<String, Set<String>> result = new java.util.HashMap<>();
        for (Map.Entry<String, ?> entry : this.preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                result.put(entry.getKey(), new HashSet<>((Set<String>) entry.getValue()));
            }
        }
        return result;
    }

    /**
     * Returns the first agent whose set holds date, or null.
     */
    private String agentHolding(String date) {
        for (Map.Entry<String, Set<String>> entry : agentDates().entrySet()) {
            if (entry.getValue().contains(date)) {
                return entry.getKey();
            }
        }
        return null;
    }

    private void removeDate(String userAgent, String date) {
        Set<String> dates = new HashSet<>(this.preferences.getStringSet(userAgent, new HashSet<>()));
        // A date that is not held changes nothing, and the count stays as it is.
        if (!dates.remove(date)) {
            return;
        }
        SharedPreferences.Editor editor = this.preferences.edit();
        // An agent left with no dates loses its key, so agentDates no longer lists it.
        if (dates.isEmpty()) {
            editor.remove(userAgent);
        } else {
            editor.putStringSet(userAgent, dates);
        }
        // With no count stored, the default of 1 makes the result 0.
        editor.putLong(HEART_BEAT_COUNT_TAG, this.preferences.getLong(HEART_BEAT_COUNT_TAG, 1) - 1).commit();
    }

    private void addDate(String userAgent, String date) {
        Set<String> dates = new HashSet<>(this.preferences.getStringSet(userAgent, new HashSet<>()));
        // The count rises on every call, so callers should add only dates not yet held.
        dates.add(date);
        this.preferences.edit()
                .putStringSet(userAgent, dates)
                .putLong(HEART_BEAT_COUNT_TAG, this.preferences.getLong(HEART_BEAT_COUNT_TAG, 0) + 1)
                .putString(LAST_STORED_DATE, date)
                .commit();
    }

    /**
     * yyyy-MM-dd is fixed-width with the largest unit first, so string order is day order. With no
     * dates stored, nothing is removed.
     */
    private void removeOldestDate() {
        String oldest = null;
        String oldestAgent = null;
        for (Map.Entry<String, Set<String>> entry : agentDates().entrySet()) {
            for (String date : entry.getValue()) {
                if (oldest == null || date.compareTo(oldest) < 0) {
                    oldest = date;
                    oldestAgent = entry.getKey();
                }
            }
        }
        if (oldest != null) {
            removeDate(oldestAgent, oldest);
        }
    }

    /**
     * Records the date of millis for userAgent. A date already recorded is recorded once: when it
     * was recorded for another agent, it moves to this one.
     */
    public synchronized void storeHeartBeat(String userAgent, long millis) {
        String date = formatDate(millis);
        // After postHeartBeatCleanUp, today is last-used-date but no agent holds it, so later
        // calls today store nothing.
        if (this.preferences.getString(LAST_STORED_DATE, "").equals(date)) {
            String holder = agentHolding(date);
            if (holder != null && !holder.equals(userAgent)) {
                removeDate(holder, date);
                addDate(userAgent, date);
            }
            return;
        }
        // Example: with 29 dates stored, 29 + 1 reaches 30, so the oldest date is removed before
        // the new one is added.
        if (this.preferences.getLong(HEART_BEAT_COUNT_TAG, 0) + 1 >= HEART_BEAT_COUNT_LIMIT) {
            removeOldestDate();
        }
        addDate(userAgent, date);
    }

    /**
     * Every agent's dates except today (today's heartbeat may still change agent); marks the global
     * heartbeat as sent now.
     */
    public synchronized ArrayList<HeartBeatResult> getAllHeartBeats() {
        long now = System.currentTimeMillis();
        String today = formatDate(now);
        ArrayList<HeartBeatResult> results = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : agentDates().entrySet()) {
            Set<String> dates = entry.getValue();
            // dates is a copy from agentDates, so removing today leaves the stored set untouched.
            dates.remove(today);
            if (!dates.isEmpty()) {
                results.add(new HeartBeatResult(entry.getKey(), new ArrayList<>(dates)));
            }
        }
        // Storing now as the global time makes shouldSendGlobalHeartBeat return false for the rest
        // of this UTC day.
        this.preferences.edit().putLong(GLOBAL, now).commit();
        return results;
    }

    /** Drops every date but today's, which stays with the agent that holds it. */
    public synchronized void deleteAllHeartBeats() {
        String today = formatDate(System.currentTimeMillis());
        SharedPreferences.Editor editor = this.preferences.edit();
        // Each kept agent holds one date, so fire-count ends up equal to the number of agents
        // kept. last-used-date is left as it is.
        int count = 0;
        for (Map.Entry<String, Set<String>> entry : agentDates().entrySet()) {
            if (entry.getValue().contains(today)) {
                Set<String> kept = new HashSet<>();
                kept.add(today);
                editor.putStringSet(entry.getKey(), kept);
                count++;
            } else {
                editor.remove(entry.getKey());
            }
        }
        // With no date left the count key is removed, and readers then default it to 0.
        if (count == 0) {
            editor.remove(HEART_BEAT_COUNT_TAG);
        } else {
            editor.putLong(HEART_BEAT_COUNT_TAG, count);
        }
        editor.commit();
    }

    /** True once per UTC day: the first call of a day stores millis as the last global heartbeat. */
    public synchronized boolean shouldSendGlobalHeartBeat(long millis) {
        // The -1 default is never formatted, because contains is checked first. Two calls at
        // different hours of one UTC day give the same date, so the second returns false.
        if (this.preferences.contains(GLOBAL)
                && formatDate(this.preferences.getLong(GLOBAL, -1)).equals(formatDate(millis))) {
            return false;
        }
        this.preferences.edit().putLong(GLOBAL, millis).commit();
        return true;
    }

    /** After a global heartbeat went out: today counts as used and its stored date is dropped. */
    public synchronized void postHeartBeatCleanUp() {
        String today = formatDate(System.currentTimeMillis());
        // Marking today as used first means storeHeartBeat treats later calls today as repeats, so
        // the removed date is not stored again.
        this.preferences.edit().putString(LAST_STORED_DATE, today).commit();
        String holder = agentHolding(today);
        if (holder != null) {
            removeDate(holder, today);
        }
    }
}
