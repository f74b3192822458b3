// Written for this build (in no file): one streamed ExportItems batch, as EwsManager.createBatch makes it and 003 RetryBackupTask/RetryFileTask read it (next, close); owner members as its ExportItemsHandler uses them.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.office365.ExportItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXParseException;

/**
 * Exports a batch of items in one ExportItems call. A worker thread sends the request, parses the
 * response with ExportItemsHandler and queues each item as its data opens, so the reader can
 * stream an item while the rest of the response is still arriving. The items come out of next()
 * in request order; null ends the batch.
 */
public class ExportItemsTask implements Runnable
{
	/** The marker the handler queues after the last item. */
	static final ExportItem END = new ExportItem();

	final EwsServiceClient service;

	/** The ids (FileEntry3) of the items to export, in request order. */
	final List itemFileEntries;

	/** The item the handler is filling. */
	ExportItem currentItem;

	/** Items handed from the parsing thread to the reader; a full queue makes the parser wait. */
	final BlockingQueue itemQueue = new ArrayBlockingQueue(1);

	volatile boolean cancelled = false;

	private Thread worker;

	private InputStream response;

	private volatile Throwable error;

	private boolean ended = false;

	public ExportItemsTask(EwsServiceClient service, List itemFileEntries)
	{
		this.service = service;
		this.itemFileEntries = itemFileEntries;
	}

	/**
	 * The next exported item, waiting until the parser has it, or null once the batch is done. A
	 * failure of the request or of the parsing is thrown once every queued item has been read.
	 */
	public synchronized ExportItem next() throws IOException
	{
		if(ended)
			return null;

		if(worker == null)
		{
			worker = new Thread(this, "[ExportItemsTask]");
			worker.setDaemon(true);
			worker.start();
		}

		try
		{
			while(true)
			{
				ExportItem item = (ExportItem)itemQueue.poll(1000, TimeUnit.MILLISECONDS);
				if(item == END)
				{
					ended = true;
					return null;
				}
				if(item != null)
					return item;

				if(!worker.isAlive() && itemQueue.isEmpty())
				{
					ended = true;
					if(error != null)
						throw error instanceof IOException ? (IOException)error : new IOException(error);
					return null;
				}
			}
		}
		catch(InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
	}

	/** Sends the request and parses the response; run by the worker thread. */
	public void run()
	{
		try
		{
			response = service.exportItemsStream(itemFileEntries);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.newSAXParser().parse(response, new ExportItemsHandler(this));
		}
		catch(Throwable t)
		{
			if(!cancelled)
				error = t;
		}
		finally
		{
			closeResponse();
		}
	}

	/** Stops the batch: the parser drops the items it has not queued yet and the response is closed. */
	public void close()
	{
		cancelled = true;
		closeResponse();
		if(currentItem != null)
			currentItem.closeStream();
	}

	private synchronized void closeResponse()
	{
		if(response != null)
		{
			try
			{
				response.close();
			}
			catch(IOException e)
			{
				// Already failed or closed
			}
			response = null;
		}
	}

	/** Fails the parsing once the batch is cancelled. */
	void checkState() throws IOException
	{
		if(cancelled)
			throw new IOException("[ExportItemsTask] Export is cancelled");
	}

	/** A parse error of the response fails the batch. */
	void handleParseError(SAXParseException spe)
	{
		error = spe;
	}

	/**
	 * Waits before the next attempt to queue an item: 1 second more for each attempt, at most 10
	 * seconds. Returns the new attempt count.
	 */
	static int waitBeforeRetry(int retryCount) throws InterruptedException
	{
		retryCount++;
		Thread.sleep(Math.min(retryCount, 10) * 1000L);
		return retryCount;
	}
}
