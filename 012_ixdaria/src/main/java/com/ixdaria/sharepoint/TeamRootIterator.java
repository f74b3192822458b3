package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.aua.CloudManager;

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
        boolean hidden, boolean isSymlink, TemporaryTable table, RowCursor citer, boolean loaded,
        boolean relative)
    {
        // Root listings never include shared details.
        super(mgr, id, path, name, itemClass, hidden, isSymlink, table, citer, loaded, false, relative);
    }

    protected TeamRootIterator withOptions(RowCursor iter)
    {
        return new TeamRootIterator(getTeamManager(), id, path, name, itemClass, isShared, isHidden, table, iter, loaded,
            useRelativePaths);
    }

    @Override
    protected Iterator iterateEntries()
    {
        List list = new LinkedList();
        // Fixed top-level entries with size -1; no Dropbox call is made.
        list.add(new DropboxFileAttribute("Team Members", FileType2.DIRECTORY, -1));
        list.add(new DropboxFileAttribute("Team Folders", FileType2.DIRECTORY, -1));
        // Shared Folders appears only for team-manager accounts.
        if (manager instanceof DropboxBusinessTeamManager)
        {
            list.add(new DropboxFileAttribute("Shared Folders", FileType2.DIRECTORY, -1));
        }

        return list.iterator();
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
