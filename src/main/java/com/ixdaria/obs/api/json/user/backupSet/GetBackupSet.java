/*
 * Returns one backup set of the calling user as JSON, looked up by the mandatory BackupSetID.
 * Before serialisation the user runs a path migration on the set, and the set converts its
 * periodic schedule to CDP. The serialised object is then reshaped: CdpSettings becomes
 * CdpSettingsV7 with a v6 copy, predefined destinations get their names and immutability, network
 * sources and filters get credential usernames, and module usage and host count are added.
 * NetworkSourceSettings is dropped and Enabled is removed from RetentionPolicySettings.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.CloudDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.lic.QuotaUsageCalculator;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.UserJsonParser; // UserJSONParser (in no file) = the built UserJsonParser
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBackupSet extends JSONUserApi
{
	@Override
	@SneakyThrows
	protected JSONObject doUserAction(JSONApiCommon.CommonParams oCommonParams, JSONApiCommon.UserParams oUserParams)
	{
		JSONObject request = oCommonParams.getParamJSONObject();
		User user = oUserParams.getUser();

		if (DebugFlags.memoryUsage)
		{
			Runtime runtime = Runtime.getRuntime();
			long currentTime = System.currentTimeMillis();
			System.out.println("[Debug:MemoryUsage] " + String.format("[Api][json][GetBackupSet](before) %s:, Total: %s, Free: %s ", currentTime, runtime.totalMemory(), runtime.freeMemory()) + request.toString());
		}

		// A missing BackupSetID stays null so validateMandatoryParameter treats it as absent.
		String backupSetId = request.optString("BackupSetID", null);

		validateMandatoryParameter("BackupSetID", backupSetId);

		BackupSet backupSet = null;
		if(backupSetId != null) {
			backupSet = user.getEffectiveBackupSetByID(backupSetId);
			
			user.migrateToOffice365V3Path(backupSet, null, true);

			if (backupSet == null)
			{
				throw new DbsException("Backup Set for ID='" + backupSetId + "' not found");
			}

			JSONObject response = new JSONObject();
			response.put("Data", getBSetDetails(new UserJsonParser(), backupSet));
			return response;
		}

		if (DebugFlags.memoryUsage)
		{
			Runtime runtime = Runtime.getRuntime();
			long currentTime = System.currentTimeMillis();
			System.out.println("[Debug:MemoryUsage] " + String.format("[Api][json][GetBackupSet](after) %s:, Total: %s, Free: %s ", currentTime, runtime.totalMemory(), runtime.freeMemory()) + request.toString());
		}

		return null;
	}

	/**
	 * Order matters: the CDP conversion runs before serialisation so the JSON reflects it, and
	 * handleCdpSettings runs before addCredential because addCredential reads CdpSettingsV7.
	 */
	public JSONObject getBSetDetails(UserJsonParser oJSONParser, BackupSet bSet)
	{
		JSONObject jsonObject = new JSONObject();
		handleCdpPsConversion(bSet);
		Util.setDefaultJSONParam(jsonObject, oJSONParser.obj2Json(bSet));
		handleCdpSettings(jsonObject);
		addPreDestName(jsonObject);
		addCredential(jsonObject, bSet);
		addModuleUsage(jsonObject, bSet);
		jsonObject.remove("NetworkSourceSettings");
		handleRetentionPolicySettings(jsonObject);

		return jsonObject;
	}

	/**
	 * Replaces each UNC source that has stored credentials with an object holding Src and
	 * Username, editing the array in place. Other sources stay plain strings, so the array can mix
	 * strings and objects. Only the username is copied, never the rest of the credentials.
	 */
	private JSONArray addCredentialToSourceList(JSONArray oSrcList, NetworkSourceSettings oNetworkSettings)
	{
		for (int i = 0; i < oSrcList.length(); i++)
		{
			String src = oSrcList.getString(i);
			if (NetworkSourceSettings.getUNCServerPath(src) != null) // isNetworkAddress (in no file): a UNC path with a server part
			{
				Credentials credentials = null;

				if (oNetworkSettings != null)
				{
					credentials = oNetworkSettings.getCredentials(src);
				}
				if (credentials != null)
				{
					JSONObject oSrcObject = new JSONObject();
					oSrcObject.put("Src", src);
					oSrcObject.put("Username", credentials.getUser());
					oSrcList.put(i, oSrcObject);
				}
			}
		}
		return oSrcList;
	}

	/**
	 * Each entry must have a TopDir string, since getString throws otherwise; matching entries
	 * gain Username in place.
	 */
	private JSONArray addCredentialToFilterList(JSONArray oFilterList, NetworkSourceSettings oNetworkSettings)
	{
		for (int i = 0; i < oFilterList.length(); i++)
		{
			JSONObject oFilter = oFilterList.getJSONObject(i);
			String topDir = oFilter.getString("TopDir");
			if (NetworkSourceSettings.getUNCServerPath(topDir) != null)
			{
				Credentials credentials = null;

				if (oNetworkSettings != null)
				{
					credentials = oNetworkSettings.getCredentials(topDir);
				}
				if (credentials != null)
				{
					oFilter.put("Username", credentials.getUser());
				}
			}
		}
		return oFilterList;
	}

	private void addCredential(JSONObject response, BackupSet bSet)
	{
		// SelectedSourceList
		// DeselectedSourceList
		// FilterSettings.FilterList
		// CdpSettingsV7.FilterList
		NetworkSourceSettings oNetworkSettings = bSet.getNetworkSourceSettings();
		// Only file-type sets carry credentials; other types return unchanged.
		if (!bSet.isFileType())
		{
			return;
		}

		JSONArray oSelectedSources = response.optJSONArray("SelectedSourceList");
		if (oSelectedSources != null && oSelectedSources.length() > 0)
		{
			response.put("SelectedSourceList", addCredentialToSourceList(oSelectedSources, oNetworkSettings));
		}

		JSONArray oDeselectedSources = response.optJSONArray("DeselectedSourceList");
		if (oDeselectedSources != null && oDeselectedSources.length() > 0)
		{
			response.put("DeselectedSourceList", addCredentialToSourceList(oDeselectedSources, oNetworkSettings));
		}
		JSONObject oSourceSettings = response.optJSONObject("FilterSettings");
		JSONArray oSourceFilterList = (oSourceSettings != null) ? oSourceSettings.optJSONArray("FilterList") : null;
		if (oSourceFilterList != null && oSourceFilterList.length() > 0)
		{
			// The lists are edited in place, so FilterSettings and CdpSettingsV7 keep the
			// usernames. The top-level FilterList key is also written, and the CDP list, processed
			// second, is the one left there when both exist.
			response.put("FilterList", addCredentialToFilterList(oSourceFilterList, oNetworkSettings));
		}
		JSONObject CdpSettingsV7 = response.optJSONObject("CdpSettingsV7");
		JSONArray oFilterList = (CdpSettingsV7 != null) ? CdpSettingsV7.optJSONArray("FilterList") : null;
		if (oFilterList != null && oFilterList.length() > 0)
		{
			response.put("FilterList", addCredentialToFilterList(oFilterList, oNetworkSettings));
		}
	}

	/**
	 * Renames CdpSettings to CdpSettingsV7 and adds a copy as CdpSettingsV6. If the value is
	 * absent or not an object, it is removed and nothing is added.
	 */
	public void handleCdpSettings(JSONObject response)
	{
		Object cdpSettingsV7 = response.remove("CdpSettings");
		if (!(cdpSettingsV7 instanceof JSONObject))
		{
			return;
		}
		response.put("CdpSettingsV7", cdpSettingsV7);

		// The copy takes every top-level key but shares nested values with the V7 object; only
		// Version and Id differ, both set to v6.
		JSONObject cdpSettingsV6 = new JSONObject((JSONObject) cdpSettingsV7, JSONObject.getNames((JSONObject) cdpSettingsV7));
		cdpSettingsV6.put("Version", "v6");
		cdpSettingsV6.put("Id", "v6");
		response.put("CdpSettingsV6", cdpSettingsV6);
	}

	public void handleCdpPsConversion(BackupSet bSet)
	{
		bSet.convertPeriodicSchToCdp();
	}

	private void addPreDestName(JSONObject response)
	{
		if (response == null)
		{
			return;
		}

		JSONObject oDestJson = response.optJSONObject("DestinationSettings");
		JSONArray destinationList = (oDestJson != null) ? oDestJson.optJSONArray("DestinationList") : null;

		if (destinationList == null)
		{
			return;
		}

		String ID = "Id";

		int i;
		for (i = 0; i < destinationList.length(); i++)
		{
			JSONObject jobj = destinationList.getJSONObject(i);
			if (jobj.has(ID))
			{
				String id = jobj.getString(ID);

				// predefined destinations have ids starting with "-"
				if (id.startsWith("-"))
				{
					EditDestinationBean bean = DestinationManager.getInstance().getDestinationById(id);
					if (bean != null)
					{
						jobj.put("Name", bean.getName());
						CloudDestinationBean cbean = bean.getCurrentDestinationBean();
						// Immutable is false when the destination has no current cloud bean.
						jobj.put("Immutable", cbean != null && cbean.isImmutable());
					}
				}
			}
		}

		oDestJson.put("DestinationList", destinationList);
		response.put("DestinationSettings", oDestJson);
	}

	/**
	 * Adds quota usage, module type, quota type and host count for this one set. A failed quota
	 * calculation is rethrown as IllegalStateException. Set types not named in the switch get no
	 * ModuleType, and only the two virtualization types get QuotaType.
	 */
	private void addModuleUsage(JSONObject response, BackupSet oBackupSet)
	{
		JSONObject oModuleUsage = new JSONObject();

		User oUser = (User) oBackupSet.getUser();

		try
		{
			oModuleUsage.put("ModuleUsage", QuotaUsageCalculator.getQuotaUsage(oUser, oUser.getModuleSettings(), oBackupSet));
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Failed to calculate module usage: " + e.getMessage(), e);
		}

		// getQuotaType
		ModuleSettings oModuleSettings = oUser.getModuleSettings();

		switch (oBackupSet.getType())
		{
			case "Office 365 Exchange Online":
				oModuleUsage.put("ModuleType", "Office365Mail");
				break;
			case "Microsoft Exchange Server":
			case "Microsoft Exchange Mail":
			case "Microsoft Exchange Mail (MAPI)":
				oModuleUsage.put("ModuleType", "MSExMailbox");
				break;
			case "Microsoft Windows Virtualization":
				oModuleUsage.put("QuotaType", oModuleSettings.getMSHyperVVMQuotaType());
				oModuleUsage.put("ModuleType", "MSHyperVVM");
				break;
			case "VMware Virtualization":
				oModuleUsage.put("QuotaType", oModuleSettings.getVMwareVMQuotaType());
				oModuleUsage.put("ModuleType", "VMwareVM");
				break;
			case "Google Workspace":
				oModuleUsage.put("ModuleType", "GoogleWorkspace");
				break;
		}

		List<BackupSet> oBackupSetList = new ArrayList<BackupSet>();
		oBackupSetList.add(oBackupSet);

		// Hosts are counted over a list holding only this set, with the local host name passed to
		// getHostSet.
		oModuleUsage.put("HostCount", oUser.getHostSet(oBackupSetList, SystemInfo.getLocalhostName()).size());

		response.put("ModuleUsage", oModuleUsage);
	}

	public void handleRetentionPolicySettings(JSONObject response)
	{
		// RetentionPolicySettings must be an object in the response; optJSONObject returns null
		// when it is missing.
		JSONObject rps = response.optJSONObject("RetentionPolicySettings");
		rps.remove("Enabled");
	}

	@Override
	protected String getActionName()
	{
		return "GetBackupSet";
	}

	@Override
	protected boolean isReadOnly()
	{
		return true;
	}
}
