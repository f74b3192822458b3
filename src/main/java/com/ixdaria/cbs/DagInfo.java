/*
 * Holds a single name field, which can only be read through getName.
 */
package com.ixdaria.cbs;

public class DagInfo {
    private String name;

    public DagInfo() {
    }

    public String getName() {
        return name;
    }
}
