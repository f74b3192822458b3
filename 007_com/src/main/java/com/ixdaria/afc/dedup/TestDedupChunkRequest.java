/*
 * Client that asks the server whether a file is already stored and, if it is not, sends the file
 * chunk by chunk. getNext builds each outgoing request and handleResponse reads each reply. Both
 * synchronize on this object, and getNext waits on it until handleResponse sets the reply flag for
 * the request just sent. The order is a quick match by name, size and modification time, then a
 * full match by MD5 digest when needed. If no stored file matched, one BackupFileCursor task runs
 * per chunk, followed by a final ABS request; the static helpers read the keys these messages use.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.adt.ParameterList;
import com.ixdaria.afc.adt.ParseExpt;
import com.ixdaria.afc.net.ms.ByteStream;
import com.ixdaria.afc.net.ms.ClientConnectionManager;
import com.ixdaria.afc.net.ms.ConnectionInfo;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.afc.net.ms.IConstants;
import com.ixdaria.afc.net.ms.MessageException;
import com.ixdaria.afc.util.ReplicateScheduler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class TestDedupChunkRequest extends ConnectionInfo implements RestoreDrillLogListener, Runnable
{
	private static final ThreadGroup tg_ = new ThreadGroup("TestDedupChunkRequest");

	private File file;

	/**
	 * When false, getNext skips the quick match and goes straight to a full match; it is also
	 * cleared once the full match has been sent.
	 */
	private boolean quickMatchMode;

	private boolean quickMatchSent;

	private boolean quickMatchReplied;

	/**
	 * Set once a reply carries a file id above zero; after that, replies are ignored and no chunks
	 * are sent.
	 */
	private boolean fileMatched;

	/**
	 * Turned on by a matched file id, a same-size reply, or quick match being off.
	 */
	private boolean fullMatchEnabled;

	private boolean fullMatchSent;

	private boolean fullMatchReplied;
	
	/**
	 * MD5 of the whole file, computed by whichever of the full-match or ABS builders runs first
	 * and reused after that.
	 */
	private byte[] fileSignature;

	private ParameterList headerParams; // request header parameters
	
	private ParameterList replyParams; // reply header parameters
	
	private ParameterList fileTypeParams; 
	
	private ParameterList fileFlagParams;
	
    private String sessionId;
	
	/**
	 * Either the matched id (FID) or, failing that, the new id from NFID; every chunk task
	 * receives it.
	 */
	private long fileId;
	
	private LongPair currentChunk;
	
	private propertyTextTagPool chunkQueue;
	
	private ClientConnectionManager connection;
	
	private FlowEvent session;
	
	private String serverAddress;
	
	private String loginName;
	
	private String authToken;
	
	private IConstants.ConnectionType connectionType;
	
	private ReplicateScheduler threadManager;
	
	/**
	 * Set just before the ABS request is built, so the next call goes to threadManager.waitFor
	 * instead of sending more.
	 */
	private boolean requestDone;
	
	/**
	 * Once true, later calls skip both match steps.
	 */
	private boolean blockPhase;

	@Override
	public String getRequestName()
	{

		return "com.ixdaria.afc.dedup.DedupRequest";
	}

	@Override
	public ParameterList getHeaderParams()
	{

		return headerParams;
	}

	@Override
	public ParameterList getReplyParams()
	{

		return replyParams;
	}

	@Override
	public synchronized void handleResponse(ByteStream pBSReply) throws MessageException
	{
		int err = pBSReply.getStatus();
		// A failed reply sets both reply flags and wakes all waiters, so a getNext blocked in
		// either wait loop gets out; the error then goes to the listener rather than being thrown.
		if (err != 0)
		{

			// Tell this thread that it is okay to continue.
			quickMatchReplied = true;
			fullMatchReplied = true;
			notifyAll();

			// Interrupt the use the Thread.interrupted method to verify that any
			// interruption has occurred.
			interrupt();

			String msg = "[DedupRequest.handle] error=" + pBSReply.getError();
			MessageException ace = new MessageException(msg);
			getListener().onError(ace);

			return;
		}
		
		// After a match, later replies are dropped without parsing.
		if (fileMatched) 
		{
			if (debugMode)
			{
				session.logDebug("[DedupRequest.handle] Found File Matched");
			}
			return;
		}
		
		ParameterList replyParams = new ParameterList();
		
		try
		{
			replyParams.parse(pBSReply.getData());
		}
		catch (ParseExpt pExpt)
		{
			throw new MessageException("[DedupRequest.handle] Unexpected ParameterList.ParseExpt", pExpt);
		}
		
		String actionType = getReplyType(replyParams);
		
		// A reply without RPT counts as an empty type, so the comparisons below match nothing.
		if (actionType == null)
		{
			actionType = "";
		}
				
		if (actionType.equals("QUICKMATCH_REPLY"))
		{
			if (debugMode)
			{
				session.logDebug("[DedupRequest.handle] QuickMatch Mode Replied");
			}
			quickMatchReplied = true;
			this.notify();
		}
		
		if (actionType.equals("FULLMATCH_REPLY"))
		{
			System.out.println("Full match generate new file id");
			if (debugMode)
			{
				session.logDebug("[DedupRequest.handle] FullMatch Mode Replied");
			}
			fullMatchReplied = true;
			this.notify();
		}
		
		if (actionType.equals("QUICKMATCH_REPLY") || actionType.equals("FULLMATCH_REPLY"))
		{
			if (debugMode)
			{
				session.logDebug("[DedupRequest.handle] File Level Deduplication.");
			}
			
			fileId = getFileId(replyParams);
			
			if (debugMode)
			{
				session.logDebug("[DedupRequest.handle] Received File ID from Response: " + fileId);
			}
			
			// Example: FID 17 marks the file as stored; a missing FID reads as -1, so the id falls
			// back to NFID, which is also -1 if absent.
			if (fileId > 0)
			{
				fileMatched = true;
				fullMatchEnabled = true;
			}
			else
			{
				fileId = getNewFileId(replyParams);
			}
			// Reached only without a match; a Yes in FSS enables the full match that the next
			// getNext sends.
			if (!fullMatchEnabled)
			{
				fullMatchEnabled = isSameFileSize(replyParams);
				if (debugMode)
				{
					session.logDebug("[DedupRequest.handle] Found same file size: " + fullMatchEnabled);
				}
			}
		}
	}

	@Override
	public synchronized ByteStream getNext() throws MessageException
	{
		// After ABS has gone out, this call blocks in the thread manager and then returns null.
		if (requestDone)
		{
			if (debugMode)
			{
				session.logDebug("[DedupRequest.getNext] Request finished");
			}
			
			try
			{
				this.threadManager.waitFor(this);
			}
			catch (InterruptedException pExpt)
			{
				throw new MessageException("[DedupRequest.getNext] InterruptedException", pExpt);
			}
			return null;
		}
		
		// With quick match on, call one sends Q; call two waits for its reply, then returns null
		// on a match, sends F if full match was enabled, or else falls through to the chunk phase.
		if (!blockPhase)
		{
			if (quickMatchMode)
			{
				if (debugMode)
				{
					session.logDebug("[DedupRequest.getNext] Processing QuickMatch mode.");
				}
				if (!quickMatchSent)
				{

					byte[] actParams = getQuickMatchParams().getBytes();

					ByteStream bsReq = new ByteStream((byte) -1, actParams);
					// The flags are set before returning, so the next call waits for this reply
					// instead of sending Q again.
					quickMatchSent = true;
					quickMatchReplied = false;

					if (debugMode)
					{
						session.logDebug("[DedupRequest.getNext] Sent Action: QuickMatch");
					}
					return bsReq;
				}
				else
				{
					try
					{
						while (!quickMatchReplied)
						{
							if (debugMode)
							{
								session.logDebug("[DedupRequest.getNext] No reply for QuickMatch request yet. Wait...");
							}

							// wait releases the lock so handleResponse can run; the loop rechecks
							// the flag after each wake.
							wait();
						}
					}
					catch (InterruptedException pExpt)
					{
						throw new MessageException("[DedupRequest.getNext] Unexpected InterruptedException", pExpt);
					}
				}
			}
			else
			{
				if (debugMode)
				{
					session.logDebug("[DedupRequest.getNext] QuickMatch mode is disabled. Enable FullMatch mode now.");
				}
				// Without quick match, the full match is always tried.
				fullMatchEnabled = true;
			}

			if (!fileMatched && fullMatchEnabled)
			{
				if (debugMode)
				{
					session.logDebug("[DedupRequest.getNext] Processing FullMatch mode.");
				}
				if (!fullMatchSent)
				{
					byte[] actParams = getFullMatchParams().getBytes();
					ByteStream bsReq = new ByteStream((byte) -1, actParams);
					fullMatchSent = true;
					// Clearing quick mode makes the next call go straight to the full-match wait.
					quickMatchMode = false;

					if (debugMode)
					{
						session.logDebug("[DedupRequest.getNext] Sent Action: FullMatch");
					}

					return bsReq;
				}
				else
				{
					try
					{
						while (!fullMatchReplied)
						{
							if (debugMode)
							{
								session.logDebug("[DedupRequest.getNext] No reply for FullMatch request yet. Wait...");
							}

							wait();
						}
					}
					catch (InterruptedException pExpt)
					{
						throw new MessageException("[DedupRequest.getNext] Unexpected InterruptedException", pExpt);
					}
				}
			}
		}
		
		// Reached without a match, either because no full match was needed or because its reply
		// had no positive FID.
		if (!fileMatched)
		{
			if (debugMode)
			{
				session.logDebug("[DedupRequest.getNext] Proceed to Block Level Deduplication.");
			}
			
			// Set before chunking, so no later call repeats the match steps.
			blockPhase = true;
			
			try
			{
				// Drains the queue on this thread and hands each chunk to its own task; a null
				// from next ends the loop.
				currentChunk = chunkQueue.next();
				while (currentChunk != null)
				{
					startBlockTask(currentChunk);
					currentChunk = chunkQueue.next();
				}
				
				try
				{
					// Flagged before ABS is built, so the following call takes the waitFor path.
					requestDone = true;
					
					byte[] actParams = getSentAllBlockParams().getBytes();
					ByteStream bsReq = new ByteStream((byte) -1, actParams);
					
					if (debugMode)
					{
						session.logDebug("[DedupRequest.getNext] Sent Action: SentAllBlock");
					}
					
					System.out.println("All chunks are sent at DedupRequest.");
					System.out.println("End: " + new Date().toString());
					
  				    return bsReq;
				}
				catch (IOException e)
				{
					e.printStackTrace();
					return null;
				}
			}
			catch (IOException e)
			{
				throw new MessageException("[DedupRequest.getNext] Unexpected IOException", e);
			}
			catch (NoSuchAlgorithmException e)
			{
				e.printStackTrace();
				return null;
			}
		}
		// A matched file needs no chunk upload, so getNext returns null.
		return null;
	}
	
	/**
	 * Each task gets this request's connection, session, credentials, file id, and type and flag
	 * params, and runs on the thread manager under a name such as TestDedupChunkRequest@5 for
	 * chunk index 5.
	 */
	private void startBlockTask(LongPair chunk)
    {	
		BackupFileCursor chunkBackup = new BackupFileCursor(this.connection, this.session,
				this.serverAddress, this.loginName, 
				this.authToken, this.connectionType,
				this.sessionId, chunk, 
				this.fileId, 
				this.fileTypeParams, this.fileFlagParams);
		threadManager.start(chunkBackup,
		  "TestDedupChunkRequest@" + chunk.getIndex());
    }
	
	/**
	 * Quick match sends only metadata (name, size and last-modified time), so the file is not
	 * read.
	 */
	private ParameterList getQuickMatchParams()
	{
		ParameterList fileDetails = new ParameterList();

		fileDetails.add("ACT", "Q");
		fileDetails.add("FNM", file.getName());
		fileDetails.add("SIZ", file.length()); // file size
		fileDetails.add("LMD", file.lastModified()); // file last modified time

		if (debugMode)
		{
			session.logDebug("[DedupRequest.getQuickParam] Filename: "
					+ file.getName()
					+ ", Size: "
					+ file.length()
					+ ", Last Modified Time: "
					+ file.lastModified());
		}
		

		return fileDetails;
	}

	/**
	 * Reads the whole file in 8 KB blocks into an MD5 digest, caches the digest in fileSignature
	 * and sends it with the size under action F.
	 */
	private ParameterList getFullMatchParams() throws MessageException
	{
		MessageDigest md;

		try
		{
			md = MessageDigest.getInstance("MD5");
			byte[] buf = new byte[8192];
			int i;

			// Read in the bytes
			InputStream input = new FileInputStream(file);

			try
			{
				while ((i = input.read(buf)) != -1)
				{
					md.update(buf, 0, i);
				}
			}
			finally
			{
				// Closed in finally so that a read error still releases the file.
				input.close();
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new MessageException("[DedupRequest.getNext] Unexpected NoSuchAlgorithmException", e);
		}
		catch (IOException e)
		{
			throw new MessageException("[DedupRequest.getNext] Unexpected IOException", e);
		}

		// Complete the hash computation
		fileSignature = md.digest();

		// Encode
		ParameterList fileDetails = new ParameterList();

		fileDetails.add("ACT", "F");
		fileDetails.add("SIZ", file.length()); // file size
		fileDetails.add("FSN", fileSignature); // fileSignature

		if (debugMode)
		{
			session.logDebug("[DedupRequest.getFullParam] Filename: "
					+ file.getName()
					+ ", Size: "
					+ file.length()
					+ ", File Signature: " + new String(fileSignature));
		}

		return fileDetails;
	}
	
	/**
	 * Reuses the digest if the full match already computed it, otherwise reads the file the same
	 * way; ABS then carries size, digest, file id, name and modification time.
	 */
	private ParameterList getSentAllBlockParams() throws MessageException
	{
		if (fileSignature == null)
		{
			MessageDigest md;

			try
			{
				md = MessageDigest.getInstance("MD5");
				byte[] buf = new byte[8192];
				int i;

				// Read in the bytes
				InputStream input = new FileInputStream(file);

				try
				{
					while ((i = input.read(buf)) != -1)
					{
						md.update(buf, 0, i);
					}
				}
				finally
				{
					input.close();
				}
			}
			catch (NoSuchAlgorithmException e)
			{
				throw new MessageException("[DedupRequest.getNext] Unexpected NoSuchAlgorithmException", e);
			}
			catch (IOException e)
			{
				throw new MessageException("[DedupRequest.getNext] Unexpected IOException", e);
			}

			// Complete the hash computation
			fileSignature = md.digest();
		}
		// Encode
		ParameterList fileDetails = new ParameterList();

		fileDetails.add("ACT", "ABS");
		fileDetails.add("SIZ", file.length()); // file size
		fileDetails.add("FSN", fileSignature);
		fileDetails.add("FID", fileId);
		fileDetails.add("FNM", file.getName());
		fileDetails.add("LMD", file.lastModified()); // file last modified time
		
		if (debugMode)
		{
			session.logDebug("[DedupRequest.getSentAllBlockParam] Filename: "
					+ file.getName()
					+ ", Size: "
					+ file.length()
					+ ", Last Modified Time: "
					+ file.lastModified()
					+ ", File Signature: " + new String(fileSignature));
		}

		return fileDetails;
	}
	
	public static boolean isQuickMatch(ParameterList pParams)
	{
		return "Q".equals(pParams.getString("ACT"));
	}

	public static boolean isFullMatch(ParameterList pParams)
	{
		return "F".equals(pParams.getString("ACT"));
	}
	
	public static boolean isSentAllBlock(ParameterList pParams)
	{
		return "ABS".equals(pParams.getString("ACT"));
	}

	public static String getFileName(ParameterList pParams)
	{
		return pParams.getString("FNM");
	}

	/**
	 * These long getters return -1 when the key is absent.
	 */
	public static long getFileSize(ParameterList pParams)
	{
		return pParams.getLong("SIZ", -1L);
	}

	public static long getLastModified(ParameterList pParams)
	{
		return pParams.getLong("LMD", -1L);
	}

	public static byte[] getFileSignature(ParameterList pParams)
	{
		return pParams.getBytes("FSN");
	}

	/**
	 * DedupChunkResponse also reads upload requests with this helper.
	 */
	public static long getFileId(ParameterList pParams)
	{
		return pParams.getLong("FID", -1L);
	}
	
	public static long getNewFileId(ParameterList pParams)
	{
		return pParams.getLong("NFID", -1L);
	}
	
	public static String getReplyType(ParameterList pParams)
	{
		return pParams.getString("RPT");
	}
	
	/**
	 * Only the exact text Yes counts; any other value, or none, gives false.
	 */
	public static boolean isSameFileSize(ParameterList pParams)
	{
		return "Yes".equals(pParams.getString("FSS"));
	}
}
