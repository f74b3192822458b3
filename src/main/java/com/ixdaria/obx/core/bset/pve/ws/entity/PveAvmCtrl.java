/*
 * Carries a control request made of an action, a reason string and a reconnect delay in seconds,
 * written to XML field by field. The action is written as its ordinal integer through the adapter.
 * The no-argument constructor gives UNDEFINED with an empty reason, and the two-argument
 * constructor fills in the default delay.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity;

import com.ixdaria.afc.net.ws.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlType(name = "PveAvmCtrl")
@XmlRootElement(name = "PveAvmCtrl")
@XmlAccessorType(XmlAccessType.FIELD)
public class PveAvmCtrl implements IEntity
{
	/**
	 * 1 * 60 = 60 seconds, used whenever a constructor is not given a delay.
	 */
	public static final long DEFAULT_RECONNECT_AFTER_SEC = 1 * 60;

	@XmlJavaTypeAdapter(PveAvmCtrl$Action$Adapter.class)
	private PveAvmCtrl$Action action;
	private String reason;
	private long reconnectAfterSec;

	public PveAvmCtrl()
	{
		this(PveAvmCtrl$Action.UNDEFINED, "");
	}

	public PveAvmCtrl(PveAvmCtrl$Action action, String reason)
	{
		this(action, reason, DEFAULT_RECONNECT_AFTER_SEC);
	}
	
	/**
	 * All three constructors end here, so every field is assigned through its setter; JAXB field
	 * access bypasses these setters when unmarshalling.
	 */
	public PveAvmCtrl(PveAvmCtrl$Action action, String reason, long reconnAfterSec)
	{
		setAction(action);
		setReason(reason);
		setReconnectAfterSec(reconnAfterSec);
	}

	protected String entityTypeName()
	{
		return PveAvmCtrl.class.getSimpleName();
	}

	public PveAvmCtrl$Action getAction()
	{
		return action;
	}

	public void setAction(PveAvmCtrl$Action action)
	{
		this.action = action;
	}

	public String getReason()
	{
		return reason;
	}

	public void setReason(String reason)
	{
		this.reason = reason;
	}

	public long getReconnectAfterSec()
	{
		return reconnectAfterSec;
	}

	public void setReconnectAfterSec(long reconnectAfterSec)
	{
		this.reconnectAfterSec = reconnectAfterSec;
	}

	@Override
	public String toString()
	{
		// For example: [PveAvmCtrl] action='RECONNECT', reason='', reconn='60'.
		return new StringBuilder()
				.append("[").append(entityTypeName()).append("] ")
				.append("action='").append(getAction()).append("', ")
				.append("reason='").append(getReason()).append("', ")
				.append("reconn='").append(getReconnectAfterSec())
				.append("'").toString();
	}
}
