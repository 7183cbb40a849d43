/*
 * Shows an about screen with a toolbar, a version line and a three-row list whose taps open a
 * feedback email, the store listing or a share sheet. onCreate inflates the binding before it
 * fills the subtitle and builds the list, so the binding exists when setupRecycler touches its
 * views.
 */
package com.mellavio.myttc.old.Activity;

import app.ui.base.BaseActivity;

import app.ui.util.DividerItemDecoration;
import app.ui.util.UiHelper;

import app.binding.AppBarRecyclerBinding;

import app.transit.adapter.TransitListAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellavio.myttc.old.R;
import com.mellavio.transitprediction.Database.Model.CommonModel;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {

    private AppBarRecyclerBinding binding;

    /**
     * Row order here fixes the positions that onItemClicked switches on: 0 is feedback, 1 is
     * rating and 2 is share. Inserting a row shifts every action below it.
     */
    private void setupRecycler() {
        List<CommonModel> items = new ArrayList<>();
        items.add(new CommonModel(getString(R.string.feedback), CommonModel.Simple));
        items.add(new CommonModel(getString(R.string.rate_app), CommonModel.Simple));
        items.add(new CommonModel(getString(R.string.share), CommonModel.Simple));
        TransitListAdapter adapter = new TransitListAdapter(items, this::onItemClicked);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, null));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Dispatches by position, not by the row's text, so a position above 2 does nothing. Share
     * gets the activity as its context; the other two get the application context.
     */
    private void onItemClicked(CommonModel model, View view, int position) {
        switch (position) {
            case 0:
                UiHelper.sendFeedbackEmail(getApplicationContext());
                break;
            case 1:
                UiHelper.openPlayStore(getApplicationContext());
                break;
            case 2:
                UiHelper.shareApp(this);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = AppBarRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar("", "",true,true);
        binding.subtitleText.setText(getString(R.string.version, "4.3.9"));
        setupRecycler();

    }

}
