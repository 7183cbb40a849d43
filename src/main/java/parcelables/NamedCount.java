/*
 * Parcelable holding a name and a count, written in the safe-parcel field format that
 * NamedCountCreator reads back.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class NamedCount extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NamedCount> CREATOR = new NamedCountCreator();
    private final int count;
    private final String name;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header reserves space for the object's length, which finishObjectHeader fills in;
        // field ids 1 and 2 must match those in NamedCountCreator.
        int header = SafeParcelWriter.beginObjectHeader(out);
        // With false, a null name is left out of the parcel and reads back as null.
        SafeParcelWriter.writeString(out, 1, name, false);
        SafeParcelWriter.writeInt(out, 2, count);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
