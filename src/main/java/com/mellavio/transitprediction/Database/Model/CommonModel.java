/*
 * Models one row of a mixed list: an int type code chosen from the constants below, plus whichever
 * payload that row needs, such as a stop, route, alert, city, address, tweet or scheduled arrival.
 * Each payload constructor sets one payload and the type. All other payloads stay null, so readers
 * must branch on getType before using a getter.
 */
package com.mellavio.transitprediction.Database.Model;

import com.mellavio.transitprediction.Model.SavedAddress;
import com.mellavio.transitprediction.Model.ScheduledArrival;
import com.mellavio.transitprediction.Model.Tweet;

public class CommonModel {

    /**
     * Codes are not contiguous, and constructors accept any int, so the caller must pass one of
     * these values.
     */
    public static final int Favorite = 0;
    public static final int Recent = 1;
    public static final int NearBy = 2;
    public static final int Route = 3;
    public static final int Header = 4;

    /**
     * A constant named like the Stop class; in type positions such as the stop field, the name
     * still means the class.
     */
    public static final int Stop = 6;
    public static final int No_Favorite = 8;
    public static final int Warning = 10;
    public static final int App_Help = 11;
    public static final int Message = 13;
    public static final int ServiceAlert = 14;
    public static final int HeaderWithImage = 18;
    public static final int City = 19;
    public static final int Searched_Address = 20;
    public static final int Saved_Address = 21;
    public static final int Recent_Search = 22;
    public static final int Home_Address = 23;
    public static final int Work_Address = 24;
    public static final int My_Location = 25;
    public static final int Choose_On_Map = 26;
    public static final int Footer = 27;
    /**
     * In expression context, such as the ScheduledArrival(ScheduledArrival) constructor, this name
     * resolves to the int 28, not the imported class.
     */
    public static final int ScheduledArrival = 28;
    public static final int Saved_ScheduledArrival = 29;
    public static final int HeaderNearby = 32;

    public static final int Weather = 33;
    public static final int Simple = 34;

    /**
     * Set by every constructor except the no-arg one, which leaves it 0, the Favorite code.
     */
    private int type;
    private String header;
    private int imgIcon;
    private Stop stop;
    private ScheduledArrival arrival;
    private Tweet tweet;
    private City city;
    private SavedAddress address;
    private Route route;
    private Alert alert;

    public CommonModel() {

    }

    public SavedAddress getAddress() {
        return address;
    }

    public Alert getAlert() {
        return alert;
    }

    public ScheduledArrival getArrival() {
        return arrival;
    }

    public City getCity() {
        return city;
    }

    public String getHeader() {
        return header;
    }

    public int getImgIcon() {
        return imgIcon;
    }

    public Route getRoute() {
        return route;
    }

    public Stop getStop() {
        return stop;
    }

    public Tweet getTweet() {
        return tweet;
    }

    public int getType() {
        return type;
    }

    public void setAddress(SavedAddress address) {
        this.address = address;
    }

    /**
     * The only setter for alert; the matching getter is the plain getAlert.
     */
    public void setAlertV1(Alert alert) {
        this.alert = alert;
    }

    public void setArrival(ScheduledArrival arrival) {
        this.arrival = arrival;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setImgIcon(int imgIcon) {
        this.imgIcon = imgIcon;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void setStop(Stop stop) {
        this.stop = stop;
    }

    public void setTweet(Tweet tweet) {
        this.tweet = tweet;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * For rows that carry no payload, such as a footer or a plain marker.
     */
    public CommonModel(int type) {
        this.type = type;
    }


    public CommonModel(String header, int type) {
        this.header = header;
        this.type = type;
    }

    /**
     * imgIcon holds an int, such as a drawable resource id, shown beside the header.
     */
    public CommonModel(String header, int imgIcon, int type) {
        this.header = header;
        this.imgIcon = imgIcon;
        this.type = type;
    }

    public CommonModel(Stop stop, int type) {
        this.stop = stop;
        this.type = type;
    }

    public CommonModel(Tweet tweet, int type) {
        this.tweet = tweet;
        this.type = type;
    }

    public CommonModel(Alert alert, int type) {
        this.alert = alert;
        this.type = type;
    }

    public CommonModel(City city, int type) {
        this.city = city;
        this.type = type;
    }

    /**
     * The only constructor that fixes the type itself, always to 28.
     */
    public CommonModel(ScheduledArrival arrival) {
        this.arrival = arrival;
        this.type = ScheduledArrival;
    }

    public CommonModel(SavedAddress address, int type) {
        this.address = address;
        this.type = type;
    }

    public CommonModel(Route route, int type) {
        this.route = route;
        this.type = type;
    }
}
