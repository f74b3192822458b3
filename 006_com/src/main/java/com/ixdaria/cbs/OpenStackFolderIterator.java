/*
 * Lists the objects under one path in an OpenStack container, chunk by chunk, and hands each one
 * out as a FileAttribute. setCloudManager must run first to supply the manager, REST client and
 * container, otherwise hasNext reports false. hasNext fetches the first chunk lazily and each
 * later chunk from the previous chunk's next marker, wrapping its objects in an inner iterator.
 * That inner iterator converts each StorageObject, parsing file names through the manager when
 * zipped is set.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.ani.fsutil.FolderIterator;
import lombok.SneakyThrows;

import java.util.Iterator;
import java.util.List;

public class OpenStackFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{

    /**
     * Once set, hasNext returns false without listing again; it is set when dependencies are
     * missing, when the objects run out, or when a listing fails.
     */
    private boolean exhausted = false;

    private Iterator<FileAttribute> attributeIterator = null;

    private int count = 0;

    /**
     * Most recently fetched chunk; its completion flag and next marker decide whether more objects
     * are requested and from where.
     */
    private StorageObjectsChunk chunk = null;

    private String container = null;

    String path;

    boolean zipped;

    private boolean lazyFetchAttribute;

    OpenStackManager manager;

    private OpenStackStorageService client;

    protected OpenStackFolderIterator()
    {

    }

    protected OpenStackFolderIterator(String path, boolean recursive, boolean zipped, boolean lazyFetchAttribute)
    {
        this();
        this.path = path;
        this.zipped = zipped;
        this.lazyFetchAttribute = lazyFetchAttribute;
    }

    public static OpenStackFolderIterator create(String path, boolean zipped, boolean lazyFetchAttribute)
    {
        return new OpenStackFolderIterator(path, false, zipped, lazyFetchAttribute);
    }

    /**
     * SneakyThrows lets the checked CloudException escape undeclared, so any manager that is not
     * an OpenStackManager fails here rather than later.
     */
    @SneakyThrows
    public void setCloudManager(CloudStorage manager)
    {
        if (manager instanceof OpenStackManager)
        {
            this.manager = (OpenStackManager)manager;
            this.client = this.manager.getRestClient();
            // The container to list is taken from the manager's getTopDir3 value.
            this.container = this.manager.getTopDir3();
        }
        else
        {
            throw new CloudException("[OpenStackFolderIterator.setCloudManager] OpenStackManager is expected!");
        }
    }

    public boolean hasNext()
    {
        if (exhausted)
        {
            return false;
        }
        else if (manager == null || client == null || container == null)
        {
            // Without a manager, client and container nothing can be listed, so the iterator stops
            // for good.
            exhausted = true;
            return false;
        }

        try
        {
            StorageObjectsChunk chunk;

            // Fetch the first chunk, or the next one once the current chunk is used up and more remain
            if (attributeIterator == null || (!attributeIterator.hasNext() && this.chunk != null && !this.chunk.isListingComplete()))
            {
                // A null iterator means nothing was fetched yet, so listing starts from the
                // beginning; otherwise it resumes after the previous chunk's marker.
                if (attributeIterator == null)
                {
                    chunk = client.listObjectsChunk(container, path);
                }
                else
                {
                    chunk = client.listObjectsChunk(container, path, this.chunk.getNextMarker());
                }

                List objectList = chunk.getObjects();
                attributeIterator = new ObjectIterator(objectList);
                this.chunk = chunk;
            }

            // A fetched chunk with no objects ends iteration here, even if its listing is not
            // marked complete.
            if (attributeIterator == null || !attributeIterator.hasNext())
            {
                exhausted = true;
                if (attributeIterator == null)
                {
                    return false;
                }
            }

            return attributeIterator.hasNext();
        }
        catch (CloudException | RestServiceException ce)
        {
            // The failure is logged and rethrown unchecked, so the caller of hasNext sees it and
            // later calls return false.
            exhausted = true;
            String msg = "[OpenStackFolderIterator.hasNext] Failed to list objects in " + path + ": " + ce.getMessage();
            manager.getLog().warn(msg);
            throw new RuntimeException(msg, ce);
        }
    }

    /**
     * Returns null until hasNext has fetched a chunk, so callers must call hasNext first.
     */
    public FileAttribute nextAttribute()
    {
        if (attributeIterator == null)
        {
            return null;
        }
        else
        {
            return attributeIterator.next();
        }
    }

    public Object next()
    {
        return nextAttribute();
    }

    /**
     * Converts the objects of one chunk, reading the outer manager, path and zipped flag.
     */
    class ObjectIterator implements Iterator
    {
        Iterator<StorageObject> objectIterator;

        final List<StorageObject> objects;

        ObjectIterator(List<StorageObject> objectList)
        {
            objects = objectList;
            objectIterator = objects.iterator();
        }

        public boolean hasNext()
        {
            return objectIterator.hasNext();
        }

        public FileAttribute nextAttribute()
        {
            FileAttribute fa = null;
            StorageObject object = objectIterator.next();

            // Only files go through zip name parsing; folders always get a plain attribute.
            if (zipped && !object.isFolder())
            {
                try
                {
                    fa = manager.parseZipName(object.getName());
                }
                catch (CloudException ce)
                {
                    String msg = "[OpenStackFolderIterator$Iterator.next] Failed to parseZipName, " + object.getName() + ", in " +
                                 path + ". Treating it file as not gzipped ...";
                    manager.getLog().warn(msg);
                }
            }

            if (fa == null)
            {
                // Folders map to DIRECTORY and everything else to FILE; a missing modified date
                // becomes 0, for example a null date gives time 0 with the object's size.
                fa = new FileAttribute(object.getName(), object.isFolder() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE,
                                       object.getModifiedDate() == null ? 0 : object.getModifiedDate().getTime(), object.getSize(), 0);
            }

            manager.joinPath(path, object.getName());
            return fa;
        }

        public void remove()
        {
        }

        public Object next()
        {
            return nextAttribute();
        }
    }

}
