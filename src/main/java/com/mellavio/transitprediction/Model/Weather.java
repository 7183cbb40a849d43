/*
 * Holds current weather for one place: whole-degree temperatures, wind direction and speed, a city
 * name, coordinates and a condition string. It also holds three values kept only in memory: a
 * whichTemperature string, the transit city and an icon Drawable. Some accessors convert on read:
 * getTemp and getWindSpeed return their ints as text, and getFahrenheit derives a value from the
 * single temp field.
 */
package com.mellavio.transitprediction.Model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;

public class Weather {
 /**
  * Only fields marked @Expose take part in the Gson mapping; whichTemperature, transitCity and icon
  * are set locally.
  */
 @Expose
 private int tempMax;
 @Expose
 private int tempMin;
 @Expose
 private int temp;
 @Expose
 private double windDegree;
 @Expose
 private int windSpeed;
 @Expose
 private String cityName;
 @Expose
 private double lat;
 @Expose
 private double lon;
 @Expose
 private String weatherCondition;

 private String whichTemperature;
 private String transitCity;
 private Drawable icon;



    /**
     * Returns temp unchanged. getFahrenheit converts from this same field.
     */
    public int getCelsius() {
        return temp;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Uses integer arithmetic, so temp*9 is divided by 5 with truncation toward zero before 32 is
     * added. Example: temp 21 gives 189/5 = 37, then 69, where the exact value is 69.8. Temp -3
     * gives -27/5 = -5, then 27, where the exact value is 26.6.
     */
    public int getFahrenheit() {
        return temp * 9 / 5 + 32;
    }

    public Drawable getIcon() {
        return icon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    /**
     * Returns the int as text, for example 21 becomes "21". getCelsius returns the same value as a
     * number.
     */
    public String getTemp() {
        return String.valueOf(temp);
    }

    public int getTempMax() {
        return tempMax;
    }

    public int getTempMin() {
        return tempMin;
    }

    public String getTransitCity() {
        return transitCity;
    }

    public String getWeatherCondition() {
        return weatherCondition;
    }

    public String getWhichTemperature() {
        return whichTemperature;
    }

    public double getWindDegree() {
        return windDegree;
    }

    /**
     * Returns the int speed as text, for example 12 becomes "12", while setWindSpeed still takes
     * an int.
     */
    public String getWindSpeed() {
        return String.valueOf(windSpeed);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setTempMax(int tempMax) {
        this.tempMax = tempMax;
    }

    public void setTempMin(int tempMin) {
        this.tempMin = tempMin;
    }

    public void setTransitCity(String transitCity) {
        this.transitCity = transitCity;
    }

    public void setWeatherCondition(String weatherCondition) {
        this.weatherCondition = weatherCondition;
    }

    public void setWhichTemperature(String whichTemperature) {
        this.whichTemperature = whichTemperature;
    }

    public void setWindDegree(double windDegree) {
        this.windDegree = windDegree;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }
}
