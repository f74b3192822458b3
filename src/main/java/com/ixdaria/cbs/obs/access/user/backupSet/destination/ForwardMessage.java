/*
 * Pairs a Struts ActionForward with a message string; the no-argument constructor gives a null
 * forward and an empty message.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import org.apache.struts.action.ActionForward;

public class ForwardMessage
{
	private ActionForward forward;

	private String message;

	public ForwardMessage()
	{
		this(null, "");
	}

	public ForwardMessage(ActionForward forward, String message)
	{
		this.forward = forward;
		this.message = message;
	}

	public ActionForward getForward()
	{
		return forward;
	}

	public String getMessage()
	{
		return message;
	}
}
