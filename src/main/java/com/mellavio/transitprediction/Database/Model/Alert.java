/*
 * Carries one service alert, with its text, image references, affected routes and stops,
 * timestamps and a precomputed time-ago string. It can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must read and write the same fields in the
 * same order, so a change to one needs the same change to the other.
 */
package com.mellavio.transitprediction.Database.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class Alert implements Parcelable {
    private int id, layout;
    private String title;
    private String description;
    private String logoUrl;
    private String image;
    /**
     * Either list may be null; writeStringList and createStringArrayList carry a null list through
     * as null.
     */
    private List<String> affectedRoutes;
    private List<String> affectedStops;


    /**
     * Nullable; in a parcel, a missing date travels as -1.
     */
    private Date dateCreated, dateUpdated;
    private Date dateForAction;
    private String timeAgo;


    public Alert() {
    }

    public List<String> getAffectedRoutes() {
        return affectedRoutes;
    }

    public List<String> getAffectedStops() {
        return affectedStops;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public Date getDateForAction() {
        return dateForAction;
    }

    public Date getDateUpdated() {
        return dateUpdated;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLayout() {
        return layout;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public String getTitle() {
        return title;
    }

    public void setAffectedRoutes(List<String> affectedRoutes) {
        this.affectedRoutes = affectedRoutes;
    }

    public void setAffectedStops(List<String> affectedStops) {
        this.affectedStops = affectedStops;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateForAction(Date dateForAction) {
        this.dateForAction = dateForAction;
    }

    public void setDateUpdated(Date dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The framework uses CREATOR to rebuild alerts from a parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<Alert> CREATOR = new Parcelable.Creator<Alert>() {
        public Alert createFromParcel(Parcel in) {
            return new Alert(in);
        }

        public Alert[] newArray(int size) {
            return new Alert[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Dates are written as epoch milliseconds, with -1 for null, so every field keeps a fixed slot
     * in the sequence.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(layout);
        out.writeString(title);
        out.writeString(description);
        out.writeString(logoUrl);
        out.writeString(image);
        out.writeStringList(affectedRoutes);
        out.writeStringList(affectedStops);

        out.writeLong(dateCreated != null ? dateCreated.getTime() : -1);
        out.writeLong(dateUpdated != null ? dateUpdated.getTime() : -1);
        out.writeLong(dateForAction != null ? dateForAction.getTime() : -1);
        out.writeString(timeAgo);
    }

    // Restores an alert in the order written by writeToParcel; -1 stands for a missing date
    protected Alert(Parcel in) {
        id = in.readInt();
        layout = in.readInt();
        title = in.readString();
        description = in.readString();
        logoUrl = in.readString();
        image = in.readString();
        // Lists come back as new ArrayLists, or null if written as null.
        affectedRoutes = in.createStringArrayList();
        affectedStops = in.createStringArrayList();
        long tmpDateCreated = in.readLong();
        dateCreated = tmpDateCreated == -1 ? null : new Date(tmpDateCreated);
        long tmpDateUpdated = in.readLong();
        dateUpdated = tmpDateUpdated == -1 ? null : new Date(tmpDateUpdated);
        long tmpDateForAction = in.readLong();
        dateForAction = tmpDateForAction == -1 ? null :new Date(tmpDateForAction);
        timeAgo=in.readString();
    }
}
