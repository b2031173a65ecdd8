package analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.Ls;

import java.util.ArrayList;

public final class IntListParcel extends O1.a_2 {
    public static final Parcelable.Creator<IntListParcel> CREATOR = new w_2(4);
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
            arrayList.add(Ls.j(n));
        }
        return new IntListParcel(arrayList);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The position from x0 is kept so that z0 can close the block.
        n = T1.a_2.x0(parcel, 20293);
        T1.a_2.q0(parcel, 1, this.values);
        T1.a_2.z0(parcel, n);
    }
}
