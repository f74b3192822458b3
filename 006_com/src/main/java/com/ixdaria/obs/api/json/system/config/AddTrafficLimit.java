/*
 * Appends one traffic limit entry to the shared sender configuration and writes a change record to
 * the system log. doAction takes a snapshot of the configuration, reads the new entry from the
 * NewTrafficLimit request object, adds it, saves, and then passes both the live configuration and
 * the snapshot to logChanges. logChanges renders each one's entry list as text so the before and
 * after can be compared. The snapshot must be taken before the add, because the add changes the
 * live configuration's traffic limit in place.
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimitEntry;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

/**
 * Adds a traffic limit to the replication sender configuration.
 * 
 * Request Parameter Name Description Type Required: SysUser, SysPwd Use usual system user password for system
 * authentication String Y NewTrafficLimit Traffic limit with InOrOut, StartDayOfWeek, StartHour, StartMin,
 * EndDayOfWeek, EndHour, EndMin and MaxTransferPerSec (in KB) Y
 */
public class AddTrafficLimit extends JSONApi
{

	@Override
	protected String getActionName()
	{
		return "AddTrafficLimit";
	}

	@Override
	protected JSONObject doAction(JSONObject param, String sysUser, HttpServletRequest request)
	{
		SenderConfig senderConfig = ServerContext.getSenderConfig();
		// Copied before any change so logChanges has the earlier entry list to compare against.
		SenderConfig oldSenderConfig = senderConfig.copy();
		IXProtocol.Option.TrafficLimit trafficLimit = senderConfig.getTrafficLimit();
		// A missing NewTrafficLimit yields null, and then nothing is saved or logged.
		EditServerConfigForm.LimitBean bean = (EditServerConfigForm.LimitBean) Util.getBean(param,
				EditServerConfigForm.LimitBean.class, "NewTrafficLimit");
		if (bean != null)
		{
			String maxTransferPerSec = bean.getMaxTransferPerSec();
			// An empty MaxTransferPerSec adds no entry, yet the configuration is still saved and
			// the log step still runs; a non-numeric value makes parseLong throw.
			if (!"".equals(maxTransferPerSec))
			{
				long maxTransfer = Long.parseLong(maxTransferPerSec);
				// The request gives KB per second and the entry holds bytes, so 100 becomes 100 *
				// 1024 = 102400.
				trafficLimit
						.add(new TrafficLimitEntry(bean.getInOrOut(), bean.getStartDayOfWeek(), bean
								.getStartHour(), bean.getStartMin(), bean.getEndDayOfWeek(), bean
								.getEndHour(), bean.getEndMin(), maxTransfer * 1024));
			}
			senderConfig.save();
			// for add log
			logChanges(sysUser, senderConfig, oldSenderConfig);
		}
		return null;
	}

	/**
	 * Each entry becomes one bracketed group holding its start and end day, hour and minute and
	 * its maximum transfer in bytes, with groups joined by no separator; an empty list is rendered
	 * as [].
	 */
	private void logChanges(String sysUser, SenderConfig senderConfig,
			SenderConfig oldSenderConfig)
	{
		String message = "[Replication Config] ";
		List changes = new ArrayList();
		boolean isFirst = false;
		IXProtocol.Option.TrafficLimit settingTrafficLimit = senderConfig.getTrafficLimit();
		IXProtocol.Option.TrafficLimit oldTrafficLimit = oldSenderConfig.getTrafficLimit();
		Collection settingCollection = settingTrafficLimit.getAll();
		Collection oldCollection = oldTrafficLimit.getAll();
		String oldSettingValue = "";
		Iterator oldIterator = oldCollection.iterator();
		while (oldIterator.hasNext())
		{
			TrafficLimitEntry trafficLimit = (TrafficLimitEntry) oldIterator.next();
			oldSettingValue += "[";
			oldSettingValue += "Start Day:" + trafficLimit.getStartDay();
			oldSettingValue += ", Start Hour:" + trafficLimit.getStartHour();
			oldSettingValue += ", Start Minute:" + trafficLimit.getStartMinute();
			oldSettingValue += ", End Day:" + trafficLimit.getEndDay();
			oldSettingValue += ", End Hour:" + trafficLimit.getEndHour();
			oldSettingValue += ", End Minute:" + trafficLimit.getEndMinute();
			oldSettingValue += ", Maximum transfer:" + trafficLimit.getMaxTransfer();
			oldSettingValue += "]";
		}
		String settingValue = "";
		Iterator newIterator = settingCollection.iterator();
		while (newIterator.hasNext())
		{
			TrafficLimitEntry trafficLimit = (TrafficLimitEntry) newIterator.next();
			settingValue += "[";
			settingValue += "Start Day:" + trafficLimit.getStartDay();
			settingValue += ", Start Hour:" + trafficLimit.getStartHour();
			settingValue += ", Start Minute:" + trafficLimit.getStartMinute();
			settingValue += ", End Day:" + trafficLimit.getEndDay();
			settingValue += ", End Hour:" + trafficLimit.getEndHour();
			settingValue += ", End Minute:" + trafficLimit.getEndMinute();
			settingValue += ", Maximum transfer:" + trafficLimit.getMaxTransfer();
			settingValue += "]";
		}
		if (oldSettingValue.length() == 0)
		{
			oldSettingValue = "[]";
		}
		if (settingValue.length() == 0)
		{
			settingValue = "[]";
		}
		ChangeLogUtil.addChange(changes, "Traffic Limit", oldSettingValue, settingValue);
		// The log line is written only when addChange put something into changes; isFirst is still
		// false here, so this branch always takes the else path and sets it.
		if (changes.size() > 0)
		{
			if (isFirst)
			{
				message += ", ";
			}
			else
			{
				isFirst = true;
			}
			message += ChangeLogUtil.formatChanges("Traffic Limit", changes);
			changes.clear();
		}
		if (isFirst)
		{
			ServerContext.getSystemLog().log(sysUser, message);
		}
	}
}
