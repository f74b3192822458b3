/*
 * Folder iterator base for Outlook containers that keeps a root id and a flagged state alongside
 * what FileAttributeIterator tracks. getRootId exposes the root id, and isFlagged answers the
 * Flaggable interface from the stored flag. The longer constructor forwards table, cursor,
 * empty-handling and exclusion settings to the parent and takes the flag from its caller.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

public abstract class OutlookFolderBase extends FileAttributeIterator implements TeamsItem, Flaggable
{
    protected String rootId;
    protected boolean flagged = false;

    public OutlookFolderBase(String name, String path, String rootId, CloudManager cache, Class clz)
    {
        // The flagged state stays false in this constructor. The 64 is passed to FileAttributeIterator as
        // given.
        super(name, path, cache, false, false, clz, 64);

        this.rootId = rootId;
    }

    public OutlookFolderBase(String path, String url, String id, CloudManager resourceItem, Class clz, boolean ignoreEmpty, boolean ignoreOldVersion, TemporaryTable table, RowCursor nodeFactory, boolean excluded, String rootId, boolean flag)
    {
        super(path, url, id, resourceItem, clz, ignoreEmpty, ignoreOldVersion, table, nodeFactory, excluded);

        this.rootId = rootId;
        this.flagged = flag;
    }

    public String getRootId()
    {
        return rootId;
    }

    @Override
    public boolean isFlagged()
    {
        return flagged;
    }
}
