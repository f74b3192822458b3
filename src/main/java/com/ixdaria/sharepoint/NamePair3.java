/*
 * Holds two strings, exposed through getFirst and getSecond, with no setters.
 */
package com.ixdaria.sharepoint;

public class NamePair3 {
    private String first;
    private String second;

    public String getSecond() {return second;}

    public String getFirst() {return first;}
}
