/*
 * Shared WebSocket sending and receiving logic that an endpoint mixes in: reassembling fragmented
 * text frames, queuing messages on a peer, sending directly, and request/reply waiting. A direct
 * send first registers the current thread with the peer through tryAcquire. It writes only when
 * the peer's previous send future is absent or done, and it releases the peer in a finally block
 * whenever it acquired it. sendAndWait stores the message in the implementor's waiting-reply map
 * under its ID, sends it, and then blocks in Message.waitForReply. With fallback enabled, a
 * message that is not written directly goes to the peer's queue through pushToUser.
 */
package com.ixdaria.afc.net.ws;

import com.ixdaria.afc.util.DateUtil;

import jakarta.websocket.CloseReason;
import jakarta.websocket.Extension;
import jakarta.websocket.Session;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public interface IWebSocket<M extends Message, I extends Comparable<I>, P extends PeerInfo<M, I>> extends IConstants
{
	/**
	 * Both flags are read from system properties once, when the interface initializes, and default
	 * to false.
	 */
	boolean DEBUG = Boolean.valueOf(System.getProperty("com.ixdaria.afc.net.ws.IWebSocket.debug", "false"));
	/**
	 * When true, every send that is both async and fallback-enabled skips the direct write and
	 * goes to the peer's queue.
	 */
	boolean SEND_FROM_BROADCASTER = Boolean.valueOf(System.getProperty("com.ixdaria.afc.net.ws.IWebSocket.sendFromBroadcaster", "false"));

	/**
	 * Advertises permessage-deflate with a client_max_window_bits parameter that has no value; a
	 * new parameter list is built on every call.
	 */
	Extension DEFLATE_EXTENSION = new Extension()
	{
		@Override
		public String getName()
		{
			return "permessage-deflate";
		}

		@Override
		public List<Parameter> getParameters()
		{
			List<Parameter> params = new ArrayList<Parameter>();

			params.add(new Extension.Parameter()
			{
				@Override
				public String getName()
				{
					return "client_max_window_bits";
				}

				@Override
				public String getValue()
				{
					return null;
				}
			});

			return params;
		}
	};

	/**
	 * Ping payload, encoded with the platform default charset.
	 */
	byte[] PING_DATA = "PING".getBytes();

	void log(String msg);

	void log(String msg, Throwable e);

	ConcurrentHashMap<I, P> getPeers();

	Transcoder<M> getTranscoder();

	Map<Integer, M> getWaitingReplyMessage();

	/**
	 * Fragments that are not last are appended to a per-session buffer, created on the first
	 * fragment with a limit argument of 16777216, and null is returned so the caller waits for
	 * more. A last fragment with nothing buffered is wrapped directly. Otherwise the buffered
	 * parts plus this one are returned. For example, "ab" (not last) followed by "cd" (last)
	 * yields a reader over "abcd".
	 */
	default Reader assemblePartial(Session session, ConcurrentHashMap<Session, PartialMessages> PARTIAL_MSG_PARTS, String part, boolean last) throws WebSocketException
	{
		PartialMessages partials = PARTIAL_MSG_PARTS.get(session);
		if (!last)
		{
			if (partials == null)
			{
				partials = new PartialMessages(16777216);
				PARTIAL_MSG_PARTS.put(session, partials);
			}
			partials.append(part);
			return null;
		}
		else if (partials == null || partials.getSize() == 0)
		{
			return new StringReader(part);
		}
		else
		{
			// The buffer leaves the map before the final append, so the session's next message
			// starts with a fresh buffer.
			PARTIAL_MSG_PARTS.remove(session);
			partials.append(part);
			return partials.getReader();
		}
	}

	/**
	 * A null peer is ignored silently; enqueue may throw EventQueueFullException if the peer's
	 * queue rejects the message.
	 */
	default void pushToUser(P peer, M message) throws EventQueueFullException
	{
		final String METHOD = "push2User";
		if (peer == null)
		{
			return;
		}
		if (DEBUG) log("[IWebSocket." + METHOD + "] Pushing " + message + " to WebSocketInfo.NAME=" + peer.peerId);
		peer.enqueue(message);
	}

	/**
	 * The overloads fill in defaults: async true, fallback true, and a 60000 ms timeout.
	 */
	default <T extends IEntity> T sendAndWait(P peer, M message, Class<T> clazz) throws WebSocketException, InterruptedException
	{
		return sendAndWait(peer, message, clazz, true);
	}

	default <T extends IEntity> T sendAndWait(P peer, M message, Class<T> clazz, boolean bAsync) throws WebSocketException, InterruptedException
	{
		return sendAndWait(peer, message, clazz, bAsync, true);
	}

	default <T extends IEntity> T sendAndWait(P peer, M message, Class<T> clazz, boolean bAsync, boolean bFallback) throws WebSocketException, InterruptedException
	{
		return sendAndWait(peer, message, clazz, bAsync, bFallback, 60000L);
	}

	default <T extends IEntity> T sendAndWait(P peer, M message, Class<T> clazz, boolean bAsync, boolean bFallback, long timeout) throws WebSocketException, InterruptedException
	{
		Map<Integer, M> messages = getWaitingReplyMessage();
		int nID = message.getID();
		// The entry is registered before sending because the reply can arrive before waitForReply
		// runs; the reply flag kept in Message makes that early reply visible. The finally block
		// removes the entry even on timeout.
		messages.put(nID, message);
		try
		{
			// Send the message
			sendEvent(peer, message, bAsync, bFallback);
			return message.waitForReply(clazz, timeout);
		}
		finally
		{
			messages.remove(nID);
		}
	}

	default boolean sendEvent(P peer, M message)
	{
		return sendEvent(peer, message, true);
	}

	default boolean sendEvent(P peer, M message, boolean bAsync)
	{
		return sendEvent(peer, message, bAsync, true);
	}

	@SneakyThrows
	default boolean sendEvent(P peer, M message, boolean bAsync, boolean bFallback)
	{
		final String METHOD = "sendEvent";
		if (DEBUG) log("[IWebSocket." + METHOD + "] Sending event to WebSocketInfo.NAME=" + (peer != null ? peer.peerId : null) + ", msg=" + message + ", bAsync=" + bAsync);

		// In broadcaster mode the message is queued and false is returned, even though it will
		// still be delivered from the queue.
		if (SEND_FROM_BROADCASTER && bAsync && bFallback)
		{
			pushToUser(peer, message);
			return false;
		}

		if (peer == null)
		{
			return false;
		}

		boolean bUnregister = false;
		Thread sender = Thread.currentThread();

		try
		{
			// Try to register the sender with wsi object. If the sender have registered
			// before at this point, remember to unregister it when finish sending message.
			int nRetries = 0;
			while (true)
			{
				// The short-circuit means tryAcquire is called only until it first succeeds, and
				// bUnregister then records that finally must release.
				bUnregister = bUnregister || peer.tryAcquire(sender);
				Future<?> future = peer.getSendFuture();
				// Writing only when no earlier asynchronous send is still pending keeps this
				// thread from overlapping a write on the same peer.
				if (bUnregister && (future == null || future.isDone()))
				{
					// Send the message
					peer.setLastAccessTime(System.currentTimeMillis());

					final byte abData[] = message.getData();
					final ByteBuffer buffer = ((abData != null) ? ByteBuffer.wrap(abData) : null);
					final IEntity entity = message.getEntity();
					// Raw bytes take priority over the entity, a Json entity goes out as its own
					// text, and anything else is encoded whole by the transcoder.
					if (buffer != null)
					{
						peer.sendBinary2(buffer, bAsync);
					}
					else if (entity instanceof IEntity.Json)
					{
						peer.sendText2(((IEntity.Json)entity).getJson(), bAsync);
					}
					else
					{
						peer.sendMessage(message, getTranscoder(), bAsync);
					}
					return true;
				}

				// Async sends never retry; they return false whether or not the message was
				// queued.
				if (bAsync)
				{
					// Asynchronous sending does not wait; queue the message instead if fallback is allowed
					if (bFallback)
					{
						pushToUser(peer, message);
					}
					return false;
				}

				// A synchronous sender retries at most 20 times with a 500 ms sleep between tries
				// (about 10 s in total) before giving up.
				if (nRetries >= 20)
				{
					// Too many retries, give up
					String timestamp = DateUtil.getTimestamp();
					String strMsg = timestamp + " Unable to register sender to wsi.NAME=" + peer.peerId + " after 20 retries";
					throw new InterruptedException(strMsg);
				}

				// Wait briefly for the other sender to finish
				Thread.sleep(500L);
				nRetries++;
			}
		}
		catch (IllegalStateException x)
		{
			// An IllegalStateException during an async fallback-enabled send queues the message
			// and reports true; otherwise it propagates to the caller.
			if (bAsync && bFallback)
			{
				pushToUser(peer, message);
				return true;
			}
			throw x;
		}
		finally
		{
			if (bUnregister)
			{
				peer.release(sender);
			}
		}
	}

	/**
	 * A ping is dropped without retry or queuing when another thread holds the peer or an earlier
	 * send is still pending.
	 */
	default void sendPing(P wsi) throws IOException
	{
		if (wsi == null)
		{
			return;
		}

		Thread sender = Thread.currentThread();
		if (!wsi.tryAcquire(sender))
		{
			return;
		}
		try
		{
			Future<?> future = wsi.getSendFuture();
			if (future == null || future.isDone())
			{
				wsi.setLastAccessTime(System.currentTimeMillis());
				wsi.sendPing2(ByteBuffer.wrap(PING_DATA));
			}
		}
		finally
		{
			wsi.release(sender);
		}
	}

	/**
	 * Removes peer from PEERS, and close the peer.
	 *
	 * @param PEERS
	 * @param peerId
	 * @param reason
	 */
	default P removePeer(ConcurrentHashMap<I, P> PEERS, I peerId, CloseReason reason) throws IOException
	{
		// Remove peer from peer list
		P peer = PEERS.remove(peerId);

		// Close peer
		if (peer != null)
		{
			peer.close(reason);
		}

		// Returns the removed peer, or null if no peer was stored under the ID.
		return peer;
	}
}
