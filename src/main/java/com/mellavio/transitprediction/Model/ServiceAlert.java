/*
 * Holds one service alert: title and description, agency and route, an int id and mode, a logo
 * URL, an effect date, a creation date and a timeAgo text. Some accessors are aliases.
 * getPostedDate/setPostedDate and getDateCreated/setDateCreated read and write the same
 * dateCreated field, and getImgUrl/setImgUrl work on logoUrl.
 */
package com.mellavio.transitprediction.Model;

import java.util.Date;

public class ServiceAlert {
    String title;
    String description;
    /**
     * Starts as an empty string rather than null, so getTimeAgo returns "" until the field is set.
     */
    String timeAgo = "";
    String agency;
    String route;
    int id;
    String logoUrl;
    Date effectDate;
    Date dateCreated;
    int mode;

    public ServiceAlert() {
    }

    public String getAgency() {
        return agency;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public String getDescription() {
        return description;
    }

    public Date getEffectDate() {
        return effectDate;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return logoUrl;
    }

    public int getMode() {
        return mode;
    }

    public Date getPostedDate() {
        return dateCreated;
    }

    public String getRoute() {
        return route;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public String getTitle() {
        return title;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEffectDate(Date effectDate) {
        this.effectDate = effectDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Writes dateCreated, so a later setDateCreated call replaces this value and the reverse is
     * also true.
     */
    public void setPostedDate(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets only title and description. The dates and logo URL stay null, id and mode stay 0, and
     * timeAgo stays empty.
     */
    public ServiceAlert(String title, String description) {
        this.description = description;
        this.title = title;
    }
}
