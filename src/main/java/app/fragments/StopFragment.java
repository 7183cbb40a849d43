/*
 * Shows the scheduled arrivals for one stop on a chosen day and lets the user mark the stop as a
 * favorite. newInstance packs the stop into intent extras as arguments, and onViewCreated unpacks
 * it, builds the route header, loads day 0 and installs a day spinner whose selection reloads the
 * list. Each fetch through TransitApi ends in showArrivals or showLoadError; showArrivals drops
 * answers for a day that is no longer selected. Pending requests are cancelled in onDestroy.
 */
package app.fragments;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import app.ui.util.DividerItemDecoration;
import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import app.binding.AppBarFormBinding;

import app.transit.adapter.TransitListAdapter;
import app.transit.api.RequestCanceller;
import app.transit.api.TransitApi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Route;
import com.mellavio.transitprediction.Database.Model.Stop;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StopFragment extends BaseFragment {
	boolean isFavorite;
	private Stop stop;
	private AppBarFormBinding binding;

	public static StopFragment newInstance(Stop stop) {
		StopFragment stopFragment = new StopFragment();
		// The stop goes in the arguments, which the system hands back to a fragment it recreates.
		stopFragment.setArguments(UiHelper.putStopExtras(new Intent(), stop).getExtras());
		return stopFragment;
	}

	/**
	 * Resets the screen to a loading state before the request, so a slow answer never leaves the
	 * previous day's list or times visible.
	 */
	private void loadArrivals(int dayPosition) {
		try
		{
			binding.recyclerView.setVisibility(View.INVISIBLE);
			binding.summaryPanel.getRoot().setVisibility(View.GONE);
			binding.progressBar.setVisibility(View.VISIBLE);
			binding.titleText.setText("");
			binding.subtitleText.setText("");

			new TransitApi(getActivity().getApplicationContext())
					.fetchScheduledArrivals(stop.getRoute(),
							stop.getStop_id(),
							stop.getStop_code(),
							stop.getAgency(),	dayPosition,
							(List<CommonModel> result) -> showArrivals(dayPosition, result),
							(VolleyError error) -> showLoadError(error));
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
	}

	/**
	 * Handles answers in any order: only the one that matches the spinner's current position is
	 * shown, and an empty or null list shows the no-schedule panel.
	 */
	private void showArrivals(int dayPosition, List<CommonModel> commonModels) {
		try
		{
			// An answer for a day no longer picked is dropped; the picked day's own answer follows.
			if (dayPosition != binding.spinner.getSelectedItemPosition())
				return;
			if (commonModels != null && !commonModels.isEmpty())
			{
				int scrollPosition = 0;
				// Only for today (position 0), the scroll target is the first arrival at or after
				// now. Both sides are compared as HHmmss integers; at 14:30:05, now is 143005, and
				// arrivals 140000, 142500 and 143500 give position 2.
				if (dayPosition==0) {
					int timeToSelect = Integer.parseInt(new SimpleDateFormat("HHmmss",
							Locale.US)
							.format(new Date()));
					for (CommonModel commonModel : commonModels) {
						if (commonModel.getArrival().getArrival_time() >= timeToSelect)
							break;
						scrollPosition++;
					}
				}
				TransitListAdapter transitListAdapter = new TransitListAdapter(commonModels, scrollPosition, getContext());
				transitListAdapter.currentBranch = stop.getRouteBranch();
				binding.recyclerView.setAdapter(transitListAdapter);
				// Stepping back one row keeps the most recent past arrival visible above the next
				// one; from the example above, the list scrolls to index 1.
				if (scrollPosition > 0)
					scrollPosition--;
				binding.recyclerView.scrollToPosition(scrollPosition);
				// The title and subtitle take the first and last arrivals in list order, as the
				// list came from the API.
				binding.titleText.setText(getString(2131886221, UiHelper.formatTimeFromCode(commonModels.get(0)
						.getArrival()
						.getArrival_time())));
				binding.subtitleText.setText(getString(2131886242, UiHelper.formatTimeFromCode(commonModels.get(commonModels.size() - 1)
						.getArrival()
						.getArrival_time())));
				binding.progressBar.setVisibility(View.GONE);
				binding.recyclerView.setVisibility(View.VISIBLE);
			}
			else
			{
				binding.progressBar.setVisibility(View.GONE);
				binding.recyclerView.setVisibility(View.INVISIBLE);
				UiHelper.showNoScheduleState(getContext(), binding.summaryPanel);
			}
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}

	}

	private void showLoadError(VolleyError error) {
		binding.progressBar.setVisibility(View.GONE);
		binding.recyclerView.setVisibility(View.INVISIBLE);
		UiHelper.showNoScheduleState(getContext(), binding.summaryPanel);
	}

	/**
	 * The current state is read from the database rather than from the field, so a change made
	 * elsewhere is still toggled correctly.
	 */
	private void toggleFavorite(View view) {
		if (getDatabase().isFavorite(stop)) {
			getDatabase().removeFavorite(stop);
			isFavorite = false;
		}
		else {
			getDatabase().addFavorite(stop);
			isFavorite = true;
		}
		binding.button.setSelected(isFavorite);
		UiHelper.vibrateShort(getActivity());
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try
		{
			// The arguments bundle is wrapped back into an Intent so the same extras helper that
			// packed it in newInstance can read it.
			stop = UiHelper.stopFromIntent(new Intent().putExtras(getArguments()));
			((BaseActivity) getActivity()).setupToolbar("", "", true, false);
			Route route = new Route();
			route.setRoute_type(stop.getRouteType());
			route.setRouteBranch(stop.getRouteBranch());
			UiHelper.bindRouteHeader(binding.loadingState,
					getContext(),
					route,
					stop.getTitle());
			binding.recyclerView.setHasFixedSize(true);
			binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), null));
			binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			loadArrivals(0);
			// The date adapter comes from a layout resource; its positions are the day indices
			// passed to loadArrivals and checked in showArrivals.
			binding.spinner.setAdapter(UiHelper.createDateAdapter(getContext(), 2131493041));
			binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) { loadArrivals(position); }

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) { }
			});
			isFavorite = getDatabase().isFavorite(stop);
			binding.button.setSelected(isFavorite);
			binding.button.setOnClickListener((View v) -> toggleFavorite(v));
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = AppBarFormBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try
		{
			// Cancels queued requests under the tag passed, so pending arrival fetches are dropped
			// along with the fragment.
			RequestCanceller.getInstance(getActivity().getApplicationContext()).cancelAll(8);
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
	}

}
