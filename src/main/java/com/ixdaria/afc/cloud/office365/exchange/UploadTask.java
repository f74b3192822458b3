/*
 * Reads, on the pipe's consuming side, the bytes written to a PipeOutputStream and uploads them as
 * one Exchange item. It then looks the new item up and records its attributes in the catalog under
 * the source path. When the owner has a callback, it also maps user name, separator and new path
 * to targetPath. Any failure is handed back through sink.setReadException, and the finally block
 * closes the pipe's input side whatever the outcome.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.io.PipeOutputStream;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.FileOpenRequest;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.StreamResult2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

class UploadTask implements Runnable {
    final PipeOutputStream sink;
    final ExchangeAttribute context;
    final String path;
    final String targetPath;
    final CloudCache catalog;
    final WriteOptions properties;
    final EwsManager owner;

    UploadTask(EwsManager owner, PipeOutputStream sink, ExchangeAttribute context, String path, String targetPath, CloudCache catalog, WriteOptions properties) {
        this.owner = owner;
        this.sink = sink;
        this.context = context;
        this.path = path;
        this.targetPath = targetPath;
        this.catalog = catalog;
        this.properties = properties;
    }

    @Override
    public void run()
    {
        try {
            // Every read of the upload goes through a CloudInputStream tied to the owner's event
            // dispatcher.
            InputStream input = new CloudInputStream(sink.getInputStream(), owner.eventDispatcher);
            if (owner.isThrottled()) {
                // When throttled, reads also pass through a ThrottledInputStream built from
                // storageOptions and then a 262144-byte buffer.
                ThrottledInputStream tpInput = new ThrottledInputStream(input, owner.storageOptions);
                input = new BufferedInputStream(tpInput, 256*1024);
            }

            FileOpenRequest fileUpload = new FileOpenRequest(input, context.getDirectoryEntry());
            StreamResult2 streamResult = owner.exchangeService.uploadItem(fileUpload);

            ExchangeItem itemInfo = null;
            ServiceException2 last = null;
            // A lookup failure is kept in last rather than thrown, so the null check below can log
            // it with the path and chain it as the cause.
            try {
                // The shape depends on Constant.supportsMovedItem: allPropertiesShape when it is
                // set, otherwise idShapeB.
                itemInfo = owner.getItem(streamResult.getItemId(), Constant.supportsMovedItem ? Constant.allPropertiesShape : Constant.idShapeB);
            } catch (ServiceException2 se) {
                last = se;
            }

            if (itemInfo == null)  {
                String errorId = ExceptionFormatter.newErrorId();
                String message = "Failed to locate item after uploaded of item, original path: "+owner.joinPath(path, targetPath);
                owner.logError(errorId, message, last);
                // The path's catalog entry is removed before throwing, so a failed lookup leaves
                // no entry for this path.
                catalog.remove(path);
                throw new CloudException(ExceptionFormatter.format(errorId, message), last);
            }
            
            if (Constant.supportsMovedItem) {
                // prefer the item with the original item id when it differs from the uploaded one
                String itemId = (properties != null) ? properties.getItemId() : null;
                // The second lookup runs only for a non-empty id that differs from the uploaded
                // item's id; a null properties object or an empty id skips it.
                if (itemId != null && !"".equals(itemId) && !itemId.equals(EwsManager.getItemId(itemInfo))) {
                    ExchangeItem item = null;
                    try {
                        item = owner.getItemByProperty(itemInfo.getItemId(), itemId);
                        if (item != null) itemInfo = item;
                    } catch (Throwable t2) {
                        // A failed second lookup is not fatal: the uploaded item's info is kept,
                        // and the stack trace is printed only in debug mode.
                        if (owner.isDebug()) t2.printStackTrace();
                    }
                }
            }
            ExchangeAttribute eattrs = new ExchangeAttribute(itemInfo);
            // The new path uses the name reported for the item, not targetPath; the catalog below
            // is still keyed by the source path.
            String newPath = owner.joinPath(path, eattrs.getName());
            catalog.put(path, eattrs);
            
            if (owner.callback != null) {
                String remotePath = owner.getUserName() + owner.getPathSeparator() + newPath; 
                owner.callback.put(new IBptree$SimpleKey(remotePath), new IBptree$SimpleValue(targetPath));
            }
            // The count rises only after the catalog and callback updates have succeeded.
            context.incrementTotalItemCount();
        } catch (java.io.IOException ioe) {
            sink.setReadException(ioe);
        } catch (Throwable t) {
            sink.setReadException(new IOException(t));
        } finally {
            sink.closeInputStreamOnly();
        }
    }
}
