/*
 * Holds the ID of the host that runs a server job and a location, as two string values in the
 * key's value store. A missing or unreadable host ID reads back as "CBS", and an unreadable
 * location as an empty string. Equality depends only on these two values.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class ServerJobRunnerSettings extends Key
{
	/**
	 * These are the storage names of the two values, shared by the getters and setters.
	 */
	public static final String RUNNER_HOST_ID = "runner-host-id";
	public static final String LOCATION       = "location";
	
	public ServerJobRunnerSettings()
	{
		// The no-argument and one-argument constructors both chain to the two-argument one, so
		// "CBS" and an empty location are the defaults.
		this("CBS", "");
	}
	
	public ServerJobRunnerSettings(String runnerId)
	{
		this(runnerId, "");
	}
	
	public ServerJobRunnerSettings(String runnerId, String location)
	{
		// Both values are written through the public setters, so construction stores them just as
		// a later set call would.
		this.setRunnerHostId(runnerId);
		this.setLocation(location);
	}
	
	public String getRunnerHostId()
	{
		try
		{
			// The two-argument getStringValue supplies "CBS" for a missing entry, and the catch
			// covers an entry of the wrong type. Either way the caller sees "CBS".
			return this.getStringValue(ServerJobRunnerSettings.RUNNER_HOST_ID, "CBS");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Just in case there is invalid entry, return the default value.
			return "CBS";
		}
	}
	
	public void setRunnerHostId(String runnerId)
	{
		this.updateValue(ServerJobRunnerSettings.RUNNER_HOST_ID, runnerId);
	}
	
	public String getLocation()
	{
		try
		{
			// No default is passed here; an entry of the wrong type yields an empty string.
			return this.getStringValue(ServerJobRunnerSettings.LOCATION);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Just in case there is invalid entry, return an empty value.
			return "";
		}
	}
	
	public void setLocation(String location)
	{
		this.updateValue(ServerJobRunnerSettings.LOCATION, location);
	}
	
	/*-------------------------------------------------------------------- 
	  Object Methods
	---------------------------------------------------------------------*/
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ServerJobRunnerSettings))
		{
			return false;
		}
		
		ServerJobRunnerSettings settings = (ServerJobRunnerSettings)obj;
		
		// Both sides go through the getters, so an unreadable host ID on either side compares as
		// "CBS".
		if (!StringUtil.isEqual(this.getRunnerHostId(), settings.getRunnerHostId()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getLocation(), settings.getLocation()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Server Job Runner Settings: Id = " + this.getRunnerHostId() + ", Location = " + this.getLocation();
	}
	
	/*-------------------------------------------------------------------- 
	  Key Methods
	---------------------------------------------------------------------*/
	
	@Override
	public ServerJobRunnerSettings clone()
	{
		// A new default instance is the target that the inherited clone fills in.
		return (ServerJobRunnerSettings)this.clone(new ServerJobRunnerSettings());
	}
	
	@Override
	public ServerJobRunnerSettings copy(IKey source)
	{
		if (source == null)
		{
			return this.clone();
		}
		
		// A non-null source of any other key type is rejected rather than partly copied.
		if (!(source instanceof ServerJobRunnerSettings))
		{
			throw new IllegalArgumentException("[ServerJobRunnerSettings.copy] Incompatible type, ServerJobRunnerSettings object is required.");
		}
		
		return this.copy((ServerJobRunnerSettings)source);
	}
	
	public ServerJobRunnerSettings copy(ServerJobRunnerSettings source)
	{
		if (source == null)
		{
			return this.clone();
		}
		
		super.copy(source);
		
		return source;
	}
	
	/*-------------------------------------------------------------------- 
	  @JsonIgnore Setting Methods Enforcer 
	---------------------------------------------------------------------*/
	
	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		// Only isReadOnly is re-annotated in this class; it forwards to the parent so that
		// @JsonIgnore keeps the flag out of Jackson's JSON.
		return super.isReadOnly();
	}
	
}
