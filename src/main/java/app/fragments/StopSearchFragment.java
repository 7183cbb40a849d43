/*
 * Hosts a stop-code search form and a hidden bottom sheet of navigation rows; picking a row or
 * finding a stop ends the host activity with a result code. setupBottomSheet builds the sheet rows
 * from preferences and the agency filter. Only when old functionality is enabled does it call
 * loadAgencies, which wires the search button, the keyboard action and the agency spinner. A
 * search takes the trimmed code and the agency name at the spinner's position, shows a progress
 * dialog and asks TransitApi for the stop. Whichever callback fires closes the dialog.
 */
package app.fragments;

import app.ui.base.BaseFragment;

import app.ui.util.ErrorHandler;
import app.ui.util.PrefsHelper;
import app.ui.util.UiHelper;

import app.binding.FormWithFabBinding;

import app.transit.adapter.TransitListAdapter;
import app.transit.api.TransitApi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.mellavio.myttc.R;
import com.mellavio.myttc.old.App;
import com.mellavio.transitprediction.Database.Model.Agency;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class StopSearchFragment extends BaseFragment {

    private FormWithFabBinding binding;
    /**
     * Agency names in the same order as the spinner labels, so a spinner position indexes the
     * matching name; stays null until loadAgencies runs.
     */
    private List agencyNames;

    /**
     * Expects an already trimmed code. The progress dialog is passed into both callbacks so that
     * whichever fires cancels it.
     */
    private void searchStops(final String stopId) {
        try {
            final ProgressDialog progressDialog = ProgressDialog.show(
                    getContext(), getString(R.string.fetching_stops), null);
            progressDialog.setCancelable(true);

            new TransitApi(getActivity().getApplicationContext())
                    .fetchStop(stopId, (String)agencyNames.get(binding.spinner.getSelectedItemPosition()),
                            response -> StopSearchFragment.this.handleSearchResult(progressDialog, response),
                            error -> StopSearchFragment.this.handleSearchError(progressDialog, error));

        } catch (final Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * Shared by the search button and the keyboard search action. A box of only spaces, such as "
     * ", trims to empty, shows the enter-code toast and is cleared. Otherwise the trimmed text is
     * searched.
     */
    private void onSearchSubmit() {

        try {
            String agencyName = (String) agencyNames.get(binding.spinner.getSelectedItemPosition());

            // An empty box, or one of only spaces, shows a hint.
            if (binding.editText.getText().toString().trim().equals("")) {
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.enter_code), Toast.LENGTH_SHORT)
                        .show();
                binding.editText.setText("");
                return;
            }

            searchStops(binding.editText.getText().toString().trim());

        } catch (final Exception ex) {
            ErrorHandler.reportException(tag, ex);
        }
    }

    /**
     * Sets the host activity's result to the given code with no data Intent and finishes it, so
     * the caller receives only the code.
     */
    private void finishWithResult(int requestCode) {
        getActivity().setResult(requestCode);
        getActivity().finish();
    }

    /**
     * A found stop hides the sheet, opens predictions for it and finishes the activity with
     * RESULT_OK. A null stop only shows the not-found toast. The text box is cleared in both
     * cases.
     */
    private void handleSearchResult(final ProgressDialog dialog, final Stop response) {
        try {
            dialog.cancel();
            if (response != null) {
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.linearLayout);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                UiHelper.openPredictions(getActivity(), response);
                finishWithResult(Activity.RESULT_OK);
            } else {
                UiHelper.showToastRes(getContext(), R.string.stop_not_found);
            }
            binding.editText.setText("");
        } catch (final Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    /**
     * Any request error is reported to the user as stop not found, the same as a null response.
     */
    private void handleSearchError(final ProgressDialog dialog, final VolleyError error) {
        dialog.cancel();
        UiHelper.showToastRes(getContext(), R.string.stop_not_found);
        binding.editText.setText("");
    }

    private void onBackClicked(final View v) {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    /**
     * Only type-18 rows act. The row header picks a result code from 1001 to 1014 (1013 is not
     * used) and the activity finishes. The settings row is the exception: it collapses the sheet
     * instead. The type-33 row at the top falls through and does nothing.
     */
    private void onSheetItemClicked(final BottomSheetBehavior bottomSheetBehavior,
                                    final CommonModel model, final View view, final int position) {
        if (model.getType() == 18) {
            // Compared by reference, not by content, so a match depends on getString returning the
            // same String instance used when the row was built.
            if (model.getHeader() == getString(R.string.plan_trip)) {
                finishWithResult(1001);
            } else if (model.getHeader() == getString(R.string.nearby_stops)) {
                finishWithResult(1002);
            } else if (model.getHeader() == getString(R.string.list_all_stops)) {
                finishWithResult(1003);
            } else if (model.getHeader() == getString(R.string.schedules)) {
                finishWithResult(1004);
            } else if (model.getHeader() == getString(2131886200)) {
                finishWithResult(1005);
            } else if (model.getHeader() == getString(R.string.other_apps)) {
                finishWithResult(1006);
            } else if (model.getHeader() == getString(2131886160)) {
                finishWithResult(1007);
            } else if (model.getHeader() == getString(R.string.menu_settings)) {
                finishWithResult(1008);
            } else if (model.getHeader() == getString(R.string.station_lookup)) {
                finishWithResult(1009);
            } else if (model.getHeader() == getString(R.string.scheduled)) {
                finishWithResult(1010);
            } else if (model.getHeader() == getString(R.string.all_stations_letters)) {
                finishWithResult(1011);
            } else if (model.getHeader() == getString(2131886111)) {
                finishWithResult(1012);
            } else if (model.getHeader() == getString(R.string.other_ttc_apps)) {
                finishWithResult(1014);
            } else if (model.getHeader() == getString(R.string.settings)) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    private void onSearchClicked(View v) {
        onSearchSubmit();
    }

    /**
     * Consumes only the search IME action; returning false for any other action lets the default
     * handling run.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSearchSubmit();
            return true;
        }
        return false;
    }

    /**
     * Fills agencyNames and the spinner labels in one loop so that index i refers to the same
     * agency in both. For example, two agencies give spinner positions 0 and 1, each mapping to
     * its agency name.
     */
    private void loadAgencies() {
        binding.button.setOnClickListener(this::onSearchClicked);

        binding.editText.setOnEditorActionListener(this::onEditorAction);
        List<Agency> agencies = getAppStore().getAgencies(App.agencyFilter);
        agencyNames = new ArrayList();
        List<String> agencyFriendlyNames = new ArrayList();

        for (Agency agency: agencies) {
            agencyFriendlyNames.add(agency.getFriendlyName());
            agencyNames.add(agency.getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this.getActivity(),
                android.R.layout.simple_spinner_dropdown_item, agencyFriendlyNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupBottomSheet();
    }


    /**
     * Builds the sheet rows in display order. The type-33 row comes first, then optional rows
     * depending on the trip-planner preference, the "ttc" filter, map availability and old
     * functionality. Fixed rows follow, and a last row is added when App.enabled is false. Every
     * navigation row is type 18, which onSheetItemClicked matches by its header. The sheet is
     * hideable and starts hidden.
     */
    public void setupBottomSheet() {
        try {
            binding.fab.setOnClickListener(this::onBackClicked);
            final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.linearLayout);
            bottomSheetBehavior.setHideable(true);
            // Sets the peek height to the one it already has before the sheet starts hidden.
            bottomSheetBehavior.setPeekHeight(bottomSheetBehavior.getPeekHeight());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.setHasFixedSize(true);

            List<CommonModel> commonModels = new ArrayList<>();

            CommonModel lookup = new CommonModel(33);

            commonModels.add(lookup);

            if (PrefsHelper.getBooleanPref(getContext(), PrefsHelper.PrefKey.IS_TRIP_PLANNER)) {
                CommonModel commonModel = new CommonModel(getString(R.string.plan_trip), R.drawable.ic_directions_car, 18);
                commonModels.add(commonModel);
            }

            if (App.agencyFilter.contains("ttc")) {
                CommonModel nearbyStops = new CommonModel(getString(R.string.nearby_stops), R.drawable.ic_navigation, 18);
                commonModels.add(nearbyStops);
            }

            if (!PrefsHelper.getBooleanPref(getContext(), PrefsHelper.PrefKey.MAPS_NOT_AVAILABLE)) {
                CommonModel commonModel = new CommonModel(getString(R.string.other_apps), R.drawable.ic_map, 18);
                commonModels.add(commonModel);
            }

            if (PrefsHelper.isOldFunctionalityEnabled(getContext())) {
                CommonModel commonModel = new CommonModel(getString(R.string.settings), R.drawable.ic_settings, 18);
                commonModels.add(commonModel);

                // The only call to loadAgencies, so the search form is wired only when old
                // functionality is on.
                loadAgencies();
            }

            CommonModel commonModel = new CommonModel(getString(R.string.menu_settings), R.drawable.ic_alert, 18);
            commonModels.add(commonModel);

            commonModel = new CommonModel(getString(R.string.station_lookup), R.drawable.ic_find_station, 18);
            commonModels.add(commonModel);

            commonModel = new CommonModel(getString(R.string.scheduled), R.drawable.ic_schedule, 18);
            commonModels.add(commonModel);

            commonModel = new CommonModel(getString(R.string.all_stations_letters), R.drawable.ic_calendar, 18);
            commonModels.add(commonModel);

            commonModel = new CommonModel(getString(2131886111), 2131230943, 18);
            commonModels.add(commonModel);

            if (!App.enabled) {

                commonModel = new CommonModel(getString(R.string.other_ttc_apps), R.drawable.ic_other, 18);
                commonModels.add(commonModel);
            }

            // The click lambda captures the sheet behavior so that the settings row can collapse
            // it.
            TransitListAdapter adapter = new TransitListAdapter(
                    commonModels,
                    (model, view, position) -> StopSearchFragment.this.onSheetItemClicked(
                            bottomSheetBehavior, model, view, position), getContext());

            binding.recyclerView.setAdapter(adapter);

        } catch (final Exception e) {
            ErrorHandler.reportException(tag, e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FormWithFabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}
