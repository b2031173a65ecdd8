/*
 * Parcelable user event with a name, parameters, origin and timestamp, written as SafeParcel
 * fields 2 to 5. The copy constructor keeps an existing event's name, params and origin but sets a
 * new timestamp. The copy shares the same params object.
 */
package analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserEvent extends AbstractSafeParcelable {
    /**
     * Built with 1, distinct from the integers the other parcel classes in this package give
     * ParcelCreator.
     */
    public static final Parcelable.Creator<UserEvent> CREATOR = new ParcelCreator(1);
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public UserEvent(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    /**
     * A null source is rejected by checkNotNull before any field is read.
     */
    public UserEvent(UserEvent userEvent, long timestamp) {
        Preconditions.checkNotNull(userEvent);
        this.name = userEvent.name;
        this.params = userEvent.params;
        this.origin = userEvent.origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        // The timestamp is not included in this text form.
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + this.params;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids start at 2; no field is written with id 1.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        // Unlike the other writers in this package, this one forwards the incoming flags to the
        // nested params parcelable.
        SafeParcelWriter.writeParcelable(parcel, 3, this.params, flags, false);
        SafeParcelWriter.writeString(parcel, 4, this.origin, false);
        SafeParcelWriter.writeLong(parcel, 5, this.timestamp);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
