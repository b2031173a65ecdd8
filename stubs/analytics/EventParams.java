package analytics;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Iterator;

/**
 * Stand-in for the measurement SDK's event params (obfuscated there, no public API): the parameters of an
 * event, a Bundle written as safe-parcel field 2; iterating gives the parameter names.
 */
public class EventParams extends AbstractSafeParcelable implements Iterable<String> {
    public static final android.os.Parcelable.Creator<EventParams> CREATOR = new ParcelCreator(2);
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Iterator<String> iterator() {
        StringIterator it = new StringIterator();
        it.iterator = this.bundle.keySet().iterator();
        return it;
    }

    @Override
    public String toString() {
        return this.bundle.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, this.bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
