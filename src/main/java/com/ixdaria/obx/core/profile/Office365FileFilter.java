/*
 * Extends the mail-field filter with Office 365 site and OneDrive handling: entries under site
 * collections, user OneDrive or personal sites are matched by display name, and a pluggable
 * EffectiveFilter2 can take over the accept decision. accepts passes entries of other type codes
 * straight through, hands the rest to the strategy when one is set, and otherwise to acceptAll.
 * The strategies call back into acceptAll, isDateMode, isSharePointPath and
 * restoreSiteCollections. Custom filters run before the inherited pattern checks, and each can
 * veto an entry.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Office365FileFilter extends Office365ExchangeOnlineFileFilter
{
    /**
     * Site-collection restore mode; makes name matching use display names and changes which branch
     * the strategies take.
     */
    protected boolean restoreSiteCollections;
    /**
     * Passed into the SharePoint index Mode by EffectiveRestoreFilter2.
     */
    protected boolean debugView;
    /**
     * Extra filters every entry must pass in acceptAll; null means none.
     */
    protected List<CloudFileFilter> customFilter;
    /**
     * Strategy that replaces the default decision in accepts; may be null.
     */
    protected EffectiveFilter2 effectiveFilter;

    /**
     * Equal only when the inherited fields, the SqlFilterSet2, both flags, the strategy and the
     * custom filter list all match; the list comparison is null-safe and follows List.equals, so
     * order counts.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof Office365FileFilter))
        {
            return false;
        }

        if (!super.equals(o))
        {
            return false;
        }

        Office365FileFilter f = (Office365FileFilter) o;
        if (Boolean.compare(restoreSiteCollections, f.restoreSiteCollections) != 0)
        {
            return false;
        }

        if (Boolean.compare(debugView, f.debugView) != 0)
        {
            return false;
        }

        if (!Objects.equals(effectiveFilter, f.effectiveFilter))
        {
            return false;
        }

        if (!Objects.equals(customFilter, f.customFilter))
        {
            return false;
        }

        return true;
    }

    public Office365FileFilter(boolean useFilter, String pattern, String type, String target, Locale locale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType, SqlFilterSet2 filter, boolean restoreSiteCollections, boolean debugView, List<CloudFileFilter> customFilter, EffectiveFilter2 effectiveFilter)
    {
        super(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType, filter);
        this.restoreSiteCollections = restoreSiteCollections;
        this.debugView = debugView;
        this.customFilter = customFilter;
        this.effectiveFilter = effectiveFilter;
    }

    /**
     * In site-collection mode or on a site-collection, OneDrive or personal-site path, a subject
     * target is matched against the display name.
     */
    @Override
    protected boolean matchesMailSubject(FilterableFile entry)
    {
        if (restoreSiteCollections || (isSharePointPath(entry.getFullPath())))
        {
            return matchesName(entry.getDisplayName());
        }
        return super.matchesMailSubject(entry);
    }

    @Override
    protected String getEntryName(FilterableFile entry)
    {
        if (restoreSiteCollections ||
            (isSharePointPath(entry.getFullPath())))
        {
            return entry.getDisplayName();
        }
        return super.getEntryName(entry);
    }

    @Override
    protected String getMatchName(FilterableFile entry)
    {
        if (restoreSiteCollections || (isSharePointPath(entry.getFullPath())))
        {
            return entry.getDisplayName();
        }
        return super.getMatchName(entry);
    }

    @Override
    public boolean accepts(FilterableFile entry)
    {
        // Only type codes 0 and 2 are filtered; every other code is accepted without checks.
        byte fileType = entry.getTypeCode();
        if (fileType != 2 &&
                fileType != 0)
        {
            return true;
        }
        if (effectiveFilter != null)
        {
            return effectiveFilter.accept(this, entry, customFilter);
        }

        return acceptAll(entry, customFilter, true);
    }

    /**
     * Every custom filter must accept first; then restorable true also applies the inherited
     * pattern checks, while false skips them. Example: with one custom filter that accepts and
     * restorable false, the entry passes even if the pattern would reject it.
     */
    protected boolean acceptAll(FilterableFile entry, List<CloudFileFilter> customFilter, boolean restorable)
    {
        if (customFilter != null)
        {
            for (CloudFileFilter filter : customFilter)
            {
                if (!filter.accepts(entry))
                {
                    return false;
                }
            }
        }

        return !restorable || super.accepts(entry);
    }

    /**
     * Covers site collections, user OneDrive and personal sites.
     */
    protected boolean isSharePointPath(String path)
    {
        return (Office365SharePointOnlineBackupMgr.isSiteCollectionPath(path) ||
            (Office365BackupMgr.isUserOneDrivePath(path) ||
                Office365BackupMgr.isPersonalSitePath(path)));
    }

    /**
     * True for the seven mail targets whatever the match type; the strategies read this one, not
     * the parent's private match-type check.
     */
    protected boolean isDateMode()
    {
        return "toMailSubject".equals(fileType) || "toMailFrom".equals(fileType) || "toMailTo".equals(fileType) || "toMailReceivedDate".equals(fileType) || "toMailSentDate".equals(fileType) || "toMailCC".equals(fileType) || "toMailBCC".equals(fileType);
    }

    @Override
    public boolean isSqlSupported()
    {
        return true;
    }

    /**
     * Received-date sort modes use the received order and sent-date modes the sent order;
     * toFileModifiedDate and any unknown or null mode give last-modified order.
     */
    @Override
    public Comparator<BackupFile> getSortComparator(String sortMode)
    {
        if ("toFileModifiedDate".equals(sortMode))
        {
            return BfsConstants.lastModifiedOrder;
        }
        else if ("toMailReceivedDate".equals(sortMode) || "toMailReceivedSentDate".equals(sortMode) || "toMailReceivedSentModifiedDate".equals(sortMode))
        {
            return BfsConstants.exMailReceivedOrder;
        }
        else if ("toMailSentDate".equals(sortMode) || "toMailReceivedSentModifiedDateSortBySentDate".equals(sortMode))
        {
            return BfsConstants.exMailSentOrder;
        }

        return BfsConstants.lastModifiedOrder;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[Office365FileFilter]");
        sb.append(" useFilter=").append(enabled);
        sb.append(", applyToDir=").append(isMatchDirs());
        sb.append(", applyToFile=").append(isMatchFiles());
        sb.append(", pattern=").append(pattern);
        sb.append(", type=").append(matchType);
        sb.append(", target=").append(fileType);
        sb.append(", locale=").append(getLocale());
        sb.append(", bSetType=").append(getBackupType());
        sb.append(", bSetVersion=").append(mailUser);
        sb.append(", mailMode=").append(exchangeProtocol);
        sb.append(", cloudSrcType=").append(cloudSrcType);
        sb.append(", restoreSiteCollections=").append(restoreSiteCollections);
        sb.append(", debugView=").append(debugView);
        // A null or empty custom filter list prints as none.
        sb.append(", customFilter=").append(customFilter != null && customFilter.size() > 0 ? customFilter : "none");
        sb.append(", effectiveFilter=").append(effectiveFilter);

        return sb.toString();
    }
}
