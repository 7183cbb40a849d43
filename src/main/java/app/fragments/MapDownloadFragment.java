/*
 * Shows a transit map PDF kept in the app's files directory, fetching it with a WorkManager worker
 * when it is missing or stale. setupMapView sets the directory and file-name fields, then either
 * renders the file or shows a retry button. The button calls startDownload, which enqueues the
 * worker with the name and location and observes its WorkInfo. onWorkInfoChanged renders the file
 * once the work is finished and the file now counts as fresh.
 */
package app.fragments;

import app.ui.base.BaseFragment;

import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import app.binding.PdfViewBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.mellavio.myttc.old.Background.DownloadTransitMapWorker;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class MapDownloadFragment extends BaseFragment {
	private PdfViewBinding binding;

	private String baseDirectory;
	private String fileName;

	/**
	 * The observer is bound to the view lifecycle owner, so updates stop when the view is
	 * destroyed; the worker itself keeps running.
	 */
	private void startDownload() {
		try
		{
			binding.button.setVisibility(View.INVISIBLE);
			binding.progressBar.setVisibility(View.VISIBLE);
			Data.Builder dataBuilder = new Data.Builder();
			dataBuilder.putString("fileName", fileName);
			dataBuilder.putString("baseLocation", baseDirectory);
// set input and execute the worker
			OneTimeWorkRequest oneTimeWR =
					new OneTimeWorkRequest.Builder(DownloadTransitMapWorker.class)
							.setInputData(dataBuilder.build()).build();
			WorkManager.getInstance(getActivity().getApplicationContext()).enqueue(oneTimeWR);
// observe the worker's state changes
			WorkManager.getInstance(getActivity().getApplicationContext())
					.getWorkInfoByIdLiveData(oneTimeWR.getId())
					.observe(getViewLifecycleOwner(), result ->
							onWorkInfoChanged(result));
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
	}

	public static MapDownloadFragment newInstance(String fileName) {
		MapDownloadFragment mapDownloadFragment = new MapDownloadFragment();
		// The file name goes in the arguments, which the system hands back to a fragment it
		// recreates.
		Bundle args = new Bundle();
		args.putString("fileName", fileName);
		mapDownloadFragment.setArguments(args);
		return mapDownloadFragment;
	}

	/**
	 * Returns true when the file exists and either there is no network, so a file of any age is
	 * accepted, or its last-modified time is not before now shifted by the integer resource in
	 * months. A missing file or an exception gives false.
	 */
	private Boolean isMapFileFresh() {
		try
		{
			File mapFile = new File(baseDirectory + fileName);
			if (mapFile.exists())
			{
				if (!UiHelper.isNetworkConnected(getContext()))
					return true;
				Date lastModified = new Date(mapFile.lastModified());
				Calendar c = Calendar.getInstance();
				c.add(Calendar.MONTH, getResources().getInteger(2131361831));
				return (!(lastModified.before(c.getTime())));
			}
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
		return false;
	}

	/**
	 * WorkInfo updates arrive for each state change; only finished states (succeeded, failed or
	 * cancelled) change the UI.
	 */
	private void onWorkInfoChanged(WorkInfo workInfo) {
		// Any finished state is acted on: a failed download leaves no fresh file, so the retry
		// button comes back.
		if (workInfo.getState().isFinished()) {
			try
			{
				if (isMapFileFresh())
				{
					File mapFile = new File(baseDirectory + fileName);
					// The file is loaded again without the render callback; the progress bar is
					// hidden directly on the next lines.
					binding.pdfView.fromFile(mapFile).load();
					binding.pdfView.setVisibility(View.VISIBLE);
					binding.button.setVisibility(View.INVISIBLE);
					binding.progressBar.setVisibility(View.INVISIBLE);
				}
				else
				{
					binding.button.setVisibility(View.VISIBLE);
					binding.progressBar.setVisibility(View.INVISIBLE);
				}
			}
			catch (Exception e)
			{
				ErrorHandler.reportException(tag, e);
			}
		}
	}

	/**
	 * Hides the spinner shown by setupMapView once the PDF has rendered; the page arguments are
	 * ignored.
	 */
	private void onMapRendered(int pageCount, float pageWidth, float pageHeight) {
		binding.progressBar.setVisibility(View.INVISIBLE);
	}

	private void onRetryClicked(View v) {
		startDownload();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try
		{
			setupMapView(savedInstanceState);
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
	}

	public void setupMapView(Bundle savedInstanceState) {
		try
		{
			// Both must be set before isMapFileFresh, which builds the path from them.
			baseDirectory = getActivity().getFilesDir() + "/";
			fileName = getArguments().getString("fileName");
			// A stale file is not shown at all: the user must press the button to download again,
			// even though an older copy exists on disk.
			if (isMapFileFresh())
			{
				binding.progressBar.setVisibility(View.VISIBLE);
				File mapFile = new File(baseDirectory + fileName);
				binding.pdfView.fromFile(mapFile)
						.onRender((int pageCount, float pageWidth, float pageHeight) ->
								onMapRendered(pageCount, pageWidth, pageHeight))
						.load();
			}
			else
			{
				binding.pdfView.setVisibility(View.INVISIBLE);
				binding.button.setVisibility(View.VISIBLE);
				binding.button.setOnClickListener((View v) -> onRetryClicked(v));
			}
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = PdfViewBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}
}
