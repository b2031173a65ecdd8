package analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.internal.ads.UnboxedEnums;

import java.util.ArrayList;

public final class IntListParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntListParcel> CREATOR = new ParcelCreator(4);
    public final ArrayList values;

    public IntListParcel(ArrayList arrayList) {
        this.values = arrayList;
    }

    /**
     * Builds the list with its size known ahead; an empty argument list gives an empty parcel.
     */
    public static IntListParcel of(int ... nArray) {
        ArrayList<Integer> arrayList = new ArrayList<Integer>(nArray.length);
        for (int n : nArray) {
            arrayList.add(UnboxedEnums.box(n));
        }
        return new IntListParcel(arrayList);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The position from beginObjectHeader is kept so that finishObjectHeader can close the block.
        n = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIntegerList(parcel, 1, this.values, false);
        SafeParcelWriter.finishObjectHeader(parcel, n);
    }
}
