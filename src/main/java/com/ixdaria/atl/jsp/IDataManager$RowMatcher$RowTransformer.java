package com.ixdaria.atl.jsp;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the text values of a log or record file row into the values of the list table cells.
 * IDataManager$RowMatcher calls the method that fits the column's data type with the whole row,
 * the column spec id, the raw value and the value's index in the row (-1 when the row lacks it).
 * The defaults parse the value as it is; subclasses override them for the columns they compute
 * (e.g. a user name from a user id). The data manager makes one transformer per read and sets the
 * locale of the user the rows are shown to.
 */
public class IDataManager$RowMatcher$RowTransformer
{
    private Locale locale;

    public IDataManager$RowMatcher$RowTransformer()
    {
    }

    public Locale getLocale()
    {
        return locale;
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    public String transformStr(String[] row, long columnSpecId, String value, int idx)
    {
        return value;
    }

    public Long transformLong(String[] row, long columnSpecId, String value, int idx)
    {
        return Long.valueOf(Long.parseLong(value.trim()));
    }

    /**
     * The value is the time in milliseconds.
     */
    public Date transformDate(String[] row, long columnSpecId, String value, int idx)
    {
        return new Date(Long.parseLong(value.trim()));
    }

    /**
     * The value is the time in milliseconds; the timestamp keeps the user's locale for display.
     */
    public Timestamp transformTimestamp(String[] row, long columnSpecId, String value, int idx)
    {
        return new IDataManager$RowMatcher$CustomTimestamp(Long.parseLong(value.trim()), locale);
    }

    /**
     * Extras attached to each row read (ListTableRow.getRowExtras); null by default.
     */
    public Object getRowExtras()
    {
        return null;
    }
}
