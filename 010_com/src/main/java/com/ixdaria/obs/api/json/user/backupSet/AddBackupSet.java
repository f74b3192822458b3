/*
 * Creates a backup set from a JSON user API request and returns its ID as BackupSetID.
 * doUserAction first picks the owner: for the default user it authenticates SysPwd, and for any
 * other user it enforces the group-policy cap on backup set count. It then resolves and validates
 * the version and backup method and works out the run-on-server and granular-restore flags.
 * Encryption, destination and application settings come next, and everything goes to the DBS
 * manager's addBackupSet. Run-on-server is computed before the three settings builders because the
 * encryption and destination builders change on it and the application builder stores it. Checked
 * failures from any helper leave through rethrow as they are.
 */
package com.ixdaria.obs.api.json.user.backupSet;

import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.microsoft.MicrosoftConstants;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Encryptor;
import com.ixdaria.cbs.core.policy.PolicyManager;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupSetUtil;
import com.ixdaria.cbs.LoginInfo;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.api.json.system.groupPolicy.UpdatePolicyGroup;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.obx.cxp.obs.ProgressBean$Type;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddBackupSet extends JSONUserApi
{
	/**
	 * VM_VERSION and MS_VM_VERSION name the missing field in validateVersion's error messages.
	 */
	public static final String VERSION							 = "Version";
	public static final String VM_VERSION							 = "VmVersion";
	public static final String MS_VM_VERSION						 = "MsVmVersion";
	public static final String MS_MAPI_EX_VERSION					 = "MsMAPIExVersion";

	/**
	 * Counts the user's current backup sets and asks MaximumBackupSetsSettings.isExceed whether
	 * that count breaks the policy built from the user's group IDs. With no user or no policy list
	 * it returns quietly, so no cap applies.
	 */
	private void checkBSetLimit()
	{
		try
		{
			User user = getUser();
			if (user == null)
			{
				return;
			}

			PolicyList policyList = PolicyManager.buildPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false);

			if (policyList == null)
			{
				return;
			}

			// The count is taken before the new set exists, so whether reaching the cap exactly
			// blocks creation is decided inside isExceed.
			if (MaximumBackupSetsSettings.isExceed(policyList, user.getBackupSetList(true, true).size()))
			{
				throw new BackupSetException("[Error] Exceed the backup set limit.");
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	@Override
	protected JSONObject doUserAction(JSONObject jParam, String sSessionId, HttpServletRequest request)
	{
		JSONObject jReturn = null;
		ArrayList<String> listChanges = new ArrayList<String>();
		// org.json's optString gives an empty string for a missing key, and the null check keeps
		// sOS non-null either way.
		String sOS = jParam.optString("NewBackupSetOS");
		if (sOS == null)
		{
			sOS = "";
		}
		// sOwner stays empty unless the default-user branch sets it; it is passed as the owner,
		// used as the log key and used to map the returned ID.
		String sOwner = "";
		String sFormCategory = "";

		if (isDefaultUser())
		{
			// CBS User API: AddBackupSet with SystemPassword
			LoginInfo loginData = ServerContext.getAuthManager().authenticate(sSessionId, jParam.getString("SysPwd"));
			// The session ID becomes the owner only when authentication returns a login that is
			// neither the system user nor of type admin. getString throws if SysPwd is absent.
			if (loginData != null && !(ServerContext.getSystemSettings().getSystemUser().equals(loginData.getLoginName())
					|| "admin".equals(loginData.getUserType())))
			{
				sOwner = sSessionId;
			}

			// Only the default user sends FormCategory; other users pass an empty string.
			sFormCategory = jParam.optString("FormCategory");
		}
		else
		{
			// Non-default users are stopped here, before any validation or creation work.
			checkBSetLimit();
		}

		// The type defaults to FILE and drives every validation and settings builder below.
		String sBSetType = jParam.optString("BackupSetType", "FILE");
		// Only VMware Virtualization and Microsoft Windows Virtualization get a version check;
		// other types pass any version.
		String sVersion = Util.getResolvedVersion(sBSetType, jParam);
		validateVersion(sBSetType, sVersion);

		String sBkpMethodType = Util.getResolvedBkpMethodType(sBSetType, jParam);
		validateBkpMethodType(sBSetType, sBkpMethodType);


		// Must run before the settings builders, which take its result; for Cloud File or Office
		// 365 Exchange Online without RunOnServer it throws here.
		boolean isRunOnServer = getRunOnServer(sBSetType, jParam, request);
		boolean isEnableGranularRestore = isGranularRestoreEnabled(sBSetType, jParam);

		// Java evaluates arguments left to right, so encryption errors surface before destination
		// errors, and these before the application settings are built. Any client type other than
		// OBM is recorded as ACB, and addBackupSet fills listChanges.
		String sNewID = ServerContext.getDbsManager().addBackupSet(getUser(), jParam.optString("BackupSetName"), listChanges, sOS, sBSetType, "OBM".equals(getUser().getClientType()) ? "OBM" : "ACB", sOwner, sVersion, sFormCategory, getEncryptionSettings(jParam, isRunOnServer), getDestinationSettings(sBSetType, isRunOnServer, jParam), getApplicationSettings(sBSetType, isRunOnServer), sBkpMethodType, isEnableGranularRestore);

		// A log entry is written only when addBackupSet recorded changes, under an action name
		// chosen by client type.
		if (listChanges.size() > 0)
		{
			ServerContext.getSystemLog().addLog("OBM".equals(getUser().getClientType()) ? "AddObmBackupSet" : "AddAcbBackupSet", getUser().getName(), Util.getRemoteAddr(request), listChanges, getUser().getOwner(), SystemLog.Type.APIServiceInfo);
		}

		if (isDefaultUser())
		{
			// The set is looked up by the raw new ID, so this must come before the ID is mapped
			// below; a missing set logs an empty name.
			BackupSet aset = getUser().getBackupSet(sNewID);
			String sSetName = (aset == null) ? "" : aset.getName();
			ServerContext.getSystemLog().addLog(sOwner, "[Default Backup Set] Created default backup set \"" + sSetName + "\"");
		}

		if (isDefaultUser())
		{
			// For the default user the returned BackupSetID is the mapped value, not the ID
			// addBackupSet gave back.
			sNewID = BackupSetUtil.getDefaultBackupSetID(sNewID, sOwner);
		}

		jReturn = new JSONObject();
		jReturn.put("BackupSetID", sNewID);

		// Reached only when creation succeeded; any exception above skips the trigger.
		JobTrigger jt = new JobTrigger(false);
		jt.execute();

		return jReturn;
	}

	@Override
	protected String getActionName()
	{
		return ("AddBackupSet");
	}

	@Override
	protected String getClientType()
	{
		return ("OBM");
	}

	/**
	 * Builds encryption settings from EncryptionType, which accepts four values; a missing
	 * EncryptionType throws for run-on-server sets and gives default settings otherwise.
	 */
	private EncryptionSettings getEncryptionSettings(JSONObject jParam, boolean isRunOnServer)
	{
		EncryptionSettings encryptionSettings = null;
		try
		{
			if (jParam != null && jParam.has("EncryptionType"))
			{
				String sEncryptionType = jParam.optString("EncryptionType", "");
				// Any other value throws, so EncryptionType "AES" fails with "[Error] Invalid
				// EncryptionType AES".
				validateValue(new String[]{"DEFAULT", "CUSTOM", "", "PASSWORD"}, sEncryptionType, "EncryptionType");

				if ("".equals(sEncryptionType))
				{
					// No encryption: empty algorithm and method, length 128, and a key field that
					// is the digest of an empty string, or empty for run-on-server sets.
					encryptionSettings = new EncryptionSettings("", "", (isRunOnServer ? "" : StringUtil.digest("")), 128);
				}
				else if ("DEFAULT".equals(sEncryptionType))
				{
					// A freshly generated key is encrypted and stored with fixed AES, CBC and 256.
					Encryptor encryptor = new Encryptor();
					String sEncryptedKey = encryptor.encrypt("YOUR_API_PRIVATE_KEY", EncryptionSettings.generateEncryptionKey(), "YOUR_API_IV", "YOUR_API_SALT");

					encryptionSettings = new EncryptionSettings("AES", "CBC", sEncryptedKey, 256, sEncryptionType, EncryptionSettings.KeyType.ENCRYPT.getType());
				}
				else if ("PASSWORD".equals(sEncryptionType))
				{
					String sUserPassword = jParam.optString("BackupUserPassword");
					// The supplied password must digest to the stored user password and then
					// becomes the key; a null user also gives the mismatch error.
					if (getUser() != null && getUser().getPassword().equals(StringUtil.digest(sUserPassword)))
					{
						Encryptor encryptor = new Encryptor();
						String sEncryptedKey = encryptor.encrypt("YOUR_API_PRIVATE_KEY", sUserPassword, "YOUR_API_IV", "YOUR_API_SALT");

						encryptionSettings = new EncryptionSettings("AES", "CBC", sEncryptedKey, 256, sEncryptionType, EncryptionSettings.KeyType.ENCRYPT.getType());
					}
					else
					{
						throw new Exception("[Error] The Backup User Password does not match with the existing user password");
					}
				}
				else
				{
					// CUSTOM defaults to AES, CBC and 256 when those fields are absent, but Key is
					// mandatory.
					String sAlgorithm = jParam.optString("Algorithm", "AES");
					validateValue(new String[]{"DESede", "Twofish", "AES"}, sAlgorithm, "Algorithm");
					String sMethod = jParam.optString("Method", "CBC");
					validateValue(new String[]{"ECB", "CBC"}, sMethod, "Method");
					int iLength = jParam.optInt("Length", 256);
					// Only 128 or 256 pass, so Length 192 throws "[Error] Invalid Length 192".
					validateValue(new int[]{128, 256}, iLength, "Length");
					validateMandatoryParameter(new String[]{"Key"}, jParam);
					Encryptor encryptor = new Encryptor();
					String sEncryptedKey = encryptor.encrypt("YOUR_API_PRIVATE_KEY", jParam.optString("Key"), "YOUR_API_IV", "YOUR_API_SALT");

					encryptionSettings = new EncryptionSettings(sAlgorithm, sMethod, sEncryptedKey, iLength, sEncryptionType, EncryptionSettings.KeyType.ENCRYPT.getType());
				}
			}
			else if (isRunOnServer)
			{
				throw new BackupSetException("[Error] Parameter EncryptionType cannot be empty for Cloud File / Office 365 Exchange Online Run on Server backup set!");
			}
			else
			{
				encryptionSettings = new EncryptionSettings();
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
		return encryptionSettings;

	}

	/**
	 * Linear search with equals; a null input never matches, so it always throws.
	 */
	private void validateValue(String[] asValidValue, String sInputValue, String sParam) throws Exception
	{
		for (String sValidValue : asValidValue)
		{
			if (sValidValue.equals(sInputValue))
			{
				return;
			}
		}
		throw new Exception("[Error] Invalid " + sParam + " " + sInputValue);
	}

	/**
	 * Same check for ints, such as key lengths.
	 */
	private void validateValue(int[] aiValidValue, int iInputValue, String sParam) throws Exception
	{
		for (int iValidValue : aiValidValue)
		{
			if (iValidValue == iInputValue)
			{
				return;
			}
		}
		throw new Exception("[Error] Invalid " + sParam + " " + iInputValue);
	}

	/**
	 * Reads RunOnServer only for Cloud File and Office 365 Exchange Online; every other type gets
	 * false without the field being read. For those two types the field is required, and
	 * getBoolean throws if its value is not boolean. A true value is rejected when
	 * DebugConfig.RESTRICT_RUN_ON_SERVER_IN_BIAAS is set and the request is BIAAS.
	 */
	private boolean getRunOnServer(String sBSetType, JSONObject jParam, HttpServletRequest request)
	{
		boolean isRunOnServer = false;
		try
		{
			if (jParam != null && sBSetType != null &&
					("Cloud File".equals(sBSetType) || "Office 365 Exchange Online".equals(sBSetType)))
			{
				if (jParam.has("RunOnServer"))
				{
					isRunOnServer = jParam.getBoolean("RunOnServer");
					if (isRunOnServer && DebugConfig.RESTRICT_RUN_ON_SERVER_IN_BIAAS && Util.isBIAAS(request))
					{
						throw new Exception("[Error] Run on server Cloud File or Office 365 Exchange Online backup set is restricted in BIAAS");
					}
				}
				else
				{
					throw new Exception("[Error] Invalid RunOnServer");
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
		return isRunOnServer;
	}

	/**
	 * Run-on-server cloud types get exactly one fixed CBS destination with a time-based ID, mode
	 * 1, and DestinationList is ignored. Otherwise each DestinationList entry passes four checks
	 * in order: supported type, unique name, unique type and group policy. The first failure
	 * throws, so a partial list is never returned. An absent or empty list gives mode 1 with no
	 * destinations.
	 */
	private DestinationSettings getDestinationSettings(String sBSetType, boolean isRunOnServer, JSONObject jParam)
	{
		try
		{
			DestinationSettings destinationSettings = null;
			if (sBSetType == null || jParam == null)
			{
				throw new IllegalArgumentException("[AddBackupSet.getDestinationSettings] sBSetType or jParam is null");
			}

			ArrayList<AbstractDestination> alDestinations = new ArrayList<AbstractDestination>();
			if (("Cloud File".equals(sBSetType) || "Office 365 Exchange Online".equals(sBSetType)) && isRunOnServer)
			{
				alDestinations.add(new ObsDestination(Long.toString(System.currentTimeMillis())
													, "CBS"
													, new CloudAccessInfo(null, -1, null, null, false, null, null)
													, false
													, new ProgressBean(ProgressBean$Type.BACKUP)
													, new ProgressBean(ProgressBean$Type.RESTORE)
													, new Statistics()
													, ""
													, false
													, ""
													, AbstractDestination.DataMigrationStatus.VERIFIED.getValue()
													, true
													, 0L
													)
					);

				destinationSettings = new DestinationSettings(1, alDestinations);

				return destinationSettings;
			}

			JSONArray jaDestList = jParam.has("DestinationList") ? jParam.getJSONArray("DestinationList") : null;
			int iDestMode = 1;

			BackupDestinationSettings bkpDestSettings = UpdateBackupSet.getBkpDestSettingsInPolicy(getUser());
			// The clock is read once, so three entries get IDs T, T+1 and T+2.
			long lDestIdBase = System.currentTimeMillis();
			for (int i = 0; jaDestList != null && i < jaDestList.length(); i++)
			{
				JSONObject jDestParam = jaDestList.getJSONObject(i);
				String sDestType = jDestParam.getString("Type");

				if (!UpdateBackupSet.isSupportedStdDest(isRunOnServer, sDestType))
				{
					throw new BackupSetException("[Error] '" + sDestType + "' destination is prohibited!");
				}

				if (UpdateBackupSet.isDuplicatedDestName(jDestParam, null, jaDestList))
				{
					throw new BackupSetException("[Error] The destination name '" + UpdateBackupSet.getDestParam(jDestParam, "Name") + "' is already in use!");
				}

				if (UpdateBackupSet.isDuplicatedDestType(jDestParam, null, jaDestList))
				{
					throw new BackupSetException("[Error] Duplicated '" + sDestType + "' destination is found!");
				}

				if (!UpdateBackupSet.isAllow2AddStdDest(jDestParam, bkpDestSettings))
				{
					throw new BackupSetException("[Error] '" + sDestType + "' destination is prohibited by group policy!");
				}

				// time-based id seed, offset per destination so each one differs
				AbstractDestination destination = UpdateBackupSet.getSupportedStdDest(jDestParam, sDestType, lDestIdBase+i);
				// An entry for which getSupportedStdDest returns null is dropped without an error.
				if (destination != null)
				{
					alDestinations.add(destination);
				}
			}

			destinationSettings = new DestinationSettings(iDestMode, alDestinations);

			return destinationSettings;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	private AbstractApplicationSettings getApplicationSettings(String sBSetType, boolean isRunOnServer)
	{
		// Only CloudFileSettings and Office365ExchangeOnlineSettings take the run-on-server flag;
		// other instances are returned unchanged.
		AbstractApplicationSettings appSettings = BackupSet.getApplicationSettingsInstance(sBSetType);

		if (appSettings instanceof CloudFileSettings)
		{
			((CloudFileSettings)appSettings).setRunOnServer(isRunOnServer);
		}
		else if (appSettings instanceof Office365ExchangeOnlineSettings)
		{
			((Office365ExchangeOnlineSettings)appSettings).setRunOnServer(isRunOnServer);
		}
		return appSettings;
	}

	public void validateVersion(String sBSetType, String sVersion)
	{
		try
		{
			// A null or empty type skips every check.
			if (sBSetType == null || "".equals(sBSetType))
			{
				return;
			}
			
			if ("VMware Virtualization".equals(sBSetType) || "Microsoft Windows Virtualization".equals(sBSetType))
			{
				if ("VMware Virtualization".equals(sBSetType))
				{
					if (sVersion == null || "".equals(sVersion))
					{
						// VMware needs a non-empty version, which then goes to
						// UpdatePolicyGroup.checkVMWareVersion.
						throw new Exception("'" + VM_VERSION + "' for '" + sBSetType + "' cannot be empty.");
					}
					UpdatePolicyGroup.checkVMWareVersion(sVersion);
				}
				else if ("Microsoft Windows Virtualization".equals(sBSetType))
				{
					if (sVersion == null || "".equals(sVersion))
					{
						throw new Exception("'" + MS_VM_VERSION + "' for '" + sBSetType + "' cannot be empty.");
					}
					// The version is checked against MicrosoftConstants.SUPPORTED_MSVM_VERSIONS
					// for the MSVM module.
					UpdatePolicyGroup.checkVersion(sVersion, IConstant$Module.MSVM.getName(), MicrosoftConstants.SUPPORTED_MSVM_VERSIONS);
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	private void validateBkpMethodType(String sBSetType, String sBkpMethodType)
	{
		try
		{
			if (sBSetType == null || "".equals(sBSetType))
			{
				return;
			}
			else if ("Microsoft SQL Server".equals(sBSetType))
			{
				// Only Microsoft SQL Server limits the mode, to "", "0" or "1"; "2" or a null mode
				// throws. Other types accept any value.
				if ("Microsoft SQL Server".equals(sBSetType) && !"".equals(sBkpMethodType)
					&& !"0".equals(sBkpMethodType)
					&& !"1".equals(sBkpMethodType)
					)
				{
					throw new Exception("Invalid 'BackupMode' for '" + sBSetType + "'!");
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * OpenDirect / Granular Restore needs a backup set type that supports it and no encryption.
	 */
	private boolean isGranularRestoreEnabled(String sBSetType, JSONObject jParam)
	{
		try
		{
			// Returns false when the flag is absent or false, or when the type or params are null.
			// Once the flag is true, an unsupported type throws. Any non-empty EncryptionType also
			// throws, so EnableOpenDirect true with DEFAULT fails.
			if (jParam != null && sBSetType != null)
			{
				if (!jParam.has("EnableOpenDirect"))
				{
					return false;
				}
				else if (!jParam.getBoolean("EnableOpenDirect"))
				{
					return false;
				}
				else if (!EditBackupSet.isSupportGranularRestore(sBSetType))
				{
					throw new Exception("[Error] OpenDirect / Granular Restore is not supported for " + sBSetType + " backup set");
				}
				String sEncryptionType = jParam.optString("EncryptionType", "");
				if (!"".equals(sEncryptionType))
				{
					throw new Exception("[Error] OpenDirect / Granular Restore is not supported for " + sEncryptionType + " encryption");
				}
				return true;
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
		return false;
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original throwable is thrown unwrapped.
		// The RuntimeException return type lets callers write "throw rethrow(t)" so the compiler
		// sees the path end.
		throw (T) thrown;
	}
}
