/*
 * Routes each drive operation of this service either straight to a OneDriveRestClient or, when a
 * CloudCacheRetryController is supplied, through that controller's run method with a RetryCallback
 * that repeats the same client call. The route depends only on whether cache is null, and cache is
 * set once in the constructor, so an instance always takes the same route. Callbacks read their
 * arguments from captured final parameters, and each wrapped method passes its own constant string
 * as the key. Several convenience overloads forward to a fuller method, passing null for the
 * options, token or name they omit. getAccountId, uploadObject and setDebugMode call the client
 * directly whatever cache holds.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.AuthSession;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.util.RetryCallback;
import com.ixdaria.cbs.MultipartFragmentResult;
import com.ixdaria.cbs.MultipartSession;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * Wraps OneDriveRestClient so each call can go through a CloudCacheRetryController. When cache is null every
 * method calls the client directly. Otherwise the call is wrapped in a DeferredCall and handed to
 * cache.get under one fixed key per method. Arguments reach the client only through captured final
 * parameters, never through the key.
 */
public class CachedOneDriveService
{

    /**
     * Both routes use this client, and because it is public, outside code can also call it
     * directly.
     */
    public final OneDriveRestClient client;

    /**
     * May be null; each wrapped method checks it on every call to choose between the direct route
     * and cache.run.
     */
    protected final CloudCacheRetryController cache;

    public CachedOneDriveService(OneDriveRestClient client, CloudCacheRetryController cache)
    {
        this.client = client;
        this.cache = cache;
    }

    public long getAvailableSpace() throws RestClientException
    {
        if (cache == null)
        {
            return client.getRemainingQuota();
        }
        else
        {
            // cache.run returns a Long that is unboxed to long here, so a null result would throw
            // NullPointerException; the string is this operation's fixed key.
            return cache.run("OneDriveService.getAvailableSpace", new RetryCallback<Long>()
            {
                public Long call() throws RestClientException
                {
                    return client.getRemainingQuota();
                }
            });
        }
    }

    public long getTotalSpace() throws RestClientException
    {
        if (cache == null)
        {
            return client.getTotalQuota();
        }
        else
        {
            // Follows the same pattern as getAvailableSpace but uses its own key, so the
            // controller can tell the two quota calls apart.
            return cache.run("OneDriveService.getTotalSpace", new RetryCallback<Long>()
            {
                public Long call() throws RestClientException
                {
                    return client.getTotalQuota();
                }
            });
        }
    }

    /**
     * Never goes through the cache: the client's host value is returned as the account id.
     */
    public String getAccountId()
    {
        return client.getHost();
    }

    public AuthSession getUserData() throws RestClientException
    {
        if (cache == null)
        {
            return client.getDrive();
        }
        else
        {
            return cache.run("OneDriveService.getUserData", new RetryCallback<AuthSession>()
            {
                public AuthSession call() throws RestClientException
                {
                    return client.getDrive();
                }
            });
        }
    }

    /**
     * parentId and name are final so the anonymous callback can capture them, and every attempt
     * passes the same pair to createFolder.
     */
    public StorageObject createFolderByParentId(final String parentId, final String name) throws RestClientException
    {
        if (cache == null)
        {
            return client.createFolder(parentId, name);
        }
        else
        {
            return cache.run("OneDriveService.createFolderByParentId", new RetryCallback<StorageObject>()
            {
                public StorageObject call() throws RestClientException
                {
                    return client.createFolder(parentId, name);
                }
            });
        }
    }

    /**
     * Unlike createFolderByParentId, this forwards to createFolderInRoot, passing the parent path
     * and the name.
     */
    public StorageObject createFolderByPath(final String parentPath, final String name) throws RestClientException
    {
        if (cache == null)
        {
            return client.createFolderInRoot(parentPath, name);
        }
        else
        {
            return cache.run("OneDriveService.createFolderByPath", new RetryCallback<StorageObject>()
            {
                public StorageObject call() throws RestClientException
                {
                    return client.createFolderInRoot(parentPath, name);
                }
            });
        }
    }

    /**
     * Plain alias that forwards to getObjectDetailsByPath, so it uses that method's key and
     * routing.
     */
    public StorageObject getObjectDetails(String path) throws RestClientException
    {
        return getObjectDetailsByPath(path);
    }
    
    public StorageObject getObjectDetailsByPath(final String path) throws RestClientException
    {
        if (cache == null)
        {
            return client.getObjectByPath(path);
        }
        else
        {
            return cache.run("OneDriveService.getObjectDetailsByPath", new RetryCallback<StorageObject>()
            {
                public StorageObject call() throws RestClientException
                {
                    return client.getObjectByPath(path);
                }
            });
        }
    }

    public StorageObject getObjectDetailsById(final String id) throws RestClientException
    {
        if (cache == null)
        {
            return client.getObjectById(id);
        }
        else
        {
            return cache.run("OneDriveService.getObjectDetailsById", new RetryCallback<StorageObject>()
            {
                public StorageObject call() throws RestClientException
                {
                    return client.getObjectById(id);
                }
            });
        }
    }

    public void deleteStorageObjectById(final String id) throws RestClientException
    {
        if (cache == null)
        {
            client.deleteObject(id);
        }
        else
        {
            // The callback returns true only because RetryCallback needs a value. The result of
            // run is discarded, so the caller learns of a failure only through a thrown
            // RestClientException.
            cache.run("OneDriveService.deleteStorageObjectById", new RetryCallback<Boolean>()
            {
                public Boolean call() throws RestClientException
                {
                    client.deleteObject(id);
                    return true;
                }
            });
        }
    }

    /**
     * Passes the path as the id argument, with null options, so the call is keyed and retried as
     * getDownloadInputStreamById.
     */
    public InputStream getDownloadInputStream(final String path) throws RestClientException
    {
        return getDownloadInputStreamById(path, (Map)null);
    }

    public InputStream getDownloadInputStreamById(final String id, final Map<String, Object> options) throws RestClientException
    {
        if (cache == null)
        {
            return client.downloadObject(id, options);
        }
        else
        {
            // Each attempt calls downloadObject again, and the caller receives the stream returned
            // by the attempt that completes.
            return cache.run("OneDriveService.getDownloadInputStreamById", new RetryCallback<InputStream>()
            {
                @Override
                public InputStream call() throws RestClientException
                {
                    return client.downloadObject(id, options);
                }
            });
        }
    }

    /**
     * Forwards oldPath as the id and newPath as the new parent id, with a null name, to
     * moveObjectToById. For example, moveObject("a", "b") ends in updateObject("a", "b", null).
     */
    public StorageObject moveObject(String oldPath, String newPath) throws RestClientException
    {
        return moveObjectToById(oldPath, newPath, (String)null);
    }

    public StorageObject moveObjectToById(final String id, final String newParentId, final String newName) throws RestClientException
    {
        if (cache == null)
        {
            return client.updateObject(id, newParentId, newName);
        }
        else
        {
            return cache.run("OneDriveService.moveObjectToById", new RetryCallback<StorageObject>()
            {
                public StorageObject call() throws RestClientException
                {
                    return client.updateObject(id, newParentId, newName);
                }
            });
        }
    }

    /**
     * Forwards with null options. The fuller method uses the key
     * "OneDriveService.listObjectsChunkedByPath", so both entry points share that key.
     */
    public StorageObjectsChunk listObjectsChunkedByPath(String path, String nextToken) throws RestClientException
    {
        return listObjectsChunkedByPathWithOptions(path, nextToken, (Map)null);
    }

    public StorageObjectsChunk listObjectsChunkedByPathWithOptions(final String path, final String nextToken, final Map<String, Object> options) throws RestClientException
    {
        if (cache == null)
        {
            return client.listChildrenByPath(path, nextToken, options);
        }
        else
        {
            return cache.run("OneDriveService.listObjectsChunkedByPath", new RetryCallback<StorageObjectsChunk>()
            {
                public StorageObjectsChunk call() throws RestClientException
                {
                    return client.listChildrenByPath(path, nextToken, options);
                }
            });
        }
    }

    /**
     * Asks for the first chunk of id's children: a null token goes through listObjectsChunkedById
     * to listChildren, together with null options.
     */
    public StorageObjectsChunk listRootObjectsChunked(final String id) throws RestClientException
    {
        return listObjectsChunkedById(id, null);
    }

    public StorageObjectsChunk listObjectsChunkedById(String id, String nextToken) throws RestClientException
    {
        return listObjectsChunkedByIdWithOptions(id, nextToken, null);
    }

    /**
     * nextToken continues a listing from an earlier chunk. The key is the same for every id and
     * token, because arguments never become part of it.
     */
    public StorageObjectsChunk listObjectsChunkedByIdWithOptions(final String id, final String nextToken, final Map<String, Object> options) throws RestClientException
    {
        if (cache == null)
        {
            return client.listChildren(id, nextToken, options);
        }
        else
        {
            return cache.run("OneDriveService.listObjectsChunkedById", new RetryCallback<StorageObjectsChunk>()
            {
                public StorageObjectsChunk call() throws RestClientException
                {
                    return client.listChildren(id, nextToken, options);
                }
            });
        }
    }

    /**
     * Always calls uploadFile directly, whatever cache holds, so the controller never retries an
     * upload made through this method.
     */
    public StorageObject uploadObject(String path, String contentType, InputStream inputStream) throws RestClientException
    {
        return client.uploadFile(path, contentType, inputStream);
    }

    /**
     * Opens an upload session for the path and content type. The MultipartSession it returns is
     * what the fragment upload and session delete methods below take.
     */
    public MultipartSession uploadMultipartCreateSession(final String path, final String contentType) throws RestClientException
    {
        if (cache == null)
        {
            return client.createUploadSession(path, contentType);
        }
        else
        {
            return cache.run("OneDriveService.uploadMultipartCreateSession", new RetryCallback<MultipartSession>()
            {
                @Override
                public MultipartSession call() throws RestClientException
                {
                    return client.createUploadSession(path, contentType);
                }
            });
        }
    }

    /**
     * buffer is never passed to the client. It is rewound only inside the cached callback, while
     * the direct route calls uploadFragment without any reset.
     */
    public MultipartFragmentResult uploadMultipartUploadFragments(final MultipartSession mSession, final Map<String, Object> rMap, final InputStream inputStream, final ByteArrayInputStream buffer) throws RestClientException
    {
        if (cache == null)
        {
            return client.uploadFragment(mSession, rMap, inputStream);
        }
        else
        {
            return cache.run("OneDriveService.uploadMultipartUploadFragments", new RetryCallback<MultipartFragmentResult>()
            {
                @Override
                public MultipartFragmentResult call() throws RestClientException
                {
                    // rewind the fragment buffer before each call
                    buffer.reset();
                    // Runs after the reset above, so on every attempt, including the first, buffer
                    // starts again from its mark. For a ByteArrayInputStream that is its start
                    // offset unless mark was called.
                    return client.uploadFragment(mSession, rMap, inputStream);
                }
            });
        }
    }

    /**
     * Cancels a session made by uploadMultipartCreateSession. As in deleteStorageObjectById, the
     * callback returns true only to satisfy RetryCallback.
     */
    public void uploadMultipartDeleteSession(final MultipartSession mSession) throws RestClientException
    {
        if (cache == null)
        {
            client.cancelUploadSession(mSession);
        }
        else
        {
            cache.run("OneDriveService.uploadMultipartDeleteSession", new RetryCallback<Boolean>()
            {
                @Override
                public Boolean call() throws RestClientException
                {
                    client.cancelUploadSession(mSession);
                    return true;
                }
            });
        }
    }

    /**
     * debugMode is passed unchanged to setUseAppFolder on the client, and nothing here goes
     * through the cache or is retried.
     */
    public void setDebugMode(boolean debugMode)
    {
        client.setUseAppFolder(debugMode);
    }

}
