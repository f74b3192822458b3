package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;

import java.sql.SQLException;
import java.util.Iterator;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.obx.core.backup.file.BackupException;

/**
 * Base for team iterators whose entries come from iterateEntries, not from a folder listing.
 */
public abstract class AbstractTeamIterator extends DropboxFileIterator
{
    protected AbstractTeamIterator(DropboxBusinessManager mgr, boolean asOriginal)
    {
        // Starts at the empty root path with relative paths turned off.
        super(mgr, "", false, false, asOriginal, false);
    }

    AbstractTeamIterator(DropboxBusinessManager mgr, String id, String path, String name, Class itemClass,
        boolean hidden, boolean isSymlink, TemporaryTable table, RowCursor citer, boolean loaded,
        boolean asOriginal, boolean relative)
    {
        super(mgr, id, path, name, itemClass, hidden, isSymlink, table, citer, loaded, asOriginal, relative);
    }

    public DropboxBusinessManager getTeamManager()
    {
        return (DropboxBusinessManager) manager;
    }

    /**
     * Subclasses return their own type so copies keep the same listing behavior.
     */
    protected abstract AbstractTeamIterator createChild(RowCursor iter);

    /**
     * Fetches files under a storage path.
     */
    @Override
    protected void load() throws BackupException
    {
        try
        {
            Iterator iter = iterateEntries();
            while (iter.hasNext())
            {
                DropboxFileAttribute file = (DropboxFileAttribute) iter.next();

                // Entries go through the same path rewriting as folder listings before insertion.
                processEntry(file);
                table.insert(file);
            }
        }
        catch (Throwable e)
        {
            try
            {
                // On failure the partly filled table is dropped; drop errors are ignored.
                table.drop();
            }
            catch (SQLException e1)
            {
            }

            if (e instanceof CloudInterruptedException)
            {
                throw new BackupException(e.getMessage(), e);
            }
            String sMsg = "[DropboxFolderIterator.load] Failed to list " + path;
            throw new BackupException(sMsg, e);
        }
        finally
        {
            // Marked loaded even on failure.
            loaded = true;
        }
    }

    protected abstract Iterator iterateEntries();

    @Override
    public DropboxManager getManager()
    {
        return getTeamManager();
    }

    @Override
    protected DropboxFileIterator copyWith(RowCursor iter)
    {
        return createChild(iter);
    }

    @Override
    public CloudManager getCloudManager()
    {
        return getTeamManager();
    }

    @Override
    protected AbstractFolder spawn(RowCursor iter)
    {
        return createChild(iter);
    }
}
