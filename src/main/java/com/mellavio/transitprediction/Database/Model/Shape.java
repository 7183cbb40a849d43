/*
 * Holds one point of a route path: latitude, longitude, a distance travelled along the path, its
 * place in the point order and a direction id. StopAndPath keeps lists of these. Nothing here
 * sorts or checks the points; the sequence value alone carries their order.
 */
package com.mellavio.transitprediction.Database.Model;

public class  Shape {

    private int id;
    private double shape_pt_lat;
    private double shape_pt_lon;
    private double shape_dist_traveled;
    private int shape_pt_sequence;
    private int direction_id;

    /**
     * Leaves all six fields at zero until the setters run. The other constructor takes its values
     * in the same order as the fields are declared.
     */
    public Shape() {
    }

    public Shape(int id, double shape_pt_lat, double shape_pt_lon, double shape_dist_traveled, int shape_pt_sequence, int direction_id) {
        this.id = id;
        this.shape_pt_lat = shape_pt_lat;
        this.shape_pt_lon = shape_pt_lon;
        this.shape_dist_traveled = shape_dist_traveled;
        this.shape_pt_sequence = shape_pt_sequence;
        this.direction_id = direction_id;
    }

    public int getDirection_id() {
        return direction_id;
    }

    public int getId() {
        return id;
    }

    public double getShape_dist_traveled() {
        return shape_dist_traveled;
    }

    public double getShape_pt_lat() {
        return shape_pt_lat;
    }

    public double getShape_pt_lon() {
        return shape_pt_lon;
    }

    public int getShape_pt_sequence() {
        return shape_pt_sequence;
    }

    public void setDirection_id(int direction_id) {
        this.direction_id = direction_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShape_dist_traveled(double shape_dist_traveled) {
        this.shape_dist_traveled = shape_dist_traveled;
    }

    public void setShape_pt_lat(double shape_pt_lat) {
        this.shape_pt_lat = shape_pt_lat;
    }

    public void setShape_pt_lon(double shape_pt_lon) {
        this.shape_pt_lon = shape_pt_lon;
    }

    public void setShape_pt_sequence(int shape_pt_sequence) {
        this.shape_pt_sequence = shape_pt_sequence;
    }

}
