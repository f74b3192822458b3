/*
 * Base for the JSON-backed entities: it holds one JSONObject that subclass accessors read and
 * write directly. Subclasses override getClassName and getShortName so that toPveJsonString and
 * toString name the concrete type.
 */
package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.obx.core.bset.pve.ws.entity.PveJsonString;

import org.json.JSONObject;

public class PveJsonObject implements IEntity
{
	public static final String CLASS_NAME = PveJsonObject.class.getName();

	protected JSONObject json;

	/**
	 * Subclass constructors that call no super constructor still run this one, so json exists
	 * before their setters use it.
	 */
	public PveJsonObject()
	{
		this(new JSONObject());
	}

	public PveJsonObject(JSONObject pJsonObject)
	{
		setObject(pJsonObject);
	}

	protected String getClassName()
	{
		return CLASS_NAME;
	}

	protected String getShortName()
	{
		return PveJsonObject.class.getSimpleName();
	}

	public JSONObject getObject()
	{
		return json;
	}

	public void setObject(JSONObject pJsonObject)
	{
		json = pJsonObject;
	}

	public PveJsonString toPveJsonString()
	{
		return new PveJsonString(getClassName(), json.toString());
	}

	@Override
	public String toString()
	{
		return "[" + getShortName() + "] object='" + getObject() + "'";
	}

}
