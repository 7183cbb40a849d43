/*
 * Sets TripFragment's mList to the RecyclerView with id list in the given view;
 * Utils.findRequiredViewAsType throws if that view is missing or has another type.
 */
package com.mellavio.myttc.old.Fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavio.nyctransit.R;

public class TripFragment_ViewBinding implements Unbinder {
    public TripFragment_ViewBinding(TripFragment tripFragment, View view) {
        tripFragment.mList = Utils.findRequiredViewAsType(view, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // bound views are not cleared
    }
}
