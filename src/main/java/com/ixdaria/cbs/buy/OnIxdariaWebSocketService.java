/*
 * Runs a WebSocket endpoint that accepts every connection and handles only payment-status
 * requests, ignoring all other message types. For each such request it checks the session, user
 * and invoice IDs and files an in-progress payment entry for them. When the base asks for the
 * "session-id" header, the ID is read from the "sessId" query parameter and also stored in the
 * session's user properties. The static sendPaymentStatus later pushes a status reply to a session
 * by that ID.
 */
package com.ixdaria.cbs.buy;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.api.json.user.UpdateCbkGoPayment;
import com.ixdaria.obs.api.json.user.UpdateCbkGoPayment$PaymentStatus$InProgress;
import com.ixdaria.obs.obc7.AbstractWebSocketService;
import com.ixdaria.obx.core.ws.AbstractMessage;
import com.ixdaria.obx.core.ws.RequestCbkGoPaymentStatus;
import com.ixdaria.obx.core.ws.ResponseCbkGoPaymentStatus;
import com.ixdaria.pns.service.NotSupportedException; // what RestService throws (it has no nested one)

import jakarta.websocket.Session;
import jakarta.websocket.server.ServerEndpoint;

@ServerEndpoint(value = "/ahsayws", configurator = OnIxdariaWebSocketService$Configurator.class)
public class OnIxdariaWebSocketService extends AbstractWebSocketService implements IEntity
{
	/**
	 * Returned as the service name by getServiceName.
	 */
	private static final String DEBUG_CLASS_NAME = "OnIxdariaWebSocketService";

	@Override
	protected String getServiceName()
	{
		return DEBUG_CLASS_NAME;
	}

	@Override
	protected void handleMessage(Session session, AbstractMessage message, String sessionId) throws NotSupportedException
	{
		// Messages of any other type are dropped without a reply.
		if (!(message instanceof RequestCbkGoPaymentStatus))
			return;

		addPaymentEntry((RequestCbkGoPaymentStatus) message, sessionId);
	}

	/**
	 * Registers the pending payment of the requested invoice for the given session.
	 *
	 * @throws NotSupportedException When the session ID, user ID or invoice ID is null or empty
	 */
	private void addPaymentEntry(RequestCbkGoPaymentStatus request, String sessionId) throws NotSupportedException
	{
		// Logged before validation, so rejected requests also appear in the debug log.
		logDebug("Request = \"" + request.toString() + "\"");

		if (sessionId == null || "".equals(sessionId))
			throw new NotSupportedException("Session ID cannot be null");

		String userId = request.getUserId();

		if (userId == null || "".equals(userId))
			throw new NotSupportedException("User ID cannot be null");

		String invoiceId = request.getInvoiceId();

		if (invoiceId == null || "".equals(invoiceId))
			throw new NotSupportedException("Invoice ID cannot be null");

		// Filed under the user and invoice IDs; the entry keeps the session ID, the request's
		// response key and its security number.
		UpdateCbkGoPayment.addSubadminPaymentEntry(userId, invoiceId, new UpdateCbkGoPayment$PaymentStatus$InProgress(sessionId, request.getRespEncryptKey(), request.getSecurityNum()));
	}

	/**
	 * Static, so callers need no endpoint instance; the inherited sendMessage looks up the session
	 * by its ID.
	 */
	public static void sendPaymentStatus(String sessionId, ResponseCbkGoPaymentStatus response)
	{
		sendMessage(sessionId, response);
	}

	@Override
	protected boolean allowConnection(Session session)
	{
		// Every connection is accepted.
		return true;
	}

	@Override
	protected String extractSessionId(Session session, String header)
	{
		// Only the "session-id" header with a non-null session is handled here; every other case
		// goes to the base class.
		if (session == null || !"session-id".equals(header))
			return super.extractSessionId(session, header);

		// The session ID is passed as the "sessId" query parameter
		String queryStr = session.getQueryString();
		// The query is split on "&" and the first part containing "sessId=" supplies the rest of
		// that part. Example: "a=1&sessId=abc" yields "abc", which is also saved in the user
		// properties under "session-id".
		for (String query : StringUtil.split(queryStr, "&"))
		{
			if (query == null || "".equals(query))
				continue;

			int index = query.indexOf("sessId=");
			if (index >= 0)
			{
				String sessionId = query.substring(index + "sessId=".length());
				session.getUserProperties().put("session-id", sessionId);
				return sessionId;
			}
		}

		// No part holds "sessId=", so no session ID is found.
		return null;
	}
}
