package analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Field numbers 1 to 7 are written in one header-framed block, and readers depend on these numbers
 * staying the same.
 */
public final class EventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new ParcelCreator(3);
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
        // The returned position is later passed to finishObjectHeader, so the incoming flags
        // argument is overwritten and never used.
        n2 = SafeParcelWriter.beginObjectHeader(n);
        // Fixed-width fields are written as a header giving the field number and byte size,
        // followed by the raw value.
        SafeParcelWriter.writeLong(n, 1, this.timestamp);
        SafeParcelWriter.writeByteArray(n, 2, this.data, false);
        SafeParcelWriter.writeString(n, 3, this.name, false);
        SafeParcelWriter.writeBundle(n, 4, this.extras, false);
        SafeParcelWriter.writeInt(n, 5, this.flags);
        SafeParcelWriter.writeLong(n, 6, this.time);
        SafeParcelWriter.writeString(n, 7, this.tag, false);
        SafeParcelWriter.finishObjectHeader(n, n2);
    }
}
