package com.ixdaria.obs.avm;

import com.ixdaria.afc.net.ws.AccessDeniedException;
import com.ixdaria.afc.net.ws.IEntity;

/**
 * Login of an assistant VM refused by ProxmoxWebSocketService.createEntity. It is an
 * AccessDeniedException, so ServiceEndpoint.onOpen passes it to handleError and closes the
 * session; the entity it carries (a PveAvmCtrl: shut down, reconnect) is sent to the peer with the
 * AccessDenied request.
 */
public class AuthRejectException extends AccessDeniedException
{
	private final IEntity entity;

	public AuthRejectException(String message, IEntity entity)
	{
		super(message);
		this.entity = entity;
	}

	/** The control entity the refused peer is told to act on. */
	public IEntity getEntity()
	{
		return entity;
	}
}
