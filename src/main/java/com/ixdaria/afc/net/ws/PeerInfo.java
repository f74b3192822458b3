/*
 * Wraps one peer connection, either a Jakarta Session or a java.net.http WebSocket, and gives both
 * the same send, ping and close calls. It also holds a bounded outgoing queue, a reentrant
 * per-thread hold, the last access time and the start of an unbroken run of send failures, all
 * guarded by the object's lock. The queue is read with takeMessage(false) to peek and
 * takeMessage(true) to remove, so a sender can drop a message only after it has gone out.
 * Equality, ordering and hashing use the peer ID, plus the session ID for Session peers.
 */
package com.ixdaria.afc.net.ws;

import jakarta.websocket.CloseReason;
import jakarta.websocket.EncodeException;
import jakarta.websocket.Session;

import java.io.IOException;
import java.net.http.WebSocket;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;

/**
 * WebSocket peer information. <br>
 * <br>
 * <p>
 * Each peer is identified by an ID and holds either a WebSocket Session or a WebSocket instance.
 * </p>
 */
public class PeerInfo<M extends Message, I extends Comparable<I>> implements IConstants, Comparable
{
	public final I peerId;

	/**
	 * Each constructor sets one of SESSION and webSocket to null.
	 */
	private final Session SESSION;

	private final WebSocket webSocket;

	/**
	 * Holds at most 2048 messages; enqueue throws EventQueueFullException instead of blocking when
	 * the queue is full.
	 */
	private ArrayBlockingQueue<M> messageQueue = new ArrayBlockingQueue<M>(2048);

	private Future<?> sendFuture;

	private Thread acquiredBy;
	/**
	 * acquiredBy and holdCount form a reentrant hold in which holdCount counts nested tryAcquire
	 * calls by acquiredBy and zero means free.
	 */
	private int holdCount = 0;

	private long lastAccessTime;

	/**
	 * Zero means no failure is recorded.
	 */
	private long firstFailureTime = 0; // Default set to Epoch

	/**
	 * Create a PeerInfo object based on session object.
	 * 
	 * @param peerId The peer ID.
	 * @param session The session object.
	 */
	public PeerInfo(I peerId, Session session)
	{
		this.peerId = peerId;
		SESSION = session;
		webSocket = null;
		lastAccessTime = System.currentTimeMillis();
	}
	
	public PeerInfo(I peerId, WebSocket ws)
	{
		this.peerId = peerId;
		SESSION = null;
		webSocket = ws;
		lastAccessTime = System.currentTimeMillis();
	}

	public synchronized Session getSession()
	{
		return SESSION;
	}

	public synchronized void close(CloseReason reason) throws IOException
	{
		if (SESSION != null)
		{
			SESSION.close(reason);
		}
		else if (webSocket != null)
		{
			webSocket.sendClose(reason.getCloseCode().getCode(), reason.getReasonPhrase());
		}
	}

	public synchronized ArrayBlockingQueue<M> getMessageQueue()
	{
		return messageQueue;
	}

	public synchronized void setMessageQueue(ArrayBlockingQueue<M> queue)
	{
		this.messageQueue = queue;
	}

	public synchronized Future<?> getSendFuture()
	{
		return sendFuture;
	}

	public synchronized void setSendFuture(Future<?> future)
	{
		this.sendFuture = future;
	}

	public synchronized boolean tryAcquire(Thread thread)
	{
		// Succeeds when nobody holds the peer or the caller already does; two tryAcquire calls by
		// the same thread give holdCount 2 and need two release calls.
		if (holdCount == 0 || acquiredBy == thread)
		{
			acquiredBy = thread;
			++holdCount;
			return true;
		}
		else
		{
			return false;
		}
	}

	public synchronized void release(Thread thread)
	{
		// Calls from a thread that does not hold the peer are ignored.
		if (holdCount != 0 && acquiredBy == thread)
		{
			--holdCount;
			if (holdCount > 0)
			{
				return;
			}
			acquiredBy = null;
		}
		return;
	}

	public synchronized long getLastAccessTime()
	{
		return lastAccessTime;
	}

	public synchronized void setLastAccessTime(long lLastAccessTime)
	{
		this.lastAccessTime = lLastAccessTime;
	}

	public synchronized void clearFailure()
	{
		markFailure(0L); // Reset to Epoch
	}

	public synchronized long markFailure(long lFailureTimestamp)
	{
		// An earlier stored time wins: with 1000 stored, a call with 5000 returns 1000, while a
		// call with 500 or with 0 replaces it, which is how clearFailure resets the run.
		if ((firstFailureTime != 0) && (firstFailureTime < lFailureTimestamp))
		{
			// Keep the earlier failure timestamp that is already set
			return firstFailureTime;
		}

		firstFailureTime = lFailureTimestamp;

		return firstFailureTime;
	}

	public synchronized void enqueue(M message) throws EventQueueFullException
	{
		if (!messageQueue.offer(message))
		{
			throw new EventQueueFullException();
		}
	}

	/**
	 * Both branches return null when the queue is empty.
	 */
	public synchronized M takeMessage(boolean dequeue)
	{
		if (dequeue) // If true remove the head of the queue
		{
			return messageQueue.poll();
		}
		else // Only read the first but don't remove
		{
			return messageQueue.peek();
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof PeerInfo))
		{
			return false;
		}
		else
		{
			try
			{
				@SuppressWarnings("unchecked")
				PeerInfo<M, I> peerInfo = (PeerInfo<M, I>) object;

				return compareWith(peerInfo) == 0;
			}
			catch (ClassCastException e)
			{
				return false;
			}
		}
	}

	@Override
	public int hashCode()
	{
		// WebSocket peers hash by ID alone and Session peers by ID combined with the session ID,
		// matching compareWith.
		if (webSocket != null)
		{
			return peerId.hashCode();
		}

		return peerId.hashCode() ^ SESSION.getId().hashCode();
	}
	
	public int compareWith(PeerInfo<M, I> other)
	{
		int peerIdResult = peerId.compareTo(other.peerId);

		// Session peers with the same ID are told apart by session ID; WebSocket peers compare by
		// ID only.
		if (webSocket == null && peerIdResult == 0)
		{
			return StringUtils.compare(SESSION.getId(), other.SESSION.getId());
		}

		return peerIdResult;
	}


	public void sendText2(String msg, boolean async) throws IOException
	{
		if (async)
		{
			Future<?> future = null;
			
			if (webSocket != null)
			{
				future = webSocket.sendText(msg, true);
			}
			else
			{
				future = SESSION.getAsyncRemote().sendText(msg);
			}
			// Only the async path records a future, replacing any earlier one; the other paths
			// wait for the send before returning.
			setSendFuture(future);
		}
		else if (webSocket != null)
		{
			webSocket.sendText(msg, true).join();
		}
		else
		{
			SESSION.getBasicRemote().sendText(msg);
		}
	}
	
	public void sendBinary2(ByteBuffer msg, boolean async) throws IOException
	{
		if (async)
		{
			Future<?> future = null;
			
			if (webSocket != null)
			{
				future = webSocket.sendBinary(msg, true);
			}
			else
			{
				future = SESSION.getAsyncRemote().sendBinary(msg);
			}
			setSendFuture(future);
		}
		else if (webSocket != null)
		{
			webSocket.sendBinary(msg, true).join();
		}
		else
		{
			SESSION.getBasicRemote().sendBinary(msg);
		}
	}
	
	public void sendPing2(ByteBuffer msg) throws IOException
	{
		if (webSocket != null)
		{
			// Pings always wait for completion; there is no async option.
			webSocket.sendPing(msg).join();
		}
		else
		{
			SESSION.getBasicRemote().sendPing(msg);
		}
	}

	public void sendMessage(M msg, Transcoder<M> transcoder, boolean async) throws IOException, EncodeException
	{
		if (async)
		{
			Future<?> future = null;
			
			// The WebSocket path encodes with the transcoder itself, while the Session path hands
			// the object to sendObject, which uses the session's configured encoders.
			if (webSocket != null)
			{
				String encodedMsg = transcoder.encode(msg);
				future = webSocket.sendText(encodedMsg, true);
			}
			else
			{
				future = SESSION.getAsyncRemote().sendObject(msg);
			}
			setSendFuture(future);
		}
		else if (webSocket != null)
		{
			String encodedMsg = transcoder.encode(msg);
			webSocket.sendText(encodedMsg, true).join();
		}
		else
		{
			SESSION.getBasicRemote().sendObject(msg);
		}
	}

	@Override
	public String toString()
	{
		return new StringBuilder()
				.append("PeerInfo{")
				.append("PEER_ID=")
				.append(peerId)
				.append(", SESSION=")
				.append(SESSION)
				.append(", WS=")
				.append(webSocket)
				.append(", lLastAccess=")
				.append(lastAccessTime)
				.append("}")
				.toString();
	}

	@Override
	public int compareTo(Object o)
	{
		// Throws ClassCastException for any argument that is not a PeerInfo.
		PeerInfo<M,I> thatPI = (PeerInfo<M,I>) o;

		return compareWith(thatPI);
	}
}
