/*
 * Rebuilds a ClientInfo from a parcel by walking its entries up to the end position returned by
 * SafeParcelReader.B, keeping an int under id 1 and a string under id 2.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ClientInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.B(parcel);
        String str = null;
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.t(parcel);
            int fieldId = SafeParcelReader.l(header);
            // Any other id is handed to A with its header; an id absent from the parcel leaves its
            // default, 0 or null.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.A(parcel, header);
                } else {
                    str = SafeParcelReader.f(parcel, header);
                }
            } else {
                value = SafeParcelReader.v(parcel, header);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new ClientInfo(value, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClientInfo[size];
    }
}
