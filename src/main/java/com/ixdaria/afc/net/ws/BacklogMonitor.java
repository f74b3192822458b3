/*
 * Drains each peer's pending message queue and pings idle peers, taking the peers from the owner's
 * map on every doAction call. Each message is only peeked, then sent through owner.sendEvent, and
 * removed only once that returns true, so a failed send leaves it at the head for the next run. A
 * thrown error records the peer's first failure time, and if errors keep coming for 60 seconds
 * from that time the owner removes the peer. Peers held by another thread through tryAcquire are
 * skipped for that round.
 */
package com.ixdaria.afc.net.ws;

import com.ixdaria.afc.util.ActionTimer;
import com.ixdaria.afc.util.DateUtil;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebSocket peer backlog monitor. <br>
 * <br>
 */
public class BacklogMonitor<M extends Message, I extends Comparable<I>, P extends PeerInfo<M, I>>
	extends ActionTimer
	implements IConstants
{	
	// System property to turn on backlog debug logging.
	private static final String BACKLOG_DEBUG_PROPS = System.getProperty("com.ixdaria.afc.net.ws.BacklogMonitor.debug");
	
	// Turn on debug logging.
	private static final boolean DEBUG = "true".equalsIgnoreCase(BACKLOG_DEBUG_PROPS);
	
	private final IWebSocket<M, I, P> owner;
	
	/**
	 * Passes 500 to ActionTimer; the owner supplies the peers and does the sending, pinging,
	 * logging and peer removal.
	 */
	public BacklogMonitor(IWebSocket<M, I, P> owner)
	{
		super(500);
		this.owner = owner;
	}
	
	@Override
	public void doAction()
	{
		String METHOD_NAME = "[" + Thread.currentThread().getName() + "][BacklogMonitor.doAction] ";

		if (DEBUG)
		{
			String msg = METHOD_NAME + "Start";
			owner.log(msg);
		}

		try
		{
			ConcurrentHashMap<I, P> peers = owner.getPeers();		

			if (peers != null) 
			{
				for (P pi : peers.values())
				{
					// Checked once per peer, so a stop request ends the round between peers rather
					// than in the middle of a drain.
					if (this.isInterrupted())
					{
						return;
					}

					sendPendingMessages(pi);

					// Ping the peer if it has not been accessed for 60 seconds
					long lBusyThreshold = pi.getLastAccessTime() + 60000L;
					// True when the peer has no recorded access for over 60 seconds, e.g. last
					// access at 0 and now at 60001 gives a threshold of 60000, which is below now.
					boolean bIsBusy = lBusyThreshold < System.currentTimeMillis();

					try
					{
						if (bIsBusy)
						{
							owner.sendPing(pi);
						}
					}
					catch (IOException e)
					{
						String msg = METHOD_NAME + "Failed to send ping to peer=" + pi.toString();
						owner.log(msg);
					}
				}
			}
		}
		finally
		{
			if (DEBUG)
			{
				String msg = DateUtil.getTimestamp() + METHOD_NAME + " End";
				owner.log(msg);
			}
		}
	}

	private void sendPendingMessages(P pi)
	{
		Thread currentThread = Thread.currentThread();
		String METHOD_NAME = "[" + currentThread.getName() + "][BacklogMonitor.sentEvent] ";

		M msg = null;

		// Skips the peer when another thread holds it; the same thread may acquire it again.
		if (pi.tryAcquire(currentThread) == false)
		{
			return;
		}
		try 
		{
			while((msg = pi.takeMessage(false)) != null)
			{
				if (DEBUG)
				{
					String detailMsg = DateUtil.getTimestamp() + METHOD_NAME + "KEY=" + pi.peerId + ", Message=" + msg;

					owner.log(detailMsg);
				}

				if(owner.sendEvent(pi, msg, true, false))
				{
					pi.takeMessage(true); // Remove message from pending queue ONLY if no exception after sendEvent completed
					pi.clearFailure();
				}
				else
				{
					// A false result leaves the message queued and the failure time unchanged, so
					// the rest of this peer's queue waits for the next run.
					return; // If sendEvent failed, don't proceed
				}
			}
		}
		catch (Throwable t)
		{
			long lFailureTimestamp = System.currentTimeMillis();
			long lFirstFailureTime = pi.markFailure(lFailureTimestamp);

			String detailMsg = DateUtil.getTimestamp() + METHOD_NAME + " Unexpected Throwable for KEY=" + pi.peerId + ", Message=" + msg;
			// markFailure keeps the earliest time, so this measures the unbroken failure span: a
			// first failure at 1000 and another at 50000 give 49000 and a retry, while one at
			// 61000 gives 60000 and removal.
			boolean bTryAgain = (lFailureTimestamp - lFirstFailureTime) < 60000L;

			if (bTryAgain)
			{
				detailMsg += "Failed to sent event. Will try in next iteration, Error=" + t.getMessage();

				if (DEBUG)
				{
					owner.log(detailMsg, t);
				}

				return;
			}
			else
			{
				String retryLimitMsg = detailMsg + "Failed to sent event after 60000ms, Error=" + t.getMessage();

				owner.log(retryLimitMsg, t);

				try
				{
					ConcurrentHashMap<I, P> peers = owner.getPeers();		

					owner.removePeer(peers, pi.peerId, retryLimitReason);
				}
				catch (IOException ex)
				{
					String removeMsg = detailMsg + "Failed to remove user from peers, Error=" + ex.getMessage();

					owner.log(removeMsg, ex);
				}

				return;
			}
		}
		finally
		{
			// Runs on every exit path, including the early returns, to undo the tryAcquire above.
			pi.release(currentThread);
		}
	}
}
