/*
 * Holds one transit agency's data: tag, titles, region and city, latitude and longitude as
 * strings, an int img, a Twitter id, a weather city, a database version and a list of named maps.
 * Every field is a plain get/set pair with no checks, so any field may be null or zero until it is
 * set.
 */
package com.mellavio.transitprediction.Model;

import java.util.List;
import java.util.Locale;

public class Agency {

    String tag;
    String title;
    String regionTitle;
    String city;
    /**
     * Stored and returned as the same list reference, so changes made through getMaps show up in
     * this Agency.
     */
    List<AgencyMap> maps;
    int img;
    String lat;
    String lon;
    String twitterId;
    String weatherCity;
    int dbVersion;

    /**
     * Builds the text with "%s %s %s%s", so tag, title and regionTitle are separated by spaces but
     * regionTitle and city run together, and a null field appears as the word "null". The result
     * is lowercased with the default locale. Example: tag "ttc", title "Metro", regionTitle
     * "Ontario", city "Toronto" gives "ttc metro ontariotoronto".
     */
    public String getAllFields(){

        return String.format("%s %s %s%s", tag, title, regionTitle, city).toLowerCase(Locale.getDefault());
    }


    public String getCity() {
        return city;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public int getImg() {
        return img;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public List<AgencyMap> getMaps() {
        return maps;
    }

    public String getRegionTitle() {
        return regionTitle;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public String getWeatherCity() {
        return weatherCity;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMaps(List<AgencyMap> maps) {
        this.maps = maps;
    }

    public void setRegionTitle(String regionTitle) {
        this.regionTitle = regionTitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public void setWeatherCity(String weatherCity) {
        this.weatherCity = weatherCity;
    }

    /**
     * A static nested class, so instances need no enclosing Agency. The constructor sets both
     * title and name, and the setters can replace them later.
     */
    public static class AgencyMap{
        String title;
        String name;

        public AgencyMap(String title, String name){
            this.title = title;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
