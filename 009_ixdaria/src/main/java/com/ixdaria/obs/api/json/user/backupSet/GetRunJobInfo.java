/*
 * Serves a user-scoped action that returns run-job information for a token, and runs only when
 * ServerContext.isCbkGoOrAmbaas() holds; otherwise it throws before reading any parameter.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerContext;

import org.json.JSONObject;

public class GetRunJobInfo extends JSONUserApi
{

	@Override
	protected JSONObject doUserAction(JSONApiCommon.CommonParams oCommonParams, JSONApiCommon.UserParams oUserParam)
	{
		if (!ServerContext.isCbkGoOrAmbaas())
			throw new RuntimeException("This API can only be executed for CBKGo or AMBaaS.");

		JSONObject oParam = oCommonParams.getParamJSONObject();

		oUserParam.getUser();

		// An absent Token becomes null rather than an empty string, so validateMandatoryParameter
		// sees it as missing before the job manager is called.
		String sToken = oParam.optString("Token", null);

		validateMandatoryParameter("Token", sToken);

		return DestinationManager.getJobManager().getRunJobInfo(sToken);
	}

	@Override
	protected String getActionName()
	{
		return "GetRunJobInfo";
	}

	@Override
	protected boolean isAllowObc()
	{
		return true;
	}

}
