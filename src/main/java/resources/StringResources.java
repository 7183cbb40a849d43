package resources;

import com.mellavio.myttc.R;

/**
 * The section headers of the saved list that TransitDatabase builds.
 */
public class StringResources {
    /**
     * Resource ids, not text; callers resolve them through a Context.
     */
    public static int favoritesHeader = R.string.favorites_header;
    public static int routesHeader = R.string.routes_header;
    public static int scheduledArrivalsHeader = R.string.scheduled_arrivals_header;
}
