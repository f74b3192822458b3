package com.ixdaria.atl.jsp;

import java.sql.Timestamp;
import java.util.Locale;

/**
 * A timestamp read from a log row that carries the locale of the user it is shown to, so that
 * IConstant$Format.DATE_TIME writes it in that locale's date pattern. A null locale means the
 * default (IConstant.LOCALE).
 */
public class IDataManager$RowMatcher$CustomTimestamp extends Timestamp
{
    private static final long serialVersionUID = 1L;

    private final Locale locale;

    public IDataManager$RowMatcher$CustomTimestamp(long time, Locale locale)
    {
        super(time);
        this.locale = locale;
    }

    public Locale getLocale()
    {
        return locale;
    }
}
