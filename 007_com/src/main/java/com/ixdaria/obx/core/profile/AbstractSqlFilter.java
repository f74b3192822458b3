/*
 * Filters rows of one Constant.TYPE over a fixed set of columns, using an optional
 * case-insensitive string test and an optional inclusive date-range test. Callers set the tests
 * through setStringFilter and setDatetimeFilter. matches then wraps the raw row values in
 * SqlRowValues and hands them to the subclass's matchRow, which can apply the protected helpers
 * matchesString and matchesDate to the values it picks. A filter with no columns or no usable test
 * lets every row through. The compiled regular expression is cached across rows and dropped
 * whenever the string filter is replaced.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant$TABLE_COLUMN;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlRowValues;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractSqlFilter implements SqlFilter
{
    private final Constant.TYPE                   type;
    
    /**
     * Never null: a null argument becomes an empty array, and an empty array makes isEnabled
     * false, so every row is accepted.
     */
    private final Constant$TABLE_COLUMN[]         columns;
    
    private SqlFilterSet.STRING_FILTER_TYPE       stringFilterType = SqlFilterSet.STRING_FILTER_TYPE.DISABLE;
   
    /**
     * Compiled on the first REGEX comparison and reused for later rows; setStringFilter resets it
     * to null so that a changed pattern is compiled again.
     */
    private Pattern                               compiledPattern = null;
    private String                                stringPattern = "";
    
    private final String filterName = "O365SqlSearchFilterSet.Filter";
    
    private SqlFilterSet.DATETIME_FILTER_TYPE     datetimeFilterType = SqlFilterSet.DATETIME_FILTER_TYPE.DISABLE;
    /**
     * matchesDate parses both bounds as "MM-dd-yyyy", and both must be non-empty for the date test
     * to take part.
     */
    private String                                dateFrom = "";
    private String                                dateTo = "";
    
    AbstractSqlFilter(Constant$TABLE_COLUMN[] columns, Constant.TYPE type)
    {
        this.columns = columns != null ? columns : new Constant$TABLE_COLUMN[0];
        this.type = type;
    }
    
    public String getDateFrom()
    {
        return dateFrom;
    }
    
    public String getDateTo()
    {
        return dateTo;
    }

    public void setStringFilter(SqlFilterSet.STRING_FILTER_TYPE fType, String sPattern)
    {
        // Null becomes DISABLE, so isEnabled and toString can call ordinal() and name() without a
        // null check.
        stringFilterType = fType != null ? fType : SqlFilterSet.STRING_FILTER_TYPE.DISABLE;
        stringPattern    = sPattern;
        compiledPattern  = null;
    }
    
    public void setDatetimeFilter(SqlFilterSet.DATETIME_FILTER_TYPE fType, String sFrom, String sTo)
    {
        datetimeFilterType = fType != null ? fType : SqlFilterSet.DATETIME_FILTER_TYPE.DISABLE;
        dateFrom           = sFrom;
        dateTo             = sTo;
    }

    @Override
    public Constant.TYPE getType()
    {
        return type;
    }
    
    @Override
    public boolean isEnabled()
    {
        if (columns.length == 0) return false;
        // A type is active only when it lies strictly between DISABLE and COUNT in declaration
        // order, so neither DISABLE nor COUNT enables the filter; the pattern must also be
        // non-empty.
        if (stringFilterType.ordinal() > SqlFilterSet.STRING_FILTER_TYPE.DISABLE.ordinal() &&
            stringFilterType.ordinal() < SqlFilterSet.STRING_FILTER_TYPE.COUNT.ordinal() &&
            stringPattern != null && !"".equals(stringPattern))
            return true;
        // The date test enables the filter only when both bounds are present; a single bound on
        // its own is ignored.
        if (datetimeFilterType.ordinal() > SqlFilterSet.DATETIME_FILTER_TYPE.DISABLE.ordinal() &&
            datetimeFilterType.ordinal() < SqlFilterSet.DATETIME_FILTER_TYPE.COUNT.ordinal() &&
            dateFrom != null && !"".equals(dateFrom) && dateTo != null && !"".equals(dateTo))
            return true;
        return false;
    }

    @Override
    public Constant$TABLE_COLUMN[] getColumns()
    {
        return columns;
    }
    
    @Override
    public boolean matches(String[] values)
    {
        if (!isEnabled()) return true;
        return matchRow(new SqlRowValues(values, type));
    }
    
    protected abstract boolean matchRow(SqlRowValues row);
    
    /**
     * Returns true when no pattern is set and false when the value is null or empty. Otherwise
     * only REGEX is case-sensitive. For example, pattern "log" against "SysLog.txt" is true for
     * CONTAINS but false for START_WITH and EXACT. Any other type, such as DISABLE with a pattern
     * left over, falls through to true.
     */
    protected boolean matchesString(String sToMatch)
    {
        if (stringPattern != null && !"".equals(stringPattern))
        {
            if (sToMatch != null && !"".equals(sToMatch))
            {
                if (stringFilterType == SqlFilterSet.STRING_FILTER_TYPE.CONTAINS)
                {
                    return StringUtils.containsIgnoreCase(sToMatch, stringPattern);
                }
                else if (stringFilterType == SqlFilterSet.STRING_FILTER_TYPE.EXACT)
                {
                    return sToMatch.equalsIgnoreCase(stringPattern);
                }
                else if (stringFilterType == SqlFilterSet.STRING_FILTER_TYPE.START_WITH)
                {
                    return StringUtils.startsWithIgnoreCase(sToMatch, stringPattern);
                }
                else if (stringFilterType == SqlFilterSet.STRING_FILTER_TYPE.END_WITH)
                {
                    return StringUtils.endsWithIgnoreCase(sToMatch, stringPattern);
                }
                else if (stringFilterType == SqlFilterSet.STRING_FILTER_TYPE.REGEX)
                {
                    Pattern p = compiledPattern;
                    if (p == null)
                    {
                        // An invalid expression makes Pattern.compile throw PatternSyntaxException
                        // out of this method; nothing is cached, so the next row compiles it
                        // again.
                        p = Pattern.compile(stringPattern);
                        compiledPattern = p;
                    }

                    // find accepts a match anywhere in the value, so "a.c" matches "xabcx"; a
                    // whole-value match needs anchors in the pattern itself.
                    return p.matcher(sToMatch).find();
                }
            }
            else
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * The value is epoch milliseconds as text, cut to its date by toDate. Only IN_BETWEEN
     * restricts, and with both bounds set any other type returns true. A missing value returns
     * false.
     */
    protected boolean matchesDate(String sDate)
    {
        // If date filter is not set, just proceed to match the rest of filters
        if (dateFrom != null && !"".equals(dateFrom) && dateTo != null && !"".equals(dateTo))
        {
            Date d = toDate(sDate);
            if (d == null) return false;
    
            // Assume date is in format "MM-dd-yyyy"
            Date start = DateUtil.parse(dateFrom, "MM-dd-yyyy");
            Date end   = DateUtil.parse(dateTo, "MM-dd-yyyy");
            if (datetimeFilterType == SqlFilterSet.DATETIME_FILTER_TYPE.IN_BETWEEN)
            {
                // Both ends are inclusive, and a bound that parses to null makes the row fail
                // instead of leaving that side open.
                return start != null && d.compareTo(start) >= 0 && end != null && d.compareTo(end) <= 0;
            }
        }
        
        return true;   
    }

    private Date toDate(String s)
    {
        if (s != null && s.length() > 0)
        {
            // Long.parseLong throws NumberFormatException for non-numeric text, and that exception
            // propagates out through matchesDate.
            Date d = new Date(Long.parseLong(s));
            return DateUtil.toDateOnly(d);
        }
        
        return null;
    }
    
    @Override
    public boolean equals(Object o)
    {
        // Null and objects of other classes give false; subclasses are compared on these base
        // fields only.
        if (!(o instanceof AbstractSqlFilter)) return false;
        if (this == o) return true;
        AbstractSqlFilter a = (AbstractSqlFilter)o;
        
        if (type != a.type) return false;
        // Elements are compared in order, so the same columns in a different order count as
        // different.
        if (!Arrays.equals(columns, a.columns)) return false;
        if (stringFilterType != a.stringFilterType) return false;
        if (!StringUtil.isEqual(stringPattern, a.stringPattern)) return false;
        if (datetimeFilterType != a.datetimeFilterType) return false;
        if (!StringUtil.isEqual(dateFrom, a.dateFrom)) return false;
        if (!StringUtil.isEqual(dateTo, a.dateTo)) return false;
        
        return true;
    }
    
    @Override    
    public String toString()
    {
        return "[SqlFilterSet.Filter]" +
                " type=" + type.name() + 
                " column" + Arrays.asList(columns) +
                " fStrType=" + stringFilterType.name() +
                " sPattern=" + stringPattern +
                " fDtType=" + datetimeFilterType.name() +
                " sDtFrom=" + dateFrom +
                " sDtTo=" + dateTo;
    }
}
