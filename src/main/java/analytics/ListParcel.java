package analytics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ListParcel extends O1.a_2 {
    public static final Parcelable.Creator<ListParcel> CREATOR = new w_2(5);
    public final List items;

    public ListParcel(List list) {
        this.items = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // Writes the list as field 1 inside a single header-framed block.
        n = T1.a_2.x0(parcel, 20293);
        T1.a_2.w0(parcel, 1, this.items);
        T1.a_2.z0(parcel, n);
    }
}
