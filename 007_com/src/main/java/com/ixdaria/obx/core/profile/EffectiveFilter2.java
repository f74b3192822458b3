/*
 * Base for the strategies Office365FileFilter.accept hands entries to, with helpers that derive an
 * entry's target path and its SharePoint indexed info.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

import java.util.List;

public abstract class EffectiveFilter2
{
    /**
     * Package-private, so only classes in this package can extend it.
     */
    EffectiveFilter2()
    {
    }

    public abstract boolean accept(Office365FileFilter searchFilter, FilterableFile entry, List<FileFilter2> filters);
            
    protected SharePointElement.IndexedInfo getIndexedInfo(FilterableFile entry)
    {
        return SharePointBaseManager.createIndexedInfo(entry.isDir(), entry.getExtType(), getTargetPath(entry), entry.getExMailId());
    }
    
    protected String getTargetPath(FilterableFile entry)
    {        
        // A null or blank target path falls back to the full path; for example a target of "  "
        // yields entry.getFullPath().
        String targetPath = entry.getFileSystemObjectTargetCanonicalPath();
        return (targetPath == null || "".equals(targetPath.trim())) ? entry.getFullPath() : targetPath;        
    }
    
    public String toString()
    {
        return "[EffectiveFilter]";
    }
}
