/*
 * Returns the server settings that concern user accounts and free trials as a JSON "Data" object.
 * Before serializing, it rebuilds the traffic-limit list on the server config from the current
 * protocol options. The whole config is then turned into JSON by Util.getJSONReqParam, using the
 * SysUser and SysPwd parameters. Only keys that pass the name filter are copied into the reply.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.net.IXProtocol$Option$TrafficLimit;
import com.ixdaria.afc.net.TrafficLimitEntry;
import com.ixdaria.cbs.BackupJobQuery;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$LimitBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class GetSystemSetting extends JSONApi
{

	@Override
	protected JSONObject doAction(JSONObject reqParam, String sessionId, HttpServletRequest request)
	{
		EditServerConfigForm formInSession = ServerContext.getServerConfig();

		IXProtocol$Option$TrafficLimit currentLimit = ServerContext.getProtocolOptions().getTrafficLimit();

		ArrayList list = new ArrayList();

		for (TrafficLimitEntry entry : (Collection<TrafficLimitEntry>) currentLimit.getAll())
		{
			// The limit is divided by 1024 with integer division and sent as a string, so 5000
			// becomes "4". The entry's hashCode is passed as the last argument.
			list.add(new EditServerConfigForm$LimitBean(entry.getId(), entry.getName(), entry.getType(), entry.getDirection(), entry.getScope(), entry.getFrom(), entry.getTo(), Long.toString(entry.getLimit()/1024L), entry.hashCode()));
		}

		formInSession.setTrafficLimits(list);

		JSONObject j = Util.getJSONReqParam(ServerContext.getServerConfig(), new BackupJobQuery(reqParam.getString("SysUser"), reqParam.getString("SysPwd")), true);

		JSONObject data = new JSONObject();

		Iterator it = j.keys();
		while (it.hasNext())
		{
			String key = (String) it.next();
			// Exclusions are checked first. "TrialRemoveDays" starts with "Trial" and "UserQuotas"
			// starts with "User", but both are dropped. A key is kept if it starts with User,
			// Trial or ExpTrial, ends with UserDays, or is one of four exact names.
			if ((!key.equals("TrialRemoveDays")) && (!key.equals("TrialResetSuspendDays")) &&
							(!key.startsWith("Ldap")) && (!key.endsWith("Quotas")) && ((key.startsWith("User")) || (key.startsWith("Trial")) || (key.startsWith("ExpTrial")) || (key.endsWith("UserDays")) || (key.equals("EnableFreeTrial")) || (key.equals("SinceInactive")) || (key.equals("BackupQuotaSize")) || (key.equals("EnableRemoveUser"))))
			{
				data.put(key, j.get(key));
			}
		}

		JSONObject resp = new JSONObject();

		resp.put("Data", data);

		return resp;
	}

	@Override
	protected String getActionName()
	{
		return "GetSystemSetting";
	}
}
