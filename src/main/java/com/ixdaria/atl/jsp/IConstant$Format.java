/*
 * Formats a value for display in the style chosen by the enum constant. Null becomes an empty
 * string, and PLAIN uses toString. CURRENCY formats with NumberFormat and then rewrites the sign
 * and dollar prefix. The three date styles cast the value to Date and show the epoch as an empty
 * string. getInstance maps a style name to its constant.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.MessageLookup;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public enum IConstant$Format
{
    PLAIN, CURRENCY, DATE, TIME, DATE_TIME;
    
    public String getText(Object value) throws AtlException
    {
        return getText(value, IConstant.DEFAULT_LOCALE);
    }
    
    public String getText(Object value, Locale locale) throws AtlException
    {
        return getText(value, locale, 0);
    }
    
    /**
     * f is the count of fraction digits, used as both the minimum and the maximum. It applies only
     * to CURRENCY.
     */
    public String getText(Object value, Locale locale, int f) throws AtlException
    {
        if (value == null) 
        {
            return "";
        }
        else if (this == PLAIN)
        {
            return value.toString();
        }
        else if (this == CURRENCY)
        {
            NumberFormat nf = NumberFormat.getCurrencyInstance(locale);
            nf.setMinimumFractionDigits(f);
            nf.setMaximumFractionDigits(f);
        	// With f of 0, CEILING rounds toward positive infinity, so 12.01 gives 13 and -12.01
        	// gives -12. Any other f rounds half up.
        	if (f == 0)
        	    nf.setRoundingMode(RoundingMode.CEILING);
        	else
                nf.setRoundingMode(RoundingMode.HALF_UP);
            String ret = nf.format(value);
            // Under a US locale, 13 formats as "$13" and is returned as "US$13". A result such as
            // "-$5" starts with neither prefix, so the minus sign is dropped and it is returned as
            // "($5)" with no "US".
            if (ret.startsWith("$"))
            	return "US" + ret;
            else if (ret.startsWith("($"))
            	return "(US" + ret.substring(1);
            else if (ret.contains("-"))
            	return "(" + ret.replace("-", "") + ")";
            else
            	return ret;
        }
        
        // Only DATE, TIME and DATE_TIME reach this point, and each expects a Date. Any other type
        // fails the cast with ClassCastException.
        Date date = (Date)value;
        String ret = "";
        if (this == DATE)
        {
            // A time of 0 is the epoch, which is rendered as empty. A missing date column that was
            // filled with "0" therefore shows blank.
            if (date.getTime() == 0)
                return "";
            return DateUtil.format(date, "yyyy-MM-dd", IConstant.LOCALE);
        }
        else if (this == TIME)
        {
            if (date.getTime() == 0)
                return "";
            return DateUtil.format(date, "HH:mm:ss", IConstant.LOCALE);
        }
        else if (this == DATE_TIME)
        {
            if (date.getTime() == 0)
                return "";
            
            String p = "yyyy-MM-dd HH:mm:ss";
            Locale  userLocale = IConstant.LOCALE;
            
            // Only a CustomTimestamp that carries its own locale changes the output. It swaps both
            // the pattern and the locale. Every other Date uses the fixed pattern in
            // IConstant.LOCALE.
            if (value instanceof IDataManager$RowMatcher$CustomTimestamp && ((IDataManager$RowMatcher$CustomTimestamp)value).getLocale() != null)
            {
                userLocale = ((IDataManager$RowMatcher$CustomTimestamp)value).getLocale();
                
                // use the date-time pattern of the timestamp's own locale
                p = DateUtil.getDateTimePattern(MessageLookup.getDatePattern(userLocale), true, true);
            }
            
            return DateUtil.format(date, p, userLocale);
        }
        else
        {
            throw new AtlException("[IConstant$Format.getText] Format must be " + 
                "DATE, TIME or DATE_TIME but it is " + this.toString());
        }
    }
    
    /**
     * The lookup ignores case, so "date_time" returns DATE_TIME. A null or unknown name matches no
     * constant and throws AtlException.
     */
    public static IConstant$Format getInstance(String val)
        throws AtlException
    {
        IConstant$Format[] formats = IConstant$Format.values();
        for (IConstant$Format format : formats) 
        {
            if (format.name().equalsIgnoreCase(val)) 
                return format;
        }
        
        String msg = "[IConstant$Format.getInstance] Format '" + val + "' not supported";
        throw new AtlException(msg);
    }
}
