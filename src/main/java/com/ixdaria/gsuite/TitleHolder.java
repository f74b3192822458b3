/*
 * Holds a title string in a private field, readable through a single getter.
 */
package com.ixdaria.gsuite;

public class TitleHolder
{
    private String title;

    public String getTitle()
    {
        return this.title;
    }
}
