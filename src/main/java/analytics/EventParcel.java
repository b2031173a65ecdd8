/*
 * Parcelable event record holding a timestamp, raw bytes, a name, an extras Bundle, flags, a
 * second time and a tag, written as SafeParcel fields 1 to 7. CREATOR is the shared ParcelCreator
 * built with 3, so reading back relies on that creator following this same field layout.
 */
package analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EventParcel extends AbstractSafeParcelable {
    /**
     * Each parcel class in this package gives ParcelCreator its own integer: 1, 3, 4 or 5.
     */
    public static final Parcelable.Creator<EventParcel> CREATOR = new ParcelCreator(3);
    public final long time;
    /**
     * Not final, unlike most fields, so the bytes can be replaced after construction; the tag is
     * the other such field.
     */
    public byte[] data;
    public final long timestamp;
    public final String name;
    public final Bundle extras;
    public final int flags;
    public String tag;

    /**
     * Argument order matches the write order, so the arguments map to field ids 1 through 7 in
     * turn.
     */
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
    public final void writeToParcel(Parcel parcel, int start) {
        // The returned position is later passed to finishObjectHeader, so the incoming flags
        // argument is overwritten and never used.
        start = SafeParcelWriter.beginObjectHeader(parcel);
        // Readers find fields by these ids, so changing an id or its value type breaks parcels
        // read back through the creator.
        SafeParcelWriter.writeLong(parcel, 1, this.timestamp);
        // With false, a null array, string or bundle is left out of the parcel instead of being
        // written as a null marker.
        SafeParcelWriter.writeByteArray(parcel, 2, this.data, false);
        SafeParcelWriter.writeString(parcel, 3, this.name, false);
        SafeParcelWriter.writeBundle(parcel, 4, this.extras, false);
        SafeParcelWriter.writeInt(parcel, 5, this.flags);
        SafeParcelWriter.writeLong(parcel, 6, this.time);
        SafeParcelWriter.writeString(parcel, 7, this.tag, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
