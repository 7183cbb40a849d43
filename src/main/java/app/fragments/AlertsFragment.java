/*
 * Shows an agency's alerts as a RecyclerView list. The host fills the public agency and alerts
 * fields. onViewCreated restores both from a saved bundle, builds the adapter from the alerts and
 * fetches from the network only when the list is empty. A fetched result replaces the adapter
 * items through onAlertsLoaded, and onSaveInstanceState writes both fields back so a recreated
 * fragment repeats the same path. onCreateView must run before onViewCreated, which uses the
 * binding it inflates.
 */
package app.fragments;

import app.ui.base.BaseFragment;

import app.ui.util.DividerItemDecoration;
import app.ui.util.UiHelper;
import app.ui.util.ErrorHandler;

import app.binding.RecyclerListBinding;

import app.transit.adapter.TransitListAdapter;
import app.transit.api.TransitApi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.mellavio.transitprediction.Database.Model.Alert;
import com.mellavio.transitprediction.Database.Model.CommonModel;

import java.util.ArrayList;
import java.util.List;

public class AlertsFragment extends BaseFragment {
    private RecyclerListBinding binding;
    private TransitListAdapter adapter;
    public String agency;
    /**
     * Holds Alert objects; a non-empty list shown at start means no network request is made.
     */
    public List alerts = new ArrayList();

    // Layout 2 alerts become section headers
    private List buildItems(List<Alert> list) {
        // Each alert yields exactly one item, so order and length are kept; for example [layout 2,
        // layout 1] gives a type 4 item holding only the title, then a type 14 item holding the
        // whole alert.
        List items = new ArrayList();
        for (Alert alert : list) {
            if (alert.getLayout() == 2) {
                items.add(new CommonModel(alert.getTitle(), 4));
            } else {
                items.add(new CommonModel(alert, 14));
            }
        }
        return items;
    }

    private void onAlertsLoaded(List list) {
        try {
            // A null or empty response leaves the current items, so the empty message stays; any
            // exception while building or setting items is dropped.
            if (list != null) {
                if (list.size() > 0) {
                    adapter.setItems(buildItems(list));
                }
            }
        } catch (Exception unused) {
        }
    }

    private static void onAlertsError(VolleyError volleyError) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            // A fragment the system recreates gets back the fields its host set.
            if (bundle != null) {
                agency = bundle.getString("agency");
                alerts = bundle.getParcelableArrayList("alerts");
            }
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), null));
            adapter = new TransitListAdapter(buildItems(alerts), (commonModel, itemView, position) -> onAlertClick(commonModel, itemView, position), getContext());
            binding.recyclerView.setAdapter(adapter);
            setEmptyMessage(getString(2131886449));
            // Alerts passed in by the host or restored from the bundle are shown as they are,
            // without a request.
            if (alerts.size() == 0) {
                loadAlerts(agency);
            }
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("agency", agency);
        // putParcelableArrayList takes an ArrayList, so the raw list is copied into a new
        // ArrayList<Alert>.
        outState.putParcelableArrayList("alerts", new ArrayList<Alert>(alerts));
    }

    private static void onAlertClick(CommonModel commonModel, View view, int position) {

    }

    public void loadAlerts(String agency) {
        try {
            // Without a connection no request is made; a toast is shown and the list keeps what it
            // had.
            if (UiHelper.isNetworkConnected(getContext())) {
                new TransitApi(getContext()).fetchAlertsV1(agency,
                        85, "en", response -> onAlertsLoaded(response), error -> onAlertsError(error));
                return;
            }
            UiHelper.showToastRes(getContext(), 2131886363);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
