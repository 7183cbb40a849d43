/*
 * Carries the stop list and the path points for a route. Gson reads the JSON keys "stops" and
 * "path" into stops and shapes.
 */
package com.mellavio.transitprediction.Database.Model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StopAndPath {


    @SerializedName("stops")
    private List<Stop> stops;
    @SerializedName("path")
    private List<Shape> shapes;

    private List<CommonModel> stopsCommon ;

    private List<List<Shape>> ttc_shapes ;

    public List<Shape> getShapes() {
        return shapes;
    }

    public List<Stop> getStops() {
        return stops;
    }

    public List<CommonModel> getStopsCommon() {
        return stopsCommon;
    }

    public List<List<Shape>> getTtc_shapes() {
        return ttc_shapes;
    }



    public void setShapes(List<Shape> shapes) {
        this.shapes = shapes;
    }

    public void setStops(List<Stop> stops) {
        this.stops = stops;
    }

    public void setStopsCommon(List<CommonModel> stopsCommon) {
        this.stopsCommon = stopsCommon;
    }

    public void setTtc_shapes(List<List<Shape>> ttc_shapes) {
        this.ttc_shapes = ttc_shapes;
    }
}
