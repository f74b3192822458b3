/*
 * Returns network receive and send rates per interface. With a StartDate, it reads every status
 * log row and turns each row's cumulative per-interface counters into rates between consecutive
 * rows of the same interface. Without one, Index works out current rates from the counters the
 * client sent as PrevInterface. It then returns updated counters as prevInterface, which the
 * client must send back on its next poll.
 */
package com.ixdaria.cbs.api.json.system;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.LogManager;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.core.dbs.admin.StatusLogResult;
import com.ixdaria.cbs.core.dbs.admin.StatusLogRow;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.system.system.Index;
import com.ixdaria.cbs.system.system.ShowSystemStatusBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Return network receive and send rates per interface.
 */
public class GetSystemNetworkStatus extends JSONApi
{
	@Override
	protected String getActionName()
	{
		return "GetSystemNetworkStatus";
	}
	
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		JSONObject root = params.getParamJSONObject();
		
		// StartDate only acts as a switch; its value is never passed to the query, which is dated
		// with new Date().
		String current = root != null ? root.optString("StartDate") : "";
		String prevInterface = root != null ? root.optString("PrevInterface") : "";
		
		JSONObject obj = new JSONObject();
		// with a start date, return the logged history; otherwise the current rates
		if (current != null && !"".equals(current))
		{
			LogManager logmanager = CbsConfig.loadUtilityConfig();
			JSONArray dataArr = new JSONArray();
			StatusLogResult condition = new StatusLogResult();
			// The limit is set to the maximum so that no history rows are cut off.
			condition.setLimit(Integer.MAX_VALUE);
			StatusLogResult result = logmanager.queryStatus(new Date(), condition, new LoginUser());
			// Holds the last counters and time seen for each interface name.
			Map<String, ShowSystemStatusBean.NetworkReceiveSendBean> prevDataMap = new HashMap<String, ShowSystemStatusBean.NetworkReceiveSendBean>();
			for (StatusLogRow row : result.getRows())
			{
				long nowNetworkReceive = 0;
				long nowNetworkSend = 0;
				String interfaceNetworkDetails = row.getSummary();
				if (interfaceNetworkDetails != null && !"".equals(interfaceNetworkDetails))
				{
					long timestamp = row.getTimestamp().getTime();
					// A summary holds one "&"-separated entry per interface.
					String[] arrlist = interfaceNetworkDetails.split("&");
					for (String interfaceNetworkDetail : arrlist)
					{
						JSONObject data = new JSONObject();
						if (interfaceNetworkDetail != null && !"".equals(interfaceNetworkDetail))
						{
							int index = interfaceNetworkDetail.indexOf(":");
							// Entries without ":" or starting with ":" are skipped.
							if (index > 0)
							{
								// each entry is "<interface name>:<received>+<sent>"
								String interfaceName = interfaceNetworkDetail.substring(0, index);
								String subStr = interfaceNetworkDetail.substring(index + 1);
								// "+" is escaped because split takes a regular expression.
								String[] arr = subStr.split("\\+");
								// A non-numeric counter or a missing "+" part throws, and this
								// method does not catch it.
								nowNetworkReceive = Long.parseLong(arr[0]);
								nowNetworkSend = Long.parseLong(arr[1]);

								// check if same interface exists
								ShowSystemStatusBean.NetworkReceiveSendBean prevBean = prevDataMap.get(interfaceName);
								// The first reading of an interface only sets the baseline and
								// emits no point. For example, rows at 1000 ms with 5000 received
								// and at 3000 ms with 9000 received give a period of 2.0 s and a
								// receive rate of 2000 per second.
								if(prevBean != null)
								{
									// find the period between two calculations and minus received and send
									double period = (timestamp - prevBean.getTime()) / 1000.0;
									// Equal timestamps would divide by zero, so a period of one
									// second is used instead.
									if (period == 0)
									{
										period = 1;
									}

									data.put("timeStamp", timestamp);
									data.put("networkReceiveRate", (nowNetworkReceive - prevBean.getReceiveBits()) / period);
									data.put("networkSendRate", (nowNetworkSend - prevBean.getSendBits()) / period);
									data.put("interface", interfaceName);
									dataArr.put(data);
								}

								// update current to map with interface name
								prevDataMap.put(interfaceName, new ShowSystemStatusBean.NetworkReceiveSendBean(nowNetworkReceive, nowNetworkSend, timestamp));
							}
						}
					}
				}
			}
			obj.put("sysStatusList", dataArr);
		}
		else
		{
			Index ind = new Index();
			// The client's previous counters seed Index so that appendReceiveSendRate can compute
			// rates since the last poll.
			ind.setInterfaceNetworkReceive(prevInterface);
			ind.appendReceiveSendRate(obj);
			obj.put("prevInterface", ind.getInterfaceNetworkReceive(true));
		}

		return obj;
	}
	
	@Override
	protected void logError(Throwable th)
	{
		CbsConfig.migrateS3Locations().logError("", th, SystemLog.Type.SystemStatusError);
	}
	
	@Override
	protected void logAuthError(Throwable th)
	{
		CbsConfig.migrateS3Locations().logError("", th, SystemLog.Type.SystemAuthFailed);
	}
	
	@Override
	protected void logInfo(String msg)
	{
		CbsConfig.migrateS3Locations().logInfo(msg, SystemLog.Type.SystemAuthOK);
	}
	
	/**
	 * Override this method to return true for read only api
	 * 
	 * @return boolean
	 */
	@Override
	protected boolean isReadOnly()
	{
		return true;
	}


}
