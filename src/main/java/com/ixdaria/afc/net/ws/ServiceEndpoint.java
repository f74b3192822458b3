/*
 * Abstract endpoint base with string peer IDs; subclasses forward their lifecycle callbacks to
 * these methods. onOpen authorizes the connection through createEntity, registers the peer, and
 * then hands the entity to handleEntity. onMessage reassembles and decodes text, then either
 * completes a pending sendAndWait or passes the message to handleMessage. Pending requests are
 * tracked in two maps keyed by message ID, one holding the message and one holding the target
 * peer, so a reply counts only if it comes from the peer that was asked.
 */
package com.ixdaria.afc.net.ws;

import jakarta.servlet.ServletContext;
import jakarta.websocket.CloseReason;
import jakarta.websocket.EndpointConfig;
import jakarta.websocket.Session;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public abstract class ServiceEndpoint<M extends Message> implements IWebSocket<M, String, PeerInfo<M, String>>
{
	protected ServletContext svtctx;

	protected final ConcurrentHashMap<String, PeerInfo<M, String>> PEERS = new ConcurrentHashMap<String, PeerInfo<M, String>>(10000);

	/**
	 * Per-session fragment buffers, cleared when the session closes.
	 */
	private final ConcurrentHashMap<Session, PartialMessages> PARTIAL_MSG_PARTS = new ConcurrentHashMap<Session, PartialMessages>(4096);

	/**
	 * Map of requests waiting for reply
	 */
	private final Map<Integer, M> WAITING_MESSAGES = new ConcurrentSkipListMap<Integer, M>();

	/**
	 * Map of request ID to the peer ID the request was sent to
	 */
	private final Map<Integer, String> WAITING_PEERS = new ConcurrentHashMap<Integer, String>();

	protected abstract IEntity createEntity(String name, PeerInfo<M, String> peer) throws AccessDeniedException;

	protected abstract void handleMessage(String name, PeerInfo<M, String> wsi, M message) throws IOException;

	protected abstract void handleEntity(String name, PeerInfo<M, String> wsi, IEntity entity);

	protected abstract void handleError(String name, PeerInfo<M, String> wsi, WebSocketException exception);

	@Override
	public Map<Integer, M> getWaitingReplyMessage()
	{
		return WAITING_MESSAGES;
	}

	/**
	 * The target peer is recorded before delegating. With a null peer or peer ID no entry is made,
	 * so no reply can match and the call ends by timing out.
	 */
	@Override
	public <T extends IEntity> T sendAndWait(PeerInfo<M, String> peer, M message, Class<T> clazz, boolean bAsync, boolean bFallback, long timeout) throws WebSocketException, InterruptedException
	{
		int nID = message.getID();
		if (peer != null && peer.peerId != null)
		{
			WAITING_PEERS.put(nID, peer.peerId);
		}
		try
		{
			return IWebSocket.super.sendAndWait(peer, message, clazz, bAsync, bFallback, timeout);
		}
		finally
		{
			WAITING_PEERS.remove(nID);
		}
	}

	/**
	 * Messages are dropped until setServletContext supplies a context; synchronization guards that
	 * field.
	 */
	@Override
	public synchronized void log(String msg)
	{
		if (svtctx != null)
		{
			svtctx.log(msg);
		}
	}

	@Override
	public synchronized void log(String msg, Throwable e)
	{
		if (svtctx != null)
		{
			svtctx.log(msg, e);
		}
	}

	public synchronized void setServletContext(ServletContext svtctx)
	{
		this.svtctx = svtctx;
	}

	/**
	 * Sets 64 KiB message buffers and a five-minute idle timeout. Access denial goes to
	 * handleError, closes the session with accessDeniedReason and is rethrown; any other failure
	 * closes with UNEXPECTED_CONDITION and is rethrown as an IOException.
	 */
	@SneakyThrows
	public void onOpen(Session session, EndpointConfig config, String name, String peerId)
	{
		final String METHOD = "onOpen";
		try
		{
			session.setMaxTextMessageBufferSize(65536);
			session.setMaxBinaryMessageBufferSize(65536);

			session.setMaxIdleTimeout(
					300000L); // maximum idle timeout between each request/response pair
			if (DEBUG) log("[ServiceEndpoint." + METHOD + "] PeerID " + peerId + " opens WebSocket");

			IEntity entity;
			PeerInfo<M, String> peer = new PeerInfo<>(peerId, session);
			try
			{
				entity = createEntity(name, peer);
			}
			catch (AccessDeniedException x)
			{
				handleError(name, peer, x);
				throw x;
			}

			PeerInfo<M, String> oldPeer;
			// When the ID is taken, the new peer inherits the old queue so queued messages survive
			// a reconnect. replace succeeds only if the entry is still that same old peer; if
			// another thread changed or removed it meanwhile, the loop retries.
			while ((oldPeer = PEERS.putIfAbsent(peerId, peer)) != null)
			{
				// PeerID already exists: keep the old message queue, close the old peer
				// and replace it with the new one.
				String strMsg = "[ServiceEndpoint." + METHOD + "] PeerID " + peerId + " reconnects unexpectedly";
				if (DEBUG) log(strMsg);
				peer.setMessageQueue(oldPeer.getMessageQueue());
				closeOldPeer(oldPeer);
				if (PEERS.replace(peerId, oldPeer, peer)) break;
			}

			if (DEBUG) log("[ServiceEndpoint." + METHOD + "] PeerID " + peerId + " is saved into PEERS");

			// Called after registration, so the handler can already look the peer up in PEERS.
			handleEntity(name, peer, entity);
		}
		catch (AccessDeniedException x)
		{
			session.close(accessDeniedReason);
			throw x;
		}
		catch (Throwable x)
		{
			String strMsg = "[ServiceEndpoint." + METHOD + "] Unexpected exception=" + x.getMessage();
			session.close(new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION, strMsg));
			log(strMsg, x);
			throw new IOException(strMsg, x);
		}
	}

	@SneakyThrows
	protected void closeOldPeer(PeerInfo<M, String> oldPeer)
	{
		oldPeer.close(reconnectReason);
	}

	public void onClose(Session session, CloseReason reason, String name, String peerId)
	{
		final String METHOD = "onClose";
		if (DEBUG) log("[ServiceEndpoint." + METHOD + "] Peer " + peerId + " closes WebSocket");

		// Drops fragments of a message that will never be completed.
		PartialMessages buffer = PARTIAL_MSG_PARTS.remove(session);
		if (buffer != null) buffer.clear();

		// Removes the peer only if it still belongs to this session, not to a newer connection.
		PEERS.computeIfPresent(peerId, (id, p) -> p.getSession() == session ? null : p);
	}

	@SneakyThrows
	public void onError(Session session, Throwable e, String name, String peerId)
	{
		final String METHOD = "onError";
		if (DEBUG) log("[ServiceEndpoint." + METHOD + "] Peer " + peerId + " has error", e);
		// Removes and closes whatever peer is stored under the ID, without checking which session
		// it belongs to.
		removePeer(PEERS, peerId, unexpectedErrorReason);
	}

	@SneakyThrows
	public void onMessage(Session session, String message, boolean last, String name, String peerId) throws IOException
	{
		Reader reader = assemblePartial(session, PARTIAL_MSG_PARTS, message, last);
		if (reader == null)
		{
			// No message is returned, the String payload is just a fraction.
			// Returning without building a full String message.
			return;
		}

		// Decode message
		M message_;
		try
		{
			message_ = getTranscoder().decode(reader);
		}
		finally
		{
			// The reader is closed even when decoding fails.
			reader.close();
		}

		int replyToID = message_.getReplyToID();
		// Real IDs start at 1, so a value of 0 or less means the message is not a reply. Replies
		// that arrive after a timeout, or from a different peer, fall through to handleMessage.
		if (replyToID > 0)
		{
			M other = WAITING_MESSAGES.get(replyToID);
			String targetPeerId = WAITING_PEERS.get(replyToID);
			if (other != null && targetPeerId != null && targetPeerId.equals(peerId))
			{
				other.reply(message_);
				return;
			}
		}
		// The peer passed on may be null if it was already removed.
		handleMessage(name, PEERS.get(peerId), message_);
	}

	@Override
	public ConcurrentHashMap<String, PeerInfo<M, String>> getPeers()
	{
		return PEERS;
	}

	public List<String> getRequestParameters(String peerID, String paramName)
	{
		return getRequestParameters(PEERS.get(peerID), paramName);
	}

	/**
	 * Returns an empty list for a missing peer, session, parameter name or map; otherwise it
	 * returns the list held in the session's parameter map as is.
	 */
	public List<String> getRequestParameters(PeerInfo<M, String> peer, String paramName)
	{
		List<String> ret = new ArrayList<String>(0);
		if (peer == null)
		{
			return ret;
		}
		Session session = peer.getSession();
		if (session != null && paramName != null)
		{
			Map<String, List<String>> requestParameterMap = session.getRequestParameterMap();
			if (requestParameterMap == null)
			{
				return ret;
			}
			List<String> values = requestParameterMap.get(paramName);
			if (values != null) ret = values;
		}
		return ret;
	}
}
