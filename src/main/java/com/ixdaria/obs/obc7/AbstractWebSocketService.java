// Written for this build (in no file): the base of the payment-status web socket endpoints (obc7 CbkGoWebSocketService,
// cbs.buy OnIxdariaWebSocketService), from what they call and override. A connection is admitted only when the
// subclass's check passes (authenticate, or the other form allowConnection; the base admits none), is filed under
// its session id (extractSessionId: the handshake header of that name, which the Configurator copies into the
// session's user properties), each text frame is parsed as an obx.core.ws.AbstractMessage (its Jackson form) and
// handed to handleMessage, and sendToSession / sendMessage push a message to the session filed under an id.
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.net.ws.HeaderConfigurator;
import com.ixdaria.afc.net.ws.IWebSocket;
import com.ixdaria.obx.core.ws.AbstractMessage;
import com.ixdaria.pns.service.NotSupportedException;

import jakarta.websocket.CloseReason;
import jakarta.websocket.HandshakeResponse;
import jakarta.websocket.OnClose;
import jakarta.websocket.OnError;
import jakarta.websocket.OnMessage;
import jakarta.websocket.OnOpen;
import jakarta.websocket.Session;
import jakarta.websocket.server.HandshakeRequest;
import jakarta.websocket.server.ServerEndpointConfig;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractWebSocketService
{
	/** The user property (and handshake header) that holds a connection's session id. */
	protected static final String SESSION_ID = "session-id";

	/** The open connections of all payment-status endpoints, by session id. */
	private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();

	protected abstract String getServiceName();

	protected abstract void handleMessage(Session session, AbstractMessage message, String sessionId) throws NotSupportedException;

	/** Whether the connection may stay open; by default the allowConnection form decides. */
	protected boolean authenticate(Session session)
	{
		return allowConnection(session);
	}

	/** Whether the connection may stay open: no connection is admitted unless the endpoint says so. */
	protected boolean allowConnection(Session session)
	{
		return false;
	}

	/** The connection's value of a handshake header (copied into its user properties), or null. */
	protected String extractSessionId(Session session, String header)
	{
		return getSessionProperty(session, header);
	}

	protected static String getSessionProperty(Session session, String name)
	{
		if (session == null || name == null)
		{
			return null;
		}
		Object value = session.getUserProperties().get(name);
		return value == null ? null : value.toString();
	}

	@OnOpen
	public void onOpen(Session session) throws IOException
	{
		if (!authenticate(session))
		{
			log("Connection refused");
			session.close(new CloseReason(CloseReason.CloseCodes.VIOLATED_POLICY, "Not authorized"));
			return;
		}

		String sessionId = extractSessionId(session, SESSION_ID);
		if (sessionId != null && !"".equals(sessionId))
		{
			session.getUserProperties().put(SESSION_ID, sessionId);
			SESSIONS.put(sessionId, session);
		}
		logDebug("Open, session ID = " + sessionId);
	}

	@OnMessage
	public void onMessage(Session session, String text)
	{
		String sessionId = getSessionProperty(session, SESSION_ID);
		try
		{
			handleMessage(session, AbstractMessage.parseJson(text), sessionId);
		}
		catch (NotSupportedException | IOException e)
		{
			log("Message not handled, session ID = " + sessionId + ": " + e.getMessage());
		}
	}

	@OnClose
	public void onClose(Session session)
	{
		String sessionId = getSessionProperty(session, SESSION_ID);
		if (sessionId != null)
		{
			SESSIONS.remove(sessionId, session);
		}
		logDebug("Close, session ID = " + sessionId);
	}

	@OnError
	public void onError(Session session, Throwable t)
	{
		log("Error, session ID = " + getSessionProperty(session, SESSION_ID) + ": " + t);
	}

	/**
	 * Sends the message to the open connection filed under the session id.
	 *
	 * @return false when no such connection is open or the send fails
	 */
	public static boolean sendToSession(String sessionId, AbstractMessage message)
	{
		Session session = sessionId == null ? null : SESSIONS.get(sessionId);
		if (session == null || !session.isOpen())
		{
			return false;
		}
		try
		{
			synchronized (session)
			{
				session.getBasicRemote().sendText(message.toString());
			}
			return true;
		}
		catch (IOException e)
		{
			System.out.println("[AbstractWebSocketService.sendToSession] Session ID = " + sessionId + ", " + e.getMessage());
			return false;
		}
	}

	/** The callers' other name of sendToSession. */
	public static boolean sendMessage(String sessionId, AbstractMessage message)
	{
		return sendToSession(sessionId, message);
	}

	protected void log(String message)
	{
		System.out.println("[" + getServiceName() + "] " + message);
	}

	protected void logDebug(String message)
	{
		if (IWebSocket.DEBUG)
		{
			log(message);
		}
	}

	/**
	 * Copies the handshake headers into the session's user properties (HeaderConfigurator) and then
	 * lets the endpoint's configurator pick the ones it needs.
	 */
	public static class Configurator extends HeaderConfigurator
	{
		@Override
		public void modifyHandshake(ServerEndpointConfig sec, HandshakeRequest request, HandshakeResponse response)
		{
			super.modifyHandshake(sec, request, response);
			modifyHandshake(request.getHeaders(), sec.getUserProperties());
		}

		/** Hook of the endpoint's configurator; the headers are already copied. */
		protected void modifyHandshake(Map<String, List<String>> headers, Map<String, Object> userProperties)
		{
		}

		/** The first value of a handshake header (name matched ignoring case), or null. */
		protected static String getHeaderValue(Map<String, List<String>> headers, String name)
		{
			if (headers == null || name == null)
			{
				return null;
			}
			for (Map.Entry<String, List<String>> entry : headers.entrySet())
			{
				if (name.equalsIgnoreCase(entry.getKey()))
				{
					List<String> values = entry.getValue();
					return values == null || values.isEmpty() ? null : values.get(0);
				}
			}
			return null;
		}
	}
}
