/*
 * Holds one filter string. It is "ALL" when built without an argument, and setFilter replaces it.
 */
package com.ixdaria.cbs;

public class ScopeFilter {
    private String filter;

    public ScopeFilter() {
        this("ALL");
    }

    public ScopeFilter(String filter) {
        this.filter = filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }
}
