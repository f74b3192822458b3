/*
 * Periodically walks every peer of the socket, flushing each peer's queued messages and pinging
 * peers idle for over a minute. For each peer, sendPendingEvents holds the peer through acquire
 * and release. It sends messages one at a time and advances with nextMessage(true) and commit only
 * after sendEvent reports success, so an unsent message is retried next round. Send failures are
 * tolerated for 60000 ms measured from failureStart; after that the peer is removed as stalled.
 */
package com.ixdaria.afc.net.ws;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PeriodicAction;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class BacklogMonitor<M extends Message, I extends Comparable<I>, P extends Peer<M, I>> extends PeriodicAction implements IConstants
{
	private static final String debugProperty = System.getProperty( "com.ixdaria.afc.net.ws.BacklogMonitor.debug" );

	/**
	 * Debug logging is on only when the property equals true in any letter case; an unset property
	 * leaves it off.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase( debugProperty );

	private final IWebSocket<M, I, P> socket;

	public BacklogMonitor( IWebSocket<M, I, P> socket )
	{
		super( 500 );

		this.socket = socket;
	}

	@Override
	public void doAction2()
	{
		String prefix = "[" + Thread.currentThread().getName() + "][BacklogMonitor.doAction] ";

		if( debugEnabled )
		{
			String msg = prefix + "Start";
			socket.log( msg );
		}

		try
		{
			ConcurrentHashMap<I, P> PEERS = socket.getPeers();
			if( PEERS != null )
			{
				for( P peer : PEERS.values() )
				{
					// Checked before each peer, so a stop request leaves the remaining peers'
					// backlogs untouched.
					if( isStopping() )
					{
						return; // leave the backlog for next round
					}

					sendPendingEvents( peer );

					// Example: last activity at 100000 and current time 160001 gives 160000 <
					// 160001, so a ping is sent.
					boolean lastActivityOverOneMinute = peer.getLastActivity() + 60000 < System.currentTimeMillis();
					try
					{
						if( lastActivityOverOneMinute )
						{
							socket.sendPing( peer );
						}
					}
					catch( IOException e )
					{
						String msg = prefix + "Failed to send ping to peer=" + peer.toString();
						socket.log( msg );
					}
				}
			}
		}
		finally
		{
			if( debugEnabled )
			{
				String msg2 = DateUtil.getLogTime() + prefix + " End";
				socket.log( msg2 );
			}
		}
	}

	private void sendPendingEvents( P peer )
	{
		Thread t = Thread.currentThread();
		String prefix = "[" + t.getName() + "][BacklogMonitor.sentEvent] ";

		M evt = null;

		if( !peer.acquire( t ) )
		{
			// Returning before the try means release is only reached after a successful acquire.
			return; // leave the backlog for next round
		}

		try
		{
			while( ( evt = peer.nextMessage( false ) ) != null )
			{
				if( debugEnabled )
				{
					String msg2 = DateUtil.getLogTime() + prefix + "KEY=" + peer.key + ", Message=" + evt;
					socket.log( msg2 );
				}

				// If sent not completed, it will stop sending other pending messages in backlog
				if( !socket.sendEvent( peer, evt, true, false ) )
				{
					return; // leave the backlog for next round
				}

				peer.nextMessage( true );
				peer.commit();
			}
		}
		catch( Throwable ThrownObj )
		{
			long now = System.currentTimeMillis();
			long startTime = peer.failureStart( now );
			String msg = DateUtil.getLogTime() + prefix + " Unexpected Throwable for KEY=" + peer.key + ", Message=" + evt;

			// If failureStart returns a time 45000 ms ago, the peer is kept and retried; at 61000
			// ms it is removed.
			if( now - startTime < 60000 )
			{
				String msg2 = msg + "Failed to sent event. Will try in next iteration, Error=" + ThrownObj.getMessage();
				if( debugEnabled )
				{
					socket.log( msg2, ThrownObj );
				}

				return; // leave the backlog for next round
			}

			String msg2 = msg + "Failed to sent event after 60000ms, Error=" + ThrownObj.getMessage();
			socket.log( msg2, ThrownObj );

			try
			{
				ConcurrentHashMap<I, P> PEERS = socket.getPeers();
				socket.removePeer( PEERS, peer.key, REASON_PEER_STALLED );
			}
			catch( IOException e )
			{
				String msg3 = msg + "Failed to remove user from peers, Error=" + e.getMessage();
				socket.log( msg3, e );
			}
		}
		finally
		{
			peer.release( t );
		}
	}
}
