package analytics;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserEvent extends O1.a_2 {
    public static final Parcelable.Creator<UserEvent> CREATOR = new w_2(1);
    public final String name;
    public final u_2 params;
    public final String origin;
    public final long timestamp;

    public UserEvent(String string2, u_2 u_22, String string3, long l) {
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
        N1.z_2.h(userEvent);
        this.name = userEvent.name;
        this.params = userEvent.params;
        this.origin = userEvent.origin;
        this.timestamp = l;
    }

    @Override
    public final String toString() {
        u_2 u_22 = this.params;
        String string2 = String.valueOf(u_22);
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + string2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // Field numbering starts at 2 and must stay the same for readers.
        int n2 = T1.a_2.x0(parcel, 20293);
        T1.a_2.s0(parcel, 2, this.name);
        T1.a_2.r0(parcel, 3, this.params, n);
        T1.a_2.s0(parcel, 4, this.origin);
        T1.a_2.B0(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        T1.a_2.z0(parcel, n2);
    }
}
