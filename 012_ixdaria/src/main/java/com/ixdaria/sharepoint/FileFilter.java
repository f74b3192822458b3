/*
 * Extends FileFilter2 with a cloud source type that tags every value the filter matches against,
 * through CloudStorage.withSource. The source type also takes part in equality and in the text
 * form. When a field name is set, MAPI mode is turned off for the EWS protocol even if the parent
 * would allow it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.Locale;
import com.ixdaria.afc.cloud.CloudStorage;

public class FileFilter extends FileFilter2
{
    /**
     * Set once by the constructor; getMatchValue and equals both read it.
     */
    protected String cloudSrcType;

    public FileFilter(boolean useFilter, String namePattern, String xType, String yType, Locale locale, String appName, String appVersion, String cloudProtocol, String cloudSrcType)
    {
        super(useFilter, namePattern, xType, yType, locale, appName, appVersion, cloudProtocol);
        this.cloudSrcType = cloudSrcType;
    }

    @Override
    protected boolean isMapiMode()
    {
        boolean mapiMode = super.isMapiMode();

        // With no field name the parent's decision stands unchanged; otherwise the EWS protocol
        // alone forces MAPI mode off.
        if (fieldName == null)
        {
            return mapiMode;
        }
        else
        {
            return mapiMode && !"EWS".equals(protocol);
        }
    }

    @Override
    protected String getMatchValue(FileEntry5 fileEntry)
    {
        // The parent's match value is taken first and then combined with the source type, so two
        // filters that differ only in source type match against different values.
        return CloudStorage.withSource(cloudSrcType, super.getMatchValue(fileEntry));
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof FileFilter))
        {
            return false;
        }

        if (!super.equals(o))
        {
            return false;
        }

        FileFilter that = (FileFilter) o;

        // Source type is compared last, after the parent state, so filters that are equal as
        // FileFilter2 still differ when their source types differ.
        if (!StringUtil.isEqual(cloudSrcType, that.cloudSrcType))
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "[FileFilter]" + " useFilter=" + enabled + ", applyToDir=" + this.isDirFilter() + ", applyToFile=" + this.isFileFilter() + ", pattern=" + pattern + ", type=" + matchType + ", target=" + filterType + ", locale=" + this.getLocale() + ", bSetType=" + this.getAppName() + ", bSetVersion=" + this.fieldName + ", mailMode=" + protocol + ", cloudSrcType=" + cloudSrcType;
    }
}
