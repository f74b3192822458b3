/*
 * Reports selected application settings as JSON. When the settings store exists, seven of its
 * values go into "data" under dotted keys and "code" is 0; when it is null, "data" stays an empty
 * object and "code" is 1.
 */
package com.ixdaria.wui;

import com.ixdaria.cloudbacko.core.profile.IniConfig;
import com.ixdaria.cloudbacko.ui.AppSettings;

import org.json.JSONObject;

public class ConfigIniAction extends ActionHandler
{
	@Override
	public JSONObject buildJson()
	{
		int status = 0;

		JSONObject json = new JSONObject();
		
		JSONObject data = new JSONObject();

		IniConfig f = AppSettings.getProjectInfo().getSettingsStore();
		if (f != null)
		{
			data.put("app.system.ui.backupsetlist.order", f.getBackupSetListOrder());
			data.put("app.system.conf.language", f.getLanguage());
			data.put("app.system.conf.vm.opt.maxdirectmemorysize", f.getMaxDirectMemorySize());
			data.put("app.system.product.name", f.getProductName());
			data.put("app.system.ui.vm.opt.xms", f.getVmXms());
			data.put("app.system.ui.vm.opt.xmx", f.getVmXmx());
			data.put("app.system.common.format.datetime.hourinday", f.isHourInDay());
		}
		else
		{
			status = 1;
		}

		if (DebugFlags.debug)
		{
			// This runs on both paths, so it can print a null store.
			System.out.println("ConfigIniFile: " + f);
		}

		json.put("data", data);
		int code = status;

		json.put("code", code);

		return json;
	}
}
