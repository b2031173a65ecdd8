package analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the measurement SDK's merged Parcelable.Creator (obfuscated, no public API); kind
 * picks the parcel: 1 UserEvent, 2 EventParams, 3 EventParcel, 4 IntListParcel, 5 ListParcel.
 * Each reads back, with SafeParcelReader, the fields its class's writeToParcel writes.
 */
public class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel p) {
        int end = SafeParcelReader.validateObjectHeader(p);
        String s2 = null, s3 = null, s4 = null, s7 = null;
        long l1 = 0, l5 = 0, l6 = 0;
        int i5 = 0;
        byte[] bytes = null;
        Bundle bundle = null;
        EventParams params = null;
        List list = null;
        while (p.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(p);
            int id = SafeParcelReader.getFieldId(header);
            if (kind == 1 && id == 2) s2 = SafeParcelReader.createString(p, header);
            else if (kind == 1 && id == 3) params = SafeParcelReader.createParcelable(p, header, EventParams.CREATOR);
            else if (kind == 1 && id == 4) s4 = SafeParcelReader.createString(p, header);
            else if (kind == 1 && id == 5) l5 = SafeParcelReader.readLong(p, header);
            else if (kind == 2 && id == 2) bundle = SafeParcelReader.createBundle(p, header);
            else if (kind == 3 && id == 1) l1 = SafeParcelReader.readLong(p, header);
            else if (kind == 3 && id == 2) bytes = SafeParcelReader.createByteArray(p, header);
            else if (kind == 3 && id == 3) s3 = SafeParcelReader.createString(p, header);
            else if (kind == 3 && id == 4) bundle = SafeParcelReader.createBundle(p, header);
            else if (kind == 3 && id == 5) i5 = SafeParcelReader.readInt(p, header);
            else if (kind == 3 && id == 6) l6 = SafeParcelReader.readLong(p, header);
            else if (kind == 3 && id == 7) s7 = SafeParcelReader.createString(p, header);
            else if (kind == 4 && id == 1) list = SafeParcelReader.createIntegerList(p, header);
            else if (kind == 5 && id == 1) list = SafeParcelReader.createTypedList(p, header, EventParcel.CREATOR);
            else SafeParcelReader.skipUnknownField(p, header);
        }
        SafeParcelReader.ensureAtEnd(p, end);
        switch (kind) {
            case 1: return new UserEvent(s2, params, s4, l5);
            case 2: return new EventParams(bundle);
            case 3: return new EventParcel(l1, bytes, s3, bundle, i5, l6, s7);
            case 4: return new IntListParcel((ArrayList) list);
            default: return new ListParcel(list);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 1: return new UserEvent[size];
            case 2: return new EventParams[size];
            case 3: return new EventParcel[size];
            case 4: return new IntListParcel[size];
            default: return new ListParcel[size];
        }
    }
}
