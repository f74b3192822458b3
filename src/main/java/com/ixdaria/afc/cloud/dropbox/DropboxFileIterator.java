/*
 * Lists one Dropbox folder into the inherited temporary table. load asks the manager for the first
 * page and follows the cursor while the SDK reports more pages, handing each page to
 * processResult. processResult drops entries rejected by a registered filter or equal to the
 * folder itself, converts files and folders through the manager, adjusts each entry in
 * processEntry and inserts it. Filters must be added before load runs to have any effect. Any
 * failure during loading drops the table and is rethrown as CloudException, and the listing is
 * marked loaded either way.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.NotFoundException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.sharepoint.Cancellable2;
import com.ixdaria.sharepoint.CloudInterruptedException;
import com.ixdaria.sharepoint.DropboxEntryFilter;

import com.ixdaria.afc.util.StringUtil;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DropboxFileIterator extends FileAttributeIterator<DropboxFileAttribute, DropboxFileIterator> implements Cancellable2, IDropboxConstants
{
    /**
     * Passed to the manager when each file and folder attribute is built; set from the asOriginal
     * constructor argument.
     */
    protected boolean includeShared;
    /**
     * Given to listFolder; when false, processEntry rewrites each entry's pathLower from the
     * listed folder and the entry's name.
     */
    protected boolean useRelativePaths;
    /**
     * Raw list of DropboxEntryFilter, checked in insertion order; an entry is skipped as soon as
     * any one of them matches.
     */
    private final List filters = new LinkedList();

    protected DropboxFileIterator(DropboxManager mgr, String path, boolean hidden, boolean isSymlink,
                                    boolean asOriginal, boolean relative)
    {
        super(NO_FILE_ID, path, mgr, hidden, isSymlink, DropboxFileAttribute.class, false);

        // Every later method casts manager to DropboxManager, so a null manager is refused at
        // construction.
        if (mgr == null)
        {
            throw new IllegalArgumentException("[DropboxFileIterator] mgr cannot be null.");
        }
        this.includeShared = asOriginal;
        this.useRelativePaths = relative;
    }

    protected DropboxFileIterator(DropboxManager mgr, String id, String path, String name,
                                    Class<DropboxFileAttribute> itemClass, boolean hidden, boolean isSymlink,
                                    TemporaryTable table, RowIterator<DropboxFileAttribute> citer, boolean loaded, boolean asOriginal,
                                    boolean relative)
    {
        super(id, path, name, mgr, itemClass, hidden, isSymlink, table, citer, loaded);

        if (mgr == null)
        {
            throw new IllegalArgumentException("[DropboxFileIterator] mgr cannot be null.");
        }
        this.includeShared = asOriginal;
        this.useRelativePaths = relative;
    }

    protected DropboxFileIterator copyWith(RowIterator<DropboxFileAttribute> iter)
    {
        return new DropboxFileIterator(getManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, iter, cached,
            includeShared, useRelativePaths);
    }

    public DropboxManager getManager()
    {
        return (DropboxManager) manager;
    }

    /**
     * Fetches files under a storage path.
     */
    @Override
    protected void load() throws CloudException
    {
        try
        {
            ListFolderResult result;
            try
            {
                // A missing folder on the first request yields an empty listing; the return still
                // passes through finally, so cached becomes true.
                result = getManager().listFolder(path, useRelativePaths);
            }
            catch (NotFoundException e)
            {
                return;
            }
            processResult(result);

            // Pages continue from the previous page's cursor until getHasMore is false; each
            // continuation also passes the listed path to the manager.
            while (result != null && result.getHasMore())
            {
                try
                {
                    result = getManager().listFolderContinue(result.getCursor(), this.path);
                }
                catch (NotFoundException e)
                {
                    // Pages already inserted stay in the table, and paging stops.
                    onFolderNotFound();
                    break;
                }
                processResult(result);
            }
        }
        catch (Throwable e)
        {
            try
            {
                // Drops the partly filled table; a RuntimeException from drop is swallowed so that
                // the original failure is the one reported.
                table.drop();
            }
            catch (RuntimeException e1)
            {
            }

            // An interruption keeps its own message; any other failure gets a message naming the
            // path.
            if (e instanceof CloudInterruptedException)
            {
                throw new CloudException(e.getMessage(), e);
            }
            String sMsg = "[DropboxFileIterator.load] Failed to list " + path;
            throw new CloudException(sMsg, e);
        }
        finally
        {
            // Set even after a failure, so isLoaded reports true after any load attempt.
            cached = true;
        }
    }

    /**
     * Whether the folder has been read into the listing yet.
     */
    public boolean isLoaded()
    {
        return cached;
    }

    /**
     * Called when the listed folder is gone partway through the paging; the pages already loaded
     * stay in the listing.
     */
    protected void onFolderNotFound()
    {
    }

    /**
     * Null filters are ignored.
     */
    public void addFilter(DropboxEntryFilter filter)
    {
        if (filter == null)
        {
            return;
        }

        filters.add(filter);
    }

    private void processResult(ListFolderResult result)
    {
        if (result == null)
        {
            return;
        }

        DropboxFileAttribute attributes;
        // Null or empty entries add nothing; otherwise entries are handled in the order the SDK
        // returns them.
        List<Metadata> entries = result.getEntries();
        if (entries == null || entries.isEmpty())
        {
            return;
        }

        // The label lets a matching filter jump from inside the inner loop straight to the next
        // entry.
        nextEntry:
        for (Metadata metadata : entries)
        {
            Iterator iter = filters.iterator();
            while(iter.hasNext())
            {
                DropboxEntryFilter filter = (DropboxEntryFilter) iter.next();
                if (filter.matches(metadata))
                {
                    continue nextEntry;
                }
            }

            // Skips the entry that StringUtil.isEqualIgnoreCase matches against the listed folder's own path.
            if (StringUtil.isEqualIgnoreCase(path, metadata.getPathLower()))
            {
                continue;
            }

            if (metadata instanceof FileMetadata)
            {
                FileMetadata fileMetadata = (FileMetadata) metadata;

                attributes = null;
                try
                {
                    // Conversion errors are made unchecked so they can leave the for-each loop;
                    // load's Throwable handler turns them back into CloudException.
                    attributes = ((DropboxManager) manager).buildFileAttribute(fileMetadata, this.gzip, this.encrypt, this.includeShared);
                }
                catch (CloudException e)
                {
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
            else if (metadata instanceof FolderMetadata)
            {
                FolderMetadata folderMetadata = (FolderMetadata) metadata;

                attributes = null;
                try
                {
                    attributes = ((DropboxManager) manager).toFolderAttribute(folderMetadata,
                        this.includeShared);
                }
                catch (Exception e)
                {
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
            else
            {
                // Any other Metadata subtype, such as a deleted entry, aborts the whole load
                // through this exception.
                throw new RuntimeException("[DropboxFileIterator.next] Unknown "
                        + "Metadata type is found: " + (null == metadata ?
                                "null" : metadata.toString()));
            }

            // Each entry is adjusted before insertion, so the table only receives processed
            // attributes.
            processEntry(attributes);
            table.insert(attributes);
        }

    }

    public void processEntry(DropboxFileAttribute item)
    {
        // A null item is skipped without error.
        if (item == null)
        {
            return;
        }

        // Keep a copy of the original path
        String originalPath = item.getName();

        // The name captured before this call is the one relativize receives below.
        prepareAttribute(item);
        String sPath = item.getPathLower();

        if (!useRelativePaths)
        {
            // Without relative paths, pathLower is rebuilt from the listed folder and the name.
            sPath = getManager().relativize(path, originalPath);
            item.setPathLower(sPath);
        }
    }

    public DropboxFileAttribute copyEntry(DropboxFileAttribute entry)
    {
        // Copies go through the copy constructor; copyAttribute delegates here.
        return new DropboxFileAttribute(entry);
    }

    @Override
    public boolean isCancelled()
    {
        return includeShared;
    }

    @Override
    public DropboxFileAttribute copyAttribute(DropboxFileAttribute item)
    {
        return copyEntry(item);
    }

    @Override
    protected DropboxFileIterator createIterator(RowIterator<DropboxFileAttribute> iter)
    {
        return copyWith(iter);
    }
}
