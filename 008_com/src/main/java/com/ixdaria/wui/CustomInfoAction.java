/*
 * Reports the loaded custom information as nested JSON under data.conf: connection fields in
 * "init", GUI switches in "gui", and a "cbkGo" object handed to ZClosure. "code" is 0 when custom
 * info is present; when CustomInfoLoader returns null, "code" is 1 and "data" stays empty.
 */
package com.ixdaria.wui;

import com.ixdaria.cloudbacko.core.CustomInfo;
import com.ixdaria.cloudbacko.ui.CustomInfoLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomInfoAction extends ActionHandler
{
	@Override
	public JSONObject buildJson()
	{
		int status = 0;

		JSONObject json = new JSONObject();
		JSONObject data = new JSONObject();

		CustomInfo customInfo = CustomInfoLoader.getCustomInfo();
		if (customInfo != null)
		{
			JSONObject conf = new JSONObject();

			JSONObject init = new JSONObject();

			init.put("protocol", customInfo.getProtocol());
			init.put("hostname", customInfo.getHostname());
			init.put("port", customInfo.getPort());
			conf.put("init", init);
			
			JSONObject gui = new JSONObject();
			
			gui.put("hideURL", customInfo.isHideURL());
			gui.put("hideSavePassword", customInfo.isHideSavePassword());
			gui.put("hideFreeTrial", customInfo.isHideFreeTrial());
			gui.put("isCBKGo", customInfo.isCbkGo());
			conf.put("gui", gui);

			final JSONArray timeMapArr = new JSONArray();
			final JSONArray timeConfArr = new JSONArray();

			JSONObject cbkGo = new JSONObject();
			
			// ZClosure receives this action, the two arrays and cbkGo. Afterwards only cbkGo is
			// put into conf, so the two arrays never reach the reply directly.
			new ZClosure(this, timeMapArr, timeConfArr, cbkGo).execute();

			conf.put("cbkGo", cbkGo);

			data.put("conf", conf);
		}
		else
		{
			status = 1;
		}

		if (DebugFlags.debug)
		{
			System.out.println("CustomInfo: " + customInfo);
		}

		json.put("data", data);
		int code = status;

		json.put("code", code);

		return json;
	}
}
