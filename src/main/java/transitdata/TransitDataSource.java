package transitdata;

import android.content.Context;

import com.mellavio.transitprediction.Database.Model.Route;
import com.mellavio.transitprediction.Database.Model.Stop;

import java.util.List;

/**
 * The user's own data: favourite stops, saved and recent routes, scheduled stops and saved
 * addresses. App.getDatabase() hands out the TransitDatabase that implements it.
 */
public interface TransitDataSource {
    boolean addFavorite(Stop stop);

    boolean addScheduledArrival(Stop stop);

    /**
     * Recent routes stay out of the saved items; saving the same route twice returns false.
     */
    boolean saveRoute(Route route, boolean recent);

    boolean removeRoute(int id);

    boolean removeStop(int id);

    boolean removeScheduledStop(int id);

    boolean removeFavorite(Stop stop);

    boolean removeScheduledArrival(Stop stop);

    boolean isFavorite(Route route);

    boolean removeFavorite(Route route);

    boolean addSavedAddress(String address, double lat, double lon, int type);

    /**
     * Empties the user's data: every table is dropped and created again.
     */
    void reset();

    boolean isFavorite(Stop stop);

    boolean isScheduledArrival(Stop stop);

    /**
     * Raw lists of CommonModel rows.
     */
    List getSavedAddresses(int savedAddressType, int commonModelType);

    List getSavedRoutes(String agency);

    /**
     * Sections, each a header row and its rows; the favourite stops end with a footer row. Empty
     * when nothing is saved.
     */
    List getSavedItems(String agency, Context context);

    /**
     * The new order is each row's position in the list.
     */
    void saveStopOrder(List list);

    void saveScheduledOrder(List list);

    void saveRouteOrder(List list);

    boolean renameStop(Stop stop, String title);
}
