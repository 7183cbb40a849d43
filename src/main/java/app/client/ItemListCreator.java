/*
 * Reads an ItemList back from a parcel, looping over entries until the position returned by
 * SafeParcelReader.B is reached and matching ids to the fields ItemList.writeToParcel writes.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ItemListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.B(parcel);
        ArrayList items = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.t(parcel);
            int fieldId = SafeParcelReader.l(header);
            // Id 1 fills count and id 2 fills items through Item.CREATOR; other ids go to A, and
            // absent ids leave 0 and null.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.A(parcel, header);
                } else {
                    items = SafeParcelReader.j(parcel, header, Item.CREATOR);
                }
            } else {
                count = SafeParcelReader.v(parcel, header);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new ItemList(count, items);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ItemList[size];
    }
}
