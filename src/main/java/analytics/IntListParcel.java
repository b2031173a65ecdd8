/*
 * Wraps a list of integers for parceling as SafeParcel field 1. The of method builds it from
 * varargs, boxing each value through UnboxedEnums.box.
 */
package analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.internal.ads.UnboxedEnums;

import java.util.ArrayList;

public final class IntListParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntListParcel> CREATOR = new ParcelCreator(4);
    /**
     * A raw list; writeIntegerList expects Integer elements, which is what of supplies.
     */
    public final ArrayList values;

    public IntListParcel(ArrayList values) {
        this.values = values;
    }

    /**
     * The list is sized exactly to the input; no arguments give an empty list.
     */
    public static IntListParcel of(int ... values) {
        ArrayList<Integer> list = new ArrayList<Integer>(values.length);
        for (int value : values) {
            list.add(UnboxedEnums.box(value));
        }
        return new IntListParcel(list);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int start) {
        // The position from beginObjectHeader is kept so that finishObjectHeader can close the block.
        start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null list is omitted rather than written as a null marker.
        SafeParcelWriter.writeIntegerList(parcel, 1, this.values, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
