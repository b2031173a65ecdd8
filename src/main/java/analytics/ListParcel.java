/*
 * Wraps a list of parcelable items and writes it as typed-list field 1 inside a SafeParcel header.
 */
package analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class ListParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListParcel> CREATOR = new ParcelCreator(5);
    /**
     * A raw list, so nothing here enforces that its elements are Parcelable, although
     * writeTypedList needs them to be.
     */
    public final List items;

    public ListParcel(List items) {
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int start) {
        // The incoming flags value is discarded; the header position replaces it and is needed
        // later by finishObjectHeader.
        start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.items, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
