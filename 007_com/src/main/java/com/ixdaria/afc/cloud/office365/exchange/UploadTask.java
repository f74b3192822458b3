package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.IOException;

class UploadTask implements Runnable {
    final com.ixdaria.afc.io.StreamPipe sink;
    final ExchangeAttribute context;
    final String path;
    final String targetPath;
    final BaseMapper catalog;
    final ItemProperties properties;
    final EwsManager owner;

    UploadTask(EwsManager owner, com.ixdaria.afc.io.StreamPipe sink, ExchangeAttribute context, String path, String targetPath, BaseMapper catalog, ItemProperties properties) {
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
        ChunkInputStream in = null;
        try {
            // Progress counts bytes read from the sink itself, before any throttling.
            FilterInputStream input = new ProgressInputStream(sink.getInputStream(), owner.getProgressListener());
            if (owner.isThrottled()) {
                // When throttled, reads are rate-limited and then buffered in 256*1024 = 262,144
                // byte blocks.
                ThrottledInputStream tpInput = new ThrottledInputStream(input, owner.getThrottleRate());
                input = new com.ixdaria.afc.io.BufferedFilterInputStream(tpInput, 256*1024);
            }
            in = new ChunkInputStream(input);

            FileOpenRequest fileUpload = new FileOpenRequest(in, context.getDirectoryEntry());
            StreamResult2 streamResult = owner.exchangeService.uploadItem(fileUpload);

            ExchangeItem itemInfo = null;
            ServiceException2 last = null;
            try {
                // The exception is kept so it can be chained if no item is found; a null return
                // with no exception also reaches the check below.
                itemInfo = owner.getItem(streamResult.getFileEntry(), ExchangeConstants.supportsMovedItem ? ExchangeConstants.allPropertiesShape : ExchangeConstants.idShapeB);
            } catch (ServiceException2 se) {
                last = se;
            }

            // The path is removed from the catalog before throwing, so a failed upload leaves no
            // catalog entry.
            if (itemInfo == null)  {
                String errorId = ErrorFormatter.newId();
                String message = "Failed to locate item after uploaded of item, original path: "+owner.buildPath(path, targetPath);
                owner.logFailure(errorId, message, last);
                catalog.remove(path);
                throw new CloudException2(ErrorFormatter.format(errorId, message), last);
            }
            
            if (ExchangeConstants.supportsMovedItem) {
                // prefer the item with the original item id when it differs from the uploaded one
                String itemId = (properties != null) ? properties.getItemId() : null;
                // A null or empty original id, or one equal to the uploaded item's id, skips the
                // lookup.
                if (itemId != null && !"".equals(itemId) && !itemId.equals(EwsManager.getItemId(itemInfo))) {
                    ExchangeItem item = null;
                    try {
                        item = owner.getItemByProperty(itemInfo.getParentEntry(), itemId);
                        if (item != null) itemInfo = item;
                    } catch (Throwable t2) {
                        if (owner.isDebug()) t2.printStackTrace();
                    }
                }
            }
            ExchangeAttribute eattrs = new ExchangeAttribute(itemInfo);
            String newPath = owner.buildPath(path, eattrs.getName());
            // The catalog stays keyed by the original path, while newPath uses the uploaded item's
            // name.
            catalog.put(path, eattrs);
            
            if (owner.callback != null) {
                String remotePath = owner.getUserName() + owner.getPathSeparator() + newPath; 
                owner.callback.onItemUploaded(new SimpleKey(remotePath), new SimpleRow(targetPath));
            }
            // Counted only after the upload, the lookup and the catalog update have all succeeded.
            context.incPendingCount();
        } catch (java.io.IOException ioe) {
            sink.setError(ioe);
        } catch (Throwable t) {
            sink.setError(new IOException(t));
        } finally {
            try {
                // Runs on both success and failure; a close error is also sent to the sink, after
                // any earlier error.
                if (in != null) in.closeStream();
            } catch (java.io.IOException ioe) {
                sink.setError(ioe);
            } catch (Throwable t) {
                sink.setError(new IOException(t));
            }
        }
    }
}
