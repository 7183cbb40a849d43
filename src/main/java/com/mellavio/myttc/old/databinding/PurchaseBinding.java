/*
 * Inflates layout/purchase.xml with no parent and looks up its four views by id once, in the
 * constructor; callers reach the tree only through getRoot() and the public fields.
 */
package com.mellavio.myttc.old.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellavio.myttc.R;

/**
 * View binding of layout/purchase.xml: the upgrade and restore cards of the old PurchaseActivity.
 */
public final class PurchaseBinding {
    private final LinearLayout rootView;
    public final View cardUpgrade;
    public final View cardRestore;
    public final TextView txtUpgradeMessage;
    public final TextView txtRemoveAdHelp;

    private PurchaseBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout lacks an id, so a renamed view shows up later
        // as a null field, not as an error here.
        cardUpgrade = rootView.findViewById(R.id.cardUpgrade);
        cardRestore = rootView.findViewById(R.id.cardRestore);
        txtUpgradeMessage = rootView.findViewById(R.id.txtUpgradeMessage);
        txtRemoveAdHelp = rootView.findViewById(R.id.txtRemoveAdHelp);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PurchaseBinding inflate(LayoutInflater inflater) {
        return new PurchaseBinding((LinearLayout) inflater.inflate(R.layout.purchase, null, false));
    }
}
