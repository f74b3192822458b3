/*
 * Holds the settings of one restore search and builds the FileFilter that matches it from the
 * pattern, type and target. Exchange Online sets, and MAPI mail sets reached over EWS, get an
 * ExchangeOnlineFilter; every other set gets a plain FileFilter. The set, job, view, parent and
 * count fields appear only in the text form. FileFilterCache extends this class and keeps the
 * built filter in the protected filter field.
 */
package com.ixdaria.sharepoint;

import java.util.Locale;

public class SearchSet implements Comparators
{
    @SuppressWarnings("unused")
    private String bSetID, bSetType;
    @SuppressWarnings("unused")
    private int view;
    private String pattern;
    @SuppressWarnings("unused")
    private String parent, type, target;
    @SuppressWarnings("unused")
    private int count;
    @SuppressWarnings("unused")
    private String bJob;
    /**
     * Stays null until FileFilterCache builds it; after that it is reused.
     */
    protected FileFilter filter;

    public SearchSet()
    {
    }

    public String getPattern()
    {
        return pattern;
    }

    public String getType()
    {
        return type;
    }

    public String getTarget()
    {
        return target;
    }

    /**
     * Always false here, and reported in the text form.
     */
    public boolean isShowActualValue()
    {
        return false;
    }

    @Override
    public String toString()
    {
        return "[SearchSet]" + " bSetID=" + bSetID + ", bSetType=" + bSetType + ", bJob=" + bJob + ", view=" + view + ", pattern=" + pattern + ", parent=" + parent + ", type=" + type + ", target=" + target + ", count=" + count + ", isShowActualValue=" + isShowActualValue();
    }

    public static FileFilter createFilter(boolean useFilter, String pattern, String type, String target, Locale locale, String bSetType, String bSetVersion, String cloudProtocol, String cloudSrcType)
    {
        FileFilter result;

        // The MAPI type counts as Exchange Online only when the protocol is exactly "EWS"; with a
        // null protocol it gets a plain FileFilter.
        if ("Office 365 Exchange Online".equals(bSetType) || ("Microsoft Exchange Mail (MAPI)".equals(bSetType) && "EWS".equals(cloudProtocol)))
        {
            result = new ExchangeOnlineFilter(useFilter, pattern, type, target, locale, bSetType, bSetVersion, cloudProtocol, cloudSrcType);
        }
        else
        {
            result = new FileFilter(useFilter, pattern, type, target, locale, bSetType, bSetVersion, cloudProtocol, cloudSrcType);
        }
        return result;
    }
}
