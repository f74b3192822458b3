/*
 * Backs up a batch of Exchange Online items from an exporter, retrying items that fail transiently
 * until a shared retry timer expires. processItems streams each exported item into backupNewItem,
 * sorts out skipped, failed and retryable items, and hands retryable ones to requeueItem, which
 * either puts them into the next round's map or gives up. After each round it waits, by the timer
 * or a fixed five seconds after a socket failure, and calls itself on the retry map. fileRecord
 * and pathKey are reassigned per item, so backupNewItem and run's error message refer to the item
 * in hand.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.RetryTimer;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.ExchangeResultCode;
import com.ixdaria.sharepoint.ExportException;
import com.ixdaria.sharepoint.ExportItem;
import com.ixdaria.sharepoint.ExportItemsTask;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.sharepoint.QueuedItem;
import com.ixdaria.sharepoint.SessionHandler;
import com.ixdaria.ani.util.WriterFailedException;

import java.io.InputStream;
import java.net.SocketException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class RetryFileTask extends NewFileTask
{
	/**
	 * Pending queued items keyed by id; the constructor seeds fileRecord from the entry of the
	 * first key, so the map must not be empty.
	 */
	private Map items;

	/**
	 * One timer spans every round, so its expiry bounds the total retry time across the recursion.
	 */
	RetryTimer retryTimer = new RetryTimer();

	public RetryFileTask(Office365ExchangeOnlineRequestGenerator generator, Map items, CloudBasic driver, SessionHandler sh, BackupSettings bs)
	{
		super(generator, ((QueuedItem) items.get(items.keySet().toArray()[0])).getFile(), driver, sh, bs);
		this.items = items;
	}

	   @Override
	   public void run()
	   {
		   if(cancelled)
		   {
			   return;
		   }
		   try
		   {
			   processItems(items);
		   }
		   catch (Throwable e)
		   {
			   String errMsg = DebugLog.getStackTraceText(e, true);
			   errMsg = ObxResources.resources.getMessage(getMessageKey(1), platform.getLocale(), new Object[]{pathKey, errMsg});
			   logger.logFailure(errMsg);
		   }
	   }
	   
	   private void processItems(Map itemsMap) throws InterruptedException
	   {
		   if (itemsMap == null || itemsMap.size() == 0)
		       return;
		     
		     // Starts true and is reset by each later failure; false means the cause chain held a
		     // SocketException, which picks the short fixed wait.
		     boolean foundBasicError = true;
		     Map retryMap = new HashMap();
		     Throwable retryiedError = null;
		     ExportItemsTask task = null;
		     try {
		       // If the exporter cannot be created the error is logged and the items are neither
		       // retried nor marked failed.
		       task = ((ExchangeAppManager)this.manager).createExporter(new LinkedList(itemsMap.values()));
		     }
		     catch (CloudException2 e)
		     {
		       String msg = e.getMessage();
		       this.logger.error(msg);
		       return;
		     }
		     
		     CloudStorage driver = ((ExchangeAppManager)this.manager).getExchangeManager();
		     
		     // Closing the destination manager stops the round as cancelling does; unprocessed
		     // items then fall to the leftover handling after the loop.
		     while ((!this.cancelled) && (!this.destCloudManager.isClosed())) {
		       ExportItem item = null;
		       
		       try
		       {
		         item = task.next();
		         if (item == null) {
		           break;
		         }
		         // The exporter's getProgressListener value is the key that maps an export result
		         // back to its queued item.
		         QueuedItem queuedItem = (QueuedItem)itemsMap.get(item.getProgressListener());
		         
		         if (queuedItem == null)
		         {
		           String error = "Failed to find item " + item.getProgressListener();
		           error = normalizePath(error);
		           this.logger.error(error);
		         } else {
		           // Every outcome below removes the item from itemsMap, so what remains after the
		           // loop are items the exporter never returned.
		           if (item.isSkip())
		           {
		             // Only continuable skips get a log record, but every skip marks the file
		             // failed.
		             if (item.isContinuable())
		             {
		               String error = "Skipping item '" + queuedItem.getFile().getEdn() + "' (" + 
		                 item.getProgressListener() + ") , because it was not found in the store";
		               error = normalizePath(error);
		               this.logger.record(error);
		             }
		             this.progressListener.processFile(queuedItem.getFile(), false);
		             itemsMap.remove(item.getProgressListener());
		           }
		           else if (item.isRetry())
		           {
		             queuedItem.setResult(ExchangeResultCode.RETRY, item.getMessage());
		             requeueItem(queuedItem, retryMap);
		             itemsMap.remove(item.getProgressListener());
		           }
		           else if (item.isError())
		           {
		             String error = "Failed to backup item '" + queuedItem.getFile().getEdn() + "' (" + item.getProgressListener() + ") , error = " + item
		               .getMessage();
		             error = normalizePath(error);
		             this.logger.error(error);
		             this.progressListener.processFile(queuedItem.getFile(), false);
		             itemsMap.remove(item.getProgressListener());
		             this.logger.discard(queuedItem.getFile().getClientPath());
		           }
		           else
		           {
		             // The record returned by duplicate3 becomes this task's fileRecord, and its
		             // client path the pathKey used in error messages.
		             this.fileRecord = queuedItem.getFile().duplicate3();
		             this.pathKey = this.fileRecord.getClientPath();
		             boolean backed = false;
		             InputStream in = null;
		             // Storage options are passed only while the driver reports throttling.
		             try
		             {
		               in = item.openStream(driver.isThrottled() ? driver.getStorageOptions() : null, driver.getEventDispatcher(), this.fileRecord);
		               
		               backupNewItem(this.fileRecord, in);
		               backed = true;
		               itemsMap.remove(item.getProgressListener());
		             } catch (ExportException e) {
		               String error = "Retry to backup item '" + queuedItem.getFile().getEdn() + "' (" + item.getProgressListener() + ") , error = " + 
		                 DebugLog.getStackTraceText(e, true);
		               error = normalizePath(error);
		               this.logger.record(error);
		               queuedItem.setResult(ExchangeResultCode.RETRY, e.getMessage());
		               requeueItem(queuedItem, retryMap);
		               itemsMap.remove(item.getProgressListener());
		               foundBasicError = !CloudStorage.hasCause(e, new Class[] { SocketException.class });
		             }
		             catch (Exception e) {
		               String error = "Failed to backup item '" + queuedItem.getFile().getEdn() + "' (" + item.getProgressListener() + ") , error = " + e
		                 .getMessage();
		               error = normalizePath(error);
		               this.logger.error(error);
		               this.progressListener.processFile(queuedItem.getFile(), false);
		               itemsMap.remove(item.getProgressListener());
		               this.logger.discard(this.fileRecord.getClientPath());
		               foundBasicError = !CloudStorage.hasCause(e, new Class[] { SocketException.class });
		             } finally {
		               if (in != null) {
		                 in.close();
		               }
		             }
		             // The preview is updated only when backupNewItem returned normally.
		             if (backed) {
		               this.destCloudManager.updatePreview(this.fileRecord);
		             }
		           }
		         } } catch (WriterFailedException e) { retryiedError = e;
		         this.logger.info(e.getMessage());
		         foundBasicError = !CloudStorage.hasCause(e, new Class[] { SocketException.class });
		         break;
		       }
		       catch (Throwable e)
		       {
		         retryiedError = e;
		         String msg = e.getMessage();
		         this.logger.info(msg);
		         foundBasicError = !CloudStorage.hasCause(e, new Class[] { SocketException.class });
		         break;
		       }
		       finally
		       {
		         try {
		           // Each export item is released even when handling it failed; release errors are
		           // printed only in debug mode.
		           if (item != null) {
		             item.release();
		           }
		         }
		         catch (Throwable e)
		         {
		           if (this.debug) {
		             e.printStackTrace();
		           }
		         }
		       }
		     }
		     
		     if (task != null) {
		       task.close();
		     }
		     
		     // Leftovers get the last loop error as reason, or a fixed note when the loop ended
		     // without one.
		     if (!itemsMap.isEmpty()) {
		       Collection c = itemsMap.values();
		       String retryError = retryiedError == null ? "Item is not processed by ExportExchangeItems." : retryiedError
		         .getMessage();
		       
		       for (Iterator i = c.iterator(); i.hasNext();) {
		         QueuedItem item = (QueuedItem)i.next();
		         item.setResult(ExchangeResultCode.RETRY, retryError);
		         requeueItem(item, retryMap);
		       }
		     }
		     
		     if (retryMap.isEmpty() || this.cancelled) {
		       return;
		     }
		     // The retry timer decides the wait after ordinary errors; a socket failure waits just
		     // five seconds before the next round.
		     if (foundBasicError) {
		       this.retryTimer.waitForRetry(this);
		     } else {
		       Thread.sleep(5000L);
		     }
		     // Recursion stops once requeueItem stops adding items after the timer expires, or on
		     // cancel.
		     processItems(retryMap);
		   }
		   
		   private void requeueItem(QueuedItem item, Map retryMap) {
		     String itemDescription = "'" + item.getFile().getEdn() + "' (" + item.getId() + ")";
		     
		     // Before expiry the item is reset, its retry count raised and stored by id for the
		     // next round; after expiry it is marked failed and discarded.
		     if (!this.retryTimer.isExpired()) {
		       String error = "Will retry backup item '" + itemDescription + " , reason = " + item.getReason();
		       error = normalizePath(error);
		       this.logger.info(error);
		       item.resetForRetry();
		       item.incrementRetry();
		       retryMap.put(item.getId(), item);
		     }
		     else
		     {
		       long time = this.retryTimer.getElapsedTime();
		       // Elapsed milliseconds are cut to whole minutes: 1,530,000 ms gives 1530 s, then 25
		       // minutes.
		       String error = "Give up retry backup item " + itemDescription + " , reason = " + item.getReason() + ", after retrying for " + time / 1000L / 60L + " minutes";
		       error = normalizePath(error);
		       this.logger.error(error);
		       this.progressListener.processFile(item.getFile(), false);
		       this.logger.discard(item.getFile().getClientPath());
		     }
		   }
}
