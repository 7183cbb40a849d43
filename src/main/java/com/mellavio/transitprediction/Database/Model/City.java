package com.mellavio.transitprediction.Database.Model;

import java.util.List;

/**
 * A city from the city catalogue (city/getAll, city/getRoutesByCity) with its agencies and their
 * routes.
 */
public class City {
    private String name;
    private String state;
    private String country;
    private double lat;
    private double lon;
    private String weatherCity;
    private boolean trip_planner;
    private List<Agency> agencies;
    /**
     * Set locally from the name, state and agency names; the city picker filters on it.
     */
    private transient String searchableData;

    public City() {
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getWeatherCity() {
        return weatherCity;
    }

    public boolean isTrip_planner() {
        return trip_planner;
    }

    public List<Agency> getAgencies() {
        return agencies;
    }

    public String getSearchableData() {
        return searchableData;
    }

    public void setSearchableData(String searchableData) {
        this.searchableData = searchableData;
    }

    /**
     * The agency names as a quoted comma list, e.g. 'ttc','mta'; a quote inside a name is doubled,
     * as TransitDatabase2 reads the list back.
     */
    public String getAgencyNames() {
        StringBuilder sb = new StringBuilder();
        // A null or empty agency list gives an empty string.
        if (agencies != null) {
            for (Agency agency : agencies) {
                // A comma goes before every name but the first.
                if (sb.length() > 0) {
                    sb.append(',');
                }
                // Example: TTC and O'Hare give 'TTC','O''Hare'. Every agency name must be non-null
                // here.
                sb.append('\'').append(agency.getName().replace("'", "''")).append('\'');
            }
        }
        return sb.toString();
    }
}
