// Written for this build: the user's idle-lock settings node of the user profile; members taken from its callers (cloud/obs/core User).
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * The idle-lock settings a user profile holds as a sub key. The callers only create it and keep it
 * in the profile; which values it holds is not given by any caller, so it holds none of its own.
 */
public class IdleLockSettings extends Key
{
	public IdleLockSettings()
	{
		super("com.ixdaria.obx.cxp.cloud.IdleLockSettings");
	}

	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}

	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
