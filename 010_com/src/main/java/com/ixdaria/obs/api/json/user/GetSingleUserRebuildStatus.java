/*
 * Reports the progress of a single-user rebuild kept in the HTTP session under the attribute
 * "singleUserRebuilder". Without that attribute the reply says "Not yet started" with an empty
 * backup set id and -1 for both times. Otherwise the thread's backup set id, status and start and
 * end times are read. The fields are filled by replySingleUserRebuildStatus and wrapped under
 * "Data".
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.BackupSetRef;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.job.SingleUserRebuildThread;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;

public class GetSingleUserRebuildStatus extends JSONUserApi
{

	public GetSingleUserRebuildStatus()
	{

	}

	@Override
	protected JSONObject doUserAction(JSONObject reqJson, String reqText, HttpServletRequest request)
	{
		HttpSession session = request.getSession();
		SingleUserRebuildThread singleUserRebuilder = null;
		
		JSONObject resDataJson = new JSONObject();

    	if (session.getAttribute("singleUserRebuilder") == null)
		{
    		replySingleUserRebuildStatus(resDataJson, getUser().getName(), "", "Not yet started", -1, -1);
		}
		else
		{
			// The cast relies on the session attribute holding a SingleUserRebuildThread.
			singleUserRebuilder = (SingleUserRebuildThread)session.getAttribute("singleUserRebuilder");
			BackupSetRef options = singleUserRebuilder.getOptions();
	   
		   replySingleUserRebuildStatus(resDataJson, getUser().getName(), options.getBackupSetId(), singleUserRebuilder.getStatus(), singleUserRebuilder.getStartTime(), singleUserRebuilder.getEndTime());
		}
		
		JSONObject resJson = new JSONObject();
		resJson.put("Data", resDataJson);
		return resJson;
	}

	@Override
	protected String getActionName()
	{
		return "GetSingleUserRebuildStatus";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}
}
