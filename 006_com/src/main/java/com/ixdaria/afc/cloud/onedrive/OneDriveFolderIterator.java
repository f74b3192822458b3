package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists a OneDrive folder by ID one page at a time, and fetches the next page only when the
 * current one is used up.
 */
public class OneDriveFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{
    private OneDriveManager manager;
    private String folderPath;
    private String folderName;
    private boolean gzip = false;
    private boolean encrypt = false;
    private boolean finished = false;
    private OneDriveStorageService api;
    private Iterator<StorageObject> objectIterator;
    private int objectCount = 0;
    private StorageObjectsChunk currentChunk;

    protected OneDriveFolderIterator()
    {
        super();
    }

    /**
     * Creates a OneDriveFolderIterator object, which
     * iterates all file objects under "directory".
     *
     * @param directory Id of the directory
     * @param rootPath The path used to build the paths of the children
     * @param isFileChunk Not used
     */
    protected OneDriveFolderIterator(String directory, String rootPath, boolean isFileChunk)
    {
        this(directory, rootPath, isFileChunk, false, false);
    }

    /**
     * Creates a OneDriveFolderIterator object, which
     * iterates all file objects under "directory".
     *
     * @param directory Id of the directory
     * @param rootPath The path used to build the paths of the children
     * @param isFileChunk Not used
     * @param isGZip Whether the files are gzipped
     * @param isEncrypt Whether the files are encrypted
     */
    protected OneDriveFolderIterator(String directory, String rootPath, boolean isFileChunk, boolean isGZip, boolean isEncrypt)
    {
        this();

        this.folderPath = directory;
        this.folderName = rootPath;
        this.gzip = isGZip;
        this.encrypt = isEncrypt;
        this.objectIterator = null;
        this.finished = false;
        this.objectCount = 0;

        this.currentChunk = null;
    }

    /**
     * Creates a OneDriveFolderIterator object.
     *
     * @param directory Id of the directory
     * @param rootPath The path used to build the paths of the children
     */
    public static OneDriveFolderIterator create(String directory, String rootPath)
    {
        return create(directory, rootPath, false);
    }

    /**
     * Creates a OneDriveFolderIterator object.
     *
     * @param directory Id of the directory
     * @param rootPath The path used to build the paths of the children
     * @param isFileChunk Not used
     */
    public static OneDriveFolderIterator create(String directory, String rootPath, boolean isFileChunk)
    {
        return new OneDriveFolderIterator(directory, rootPath, isFileChunk);
    }

    public void setCloudManager(CloudStorage cloudManager)
    {
        try
        {
            if (cloudManager instanceof OneDriveManager)
            {
                manager = (OneDriveManager) cloudManager;
                api = manager.getApi();
            }
            else
            {
                // Thrown inside the try so that it goes through rethrow, which passes the checked
                // exception on without declaring it.
                throw new CloudException("[OneDriveFolderIterator.setCloudManager] OneDriveManager is expected!");
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    @Override
    public boolean hasNext()
    {
        // Once finished, the iterator never makes another request.
        if (finished)
        {
            return false;
        }

        if (objectIterator == null)
        {
            try
            {
                StorageObjectsChunk chunk = null;
                // A null folder ID gives an empty listing, not an error.
                if (folderPath == null)
                {
                    objectIterator = (new ArrayList<StorageObject>()).iterator();
                    finished = true;
                    return false;
                }
                else
                {
                    chunk = api.listObjectsById(folderPath);
                    objectIterator = chunk.getObjects().iterator();
                    currentChunk = chunk;
                }
            }
            catch (CloudException e)
            {
                if (IConstant.DEBUG)
                    e.printStackTrace();

                objectIterator = (new ArrayList<StorageObject>()).iterator();
                currentChunk = null;
                finished = true;
                throw rethrow(e);
            }
            catch (RestServiceException e)
            {
                if (IConstant.DEBUG)
                    e.printStackTrace();

                objectIterator = (new ArrayList<StorageObject>()).iterator();
                currentChunk = null;
                finished = true;
                throw rethrow(e);
            }
        }
        {
            while (!objectIterator.hasNext())
            {
                // A next page is asked for only while the listing is not complete, using the
                // marker from the last page.
                if (currentChunk == null || currentChunk.isListingComplete())
                {
                    finished = true;
                    return false;
                }
                else
                {
                    try
                    {
                        final String nextMarker = currentChunk.getNextMarker();
                        final StorageObjectsChunk chunk = api.listObjectsChunkedById(folderPath, nextMarker);
                        objectIterator = chunk.getObjects().iterator();
                        currentChunk = chunk;
                    }
                    catch (CloudException e)
                    {
                        if (IConstant.DEBUG)
                            e.printStackTrace();

                        objectIterator = (new ArrayList<StorageObject>()).iterator();
                        currentChunk = null;
                        finished = true;
                        throw rethrow(e);
                    }
                    catch (RestServiceException e)
                    {
                        if (IConstant.DEBUG)
                            e.printStackTrace();

                        objectIterator = (new ArrayList<StorageObject>()).iterator();
                        currentChunk = null;
                        finished = true;
                        throw rethrow(e);
                    }
                }
            }
        }
        // Empty pages are skipped above while the listing is not complete, so an entry is ready
        // here.
        return objectIterator.hasNext();
    }

    public FileAttribute nextFileAttribute()
    {
        // next() before the first hasNext() returns null, because no page has been loaded yet.
        if (objectIterator == null)
        {
            return null;
        }

        StorageObject child = objectIterator.next();
        String name = child.getName();
        String path = manager.joinPath(folderName, name);
        FileAttribute attr = null;
        OneDriveFileAttribute fileAttr = null;
        // For gzipped listings a file's stored name is parsed as a zip name; if parsing fails the
        // raw name is used.
        if (gzip && !child.isFolder())
        {
            try
            {
                FileAttribute tempAttr = manager.parseZipName(name);
                attr = tempAttr;
                String zipPath = manager.joinPath(folderName, attr.getName());
                fileAttr = new OneDriveFileAttribute(folderPath, child, zipPath, attr);
            }
            catch (CloudException e)
            {
                String msg = "[OneDriveFolderIterator.next] Failed to parseZipName, " + name + ", in " + folderName + ". Treating it file as not gzipped ...";
                manager.getLog().warn(msg);
            }
        }

        if (fileAttr == null)
        {
            fileAttr = new OneDriveFileAttribute(folderPath, child, path, name, gzip, encrypt);
        }
        return fileAttr;
    }

    @Override
    public Object next()
    {
        return nextFileAttribute();
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast lets a checked Throwable be thrown without declaring it; this method
        // never returns normally.
        throw (T) thrown;
    }
}
