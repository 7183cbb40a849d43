/*
 * Keeps a transit app's saved data in a local SQLite database behind the TransitDataSource
 * interface: favorite stops, favorite and recently used routes, scheduled-arrival stops and saved
 * addresses. getInstance hands out one shared instance. onCreate builds nothing, so tables come
 * from reset, or are created on demand by saveRoute, getSavedRoutes, getSavedAddresses and
 * getScheduledArrivals; onUpgrade adds columns to older layouts. Add methods append rows with
 * sort_order one past the current maximum, the save...Order methods renumber rows from 1 in the
 * order of a caller's list, and the read methods wrap rows in CommonModel entries. Most methods
 * report exceptions through ErrorHandler and return false or null instead of throwing.
 */
package app.database;

import app.ui.util.ErrorHandler;

import transitdata.TransitDataSource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mellavio.transitprediction.Database.Model.CommonModel;
import com.mellavio.transitprediction.Database.Model.Route;
import com.mellavio.transitprediction.Database.Model.Stop;
import com.mellavio.transitprediction.Model.SavedAddress;

import java.util.ArrayList;
import java.util.List;

import resources.StringResources;

public class TransitDatabase extends SQLiteOpenHelper implements TransitDataSource {
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static TransitDatabase instance;

    /**
     * Synchronized so that concurrent first calls create only one instance. The context and name
     * are used only on that first call; later calls return the existing instance even if they pass
     * a different name.
     */
    public static synchronized TransitDataSource getInstance(Context context, String name) {
        if (instance == null) {
            instance = new TransitDatabase(context, name);
        }
        return instance;
    }

    /**
     * Schema version 5 is the target of onUpgrade: a file stored at versions 1 to 4 is migrated
     * when opened. Raising this number needs a matching new case in onUpgrade.
     */
    public TransitDatabase(Context context, String name) {
        super(context, name, null, 5);
    }

    /**
     * This is left empty because tables are created through reset instead.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Each case raises the schema by one version, starting from the stored one. For example,
     * oldVersion 2 runs addFancyTowardsColumn, addRouteBranchColumn and addColorColumns. A version
     * with no case, such as 0, runs no step.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases fall through so that every later migration runs as well
        switch (oldVersion) {
            case 1:
                addRouteColumns(db);
            case 2:
                addFancyTowardsColumn(db);
            case 3:
                addRouteBranchColumn(db);
            case 4:
                addColorColumns(db);
                break;
        }
    }

    /**
     * Step from version 1: adds the two color columns to both stop tables and gives existing rows
     * fixed default colors, so rows read back by readFavoriteStop have non-null colors.
     */
    private void addRouteColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE favorites ADD routeColor TEXT");
        db.execSQL("ALTER TABLE favorites ADD routeTextColor TEXT");
        db.execSQL("UPDATE favorites SET routeColor = '666666', routeTextColor = 'FFFFFF'");
        db.execSQL("ALTER TABLE recent_stops ADD routeColor TEXT");
        db.execSQL("ALTER TABLE recent_stops ADD routeTextColor TEXT");
        db.execSQL("UPDATE recent_stops SET routeColor = '666666', routeTextColor = 'FFFFFF'");
    }

    /**
     * Step from version 2: existing rows get '' rather than NULL in the new fancyTowards column.
     */
    private void addFancyTowardsColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE favorites ADD fancyTowards TEXT");
        db.execSQL("UPDATE favorites SET fancyTowards = ''");
        db.execSQL("ALTER TABLE recent_stops ADD fancyTowards TEXT");
        db.execSQL("UPDATE recent_stops SET fancyTowards = ''");
    }

    /**
     * Step from version 3: existing rows reuse their own identifier as the branch, route for the
     * stop tables and tag for the route tables, so lookups by routeBranch find the old rows.
     */
    private void addRouteBranchColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE favorites ADD routeBranch TEXT");
        db.execSQL("UPDATE favorites SET routeBranch = route");
        db.execSQL("ALTER TABLE recent_stops ADD routeBranch TEXT");
        db.execSQL("UPDATE recent_stops SET routeBranch = route");
        db.execSQL("ALTER TABLE scheduled_arrival ADD routeBranch TEXT");
        db.execSQL("UPDATE scheduled_arrival SET routeBranch = route");

        db.execSQL("ALTER TABLE routes ADD routeBranch TEXT");
        db.execSQL("UPDATE routes SET routeBranch = tag");
        db.execSQL("ALTER TABLE recent_routes ADD routeBranch TEXT");
        db.execSQL("UPDATE recent_routes SET routeBranch = tag");
    }

    /**
     * Step from version 4: only scheduled_arrival gains color columns, filled with the same
     * defaults as the version 1 step.
     */
    private void addColorColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE scheduled_arrival ADD color TEXT");
        db.execSQL("ALTER TABLE scheduled_arrival ADD opposite_color TEXT");
        db.execSQL("UPDATE scheduled_arrival SET color = '666666', opposite_color = 'FFFFFF'");
    }

@Override
public boolean addFavorite(Stop stop) {
    try {
        // On an empty table max() yields one row holding NULL, which getInt reads as 0, so the
        // first favorite gets sort_order 1.
        Cursor cursor = getReadableDatabase().rawQuery("select max(sort_order) from favorites", null);
        cursor.moveToNext();
        int dbIndex = cursor.getInt(0);
        cursor.close();
        int sortOrder = dbIndex + 1;
        // Android rejects null bind arguments in rawQuery, so a null stop code would make the
        // insert throw. Storing '' keeps the row insertable and matches what removeFavorite
        // compares against.
        if (stop.getStop_code() == null) {
            stop.setStop_code("");
        }
        // Column tag receives the stop id and stopid receives the stop code; readFavoriteStop
        // reverses this mapping. String.valueOf stores a null color or fancyTowards as the text
        // "null" rather than SQL NULL.
        Cursor insert = getWritableDatabase().rawQuery("insert into favorites (tag,title,lat,lon,stopid,towards,route,sort_order,agency,mode,source, routeCOlor, routetextColor,fancyTowards,routeBranch) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new String[]{stop.getStop_id(), stop.getStop_name(), String.valueOf(stop.getStop_lat()), String.valueOf(stop.getStop_lon()), stop.getStop_code(), stop.getTowards(), stop.getRoute(), "" + sortOrder, stop.getAgency(), String.valueOf(stop.getRouteType()), String.valueOf(stop.getDataSource()), String.valueOf(stop.getRoute_color()), String.valueOf(stop.getRoute_text_color()), String.valueOf(stop.getFancyTowards()), stop.getRouteBranch()});
        // A statement run through rawQuery executes only when the cursor is stepped, so without
        // this call no row would be written.
        insert.moveToNext();
        insert.close();
        return true;
    } catch (Exception e) {
        // The exception is reported under the "AppDB" tag and the caller sees false, never an
        // exception.
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}

@Override
public boolean addScheduledArrival(Stop stop) {
    try {
        // As in addFavorite, an empty table gives max() = NULL, read as 0, so numbering starts at
        // 1.
        Cursor cursor = getReadableDatabase().rawQuery("select max(sort_order) from scheduled_arrival", null);
        cursor.moveToNext();
        int dbIndex = cursor.getInt(0);
        cursor.close();
        int sortOrder = dbIndex + 1;
        // Null towards and stop code are stored as '' because null bind arguments would make the
        // insert throw.
        if (stop.getTowards() == null) {
            stop.setTowards("");
        }
        if (stop.getStop_code() == null) {
            stop.setStop_code("");
        }
        // The colors are bound as they are, not through String.valueOf as in addFavorite, so they
        // are stored under color and opposite_color exactly as the stop holds them.
        Cursor insert = getWritableDatabase().rawQuery("insert into scheduled_arrival (tag,title,lat,lon,stopid,towards,route,sort_order,agency,mode,source,routeBranch,color, opposite_color) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new String[]{stop.getStop_id(), stop.getTitle(), String.valueOf(stop.getStop_lat()), String.valueOf(stop.getStop_lon()), stop.getStop_code(), stop.getTowards(), stop.getRoute(), "" + sortOrder, stop.getAgency(), String.valueOf(stop.getRouteType()), String.valueOf(stop.getDataSource()), stop.getRouteBranch(), stop.getRoute_color(), stop.getRoute_text_color()});
        insert.moveToNext();
        insert.close();
        return true;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}

@Override
public boolean saveRoute(Route route, boolean recent) {
    try {
        // The table name is chosen by the recent flag and concatenated into the SQL, because a
        // table name cannot be a bound parameter.
        String table = "routes";
        if (recent) {
            table = "recent_routes";
            // recent_routes may not exist yet, because reset is not guaranteed to have run
            // first. The schema must match the one in reset.
            getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS recent_routes (id INTEGER PRIMARY KEY, tag TEXT, title TEXT, color TEXT, opposite_color TEXT, agency TEXT,mode INTEGER, source INTEGER,sort_order INTEGER, routeBranch TEXT)");
        }
        // A route counts as already saved when a row with the same agency and tag exists in the
        // chosen table.
        Cursor rawQuery = getReadableDatabase().rawQuery("select count(*) from " + table + " where agency=? and tag=?", new String[]{route.getAgency(), route.getTag()});
        rawQuery.moveToNext();
        int numberOfRows = rawQuery.getInt(0);
        rawQuery.close();
        // A duplicate returns false without inserting, so the existing row keeps its sort_order.
        if (numberOfRows != 0) {
            return false;
        }
        Cursor maxQuery;
        if (!recent) {
            maxQuery = getReadableDatabase().rawQuery("select max(sort_order) from routes", null);
        } else {
            maxQuery = getReadableDatabase().rawQuery("select max(sort_order) from recent_routes", null);
        }
        maxQuery.moveToNext();
        int dbIndex = maxQuery.getInt(0);
        maxQuery.close();
        // The new row is placed last: for example, with sort_orders 1 to 3 present it gets 4. On
        // an empty table max() reads as 0, giving 1.
        Cursor query = getWritableDatabase().rawQuery("insert into " + table + " (tag,title,color,opposite_color,agency,mode,source,sort_order,routeBranch) values (?,?,?,?,?,?,?,?,?)", new String[]{route.getTag(), route.getTitle(), route.getColor(), route.getTextColor(), route.getAgency(), String.valueOf(route.getRoute_type()), String.valueOf(route.getDatasource()), String.valueOf(dbIndex + 1), route.getRouteBranch()});
        // The insert runs only once the cursor is stepped.
        query.moveToNext();
        query.close();
        return true;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}

@Override
public boolean removeRoute(int id) {
    try {
        // The int id is concatenated directly. The method returns true even when no row has that
        // id.
        Cursor rawQuery = getWritableDatabase().rawQuery("delete from routes where id=" + id, null);
        rawQuery.moveToNext();
        rawQuery.close();
        return true;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}

@Override
public boolean removeStop(int id) {
    try {
        // Deletes a favorite stop by its row id. It succeeds with true even if nothing matched.
        Cursor rawQuery = getWritableDatabase().rawQuery("delete from favorites where id=" + id, null);
        rawQuery.moveToNext();
        rawQuery.close();
        return true;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}

@Override
public boolean removeScheduledStop(int id) {
    try {
        // Deletes one scheduled arrival by row id, unlike removeScheduledArrival, which matches on
        // stop fields.
        Cursor rawQuery = getWritableDatabase().rawQuery("delete from scheduled_arrival where id=" + id, null);
        rawQuery.moveToNext();
        rawQuery.close();
        return true;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}

@Override
public boolean removeFavorite(Stop stop) {
    try {
        // All three of stopid, tag and agency must match. A null stop code is matched as the empty
        // string that addFavorite stored.
        Cursor rawQuery = getWritableDatabase().rawQuery("delete from favorites where stopid=? and tag=? and agency=?", new String[]{stop.getStop_code() == null ? "" : stop.getStop_code(), stop.getStop_id(), stop.getAgency()});
        rawQuery.moveToNext();
        rawQuery.close();
        return true;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}

@Override
public boolean removeScheduledArrival(Stop stop) {
    try {
        // Every row matching all four of stop code, route, stop id and agency is deleted, so
        // duplicates saved for the same stop and route go together.
        Cursor rawQuery = getWritableDatabase().rawQuery("delete from scheduled_arrival where stopid=? and route=? and tag=? and agency=?", new String[]{stop.getStop_code(), stop.getRoute(), stop.getStop_id(), stop.getAgency()});
        rawQuery.moveToNext();
        rawQuery.close();
        return true;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}

@Override
public boolean isFavorite(Route route) {
    boolean exists = false;
    try {
        // The tag column is compared with the route's short name, the field readRoute fills from
        // tag.
        Cursor rawQuery = getReadableDatabase().rawQuery("select id from routes where agency=? and tag=?", new String[]{route.getAgency(), route.getRoute_short_name()});
        // getCount executes the query; any matching row makes the route a favorite.
        if (rawQuery.getCount() > 0) {
            exists = true;
        }
        rawQuery.close();
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
    }
    // Any error leaves exists false, so a failed lookup reads as "not a favorite".
    return exists;
}

@Override
public boolean removeFavorite(Route route) {
    try {
        // Uses the same agency and tag key as isFavorite(Route) and removes every route row
        // matching it.
        Cursor rawQuery = getWritableDatabase().rawQuery("delete from routes where agency=? and tag=?", new String[]{route.getAgency(), route.getRoute_short_name()});
        rawQuery.moveToNext();
        rawQuery.close();
        return true;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}

@Override
public boolean addSavedAddress(String address, double lat, double lon, int type) {
    try {
        // The address is bound, while the int type is concatenated. An existing row with the same
        // address and type counts as a duplicate.
        Cursor cursor = getReadableDatabase().rawQuery("select count(*) from saved_address where address=? and type=" + type, new String[]{address});
        cursor.moveToNext();
        int count = cursor.getInt(0);
        cursor.close();
        // A duplicate returns false and leaves the older row, and its id-based position,
        // unchanged.
        if (count > 0) {
            return false;
        }
        Cursor insert = getWritableDatabase().rawQuery("insert into saved_address (type,address,lat,lon) values (?,?,?,?)", new String[]{String.valueOf(type), address, String.valueOf(lat), String.valueOf(lon)});
        insert.moveToNext();
        insert.close();
        // Only recent searches are capped, at the 20 highest ids of that type. For example, after
        // the 21st recent search is inserted, the one with the lowest id is deleted. Other address
        // types grow without a cap.
        if (type == CommonModel.Recent_Search) {
            getWritableDatabase().execSQL("DELETE FROM saved_address WHERE type = " + type + " and id NOT IN ( SELECT id FROM saved_address where type = " + type + "  ORDER BY id DESC LIMIT 20)");
        }
        return true;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}

@Override
public void reset() {
    try {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Drops all six tables, which erases every saved item, before recreating them empty.
        for (String table : new String[]{"favorites", "recent_stops", "routes", "recent_routes", "saved_address", "scheduled_arrival"}) {
            writableDatabase.execSQL("DROP TABLE IF EXISTS " + table);
        }
        // These layouts must stay in step with what onUpgrade produces and with the CREATE
        // statements repeated in saveRoute, getSavedRoutes, getSavedAddresses and
        // getScheduledArrivals.
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS favorites (id INTEGER PRIMARY KEY, tag TEXT, title TEXT, lat TEXT, lon TEXT,stopid TEXT,towards TEXT, route TEXT, sort_order INTEGER, agency TEXT,mode INTEGER, source INTEGER, routeColor TEXT, routeTextColor TEXT, fancyTowards TEXT, routeBranch TEXT)");
        // recent_stops has no sort_order column, unlike the other stop tables.
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS recent_stops (id INTEGER PRIMARY KEY, tag TEXT, title TEXT, lat TEXT, lon TEXT, stopid TEXT,towards TEXT, route TEXT, agency TEXT,mode INTEGER, source INTEGER, routeColor TEXT, routeTextColor TEXT, fancyTowards TEXT, routeBranch TEXT)");
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS routes (id INTEGER PRIMARY KEY, tag TEXT, title TEXT, color TEXT, opposite_color TEXT, agency TEXT,mode INTEGER, source INTEGER,sort_order INTEGER, routeBranch TEXT)");
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS recent_routes (id INTEGER PRIMARY KEY, tag TEXT, title TEXT, color TEXT, opposite_color TEXT, agency TEXT,mode INTEGER, source INTEGER,sort_order INTEGER, routeBranch TEXT)");
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS saved_address (id INTEGER PRIMARY KEY, type INTEGER, address TEXT, lat TEXT, lon TEXT)");
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS scheduled_arrival (id INTEGER PRIMARY KEY, tag TEXT, title TEXT, lat TEXT, lon TEXT,stopid TEXT,towards TEXT, route TEXT, sort_order INTEGER, agency TEXT,mode INTEGER, source INTEGER, routeBranch TEXT, color TEXT, opposite_color TEXT)");
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
    }
}

@Override
public boolean isFavorite(Stop stop) {
    try {
        Cursor cursor = null;
        // Without a stop code, null or empty, the stop is matched on tag, which holds the stop id;
        // otherwise it is matched on stopid, which holds the code. Agency is always part of the
        // match.
        if (stop.getStop_code() == null || stop.getStop_code().isEmpty()) {
            cursor = getReadableDatabase().rawQuery("select id from favorites where tag=? and agency=?", new String[]{stop.getStop_id(), stop.getAgency()});
        } else {
            cursor = getReadableDatabase().rawQuery("select id from favorites where stopid=? and agency=?", new String[]{stop.getStop_code(), stop.getAgency()});
        }
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}

@Override
public boolean isScheduledArrival(Stop stop) {
    try {
        Cursor cursor = null;
        // Only a null stop code selects the tag lookup. An empty code takes the stopid branch and
        // so matches rows that addScheduledArrival stored with ''.
        if (stop.getStop_code() == null) {
            cursor = getReadableDatabase().rawQuery("select id from scheduled_arrival where tag=? and route=? and agency=?", new String[]{stop.getStop_id(), stop.getRoute(), stop.getAgency()});
        } else {
            cursor = getReadableDatabase().rawQuery("select id from scheduled_arrival where stopid=? and route=? and agency=?", new String[]{stop.getStop_code(), stop.getRoute(), stop.getAgency()});
        }
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}

@Override
public List getSavedAddresses(int savedAddressType, int commonModelType) {
    try {
        List list = new ArrayList<>();
        // Returns at most the 20 newest entries of the type, newest first by id. The type is
        // concatenated as an int.
        Cursor rawQuery = getReadableDatabase().rawQuery("select * from saved_address where type = " + savedAddressType + " order by id desc LIMIT 20", null);
        if (rawQuery.moveToFirst()) {
            do {
                // Columns are read by position: 0 id, 2 address, 3 lat, 4 lon, following the
                // saved_address layout from reset. The lat and lon text is read as doubles, and
                // the type comes from the argument, not column 1.
                list.add(new CommonModel(new SavedAddress(rawQuery.getInt(0), savedAddressType, rawQuery.getString(2), rawQuery.getDouble(3), rawQuery.getDouble(4)), commonModelType));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    } catch (Exception e) {
        // A failure such as a missing table leads to creating the table and its type index. This
        // call still returns null, but a later call can then succeed.
        ErrorHandler.reportException("AppDB", e);
        try {
            getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS saved_address (id INTEGER PRIMARY KEY, type INTEGER, address TEXT, lat TEXT, lon TEXT)");
            // Without IF NOT EXISTS this throws when the index already exists; that is caught just
            // below and only reported.
            getWritableDatabase().execSQL("create index saved_address_type on saved_address(type)");
        } catch (Exception e3) {
            ErrorHandler.reportException("AppDB", e3);
        }
        return null;
    }
}

@Override
public List getSavedRoutes(String agency) {
    SQLiteDatabase writableDatabase = getWritableDatabase();
    try {
        // Makes sure recent_routes exists, because this can be called before reset or before any
        // recent route is saved.
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS recent_routes (id INTEGER PRIMARY KEY, tag TEXT, title TEXT, color TEXT, opposite_color TEXT, agency TEXT,mode INTEGER, source INTEGER,sort_order INTEGER, routeBranch TEXT)");
        List list = new ArrayList<>();
        String sql = "select * from recent_routes ORDER BY sort_order DESC";
        Cursor rawQuery = writableDatabase.rawQuery(sql, null);
        // Keeps only the 4 rows with the highest sort_order. For example, with sort_orders 1 to 6
        // the rows at 1 and 2 are deleted.
        if (rawQuery.getCount() > 4) {
            writableDatabase.execSQL("DELETE FROM recent_routes WHERE id NOT IN ( SELECT id FROM recent_routes ORDER BY sort_order DESC LIMIT 4)");
        }
        rawQuery.close();
        // The query is run again so that the list reflects the trimmed table.
        Cursor query = writableDatabase.rawQuery(sql, null);
        if (query.getCount() > 0) {
            query.moveToFirst();
            do {
                Route route = readRoute(query);
                // Marks each route as coming from the recent list rather than the favorites table.
                route.setIs_recent(true);
                list.add(new CommonModel(route, CommonModel.Route));
            } while (query.moveToNext());
            query.close();
        }
        return list;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return null;
    }
}

public List getRoutes(String agency) {
    Route route;
    try {
        List list = new ArrayList<>();
        // An empty routes table makes moveToFirst false, and an empty list is returned.
        Cursor rawQuery = getReadableDatabase().rawQuery("select * from routes", null);
        if (rawQuery.moveToFirst()) {
            // A routes table with 8 columns predates the sort_order column
            if (rawQuery.getColumnCount() == 8) {
                // Migrates the old layout in place, giving every row sort_order 0.
                getWritableDatabase().execSQL("ALTER TABLE routes ADD COLUMN sort_order INTEGER");
                getWritableDatabase().execSQL("UPDATE routes set sort_order = 0");
            }
            // The column count comes from the cursor opened before the ALTER, so it is still 8
            // here. On the call that migrates, rows are read from that cursor in table order;
            // later calls see the new column and take the ordered query below.
            if (rawQuery.getColumnCount() == 8) {
                do {
                    route = readRoute(rawQuery);
                    list.add(new CommonModel(route, CommonModel.Route));
                } while (rawQuery.moveToNext());
            } else {
                rawQuery = getReadableDatabase().rawQuery("select * from routes order by sort_order", null);
                rawQuery.moveToFirst();
                do {
                    route = readRoute(rawQuery);
                    list.add(new CommonModel(route, CommonModel.Route));
                } while (rawQuery.moveToNext());
            }
        }
        rawQuery.close();
        return list;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return null;
    }
}

/**
 * Columns are looked up by name, so their position in the table does not matter. tag becomes the
 * short name, title the long name, and color and opposite_color the route colors.
 */
private Route readRoute(Cursor cursor) {
    Route route = new Route();
    route.setId(cursor.getInt(cursor.getColumnIndex("id")));
    route.setRoute_short_name(cursor.getString(cursor.getColumnIndex("tag")));
    route.setRouteBranch(cursor.getString(cursor.getColumnIndex("routeBranch")));
    route.setRoute_long_name(cursor.getString(cursor.getColumnIndex("title")));
    route.setRoute_color(cursor.getString(cursor.getColumnIndex("color")));
    route.setRoute_text_color(cursor.getString(cursor.getColumnIndex("opposite_color")));
    route.setAgency(cursor.getString(cursor.getColumnIndex("agency")));
    route.setRoute_type(cursor.getInt(cursor.getColumnIndex("mode")));
    route.setSort_order(cursor.getInt(cursor.getColumnIndex("sort_order")));
    route.setDatasource(cursor.getInt(cursor.getColumnIndex("source")));
    return route;
}

public List getScheduledArrivals(Context context) {
    try {
        List list = new ArrayList<>();
        // Rows are returned in their stored sort_order, the order saveScheduledOrder writes.
        Cursor rawQuery = getReadableDatabase().rawQuery("select * from scheduled_arrival  order by sort_order", null);
        if (rawQuery.moveToFirst()) {
            do {
                list.add(new CommonModel(readScheduledStop(rawQuery), CommonModel.Saved_ScheduledArrival));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        // The header goes in only when there are rows, so an empty table gives an empty list with
        // no header.
        if (!list.isEmpty()) {
            list.add(0, new CommonModel(context.getString(StringResources.scheduledArrivalsHeader), CommonModel.Header));
        }
        return list;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        // On failure, for example when the table is missing, it is created so that a later call
        // can succeed. This call returns null either way.
        try {
            getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS scheduled_arrival (id INTEGER PRIMARY KEY, tag TEXT, title TEXT, lat TEXT, lon TEXT,stopid TEXT,towards TEXT, route TEXT, sort_order INTEGER, agency TEXT,mode INTEGER, source INTEGER, routeBranch TEXT, color TEXT, opposite_color TEXT)");
            return null;
        } catch (Exception e3) {
            ErrorHandler.reportException("AppDB", e3);
            return null;
        }
    }
}

/**
 * Reads scheduled-arrival colors from color and opposite_color. towards and fancyTowards are not
 * read back for these rows.
 */
private Stop readScheduledStop(Cursor cursor) {
    Stop stop = new Stop();
    stop.setId(cursor.getInt(cursor.getColumnIndex("id")));
    stop.setStop_name(cursor.getString(cursor.getColumnIndex("title")));
    stop.setRoute(cursor.getString(cursor.getColumnIndex("route")));
    stop.setRouteBranch(cursor.getString(cursor.getColumnIndex("routeBranch")));
    stop.setStop_id(cursor.getString(cursor.getColumnIndex("tag")));
    stop.setStop_code(cursor.getString(cursor.getColumnIndex("stopid")));
    stop.setStop_lat(cursor.getDouble(cursor.getColumnIndex("lat")));
    stop.setStop_lon(cursor.getDouble(cursor.getColumnIndex("lon")));
    stop.setAgency(cursor.getString(cursor.getColumnIndex("agency")));
    stop.setSort_order(cursor.getInt(cursor.getColumnIndex("sort_order")));
    stop.setDataSource(cursor.getInt(cursor.getColumnIndex("source")));
    stop.setRouteType(cursor.getInt(cursor.getColumnIndex("mode")));
    stop.setRoute_color(cursor.getString(cursor.getColumnIndex("color")));
    stop.setRoute_text_color(cursor.getString(cursor.getColumnIndex("opposite_color")));
    return stop;
}

/**
 * Reads favorite colors from routeColor and routeTextColor, the favorites table's names for them.
 */
private Stop readFavoriteStop(Cursor cursor) {
    Stop stop = new Stop();
    stop.setId(cursor.getInt(cursor.getColumnIndex("id")));
    stop.setRoute(cursor.getString(cursor.getColumnIndex("route")));
    stop.setRouteBranch(cursor.getString(cursor.getColumnIndex("routeBranch")));
    stop.setStop_lat(cursor.getDouble(cursor.getColumnIndex("lat")));
    stop.setStop_lon(cursor.getDouble(cursor.getColumnIndex("lon")));
    stop.setStop_id(cursor.getString(cursor.getColumnIndex("tag")));
    stop.setStop_code(cursor.getString(cursor.getColumnIndex("stopid")));
    stop.setStop_name(cursor.getString(cursor.getColumnIndex("title")));
    stop.setTowards(cursor.getString(cursor.getColumnIndex("towards")));
    stop.setFancyTowards(cursor.getString(cursor.getColumnIndex("fancyTowards")));
    stop.setAgency(cursor.getString(cursor.getColumnIndex("agency")));
    stop.setSort_order(cursor.getInt(cursor.getColumnIndex("sort_order")));
    stop.setDataSource(cursor.getInt(cursor.getColumnIndex("source")));
    stop.setRouteType(cursor.getInt(cursor.getColumnIndex("mode")));
    stop.setRoute_color(cursor.getString(cursor.getColumnIndex("routeColor")));
    stop.setRoute_text_color(cursor.getString(cursor.getColumnIndex("routeTextColor")));
    // The favorites table has no agency color columns, so the agency colors copy the route colors.
    stop.setAgency_color(stop.getRoute_color());
    stop.setAgency_text_color(stop.getRoute_text_color());
    return stop;
}

/**
 * Builds the combined saved-items list: favorites framed by a header and a footer, then a routes
 * header and the routes, then the scheduled arrivals with their own header. For example, two
 * favorites, one route and no scheduled arrivals give Header, Favorite, Favorite, Footer, Header,
 * Route.
 */
@Override
public List getSavedItems(String agency, Context context) {
    try {
        List list = new ArrayList<>();
        Cursor rawQuery = getReadableDatabase().rawQuery("select * from favorites order by sort_order", null);
        if (rawQuery.moveToFirst()) {
            do {
                list.add(new CommonModel(readFavoriteStop(rawQuery), CommonModel.Favorite));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        if (!list.isEmpty()) {
            list.add(0, new CommonModel(context.getString(StringResources.favoritesHeader), CommonModel.Header));
            // The footer is added only when favorites exist, together with their header.
            list.add(new CommonModel("Footer", CommonModel.Footer));
        }
        List routes = getRoutes(agency);
        // A null result from getRoutes, which signals an error, is treated like an empty list.
        if (routes != null && !routes.isEmpty()) {
            list.add(new CommonModel(context.getString(StringResources.routesHeader), CommonModel.Header));
            list.addAll(routes);
        }
        List scheduledArrivals = getScheduledArrivals(context);
        if (scheduledArrivals != null && !scheduledArrivals.isEmpty()) {
            list.addAll(scheduledArrivals);
        }
        return list;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return null;
    }
}

@Override
public void saveStopOrder(List list) {
    // Numbering starts at 1 and counts only Favorite entries, so the whole mixed list from
    // getSavedItems can be passed in. For example, Header, FavA, FavB, Footer, Route gives FavA 1
    // and FavB 2.
    int sort_order = 1;
    for (CommonModel commonModel : (List<CommonModel>) list) {
        if (commonModel.getType() == CommonModel.Favorite) {
            // There is no try/catch here, so a database error propagates to the caller. Stepping
            // the cursor is what runs the update.
            Cursor cursor = getWritableDatabase().rawQuery("update favorites set sort_order = ? where id = ?", new String[]{String.valueOf(sort_order), String.valueOf(commonModel.getStop().getId())});
            cursor.moveToNext();
            cursor.close();
            sort_order++;
        }
    }
}

@Override
public void saveScheduledOrder(List list) {
    // Same renumbering as saveStopOrder, counting only Saved_ScheduledArrival entries.
    // getScheduledArrivals reads these values back as its order.
    int sort_order = 1;
    for (CommonModel commonModel : (List<CommonModel>) list) {
        if (commonModel.getType() == CommonModel.Saved_ScheduledArrival) {
            Cursor cursor = getWritableDatabase().rawQuery("update scheduled_arrival set sort_order = ? where id = ?", new String[]{String.valueOf(sort_order), String.valueOf(commonModel.getStop().getId())});
            cursor.moveToNext();
            cursor.close();
            sort_order++;
        }
    }
}

@Override
public void saveRouteOrder(List list) {
    // Same renumbering, counting only Route entries and keying updates by the route's id.
    // getRoutes reads the numbers back through its order by sort_order.
    int sort_order = 1;
    for (CommonModel commonModel : (List<CommonModel>) list) {
        if (commonModel.getType() == CommonModel.Route) {
            Cursor cursor = getWritableDatabase().rawQuery("update routes set sort_order = ? where id = ?", new String[]{String.valueOf(sort_order), String.valueOf(commonModel.getRoute().getId())});
            cursor.moveToNext();
            cursor.close();
            sort_order++;
        }
    }
}

@Override
public boolean renameStop(Stop stop, String title) {
    SQLiteDatabase writableDatabase = getWritableDatabase();
    try {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        // Only the title of the favorites row with this id and agency changes. update runs
        // immediately, without stepping a cursor, and true is returned even if no row matched.
        writableDatabase.update("favorites", contentValues, "agency = ? AND id=" + stop.getId(), new String[]{stop.getAgency()});
        return true;
    } catch (Exception e) {
        ErrorHandler.reportException("AppDB", e);
        return false;
    }
}
}
