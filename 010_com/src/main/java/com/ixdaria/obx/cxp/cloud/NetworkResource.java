/*
 * Single network path stored as a key value, read as "" when missing. The no-arg constructor only
 * sets the key name, while the path constructor also generates an ID and stores the path. equals
 * compares paths only, so two resources with different IDs but the same path are equal.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.ValueNotFoundException;
import com.ixdaria.afc.util.StringUtil;

public class NetworkResource extends Key
{
	public NetworkResource()
	{
		// No ID or path is set here; clone() uses this constructor to make its target.
		super("com.ixdaria.obx.cxp.cloud.NetworkResource", false, true);
	}
	
	public NetworkResource(String path)
	{
		this();
		this.setID(this.generateID(), false);
		this.setPath(path, false);
	}
	
	public String getPath()
	{
		try
		{
			return getStringValue("path");
		}
		catch (ValueNotFoundException e)
		{
			return "";
		}
	}
	
	public void setPath(String v)
	{
		setPath(v, true);
	}
	
	private void setPath(String v, boolean sync2VFS)
	{
		updateValue("path", v, sync2VFS);
	}
	
	public NetworkResource clone()
	{
		// The fresh target goes to clone(NetworkResource), which hands it to the inherited clone
		// and returns it.
		return clone(new NetworkResource());
	}
	
	public NetworkResource clone(NetworkResource v)
	{
		if (v == null)
		{
			return clone();
		}		
		super.clone(v);
		return v;
	}
		
	public NetworkResource copy(CxpObject o)
	{
		if (o == null)
		{
			return clone();
		}
		
		if (!(o instanceof NetworkResource))
		{
			throw new IllegalArgumentException("[NetworkResource.copy] Incompatible type, NetworkResource object is required.");
		}
		
		return copy((NetworkResource)o);
	}
	
	public NetworkResource copy(NetworkResource v)
	{
		if (v == null)
		{
			return clone();
		}
		
		super.copy(v);
		return v;		
	}
	
	public boolean equals(Object o)
	{
		if (!(o instanceof NetworkResource))
		{
			return false;
		}
		
		NetworkResource that = (NetworkResource)o;
		
		if (!StringUtil.isEqual(this.getPath(), that.getPath()))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		return "[NetworkResource] Path = " + getPath();
	}
}
