/*
 * Holds one tweet: its text, a creation Date, a timeAgo string, the user name and a profile image
 * URL. timeAgo is stored apart from createdAt and nothing here derives one from the other, so code
 * that sets createdAt must also set timeAgo if the two are to agree.
 */
package com.mellavio.transitprediction.Model;

import java.util.Date;

public class Tweet {
    String text;
    Date createdAt;
    String timeAgo;
    String profileImageUrl;
    String userName;

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getText() {
        return text;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
