/*
 * Describes one row of a prediction list: route and direction text, lists of minutes, vehicles,
 * trips and crowd levels, agency and route colours, and an int layout code taken from the
 * constants at the top. The layout code sets what kind of row the object is, and
 * isPredictionLayoutWithData counts only Realtime and Scheduled as rows that carry arrival data.
 * Gson fills the fields, and several of its @SerializedName annotations accept both snake_case and
 * camelCase keys. The smaller constructors build rows from a layout code alone or from a layout
 * code and a branch title.
 */
package com.mellavio.transitprediction.Model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Prediction {

    /**
     * Values 0 through 8 are the codes stored in layout. Each constant is different, and only
     * Realtime (0) and Scheduled (1) pass isPredictionLayoutWithData.
     */
    public static final int Realtime = 0;
    public static final int Scheduled = 1;
    public static final int Disabled = 2;
    public static final int Blank = 3;
    public static final int Button = 4;
    public static final int Help = 5;
    public static final int Service_Alert = 6;
    public static final int Timetable = 7;
    public static final int Timetable_Header = 8;

    /**
     * Starts true. Gson can build the object through the public no-argument constructor, so the
     * value stays true when the JSON leaves out "canTrackBuses".
     */
    @SerializedName("canTrackBuses")
    private boolean canTrackBuses = true;

    //region Servicealert
    @SerializedName(alternate = {"agencyColor"}, value = "agency_color")
    private String agency_color;
    @SerializedName(alternate = {"agencyTextColor"}, value = "agency_text_color")
    private String agency_text_color;
    @SerializedName(alternate = {"agencyFriendlyName"}, value = "agency_friendly_name")
    private String agency_friendly_name;
    /**
     * Defaults to 3 when neither "route_type" nor "routeType" is in the JSON, for the same reason
     * canTrackBuses keeps its default.
     */
    @SerializedName(alternate = {"routeType"}, value = "route_type")
    private int route_type = 3;
    @SerializedName("agency")
    private String agency;
    @SerializedName(alternate = {"routeTextColor"}, value = "route_text_color")
    private String route_text_color;
    @SerializedName(alternate = {"routeColor"}, value = "route_color")
    private String route_color;
    /**
     * Carries no @SerializedName mapping and is set only through its setter.
     */
    private boolean serviceAlertExist = false;
    //endregion

    //region Prediction
    @SerializedName("trips")
    private List<String> trips;
    @SerializedName("crowdLevels")
    private List<Integer> crowdLevels;
    @SerializedName("displayName")
    private String displayName = null;
    @SerializedName("direction")
    private int direction;
    @SerializedName("towards")
    private String towards;
    @SerializedName("route")
    private String route;
    @SerializedName("fancyTowards")
    private String fancyTowards;
    /**
     * Nothing here ties the lengths of minutes, vehicles, trips and crowdLevels together, so code
     * that reads index i of one list has to check the size of the others.
     */
    @SerializedName("minutes")
    private List<Integer> minutes;
    @SerializedName(alternate = {"arrivalTime"}, value = "arrival_time")
    private int arrival_time;
    @SerializedName("vehicles")
    private List<String> vehicles;
    /**
     * Filled from the JSON key "routeBranch". The branch-title constructors also write this field.
     */
    @SerializedName("routeBranch")
    private String branch;
    @SerializedName(alternate = {"tripId"}, value = "trip_id")
    private String trip_id;
    @SerializedName("layout")
    private int layout = Realtime;
    @SerializedName("routeTitle")
    private String routeTitle;
    //endregion



    public String getAgency() {
        return agency;
    }

    public String getAgency_color() {
        return agency_color;
    }

    public String getAgency_friendly_name() {
        return agency_friendly_name;
    }

    public String getAgency_text_color() {
        return agency_text_color;
    }

    public int getArrival_time() {
        return arrival_time;
    }

    public String getBranch() {
        return branch;
    }

    public List<Integer> getCrowdLevels() {
        return crowdLevels;
    }

    public int getDirection() {
        return direction;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFancyTowards() {
        return fancyTowards;
    }

    public int getLayout() {
        return layout;
    }

    public List<Integer> getMinutes() {
        return minutes;
    }

    public String getRoute() {
        return route;
    }

    public String getRouteTitle() {
        return routeTitle;
    }

    public String getRoute_color() {
        return route_color;
    }

    public String getRoute_text_color() {
        return route_text_color;
    }

    public int getRoute_type() {
        return route_type;
    }

    public String getTowards() {
        return towards;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public List<String> getTrips() {
        return trips;
    }

    /**
     * Reads the vehicles field, as setVehicle writes it.
     */
    public List<String> getVehicle() {
        return vehicles;
    }

    public boolean isCanTrackBuses() {
        return canTrackBuses;
    }

    /**
     * True only for a non-null list with at least one entry, so an empty list counts the same as
     * null.
     */
    public boolean isCrowded(){
        return getCrowdLevels() != null && getCrowdLevels().size() > 0;
    }

    public boolean isPredictionLayoutWithData() {
        return getLayout() == Prediction.Scheduled || getLayout() == Prediction.Realtime;
    }

    public boolean isServiceAlertExist() {
        return serviceAlertExist;
    }

    /**
     * Same rule as isCrowded: a null or empty vehicles list gives false.
     */
    public boolean isVehiclesExist(){
        return getVehicle() != null && getVehicle().size() > 0;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setAgency_color(String agency_color) {
        this.agency_color = agency_color;
    }

    public void setAgency_friendly_name(String agency_friendly_name) {
        this.agency_friendly_name = agency_friendly_name;
    }

    public void setAgency_text_color(String agency_text_color) {
        this.agency_text_color = agency_text_color;
    }

    public void setArrival_time(int arrival_time) {
        this.arrival_time = arrival_time;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCanTrackBuses(boolean canTrackBuses) {
        this.canTrackBuses = canTrackBuses;
    }

    public void setCrowdLevels(List<Integer> crowdLevels) {
        this.crowdLevels = crowdLevels;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFancyTowards(String fancyTowards) {
        this.fancyTowards = fancyTowards;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * The list setters keep the reference they are given, so later changes to that list show
     * through this object.
     */
    public void setMinutes(List<Integer> minutes) {
        this.minutes = minutes;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setRouteTitle(String routeTitle) {
        this.routeTitle = routeTitle;
    }

    public void setRoute_color(String route_color) {
        this.route_color = route_color;
    }

    public void setRoute_text_color(String route_text_color) {
        this.route_text_color = route_text_color;
    }

    public void setRoute_type(int route_type) {
        this.route_type = route_type;
    }

    public void setServiceAlertExist(boolean serviceAlertExist) {
        this.serviceAlertExist = serviceAlertExist;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setTrips(List<String> trips) {
        this.trips = trips;
    }

    public void setVehicle(List<String> vehicles) {
        this.vehicles = vehicles;
    }

    /**
     * Keeps every field initializer: layout Realtime, route_type 3, canTrackBuses true,
     * serviceAlertExist false.
     */
    public Prediction() {

    }

    /**
     * Builds a row that holds only a layout code, such as Blank or Help, with every data field at
     * its default.
     */
    public Prediction(int layout) {
        this.layout = layout;
    }

    /**
     * Leaves minutes, vehicles, trips and crowdLevels null, so isCrowded and isVehiclesExist
     * return false for this row.
     */
    public Prediction(String branchTitle, int layout) {
        this.branch = branchTitle;
        this.layout = layout;
    }


    /**
     * Layout stays Realtime.
     */
    public Prediction(String branchTitle,String towards, String routeTitle, String routeName, List<Integer> minutes, List<String> vehicles, List<String> trips) {
        this.branch = branchTitle;
        this.towards = towards;
        this.routeTitle = routeTitle;
        this.route = routeName;
        this.minutes = minutes;
        this.vehicles = vehicles;
        this.trips = trips;
    }

    /**
     * Differs from the trips constructor above in that it takes a layout code instead of trips, so
     * trips stays null.
     */
    public Prediction(String branchTitle, String towards, String routeTitle, String routeName, List<Integer> minutes, List<String> vehicles, int layout) {
        this.branch = branchTitle;
        this.towards = towards;
        this.routeTitle = routeTitle;
        this.route = routeName;
        this.minutes = minutes;
        this.vehicles = vehicles;
        this.layout = layout;
    }


}
