package com.mellavio.transitprediction.Model.Request;

/**
 * The agencies and route types whose route paths the map asks for.
 */
public class GetRoutePathByAgenciesRequest {
    private String[] agencies;
    private int[] routeTypes;

    public GetRoutePathByAgenciesRequest() {
    }

    public String[] getAgencies() {
        return agencies;
    }

    public void setAgencies(String[] agencies) {
        this.agencies = agencies;
    }

    public void setRouteTypes(int[] routeTypes) {
        this.routeTypes = routeTypes;
    }

    /**
     * The route types as strings, for joining into the query.
     */
    public String[] getRouteTypesString() {
        // With no route types the result is an empty array, not null, so joining it gives an empty
        // string.
        String[] types = new String[routeTypes == null ? 0 : routeTypes.length];
        for (int i = 0; i < types.length; i++) {
            // Example: {3, 0} becomes {"3", "0"}.
            types[i] = String.valueOf(routeTypes[i]);
        }
        return types;
    }
}
