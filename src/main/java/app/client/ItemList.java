/*
 * Parcelable holder pairing an int count with a list of Item objects; writeToParcel stores them
 * under ids 1 and 2, the same ids ItemListCreator reads back.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcelable.ParcelableBase;
import parcelable.ParcelWriter;

public class ItemList extends ParcelableBase {
    public static final Parcelable.Creator<ItemList> CREATOR = new ItemListCreator();

    private final int count;

    private List items;

    public ItemList(int count, List items) {
        this.count = count;
        this.items = items;
    }

    public final int getCount() {
        return this.count;
    }

    public final List getItems() {
        return this.items;
    }

    /**
     * Creates the list on first use when it is null; count is kept separately and does not change
     * here.
     */
    public final void addItem(Item item) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.add(item);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.count);
        ParcelWriter.writeTypedList(parcel, 2, this.items, false);
        ParcelWriter.finishHeader(parcel, headerStart);
    }

}
