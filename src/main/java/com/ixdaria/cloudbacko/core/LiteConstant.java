// Written for this build from its callers (ProjectInfo, ProjectConstant.createForType). IN-FORCE holder.
package com.ixdaria.cloudbacko.core;

/** The "cbl" (lite) edition; every flag and limit as in CloudBackupConstant. */
public class LiteConstant extends CloudBackupConstant
{
	@Override
	protected String getToken()
	{
		return "cbl";
	}
}
