/*
 * Serves route, direction, shape and stop data from a SQLite database packaged as an app asset.
 * One shared instance comes from getInstance. Each query method opens the readable database, walks
 * its cursor into a new list and closes the cursor. Any exception during a query ends it and
 * returns the rows collected so far, which may be an empty list.
 */
package stopdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class StopDatabase extends SQLiteAssetHelper {

    private static StopDatabase sInstance;
    public StopDatabase(Context context)
    {
        // The database version comes from an integer resource, and the forced upgrade makes a
        // higher version replace the stored copy with the packaged asset instead of going through
        // onUpgrade.
        super(context,"myttc_db", null, context.getResources().getInteger(2131361860));
        setForcedUpgrade();
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Synchronized lazy creation; only the context from the first call is used to build the
     * instance.
     */
    public static synchronized StopDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StopDatabase(context);
        }
        return sInstance;
    }

    /**
     * Maps one tbl_stop row onto a Stop; a row whose towards column is empty takes the Towards
     * argument instead.
     */
    private Stop readStop(Cursor c,String Towards)
    {
        Stop stop = new Stop();
        stop.setAgency("ttc");
        stop.setStop_code(c.getString(c.getColumnIndex("stop_code")));
        stop.setStop_id(c.getString(c.getColumnIndex("stop_id")));
        stop.setTowards(c.getString(c.getColumnIndex("towards")));
        stop.setStop_name(c.getString(c.getColumnIndex("title")));
        stop.setRoute(c.getString(c.getColumnIndex("route")));
        if("".equals(stop.getTowards()))
        {
            stop.setTowards(Towards);
        }
        // Coordinates are divided by a million, so a stored 43653226 becomes 43.653226 degrees.
        stop.setStop_lat(c.getDouble(c.getColumnIndex("lat"))/1e6);
        stop.setStop_lon(c.getDouble(c.getColumnIndex("lon"))/1e6);
        return stop;
    }

    public List getTowardsList( String Route)
    {
        List data = new ArrayList();
        try {
            SQLiteDatabase db = getReadableDatabase();
            // Distinct towards values for the route, sorted by towards.
            Cursor directionCursor = db.query(true, "tbl_direction", new String[]{"towards"}, "route=?", new String[]{Route},null,null,"towards",null);
            if (directionCursor.moveToFirst()) {
                do {
                    String towards = directionCursor.getString(directionCursor.getColumnIndex("towards"));
                    data.add(towards);
                } while (directionCursor.moveToNext());
            }
            directionCursor.close();
        }
        catch(Exception ignored){

        }
        return data;
    }

    public List getRouteShapes(String Route)
    {
        List data = new ArrayList();
        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor pathCursor = db.query("tbl_path", new String[]{"id"}, "route=?", new String[]{Route},null,null,null);
            if (pathCursor.moveToFirst()) {
                do {
                    String pathId = pathCursor.getString(pathCursor.getColumnIndex("id"));

                    // Runs one nested point query per path row, so each path becomes its own list
                    // of LatLng and the result is a list of point lists.
                    Cursor pointCursor = db.query("tbl_point", new String[]{"lat", "lon"}, "Path=?", new String[]{pathId},null,null,null);
                    List ltlnData = new ArrayList();
                    if (pointCursor.moveToFirst()) {
                        do {
                            // Point coordinates are used as stored, without the division by a
                            // million applied to stops in readStop.
                            LatLng ltln = new LatLng(
                                    pointCursor.getDouble(pointCursor.getColumnIndex("lat")),
                                    pointCursor.getDouble(pointCursor.getColumnIndex("lon"))
                            );
                            ltlnData.add(ltln);
                        }
                        while (pointCursor.moveToNext());
                    }
                    pointCursor.close();
                    data.add(ltlnData);

                } while (pathCursor.moveToNext());
            }
            pathCursor.close();
        }
        catch(Exception ignored){

        }
        return data;
    }

    public List getStopsForTowards(String Route, String Direction) {
        List data = new ArrayList();

        try {
            // 1. get reference to readable DB
            SQLiteDatabase db = getReadableDatabase();

            // 2. build query
            Cursor cursor = db.rawQuery("select * from tbl_stop where route = ? and (towards = ? or towards = '')", new String[]{Route, Direction});

            // 3. go over each row, build stop and add it to list
            if (cursor.moveToFirst()) {
                do {
                    // Rows with an empty towards also match the query, and readStop fills their
                    // direction in from Direction.
                    Stop stop = readStop(cursor,Direction);
                    // Each stop is wrapped with the CommonModel.Stop type marker.
                    data.add(new CommonModel(stop, CommonModel.Stop));

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch(Exception ignored){

        }
        return data;
    }

}
