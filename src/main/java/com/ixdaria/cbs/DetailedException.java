/*
 * An AppException exposing a title and a detail string, both starting as null.
 */
package com.ixdaria.cbs;

public class DetailedException extends AppException
{
    private String title = null;
    private String detail = null;

    public String getTitle()
    {
        return title;
    }

    public String getDetail()
    {
        return detail;
    }
}
