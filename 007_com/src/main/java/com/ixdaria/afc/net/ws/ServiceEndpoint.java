/*
 * Base for server-side WebSocket endpoints that keeps peers by ID, reassembles fragmented text per
 * session and routes decoded messages. onOpen sets session limits and asks the subclass for an
 * entity. It then registers the peer in PEERS and calls onEntityReady. onMessage hands a decoded
 * reply to the waiting message it names, or passes the message to dispatchMessage. Logging goes to
 * the ServletContext only when one is set.
 */
package com.ixdaria.afc.net.ws;

import jakarta.servlet.ServletContext;
import jakarta.websocket.CloseReason;
import jakarta.websocket.CloseReason.CloseCodes;
import jakarta.websocket.EndpointConfig;
import jakarta.websocket.Session;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import lombok.SneakyThrows;

/**
 * WebSocket service class 
 * 
 * @see Peer
 * 
 * @see Message
 * 
 */
public abstract class ServiceEndpoint<M extends Message> implements IWebSocket<M, String, Peer<M, String>>
{
	
	/**
	 * ServletContext used for logging purposes, can be null
	 */
	protected ServletContext svtctx;

	public final ConcurrentHashMap<String, Peer<M, String>> PEERS;

	// map key=session and value=partial messages
	private final ConcurrentHashMap<Session, PartialMessages> PARTIAL_MSG_PARTS;

	// waiting messages backlog
	private final Map<Integer, M> WAITING_MESSAGES;

	public ServiceEndpoint()
	{
		PEERS = new ConcurrentHashMap<String, Peer<M, String>>( 10000 ); // 10,000 should be good
		PARTIAL_MSG_PARTS = new ConcurrentHashMap<Session, PartialMessages>( 4096 );
		// Sorted concurrent map keyed by message ID; getWaitingReplyMessage returns this same map,
		// so entries added through it are what onMessage matches reply IDs against.
		WAITING_MESSAGES = new ConcurrentSkipListMap<Integer, M>();
	}

	@Override
	public Map<Integer, M> getWaitingReplyMessage()
	{
		return WAITING_MESSAGES;
	}

	/**
	 * 
	 * @throws EndpointException
	 *             If the connection of the peer must be refused.
	 * 
	 */
	protected abstract IEntity createEntity( String servletPath, Peer<M, String> peer );

	protected abstract void onPeerFailure( String servletPath, Peer<M, String> peer, MessageException2 e );

	protected abstract void onEntityReady( String servletPath, Peer<M, String> peer, IEntity entity );

	protected abstract void dispatchMessage( String servletPath, Peer<M, String> peer, M message ) throws IOException;

	@Override
	public synchronized void log( String msg )
	{
		if( svtctx != null )
		{
			svtctx.log( msg );
		}
	}

	@Override
	public synchronized void log( String msg, Throwable t )
	{
		if( svtctx != null )
		{
			svtctx.log( msg, t );
		}
	}

	/**
	 * Set the ServletContext as the logging print stream.
	 * 
	 * @param ctx
	 *            The ServletContext that this servlet is being run in.
	 * 
	 */
	public synchronized void setServletContext( ServletContext ctx )
	{
		svtctx = ctx;
	}

	/**
	 * SneakyThrows lets onOpen rethrow the checked exceptions below without declaring them.
	 */
	@SneakyThrows
	public void onOpen( Session session, EndpointConfig config, String servletPath, String peerID )
	{
		String prefix = "[ServiceEndpoint.onOpen] ";

		try
		{
			session.setMaxTextMessageBufferSize( 65536 );
			session.setMaxBinaryMessageBufferSize( 65536 );
			// Text and binary buffers are capped at 65536, and a session idle for 300000 ms, five
			// minutes, times out.
			session.setMaxIdleTimeout( 300000L );

			if( DEBUG )
			{
				log( prefix + "PeerID " + peerID + " opens WebSocket" );
			}

			Peer<M, String> peer = new Peer<M, String>( peerID, session );

			IEntity entity;
			try
			{
				entity = createEntity( servletPath, peer );
			}
			catch( EndpointException ee )
			{
				onPeerFailure( servletPath, peer, ee );
				throw ee;
			}

			Peer<M, String> oldPeer;
			// An older peer under the ID is closed and swapped only if the map still holds that
			// same peer. If a concurrent open replaced it first, replace fails and the loop closes
			// that newer one in turn.
			while( ( oldPeer = PEERS.putIfAbsent( peerID, peer ) ) != null )
			{
				// need to reconnect, if an older one exists
				String msg = prefix + "PeerID " + peerID + " reconnects unexpectedly";
				if( DEBUG )
				{
					log( msg );
				}

				closePeer( oldPeer );

				if( PEERS.replace( peerID, oldPeer, peer ) )
				{
					break;
				}
				// else while loop continues
			}

			if( DEBUG )
			{
				log( prefix + "PeerID " + peerID + " is saved into PEERS" );
			}

			// Runs only after the peer is in PEERS, so the subclass can find it by ID.
			onEntityReady( servletPath, peer, entity );
		}
		catch( EndpointException ee )
		{
			session.close( REASON_CONNECTION_REFUSED );
			throw ee;
		}
		catch( Throwable t )
		{
			String msg = prefix + "Unexpected exception=" + t.getMessage();
			CloseReason cr = new CloseReason( CloseCodes.UNEXPECTED_CONDITION, msg );
			session.close( cr );
			log( msg, t );

			throw new IOException( msg, t );
		}
	}

	protected void closePeer( Peer<M, String> peer )
	{
		peer.close( REASON_PEER_CONNECTING_ELSEWHERE );
	}

	/**
	 * A late close from a session already replaced by a reconnect leaves the newer peer in PEERS.
	 */
	public void onClose( Session session, CloseReason reason, String servletPath, String peerID )
	{
		String prefix = "[ServiceEndpoint.onClose] ";

		if( DEBUG )
		{
			log( prefix + "Peer " + peerID + " closes WebSocket" );
		}

		// make sure to clear the PARTIAL_MSG_PARTS
		PartialMessages pm = PARTIAL_MSG_PARTS.remove( session );
		if( pm != null )
		{
			pm.clear();
		}

		// remove the peer only if it still belongs to this session
		PEERS.computeIfPresent( peerID, ( id, p ) -> p.getSession() == session ? null : p );
	}

	public void onError( Session session, Throwable t, String servletPath, String peerID )
	{
		String prefix = "[ServiceEndpoint.onError] ";

		if( DEBUG )
		{
			log( prefix + "Peer " + peerID + " has error", t );
		}

		// Unlike onClose, removal here goes by peer ID alone, whatever session the stored peer
		// holds.
		removePeer( PEERS, peerID, REASON_WEBSOCKET_ERROR );
	}

	/**
	 * Handle a message via onMessage, using any type of Transcoder.
	 */
	public void onMessage( Session session, String message, boolean last, String servletPath, String peerID ) throws IOException
	{
		// Assemble first
		Reader r = assembleText( session, PARTIAL_MSG_PARTS, message, last );
		// Null means further fragments are still awaited.
		if( r == null )
		{
			return;
		}

		Message msg = null;
		try
		{
			msg = (Message)getTranscoder().decode( r );
		}
		finally
		{
			r.close();
		}

		int replyToID = msg.getReplyToID();
		// Example: reply ID 7 with waiting message 7 present is handed to it and not dispatched;
		// reply ID 0, or 7 with no waiting entry, goes to dispatchMessage.
		if( replyToID > 0 )
		{
			// it is reply to waiting message
			Message om = WAITING_MESSAGES.get( replyToID );
			if( om != null )
			{
				om.reply( msg );
				return;
			}
		}

		dispatchMessage( servletPath, PEERS.get( peerID ), (M)msg );
	}

	  @Override
	  public ConcurrentHashMap<String, Peer<M, String>> getPeers() {
	    return PEERS;
	  }
	  
	  public List<String> getRequestParameters( String peerID, String name )
	  {
		  return getRequestParameters( PEERS.get( peerID ), name );
	  }

	  public List<String> getRequestParameters( Peer<M, String> peer, String name )
	  {
		  // An empty list comes back when the peer, its session, the name or the parameter map is
		  // null, or the name is absent; otherwise the session's own list is returned.
		  List<String> rps = new ArrayList<String>( 0 );
		  
		  if( peer == null )
		  {
			  return rps;
		  }
		  
		  Session s = peer.getSession();
		  if( s == null || name == null )
		  {
			  return rps;
		  }
		  
		  Map<String, List<String>> mRPM = s.getRequestParameterMap();
		  
		  if( mRPM == null )
		  {
			  return rps;
		  }
		  
		  List<String> values = mRPM.get( name );
		  return values != null ? values : rps;
	  }
}
