/*
 * A MetadataJsonObject that holds rows, each a map from a label to a NamedItem. getExtraProperties
 * writes them as a 'results' array of objects. collectProperty pulls one label out of every row
 * into an ODataCollection.
 */
package com.renronor.share;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ODataRowCollection extends MetadataJsonObject {

    private List<Map<String, NamedItem>> rows = new LinkedList<Map<String, NamedItem>>();

    public ODataRowCollection() {
    }

    public ODataRowCollection(String type, List<Map<String, NamedItem>> items) {
        super(type);
        if (items != null) this.rows.addAll(items);
    }

    public List<Map<String, NamedItem>> getRows() {
        return this.rows;
    }

    /**
     * Gathers the label's value from each row in row order, skipping rows that lack it. When at
     * least one value is found, the first value's getValue() replaces the passed dataType. Null or
     * empty then falls back to Edm.String. Example: of three rows, two hold Tags, so the result
     * holds two items typed "Collection(" + first item's getValue() + ")".
     */
    public NamedItem collectProperty(String label, String dataType) {
        List<NamedItem> properties = new LinkedList<NamedItem>();
        for (Map<String, NamedItem> row : rows) {
            NamedItem property = row.get(label);
            if (property != null) properties.add(property);
        }
        if (properties.size() > 0) dataType = properties.get(0).getValue();
        if ((dataType == null) || "".equalsIgnoreCase(dataType)) dataType = "Edm.String";
        return new ODataCollection("Collection(" + dataType + ")", properties);
    }

    public void addRow(Map<String, NamedItem> item) {
        this.rows.add(item);
    }

    @Override
    public boolean isValid() {
        return (rows.size() == 0);
    }

    @Override
    protected String getExtraProperties() {
        StringBuilder joinedRows = new StringBuilder();
        for (Map<String, NamedItem> row : rows) {
            // Every row adds at least "{}", so from the second row on the builder is never empty
            // and rows are always separated by commas.
            if (!"".equals(joinedRows.toString())) {
                joinedRows.append(",");
            }
            StringBuilder joinedNamedItems = new StringBuilder();
            joinedNamedItems.append("{");
            {
                int count = 0;
                for (Map.Entry<String, NamedItem> item : row.entrySet()) {
                    // Inside a row, a counter rather than the builder decides the separator. A row
                    // {A:'1', B:'2'} becomes {'A':'1','B':'2'}.
                    if (count++ != 0) {
                        joinedNamedItems.append(",");
                    }
                    // Keys appear in the iteration order of the Map the caller supplied, and each
                    // key is encoded with encodeOdataValue.
                    joinedNamedItems.append("'" + encodeOdataValue(item.getKey()) + "':" + item.getValue().describe());
                }
            }
            joinedNamedItems.append("}");
            joinedRows.append(joinedNamedItems.toString());
        }
        return "'results':[" + joinedRows.toString() + "]";
    }

}
