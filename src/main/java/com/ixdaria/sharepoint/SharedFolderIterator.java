/*
 * Lists each shared folder in the team manager's shared folder map as one directory entry, using
 * the AbstractTeamIterator load path. iterateEntries builds all entries up front. toEntry names
 * each entry by its shared folder id and labels it with the folder name and id. Unless the listing
 * is built as original, toEntry also stores the folder's metadata and members, serialized by
 * SharedFolderPermissions, as the entry's permissions. withOptions builds the copies returned by
 * createChild, copyWith and createIterator over the same table.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.SharedFolderPermissions;

import com.dropbox.core.v2.sharing.SharedFolderMembers;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;

import java.util.Iterator;
import lombok.SneakyThrows;
import java.util.LinkedList;
import java.util.List;

public class SharedFolderIterator extends AbstractTeamIterator
{
    /**
     * Takes the team manager subtype because iterateEntries casts the manager to
     * DropboxBusinessTeamManager.
     */
    protected SharedFolderIterator(DropboxBusinessTeamManager mgr, boolean asOriginal)
    {
        super(mgr, asOriginal);
    }

    private SharedFolderIterator(DropboxBusinessManager mgr, String id, String path, String name, Class itemClass,
        boolean hidden, boolean isSymlink, TemporaryTable table, RowIterator<DropboxFileAttribute> citer, boolean loaded,
        boolean asOriginal, boolean relative)
    {
        super(mgr, id, path, name, itemClass, hidden, isSymlink, table, citer, loaded, asOriginal, relative);
    }

    protected SharedFolderIterator withOptions(RowIterator<DropboxFileAttribute> iter)
    {
        return new SharedFolderIterator(getTeamManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, iter,
            cached, includeShared, useRelativePaths);
    }

    @Override
    protected Iterator iterateEntries()
    {
        List list = new LinkedList();
        DropboxBusinessTeamManager mgr = (DropboxBusinessTeamManager) getTeamManager();
        // Each map value is cast to SharedFolderMetadata and becomes one entry in map iteration
        // order; a failed members lookup stops the whole listing.
        Iterator iter = mgr.getSharedFolderMap().values().iterator();
        while (iter.hasNext())
        {
            SharedFolderMetadata folder = (SharedFolderMetadata) iter.next();
            DropboxFileAttribute da = toEntry(mgr, folder, includeShared);
            list.add(da);
        }
        return list.iterator();
    }

    @SneakyThrows // the members lookup throws CloudException; the listing's load wraps any failure
    protected static DropboxFileAttribute toEntry(DropboxBusinessTeamManager mgr, SharedFolderMetadata folder,
                                                  boolean asOriginal)
    {

        String shareId = folder.getSharedFolderId();

        // Use the shared folder id as the path
        DropboxFileAttribute da = new DropboxFileAttribute(shareId, FileSystemObjectType.DIRECTORY, -1);
        // Example: a folder named Projects with id 123 displays as Projects (123).
        da.setDisplayName(folder.getName() + " (" + shareId + ")");

        // With asOriginal the per-folder members request is skipped and the entry carries no
        // permissions; otherwise each folder costs one members call.
        if (!asOriginal)
        {
            SharedFolderMembers members = mgr.getSharedFolderMembers(shareId);
            SharedFolderPermissions writer = new SharedFolderPermissions(folder, members);
            // getPermissions writes a JSON object with "metadata" and "members" fields from the
            // SDK objects, which SharedFolderPermissions.parse reads back.
            da.setPermissions(writer.getPermissions());
        }

        return da;
    }

    @Override
    protected AbstractTeamIterator createChild(RowIterator<DropboxFileAttribute> iter)
    {
        return withOptions(iter);
    }

    @Override
    public DropboxManager getManager()
    {
        return super.getTeamManager();
    }

    @Override
    protected DropboxFileIterator copyWith(RowIterator<DropboxFileAttribute> iter)
    {
        return withOptions(iter);
    }

    @Override
    public CloudStorage getCloudManager()
    {
        return super.getTeamManager();
    }

    @Override
    protected DropboxFileIterator createIterator(RowIterator<DropboxFileAttribute> iter)
    {
        return withOptions(iter);
    }
}
