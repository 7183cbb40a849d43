/*
 * Lists the routes of the current agency filter, saved routes first, with pull-to-refresh and text
 * filtering. Each loadRoutes call, from onResume, a swipe or the filter dialog, starts a fresh
 * LoadRoutesTask on the thread pool: onPreExecute shows the spinner, the database read runs in the
 * background and showRoutes hands the list to the adapter on the main thread. onPause cancels the
 * latest task so its result is not applied. Typing in the search field filters the adapter, and
 * tapping a route opens its stops and saves it.
 */
package app.fragments;

import app.ui.base.BaseFragment;

import app.ui.util.DividerItemDecoration;
import app.ui.util.UiHelper;
import app.ui.util.ErrorHandler;

import app.binding.RefreshableListBinding;

import app.transit.adapter.TransitListAdapter;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellavio.myttc.old.App;
import com.mellavio.transitprediction.Database.Model.CommonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List of routes with pull-to-refresh; the swipe gesture calls onRefresh(), which reloads the list.
 */
public class RouteListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RefreshableListBinding binding;
    /**
     * Only the latest task is kept; loadRoutes replaces it on each call, and onPause cancels the
     * one held here.
     */
    private LoadRoutesTask loadTask;
    private TransitListAdapter routeAdapter;

    public class LoadRoutesTask extends AsyncTask {

        /**
         * A SQLiteException leads to one retry; a second failure is reported like any other and
         * gives no list. When the route list is loaded, saved routes are put in front and a type 4
         * header is then inserted at index 0, above them.
         */
        protected List loadInBackground(Void... params) {
            List routes;
            try {
                routes = getAppStore().getRoutes(App.agencyFilter);
            } catch (SQLiteException unused) {
                // Retry once on a database error
                try {
                    routes = getAppStore().getRoutes(App.agencyFilter);
                } catch (Exception e) {
                    ErrorHandler.reportException(tag, e);
                    routes = null;
                }
            } catch (Exception e) {
                ErrorHandler.reportException(tag, e);
                routes = null;
            }
            // Saved routes go on top under their own header
            if (routes != null) {
                try {
                    List savedRoutes = RouteListFragment.this.getDatabase().getSavedRoutes(App.agencyFilter);
                    if (savedRoutes != null && savedRoutes.size() > 0) {
                        // Both inserts go at index 0, saved routes first and the header second, so
                        // the order is header, saved routes, all routes; e.g. 2 saved and 10
                        // routes give 13 items.
                        routes.addAll(0, savedRoutes);
                        routes.add(0, new CommonModel(getString(2131886407), 4));
                    }
                } catch (Exception e) {
                    // A failure here still returns the full route list, only without the saved
                    // section.
                    ErrorHandler.reportException(tag, e);
                }
            }
            return routes;
        }

        /**
         * A task cancelled in onPause skips every UI update, so it cannot touch views after the
         * fragment has paused. The recycled view pool is cleared before the items are swapped, so
         * no old views are reused for the new list.
         */
        protected void showRoutes(List list) {
            if (!isCancelled()) {
                try {
                    binding.recyclerView.getRecycledViewPool().clear();
                    routeAdapter.replaceItems(list);
                    routeAdapter.setAllItems(list);
                    if (binding.refreshLayout != null) {
                        binding.refreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    ErrorHandler.reportException(tag, e);
                }
                super.onPostExecute(list);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The raw AsyncTask methods are bridged to the typed ones; the cast works because
            // loadRoutes passes an empty Void array.
            return loadInBackground((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread, where showRoutes may touch views; a null list from a failed
            // load is passed on as is.
            showRoutes((List) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (binding.refreshLayout != null) {
                    // Shown before the background read starts; showRoutes turns it off.
                    binding.refreshLayout.setRefreshing(true);
                }
            } catch (Exception e) {
                ErrorHandler.reportException(tag, e);
            }
        }
    }

    private void onDialogConfirm(DialogInterface dialogInterface, int which, EditText editText) {
        // Confirming the filter dialog reloads the list; the dialog, button index and text are not
        // used here.
        loadRoutes();
    }

    private void onSearchClick(View view) {
        UiHelper.showAgencyFilterDialog(getActivity(), (DialogInterface dialogInterface, int which, EditText editText) -> {
            onDialogConfirm(dialogInterface, which, editText);
        });
    }

    private void onAddClick(View view) {
        UiHelper.openNavigationDrawer(getActivity(), 1055);
    }

    private void setupSearch() {
        Drawable drawable = getResources().getDrawable(2131230938);
        binding.emptyState.searchButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        binding.emptyState.searchButton.setOnClickListener(view -> onSearchClick(view));
        // The empty-state panel is turned into a search bar: button and input shown, hint hidden.
        binding.emptyState.searchButton.setVisibility(View.VISIBLE);
        binding.emptyState.hintText.setVisibility(View.GONE);
        binding.emptyState.searchInput.setVisibility(View.VISIBLE);
        binding.emptyState.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (routeAdapter != null) {
                    // Runs on every edit; the query is lower-cased in the device locale and
                    // trimmed, e.g. "  King St " becomes "king st".
                    routeAdapter.filter(editable.toString().toLowerCase(Locale.getDefault()).trim());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        binding.emptyState.addButton.setOnClickListener(view -> onAddClick(view));
    }

    private void setupList() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), null));
        routeAdapter = new TransitListAdapter(new ArrayList(), new TransitListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(CommonModel commonModel, View view, int position) {
                UiHelper.openStopsScreen(getActivity(), commonModel.getRoute());
                getDatabase().saveRoute(commonModel.getRoute(), true);
            }
        });
        routeAdapter.setContext(getContext());
        binding.recyclerView.setAdapter(routeAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadTask != null) {
            // cancel(true) may interrupt the background read, and a cancelled task's result is
            // never applied to the list.
            loadTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, not only on first display.
        loadRoutes();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            setupList();
            setupSearch();
            binding.refreshLayout.setOnRefreshListener(this);
            loadBannerAd(2131886114, false);
        } catch (Exception e) {
            ErrorHandler.reportException(tag, e);
        }
    }

    @Override
    public void onRefresh() {
        loadRoutes();
    }

    public void loadRoutes() {
        loadTask = new LoadRoutesTask();
        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queuing on
        // the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RefreshableListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
