package analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserEvent> CREATOR = new ParcelCreator(1);
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public UserEvent(String string2, EventParams u_22, String string3, long l) {
        this.name = string2;
        this.params = u_22;
        this.origin = string3;
        this.timestamp = l;
    }

    /**
     * Copies every field except the timestamp, which is replaced by the given value; a null source
     * is rejected first.
     */
    public UserEvent(UserEvent userEvent, long l) {
        Preconditions.checkNotNull(userEvent);
        this.name = userEvent.name;
        this.params = userEvent.params;
        this.origin = userEvent.origin;
        this.timestamp = l;
    }

    @Override
    public final String toString() {
        EventParams u_22 = this.params;
        String string2 = String.valueOf(u_22);
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + string2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // Field numbering starts at 2 and must stay the same for readers.
        int n2 = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.params, n, false);
        SafeParcelWriter.writeString(parcel, 4, this.origin, false);
        SafeParcelWriter.writeLong(parcel, 5, this.timestamp);
        SafeParcelWriter.finishObjectHeader(parcel, n2);
    }
}
