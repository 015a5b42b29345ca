/*
 * Builds the status and the list of cities from a reply node. hasData tells whether at least one
 * city came.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The regions under one region (the provinces under the root).
 */
public class CityListResult implements Serializable {
    public LoadResult status;
    public boolean hasData;
    public ArrayList<CityItem> cities = new ArrayList<CityItem>();

    public CityListResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        for (JsonNode n : JsonNode.list(node, "cities")) {
            cities.add(new CityItem(n));
        }
        // Computed after the loop, so an empty cities list leaves it false.
        hasData = !cities.isEmpty();
    }
}
