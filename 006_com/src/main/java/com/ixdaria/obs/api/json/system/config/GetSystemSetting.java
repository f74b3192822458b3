/*
 * Returns the user and trial related subset of the server configuration form. The current traffic
 * limits are first copied from the sender configuration into the form. Then the whole form is
 * serialised to JSON and filtered key by key into the Data object.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimitEntry;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

/**
 * Request Parameter
 * 
 * Name Description Type Required: SysUser, SysPwd Use usual system user password for system authentication String Y
 * 
 * Return JSON object: Data the user and trial related system settings
 */

public class GetSystemSetting extends JSONApi
{

	@Override
	protected String getActionName()
	{
		return "GetSystemSetting";
	}

	@Override
	protected JSONObject doAction(JSONObject param, String sysUser, HttpServletRequest request)
	{
		EditServerConfigForm form = ServerContext.getServerConfigForm();
		IXProtocol.Option.TrafficLimit trafficLimit = ServerContext.getSenderConfig().getTrafficLimit();
		List limitBeans = new ArrayList();
		Collection limits = trafficLimit.getAll();
		Iterator limitIterator = limits.iterator();
		while (limitIterator.hasNext())
		{
			TrafficLimitEntry limit = (TrafficLimitEntry) limitIterator.next();
			// Stored bytes are shown as KB using integer division, so 102400 gives "100" and 1500
			// gives "1".
			limitBeans.add(new EditServerConfigForm.LimitBean(limit.getInOrOut(), limit.getStartDay(), limit
					.getStartHour(), limit.getStartMinute(), limit.getEndDay(), limit.getEndHour(),
					limit.getEndMinute(), Long.toString(limit.getMaxTransfer() / 1024), limit
							.hashCode()));
		}
		// The form is updated before serialisation so that its traffic limits match the sender
		// configuration.
		form.setTrafficLimits(limitBeans);
		JSONObject json = Util.getJSONReqParam(ServerContext.getServerConfigForm(),
				new LoginContext(param.getString("SysUser"), param.getString("SysPwd")), true);

		JSONObject bean = new JSONObject();
		Iterator iterator = json.keys();
		while (iterator.hasNext())
		{
			String key = (String) iterator.next();
			// The exclusions run before the include test because several excluded keys would
			// otherwise match it, such as TrialRemoveDays under the Trial prefix or a User key
			// ending in Quotas.
			if (key.equals("TrialRemoveDays") || key.equals("TrialResetSuspendDays")
					|| key.startsWith("Ldap") || key.endsWith("Quotas"))
				continue;
			// Any key not matched here is dropped from the result.
			if (key.startsWith("User") || key.startsWith("Trial") || key.startsWith("ExpTrial")
					|| key.endsWith("UserDays") || key.equals("EnableFreeTrial")
					|| key.equals("SinceInactive") || key.equals("BackupQuotaSize")
					|| key.equals("EnableRemoveUser"))
			{
				bean.put(key, json.get(key));
			}
		}

		JSONObject result = new JSONObject();
		result.put("Data", bean);
		return result;
	}

}
