/*
 * Wraps an org.json JSONObject; the subclasses here keep all their data as keys in it instead of
 * in fields. toJsonString packs the object's JSON text with getQualifiedName into a
 * RestoreJsonString, and each subclass overrides that name to identify itself.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json;

import com.ixdaria.afc.net.ws.IEntity;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.RestoreJsonString;

import org.json.JSONObject;

public class RestoreJsonObject implements
		IEntity
{
	public static final String CLASS_NAME = "com.ixdaria.cbs.obs.access.user.backupSet.restore.ws.entity.json.RestoreJsonObject";
	
	protected JSONObject object = null;
	
	public RestoreJsonObject()
	{
		this(new JSONObject());
	}
	
	public RestoreJsonObject(JSONObject object)
	{
		this.setObject(object);
	}
	
	protected String getQualifiedName()
	{
		return CLASS_NAME;
	}
	
	protected String getSimpleName()
	{
		return "RestoreJsonObject";
	}
	
	public JSONObject getObject()
    {
    	return object;
    }

	public void setObject(JSONObject object)
    {
    	this.object = object;
    }
	
	public RestoreJsonString toJsonString()
	{
		// Needs a non-null object. The value is the compact text from JSONObject.toString.
		return new RestoreJsonString(getQualifiedName(), object.toString());
	}

	@Override
	public String toString()
	{
		return "[" + getSimpleName() + "] object='" + getObject() + "'";
	}
}
