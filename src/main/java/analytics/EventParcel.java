package analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Field numbers 1 to 7 are written in one header-framed block, and readers depend on these numbers
 * staying the same.
 */
public final class EventParcel extends O1.a_2 {
    public static final Parcelable.Creator<EventParcel> CREATOR = new w_2(3);
    public final long time;
    public byte[] data;
    public final long timestamp;
    public final String name;
    public final Bundle extras;
    public final int flags;
    public String tag;

    public EventParcel(long timestamp, byte[] data, String name, Bundle extras, int flags, long time, String tag) {
        this.timestamp = timestamp;
        this.data = data;
        this.name = name;
        this.extras = extras;
        this.flags = flags;
        this.time = time;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel n, int n2) {
        // The returned position is later passed to z0 to close the block, so the incoming flags
        // argument is overwritten and never used.
        n2 = T1.a_2.x0(n, 20293);
        // Fixed-width fields are written as a header giving the field number and byte size,
        // followed by the raw value.
        T1.a_2.B0(n, 1, 8);
        n.writeLong(this.timestamp);
        T1.a_2.o0(n, 2, this.data);
        T1.a_2.s0(n, 3, this.name);
        T1.a_2.n0(n, 4, this.extras);
        T1.a_2.B0(n, 5, 4);
        n.writeInt(this.flags);
        T1.a_2.B0(n, 6, 8);
        n.writeLong(this.time);
        T1.a_2.s0(n, 7, this.tag);
        T1.a_2.z0(n, n2);
    }
}
