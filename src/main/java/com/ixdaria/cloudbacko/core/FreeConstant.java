// Written for this build from its callers (ProjectInfo, ProjectConstant.createForType). IN-FORCE holder.
package com.ixdaria.cloudbacko.core;

/** The "cbf" (free) edition; every flag and limit as in CloudBackupConstant. */
public class FreeConstant extends CloudBackupConstant
{
	@Override
	protected String getToken()
	{
		return "cbf";
	}
}
