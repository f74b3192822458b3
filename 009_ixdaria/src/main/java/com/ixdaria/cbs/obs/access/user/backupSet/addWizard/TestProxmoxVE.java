/*
 * Serves a JSON action for the Proxmox VE backup set wizard, picking one of five branches by the
 * MODE parameter and returning a JSON object with Message OK when no exception is thrown. LOAD
 * returns the host connection settings that ProxmoxWebSocketService holds for a client UID.
 * RESTORE_TEST, RESTORE_SET_KEY and TEST look up, check or pass on a backup set's encryption key,
 * comparing the SHA-2 hash of a supplied key with the stored key. CHECK_AVM gathers client IDs
 * from the service and from Proxmox backup sets and reports the highest as LastAVM. Users and
 * backup sets come from ServerContext's user manager, and errors leave doAction as exceptions.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.HostSettings;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.VmSettings;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obx.core.bset.pve.config.ProxmoxConfig;
import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ProxmoxVESettings;
import com.ixdaria.obx.cxp.obs.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestProxmoxVE extends JSONApi
{

	/**
	 * SneakyThrows lets the checked Exception below be thrown without a throws clause.
	 */
	@SneakyThrows
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams p)
	{
		JSONObject jInput = p.getParamJSONObject();
		JSONObject jOutput = new JSONObject();

		if (jInput == null)
		{
			throw new Exception("No parameters.");
		}
		// optString yields an empty string when MODE is absent, so such a request reaches the
		// unsupported-mode branch.
		String mode = jInput.optString("MODE");
		// getString throws when a name is absent, so LoginName and BackupSetID are required in
		// every mode, even CHECK_AVM, which never reads the ID.
		String loginName = jInput.getString("LoginName");
		String backupSetId = jInput.getString("BackupSetID");

		if ("LOAD".equals(mode)) // Load configuration from avm ws (if exist)
		{
			String uuid = jInput.getString("UID");

			ProxmoxConfig config = ProxmoxWebSocketService.SINGLETON.doGetConfig(loginName, uuid);
			HostSettings hostSettings = config.hostSettings;
			VmSettings vmSettings = config.vmSettings;
			jOutput.put(Tag.VM_UID.name(), vmSettings.uid.getValue());
			jOutput.put(Tag.VM_ID.name(), hostSettings.nodeId.getValue());
			jOutput.put(Tag.VM_HOST_HOST.name(), hostSettings.host.getValue());
			jOutput.put(Tag.VM_HOST_PORT.name(), hostSettings.port.getValue());
			jOutput.put(Tag.VM_HOST_SSH_PORT.name(), hostSettings.sshPort.getValue());
			jOutput.put(Tag.VM_HOST_LOGIN.name(), hostSettings.credentials.getLogin());
			jOutput.put(Tag.VM_HOST_PWD.name(), hostSettings.credentials.getPassword());

			// Without a backup set ID no key lookup is done and no Key entry is written.
			if (backupSetId != null && !"".equals(backupSetId))
			{
				List<String> ids = Collections.singletonList(uuid);
				String key = ProxmoxWebSocketService.SINGLETON.doGetBSetEncryptionKey(loginName, backupSetId, ids);
				// When the service has no key, a set whose stored key equals NO_KEY is reported
				// with an empty key; otherwise the key stays null.
				if (key == null)
				{
					User user = ServerContext.getUserManager().getUser(loginName);
					BackupSet backupSet = user.getBackupSet(backupSetId);
					if (backupSet != null)
					{
						String aKey = backupSet.getEncryptionSettings().getKey();
						if (EncryptionSettings.NO_KEY.equals(aKey))
						{
							ProxmoxWebSocketService.SINGLETON.doSetBSetEncryptionKey(loginName, ids, backupSetId, key);
							key = "";
						}
					}
				}
				// org.json drops a name put with a null value, so an unknown key leaves Key out of
				// the output.
				jOutput.put("Key", key);
			}
		}
		else if ("RESTORE_TEST".equals(mode))
		{
			User user = ServerContext.getUserManager().getUser(loginName);
			BackupSet backupSet = user.getBackupSet(backupSetId);
			// Example: "a, ,b" splits into three parts, and after trimming only a and b are kept.
			String[] uuids = jInput.getString("UID").split(",");
			List<String> clientIdList = new ArrayList<>(uuids.length);
			for (String uuid : uuids)
			{
				if (uuid != null)
				{
					uuid = uuid.trim();
					if (!uuid.isEmpty())
						clientIdList.add(uuid);
				}
			}
			String key = ProxmoxWebSocketService.SINGLETON.doGetBSetEncryptionKey(loginName, backupSetId, clientIdList);
			if (key == null && backupSet != null) // fall back to the backup set's own encryption settings
			{
				EncryptionSettings settings = backupSet.getEncryptionSettings();
				String aKey = settings.getKey();
				// A stored NO_KEY counts as a found empty key; otherwise the lookup is retried
				// with all UIDs of the backup set instead of the requested ones.
				if (EncryptionSettings.NO_KEY.equals(aKey))
				{
					key = "";
					settings.setPlainTextKey("");
				}
				else
				{
					key = ProxmoxWebSocketService.SINGLETON.doGetBSetEncryptionKey(loginName, backupSetId, backupSet.getUIDs());
					if (key != null)
						settings.setPlainTextKey(key);
				}
			}
			// Only whether a key was found is returned, never the key itself.
			jOutput.put("Key", key != null);
		}
		else if ("RESTORE_SET_KEY".equals(mode))
		{
			User user = ServerContext.getUserManager().getUser(loginName);
			BackupSet backupSet = user.getBackupSet(backupSetId);
			// optString returns an empty string when Key is absent, so the else branch is taken
			// only when the backup set is missing.
			String key = jInput.optString("Key");
			if (key != null && backupSet != null)
			{
				EncryptionSettings settings = backupSet.getEncryptionSettings();
				String aKey = settings.getKey();
				// The stored value is compared with the SHA-2 hash of the supplied plain key, and
				// only on a match is the plain key kept in the settings.
				if (!StringUtil.isEqual(aKey, StringUtil.hashPwdSHA2(key)))
				{
					jOutput.put("Key", false);
				}
				else
				{
					settings.setPlainTextKey(key);
					jOutput.put("Key", true);
				}
			}
			else
			{
				jOutput.put("Key", false);
			}
		}
		else if ("TEST".equals(mode))
		{
			String uid = jInput.getString("UID");

			String host = jInput.getString(Tag.VM_HOST_HOST.name());
			// optInt gives 0 when a port is absent or not numeric.
			int port = jInput.optInt(Tag.VM_HOST_PORT.name());
			int sshPort = jInput.optInt(Tag.VM_HOST_SSH_PORT.name());
			String login = jInput.getString(Tag.VM_HOST_LOGIN.name());
			String password = jInput.getString(Tag.VM_HOST_PWD.name());

			// An empty password skips both the connection test and the save, so only the key step
			// below runs.
			if (password != null && !"".equals(password))
			{
				// If the test call throws, the save on the next line is never reached.
				ProxmoxWebSocketService.SINGLETON.doTestBSetGeneral(loginName, uid, host, port, sshPort, login, password);
				ProxmoxWebSocketService.SINGLETON.doSetBSetGeneral(loginName, uid, host, port, sshPort, login, password);
			}

			// The null default means an absent Key skips the check entirely, and a missing backup
			// set also skips it silently.
			String key = jInput.optString("Key", null);
			if (key != null)
			{
				User user = ServerContext.getUserManager().getUser(loginName);
				BackupSet backupSet = user.getBackupSet(backupSetId);

				if (backupSet != null)
				{
					String aKey = backupSet.getEncryptionSettings().getKey();

					// A wrong key throws a localized error before anything is passed to the
					// service.
					if (!StringUtil.hashPwdSHA2(key).equals(aKey))
						throw new Exception(MessageLookup.getMessage(p.getRequest(), "jsp.obs.access.user.backupSets.others.encryption.incorrectInput"));

					ProxmoxWebSocketService.SINGLETON.doSetBSetEncryptionKey(loginName, Collections.singletonList(uid), backupSetId, key);
				}
			}
		}
		else if ("CHECK_AVM".equals(mode))
		{
			User user = ServerContext.getUserManager().getUser(loginName);
			if (user == null)
				throw new Exception("User '" + loginName + "' does not exists!");

			HashSet<String> set = new HashSet<>();
			String lastAVM = jInput.optString("LastAVM", null);
			try
			{
				// LastAVM is parsed only when it looks like a JSON array; any other value is
				// treated as an empty list.
				JSONArray oldAVMList = lastAVM == null || !lastAVM.startsWith("[") ? new JSONArray() : new JSONArray(lastAVM);

				// Example: with LastAVM ["x##42"] and connected IDs 42 and 7, 42 matches and is
				// removed, while 7 is added to the set.
				for (String id : ProxmoxWebSocketService.SINGLETON.getUserConnectedSkipCreateBSetAVMs(loginName))
				{
					boolean found = false;
					for (Iterator iter = oldAVMList.iterator(); iter.hasNext();)
					{
						Object o = iter.next();
						String aid = o == null ? null : String.valueOf(o);
						if (aid != null && aid.endsWith("##" + id))
						{
							found = true;
							// Removing the matched entry means one old entry can match only one
							// connected ID.
							iter.remove();
							break;
						}
					}
					if (!found)
						set.add(id);
				}
			}
			catch (Throwable e)
			{
			}

			for (BackupSet bset : user.getBackupSetList())
			{
				if (!bset.isProxmoxVEType())
					continue;

				ProxmoxVESettings settings = (ProxmoxVESettings) bset.getApplicationSettings();
				if (settings != null)
				{
					set.addAll(settings.getIDList().stream().filter((s) -> ProxmoxWebSocketService.SINGLETON.containsClientId(s)).toList());
				}
			}

			List<String> list = new ArrayList<String>(set);
			// The sort is by string, so "9" comes after "10" and is taken as the last.
			Collections.sort(list);

			// An empty list reports "-1".
			String last = list.isEmpty() ? "-1" : list.getLast();
			jOutput.put("LastAVM", last);
			// last is never null here, so the check passes whenever there is a request and last is
			// not empty.
			if (p.getRequest() != null && last != null && !"".equals(last))
			{
				EditUserBean guser = (EditUserBean) p.getRequest().getSession().getAttribute("EditUserBean");
				if (guser != null)
					guser.setReload(true); // flag the edited user for reload
				else
					jOutput.put("LastAVM", "99999999999999");
			}
		}
		else
		{
			throw new Exception(mode + " is not supported for TestProxmoxVE.");
		}
		jOutput.put("Message", "OK");
		return jOutput;
	}

	@Override
	protected String getActionName()
	{
		// The action name differs from the class name.
		return "TestProxmox";
	}

}
