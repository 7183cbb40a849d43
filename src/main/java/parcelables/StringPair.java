/*
 * Parcelable holding two strings, written as safe-parcel fields 1 and 2, which StringPairCreator
 * reads back.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringPair extends AbstractSafeParcelable {
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();
    private final String first;
    private final String second;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader reserves the length slot that finishObjectHeader fills once both
        // fields are written, so the field writes must stay between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(out);
        // Passing false omits the field when its string is null.
        SafeParcelWriter.writeString(out, 1, first, false);
        SafeParcelWriter.writeString(out, 2, second, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
