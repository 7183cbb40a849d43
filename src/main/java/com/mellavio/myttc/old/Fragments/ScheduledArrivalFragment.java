/*
 * Shows the scheduled arrivals at one stop for a chosen day, from today through six days ahead,
 * and lets the user save or unsave that schedule. onCreate reads the stop from the arguments, then
 * onActivityCreated sets up the toolbar, list and day spinner and starts today's load.
 * loadSchedule runs a ScheduleArrivalTask on the thread pool. The task's listener switches between
 * progress bar, list and error text, and for today it scrolls to the first arrival not yet past.
 * The isSaved flag drives both the menu icon and whether the save action adds or removes the
 * schedule.
 */
package com.mellavio.myttc.old.Fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavio.myttc.old.Adapter.CommonAdapter;
import app.ui.util.UiHelper;
import app.ui.util.DividerItemDecoration;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import com.mellavio.nyctransit.R;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Stop;

import transit.schedule.core.task.ScheduleArrivalTask;
import transit.schedule.core.util.ArrivalLoadListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScheduledArrivalFragment extends BaseFragment {
    /**
     * Set in onCreate from the arguments and cleared in onDestroy.
     */
    private Stop stop;
    private CommonAdapter adapter;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.txtFirst)
    TextView txtFirst;
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.txtLast)
    TextView txtLast;
    @BindView(R.id.spinnerDate)
    Spinner spinnerDate;
    @BindView(R.id.progressBar)
    View progressBar;
    /**
     * The pending load, or null once it has finished or been cancelled.
     */
    private ScheduleArrivalTask loadTask;
    /**
     * Whether the stop's schedule is in the database; it changes only when a database call reports
     * success.
     */
    private boolean isSaved;

    /**
     * Stores the stop as Intent extras in the arguments, the form onCreate reads back with
     * stopFromIntent, so the stop is restored when the framework re-creates the fragment.
     */
    public static ScheduledArrivalFragment newInstance(Stop stop) {

        ScheduledArrivalFragment fragment = new ScheduledArrivalFragment();
        fragment.setArguments(UiHelper.putStopExtras(new Intent(), stop).getExtras());
        return fragment;
    }

    /**
     * Only one load runs at a time. A call made while a load is pending cancels that load, so the
     * list shows the day asked for last.
     */
    private void loadSchedule(final int position) {
        if (loadTask != null) {
            // cancel(true) also asks for the running thread to be interrupted.
            loadTask.cancel(true);
        }
        // position is the spinner index, passed on unchanged; 0 is today.
        loadTask = new ScheduleArrivalTask(getContext(), stop.getRoute(), stop.getStop_id(), stop.getStop_code(), stop.getAgency(), position, new ArrivalLoadListener() {

            @Override
            public void onLoadStarted() {
                // Clears the earlier day's first and last times and shows only the progress bar
                // while loading.
                try {
                    mList.setVisibility(View.GONE);
                    txtError.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    txtFirst.setText("");
                    txtLast.setText("");
                } catch (Exception e) {
                }
            }

            @Override
            public void onLoadCancelled() {
                // Clearing the reference keeps the next loadSchedule from cancelling a task that
                // is already over.
                loadTask = null;
            }

            @Override
            public void onLoadFinished(List<CommonModel> models) {
                try {
                    loadTask = null;

                    // A null or empty result shows the error text instead of the list.
                    if (models != null && !models.isEmpty()) {
                        int positionOfCurrentTime = 0;
                        // Only today's list scrolls to the current time; other days open at the
                        // top.
                        if (position == 0) {
                            Date now = new Date();
                            int curTime = 0;
                            // The current time as an HHmmss integer; for example, 14:05:30 becomes
                            // 140530, which the loop compares with arrival_time as numbers.
                            curTime += Integer.parseInt(new SimpleDateFormat("HHmmss", Locale.US).format(now));
                            Log.d("Time", "" + curTime);
                            // Counts arrivals earlier than now and stops at the first that is not,
                            // so models must be in time order. With arrivals 80000, 120000 and
                            // 150000 and a current time of 130000, the count is 2. If every
                            // arrival is past, it equals models.size().
                            for (CommonModel model : models) {
                                if (model.getArrival().getArrival_time() < curTime) {
                                    positionOfCurrentTime++;
                                } else {
                                    break;
                                }
                            }
                        }

                        Log.d("Position", "" + positionOfCurrentTime);

                        // A new adapter replaces the old one, taking the current-time index as its
                        // second argument.
                        adapter = new CommonAdapter(models, positionOfCurrentTime);
                        mList.setAdapter(adapter);
                        mList.scrollToPosition(positionOfCurrentTime);

                        // Reads both ends of the list, which again relies on time order.
                        txtFirst.setText("First \n " + UiHelper.formatTimeFromCode(models.get(0)
                                .getArrival().getArrival_time()));
                        txtLast.setText("Last \n " + UiHelper.formatTimeFromCode(models.get(models.size() - 1)
                                .getArrival().getArrival_time()));

                        progressBar.setVisibility(View.GONE);
                        mList.setVisibility(View.VISIBLE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        mList.setVisibility(View.GONE);
                        txtError.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        });
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Removes the schedule when it is saved and adds it otherwise. isSaved, the icon and the toast
     * change only when the database call returns true. Always returns false, so the event is never
     * reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();

            //noinspection SimplifiableIfStatement
            if (id == R.id.action_save) {
                if (isSaved) {
                    if (getDatabase().removeScheduledArrival(stop)) {
                        isSaved = false;
                        // invalidateOptionsMenu makes onPrepareOptionsMenu run again to swap the
                        // icon.
                        getActivity().invalidateOptionsMenu();
                        UiHelper.showToastRes(getContext(), R.string.schedule_removed);
                    }
                } else {
                    if (getDatabase().addScheduledArrival(stop)) {
                        isSaved = true;
                        getActivity().invalidateOptionsMenu();
                        UiHelper.showToastRes(getContext(), R.string.schedule_saved);
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        try {
            // Picks the saved or the unsaved icon from isSaved.
            if (isSaved) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_favorite_white_24dp);
                menu.findItem(R.id.action_save).setIcon(drawable);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp);
                menu.findItem(R.id.action_save).setIcon(drawable);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs after onCreate has set stop and onCreateView has bound the views. All setup sits in one
     * try, so a failure at any step skips the rest, including the spinner.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            isSaved = getDatabase().isScheduledArrival(stop);
            ((BaseActivity) getActivity()).setupToolbar("", "", true, false);
            ((TextView) getView().findViewById(R.id.txtToolbarTitle)).setText(stop.getRoute().toUpperCase());
            ((TextView) getView().findViewById(R.id.txtToolbarSubTitle)).setText(stop.getTitle());

            mList = getView().findViewById(R.id.list);

            // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
            // size, which saves layout passes.
            mList.setHasFixedSize(true);
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), null);
            mList.addItemDecoration(dividerDecoration);
            mList.setLayoutManager(new LinearLayoutManager(getContext()));

            // An empty adapter is set at once, so the list has one before the first load finishes.
            List<CommonModel> predictions = new ArrayList<>();
            adapter = new CommonAdapter(predictions,0);
            mList.setAdapter(adapter);

            // Starts today's load directly. The spinner's first selection callback may also call
            // loadSchedule(0), which cancels this load if still pending and starts it again.
            loadSchedule(0);

            SimpleDateFormat necessaryDateFormat = new SimpleDateFormat("E, MMM dd, yyyy", Locale.US);
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_list_textview);
            spinnerArrayAdapter.add(getString(R.string.today));
            // Spinner index i is i days from today, labelled in "E, MMM dd, yyyy" form, which
            // matches the position that loadSchedule passes on.
            for (int i = 1; i < 7; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, i);
                spinnerArrayAdapter.add(necessaryDateFormat.format(calendar.getTime()));
            }
            spinnerDate.setAdapter(spinnerArrayAdapter);

            spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    loadSchedule(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilds the stop from the arguments written by newInstance, so the fragment needs to be
        // created through that method.
        stop = UiHelper.stopFromIntent(new Intent().putExtras(getArguments()));
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_scheduled_arrival, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife fills the annotated fields from this view before it is returned.
        View view = inflater.inflate(R.layout.fragment_scheduled_arrival, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels any pending load and drops the list, adapter and stop. A listener call that
        // still arrives then hits a null mList inside its try, and that exception is ignored.
        super.onDestroy();
        try {
            mList = null;
            adapter = null;
            stop = null;
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
        } catch (Exception ex) {
        }
    }
}
