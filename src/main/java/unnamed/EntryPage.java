package unnamed;

import java.util.ArrayList;

/**
 * One page of the entry list, and how many entries the list has in all.
 */
public class EntryPage {
    public LoadResult loadResult;
    public ArrayList entries;
    public int total;

    public EntryPage(JsonNode node) {
        loadResult = new LoadResult(node.getObject("StatusInfo"));
        entries = ListEntry.list(node, "entries");
        total = node.optInt("total");
    }
}
