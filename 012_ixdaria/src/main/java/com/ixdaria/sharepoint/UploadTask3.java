/*
 * Runs one upload on its own thread. It reads the data written into a pipe buffer, encodes it,
 * optionally compresses it, and uploads it as an item under the target attribute's folder entry
 * ID. It then fetches the created item back and records it in the cache and, when one is set, the
 * manager's listener. Any failure is stored on the pipe buffer as an IOException through setError
 * instead of being thrown. Once the stream chain has been built, it is closed in finally whether
 * the upload succeeded or not.
 */
package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.IOException;

import com.ixdaria.afc.io.PipeBuffer;

// -----------------------------------------------------------------------------
// Helper class for asynchronous upload file
// -----------------------------------------------------------------------------
class UploadTask3 implements Runnable
{
    /**
     * Pipe the upload data is read from, and also where every error is reported.
     */
    final PipeBuffer stream;
    final ExchangeAttribute item;
    /**
     * Cache path of the parent; the new node is saved under it, and it is invalidated when the
     * upload cannot be found.
     */
    final String itemPath;
    /**
     * Path used in the failure message and stored as the value row sent to the listener.
     */
    final String remotePath;
    /**
     * Cache that receives the new node, or has itemPath invalidated when the uploaded item cannot
     * be found.
     */
    final CloudCache callback;
    /**
     * May be null; when moved-item support is on, its path is used to look the item up again by
     * property.
     */
    final Hierarchy options;
    final EwsManager manager;
   
    // -----------------------------------------------------------------------------
    // Constructor
    UploadTask3(EwsManager aManager, PipeBuffer aStream, ExchangeAttribute anItem, String path, String nodePath, CloudCache aCache, Hierarchy aHierarchy)
    {
        manager = aManager;
        stream = aStream;
        item = anItem;
        itemPath = path;
        remotePath = nodePath;
        callback = aCache;
        options = aHierarchy;
    }   // constructor

    // -----------------------------------------------------------------------------
    // Asynchronous save as
    @Override
    public void run()
    {
        NonClosingInputStream partStream = null;
        try
        {
            // Order matters: encoding first, then compression on top, then buffering in
            // 262144-byte (256 KiB) reads, so the upload receives encoded and then compressed
            // bytes.
            FilterInputStream encodedStream = new ChunkedOutputStream2(stream.getInputStream(), manager.getEncoding());
            
            // Compresses the encoded data, if specified
            if (manager.isCompressionEnabled())
            {
                TypedInputStream compressedStream = new TypedInputStream(encodedStream, manager.getCompressionType());
                
                encodedStream = new com.ixdaria.afc.io.BufferedFilterInputStream(compressedStream, 262144);
            }
        
            // The chain is closed only through closeUnderlying in the finally block.
            partStream = new NonClosingInputStream(encodedStream);

            String parentEntryId = item.getFolderEntryId();

            UploadItemRequest request = new UploadItemRequest(partStream, parentEntryId);
            
            ExchangeResult response = manager.service.uploadItem(request);

            ExchangeItem itemCopy = null;
            EwsException e = null;

            try
            {
                // Moved-item support fetches all properties, otherwise only the extended ones. A
                // thrown EwsException is kept for the log instead of ending the task at once.
                itemCopy = manager.getItemWithPolicy(response.getItemId(), (EwsOptions.supportMovedItem) ? EwsOptions.allPropertiesFilter : EwsOptions.extendedPropertiesFilter);
            }
            catch (EwsException e2)
            {
                e = e2;
            }

            // Check if we got a valid item
            if (itemCopy == null)
            {
                String callerName = DebugMessages.callerName(); 
                String msg = "Failed to locate item after uploaded of item, original path: " + manager.buildPath(itemPath, remotePath);

                manager.logError(callerName, msg, e);
                callback.invalidate(itemPath);
                throw new BackupException2(DebugMessages.withTag(callerName, msg),e);
            }
            
            if (EwsOptions.supportMovedItem)
            {
                String newPath = options != null ? options.getPath() : null;
                // Looks the item up again only for a non-empty path that differs from the item's
                // original ID; if that lookup finds nothing, the fetched item is kept.
                if ((newPath != null) && !"".equals(newPath) && !newPath.equals(EwsManager.getOriginalId(itemCopy)))
                {
                    try
                    {
                        ExchangeItem item = manager.getItemByProperty(itemCopy.getParentFolderId(), newPath);
                        if (item != null)
                        {
                            itemCopy = item;
                        }
                    }
                    catch (Throwable t)
                    {
                        // A failed lookup is ignored and only printed in debug mode.
                        if (manager.isDebug())
                        {
                            t.printStackTrace();
                        }
                    }//try; catch
                }//if
            }//if
            
            ExchangeAttribute node = new ExchangeAttribute(itemCopy);             
            
            // itemPath joined with the new node's name.
            String nodePath = manager.buildPath(itemPath, node.getName());

            // Save cache node for the uploaded file
            callback.save(itemPath, node);

            if (manager.listener != null)
            {
                // The listener key is the manager ID, path prefix and node path joined in that
                // order; its row holds remotePath.
                String restoredPath = manager.getId() + manager.getPathPrefix() + nodePath;
                manager.listener.put(new SimpleKey(restoredPath), new SimpleRow(remotePath));
            }

            // Increment the item's subfolder count
            item.incrementSubfolderCount();
        }
        catch (IOException e)
        {
            stream.setError(e);
        }
        catch (Throwable e)
        {
            // Non-IO failures are wrapped so the buffer only ever receives IOExceptions.
            stream.setError(new IOException(e));
        }
        finally
        {
            try
            {
                // Null if building the stream chain threw before this point.
                if (partStream != null)
                {
                    partStream.closeUnderlying();
                }
            }
            catch(IOException ex)
            {
                stream.setError(ex);
            }
            catch(Throwable ex)
            {
                stream.setError(new IOException(ex));
            }
        }
    }
}
