/*
 * Describes one route as plain data: names, color strings, agency details, source and ordering
 * numbers, and a recent flag. All of it is filled through setters, since there is no constructor
 * with arguments. Several getters read the same field with different null handling: getTag matches
 * getRoute_short_name, and getTitle matches getRoute_long_name. getColor returns the raw
 * route_color, while getRoute_color maps null to an empty string. getFullname builds one label
 * from both names.
 */
package com.mellavio.transitprediction.Database.Model;

public class Route {

    private String route_short_name;
    private String route_long_name;
    private int sort_order;
    private String route_color;
    private String route_text_color;
    private String agency;
    private String agency_name;
    private int datasource;
    private int id;
    private boolean is_recent;
    private int route_type;
    private int agency_id ;

    private String routeBranch;

    public String getAgency() {
        return agency;
    }

    public int getAgency_id() {
        return agency_id;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public String getColor() {
        return route_color;
    }

    public int getDatasource() {
        return datasource;
    }

    /**
     * Compares the two names ignoring case, so short "10" with long "10" yields just "10". Short
     * "10" with long "Main St" yields "10 Main St", joined by one space.
     */
    public String getFullname() {
        if(route_short_name.equalsIgnoreCase(route_long_name))
            return route_short_name;

        return route_short_name+" "+route_long_name;
    }

    public int getId() {
        return id;
    }

    public String getRouteBranch() {
        return routeBranch;
    }

    /**
     * Returns an empty string when no color is stored, so callers that cannot handle null should
     * use this rather than getColor.
     */
    public String getRoute_color() {
        return route_color !=null? route_color:"";
    }

    public String getRoute_long_name() {
        return route_long_name;
    }

    public String getRoute_short_name() {
        return route_short_name;
    }

    public String getRoute_text_color() {
        return route_text_color !=null? route_text_color:"";
    }

    public int getRoute_type() {
        return route_type;
    }

    public int getSort_order() {
        return sort_order;
    }

    public String getTag() {
        return route_short_name;
    }

    /**
     * Gives the same result as getRoute_text_color: both return an empty string when
     * route_text_color is null.
     */
    public String getTextColor() {
        return route_text_color !=null? route_text_color:"";
    }

    public String getTitle() {
        return route_long_name;
    }

    public boolean isRecent() {
        return is_recent;
    }


    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setAgency_id(int agency_id) {
        this.agency_id = agency_id;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public void setDatasource(int datasource) {
        this.datasource = datasource;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_recent(boolean is_recent) {
        this.is_recent = is_recent;
    }

    public void setRouteBranch(String routeBranch) {
        this.routeBranch = routeBranch;
    }

    public void setRoute_color(String route_color) {
        this.route_color = route_color;
    }

    public void setRoute_long_name(String route_long_name) {
        this.route_long_name = route_long_name;
    }

    public void setRoute_short_name(String route_short_name) {
        this.route_short_name = route_short_name;
    }

    public void setRoute_text_color(String route_text_color) {
        this.route_text_color = route_text_color;
    }

    public void setRoute_type(int route_type) {
        this.route_type = route_type;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

}
