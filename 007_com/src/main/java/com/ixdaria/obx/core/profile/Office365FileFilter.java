/*
 * Filters backup file entries for Office 365 restore and browse views. It adds a Site Collections
 * flag, a debug-view flag, a list of custom filters and an optional effective filter to the base
 * file filter. accept filters only entries with type code 2 or 0, handing itself, the entry and
 * the custom filters to the effective filter, which calls back into acceptWithFilters and the
 * other package-visible helpers here. Without an effective filter, the custom filters and then the
 * base filter decide. Name matching and shown names switch to the entry's display name in Site
 * Collections mode or on SharePoint paths.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileEntry;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterGroup;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Office365FileFilter extends BaseFileFilter
{
    /**
     * Read directly by the effective filters in this package to choose their Site Collections
     * rules.
     */
    protected boolean restoreSiteCollections;
    
    protected boolean debugView;
    
    /**
     * Extra filters that must all accept an entry; null is treated as none in acceptWithFilters.
     */
    protected List<FileFilter2> customFilter;

    protected EffectiveFilter2 effectiveFilter;
    
    /**
     * Both flags, the effective filter and the custom filter list must match besides the inherited
     * checks; the lists are compared element by element through List.equals.
     */
    public boolean equals(Object rhs)
    {
        // Check input argument
        if (!(rhs instanceof Office365FileFilter)) return false;
        
        // Check the super class  
        if (!super.equals(rhs)) return false;
        
        // Check the parameters
        Office365FileFilter other = (Office365FileFilter) rhs;
        
        if (Boolean.compare(restoreSiteCollections, other.restoreSiteCollections) != 0) return false;        
        
        if (Boolean.compare(debugView, other.debugView) != 0) return false;
        
        if (!Objects.equals(effectiveFilter, other.effectiveFilter)) return false;        
        
        if (!Objects.equals(customFilter, other.customFilter)) return false;
        
        return true;
    }
    
    public Office365FileFilter(
        boolean useFilter, 
        String pattern, 
        String type, 
        String target, 
        Locale locale, 
        String bSetType,
        String bSetVersion,
        String mailMode,
        String cloudSrcType, 
        SqlFilterGroup filterType,
        boolean restoreSiteCollections,
        boolean debugView,
        List<FileFilter2> customFilter,
        EffectiveFilter2 effectiveFilter)
    {
        super(useFilter, pattern, type, target, locale, bSetType, bSetVersion, mailMode, cloudSrcType, filterType);
        
        this.restoreSiteCollections = restoreSiteCollections;
        
        this.debugView = debugView;
        
        this.customFilter = customFilter;

        this.effectiveFilter = effectiveFilter;
    }
    
    @Override
    protected boolean acceptName(BackupFileEntry entry)
    {
        // The base naming applies only when the flag is off and the path is not a Site
        // Collections, OneDrive or personal site path; otherwise the pattern is matched against
        // the display name.
        if (!restoreSiteCollections && !isSharePointPath(entry.getFullPath()))
        {
            return super.acceptName(entry);
        }
        else
        {
            // Use the entry's actual display name
            return matchName(entry.getDisplayName());
        }
    }

    @Override
    protected String displayNameOf(BackupFileEntry entry)
    {
        // Same switch as acceptName, returning the display name in Site Collections mode or on
        // SharePoint paths.
        if (!restoreSiteCollections && !isSharePointPath(entry.getFullPath()))
        {
            return super.displayNameOf(entry);
        }
        else
        {
            // Use the entry's actual display name
            return entry.getDisplayName();
        }
    }

    @Override
    protected String labelOf(BackupFileEntry entry)
    {
        // Same switch again, for the label.
        if (!restoreSiteCollections && !isSharePointPath(entry.getFullPath()))
        {
            return super.labelOf(entry);
        }
        else
        {
            // Use the entry's actual display name
            return entry.getDisplayName();
        }
    }
    
    @Override        
    public boolean accept(BackupFileEntry entry)
    {
        byte typeCode = entry.getTypeCode();
        // Entries with any other type code are accepted unconditionally, bypassing both the custom
        // filters and the base filter.
        if (typeCode == 2 || typeCode == 0)
        {
            if (effectiveFilter != null)
            {
                // The effective filter receives this object so it can read the flags and call
                // acceptWithFilters.
                return effectiveFilter.accept(this, entry, customFilter);
            }
            
            // No effective filter, still apply the custom filters and the default filter
            return acceptWithFilters(entry, customFilter, true);
        }

        return true;
    }

    /**
     * Custom filters are ANDed and checked in list order, stopping at the first rejection; the
     * base filter runs last and only when applyDefaultFilter is true. For example, an empty or
     * null list with applyDefaultFilter false accepts every entry.
     */
    protected boolean acceptWithFilters(BackupFileEntry entry, List<FileFilter2> customFilter, boolean applyDefaultFilter)
    {
        if (customFilter != null)
        {
            for (FileFilter2 f : customFilter)
            {
                if (!f.accept(entry))
                {
                    return false;
                }
            }
        }
        
        return (applyDefaultFilter) ? super.accept(entry) : true;
    }
    
    protected boolean isSharePointPath(String fullPath)
    {
        // Counts Site Collections, user OneDrive and personal site paths as SharePoint content.
        return Office365SharePointOnlineBackupMgr.isSiteCollectionsPath(fullPath) ||
               Office365BackupMgr.isUserOneDrivePath(fullPath) ||
               Office365BackupMgr.isPersonalSitePath(fullPath);
    }
    
    protected boolean isMailTarget()
    {
        // True only for the seven mail field targets listed; any other target, including null, is
        // not a mail target.
        return "toMailSubject".equals(target) ||
               "toMailFrom".equals(target) ||
               "toMailTo".equals(target) ||
               "toMailReceivedDate".equals(target) ||
               "toMailSentDate".equals(target) ||
               "toMailCC".equals(target) ||
               "toMailBCC".equals(target) ||
               false;
    }

    @Override
    public boolean isFilterable()
    {
        return true;
    }

    @Override
    public Comparator<BackupFile> getSortComparator(String sortToFile)
    {
        // Any sort key not listed, including null, falls back to last-modified order, the same as
        // toFileModifiedDate. The combined received-sent-modified key sorts by received date
        // unless it carries the SortBySentDate suffix.
        if ("toFileModifiedDate".equals(sortToFile))
        {
            return BfsConstants.lastModifiedOrder;
        }
        else if ("toMailReceivedDate".equals(sortToFile) ||
                 "toMailReceivedSentDate".equals(sortToFile) ||
                 "toMailReceivedSentModifiedDate".equals(sortToFile))
        {
            return BfsConstants.exMailReceivedOrder;
        }
        else if ("toMailSentDate".equals(sortToFile) ||
                 "toMailReceivedSentModifiedDateSortBySentDate".equals(sortToFile))
        {
            return BfsConstants.exMailSentOrder;
        }
        else
        {
            return BfsConstants.lastModifiedOrder;
        }
    }

    public String toString()
    {
        // A null or empty custom filter list prints as none.
        return "[Office365FileFilter]" + 
               " useFilter=" + useFilter + 
               ", applyToDir=" + isApplyToDir() + 
               ", applyToFile=" + isApplyToFile() +
               ", pattern=" + pattern + 
               ", type=" + type + 
               ", target=" + target + 
               ", locale=" + getLocale() +
               ", bSetType=" + getBSetType() +
               ", bSetVersion=" + bSetVersion +                                             
               ", mailMode=" + mailMode + 
               ", cloudSrcType=" + cloudSrcType + 
               ", restoreSiteCollections=" + restoreSiteCollections +
               ", debugView=" + debugView +
               ", customFilter=" + (customFilter != null && customFilter.size() > 0 ? customFilter : "none") +
               ", effectiveFilter=" + effectiveFilter;
    }
}
