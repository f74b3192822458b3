/*
 * Routes each incoming Message2 by its op code to a per-session RequestHandler. Op code 0 builds a
 * handler by reflection and stores it under the handle id it reports. Op code 1 data frames go to
 * that stored handler. Op codes 2 and 3 finish or close the handler, remove it and reset the
 * traffic statistics. Every reply carries the sequence number of the request it answers.
 */
package com.ixdaria.afc.net.ms;

import com.ixdaria.cbs.KeyValueMessage; // afc.adt.KeyValueMessage (in no file) -> the built key/value body

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResponseDispatcher implements IConstants
{
	private Map<String, RequestHandler> handlers = new ConcurrentHashMap<String, RequestHandler>();
	/**
	 * Maps a command name to a handler class name; the class needs a public constructor taking
	 * (Logger2, TrafficController, Object).
	 */
	private HashMap<String, String> handlerClasses;

	private TrafficController session;	// the flow control: transfer statistics of this server
	private Logger2 logger;

	/**
	 * Start time in milliseconds of each session, used only for the debug time report; a missing
	 * entry reports zero.
	 */
	private Map<String, Long> startTimes = new ConcurrentHashMap<String, Long>();

	public ResponseDispatcher(TrafficController session, Logger2 logger, HashMap<String, String> handlerClasses)
	{
		this.session = session;
		this.logger = logger;
		this.handlerClasses = handlerClasses;
	}


	public Message2 dispatch(Message2 req, Object inStream) throws com.ixdaria.afc.net.ms.ProtocolException
	{
		try
		{
			Message2 resp;
			byte reqCode = req.getOpCode();
			if (reqCode == 0)
			{
				String cmd = req.getHandle();
				// The command travels in the header frame's handle field. An unregistered command
				// gives a null class name, whose lookup fails and is rethrown below as a
				// ProtocolException.
				RequestHandler hand = (RequestHandler)Class.forName(handlerClasses.get(cmd))
						.getConstructor(new Class[] {Logger2.class, TrafficController.class, Object.class})
						.newInstance(new Object[] {logger, session, inStream});

				String sessionID = hand.getHandleId();
				handlers.put(sessionID, hand);
				hand.parse(req.getData());

				resp = hand.createResponse();
				// The reply carries back the handler's own id, which the sender then puts on every
				// following frame.
				resp.setHandle(sessionID);

				startTimes.put(sessionID, System.currentTimeMillis());
			}
			else if (reqCode == 1)
			{
				String sessionID = req.getHandle();
				RequestHandler hand = handlers.get(sessionID);
				if (hand != null)
					resp = hand.handleData(req);
				else
					throw new com.ixdaria.afc.net.ms.ProtocolException("[Response.Dispatcher.dispatch] Unable to find sHandleID=" + sessionID);
			}
			else if (reqCode == 2 || reqCode == 3)
			{
				KeyValueMessage ed = new KeyValueMessage();
				// The closing frame's payload is a key/value body, handed to the handler before it
				// finishes or closes.
				ed.parse(req.getData());

				String sessionID = req.getHandle();
				RequestHandler hand = handlers.get(sessionID);
				if (hand != null)
				{
					hand.add(ed);

					if ( reqCode == 2 ) {
						hand.finish();
					}

					else if ( reqCode == 3 )	{
						hand.close();
					}
				}
				else
					throw new com.ixdaria.afc.net.ms.ProtocolException("[Response.Dispatcher.dispatch] Unable to find sHandleID=" + sessionID);

				handlers.remove(sessionID);

				Long startTime = startTimes.remove(sessionID);
				long timeUsed = startTime == null ? 0 : System.currentTimeMillis() - startTime;

				// debug file statistics time used for this response
				if (com.ixdaria.afc.net.ms.IConstants.debugEnabled)
				{
					Collection<TrafficStats> c = session.getStats().values();
					for (Iterator<TrafficStats> i = c.iterator(); i.hasNext(); )
					{
						TrafficStats fs = i.next();
						logger.logDebug("[Response.Dispatcher.dispatch] Send / receive file statistics ID = '" + fs.getId() + "', " +
								"size = '" + fs.getBytes() + "', " +
								"time used = '" + fs.getTotalTime() + "' ms, " +
								"last updated = '" + fs.getLastUpdate() + "'"
						);
					}
					logger.logDebug("[Response.Dispatcher.dispatch] " +
							"Send / receive file bandwidth = '" + (session.isInterrupted() * 1000f) + "' bps, " +
							"time used = '" + timeUsed + "' ms"
					);
				}

				session.reset();

				resp = new Message2();
			}
			else
			{
				String msg = "[Response.Dispatcher.dispatch] Unknow byOpCode " + reqCode + " received";
				throw new com.ixdaria.afc.net.ms.ProtocolException(msg);
			}

			// Echoing the sequence lets a Request find the window slot this reply acknowledges.
			resp.setSequence(req.getSequence());

			return resp;
		}
		catch (Throwable e)
		{
			if (com.ixdaria.afc.net.ms.IConstants.debugEnabled)
			{
				logger.logDebug("[Response.Dispatcher.dispatch] " +
					"Throwable = '" + e.getMessage() + "'"
				);
			}

			// Any failure, reflection errors included, reaches the caller as a ProtocolException
			// that keeps the original cause.
			throw new com.ixdaria.afc.net.ms.ProtocolException(e.getMessage(), e);
		}
	}

	public void closeAll()
	{
		Iterator<RequestHandler> i = handlers.values().iterator();
		while (i.hasNext())
		{
			try
			{
				// A handler that fails to close is logged, and the loop goes on to the rest.
				i.next().close();
			}
			catch (com.ixdaria.afc.net.ms.ProtocolException pe)
			{
				logger.logError(pe);
			}
		}
		handlers.clear();
		startTimes.clear();
	}
}
