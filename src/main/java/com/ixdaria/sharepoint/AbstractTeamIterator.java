/*
 * Base for Dropbox team listings whose entries come from the team manager rather than from a
 * folder listing. Subclasses supply the entries through iterateEntries and build copies through
 * createChild. load drains that iterator, adjusts each entry with the inherited processEntry and
 * inserts it into the temporary table. On any failure it drops the table and rethrows as
 * CloudException, and cached is set either way. getManager and getCloudManager both return the
 * team manager.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.dropbox.DropboxFileIterator;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Iterator;

public abstract class AbstractTeamIterator extends DropboxFileIterator
{
    protected AbstractTeamIterator(DropboxBusinessManager mgr, boolean asOriginal)
    {
        // Team listings start at the empty path, with the hidden, symlink and relative-path flags
        // all false.
        super(mgr, "", false, false, asOriginal, false);
    }

    AbstractTeamIterator(DropboxBusinessManager mgr, String id, String path, String name, Class itemClass,
        boolean hidden, boolean isSymlink, TemporaryTable table, RowIterator<DropboxFileAttribute> citer, boolean loaded,
        boolean asOriginal, boolean relative)
    {
        super(mgr, id, path, name, itemClass, hidden, isSymlink, table, citer, loaded, asOriginal, relative);
    }

    public DropboxBusinessManager getTeamManager()
    {
        return (DropboxBusinessManager) manager;
    }

    protected abstract AbstractTeamIterator createChild(RowIterator<DropboxFileAttribute> iter);

    /**
     * Fetches files under a storage path.
     */
    @Override
    protected void load() throws CloudException
    {
        try
        {
            // Entries are inserted in iterator order; a failure partway through drops every row
            // already inserted.
            Iterator iter = iterateEntries();
            while (iter.hasNext())
            {
                DropboxFileAttribute file = (DropboxFileAttribute) iter.next();

                processEntry(file);
                table.insert(file);
            }
        }
        catch (Throwable e)
        {
            try
            {
                // A RuntimeException from drop is swallowed so the listing failure is the one
                // rethrown.
                table.drop();
            }
            catch (RuntimeException e1)
            {
            }

            if (e instanceof CloudInterruptedException)
            {
                throw new CloudException(e.getMessage(), e);
            }
            String sMsg = "[DropboxFolderIterator.load] Failed to list " + path;
            throw new CloudException(sMsg, e);
        }
        finally
        {
            cached = true;
        }
    }

    protected abstract Iterator iterateEntries();

    @Override
    public DropboxManager getManager()
    {
        return getTeamManager();
    }

    @Override
    protected DropboxFileIterator copyWith(RowIterator<DropboxFileAttribute> iter)
    {
        // copyWith and createIterator both route to createChild, so each subclass decides the
        // copy's type.
        return createChild(iter);
    }

    @Override
    public CloudStorage getCloudManager()
    {
        return getTeamManager();
    }

    @Override
    protected DropboxFileIterator createIterator(RowIterator<DropboxFileAttribute> iter)
    {
        return createChild(iter);
    }
}
