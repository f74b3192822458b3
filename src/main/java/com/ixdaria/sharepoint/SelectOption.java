/*
 * Collects property names in order and renders them as one $select option, each name passed
 * through XmlEscaper2.encode and joined by commas. With no names it renders an empty string.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class SelectOption implements QueryOption {
    private List properties = new LinkedList();

    public SelectOption() {
    }

    public SelectOption(String property) {
        addProperty(property);
    }

    public SelectOption(String property1, String property2) {
        addProperty(property1);
        addProperty(property2);
    }

    public SelectOption(String[] properties) {
        addProperties(properties);
    }

    /**
     * Names keep their order of addition, and duplicates are kept.
     */
    public void addProperty(String property) {
        if (property == null) {
            throw new IllegalArgumentException("property");
        }

        properties.add(property);
    }

    public void addProperties(String[] properties) {
        if (properties == null) {
            throw new IllegalArgumentException("properties");
        }

        // A null element throws from addProperty after the earlier elements have already been
        // added.
        for (String property : properties) {
            addProperty(property);
        }
    }

    public String toString() {
        if (properties.size() > 0) {
            String query = "$select=";
            for (int i = 0; i < properties.size(); i++) {
                if (properties.get(i) != null) {
                    query += XmlEscaper2.encode((String) properties.get(i));
                }
                if (i < (properties.size() - 1)) {
                    query += ",";
                }
            }
            return query;
        }
        return "";
    }
}
