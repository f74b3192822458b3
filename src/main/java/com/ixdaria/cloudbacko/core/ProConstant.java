// Written for this build from its callers (ProjectInfo, ProjectConstant.createForType). IN-FORCE holder.
package com.ixdaria.cloudbacko.core;

/** The "cbp" (pro) edition; every flag and limit as in CloudBackupConstant. */
public class ProConstant extends CloudBackupConstant
{
	@Override
	protected String getToken()
	{
		return "cbp";
	}
}
