/*
 * Holds a token string with an exipryDate Date, through plain accessors that check neither value.
 */
package com.mellavio.transitprediction.Model;

import java.util.Date;

public class RegisterResponse {

    Date exipryDate;
    String token;

    public Date getExipryDate() {
        return exipryDate;
    }

    public String getToken() {
        return token;
    }

    public void setExipryDate(Date exipryDate) {
        this.exipryDate = exipryDate;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
