/*
 * Uploads one chunk to the server in a two-step exchange: a check-block message (ACT=CB) sends the
 * chunk's size, digest, sequence and file id, and a send-block message (ACT=SB) carrying the chunk
 * bytes follows unless the server answers with a positive block id. nextPacket and handlePacket
 * both run under the object's lock and share the progress flags: nextPacket returns the check
 * packet, then waits until handlePacket records the check reply, then either ends or returns the
 * send packet. The static helpers read the same keys back out of a received KeyValueMessage,
 * returning -1 for missing numbers.
 */
package com.ixdaria.afc.dedup;

import com.ixdaria.afc.net.messaging.IConstants.ConnectionType;
import com.ixdaria.afc.net.messaging.Logger2;
import com.ixdaria.afc.net.messaging.Packet;
import com.ixdaria.afc.net.messaging.ProtocolException;
import com.ixdaria.afc.net.messaging.Request;
import com.ixdaria.afc.net.messaging.Session2;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.KeyValueMessage;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public class DedupChunkRequest extends Request implements Copyable, ManagedTask, Runnable
{
	public byte[] pendingData = null;
	private ChunkDigest chunkDigest = null; 
	private Logger2 logger2 = getLogger();
	private long fileId = -1;
	private boolean sendComplete = false;
	
	private boolean checkBlockSent = false;
	private boolean sendBlockSent = false;
	private boolean checkReplyReceived = false;
	private boolean sendReplyReceived = false;

	/**
	 * Stays -1 until a check reply arrives; getBlockId also yields -1 when the reply carries no
	 * BID.
	 */
	private long blockId = -1;

	private KeyValueMessage checkBlockParam = null;
	private KeyValueMessage sendBlockParam = null;

	public DedupChunkRequest(
		Session2 session2,
		Logger2 logger,
		String device,
		String instance,
		String password,
		ConnectionType connection,
		String proxyPassword,
		ChunkDigest chunkDigest,
		long fileId,
		KeyValueMessage checkBlockParam,
		KeyValueMessage sendBlockParam)
	{
		super(session2, logger, device, instance, password, "", "", "", "", connection, proxyPassword);

		this.chunkDigest = chunkDigest;
		this.logger2 = logger;
		this.fileId = fileId;
		this.checkBlockParam = checkBlockParam;
		this.sendBlockParam = sendBlockParam;
	}

	@Override
	public String getHandleId()
	{
		return "com.ixdaria.afc.dedup.DedupChunkRequest";
	}

	@Override
	public KeyValueMessage getInitialBody()
	{
		// The constructor-supplied messages are returned here; nextPacket builds its own messages
		// from chunkDigest and does not use these.
		return checkBlockParam;
	}

	@Override
	public KeyValueMessage getFinalBody()
	{
		return sendBlockParam;
	}

	/*
	 * Handle messages from server during dedup check
	 */
	@Override
	public synchronized void handlePacket(Packet p) throws ProtocolException
	{
		String action = null;

		// A non-zero status means the server replied with an error
		if (p.getStatus() != 0)
		{
			// Both reply flags are set and all waiters woken so that a nextPacket blocked in
			// wait() is released before the request is cancelled.
			checkReplyReceived = true;
			sendReplyReceived = true;
			notifyAll();

			cancel();
			ProtocolException pe = new ProtocolException("[DedupChunkRequest.handle] error=" + p.getError());
			getLogger().error(pe);
			return;
		}

		// Extract parameters from reply
		KeyValueMessage params = new KeyValueMessage();
		try
		{
			// Parse parameters
			params.parse(p.getData());
	
			action = getReport(params);
			// A reply with no RPT becomes an empty action, which matches neither branch below and
			// is ignored.
			if (action == null)
			{
				action = "";
			}
		}
		catch (HeaderParseException e)
		{
			throw new ProtocolException("[DedupChunkRequest.handle] Unexpected ParameterList.ParseExpt", e);
		}

		if (action.equals("CHECKBLOCK_REPLY"))
		{
			if (DEBUG) logger2.debug("[DedupChunkRequest.handle] Block Checking Replied");
			checkReplyReceived = true;
			// The waiting loop in nextPacket re-checks the flag, so it is set before notifying;
			// the waiter only resumes after this synchronized method returns, by which time
			// blockId below is already set.
			notify();
			// Extract the block id from the response
			if (DEBUG) logger2.debug("[DedupChunkRequest.handle] Block Level Deduplication.");
			blockId = getBlockId(params);
			if (DEBUG) logger2.debug("[DedupChunkRequest.handle] Received Block ID from Response: " + blockId);
			// A positive block id means the server already holds the chunk, so the send step is
			// skipped and the next nextPacket call returns null. Example: BID=42 ends the request;
			// BID=0 or a missing BID (-1) leads to a SendBlock packet.
			if (blockId > 0)
			{
			    sendComplete = true;
			}
			return;
		}
		else if(action.equals("SENDBLOCK_REPLY"))
		{
			if (DEBUG) logger2.debug("[DedupChunkRequest.handle] Send Block Replied");
			sendReplyReceived = true;
			sendComplete = true;
			notify();
			return;
		}
	}

	/*
	 * Generate the next message to be sent to server
	 */
	@Override
	public synchronized Packet nextPacket()
	{
		Packet p;
		byte[] request = null;

		// Once complete, every later call returns null, which ends the packet sequence.
		if (sendComplete)
		{
			if (DEBUG) logger2.debug("[DedupChunkRequest.getNext] Request finished");
			return null;
		}

		try
		{
			// Sending CheckBlock request to server
			if (!checkBlockSent)
			{
				// The first call always produces the CheckBlock packet and returns at once without
				// waiting.
				request = buildCheckBlockParam(chunkDigest).getBytes();
				p = new Packet((byte) -1, request);

				checkBlockSent = true;
				checkReplyReceived = false;

				if (DEBUG) logger2.debug("[DedupChunkRequest.getNext] Sent Action: CheckBlock");
			
				return p;
			}

			// Check Block request is sent, wait for reply from server
			try
			{
				// Waiting for reply from server
				while (!checkReplyReceived)
				{
					if (DEBUG) logger2.debug("[DedupChunkRequest.getNext] No reply for Block Checking request yet. Wait...");
					// wait() releases the lock so handlePacket can run; the surrounding loop
					// guards against spurious wakeups.
					wait();
				}
			}
			catch (InterruptedException ie)
			{
				throw new ProtocolException("[DedupChunkRequest.getNext] Unexpected InterruptedException", ie);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}

		// all data sent
		if (sendComplete)
		{
			if (DEBUG) logger2.debug("[DedupChunkRequest.getCheckBlockParam] Sent Complete");
			return null;
		}
		else
		{
			try 
			{			
				// Sending SendBlock request to server			
				request = buildSendBlockParam(chunkDigest).getBytes();
				p = new Packet((byte) -1, request);

				sendBlockSent = true;		
				sendReplyReceived = false;
				// Set as the packet is built rather than when SENDBLOCK_REPLY arrives, so the
				// following call returns null without waiting for that reply.
				sendComplete = true;		
				if (DEBUG) logger2.debug("[DedupChunkRequest.getNext] Sent Action: SendBlock");

				return p;
			} 
			catch (IOException e)
			{
				throw new RuntimeException("[DedupChunkRequest.getNext] Unable to build SendBlock request", e);
			}
			catch (NoSuchAlgorithmException e)
			{
				throw new RuntimeException("[DedupChunkRequest.getNext] Unable to build SendBlock request", e);
			}
		} 

		return null;
	}

	private KeyValueMessage buildCheckBlockParam(ChunkDigest chunk) 
	{
		KeyValueMessage params = new KeyValueMessage();

		long blockSize = chunk.getLength();
		params.add("ACT", "CB");
		params.add("SIZ", blockSize);
		params.add("CSN", chunk.getDigest());
		params.add("SEQ", chunk.getSeq());
		params.add("FID", fileId);

		if (DEBUG) logger2.debug("[DedupChunkRequest.getCheckBlockParam] Block Size: " + chunk.getLength() + ", Seq: " + chunk.getSeq() + ", Chunk Signature: " + new String(chunk.getDigest()));

		return params;
	}

	private KeyValueMessage buildSendBlockParam(ChunkDigest chunk) 
	{
		KeyValueMessage params = new KeyValueMessage();

		long blockSize = chunk.getLength();
		params.add("ACT", "SB");
		params.add("SIZ", blockSize);
		params.add("CSN", chunk.getDigest());
		// DAT carries the full chunk bytes; it is the only field the CheckBlock message lacks.
		params.add("DAT", chunk.getData());
		params.add("SEQ", chunk.getSeq());
		params.add("FID", fileId);

		if (DEBUG) logger2.debug("[DedupChunkRequest.getSendBlockParam] Block Size: " + chunk.getLength() + ", Seq: " + chunk.getSeq() + ", Chunk Signature: " + new String(chunk.getDigest()));

		return params;
	}

	public static boolean isCheckBlockRequest(KeyValueMessage params)
	{
		return "CB".equals(params.getString("ACT"));
	}

	public static boolean isSendBlockRequest(KeyValueMessage params)
	{
		return "SB".equals(params.getString("ACT"));
	}

	public static long getBlockSize(KeyValueMessage params)
	{
		// The -1 default marks an absent field; the other numeric getters use the same default.
		return params.getLong("SIZ", -1l);
	}

	public static byte[] getChunkSignature(KeyValueMessage params)
	{
		return params.getBytes("CSN");
	}

	public static long getFileId(KeyValueMessage params)
	{
		return params.getLong("FID", -1l);
	}

	public static long getBlockId(KeyValueMessage params)
	{
		return params.getLong("BID", -1l);
	}

	public static byte[] getBlockData(KeyValueMessage params)
	{
		return params.getBytes("DAT");
	}

	public static long getSeq(KeyValueMessage params)
	{
		return params.getLong("SEQ", -1l);
	}

	/*
	 * Get the Response of the action from server
	 */
	public static String getReport(KeyValueMessage params)
	{
		return params.getString("RPT");
	}
}
