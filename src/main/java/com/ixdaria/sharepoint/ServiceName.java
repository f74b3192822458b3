/*
 * Holds one name string, exposed read-only through getName.
 */
package com.ixdaria.sharepoint;

public class ServiceName {
    private String name;

    public String getName() {return name;}
}
