/*
 * Version 2 schedule update that keeps the v1 action but validates input with AddSchedule's static
 * check, the same check used when adding a schedule.
 */
package com.ixdaria.obs.api.json.v2.user.backupSet;

import com.ixdaria.obs.core.cxp.User;

import org.json.JSONObject;

public class UpdateSchedule extends com.ixdaria.obs.api.json.user.backupSet.UpdateSchedule
{
	@Override
	public void validation(JSONObject pParam, User pUser) throws com.ixdaria.obs.core.dbs.DbsException
	{
		AddSchedule.validation(pParam, pUser);
	}

	@Override
	protected String getActionName()
	{
		return "UpdateScheduleV2";
	}
}
