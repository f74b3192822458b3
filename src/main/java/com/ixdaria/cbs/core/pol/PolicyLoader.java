// Written for this build: the 10.1 policy loader (no source in the tree), members taken from its 009 callers; lookups go through PolicyUtil.
package com.ixdaria.cbs.core.pol;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import com.ixdaria.obx.cxp.obs.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the policy that applies to a user or to a list of user group IDs, and keeps the loaded
 * group policies in a cache.
 *
 * The lookup and the merging of several policies are PolicyUtil's (the server's user group and
 * policy stores; the first policy wins per setting). The boolean is PolicyUtil's runtime flag:
 * a runtime load always builds a fresh copy, which the caller may change, and is not cached.
 *
 * A stored (non-runtime) load is cached per list of user group IDs (the order matters: the first
 * policy wins). Each entry remembers the stored policies it was built from; when the stores now
 * give other policy objects for these groups (a policy was added, replaced or removed, or a
 * group's policy ID list changed), the entry is built again. Policies changed in place are picked
 * up when their groups are reloaded (reloadGroupPolicy, reloadGroup, updateGroupPolicies) or
 * dropped from the cache (removeFromCache), as the policy and user group pages do after a save.
 */
public class PolicyLoader
{
	private static final String FILE_TYPE = "FILE";

	private static final Map<List<String>, Entry> cache = new ConcurrentHashMap<List<String>, Entry>();

	private PolicyLoader()
	{
	}

	/** A cached group policy and the stored policies it was built from. */
	private static class Entry
	{
		private final List<Policy> sources;
		private final Policy policy;

		Entry(List<Policy> sources, Policy policy)
		{
			this.sources = sources;
			this.policy = policy;
		}

		boolean isBuiltFrom(List<Policy> current)
		{
			if (current.size() != sources.size())
			{
				return false;
			}
			for (int i = 0; i < current.size(); i++)
			{
				if (current.get(i) != sources.get(i))
				{
					return false;
				}
			}
			return true;
		}
	}

	// -- by user group IDs -- //

	/**
	 * The effective policy of the given user group IDs. A stored load (runtime false) comes from
	 * the cache when the stores still give the same policies.
	 */
	public static Policy load(List<String> userGroupIDs, boolean runtime)
	{
		if (runtime || userGroupIDs == null)
		{
			return PolicyUtil.getPolicy(userGroupIDs, runtime);
		}

		List<String> key = Collections.unmodifiableList(new ArrayList<String>(userGroupIDs));
		List<Policy> sources = PolicyUtil.getPolicies(key);
		Entry entry = cache.get(key);
		if (entry != null && entry.isBuiltFrom(sources))
		{
			return entry.policy;
		}

		Policy policy = PolicyUtil.getPolicy(key, false);
		cache.put(key, new Entry(sources, policy));
		return policy;
	}

	public static Policy getPolicy(List<String> userGroupIDs, boolean runtime)
	{
		return load(userGroupIDs, runtime);
	}

	public static Policy loadPolicy(List<String> userGroupIDs, boolean runtime)
	{
		return load(userGroupIDs, runtime);
	}

	public static Policy getGroupPolicy(List<String> userGroupIDs, boolean runtime)
	{
		return load(userGroupIDs, runtime);
	}

	public static Policy loadGroupPolicy(List<String> userGroupIDs, boolean runtime)
	{
		return load(userGroupIDs, runtime);
	}

	/**
	 * The policies of the given user group IDs taken together: their effective policy (what the
	 * quota range check reads).
	 */
	public static Policy getPolicies(List<String> userGroupIDs, boolean runtime)
	{
		return load(userGroupIDs, runtime);
	}

	// -- by user -- //

	/**
	 * The effective policy of a user: that of the user groups in its group policy settings.
	 * A null user gives null.
	 */
	public static Policy load(User user, boolean runtime)
	{
		if (user == null)
		{
			return null;
		}
		GroupPolicySettings settings = user.getGroupPolicySettings();
		return load(settings == null ? null : settings.getUserGroupIDList(), runtime);
	}

	public static Policy getPolicy(User user, boolean runtime)
	{
		return load(user, runtime);
	}

	public static Policy loadPolicy(User user, boolean runtime)
	{
		return load(user, runtime);
	}

	public static Policy getUserPolicy(User user, boolean runtime)
	{
		return load(user, runtime);
	}

	// -- cache -- //

	/**
	 * Drops every cached policy that the given user group takes part in.
	 */
	public static void removeFromCache(String userGroupID)
	{
		if (userGroupID == null)
		{
			return;
		}
		for (Iterator<List<String>> it = cache.keySet().iterator(); it.hasNext();)
		{
			if (it.next().contains(userGroupID))
			{
				it.remove();
			}
		}
	}

	/** Drops every cached policy (after changes that may touch any group: PolicyUtil.apply). */
	public static void clearCache()
	{
		cache.clear();
	}

	/**
	 * Loads the policy of the given user group again after its policies changed: the cached
	 * policies it takes part in are dropped and its own policy is loaded from the stores.
	 */
	public static void reloadGroupPolicy(String userGroupID)
	{
		if (userGroupID == null)
		{
			return;
		}
		removeFromCache(userGroupID);
		load(Collections.singletonList(userGroupID), false);
	}

	/** After the user group itself changed (name, members, policy IDs). */
	public static void reloadGroup(String userGroupID)
	{
		reloadGroupPolicy(userGroupID);
	}

	/** After policies of the user group were removed. */
	public static void updateGroupPolicies(String userGroupID)
	{
		reloadGroupPolicy(userGroupID);
	}

	// -- CDP -- //

	/**
	 * Moves the periodic schedules that were migrated from CDP back into CDP settings, for the
	 * callers that show a policy's values in the CDP form: as BackupSet.convertPeriodicSchToCdp,
	 * per value settings entry. For each schedule settings entry (not of the FILE type) that is
	 * enabled and holds a daily schedule with a positive interval and the migrated-from-CDP flag,
	 * the CDP settings entry of the same applied values (added when there is none) is enabled
	 * with that interval, backup type, computer name and read-only mark, and the daily schedule
	 * is removed; a schedule settings entry left without schedules is disabled and cleared.
	 */
	public static void convertToCdp(DefaultValues values)
	{
		if (values == null)
		{
			return;
		}
		ScheduleSettingsList scheduleList = values.getScheduleSettingsList();
		if (scheduleList == null || scheduleList.getList() == null)
		{
			return;
		}
		CdpSettingsList cdpList = values.getCdpSettingsList();
		boolean cdpListChanged = false;

		for (Object o : new ArrayList<Object>(scheduleList.getList()))
		{
			if (!(o instanceof ScheduleSettings))
			{
				continue;
			}
			ScheduleSettings scheduleSettings = (ScheduleSettings) o;
			AppliedValueSettings applied = scheduleSettings.getAppliedValueSettings();
			if (StringUtil.isEqual(FILE_TYPE, applied.getType()) || !scheduleSettings.isEnable())
			{
				continue;
			}

			com.ixdaria.obx.cxp.cloud.DailySchedule dailySchedule = null;
			for (Object ds : scheduleSettings.getDailyScheduleList())
			{
				if (ds instanceof com.ixdaria.obx.cxp.cloud.DailySchedule
					&& ((com.ixdaria.obx.cxp.cloud.DailySchedule) ds).getBackupInterval() > 0
					&& ((com.ixdaria.obx.cxp.cloud.DailySchedule) ds).isMigratedFromCdp())
				{
					dailySchedule = (com.ixdaria.obx.cxp.cloud.DailySchedule) ds;
					break;
				}
			}
			if (dailySchedule == null)
			{
				continue;
			}

			CdpSettings cdpSettings = findCdpSettings(cdpList, applied);
			if (cdpSettings == null)
			{
				cdpSettings = new CdpSettings();
				cdpSettings.setAppliedValueSettings(applied.clone());
				cdpList.add(cdpSettings);
				cdpListChanged = true;
			}
			cdpSettings.setEnable(true);
			cdpSettings.setTimeMarkInterval(dailySchedule.getBackupInterval());
			cdpSettings.setBackupType(dailySchedule.getBackupType());
			cdpSettings.setComputerName(scheduleSettings.getComputerName());
			cdpSettings.setReadOnly(scheduleSettings.isReadOnly());

			scheduleSettings.removeDailySchedule(dailySchedule);
			if (scheduleSettings.getScheduleList().size() == 0)
			{
				scheduleSettings.setEnable(false);
				scheduleSettings.setComputerName("");
				scheduleSettings.setReadOnly(false);
			}
		}

		if (cdpListChanged)
		{
			values.setCdpSettingsList(cdpList);
		}
	}

	/** The CDP settings entry whose applied values have the ID of the given ones, else null. */
	private static CdpSettings findCdpSettings(CdpSettingsList cdpList, AppliedValueSettings applied)
	{
		if (cdpList.getList() == null)
		{
			return null;
		}
		for (Object o : cdpList.getList())
		{
			if (o instanceof CdpSettings
				&& StringUtil.isEqual(((AbstractSettings) o).getAppliedValueSettings().getID(), applied.getID()))
			{
				return (CdpSettings) o;
			}
		}
		return null;
	}
}
