/*
 * Exports a batch of Exchange mail items into local backup files and retries the ones that fail.
 * run() hands the item map to exportItems, which opens an export queue from the backup manager and
 * takes items until the queue returns null or the task is interrupted or stopped. Each handled
 * item is removed from the map, so whatever remains after the loop was never dealt with and is
 * rescheduled; skipped and failed items are marked completed as not backed up. Items to retry
 * collect in a fresh map, and after a retryTimer sleep exportItems calls itself on that map.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.office365.ExportItem;
import com.ixdaria.ani.util.FastPipedOutputStream;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.cbs.ExchangeMailFile;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.lang.MessageBundle;
import com.renronor.exchange.ExchangeItemId;

import java.io.InputStream;
import java.net.SocketException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ExchangeExportTask extends LocalFileBackupTask
{
	/**
	 * Keyed by item id; exportItems removes entries as they are handled, so after a pass only the
	 * unhandled items remain here.
	 */
	private Map<ExchangeItemId, ExchangeMailFile> exportItems;
	
	/**
	 * Shared by every retry pass of this task: scheduleRetry checks it for a timeout and
	 * exportItems sleeps on it between passes.
	 */
	com.ixdaria.afc.util.ProgressiveSleep retryTimer = new com.ixdaria.afc.util.ProgressiveSleep();
	
	public ExchangeExportTask(ExchangeRequestGenerator context, Map<ExchangeItemId, ExchangeMailFile> exportItems, String finalPath, CloudBasic cloud, com.ixdaria.afc.adt.Filter filter, BackupPathResolver pathResolver)
	{
		// The map must not be empty, or toArray()[0] throws ArrayIndexOutOfBoundsException; the
		// first key in the map's iteration order supplies the backup file given to the superclass.
		super(context, exportItems.get(exportItems.keySet().toArray()[0]).getBackupFile(), finalPath, cloud, filter, pathResolver);
		
		this.exportItems = exportItems;
	}
	
    /**
     * Runs this task's logic.
     */
    @Override
    public void run()
    {
        if (interrupted)
            return;
        
        try
        {
        	exportItems(exportItems);
        }
        catch (Throwable t)
        {
            String cause = ThrowableFormatter.formatThrowable(t, true);
        	
            // localFullPath names the item whose export was last started, because exportItems
            // reassigns it for each item.
            String msg = MessageBundle.getMessage(getProcessKey(3), context.getLocale(), new Object[] { localFullPath, cause });
            logger.logTaskError(msg);
        }
    }
    
    private void exportItems(Map<ExchangeItemId, ExchangeMailFile> exportItems) throws Exception
    {
    	if (exportItems == null || exportItems.size() == 0)
    		return;
    	
    	com.ixdaria.afc.cloud.office365.exchange.ExportItemQueue exportIterator;
    	try
    	{
    		// The queue is built from a new list of the values, separate from the map that the
    		// loop below shrinks.
    		exportIterator = ((ExchangeAppManager)backupMgr).createExportIterator(new LinkedList<ExchangeMailFile>(exportItems.values()));
    	}
    	catch (com.ixdaria.afc.cloud.CloudException e)
    	{
    		logger.logError(e.getMessage());
    		// If the queue cannot be created, this pass ends with no item exported, retried or
    		// marked.
    		return;
    	}
    	
    	// Reflects only the most recent failure: it is false when that failure's cause chain
    	// contains a SocketException.
    	boolean success = true;
    	Map<ExchangeItemId, ExchangeMailFile> mapRetryItems = new HashMap<ExchangeItemId, ExchangeMailFile>();
    	Throwable throwable = null;
    	
    	com.ixdaria.afc.cloud.office365.ExportItem item;

    	CloudStorage cm = ((ExchangeAppManager)backupMgr).getCloudManager();
    	
    	while ((interrupted == false) && (cloudMgr.isStopped() == false))
    	{
    		item = null;
    		
    		try
    		{
                // Get the backup items from the queue.
    			item = exportIterator.take();
    			// A null item ends the pass, and anything still in exportItems is then rescheduled
    			// below.
    			if (item == null)
    				break;
    			
                ExchangeMailFile backupFile = exportItems.get(item.getItemId());
                // An id the map does not hold is only logged; the finally block still releases the
                // item.
                if (backupFile == null)
                {
                	String msg = normalizePath("Failed to find item " + item.getItemId());
                	logger.logError(msg);
                	continue;
                }
                
    			// Skipped items, found or not, count as completed but not backed up, and they are
    			// not added to the failed-file list.
    			if (item.isSkipped())
    			{
    				if (item.isNotFound())
    				{
    					String msg = normalizePath("Skipping item '" + backupFile.getBackupFile().getDisplayName() + "' ("+ item.getItemId() +") , because it was not found in the store");
    					logger.logWarning(msg);
    				}
    				
					fileTracker.markCompleted(backupFile.getBackupFile(), false);
					exportItems.remove(item.getItemId());
				}
    			else if (item.isRetry())
    			{
    				// Each caller of scheduleRetry sets the status with the error first, and
    				// scheduleRetry's messages read getReason().
    				backupFile.setStatus(ExportItem.Status.RETRY, item.getError());

    				scheduleRetry(backupFile, mapRetryItems);
    				exportItems.remove(item.getItemId());
				}
				else if (item.isFailed())
				{
					String msg = normalizePath("Failed to backup item '" + backupFile.getBackupFile().getDisplayName() + "' ("+ item.getItemId() +") , error = " + item.getError());
					logger.logError(msg);
					
					fileTracker.markCompleted(backupFile.getBackupFile(), false);
					exportItems.remove(item.getItemId());
					
					logger.addFailedFile(backupFile.getBackupFile().getFullPath());
				}
				else
				{
	    			// A clone becomes the task's current localFile and localFullPath, which
	    			// backupLocalFile, completeFile and run()'s error message then use.
	    			localFile = backupFile.getBackupFile().clone();
	    			localFullPath = localFile.getFullPath();
	
	    			boolean backedUp = false;
	    			InputStream inputStream = null;
	    			try
	    			{
	    				// The storage option is passed only when it is enabled, otherwise null.
	    				inputStream = item.openStream(cm.isOptionEnabled()?cm.getOption():null, cm.getSetting(), localFile);
	    				
	    				backupLocalFile(localFile, inputStream);
	    				backedUp = true;
	    				
	    				// The item leaves the map only after backupLocalFile has returned.
	    				exportItems.remove(item.getItemId());
	    			}
	    			catch (com.ixdaria.afc.cloud.office365.RetryException rex)
	    			{
	    				String msg = normalizePath("Retry to backup item '" + backupFile.getBackupFile().getDisplayName() + "' ("+ item.getItemId() +") , error = " + rex.getMessage());
	    				logger.logWarning(msg);
	    				
	    				backupFile.setStatus(ExportItem.Status.RETRY, rex.getMessage());
	    				
	    				scheduleRetry(backupFile, mapRetryItems);
	    				exportItems.remove(item.getItemId());
	    				
	    				success = !com.ixdaria.afc.cloud.CloudStorage.hasCause(rex, SocketException.class);
	    			}
	    			catch (Exception ex)
	    			{
	    				String msg = normalizePath("Failed to backup item '" + backupFile.getBackupFile().getDisplayName() + "' ("+ item.getItemId() +") , error = " + ex.getMessage());
	    				logger.logError(msg);
	    				
	    				fileTracker.markCompleted(backupFile.getBackupFile(), false);
	    				exportItems.remove(item.getItemId());
	    				
	    				logger.addFailedFile(localFile.getFullPath());
	    				
	    				success = !com.ixdaria.afc.cloud.CloudStorage.hasCause(ex, SocketException.class);
	    			}
	    			finally
	    			{
	    				// The stream is closed before completeFile runs; a close failure reaches
	    				// the outer catch and ends the pass.
	    				if (inputStream != null)
	    					inputStream.close();
	    			}
	
	    			if (backedUp)
	    				cloudMgr.completeFile(localFile);
				}
			}
    		catch (FastPipedOutputStream.WriteException t)
    		{
    			// A write failure on the piped stream ends the whole pass, not just this item, and
    			// its message becomes the retry reason for every item still in the map.
    			throwable = t;
    			
    			logger.logInfo(t.getMessage());

    			success = !com.ixdaria.afc.cloud.CloudStorage.hasCause(t, SocketException.class);
    			
    			break;
            }
    		catch (Throwable t)
    		{
    			throwable = t;
    			
                String msg = t.getMessage();
                logger.logInfo(msg);
                
    			success = !com.ixdaria.afc.cloud.CloudStorage.hasCause(t, SocketException.class);
    			
            	break;
            } 
    		finally
    		{
    			// Every taken item is released, even on continue or break; a release failure is
    			// printed and does not stop the loop.
    			try
    			{
    				if (item != null)
    					item.release();
    			}
    			catch (Throwable t2)
    			{
    				t2.printStackTrace();
    			}
    		}
    	}
    	
    	if (exportIterator != null)
    		exportIterator.close();
    	
    	// Items never delivered, or left when the loop broke, go to retry with the throwable's
    	// message or a fixed reason.
    	if (exportItems.isEmpty() == false)
    	{
    		Collection<ExchangeMailFile> values = exportItems.values();
    		
    		String reason = (throwable == null ? "Item is not processed by ExportExchangeItems." : throwable.getMessage());
    		
            for (ExchangeMailFile backupElement : values)
            {
            	backupElement.setStatus(ExportItem.Status.RETRY, reason);
            	
                scheduleRetry(backupElement, mapRetryItems);
            }
    	}
    	
    	// Retry the backup items that failed to back up.
        if (mapRetryItems.isEmpty() || interrupted || cloudMgr.isStopped())
            return;

        if (success)
        	retryTimer.sleep(this);
        else
        	retryTimer.sleep(this);
        
        // Each retry pass is a recursive call on the retry map; the passes end when that map comes
        // back empty or the task is interrupted or stopped.
        exportItems(mapRetryItems);
    }
    
	private void scheduleRetry(ExchangeMailFile exportFile, Map<ExchangeItemId, ExchangeMailFile> retryItems)
	{
		String displayName = "'" + exportFile.getBackupFile().getDisplayName() + "' (" + exportFile.getItemId() + ")";
    	
    	// Once the shared timer reports a timeout, every further item is given up (marked not
    	// backed up and listed as failed), so later retry maps stay empty.
    	if (retryTimer.isTimedOut())
    	{
    		long totalRetryTime = retryTimer.getElapsedTime();

            // Integer division by 1000 and then 60, so an elapsed value of 150000 prints as 2.
            String msg = normalizePath("Give up retry backup item " + displayName + " , reason = " + exportFile.getReason() + ", after retrying for " + totalRetryTime / 1000L / 60L + " minutes");
            logger.logError(msg);

            fileTracker.markCompleted(exportFile.getBackupFile(), false);
            logger.addFailedFile(exportFile.getBackupFile().getFullPath());
         }
    	else
    	{
        	String msg = normalizePath("Will retry backup item '" + displayName + " , reason = " + exportFile.getReason());
            logger.logInfo(msg);
            
            // The status is reset and the retry count raised before the item joins the retry map;
            // a duplicate id replaces the earlier entry.
            exportFile.resetStatus();
            exportFile.increaseRetryCount();
            
            retryItems.put(exportFile.getItemId(), exportFile);
        }
	}
	
}
