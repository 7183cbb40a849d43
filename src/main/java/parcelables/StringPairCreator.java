/*
 * Reads a StringPair back from a safe-parcel object, matching fields by id rather than by
 * position.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator<StringPair> {
    @Override
    public final StringPair createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        // Loops until the end offset taken from the header; either string stays null if its field
        // is absent, as happens when the writer dropped a null.
        while (parcel.dataPosition() < end) {
            int property = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(property)) {
                case 1:
                    first = SafeParcelReader.createString(parcel, property);
                    break;
                case 2:
                    second = SafeParcelReader.createString(parcel, property);
                    break;
                // Unknown ids are skipped by their recorded size, so a parcel with extra fields
                // still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, property);
                    break;
            }
        }
        // Throws if the read position does not land exactly on the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringPair(first, second);
    }

    @Override
    public final StringPair[] newArray(final int size) {
        return new StringPair[size];
    }
}
