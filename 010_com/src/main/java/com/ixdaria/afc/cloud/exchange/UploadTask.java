/*
 * Uploads the bytes written into a PipeBuffer as a new item in the folder named by the given
 * ExchangeAttribute, then records the result. Data flows from the pipe through CloudInputStream,
 * an optional CipherInputStream and StreamContent into the service upload call. The new item is
 * then fetched again to fill the attribute cache, the optional name cache and the folder's item
 * count. Busy service errors become RetryException, other service errors CloudException, and other
 * checked failures CloudOperationException.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudOperationException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.RetryException;
import com.ixdaria.afc.cloud.restclient.StreamContent;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.io.CipherInputStream;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.RetryableTask;
import com.ixdaria.cbs.Trace;
import com.syterel.exchange.ao;
import com.syterel.exchange.bE;
import com.syterel.exchange.bX;
import com.syterel.exchange.bY;

import java.io.InputStream;

class UploadTask extends RetryableTask
{
	private InputStream stream;
	private StreamContent restClient;
	
	final PipeBuffer pipe;
	final ExchangeAttribute attribute;
	final String originalPath;
	final String parentPath;
	final String originalName;
	final ExchangeManager manager;
	
	/**
	 * Set only once the uploaded item is found again; until then the warning below shows it empty.
	 */
	private String itemName = "";
	
	UploadTask(ExchangeManager manager, PipeBuffer pipe, ExchangeAttribute attribute, String originalPath, String parentPath, String originalName)
	{
		super();
		this.manager = manager;
		this.pipe = pipe;
		this.attribute = attribute;
		this.originalPath = originalPath;
		this.parentPath = parentPath;
		this.originalName = originalName;
	}
	
	public Boolean upload()
	throws RetryException, CloudOperationException, CloudException
	{
		try
		{
			stream = new CloudInputStream(pipe.getPipedInputStream(), manager.getStreamContext());
			if (manager.isEncryptionEnabled())
			{
				// Because the cipher wraps the CloudInputStream, bytes pass through the
				// stream-context layer first and then through the cipher with the manager's key
				// before StreamContent sends them.
				stream = new CipherInputStream(stream, manager.getEncryptionKey());
			}

			restClient = new StreamContent(stream);
			bX uploadItem = new bX(restClient, attribute.getFolderId());
			bY uploadItemsResponse = manager.service.a(uploadItem);

			ao newItem = null;
			try
			{
				// The upload response's a() value is used to fetch the new item; a failure here
				// does not fail the upload.
				newItem = manager.service.a(uploadItemsResponse.a());
			}
			catch (bE e)
			{
				String msg = "Failed to locate item after uploaded of item, original path: " + originalPath;
				manager.logWarning("ExchangeManager.getOutputStream$Runnable.run()", msg);
				// Drops the parent folder's cached attribute; newItem stays null, so none of the
				// cache updates below run and upload() still returns true.
				manager.attributeCache.remove(parentPath);
			}

			if (newItem != null)
			{
				ExchangeAttribute attrib = new ExchangeAttribute(newItem);
				itemName = manager.getItemPath(parentPath, attrib.getName());
				manager.attributeCache.put(itemName, attrib);

				if (manager.cache != null)
				{
					// For a shared account the key is prefixed: userName "ann", suffix "#" and
					// itemName "/Inbox/a.txt" give "ann#/Inbox/a.txt". Otherwise the key is the
					// item path alone.
					String key = manager.getAccessInfo().isShared() ? (manager.userName + manager.getKeySuffix()) + itemName : itemName;
					manager.cache.put(new IBptree.SimpleKey(key), new IBptree.SimpleValue(originalName));
				}
					
				// Counts only uploads whose new item was found again.
				attribute.incrementTotalItemCount();				
			}
		}
		catch (BptreeException e)
		{
			// A name-mapping failure is only logged; the upload still counts as done and upload()
			// returns true.
			String msg = "Failed to add file name mapping of: " + itemName + ", original file name: " + originalName + ", " + e.getMessage();
			manager.logWarning("ExchangeManager.getOutputStream$Runnable.run()", msg);
			if (IConstant.DEBUG)
				e.printStackTrace();
		}
		catch (bE e)
		{
			if (ExchangeManager.busyErrorCodes.contains(e.a()))
				throw new RetryException(Trace.message("Retry: " + getRetryCount() + ", exception: " + e), e);
			
			throw new CloudException(Trace.message("Retry: " + getRetryCount() + ", exception: " + e), e);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new CloudOperationException(Trace.message(e.getMessage()), e);
		}
		finally
		{
			// Closes StreamContent before the stream it wraps and ignores close errors, so they
			// cannot replace the result or an exception already raised.
			try
			{
				if (restClient != null)
				{
					restClient.close();
				}

				if (stream != null)
				{
					stream.close();
				}
			}
			catch (Exception e)
			{}
		}
		return true;
	}
	
	public Object call()
	throws RetryException, CloudOperationException, CloudException
	{
		return upload();
	}
}
