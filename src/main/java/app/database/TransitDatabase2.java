/*
 * Keeps a city's transit agencies and routes in a local SQLite database and reads them back.
 * insertRoutes rebuilds both tables in one transaction via createTables, inserting every agency
 * first so its generated id can be bound as agency_id when bindRoute inserts the routes. Query
 * methods turn a comma-separated name list into bound arguments with splitNames and placeholders
 * and map rows with readAgency or readRoute. One shared helper comes from getInstance; failures go
 * to ErrorHandler and come back as false or null.
 */
package app.database;

import app.ui.util.ErrorHandler;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.mellavio.transitprediction.Database.Model.Agency;
import com.mellavio.transitprediction.Database.Model.City;
import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TransitDatabase2 extends SQLiteOpenHelper {
    /**
     * Created by the first getInstance call and then kept, together with the Context passed in
     * that call.
     */
    private static TransitDatabase2 instance;

    /**
     * Binds in the column order of the tbl_route insert compiled in insertRoutes, using
     * agency.getId() as agency_id, so the agency row must already exist. Both names are bound with
     * no fallback and must be non-null; the new row id goes back onto the route.
     */
    private void bindRoute(SQLiteStatement statement, Agency agency, Route route) {
        statement.bindString(1, route.getRoute_short_name());
        statement.bindString(2, route.getRoute_long_name());
        // A missing colour or branch is stored as an empty string because bindString cannot bind
        // null.
        statement.bindString(3, Objects.toString(route.getRoute_color(), ""));
        statement.bindString(4, Objects.toString(route.getRoute_text_color(), ""));
        statement.bindLong(5, route.getRoute_type());
        statement.bindLong(6, agency.getId());
        statement.bindString(7, Objects.toString(route.getRouteBranch(), ""));
        route.setId((int) statement.executeInsert());
        statement.clearBindings();
    }

    /**
     * Opens transitDB at version 1; with onCreate and onUpgrade empty, tables exist only after
     * createTables runs.
     */
    public TransitDatabase2(Context context) {
        super(context, "transitDB", null, 1);
    }

    /**
     * Splits a comma-separated list where single quotes keep commas and spaces, a doubled quote
     * inside quotes yields one quote, and other whitespace is dropped. 'A', B C,'it''s' gives A,
     * BC and it's. Null or empty input gives no names, '' gives one empty name, and A, gives A
     * plus an empty name.
     */
    private static String[] splitNames(String names) {
        List<String> values = new ArrayList<>();
        if (names == null) {
            return new String[0];
        }
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean pending = false;
        for (int i = 0; i < names.length(); i++) {
            char c = names.charAt(i);
            if (c == '\'') {
                if (quoted && i + 1 < names.length() && names.charAt(i + 1) == '\'') {
                    current.append(c);
                    i++;
                } else {
                    quoted = !quoted;
                    pending = true;
                }
            } else if (quoted) {
                current.append(c);
            } else if (c == ',') {
                values.add(current.toString());
                current.setLength(0);
                pending = false;
            } else if (!Character.isWhitespace(c)) {
                current.append(c);
                pending = true;
            }
        }
        if (pending || !values.isEmpty()) {
            values.add(current.toString());
        }
        return values.toArray(new String[0]);
    }

    /**
     * One ? per bound argument: 3 gives ?,?,? and 0 gives an empty string, so callers then query
     * in ().
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('?');
        }
        return sb.toString();
    }

    /**
     * Chooses the constructor by column count. Tables from createTables have 10 columns, so select
     * * rows take the last branch; 7- and 9-column rows get 0 and null for the absent fields. Only
     * a stored 1 reads as true, matching what insertRoutes writes.
     */
    private Agency readAgency(Cursor cursor) {
        boolean routeServiceAlert = false;
        if (cursor.getColumnCount() == 7) {
            return new Agency(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), 0, null);
        } else if (cursor.getColumnCount() == 9) {
            return new Agency(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7), cursor.getString(8));
        } else {
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            String friendlyName = cursor.getString(2);
            String color = cursor.getString(3);
            String textColor = cursor.getString(4);
            String title = cursor.getString(5);
            int datasource = cursor.getInt(6);
            int customTransitAlert = cursor.getInt(7);
            String twitterId = cursor.getString(8);
            if (cursor.getInt(9) == 1) {
                routeServiceAlert = true;
            }
            return new Agency(id, name, friendlyName, color, textColor, title, datasource, customTransitAlert, twitterId, routeServiceAlert);
        }
    }

    /**
     * Reads by column name, so the query must also return agencyName and datasource, which only
     * the join in getRoutes supplies.
     */
    private Route readRoute(Cursor cursor) {
        Route route = new Route();
        route.setId(cursor.getInt(cursor.getColumnIndex("id")));
        route.setRoute_short_name(cursor.getString(cursor.getColumnIndex("route_short_name")));
        route.setRouteBranch(cursor.getString(cursor.getColumnIndex("routeBranch")));
        route.setRoute_long_name(cursor.getString(cursor.getColumnIndex("route_long_name")));
        route.setRoute_color(cursor.getString(cursor.getColumnIndex("route_color")));
        route.setRoute_text_color(cursor.getString(cursor.getColumnIndex("route_text_color")));
        route.setRoute_type(cursor.getInt(cursor.getColumnIndex("route_type")));
        route.setAgency_id(cursor.getInt(cursor.getColumnIndex("agency_id")));
        route.setAgency(cursor.getString(cursor.getColumnIndex("agencyName")));
        route.setDatasource(cursor.getInt(cursor.getColumnIndex("datasource")));
        return route;
    }

    public static synchronized TransitDatabase2 getInstance(Context context) {
        if (instance == null) {
            instance = new TransitDatabase2(context);
        }
        return instance;
    }

    /**
     * Replaces every stored agency and route with the city's. createTables reports and swallows
     * its own errors, so this method carries on after a failed rebuild.
     */
    public boolean insertRoutes(City city) {
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            createTables(database);
            SQLiteStatement stmt = database.compileStatement("insert into tbl_agency (name,friendlyName,color,text_color,title,datasource,customTransitAlert,twitterId,routeServiceAlert) values (?,?,?,?,?,?,?,?,?);");
            for (Agency agency : city.getAgencies()) {
                stmt.bindString(1, agency.getName());
                stmt.bindString(2, agency.getFriendlyName());
                stmt.bindString(3, agency.getColor());
                stmt.bindString(4, agency.getTextColor());
                stmt.bindString(5, agency.getTitle());
                stmt.bindLong(6, agency.getDatasource());
                // Null or empty becomes an empty string on the agency object itself, because
                // bindString cannot take null; the other agency strings have no such fallback.
                if (agency.getTwitterId() == null || agency.getTwitterId().isEmpty()) {
                    agency.setTwitterId("");
                }
                stmt.bindLong(7, agency.getCustomTransitAlert());
                stmt.bindString(8, agency.getTwitterId());
                stmt.bindLong(9, agency.isRouteServiceAlert() ? 1 : 0);
                // Every agency gets its id in this first pass, before bindRoute reads it as
                // agency_id.
                agency.setId((int) stmt.executeInsert());
                stmt.clearBindings();
            }
            for (Agency agency : city.getAgencies()) {
                // Agencies without routes are skipped; for the others the previous statement is
                // closed and the route insert compiled again.
                if (agency.getRoutes() != null && !agency.getRoutes().isEmpty()) {
                    stmt.close();
                    stmt = database.compileStatement("insert into tbl_route (route_short_name , route_long_name , route_color , route_text_color , route_type , agency_id, routeBranch ) values (?,?,?,?,?,?,?)");
                    for (Route route : agency.getRoutes()) {
                        bindRoute(stmt, agency, route);
                    }
                }
            }
            stmt.close();
            // Reached only when every insert succeeded, so the endTransaction in finally commits.
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            ErrorHandler.reportException("TransitDB", e);
            return false;
        } finally {
            // On an exception the transaction ends unsuccessful, so the old tables come back.
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
        }
    }

    /**
     * Tables come only from createTables, so reads before the first insertRoutes fail on a missing
     * table and return null.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Drops and recreates both tables and indexes, discarding all rows. route_index covers
     * agency_id, the join column in getRoutes, and agency_index covers name; errors are reported
     * but not rethrown.
     */
    public void createTables(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE IF EXISTS tbl_agency;");
            db.execSQL("DROP TABLE IF EXISTS tbl_route;");
            db.execSQL(" create table tbl_agency (id INTEGER PRIMARY KEY, name TEXT, friendlyName TEXT,color TEXT,text_color TEXT, title TEXT, datasource INTEGER, customTransitAlert INTEGER, twitterId TEXT, routeServiceAlert INTEGER)");
            db.execSQL("create table tbl_route (id INTEGER PRIMARY KEY, route_short_name TEXT, route_long_name TEXT, route_color TEXT, route_text_color TEXT, route_type INTEGER, agency_id INTEGER, routeBranch TEXT)");
            db.execSQL("DROP INDEX IF EXISTS agency_index;");
            db.execSQL("DROP INDEX IF EXISTS route_index;");
            db.execSQL("create index agency_index on tbl_agency(name)");
            db.execSQL("create index route_index on tbl_route(agency_id,route_short_name)");
        } catch (Exception e) {
            ErrorHandler.reportException("TransitDB", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Exact match on name bound as an argument; only the first row is read, and null means no
     * match or a failed query.
     */
    public Agency findAgencyByName(String name) {
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor rawQuery = readableDatabase.rawQuery("select * from tbl_agency where name=?", new String[]{name});
            Agency agency = rawQuery.moveToFirst() ? readAgency(rawQuery) : null;
            rawQuery.close();
            return agency;
        } catch (Exception e) {
            ErrorHandler.reportException("TransitDB", e);
            return null;
        }
    }

    /**
     * Every agency in id order; an empty table gives an empty list, a failed query null.
     */
    public List getAllAgencies() {
        Cursor rawQuery;
        try {
            rawQuery = getReadableDatabase().rawQuery("select * from tbl_agency order by id", null);
            List arrayList = new ArrayList();
            if (rawQuery.moveToFirst()) {
                do {
                    arrayList.add(readAgency(rawQuery));
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            return arrayList;
        } catch (Exception e) {
            ErrorHandler.reportException("TransitDB", e);
            return null;
        }
    }

    public List getAgencies(String names) {
        Cursor rawQuery;
        try {
            String[] nameArgs = splitNames(names);
            // For names A,B this becomes in (?,?) with A and B bound, so names are passed as
            // values, not SQL text.
            rawQuery = getReadableDatabase().rawQuery("select * from tbl_agency where name in (" + placeholders(nameArgs.length) + ") order by id", nameArgs);
            List arrayList = new ArrayList();
            if (rawQuery.moveToFirst()) {
                do {
                    arrayList.add(readAgency(rawQuery));
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            return arrayList;
        } catch (Exception e) {
            ErrorHandler.reportException("TransitDB", e);
            return null;
        }
    }

    /**
     * Rows for agencies A, A, B give header A, route, route, header B, route, each header text
     * being that agency's title.
     */
    public List getRoutes(String names) {
        Cursor rawQuery;
        try {
            List arrayList = new ArrayList();
            String[] nameArgs = splitNames(names);
            rawQuery = getReadableDatabase().rawQuery("SELECT r.*, a.name AS agencyName, a.datasource FROM tbl_route AS r INNER JOIN tbl_agency AS a ON r.agency_id = a.id WHERE a.name in (" + placeholders(nameArgs.length) + ") order by id", nameArgs);
            String currentAgency = "";
            if (rawQuery.moveToFirst()) {
                do {
                    Route route = readRoute(rawQuery);
                    // A header item is added whenever the agency changes.
                    if (!currentAgency.equalsIgnoreCase(route.getAgency())) {
                        currentAgency = route.getAgency();
                        // A separate findAgencyByName query fetches the title; if it finds
                        // nothing, the resulting exception makes the whole method return null.
                        arrayList.add(new CommonModel(findAgencyByName(currentAgency).getTitle(), CommonModel.Header));
                    }
                    // The entry comes from a second readRoute of the same row, not the route
                    // checked above.
                    arrayList.add(new CommonModel(readRoute(rawQuery), CommonModel.Route));
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
            return arrayList;
        } catch (Exception e) {
            ErrorHandler.reportException("TransitDB", e);
            return null;
        }
    }
}
