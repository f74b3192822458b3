/*
 * Walks a Dropbox folder listing page by page. The constructor loads the first ListFolderResult.
 * When the current page is used up and the server reported more, hasNext pulls further pages
 * through manager.listFolderContinue with the saved cursor. next and nextAttribute turn each
 * Metadata into a DropboxFileAttribute. In a gzipped listing, file names are mapped back through
 * manager.parseZipName to the original name and path. The entries, cursor and hasMore fields
 * always change together in loadResult. Callers must call hasNext before next, because only
 * hasNext fetches new pages.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DropboxFolderIterator
extends FolderIterator<FileAttribute>
implements DropboxFileService
{
    /**
     * This list stands in when a result or its entries are null, so entries is never null.
     */
    public static List<Metadata> EMPTY_LIST = Collections.unmodifiableList(new ArrayList<Metadata>());

    private DropboxManager manager = null;

    private Iterator<Metadata> entries = null;

    /**
     * This flag and cursor come from the page loaded most recently.
     */
    private boolean hasMore = false;

    private String cursor = null;

    private String path;

    /**
     * Both flags are handed to every file attribute, and gzipped also turns on name parsing in
     * nextAttribute.
     */
    private boolean gzipped = false;

    private boolean encrypted = false;

    protected DropboxFolderIterator(DropboxManager aDropboxManager,
                                    String aPath,
                                    boolean aGZipped,
                                    boolean aEncrypted,
                                    ListFolderResult aListFolderResult)
    {
        // The null check is done up front because hasNext and nextAttribute both call the manager.
        if (aDropboxManager == null)
        {
            throw new NullPointerException("[DropboxFolderIterator] DropboxManager is null!");
        }
        manager = aDropboxManager;
        path = aPath;
        gzipped = aGZipped;
        encrypted = aEncrypted;
        // A null first result leaves an empty iterator with hasMore false, so hasNext returns
        // false at once.
        loadResult(aListFolderResult);
    }

    @Override
    public boolean hasNext()
    {
        if (entries.hasNext())
        {
            return true;
        }
        else if (!hasMore)
        {
            return false;
        }
        else
        {
            try
            {
                // The current page is used up but the server reported more. Fetch further pages
                // with the cursor until one has entries or no more remain.
                do
                {
                    loadResult(manager.listFolderContinue(cursor, path));
                }
                while (!entries.hasNext() && hasMore);
                return entries.hasNext();
            }
            catch (CloudException fde)
            {
                // hasNext cannot throw checked exceptions, so a failed page fetch surfaces as an
                // unchecked exception.
                throw new RuntimeException(fde);
            }
        }
    }

    public FileAttribute nextAttribute()
    {
        Metadata lMetadata = entries.next();
        if (lMetadata instanceof FileMetadata)
        {
            // The encrypted flag fills the constructor's aDecrypted parameter.
            DropboxFileAttribute lFileAttribute = new DropboxFileAttribute((FileMetadata) lMetadata, gzipped, encrypted);

            try
            {
                // only apply to file
                if (gzipped)
                {
                    // The stored name is parsed back to the original file's attribute, and the
                    // path is rebuilt from the listed folder and that original name.
                    FileAttribute lOriginalFileAttr = manager.parseZipName(lFileAttribute.getName());
                    String aOriginalPath = manager.joinPath(path, lOriginalFileAttr.getName());
                    lFileAttribute = new DropboxFileAttribute(aOriginalPath, lOriginalFileAttr);
                }
            }
            catch (CloudException ex)
            {
                // On a parse failure, the attribute built from the raw metadata is returned, with
                // its stored name and path.
                String lErrMsg = "[DropboxFolderIterator.next] Failed to parseZipName, " + lFileAttribute.getFullPath() + ", in " + path + ". Treating this file as not gzipped ...";
                manager.getLogger().warn(lErrMsg);
                //behave as not to gzip
            }
            return lFileAttribute;
        }
        else if (lMetadata instanceof FolderMetadata)
        {
            // Folders are never renamed and get no gzipped or encrypted flags.
            return new DropboxFileAttribute((FolderMetadata) lMetadata);
        }
        else
        {
            throw new RuntimeException("[DropboxFolderIterator.next] Unknown Metadata type is found: " + (lMetadata != null ? lMetadata.toString() : "null"));
        }
    }

    @Override
    public Object next()
    {
        // nextAttribute gives the same result with its type kept.
        return nextAttribute();
    }

    private void loadResult(ListFolderResult aListFolderResult)
    {
        List<Metadata> lMetadata = aListFolderResult != null ? aListFolderResult.getEntries() : null;
        this.entries = lMetadata != null ? lMetadata.iterator() : EMPTY_LIST.iterator();
        this.cursor = aListFolderResult != null ? aListFolderResult.getCursor() : null;
        // A null result ends the iteration: the iterator is empty, the cursor is null and hasMore
        // is false.
        this.hasMore = aListFolderResult != null && aListFolderResult.getHasMore();
    }
}
