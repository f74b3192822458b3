package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;

import com.dropbox.core.v2.sharing.SharedFolderMembers;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.aua.CloudManager;

/**
 * Lists each team shared folder as a directory entry.
 */
public class SharedFolderIterator extends AbstractTeamIterator
{
    protected SharedFolderIterator(DropboxBusinessTeamManager mgr, boolean asOriginal)
    {
        super(mgr, asOriginal);
    }

    private SharedFolderIterator(DropboxBusinessManager mgr, String id, String path, String name, Class itemClass,
        boolean hidden, boolean isSymlink, TemporaryTable table, RowCursor citer, boolean loaded,
        boolean asOriginal, boolean relative)
    {
        super(mgr, id, path, name, itemClass, hidden, isSymlink, table, citer, loaded, asOriginal, relative);
    }

    protected SharedFolderIterator withOptions(RowCursor iter)
    {
        return new SharedFolderIterator(getTeamManager(), id, path, name, itemClass, isShared, isHidden, table, iter,
            loaded, includeShared, useRelativePaths);
    }

    @Override
    protected Iterator iterateEntries()
    {
        List list = new LinkedList();
        DropboxBusinessTeamManager mgr = (DropboxBusinessTeamManager) getTeamManager();
        // Entries follow the map's iteration order.
        Iterator iter = mgr.getSharedFolderMap().values().iterator();
        while (iter.hasNext())
        {
            SharedFolderMetadata folder = (SharedFolderMetadata) iter.next();
            DropboxFileAttribute da = toEntry(mgr, folder, includeShared);
            list.add(da);
        }
        return list.iterator();
    }

    protected static DropboxFileAttribute toEntry(DropboxBusinessTeamManager mgr, SharedFolderMetadata folder,
                                                  boolean asOriginal)
    {

        String shareId = folder.getSharedFolderId();

        // Use the shared folder id as the path
        DropboxFileAttribute da = new DropboxFileAttribute(shareId, FileType2.DIRECTORY, -1);
        // For example, name Docs with id 123 is shown as "Docs (123)".
        da.setDisplayName2(folder.getName() + " (" + shareId + ")");

        // Without the original-only option, the comment stores the folder metadata and members as
        // JSON; this costs one members lookup per folder.
        if (!asOriginal)
        {
            SharedFolderMembers members = mgr.getSharedFolderMembers(shareId);
            SharedFolderJsonWriter writer = new SharedFolderJsonWriter(folder, members);
            da.setComment(writer.toJson());
        }

        return da;
    }

    @Override
    protected AbstractTeamIterator createChild(RowCursor iter)
    {
        return withOptions(iter);
    }

    @Override
    public DropboxManager getManager()
    {
        return super.getTeamManager();
    }

    @Override
    protected DropboxFileIterator copyWith(RowCursor iter)
    {
        return withOptions(iter);
    }

    @Override
    public CloudManager getCloudManager()
    {
        return super.getTeamManager();
    }

    @Override
    protected AbstractFolder spawn(RowCursor iter)
    {
        return withOptions(iter);
    }
}
