/*
 * Lists the saved stops, routes and other saved items in a draggable RecyclerView, and lets the
 * user open, rename, remove and reorder them. Every load goes through reloadStops, which cancels
 * any running LoadStopsTask and starts a new one. The task reads the database off the main thread,
 * and showStops then adds the extra rows and hands the list to the adapter. Popup menus and
 * dialogs carry the tapped model and its adapter position into the edit methods. These change the
 * database first and only then touch the adapter, falling back to a full reload when there is no
 * adapter.
 */
package app.fragments;

import app.ui.base.BaseFragment;

import app.ui.touch.TouchCallback;

import app.ui.util.ErrorHandler;
import app.ui.util.EventLogger;
import app.ui.util.DividerItemDecoration;
import app.ui.util.PrefsHelper;
import app.ui.util.UiHelper;

import app.binding.RefreshList2Binding;

import app.transit.adapter.TransitListAdapter;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Stop;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the saved stops and routes in one draggable list; it reloads whenever onResume runs, on pull
 * to refresh and after edits that the adapter cannot apply in place.
 */
public class StopListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView; every view access in this class goes through it, including showStops
     * after a background load.
     */
    private RefreshList2Binding binding;
    /**
     * When true, showStops puts a type-10 row carrying headerText at index 0, above every other
     * row.
     */
    private boolean showHeader = false;
    private TransitListAdapter adapter;
    /**
     * The most recent load, kept so that a newer reload or onPause can cancel it.
     */
    private LoadStopsTask loadTask;
    private String headerText = "";

    public StopListFragment() {
    }

    /**
     * The action is chosen by comparing the item title with the rename string, so any other item,
     * including the remove entry, opens the removal confirmation. Returning true marks the click
     * as consumed.
     */
    private boolean onStopMenuClicked(final Stop stop, final int pos, final MenuItem item) {

        if (item.getTitle().equals(getString(R.string.rename))) {
            showRenameDialog(stop, pos);
        } else {
            showRemoveConfirmation(stop, pos);
        }
        return true;
    }

    /**
     * Only the remove_route item acts. A type-29 row is removed by its stop id and any other type
     * by its route id. The row leaves the adapter only when the database reports success, and true
     * is returned on every path, including when an exception is thrown.
     */
    private boolean onRouteMenuClicked(final CommonModel routeModel, final int pos, final MenuItem item) {

        try {
            if (item.getItemId() == R.id.remove_route) {

                if (routeModel.getType() == 29) {
                    if (getDatabase().removeScheduledStop(routeModel.getStop().getId())) {
                        if (adapter != null)
                            adapter.removeItem(pos);
                        else
                            reloadStops();
                    }
                } else {
                    if (getDatabase().removeRoute(routeModel.getRoute().getId())) {
                        if (adapter != null) {
                            adapter.removeItem(pos);
                        } else
                            reloadStops();
                    }
                }
            }
            return true;

        } catch (final Exception e) {
        }
        return true;
    }

    /**
     * Runs from the edit dialog's callback. The trimmed input names a copy taken from getNewStop,
     * and the database renames it. On success the row at pos is replaced in place as a type-0
     * model, a toast is shown, an event is logged and the list is read again from storage. A false
     * return leaves the list untouched.
     */
    private void renameStop(final Stop stop, final int pos, final DialogInterface dialog,
                            final int whichButton, final EditText input) {
        try {

            Stop newStop = stop.getNewStop();
            newStop.setStop_name(input.getText().toString().trim());
            if (getDatabase().renameStop(newStop, input.getText().toString().trim())) {
                if (adapter != null) {
                    adapter.updateStop(new CommonModel(newStop, 0), pos);
                } else
                    reloadStops();
                UiHelper.showToastRes(getContext(), R.string.stop_renamed);
                EventLogger.logEvent(getApp(), "Button", "Stop", "Stop Renamed");

                reloadStops();
            }
        } catch (final Exception e) {
            // The list is read again so it shows the name storage holds.
            ErrorHandler.reportException(tag, e);
            reloadStops();
        }

    }

    /**
     * Needs binding, so it must run after onCreateView. The adapter starts with an empty list, so
     * rows appear only once a load finishes. Drag gestures reach the adapter through TouchCallback
     * and ItemTouchHelper, and the reorder listener persists each new order through saveOrder.
     */
    private void setupRecyclerView() {
        try {
            setupHeaderButtons();

            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(
                    getContext(), null));
            adapter = new TransitListAdapter(new ArrayList<>(), this::onItemClicked, getContext());
            adapter.draggable = true;

            binding.recyclerView.setAdapter(adapter);

            ItemTouchHelper.Callback callback = new TouchCallback(adapter);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(binding.recyclerView);

            adapter.setReorderListener(this::saveOrder);
            binding.header.actionButton.setVisibility(View.VISIBLE);


            binding.header.actionButton.setOnClickListener(this::onMapClicked);

        } catch (final Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }


    /**
     * With the trip-planner preference on, the empty-state planner button is wired. The second
     * alert button shows only when the agency filter contains "ttc". With the preference off, the
     * whole app bar is hidden and neither listener is set. The schedule button is wired in both
     * cases.
     */
    private void setupHeaderButtons() {

        if (PrefsHelper.getBooleanPref(getContext(), PrefsHelper.PrefKey.IS_TRIP_PLANNER)) {
            binding.emptyState.tripPlannerButton.setOnClickListener(this::onTripPlannerClicked);
            if (App.agencyFilter.contains("ttc")) {
                binding.emptyState.mtaButton.setOnClickListener(this::onMtaClicked);
            } else {
                binding.emptyState.mtaButton.setVisibility(View.GONE);
            }
        } else {
            binding.appBar.setVisibility(View.GONE);
        }

        binding.emptyState.scheduleButton.setOnClickListener(this::onScheduleClicked);

    }

    /**
     * The lambda captures stop and pos, so the menu action works on the position the row had when
     * it was tapped.
     */
    private void showStopMenu(final View v, final Stop stop, final int pos) {

        try {
            PopupMenu popup = new PopupMenu(getActivity(), v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.stop_context_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> StopListFragment.this.onStopMenuClicked(stop, pos, item));
            popup.show();
        } catch (final Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * Same pattern as showStopMenu, but with the route menu and the whole model, since removal
     * needs its type to pick the id.
     */
    private void showRouteMenu(final View v, final CommonModel routeModel,
                                      final int pos) {
        try {
            PopupMenu popup = new PopupMenu(getActivity(), v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.route_context_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> StopListFragment.this.onRouteMenuClicked(
                    routeModel, pos, item));
            popup.show();
        } catch (final Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * Passes the stop's route and title to UiHelper's edit-text dialog; the positive action hands
     * the EditText on to renameStop.
     */
    private void showRenameDialog(final Stop stop, final int pos) {

        try {
            UiHelper.showEditTextDialog(
                    getActivity(), stop.getRoute(), 0, stop.getTitle(), true,
                    (dialog, whichButton, input) ->
                            StopListFragment.this.renameStop(
                            stop, pos, dialog, whichButton, input));

        } catch (final Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * Not cancelable, so it closes only through Yes, which runs removeStop, or No, which just
     * dismisses it.
     */
    private void showRemoveConfirmation(final Stop stop, final int pos) {
        try {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                    getActivity(), R.style.AlertDialogTheme);

            builderSingle.setCancelable(false);

            builderSingle.setMessage(R.string.are_u_sure_rm_stop);
            builderSingle.setPositiveButton(R.string.yes,
                    (dialog, which) ->
                            StopListFragment.this.removeStop(
                            stop, pos, dialog, which));

            builderSingle.setNegativeButton(R.string.no,
                    (dialog, which) -> dismissDialog(dialog, which));

            builderSingle.create().show();
        } catch (final Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    private static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    /**
     * Deletes by stop id and drops the row at pos only when the database reports success.
     */
    private void removeStop(final Stop stop, final int pos,
                            final DialogInterface dialog, final int which) {

        try {
            if (getDatabase().removeStop(stop.getId())) {
                if (adapter != null) {
                    adapter.removeItem(pos);
                } else
                    reloadStops();
            }
        } catch (final Exception e) {
            // Something happened -- don't do anything.
        }
    }

    /**
     * A tap on the ib_popup view opens a menu: the stop menu for type 0 and the route menu for
     * every other type. Any other tap opens a screen chosen by type: 0 predictions, 3 the route's
     * stops, 29 the scheduled arrival, 10 service alerts for "ttc". Other types, such as 33, do
     * nothing here.
     */
    private void onItemClicked(final CommonModel mdl, final View view, final int pos) {
        if (view.getId() == R.id.ib_popup) {
            if (mdl.getType() == 0) {
                showStopMenu(view, mdl.getStop(), pos);
            } else {
                showRouteMenu(view, mdl, pos);
            }
        } else {
            if (mdl.getType() == 0)
                UiHelper.openPredictions(getActivity(), mdl.getStop());
            else if (mdl.getType() == 3) {
                UiHelper.openStopsScreen(getActivity(), mdl.getRoute());
            } else if (mdl.getType() == 29) {
                UiHelper.openScheduledArrival(getActivity(), mdl.getStop());
            } else if (mdl.getType() == 10) {
                UiHelper.openServiceAlerts(getActivity(), -1, "ttc", null);
            }
        }

    }

    /**
     * Called by the adapter after a drag with the reordered objects and their type. Type 0 saves
     * the stop order, 3 the route order, and any other value the scheduled order.
     */
    private void saveOrder(final List objects, final int type) {
        try {
            if (type == 0)
                getDatabase().saveStopOrder(objects);
            else if (type == 3)
                getDatabase().saveRouteOrder(objects);
            else {
                getDatabase().saveScheduledOrder(objects);
            }
        } catch (final Exception e) {
            // The list is read again so it shows the order storage kept.
            ErrorHandler.reportException(tag, e);
            reloadStops();
        }
    }

    private void onMapClicked(View v) {
        UiHelper.showLanguageSupport(getActivity());
    }

    private void onTripPlannerClicked(View v) {
        UiHelper.openAddressLookup(getActivity(), 833, 2);
    }

    private void onMtaClicked(View v) {
        UiHelper.openServiceAlerts(getActivity(), -1, "mta", null);
    }
    private void onScheduleClicked(View v) {
        UiHelper.openNavigationDrawer(getActivity(), 1055);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = RefreshList2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * A cancelled AsyncTask calls onCancelled instead of onPostExecute, so showStops cannot run on
     * a paused view.
     */
    @Override
    public void onPause() {
        if (loadTask != null) loadTask.cancel(true);
        super.onPause();
    }


    @Override
    public void onResume() {
        // Reloading on every resume picks up database changes made while the fragment was not
        // showing.
        reloadStops();
        super.onResume();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The adapter is built here, and onResume runs after onViewCreated, so it exists
            // before the first load reaches showStops.
            setupRecyclerView();
            binding.refreshLayout.setOnRefreshListener(this);

            loadBannerAd(R.string.admob_id_stops_list, false);
        } catch (final Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    public void onRefresh() {
        reloadStops();
    }

    /**
     * Cancelling first means only the newest task's results reach the adapter. For example, a pull
     * to refresh during a resume load cancels the first task, so its onPostExecute never runs.
     * cancel(true) may also interrupt the background read.
     */
    public void reloadStops() {
        if (loadTask != null) loadTask.cancel(true);

        loadTask = new LoadStopsTask();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread to start the spinner and then call
     * showStops. doInBackground calls loadStops on a pool thread.
     */
    private class LoadStopsTask extends AsyncTask<Void, Void, List<CommonModel>> {
        /**
         * Returns null when the read throws, and showStops treats that the same as an empty
         * result.
         */
        protected List<CommonModel> loadStops(final Void... param) {
            List<CommonModel> models = null;
            try {
                models = getDatabase().getSavedItems(
                        App.agencyFilter, getContext());
            } catch (final Exception e) {
                ErrorHandler.reportException(tag, e);
            }
            return models;
        }

        /**
         * Stops the spinner. For a non-empty list it hides the header, inserts the type-33 row at
         * index 0 and, if showHeader is set, a type-10 row in front of that. For example, 4 saved
         * items become 5 rows, or 6 with the header. A null or empty result becomes an empty list,
         * plus the header row if set, and shows the no-saved-stops state.
         */
        protected void showStops(List<CommonModel> models) {
            super.onPostExecute(models);
            try {
                binding.refreshLayout.setRefreshing(false);
                if (models != null && models.size() > 0) {
                    binding.header.getRoot().setVisibility(View.INVISIBLE);
                    // The weather row (type 33) heads the saved items; it fetches its own data.
                    models.add(0, new CommonModel(33));
                    if (showHeader)
                        models.add(0, new CommonModel(
                                headerText, 10));

                    adapter.setItems(models);

                } else {
                    models = new ArrayList<>();
                    if (showHeader)
                        models.add(0, new CommonModel(
                                headerText, 10));
                    adapter.setItems(models);
                    UiHelper.showNoSavedStopsState(getContext(),
                            binding.header);
                }
            } catch (final Exception e) {
                ErrorHandler.reportException(tag, e);
            }
        }

        @Override
        protected List<CommonModel> doInBackground(Void... params) {
            return loadStops(params);
        }

        @Override
        protected void onPostExecute(List<CommonModel> commonModels) {
            showStops(commonModels);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Started here and cleared at the start of showStops.
            binding.refreshLayout.setRefreshing(true);
        }
    }
}
