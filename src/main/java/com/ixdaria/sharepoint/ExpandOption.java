/*
 * Collects property paths in order and renders them as one $expand option, each path passed
 * through XmlEscaper2.encode and joined by commas. A null path or array is rejected with
 * IllegalArgumentException.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExpandOption implements QueryOption {
    private List paths = new LinkedList();

    public ExpandOption() {
    }

    public ExpandOption(String property) {
        addProperty(property);
    }

    public ExpandOption(String property1, String property2) {
        addProperty(property1);
        addProperty(property2);
    }

    public ExpandOption(String property1, String property2, String property3) {
        addProperty(property1);
        addProperty(property2);
        addProperty(property3);
    }

    public ExpandOption(String[] properties) {
        addProperties(properties);
    }

    /**
     * A null list throws, and each element is cast to String, so a non-string element throws
     * ClassCastException partway through.
     */
    public ExpandOption(List properties) {
        if (properties == null) {
            throw new IllegalArgumentException("properties");
        }

        for (Iterator iter = properties.iterator(); iter.hasNext(); ) {
            addProperty((String) iter.next());
        }
    }

    public void addProperty(String property) {
        if (property == null) {
            throw new IllegalArgumentException("property");
        }

        paths.add(property);
    }

    public void addProperties(String[] properties) {
        if (properties == null) {
            throw new IllegalArgumentException("properties");
        }

        for (String property : properties) {
            addProperty(property);
        }
    }

    public String toString() {
        // With no paths the option renders as an empty string, not as a bare $expand=.
        if (paths.size() > 0) {
            String query = "$expand=";
            for (int i = 0; i < paths.size(); i++) {
                // addProperty never stores null, but the live list from getProperties can receive
                // one. Such an entry leaves an empty slot between commas.
                if (paths.get(i) != null) {
                    query += XmlEscaper2.encode((String) paths.get(i));
                }

                if (i < (paths.size() - 1)) {
                    query += ",";
                }
            }
            return query;
        }

        return "";
    }

    /**
     * Returns the internal list itself, so changes made through it show up in toString.
     */
    public List getProperties() {
        return paths;
    }
}
