/*
 * Lists the control actions; each constant's position is the integer the adapter writes.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity;

import com.ixdaria.afc.net.ws.NoOpCallback;

import jakarta.xml.bind.annotation.XmlTransient;

public enum PveAvmCtrl$Action implements NoOpCallback
{
	/**
	 * UNDEFINED is ordinal 0, and every later constant's number depends on this order.
	 */
	UNDEFINED,
	RECONNECT,
	SOFT_SHUTDOWN,
	SOFT_REBOOT,
	HARD_SHUTDOWN,
	HARD_REBOOT;
	
	@XmlTransient
	public String getName()
	{
		return name();
	}
}
