/*
 * Path validator for the calendar store that uses no path prefix: usesPathPrefix returns false and
 * getPathPrefix returns null.
 */
package com.ixdaria.afc.cloud.office365.outlook.calendar;

import com.ixdaria.afc.cloud.FilePathValidator;

class CalendarPathValidator extends FilePathValidator
{
    CalendarPathValidator(String pTag)
    {
        super(pTag);
    }

    @Override
    public boolean usesPathPrefix()
    {
        return false;
    }

    @Override
    public String getPathPrefix()
    {
        return null;
    }
}
