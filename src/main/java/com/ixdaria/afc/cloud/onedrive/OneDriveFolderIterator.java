package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.DirectoryCheckable;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

/**
 * This is a class for iterating folder in cloud disk
 */
public class OneDriveFolderIterator extends FileAttributeIterator implements IConstant, DirectoryCheckable
{
    private OneDriveManager cache;
    private String folderId;

    // Whether this iterator iterates a folder item.
    protected boolean directory;

    /**
     * Creates folder iterator for a folder.
     *
     * @param cache
     * 		The owning cache
     * @param folderId
     * 		The ID of the folder
     * @param name
     * 		String value
     * @param subs
     * 		boolean value
     * @param hidden
     * 		boolean value
     * @param directory
     * 		boolean value
     */
    public OneDriveFolderIterator( OneDriveManager cache, String folderId, String name, boolean subs, boolean hidden, boolean directory)
    {
        super(folderId, name, cache, subs, hidden, OneDriveFileAttribute.class);
        this.cache = cache;
        this.folderId = folderId;
        this.directory = directory;
    }

    /**
     * Creates an iterator sharing the state of another one with the given row iterator.
     */
    private OneDriveFolderIterator(
            OneDriveManager cache, String sFolderId, String name,
            String parent, Class<OneDriveFileAttribute> s, boolean subs, boolean hidden,
            TemporaryTable<OneDriveFileAttribute> table,
            RowIterator<OneDriveFileAttribute> ri,
            boolean open)
    {
        // This constructor sets neither folderId nor directory. On such a copy load() throws
        // because the folder ID is null, and isDirectory() returns false.
        super(sFolderId, name, parent, cache, s, subs, hidden, table, ri, open);
        this.cache = cache;
    }

    /**
     * Creates a copy of this iterator which uses the given row iterator.
     */
    protected OneDriveFolderIterator cloneWith(RowIterator<OneDriveFileAttribute> ri)
    {
        return new OneDriveFolderIterator(cache, fileId, path, filter, attributeClass, gzip, encrypt, table, ri, cached);
    }

    @Override
    protected void load() throws CloudException
    {
        String NAME = "OneDriveFolderIterator.load";
        CachedOneDriveService service = cache.getDriveService();

        final String ERROR = "[CloudDriveFolderIterator.load] ";

        // A null folder ID fails here, before any request is sent.
        if (folderId == null) {
            String msg = ERROR + "Failed to load sPath=" + path + ", sFolderID=" + folderId;
            throw new CloudException(msg);
        }

        try
        {
            // The first request lists by folder ID. Each later request continues from the previous
            // chunk's next marker until a chunk reports the listing complete.
            StorageObjectsChunk chunk = null;
            do
            {

                // first chunk, then continue from the marker of the previous one
                if (chunk == null)
                {
                    chunk = service.listRootObjectsChunked(folderId);
                }
                else
                {
                    String marker = chunk.getNextMarker();
                    chunk = service.listObjectsChunkedById(folderId, marker);
                }

                for (StorageObject metadata : chunk.getObjects())
                {
                    // The iterator's own id becomes each child's parent ID. The full path passed
                    // here is overwritten in addAttribute().
                    OneDriveFileAttribute attr = new OneDriveFileAttribute(fileId, metadata, path, metadata.getName(), gzip, encrypt);
                    processObject(service, attr, metadata);
                    // addAttribute() runs before insert() so the stored row already carries the
                    // joined full path.
                    addAttribute(attr);
                    table.insert(attr);
                }
            } while (!chunk.isListingComplete());
        }
        catch (Throwable ex)
        {
            // Any Throwable, including one from processObject(), is wrapped in a CloudException
            // that names the path and folder ID.
            String msg = ERROR + "Failed to load sPath=" + path + ", sFolderID=" + folderId;
            throw new CloudException(msg, ex);
        }
    }

    /**
     * Hook for subclasses to process each listed object.
     */
    protected void processObject(CachedOneDriveService service, OneDriveFileAttribute attr, StorageObject metadata)
            throws RestClientException
    {
    }

    /**
     * Add a child object of this iterator.
     *
     * @param object
     * 		The {@link OneDriveFileAttribute} object to be added.
     */
    public void addAttribute(OneDriveFileAttribute object)
    {
        if (object == null)
            return;

        String sLocalName = object.getName();
        // This calls the superclass method directly. prepareChild() in this class routes back to
        // addAttribute(), so calling it here would recurse without end.
        super.prepareAttribute(object);

        // The full path is always rebuilt from this iterator's path and the child's name.
        object.setFullPath(CloudCache.joinPath(path, sLocalName));
    }

    public OneDriveFileAttribute copyAttribute(OneDriveFileAttribute child)
    {
        return new OneDriveFileAttribute(child);
    }

    /**
     * Return true if this iterator iterates a folder item.
     */
    @Override
    public boolean isDirectory()
    {
        return directory;
    }

    @Override
    public FileAttribute copyAttribute(FileAttribute child)
    {
        // Children must be OneDriveFileAttribute instances; any other type throws
        // ClassCastException.
        return copyAttribute((OneDriveFileAttribute)child);
    }

    @Override
    public void prepareAttribute(FileAttribute a)
    {
        addAttribute((OneDriveFileAttribute)a);
    }

    @Override
    protected FileAttributeIterator createIterator(RowIterator ri)
    {
        return cloneWith(ri);
    }

}
