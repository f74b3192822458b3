/*
 * Converts an action to and from the integer that is written in its place on the wire, using the
 * enum's ordinal.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class PveAvmCtrl$Action$Adapter extends XmlAdapter<Integer, PveAvmCtrl$Action> implements IEntity
{
	private static final PveAvmCtrl$Action[] ACTIONS;

	static
	{
		ACTIONS = PveAvmCtrl$Action.values();
	}

	@Override
	public PveAvmCtrl$Action unmarshal(Integer ordinal)
	{
		// Indexes by position, so an ordinal outside 0 to 5 throws ArrayIndexOutOfBoundsException,
		// and a null Integer throws NullPointerException on unboxing.
		return ACTIONS[ordinal];
	}

	@Override
	public Integer marshal(PveAvmCtrl$Action action)
	{
		return action.ordinal();
	}
}
