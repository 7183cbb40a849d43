package app.fragments;

import app.ui.base.BaseFragment;

import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import app.binding.PdfViewBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.b_2;

import com.mellavio.myttc.old.Background.DownloadTransitMapWorker;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import k0.p_2;
import k0.x_2;
import k0.y_2;

public class MapDownloadFragment extends BaseFragment {
	private PdfViewBinding binding;

	private String baseDirectory;
	private String fileName;

	private void startDownload() {
		try
		{
			binding.button.setVisibility(View.INVISIBLE);
			binding.progressBar.setVisibility(View.VISIBLE);
			b_2.a_2 dataBuilder = new b_2.a_2();
			dataBuilder.h("fileName", fileName);
			dataBuilder.h("baseLocation", baseDirectory);
// set input and execute the worker
			p_2 oneTimeWR =
					new p_2.a_2(DownloadTransitMapWorker.class)
							.k(dataBuilder.a()).b();
			y_2.d(p().getApplicationContext()).c(oneTimeWR);
// observe the worker's state changes
			y_2.d(p().getApplicationContext())
					.e(oneTimeWR.a())
					.g(Z(), result ->
							onWorkInfoChanged((x_2) result));
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
	}

	public static MapDownloadFragment newInstance(String fileName) {
		MapDownloadFragment mapDownloadFragment = new MapDownloadFragment();
		mapDownloadFragment.fileName = fileName;
		return mapDownloadFragment;
	}

	private Boolean isMapFileFresh() {
		try
		{
			// baseDirectory ends with "/", so the file name is appended directly.
			File mapFile = new File(baseDirectory + fileName);
			if (mapFile.exists())
			{
				// With no network, an existing file counts as fresh because a download could not
				// replace it anyway.
				if (!UiHelper.isNetworkConnected(w()))
					return true;
				Date lastModified = new Date(mapFile.lastModified());
				Calendar c = Calendar.getInstance();
				// The resource value is added to today's month; with a negative value the file is
				// fresh only if modified within that many months.
				c.add(Calendar.MONTH, P().getInteger(2131361831));
				return (!(lastModified.before(c.getTime())));
			}
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
		return false;
	}

	private void onWorkInfoChanged(x_2 workInfo) {
		// Only the finished SUCCEEDED state is acted on; other states, including failure, leave
		// the spinner showing.
		if (workInfo.a().g()
				&& workInfo.a().name().equalsIgnoreCase("SUCCEEDED")) {
			try
			{
				// Freshness is checked again after the worker finishes, so a file that is still
				// old brings back the retry button.
				if (isMapFileFresh())
				{
					File mapFile = new File(baseDirectory + fileName);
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

	private void onDownloadProgress(int page, float pageOffset, float positionOffset) {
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
			// Must be set before isMapFileFresh, which builds the path from it.
			baseDirectory = p().getFilesDir() + "/";
			if (isMapFileFresh())
			{
				binding.progressBar.setVisibility(View.VISIBLE);
				File mapFile = new File(baseDirectory + fileName);
				binding.pdfView.fromFile(mapFile)
						.onRender((int page, float pageOffset, float positionOffset) ->
								onDownloadProgress(page, pageOffset, positionOffset))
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
