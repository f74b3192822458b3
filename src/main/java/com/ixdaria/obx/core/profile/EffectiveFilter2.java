/*
 * Base strategy deciding whether an entry passes an Office365FileFilter, plus helpers that derive
 * the path and index data used for SharePoint lookups. Subclasses implement accept and call back
 * into the filter.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement.IndexedInfo;

import java.util.List;

public abstract class EffectiveFilter2
{
    /**
     * Package-private, so subclasses must sit in this package.
     */
    EffectiveFilter2()
    {}

    public abstract boolean accept(Office365FileFilter filter, FilterableFile entry, List<CloudFileFilter> customFilter);

    /**
     * Built from the entry's folder flag, extended type, the path from getTargetPath and its mail
     * id.
     */
    protected IndexedInfo getIndexedInfo(FilterableFile entry)
    {
        return SharePointBaseManager.createIndexedInfo(entry.isDir(), entry.getExtType(), getTargetPath(entry), entry.getExMailId());
    }

    /**
     * Prefers the file-system target canonical path and falls back to the full path when that is
     * null or only whitespace, such as two spaces.
     */
    protected String getTargetPath(FilterableFile entry)
    {
        String targetPath = entry.getFileSystemObjectTargetCanonicalPath();
        if (targetPath == null || "".equals(targetPath.trim()))
        {
            targetPath = entry.getFullPath();
        }
        
        return targetPath;
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[EffectiveFilter]");

        return sb.toString();
    }
}
