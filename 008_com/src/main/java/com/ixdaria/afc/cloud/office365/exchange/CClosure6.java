/*
 * Runnable that reads an upload from a StreamPipe and sends it to Exchange as a new item in the
 * target folder. It then looks up the created item and records it in the folder cache, in the
 * manager's item path tree and in the folder's item count. Failures never leave run(): each is
 * reported to the pipe through setError as an IOException, so the side feeding the pipe can see
 * it. The RequestStream is released in finally whether or not the upload succeeded.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ThrottledInputStream;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.restclient.RequestStream;
import com.ixdaria.afc.cloud.restclient.TrackedInputStream;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.StreamPipe;
import com.renronor.exchange.ax;
import com.renronor.exchange.bT;
import com.renronor.exchange.cn;
import com.renronor.exchange.co;

import java.io.FilterInputStream;
import java.io.IOException;

class CClosure6
    implements Runnable
{

    final StreamPipe pipe;
    final ExchangeAttribute folderAttribute;
    final String sParentPath;
    final String sOriginalName;
    final CloudCache cache;
    final UploadOptions options;
    final EwsManager manager;

    CClosure6(EwsManager manager, final StreamPipe pipe, final ExchangeAttribute folderAttribute, final String sParentPath, final String sOriginalName, final CloudCache cache, final UploadOptions options)
    {
        this.manager = manager;
        this.pipe = pipe;
        this.folderAttribute = folderAttribute;
        this.sParentPath = sParentPath;
        this.sOriginalName = sOriginalName;
        this.cache = cache;
        this.options = options;
    }

    @Override
    public void run()
    {
        RequestStream ewsInstance = null;
        try
        {
            // The pipe's input is throttled first. When tracking is on, the throttled stream is
            // also tracked and then wrapped in a 262144-byte (256 KiB) buffer.
            FilterInputStream is = new ThrottledInputStream(pipe.getInputStream(), manager.getThrottle());
            if (manager.isTracking()) {
                TrackedInputStream trackedStream = new TrackedInputStream(is, manager.getTracker());
                is = new BufferedInput(trackedStream, 262144);
            }

            ewsInstance = new RequestStream(is);

            cn prop = new cn(ewsInstance, folderAttribute.getFolderId());

            co res = manager.exchangeService.a(prop);
            ax newItem = null;
            bT ews = null;
            try
            {
                // A bT thrown by the lookup is kept rather than rethrown, so it becomes the cause
                // of the error raised below when no item is found.
                newItem = manager.findItem(res.a(), Constant.FAST_CONTACT ? Constant.CONTACT_LOOKUP : Constant.DEFAULT_LOOKUP);
            } catch (bT e) {
                ews = e;
            }
            // When the lookup fails or finds nothing, the parent path is invalidated so that the
            // next listing is fetched again. The error is then logged and thrown under one new
            // error ID, and the outer catch turns it into a pipe error.
            if (newItem == null) {
                String errID = ExceptionFormatter.newErrorId();
                String errMsg = "Failed to locate item after uploaded of item, original path: " + manager.getFullPath(sParentPath, sOriginalName);
                manager.logError(errID, errMsg, ews);
                cache.invalidate(sParentPath);
                throw new CloudException(ExceptionFormatter.format(errID, errMsg), ews);
            }

            if (Constant.FAST_CONTACT) {
                String contactName = (options != null) ? options.getContactName() : null;
                // A second lookup by contact name runs only when a non-empty name is given that
                // differs from the found item's name. If it fails or finds nothing, the first item
                // is kept, and a stack trace is printed only in debug mode.
                if (contactName != null && !"".equals(contactName) && !contactName.equals(EwsManager.getItemName(newItem))) {
                    try {
                        ax fastContact = manager.findItem(newItem.aJ(), contactName);
                        if (fastContact != null) {
                            newItem = fastContact;
                        }
                    } catch (Throwable th) {
                        if (manager.isDebug()) {
                            th.printStackTrace();
                        }
                    }
                }
            }

            ExchangeAttribute newItemAttrib = new ExchangeAttribute(newItem);

            String newItemName = manager.getFullPath(sParentPath, newItemAttrib.getName());

            cache.saveFile(sParentPath, newItemAttrib);

            // The tree maps key prefix, separator and the item's full path to the name the upload
            // was requested under, which can differ from the name the stored item ended up with.
            if (manager.itemPathTree != null) {
                String sKey = manager.getKeyPrefix() + manager.getKeySeparator() + newItemName;
                manager.itemPathTree.insert(new IBptree$SimpleKey(sKey), new IBptree$SimpleValue(sOriginalName));
            }

            folderAttribute.incrementTotalItemCount();
        } catch (IOException e1) {
            // IOExceptions reach the pipe as they are, and any other Throwable is wrapped in an
            // IOException.
            pipe.setError(e1);
        } catch (Throwable e1) {
            pipe.setError(new IOException(e1));
        } finally {
            try {
                // A failure to release is also reported to the pipe, possibly after an error
                // already set above.
                if (ewsInstance != null) {
                    ewsInstance.release();
                }
            } catch (IOException e2) {
                pipe.setError(e2);
            } catch (Throwable e2) {
                pipe.setError(new IOException(e2));
            }
        }
    }
}
