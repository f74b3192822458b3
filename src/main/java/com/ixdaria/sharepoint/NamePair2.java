package com.ixdaria.sharepoint;

/**
 * Exposes two related strings as an ordered pair through first and second accessors.
 */
public interface NamePair2 {
    public String getFirst();
    public String getSecond();
}
