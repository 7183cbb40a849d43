/*
 * Rebuilds a NamedCount from a safe-parcel object by reading tagged fields until the object's end
 * position.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NamedCountCreator implements Parcelable.Creator<NamedCount> {
    @Override
    public final NamedCount createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int count = 0;
        // Fields may arrive in any order; a missing name stays null and a missing count stays 0.
        while (parcel.dataPosition() < end) {
            int property = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(property)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, property);
                    break;
                case 2:
                    count = SafeParcelReader.readInt(parcel, property);
                    break;
                // Unknown field ids are skipped by their recorded size, so a parcel carrying extra
                // fields still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, property);
                    break;
            }
        }
        // Fails if reading stopped anywhere other than the object's recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NamedCount(name, count);
    }

    @Override
    public final NamedCount[] newArray(final int size) {
        return new NamedCount[size];
    }
}
