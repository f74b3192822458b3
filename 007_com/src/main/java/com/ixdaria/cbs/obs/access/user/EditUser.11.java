package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$OracleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ProxmoxVEBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$TiberoBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$ESXiBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Fusion5Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$FusionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$PlayerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server1Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Server2Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$VCenterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$Workstation8Bean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean$WorkstationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.bset.pve.config.Tag;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ProxmoxVEServer;
import com.ixdaria.obx.cxp.obs.ProxmoxVESettings;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{

	/**
	 * Builds the selectable backup-server options for the Proxmox VE page of the user in the
	 * session's "EditUserBean". If the saved assistant VM (AVM) is not among the listed servers, a
	 * "disconnected" entry is added for it so that it can still be selected.
	 */
	public static List<SelectOption> getBackupProxmoxServerList(HttpServletRequest request, ProxmoxVESettings pveSettings, EditGeneralBean$ProxmoxVEBean pveBean, HashMap<String, Object> cacheMap)
	{
		List<SelectOption> result = new ArrayList<>();

		// Without a request there is no session to read the user from, so an empty list is
		// returned.
		if (request == null)
		{
			return result;
		}

		HttpSession session = request.getSession();
		EditUserBean euBean = (EditUserBean) session.getAttribute("EditUserBean");

		// An empty list is also returned when no user is being edited or no Proxmox bean was
		// given.
		if (euBean == null || pveBean == null)
		{
			return result;
		}

		// the server list is cached per user in the given map
		String mapKey = "proxmox-" + euBean.getName();
		// The list is fetched once per user and cache map, and later calls reuse the same element
		// maps. Any value written into an element below, such as "CLUSTER", therefore stays in the
		// cache.
		LinkedList<HashMap<String, String>> serverList = null;
		if (cacheMap != null)
		{
			Object cache = cacheMap.get(mapKey);
			if (cache instanceof List)
			{
				serverList = (LinkedList<HashMap<String, String>>) cache;
			}
		}

		// The list is fetched when there is no cache map, no entry for this user, or an entry that
		// is not a List.
		if (serverList == null)
		{
			serverList = ProxmoxWebSocketService.SINGLETON.doListProxmoxServerInfo(euBean.getName());
			if (cacheMap != null)
			{
				cacheMap.put(mapKey, serverList);
			}
		}
		String dispName = pveBean.getDisplayName();
		boolean isCluster = pveSettings != null && "APPVERSION_PVE_CLUSTER".equals(pveSettings.getVersion());
		boolean isExistsAVM = (dispName != null && !dispName.isEmpty()) ? false : true; // nothing to look for when dispName is empty
		for (HashMap<String, String> el : serverList)
		{
			if (el == null)
			{
				continue;
			}
			String nodeID = el.get("ID");
			String nodeDisp = el.get("DISPLAY");

			// Only the first entry whose display name matches, ignoring case, is taken as the AVM.
			// Once isExistsAVM is true, later entries with the same name are not matched.
			if (!isExistsAVM && dispName.equalsIgnoreCase(nodeDisp))
			{
				isExistsAVM = true;// the AVM is matched by its display name
				// The flag is written before it is read below, so the matched AVM always passes
				// the cluster filter. Because the element is shared with the cache, the value
				// persists for later calls.
				el.put("CLUSTER", String.valueOf(isCluster));
				pveBean.setAssistantVirtualMachine(nodeID);
			}
			// An entry without a "CLUSTER" value counts as non-cluster.
			String nodeCluster = el.getOrDefault("CLUSTER", "false");

			// only keep servers whose cluster flag matches the settings
			if (pveSettings != null && (isCluster == Boolean.parseBoolean(nodeCluster)) == false)
			{
				// Entries are only skipped when settings are present. With null pveSettings every
				// non-null server is listed.
				continue;
			}
			// A null display name or ID becomes "". The whole element map is attached to the
			// option.
			result.add(new SelectOption(nodeDisp != null ? nodeDisp : "", nodeID != null ? nodeID : "", null, false, el));
		}
		// the saved AVM was not found: add it as a disconnected entry
		if (!isExistsAVM)
		{
			// The Proxmox bean is marked as having a failed connection whenever the saved AVM is
			// not listed.
			pveBean.setConnectionFailed(true);
			String status = ObxMessages.messageBundle.getMessage("PROXMOX_VE_AVM_STATUS_DISCONNECTED", WebResources.getRequestLocale(request));
			HashMap<String, String> el = new HashMap<String, String>();
			// With null settings the entry records "NODE_SIZE" as "0" and has no per-node keys.
			List<ProxmoxVEServer> nodeList = pveSettings != null ? pveSettings.getServerList() : new ArrayList<ProxmoxVEServer>();
			// Per-node values use the node's index as a suffix. With two servers, "NODE_SIZE" is
			// "2" and the keys include VM_ID-0, VM_ID-1, NODE_IP-0 and NODE_IP-1.
			el.put("NODE_SIZE", Integer.toString(nodeList.size()));
			int i = 0;
			for (ProxmoxVEServer pveServer : nodeList)
			{
				el.put(Tag.VM_ID.name() + "-" + i, Integer.toString(pveServer.getAvmID()));
				el.put(Tag.VM_HOST_HOST.name() + "-" + i, pveServer.getNodeName());
				el.put(Tag.VM_NET_IP.name() + "-" + i, pveServer.getAvmLocalIP());
				el.put("NODE_IP" + "-" + i, pveServer.getNodeIP());
				el.put("NODE_HOST" + "-" + i, pveServer.getNodeHost());
				i++;
			}
			// The AVM and the option value are set to the display name rather than a node ID, so
			// the saved selection still matches an option.
			pveBean.setAssistantVirtualMachine(dispName);
			// The label is the display name followed by the localized status in parentheses.
			result.add(new SelectOption(String.format("%s (%s)", pveBean.getDisplayName(), status), dispName, null, false, el));
		}
		return result;
	}

	/**
	 * Prepares the Tibero sub-bean of the general bean. "add" fills in defaults; any other mode
	 * copies the values from the backup set's settings, with the option disabled.
	 */
	private static void editTibero(BackupSet assignedBS, EditGeneralBean generalBean, String mode)
	{
		if (assignedBS == null || generalBean == null)
		{
			return;
		}

		EditGeneralBean$TiberoBean tiberoBean = generalBean.getTibero();
		if (tiberoBean == null)
		{
			tiberoBean = new EditGeneralBean$TiberoBean();
			generalBean.setTibero(tiberoBean);
		}

		// The sub-bean's mode is always cleared, whatever mode was passed in.
		tiberoBean.setMode("");

		String pageName = AppliedModuleBean$Page.TIBERO.getName();
		// A new applied-module bean replaces any earlier one on every call.
		AppliedModuleBean appliedBean = new AppliedModuleBean(pageName);
		tiberoBean.setAppliedModule(appliedBean);

		if ("add".equals(mode))
		{
			tiberoBean.setHome("");
			tiberoBean.setLoginID("SYS");
			tiberoBean.setPassword("");
			tiberoBean.setHost("127.0.0.1");
			tiberoBean.setPort("");
			tiberoBean.setSid("");

			tiberoBean.setEnableOption(true);
		}
		else
		{
			AbstractApplicationSettings applicationSettings = assignedBS.getApplicationSettings();
			// Passing false leaves the option disabled when editing an existing set.
			editTiberoDB(applicationSettings, false, tiberoBean);
		}
	}

	/**
	 * Copies the connection fields from the Tibero settings into the bean. If the settings are not
	 * TiberoSettings, the bean keeps its previous values.
	 */
	protected static void editTiberoDB(AbstractApplicationSettings applicationSettings, boolean enableOption, EditGeneralBean$TiberoBean tiberoBean)
	{
		if ((applicationSettings instanceof TiberoSettings) == false || tiberoBean == null)
		{
			return;
		}

		TiberoSettings settings = (TiberoSettings) applicationSettings;

		tiberoBean.setHome(settings.getHome());
		tiberoBean.setLoginID(settings.getLoginID());
		tiberoBean.setPassword(settings.getPassword());
		tiberoBean.setHost(settings.getHost());
		tiberoBean.setPort(settings.getPort());
		tiberoBean.setSid(settings.getSID());

		tiberoBean.setEnableOption(enableOption);
	}

	/**
	 * Works the same way as editTibero, but for Oracle. The "add" defaults are login "system" and
	 * port "1521".
	 */
	private static void editOracle(BackupSet assignedBS, EditGeneralBean generalBean, String mode)
	{
		if (assignedBS == null || generalBean == null)
		{
			return;
		}

		EditGeneralBean$OracleBean oracleBean = generalBean.getOracle();
		if (oracleBean == null)
		{
			oracleBean = new EditGeneralBean$OracleBean();
			generalBean.setOracle(oracleBean);
		}

		oracleBean.setMode("");

		String pageName = AppliedModuleBean$Page.ORACLE.getName();
		AppliedModuleBean appliedBean = new AppliedModuleBean(pageName);
		oracleBean.setAppliedModule(appliedBean);

		if ("add".equals(mode))
		{
			oracleBean.setLoginID("system");
			oracleBean.setPassword("");
			oracleBean.setHost("127.0.0.1");
			oracleBean.setPort("1521");
			oracleBean.setSid("");

			oracleBean.setEnableOption(true);
		}
		else
		{
			AbstractApplicationSettings applicationSettings = assignedBS.getApplicationSettings();
			editOracle(applicationSettings, false, oracleBean);
		}
	}

	/**
	 * If the settings are not OracleSettings, the bean is left unchanged.
	 */
	protected static void editOracle(AbstractApplicationSettings applicationSettings, boolean enableOption, EditGeneralBean$OracleBean oracleBean)
	{
		if ((applicationSettings instanceof OracleSettings) == false || oracleBean == null)
		{
			return;
		}

		OracleSettings settings = (OracleSettings) applicationSettings;

		oracleBean.setLoginID(settings.getLoginID());
		oracleBean.setPassword(settings.getPassword());
		oracleBean.setHost(settings.getHost());
		oracleBean.setPort(settings.getPort());
		oracleBean.setSid(settings.getSID());

		oracleBean.setEnableOption(enableOption);
	}

	/**
	 * Works the same way as editTibero, but for ShadowProtect. The request is needed for the
	 * localized algorithm names.
	 */
	private static void editShadowProtect(BackupSet assignedBS, EditGeneralBean generalBean, String mode, HttpServletRequest request)
	{
		if (assignedBS == null || generalBean == null)
		{
			return;
		}

		EditGeneralBean$ShadowProtectBean shadowProtectBean = generalBean.getShadowProtect();
		if (shadowProtectBean == null)
		{
			shadowProtectBean = new EditGeneralBean$ShadowProtectBean();
			generalBean.setShadowProtect(shadowProtectBean);
		}

		shadowProtectBean.setMode("");

		String pageName = AppliedModuleBean$Page.SHADOW_PROTECT.getName();
		AppliedModuleBean appliedBean = new AppliedModuleBean(pageName);
		shadowProtectBean.setAppliedModule(appliedBean);

		if ("add".equals(mode))
		{
			shadowProtectBean.setPath("");

			shadowProtectBean.setEnableOption(true);
		}
		else
		{
			AbstractApplicationSettings applicationSettings = assignedBS.getApplicationSettings();
			editShadowProtect(applicationSettings, false, request, shadowProtectBean);
		}
	}

	/**
	 * If the settings are not ShadowProtectSettings, the bean is left unchanged.
	 */
	protected static void editShadowProtect(AbstractApplicationSettings applicationSettings, boolean enableOption, HttpServletRequest request, EditGeneralBean$ShadowProtectBean shadowProtectBean)
	{
		if ((applicationSettings instanceof ShadowProtectSettings) == false || shadowProtectBean == null)
		{
			return;
		}

		ShadowProtectSettings settings = (ShadowProtectSettings) applicationSettings;

		shadowProtectBean.setPath(settings.getInstallLocation());
		// Algorithm code 0 means encryption is off. Any other code marks it as enabled.
		shadowProtectBean.setEncryptionEnabled(0 != settings.getEncryptionAlgorithm());
		shadowProtectBean.setEncryptionPassword(settings.getEncryptionPassword());
		shadowProtectBean.setEncryptionAlgorithm(settings.getEncryptionAlgorithm());

		String type = getDisplayEncryptionAlgorithm(settings.getEncryptionAlgorithm(), request);
		shadowProtectBean.setDisplayEncryptionAlgorithm(type);

		// The full algorithm list is attached whatever algorithm is currently set.
		ArrayList<SelectOption> algList = getShadowProtectEncryptionAlgorithmList(request);
		shadowProtectBean.setEncryptionAlgorithmList(algList);

		shadowProtectBean.setEnableOption(enableOption);
	}

	// 3 = RC4 128, 2 = AES 128, 4 = AES 256
	public static String getDisplayEncryptionAlgorithm(final int algorithm, HttpServletRequest request)
	{
		// Code 0 and any code not handled below both give an empty display name.
		String displayEncType = "";
		if (0 == algorithm)
		{
			displayEncType = "";
		}
		else if (3 == algorithm)
		{
			displayEncType = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.RC4128");
		}
		else if (2 == algorithm)
		{
			displayEncType = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.AES128");
		}
		else if (4 == algorithm)
		{
			displayEncType = WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.AES256");
		}
		return displayEncType;
	}

	public static ArrayList<SelectOption> getShadowProtectEncryptionAlgorithmList(HttpServletRequest request)
	{
		ArrayList<SelectOption> algList = new ArrayList<>();

		// Option values are the algorithm codes as strings, listed in the order RC4 128, AES 128,
		// AES 256. There is no entry for code 0.
		SelectOption se = new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.RC4128"), Integer.toString(3));
		algList.add(se);

		se = new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.AES128"), Integer.toString(2));
		algList.add(se);

		se = new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.AES256"), Integer.toString(4));
		algList.add(se);

		return algList;
	}

	/**
	 * Prepares the VMware sub-bean. Unlike the other editors, this one keeps the given mode on the
	 * bean and leaves the add/edit split to the method below.
	 */
	private static void editVMware(BackupSet assignedBS, EditGeneralBean generalBean, String mode)
	{
		if (assignedBS == null || generalBean == null)
		{
			return;
		}

		EditGeneralBean$VMwareBean vmwareBean = generalBean.getVmware();
		if (vmwareBean == null)
		{
			vmwareBean = new EditGeneralBean$VMwareBean();
			generalBean.setVmware(vmwareBean);
		}

		vmwareBean.setMode(mode);

		String pageName = AppliedModuleBean$Page.VMWARE.getName();
		AppliedModuleBean appliedBean = new AppliedModuleBean(pageName);
		vmwareBean.setAppliedModule(appliedBean);

		AbstractApplicationSettings applicationSettings = assignedBS.getApplicationSettings();
		editVMware(applicationSettings, mode, false, vmwareBean);
	}

	/**
	 * With a null mode or bean, nothing happens.
	 */
	protected static void editVMware(AbstractApplicationSettings applicationSettings, String mode, boolean enableOption, EditGeneralBean$VMwareBean vmwareBean)
	{
		if (mode == null || vmwareBean == null)
		{
			return;
		}

		if ("add".equals(mode))
		{
			vmwareBean.setVersionList(getVMwareVersionList());
			// The first version in the list becomes the default, so the list must not be empty.
			vmwareBean.setVersion(vmwareBean.getVersionList().get(0).getValue());
			vmwareBean.setDisplayVersion("");
			vmwareBean.setEnableOption(true);

			// Every per-version sub-bean gets defaults, so the user can switch to any version.
			// Each call takes a new VMwareSettings, but in "add" mode the settings' contents are
			// not read.
			editESX(new VMwareSettings(), vmwareBean, mode);
			editESXi(new VMwareSettings(), vmwareBean, mode);
			editServer1(new VMwareSettings(), vmwareBean, mode);
			editServer2(new VMwareSettings(), vmwareBean, mode);
			editWorkstation(new VMwareSettings(), vmwareBean, mode);
			editWorkstation8(new VMwareSettings(), vmwareBean, mode);
			editPlayer(new VMwareSettings(), vmwareBean, mode);
			editFusion(new VMwareSettings(), vmwareBean, mode);
			editFusion5(new VMwareSettings(), vmwareBean, mode);
			editVCenter(new VMwareSettings(), vmwareBean, mode);

			vmwareBean.setAutoEnableCBT(true);
			// The method returns before the type check, so applicationSettings is ignored in "add"
			// mode.
			return;
		}

		// If the settings are not VMwareSettings, the bean is left unchanged.
		if ((applicationSettings instanceof VMwareSettings) == false)
		{
			return;
		}

		final VMwareSettings settings = (VMwareSettings) applicationSettings;
		final String version = settings.getVersion();

		vmwareBean.setVersion(version);

		String displayVersion = Util.getVMwareDisplayVersion(version);
		vmwareBean.setDisplayVersion(displayVersion);

		vmwareBean.setVersionList(getVMwareVersionList());

		vmwareBean.setEnableOption(enableOption);

		// Only the sub-bean for the saved version is filled from the settings. An unknown version
		// fills none, but the version, version list and CBT flag are still set.
		if ("APPVERSION_ESX_V2".equals(version))
		{
			editESX(settings, vmwareBean, mode);
		}
		else if ("APPVERSION_ESXI_V2".equals(version))
		{
			editESXi(settings, vmwareBean, mode);
		}
		else if ("APPVERSION_VMSERVER1".equals(version))
		{
			editServer1(settings, vmwareBean, mode);
		}
		else if ("APPVERSION_VMSERVER2".equals(version))
		{
			editServer2(settings, vmwareBean, mode);
		}
		else if ("APPVERSION_WORKSTATION".equals(version))
		{
			editWorkstation(settings, vmwareBean, mode);
		}
		else if ("APPVERSION_WORKSTATION8".equals(version))
		{
			editWorkstation8(settings, vmwareBean, mode);
		}
		else if ("APPVERSION_PLAYER".equals(version))
		{
			editPlayer(settings, vmwareBean, mode);
		}
		else if ("APPVERSION_FUSION".equals(version))
		{
			editFusion(settings, vmwareBean, mode);
		}
		else if ("APPVERSION_FUSION5".equals(version))
		{
			editFusion5(settings, vmwareBean, mode);
		}
		else if ("APPVERSION_VCENTER_V2".equals(version))
		{
			editVCenter(settings, vmwareBean, mode);
		}
		vmwareBean.setAutoEnableCBT(settings.isAutoEnableCBT());
	}

	/**
	 * Each per-version editor below creates its sub-bean when it is missing. "add" writes defaults
	 * and any other mode copies the fields from the settings. A null settings or bean is ignored.
	 */
	private static void editESX(VMwareSettings settings, EditGeneralBean$VMwareBean vmwareBean, String mode)
	{
		if (settings == null || vmwareBean == null)
		{
			return;
		}

		EditGeneralBean$VMwareBean$ESXBean esxBean = vmwareBean.getEsx();
		if (esxBean == null)
		{
			esxBean = new EditGeneralBean$VMwareBean$ESXBean();
			vmwareBean.setEsx(esxBean);
		}

		if ("add".equals(mode))
		{
			esxBean.setUsername("root");
			esxBean.setPassword("");
			esxBean.setHost("127.0.0.1");
			esxBean.setPort("443");
			// The default SSH port comes from the bean's own constant rather than a literal.
			esxBean.setSshPort(EditGeneralBean$VMwareBean$ESXBean.SSH_PORT);
		}
		else
		{
			esxBean.setUsername(settings.getUsername());
			esxBean.setPassword(settings.getPassword());
			esxBean.setHost(settings.getHost());
			esxBean.setPort(settings.getPort());
			esxBean.setSshPort(settings.getSSHPort());
		}
	}

	private static void editESXi(VMwareSettings settings, EditGeneralBean$VMwareBean vmwareBean, String mode)
	{
		if (settings == null || vmwareBean == null)
		{
			return;
		}

		EditGeneralBean$VMwareBean$ESXiBean esxiBean = vmwareBean.getEsxi();
		if (esxiBean == null)
		{
			esxiBean = new EditGeneralBean$VMwareBean$ESXiBean();
			vmwareBean.setEsxi(esxiBean);
		}

		if ("add".equals(mode))
		{
			esxiBean.setUsername("root");
			esxiBean.setPassword("");
			esxiBean.setHost("127.0.0.1");
			esxiBean.setPort("443");
			esxiBean.setSshPort(EditGeneralBean$VMwareBean$ESXiBean.SSH_PORT);
		}
		else
		{
			esxiBean.setUsername(settings.getUsername());
			esxiBean.setPassword(settings.getPassword());
			esxiBean.setHost(settings.getHost());
			esxiBean.setPort(settings.getPort());
			esxiBean.setSshPort(settings.getSSHPort());
		}
	}

	private static void editServer1(VMwareSettings settings, EditGeneralBean$VMwareBean vmwareBean, String mode)
	{
		if (settings == null || vmwareBean == null)
		{
			return;
		}

		EditGeneralBean$VMwareBean$Server1Bean server1Bean = vmwareBean.getServer1();
		if (server1Bean == null)
		{
			server1Bean = new EditGeneralBean$VMwareBean$Server1Bean();
			vmwareBean.setServer1(server1Bean);
		}

		if ("add".equals(mode))
		{
			// Server 1 and Server 2 start with an empty username, and their default ports are
			// "902" and "8333".
			server1Bean.setUsername("");
			server1Bean.setPassword("");
			server1Bean.setHost("127.0.0.1");
			server1Bean.setPort("902");
		}
		else
		{
			server1Bean.setUsername(settings.getUsername());
			server1Bean.setPassword(settings.getPassword());
			server1Bean.setHost(settings.getHost());
			server1Bean.setPort(settings.getPort());
		}
	}

	private static void editServer2(VMwareSettings settings, EditGeneralBean$VMwareBean vmwareBean, String mode)
	{
		if (settings == null || vmwareBean == null)
		{
			return;
		}

		EditGeneralBean$VMwareBean$Server2Bean server2Bean = vmwareBean.getServer2();
		if (server2Bean == null)
		{
			server2Bean = new EditGeneralBean$VMwareBean$Server2Bean();
			vmwareBean.setServer2(server2Bean);
		}

		if ("add".equals(mode))
		{
			server2Bean.setUsername("");
			server2Bean.setPassword("");
			server2Bean.setHost("127.0.0.1");
			server2Bean.setPort("8333");
		}
		else
		{
			server2Bean.setUsername(settings.getUsername());
			server2Bean.setPassword(settings.getPassword());
			server2Bean.setHost(settings.getHost());
			server2Bean.setPort(settings.getPort());
		}
	}

	private static void editWorkstation(VMwareSettings settings, EditGeneralBean$VMwareBean vmwareBean, String mode)
	{
		if (settings == null || vmwareBean == null)
		{
			return;
		}

		EditGeneralBean$VMwareBean$WorkstationBean workstationBean = vmwareBean.getWorkstation();
		if (workstationBean == null)
		{
			workstationBean = new EditGeneralBean$VMwareBean$WorkstationBean();
			vmwareBean.setWorkstation(workstationBean);
		}

		if ("add".equals(mode))
		{
			// Workstation and Player keep only a host.
			workstationBean.setHost("127.0.0.1");
		}
		else
		{
			workstationBean.setHost(settings.getHost());
		}
	}

	private static void editWorkstation8(VMwareSettings settings, EditGeneralBean$VMwareBean vmwareBean, String mode)
	{
		if (settings == null || vmwareBean == null)
		{
			return;
		}

		EditGeneralBean$VMwareBean$Workstation8Bean workstation8Bean = vmwareBean.getWorkstation8();
		if (workstation8Bean == null)
		{
			workstation8Bean = new EditGeneralBean$VMwareBean$Workstation8Bean();
			vmwareBean.setWorkstation8(workstation8Bean);
		}

		if ("add".equals(mode))
		{
			workstation8Bean.setUsername("");
			workstation8Bean.setPassword("");
			workstation8Bean.setHost("127.0.0.1");
			workstation8Bean.setPort("443");
		}
		else
		{
			workstation8Bean.setUsername(settings.getUsername());
			workstation8Bean.setPassword(settings.getPassword());
			workstation8Bean.setHost(settings.getHost());
			workstation8Bean.setPort(settings.getPort());
		}
	}

	private static void editPlayer(VMwareSettings settings, EditGeneralBean$VMwareBean vmwareBean, String mode)
	{
		if (settings == null || vmwareBean == null)
		{
			return;
		}

		EditGeneralBean$VMwareBean$PlayerBean playerBean = vmwareBean.getPlayer();
		if (playerBean == null)
		{
			playerBean = new EditGeneralBean$VMwareBean$PlayerBean();
			vmwareBean.setPlayer(playerBean);
		}

		if ("add".equals(mode))
		{
			playerBean.setHost("127.0.0.1");
		}
		else
		{
			playerBean.setHost(settings.getHost());
		}
	}

	private static void editFusion(VMwareSettings settings, EditGeneralBean$VMwareBean vmwareBean, String mode)
	{
		if (settings == null || vmwareBean == null)
		{
			return;
		}

		EditGeneralBean$VMwareBean$FusionBean fusionBean = vmwareBean.getFusion();
		if (fusionBean == null)
		{
			fusionBean = new EditGeneralBean$VMwareBean$FusionBean();
			vmwareBean.setFusion(fusionBean);
		}

		if ("add".equals(mode))
		{
			// Fusion and Fusion 5 have no port field, only a username, password and host.
			fusionBean.setUsername("");
			fusionBean.setPassword("");
			fusionBean.setHost("127.0.0.1");
		}
		else
		{
			fusionBean.setUsername(settings.getUsername());
			fusionBean.setPassword(settings.getPassword());
			fusionBean.setHost(settings.getHost());
		}
	}

	private static void editFusion5(VMwareSettings settings, EditGeneralBean$VMwareBean vmwareBean, String mode)
	{
		if (settings == null || vmwareBean == null)
		{
			return;
		}

		EditGeneralBean$VMwareBean$Fusion5Bean fusion5Bean = vmwareBean.getFusion5();
		if (fusion5Bean == null)
		{
			fusion5Bean = new EditGeneralBean$VMwareBean$Fusion5Bean();
			vmwareBean.setFusion5(fusion5Bean);
		}

		if ("add".equals(mode))
		{
			fusion5Bean.setUsername("");
			fusion5Bean.setPassword("");
			fusion5Bean.setHost("127.0.0.1");
		}
		else
		{
			fusion5Bean.setUsername(settings.getUsername());
			fusion5Bean.setPassword(settings.getPassword());
			fusion5Bean.setHost(settings.getHost());
		}
	}

	private static void editVCenter(VMwareSettings settings, EditGeneralBean$VMwareBean vmwareBean, String mode)
	{
		if (settings == null || vmwareBean == null)
		{
			return;
		}

		EditGeneralBean$VMwareBean$VCenterBean vcenterBean = vmwareBean.getVcenter();
		if (vcenterBean == null)
		{
			vcenterBean = new EditGeneralBean$VMwareBean$VCenterBean();
			vmwareBean.setVcenter(vcenterBean);
		}

		if ("add".equals(mode))
		{
			vcenterBean.setUsername("root");
			vcenterBean.setPassword("");
			vcenterBean.setHost("127.0.0.1");
			vcenterBean.setPort("443");
		}
		else
		{
			vcenterBean.setUsername(settings.getUsername());
			vcenterBean.setPassword(settings.getPassword());
			vcenterBean.setHost(settings.getHost());
			vcenterBean.setPort(settings.getPort());
		}
	}
}
