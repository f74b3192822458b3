/*
 * A MetadataJsonObject that holds named NamedItem properties in insertion order.
 * getExtraProperties writes them as comma-separated 'key':value pairs, with no enclosing braces.
 */
package com.renronor.share;

import java.util.LinkedHashMap;
import java.util.Map;

public class ODataComplexValue extends MetadataJsonObject {

    /**
     * The LinkedHashMap keeps output order equal to first-insertion order. Putting an existing key
     * again replaces its value but keeps its original position.
     */
    private Map<String, NamedItem> properties = new LinkedHashMap<String, NamedItem>();

    public ODataComplexValue() {
    }

    public ODataComplexValue(String type, Map<String, NamedItem> properties) {
        super(type);
        if (properties != null) this.properties.putAll(properties);
    }

    public Map<String, NamedItem> getProperties() {
        return this.properties;
    }

    public NamedItem getProperty(String key) {
        return this.properties.get(key);
    }

    public void putProperty(String key, NamedItem value) {
        this.properties.put(key, value);
    }

    @Override
    public boolean isValid() {
        return (properties.size() == 0);
    }

    @Override
    protected String getExtraProperties() {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, NamedItem> entry : properties.entrySet()) {
            if (!"".equals(joined.toString())) {
                joined.append(",");
            }
            // Keys go through the inherited encodeOdataValue and values are written by their own
            // describe(). A key Label holding 'x' yields 'Label':'x'.
            joined.append("'" + encodeOdataValue(entry.getKey()) + "':" + entry.getValue().describe());
        }
        return joined.toString();
    }

}
