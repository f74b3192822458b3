/*
 * Produces a fixed set of virtual top-level directories: Team Members and Team Folders, plus
 * Shared Folders when the manager is a DropboxBusinessTeamManager. No Dropbox request is made to
 * build it. The entries pass through AbstractTeamIterator.load like any other team listing, and
 * includeShared is always false. withOptions builds the copies returned by createChild, copyWith
 * and createIterator.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists the top-level folders of a Dropbox team.
 *
 */
public class TeamRootIterator extends AbstractTeamIterator
{

    protected TeamRootIterator(DropboxBusinessManager mgr)
    {
        super(mgr, false);
    }

    private TeamRootIterator(DropboxBusinessManager mgr, String id, String path, String name, Class itemClass,
        boolean hidden, boolean isSymlink, TemporaryTable table, RowIterator<DropboxFileAttribute> citer, boolean loaded,
        boolean relative)
    {
        // asOriginal is fixed to false for every copy.
        super(mgr, id, path, name, itemClass, hidden, isSymlink, table, citer, loaded, false, relative);
    }

    protected TeamRootIterator withOptions(RowIterator<DropboxFileAttribute> iter)
    {
        return new TeamRootIterator(getTeamManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, iter, cached,
            useRelativePaths);
    }

    @Override
    protected Iterator iterateEntries()
    {
        List list = new LinkedList();
        // These names match the Team Members/ and Team Folders/ prefixes that
        // MigrationHelper.resolvePath produces; the size is -1 as for the other directory entries.
        list.add(new DropboxFileAttribute("Team Members", FileSystemObjectType.DIRECTORY, -1));
        list.add(new DropboxFileAttribute("Team Folders", FileSystemObjectType.DIRECTORY, -1));
        // SharedFolderIterator needs a DropboxBusinessTeamManager, so Shared Folders is offered
        // only for that subtype; any other manager gets two entries.
        if (manager instanceof DropboxBusinessTeamManager)
        {
            list.add(new DropboxFileAttribute("Shared Folders", FileSystemObjectType.DIRECTORY, -1));
        }

        return list.iterator();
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
