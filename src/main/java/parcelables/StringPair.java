package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Carries two strings; the field ids 1 and 2 must match StringPairCreator.
 */
public final class StringPair extends AbstractSafeParcelable {
    public StringPair(String a, String b) {
        first = a;
        second = b;
    }

    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();
    private final String first;
    private final String second;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int h = SafeParcelWriter.beginObjectHeader(out);
        // Passing false writes a null string as absent rather than omitting the field.
        SafeParcelWriter.writeString(out, 1, first, false);
        SafeParcelWriter.writeString(out, 2, second, false);
        SafeParcelWriter.finishObjectHeader(out, h);
    }
}
