/*
 * Shows one trip itinerary as routes and markers on a Google map, with the legs listed in a bottom
 * sheet. The origin and destination travel as JSON in the arguments and are read back in
 * onCreateView, which also requests the map asynchronously. The itinerary comes as a sticky
 * EventBus event, received only while registered between onStart and onStop; onItinerary builds
 * the list adapter. The map is drawn once both the itinerary and the GoogleMap are present,
 * whichever arrives second. The device-location layer is switched on and off with resume and
 * pause.
 */
package app.fragments;

import app.ui.base.BaseFragment;

import polyline.PolylineDecoder;

import app.ui.util.ErrorHandler;
import app.ui.util.UiHelper;

import app.binding.DualFabListBinding;
import app.binding.RouteBadgeBinding;

import app.transit.adapter.TripPlanAdapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import com.mellavio.transitprediction.TripPlanner.Model.Itinerary;
import com.mellavio.transitprediction.TripPlanner.Model.Leg;
import com.mellavio.transitprediction.TripPlanner.Model.TripPlace;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItineraryMapFragment extends BaseFragment implements OnMapReadyCallback {
	private DualFabListBinding binding;
	private GoogleMap map;
	private Itinerary itinerary;
	private TripPlace destination;
	private TripPlace origin;

	/**
	 * Clears the map and redraws every leg, then the origin and destination markers, then frames
	 * the camera. It must run only when both map and itinerary are set, which the two callers
	 * check. Any exception is reported and leaves whatever was drawn so far on the map.
	 */
	private void drawItinerary(){
		try
		{
			map.clear();
			for(Leg leg:itinerary.getLegs()) {
				// Each leg starts with the default color from resources; only transit legs replace
				// it with the route color, so non-transit legs are drawn in this default.
				int color = getContext().getResources()
						.getColor(2131099692);
				if (leg.isTransitLeg()) {
					color = UiHelper.parseHexColor(leg.getRouteColor());
					RouteBadgeBinding routeBadge = RouteBadgeBinding.inflate(LayoutInflater.from(getContext()));
					// One icon is built per transit leg and shared by the markers at both ends of
					// that leg.
					BitmapDescriptor routeIcon = UiHelper.createStopBadge(getContext(),
							UiHelper.parseHexColor(leg.getRouteTextColor()),
							color,
							true);
					// zIndex 2 keeps stop badges above the origin and destination markers, which
					// use zIndex 1.
					map.addMarker(new MarkerOptions().title(leg.getFrom().getName())
							.icon(routeIcon)
							.anchor(0.5f, 0.5f)
							.zIndex(2.0f)
							.position(new LatLng(leg.getFrom().getLat(),
									leg.getFrom().getLon())));
					map.addMarker(new MarkerOptions().title(leg.getTo().getName())
							.icon(routeIcon)
							.anchor(0.5f, 0.5f)
							.zIndex(2.0f)
							.position(new LatLng(leg.getTo().getLat(),
									leg.getTo().getLon())));
					// The decoded points serve twice: as the polyline and as the source of the
					// midpoint for the route badge.
					List<LatLng> points = PolylineDecoder.decode(leg.getLegGeometry().getPoints());
					// The long badge is used unless the route type is 1 and the branch text has at
					// most two characters; for example, route type 1 with branch "2" takes the
					// short badge, and branch "504" takes the long one. Exactly one badge stays
					// visible, since the other is set to GONE.
					if (leg.getRouteType() != 1
							|| leg.getRouteBranch().length() > 2)
					{
						routeBadge.longBadge.setText(leg.getRouteBranch());
						routeBadge.longBadge.setTextColor(UiHelper.parseHexColor(leg.getRouteTextColor()));
						((GradientDrawable) routeBadge.longBadge.getBackground()).setColor(UiHelper.parseHexColor(leg.getRouteColor()));
						routeBadge.shortBadge.setVisibility(View.GONE);
					}
					else
					{
						routeBadge.shortBadge.setText(leg.getRouteBranch());
						routeBadge.shortBadge.setTextColor(UiHelper.parseHexColor(leg.getRouteTextColor()));
						((GradientDrawable) routeBadge.shortBadge.getBackground()).setColor(UiHelper.parseHexColor(leg.getRouteColor()));
						routeBadge.longBadge.setVisibility(View.GONE);
					}
					// The inflated badge view is rendered into a bitmap for the marker and placed
					// at index size/2 of the decoded points; with 9 points that is index 4. An
					// empty point list throws here, and the catch below reports it.
					map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(UiHelper.captureViewBitmap(routeBadge.getRoot())))
									.position(points.get(points.size() / 2)));
					UiHelper.createPolyline(map, points, color, true, 0, true);
				} else {
					List<LatLng> waypoints = PolylineDecoder.decode(leg.getLegGeometry().getPoints());
					UiHelper.createPolyline(map, waypoints, color, false, 0,true);
				}
			}
			// Each end marker is a square bitmap of this dimension with its drawable painted in,
			// because BitmapDescriptorFactory takes a bitmap rather than a drawable.
			int markerSize=getResources().getDimensionPixelSize(2131166002);
			Bitmap originIcon = Bitmap.createBitmap(markerSize, markerSize, Bitmap.Config.ARGB_8888);
			Canvas originCanvas = new Canvas(originIcon);
			Drawable originDrawable = getResources().getDrawable(2131230953);
			originDrawable.setBounds(0, 0, originIcon.getWidth(), originIcon.getHeight());
			originDrawable.draw(originCanvas);
			LatLng originLoc = new LatLng(origin.getLat(), origin.getLon());
			map.addMarker(new MarkerOptions().zIndex(1.0f)
					.title(origin.getAddress())
					.icon(BitmapDescriptorFactory.fromBitmap(originIcon))
					.position(originLoc));

			Bitmap destinationIcon = Bitmap.createBitmap(markerSize, markerSize , Bitmap.Config.ARGB_8888);
			Canvas destinationCanvas = new Canvas(destinationIcon);
			Drawable destinationDrawable = getResources().getDrawable(2131230950);
			destinationDrawable.setBounds(0, 0, destinationIcon.getWidth(), destinationIcon.getHeight());
			destinationDrawable.draw(destinationCanvas);
			LatLng destLoc = new LatLng(destination.getLat(),
					destination.getLon());
			map.addMarker(new MarkerOptions().zIndex(1.0f)
					.title(destination.getAddress())
					.icon(BitmapDescriptorFactory.fromBitmap(destinationIcon))
					.position(destLoc));

			// Only the origin and destination bound the camera, so leg geometry that strays
			// outside that box can be cut off.
			UiHelper.moveCameraToBounds(map,
					originLoc,
					destLoc,
					getActivity(), false);
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
	}

	public static ItineraryMapFragment newInstance(TripPlace origin, TripPlace destination) {
		ItineraryMapFragment frag = new ItineraryMapFragment();
		// Both places go in the arguments, which the system hands back to a fragment it recreates.
		Bundle args = new Bundle();
		args.putString("origin", new Gson().toJson(origin));
		args.putString("destination", new Gson().toJson(destination));
		frag.setArguments(args);
		return frag;
	}

	private BottomSheetBehavior sheetBehavior;

	/**
	 * Wired to the primary FAB in setupBottomSheet; it acts exactly like the system back button.
	 */
	private void onBackClicked(View v){
		getActivity().onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		try
		{
			// Location display is turned off while paused and back on in onResume, and the adapter's
			// countdown timers are stopped.
			if (map != null)
				map.setMyLocationEnabled(false);
			// Before any itinerary has arrived the adapter is null, and the resulting exception
			// ends in the silent catch below.
			TripPlanAdapter tripPlanAdapter=
					(TripPlanAdapter) binding.recyclerView.getAdapter();
			tripPlanAdapter.cancelTimers();
		}
		catch (SecurityException e) {
			// A SecurityException from the location call is reported, unlike in onResume, where it
			// is ignored.
			ErrorHandler.reportException(tag,e);
		}
		catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try
		{
			// setMyLocationEnabled throws SecurityException when location permission is missing;
			// that case is ignored, and other exceptions are reported.
			if (map != null)
				map.setMyLocationEnabled(true);
		}
		catch (SecurityException e)
		{}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering in onStart delivers the sticky itinerary right away, even if it was posted
		// before this fragment existed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		// Unregistering happens before super.onStop so that no event reaches the fragment while it
		// is stopping.
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupBottomSheet();
		loadBannerAd(2131886119, false);
	}

	public void setupBottomSheet() {
		try
		{
			binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			binding.recyclerView.setHasFixedSize(true);
			// BottomSheetBehavior.from throws unless the RecyclerView's layout params carry a
			// bottom-sheet behavior; the catch reports that case.
			sheetBehavior = (BottomSheetBehavior.from(binding.recyclerView));
			sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			binding.primaryFab.setOnClickListener((View v) -> onBackClicked(v));
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
	}

	@Override
	public void onMapReady(GoogleMap mapController) {
		// The map is stored before drawing because drawItinerary reads the field, not the
		// parameter.
		map=mapController;
		try
		{
			// The itinerary and the map may arrive in either order; whichever comes second draws.
			if (itinerary != null)
				drawItinerary();
			map.setIndoorEnabled(false);
			map.setBuildingsEnabled(false);
			map.setTrafficEnabled(false);
			map.getUiSettings().setCompassEnabled(true);
			map.getUiSettings().setMapToolbarEnabled(false);
			map.setMapStyle(UiHelper.getMapStyle(getContext()));
			map.getUiSettings().setMyLocationButtonEnabled(false);
			// Throws SecurityException without location permission; that case is ignored, and the
			// settings above stay applied.
			map.setMyLocationEnabled(true);
		}
		catch (SecurityException e)
		{}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
	}

	/**
	 * Sticky delivery on the main thread lets this method touch views, and it replays the last
	 * posted itinerary on each new registration.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onItinerary(Itinerary selectedItinerary) {
		try
		{
			// Only the first itinerary is kept. A stop and start re-registers and redelivers the
			// sticky event, which this guard ignores so the adapter and map are not rebuilt.
			if (itinerary != null)
				return;
			itinerary=selectedItinerary;
			// A synthetic leg with mode "OVERVIEW" carries the total duration, the walk time and
			// only the transit legs; it is passed to the adapter apart from the full leg list.
			Leg overviewLeg = new Leg();
			overviewLeg.setDuration(itinerary.getDuration());
			overviewLeg.setWalkTime(itinerary.getWalkTime());
			List<Leg> transitLegs = new ArrayList<>();
			for (Leg leg : itinerary.getLegs()) {
				if (leg.isTransitLeg())
					transitLegs.add(leg);
			}
			overviewLeg.setLegs(transitLegs);
			overviewLeg.setMode("OVERVIEW");
			TripPlanAdapter adapter = new TripPlanAdapter(
					itinerary.getLegs(),
					2, getContext(),
					overviewLeg, new TripPlanAdapter.TripPlanClickListener() {
				@Override
				public void onItineraryClick(Itinerary itinerary, View v, int position) {
				}

				@Override
				public void onLegClick(Leg leg, View v, int position) {
				    // Tapping a leg opens predictions for it; tapping an itinerary does nothing
				    // here.
				    UiHelper.openPredictions(getActivity(),
                            UiHelper.legToPrediction(leg));
				}
			});
			adapter.setOrigin(origin);
			adapter.setDestination(destination);
			binding.recyclerView.setAdapter(adapter);
			if (map != null)
				drawItinerary();
		}
		catch (Exception e)
		{
			ErrorHandler.reportException(tag, e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must hold both JSON strings from newInstance; Gson returns null for a missing
		// (null) string, and drawItinerary would then throw on the null place.
		origin = new Gson().fromJson(getArguments().getString("origin"), TripPlace.class);
		destination = new Gson().fromJson(getArguments().getString("destination"), TripPlace.class);
		binding=DualFabListBinding.inflate(inflater,container,false);
		View fragmentView=binding.getRoot();
		SupportMapFragment mapFragment = new SupportMapFragment();
		// The map fragment is put into the child container before registering this fragment as its
		// ready callback.
		getChildFragmentManager().beginTransaction().replace(2131296602, mapFragment)
				.commit();
		mapFragment.getMapAsync(this);
		return fragmentView;
	}
}
