/*
 * Drives the page that restores Proxmox VE virtual machines to an alternate location, as a Struts
 * action whose buttons are dispatched to the ITrigger fields below. execute expands the session's
 * restore selection, lists the storage on each destination endpoint and writes one VM bean
 * followed by its disk beans into the form's restore destination. restoreTrigger later reads that
 * bean list from the same form. It expects each disk entry to come after its VM entry, which is
 * the order execute writes them. It then starts one restore job per target node. prevTrigger and
 * cancelTrigger navigate away, and cancel also tears down the session's restore selection.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.pve.api.PveStorageFormats;
import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;
import com.ixdaria.afc.pve.api.constant.PveApiStorageType;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.PveDiskInfo;
import com.ixdaria.cbs.PveDiskRestoreInfo;
import com.ixdaria.cbs.PveNodeInfo;
import com.ixdaria.cbs.PveRestoreOptions;
import com.ixdaria.cbs.PveStorageInfo;
import com.ixdaria.cbs.PveVmRestoreInfo;
import com.ixdaria.cbs.RestoreJobParams;
import com.ixdaria.cbs.RestoreNode2;
import com.ixdaria.cbs.RunDirectOptions;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.bset.pve.PveInputValidator;
import com.ixdaria.obx.core.restore.file.RestoreLocation.TYPE;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Extends EditTabs typed on itself so the shared instance and the ITrigger button fields can be
 * dispatched by getActionForward.
 */
public class ProxmoxVEAlternateLocation extends EditTabs<ProxmoxVEAlternateLocation> implements IConstant
{
	//javascript function for "change storage" when Storage value changes
	public static final String formatScript;

	/**
	 * Builds one JavaScript branch per storage type that has disk formats; types with a null
	 * format list get no branch. The text only works where sType, formatDiv and sFormatName are in
	 * scope. A type with one format renders a hidden input plus plain text, and a type with
	 * several renders a select. For example, a type T with formats [F1, F2] yields "if (sType ==
	 * 'T') {formatDiv.html('...<option value="F1">...<option value="F2">...');return;}".
	 */
	static
	{
		String tempFormat = "";
		for (PveApiStorageType type : PveApiStorageType.values())
		{
			PveApiStorageDiskFormat[] formats = PveStorageFormats.getDiskFormats(type);
			if (formats == null)
				continue;
			tempFormat += "if (sType == '" + type.name() + "') {";
			if (formats.length == 1)
			{
				tempFormat += "formatDiv.html('<div style=\"\"><input type=\"hidden\" name=\"'+sFormatName+'\" value=\"" + formats[0] + "\"/>" + formats[0] + "</div>');return;}\n";
				continue;
			}
			tempFormat += "formatDiv.html('<div class=\"cbs-dropdown\"><select name=\"'+sFormatName+'\">";
			for (PveApiStorageDiskFormat format : formats)
				tempFormat += "<option value=\"" + format.name() + "\">" + format.name() + "</option>";
			tempFormat += "</select></div>');return;}\n";
		}
		formatScript = tempFormat;
	}

	/**
	 * Shared instance passed to getActionForward in execute so button clicks reach the trigger
	 * fields; it holds no per-request state.
	 */
	private static final ProxmoxVEAlternateLocation instance = new ProxmoxVEAlternateLocation();

	/**
	 * Resolves the user, backup set and session restore selection from the form's names, then
	 * hands them to triggerRestoreAlternate. Any Throwable, including a validation message,
	 * becomes an error forward carrying its message. On success it returns to the edit-user page
	 * with the ajaxCancel header.
	 */
	public final static ITrigger<ProxmoxVEAlternateLocation> restoreTrigger =
	(action, mapping, form, request, response) ->
	{
		RestoreFileBean bean = (RestoreFileBean) form;
		try
		{
			ServerContext sc = ServerContext.getInstance();
			User user = sc.getUser(bean.getUserName());
			BackupSet bSet = user.getBackupSet(bean.getBackupSet());
			WsSessionRestoreSet restoreSet = (WsSessionRestoreSet)SessionManager.getRestoreSelection(user, bSet, bean.getDestID(), request);
			triggerRestoreAlternate(MessageLookup.getLocale(request), user.getName(), bSet, bean, restoreSet);
		}
		catch (Throwable e)
		{
			return ErrorForwards.getErrorForward(e.getMessage());
		}

		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
	};

	/**
	 * Turns the posted alternate beans into per-node PveRestoreOptions and starts one restore job
	 * per node. The beans are read in order: a QEMU entry creates a PveVmRestoreInfo, and the
	 * QEMU_DISK entries after it add disks to the VM found in the most recently used node's
	 * options.
	 */
	private static void triggerRestoreAlternate(Locale locale, String userName, BackupSet bSet, RestoreFileBean<ProxmoxVEAlternateBean> bean, WsSessionRestoreSet restoreSet) throws Exception
	{
		RestoreDestinationBean restoreDestination = bean.getRestoreDestination();
		boolean isRunDirect = restoreDestination.isRunDirect();
		
		// Expands every selected root into itself plus its children so the Run Direct check below
		// sees every node, not only the roots.
		List<RestoreNode2> selectedNodesAndChildren = new ArrayList<>();
		List<RestoreNode2> rootNodes = restoreSet.getSelectedNodes();
		for (RestoreNode2 node : rootNodes)
		{
			restoreSet.addNodeAndChildren(node, selectedNodesAndChildren);
		}
		
		if (isRunDirect)
		{
			for (RestoreNode2 node : selectedNodesAndChildren)
			{
				// Run Direct needs whole VM nodes, so any partially selected node aborts the
				// restore before a job is built.
				if (restoreSet.isPartiallySelected(node))
				{
					throw new Exception("In Run Direct restoration, you must select all files of the virtual machine node.");
				}
			}
		}
		
		RestoreJobParams params = new RestoreJobParams();
		params.setLocationType(TYPE.ALTERNATE);
		// Run Direct options are only attached when Run Direct is on; otherwise the params carry
		// null.
		params.setRunDirectOptions(isRunDirect ? new RunDirectOptions(isRunDirect, restoreDestination.getRunDirectOptionBean().isPowerOn()) : null);
		
		// Points at the options of the node of the latest QEMU entry; disk entries rely on it, so
		// a disk arriving before any VM fails with "userOptions is null".
		PveRestoreOptions userOptions = null;
		Map<String, PveRestoreOptions> restoreOptionsPerNode = new HashMap<>();

		// Each accepted custom or overwrite ID is added to this list, so later entries in this
		// loop see it. Two VMs both given custom ID 105 make the second throw "VM ID already
		// exists".
		List<Integer> existingVmIds = restoreSet.getExistingVmIds();
		
		// Holds the original VM IDs skipped because their target ID exists, so their disk entries
		// are ignored further down.
		List<Integer> skippedVmIds = new LinkedList<>();
		
		boolean hasValidRestoreOption = false;
		for (ProxmoxVEAlternateBean xb : restoreDestination.getAlternateBean())
		{
			if (PveConstant.NodeType.QEMU.name().equals(xb.getType()))
			{
				// getOrDefault plus putIfAbsent create a node's options object once and reuse it
				// for every later VM on that node.
				userOptions = restoreOptionsPerNode.getOrDefault(xb.getNode(), new PveRestoreOptions());
				restoreOptionsPerNode.putIfAbsent(xb.getNode(), userOptions);
				
				PveInputValidator.validateVmName(locale, xb.getTargetName()); //Validate the target name
				
				String restoreOption = xb.getRestoreOption();
				if (ProxmoxVEAlternateBean.RestoreOption.Undefined.name().equals(restoreOption))
					throw new Exception("Restore option '" + restoreOption + "'");
				
				int vmid = 0;
				boolean overwrite_exist_vmid = false;
				
				if (ProxmoxVEAlternateBean.RestoreOption.AutoGenerateVmid.name().equals(restoreOption))
				{
					vmid = -1;
					hasValidRestoreOption = true;
				}
				else
				{
					if (ProxmoxVEAlternateBean.RestoreOption.OverwriteWhenVmidExist.name().equals(restoreOption))
					{
						overwrite_exist_vmid = true;
					}
					else if (ProxmoxVEAlternateBean.RestoreOption.SkipWhenVmidExist.name().equals(restoreOption))
					{
						// Skip only applies when the chosen target ID exists; the entry is then
						// recorded with vmid -3 under its original ID. Otherwise it falls through
						// and is validated like a custom ID.
						if (existingVmIds.contains(xb.getVmid()))
						{
							skippedVmIds.add(xb.getOriVmid());
							userOptions.addVm(new PveVmRestoreInfo(xb.getOriVmid(), overwrite_exist_vmid, xb.getNode(), -3, xb.getTargetName()));
							continue;
						}
					}
					
					// validateVmid returns the ID to use. The existing-ID check after it is
					// bypassed only for the overwrite option.
					vmid = PveInputValidator.validateVmid(locale, xb.getVmid()); //Validate VmId for custom vmid
					if (!overwrite_exist_vmid && existingVmIds.contains(xb.getVmid()))
					{
						throw new Exception("VM ID already exists");
					}
					existingVmIds.add(xb.getVmid());

					hasValidRestoreOption = true;
				}
				userOptions.addVm(new PveVmRestoreInfo(xb.getOriVmid(), overwrite_exist_vmid, xb.getNode(), vmid, xb.getTargetName()));
			}
			else if (PveConstant.NodeType.QEMU_DISK.name().equals(xb.getType()))
			{
				// Disks of a VM skipped above get no disk entry.
				if (skippedVmIds.contains(xb.getOriVmid()))
					continue;

				if (userOptions == null)
				{
					throw new Exception("userOptions is null");
				}
				// Looks the VM up by original ID only in the options of the last QEMU entry's
				// node, so a disk whose VM went to a different node yields "vi is null".
				PveVmRestoreInfo vi = userOptions.findVm(xb.getOriVmid());
				if (vi == null)
				{
					throw new Exception("vi is null");
				}
				vi.addDisk(new PveDiskRestoreInfo(xb.getOriginalPath(), xb.getStorage(), PveApiStorageDiskFormat.getInstanceByName(xb.getFormat())));
			}
		}
		if (!hasValidRestoreOption)
		{
			throw new Exception(MessageLookup.getMessage(locale, "jsp.obs.access.user.backupSets.proxmoxVE.WarnAllSkipped"));
		}
		
		// Jobs receive only the root selected and excluded paths, not the expanded lists; the
		// metadata path list is empty.
		String[] restoreFiles = rootNodes.stream().map(r -> r.getFullPath()).toArray(String[]::new);
		String[] excludeFiles = restoreSet.getExcludedNodes().stream().map(r -> r.getFullPath()).toArray(String[]::new);
		String[] metadataPaths = new String[0];
		
		// One job per target node; before each call the params gain that node's options, and the
		// node name is passed as the only target.
		for (Map.Entry<String, PveRestoreOptions> entry : restoreOptionsPerNode.entrySet())
		{
			params.addOptions(entry.getValue());
			
			ProxmoxWebSocketService.SINGLETON.doRunRestoreJob(userName, Collections.singletonList(entry.getKey()), bSet.getID(), null, bean.getDestID(), restoreSet.getSelectionId(),
					System.currentTimeMillis(), restoreFiles, excludeFiles, params, restoreDestination.isVerifyDeltaFileChecksum(), true, metadataPaths);
		}
		
	}
	
	/**
	 * Forwards to the "source" mapping with prev=Y appended to its path; a null forward is
	 * returned unchanged.
	 */
	public final static ITrigger<ProxmoxVEAlternateLocation> prevTrigger =
	(action, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "source", request, response);
		if (forward != null)
		{
			forward.setPath(forward.getPath() + "?prev=Y");
		}
		return forward;
	};

	/**
	 * Shuts down the session's restore selection and clears the cached restore file list before
	 * returning to the edit-user page, so a later restore starts fresh.
	 */
	public final static ITrigger<ProxmoxVEAlternateLocation> cancelTrigger =
	(action, mapping, form, request, response) ->
	{
		RestoreFileBean bean = (RestoreFileBean) form;
		String url = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
		SessionManager.shutdownRestoreSetInSession(request.getSession());
		bean.getListIndexFile().clearAllRestoreFilesCache();
		return executeNAddHeader(request, response, url, "ajaxCancel");
	};

	/**
	 * Returns no forward, so the Help button leaves the page in place.
	 */
	public final static ITrigger<ProxmoxVEAlternateLocation> helpTrigger =
	(action, mapping, form, request, response) -> null;

	private final static TabInfo[] tabs = { };

	/**
	 * Same as buttons plus Help; setButtons picks between the two.
	 */
	private final static ButtonInfo[] buttonsWithHelp = new ButtonInfo[]{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)};

	private final static ButtonInfo[] buttons = new ButtonInfo[]{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)};

	/**
	 * Builds the alternate-location page. A logged-on system or user session is required. Button
	 * clicks are handled first through getActionForward, and only a plain page load goes on to
	 * list storage and build the VM and disk beans. Any Throwable is logged and leads to the
	 * "failure" mapping.
	 */
	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
	{
		String msg = "";
		HttpSession session = request.getSession();
		RestoreFileBean bean = (RestoreFileBean) actionForm;
		SystemSession system = (SystemSession) session.getAttribute("system");
		User user = (User) session.getAttribute("user");
		try
		{
			// Redirects to logon only when neither a system nor a user session exists; a system
			// logon continues with the user named in the form.
			if (system == null && user == null)
			{
				return getActionForward(actionMapping, "system-logon", request, response);
			}

			ActionForward forward = getActionForward(instance, bean, actionMapping, request, response);

			// A trigger produced a forward (such as prev, cancel or restore), so its result is
			// returned as is; an Ajax result was already written to the response, so null is
			// returned.
			if (isForward(forward))
			{
				return forward;
			}
			else if (isAjax(forward))
			{
				return null;
			}

			if (user == null)
			{
				ServerContext sc = ServerContext.getInstance();
				user = sc.getUser(bean.getUserName());
			}
			// Without a user both the backup set and policy stay null; a missing backup set still
			// sets the buttons before the failure page.
			BackupSet bSet = (user != null) ? user.getBackupSet(bean.getBackupSet()) : null;
			Policy pol = (user != null) ? PolicyLoader.getPolicy(user, false) : null;
			if (bSet == null)
			{
				setButtons(request, system != null, pol, bean);
				return getActionForward(actionMapping, "failure", request, response);
			}

			WsSessionRestoreSet restoreSet = (WsSessionRestoreSet)SessionManager.getRestoreSelection(user, bSet, bean.getDestID(), request);
			setButtons(request, system != null, pol, bean);

			// The selected set is the expanded selection minus any node whose full path equals a
			// node in the expanded exclusions. Each check scans the whole excluded list.
			List<RestoreNode2> selectedNodes = new ArrayList<>();
			for (RestoreNode2 node : restoreSet.getSelectedNodes())
			{
				restoreSet.addNodeAndChildren(node, selectedNodes);
			}
			ArrayList<RestoreNode2> excludedNodes = new ArrayList<>();
			List<RestoreNode2> rootExcludedNodes = restoreSet.getExcludedNodes();
			for (RestoreNode2 node : rootExcludedNodes)
			{
				restoreSet.addNodeAndChildren(node, excludedNodes);
			}
			selectedNodes.removeIf(new Predicate<RestoreNode2>()
			{
				public boolean isSameFullPath(RestoreNode2 nodeToRemove)
				{
					for (RestoreNode2 n : excludedNodes)
					{
						if (nodeToRemove.getFullPath().equals(n.getFullPath()))
						{
							return true;
						}
					}
					return false;
				}

				@Override
				public boolean test(RestoreNode2 t)
				{
					return isSameFullPath(t);
				}

			});

			RestoreDestinationBean restoreDestination = bean.getRestoreDestination();
			List<SelectOption> clusterList = new ArrayList<>();
			String destNames = restoreDestination.getAlternateLocationPath();
			// The alternate location path is a comma-separated list of endpoints. Empty pieces are
			// skipped, and the first usable one becomes defaultEndpoint, the fallback for VMs
			// whose own node has no listed storage.
			String[] destIndividualList = destNames.split(",");
			Map<String, List<SelectOption>> storageMap = new HashMap<>();
			Map<String, List<PveStorageInfo>> rawStorageMap = new HashMap<>();
			String defaultEndpoint = null;
			boolean isClusterNode = false;
			List<SelectOption> uidList = restoreDestination.getAltAccountList();
			// The cluster flag comes from the account option whose value equals the whole
			// destination string, when its CLUSTER data is "true" in any case.
			for (SelectOption uid : uidList)
			{
				if (StringUtil.isEqual(uid.getValue(), destNames))
				{
					Map<String, String> customData = uid.getCustomData();
					isClusterNode = customData != null && "true".equalsIgnoreCase(customData.getOrDefault("CLUSTER", ""));
					break;
				}
			}

			for (String currEndpoint : destIndividualList)
			{
				try
				{
					if (currEndpoint == null || currEndpoint.isEmpty())
					{
						continue;
					}
					currEndpoint = currEndpoint.trim();
					if (defaultEndpoint == null)
					{
						defaultEndpoint = currEndpoint;
					}
					// The raw list is stored before the options are built. The disk loop later
					// needs the storage types and names it holds, not just the display options.
					List<PveStorageInfo> storageRawList = ProxmoxWebSocketService.SINGLETON.doListRestoreStorage(bean.getUserName(), currEndpoint);
					HashMap<String, String> defaultOptions = new HashMap<>();
					rawStorageMap.put(currEndpoint, storageRawList);

					List<SelectOption> options = new ArrayList<>();
					int sIndex = 0;
					long availSpace = -1L;
					String storage = "";
					String format = "";
					for (PveStorageInfo storageInfo : storageRawList)
					{
						PveApiStorageDiskFormat[] formats = PveStorageFormats.getDiskFormats(storageInfo.getStorageType());
						// The default storage is the one with the most available space, and strict
						// comparison keeps the first on ties. For example, A=10, B=30, C=30 picks
						// B, with the first disk format of B's type or "" when it has none.
						if (availSpace < storageInfo.getAvailable())
						{
							storage = storageInfo.getStorageName();
							format = (formats == null || formats.length <= 0) ? "" : formats[0].name();
							availSpace = storageInfo.getAvailable();
						}

						String displayName = storageInfo.getStorageName() + " (" + NumberUtil.formatSize(storageInfo.getAvailable(), ReportGenerator.sizeUnits, "B") + "/"
								+ NumberUtil.formatSize(storageInfo.getTotal(), ReportGenerator.sizeUnits, "B") + ")";
						// Indexed keys such as STORAGE_VALUE-0 and STORAGE_TYPE-0 let the page
						// rebuild the storage list from the endpoint option's custom data.
						defaultOptions.put("STORAGE_DISPLAY_NAME-" + sIndex, displayName);
						defaultOptions.put("STORAGE_VALUE-" + sIndex, storageInfo.getStorageName());
						defaultOptions.put("STORAGE_TYPE-" + sIndex, storageInfo.getStorageType().name());

						Map<String, String> customData = new HashMap<>();
						customData.put("type", storageInfo.getStorageType().name());
						options.add(new SelectOption(displayName, storageInfo.getStorageName(), null, false, customData));
						sIndex++;
					}
					defaultOptions.put("DEFAULT_STORAGE", storage);
					defaultOptions.put("DEFAULT_FORMAT", format);
					// Only cluster endpoints go into clusterList. For other destinations the
					// per-disk default storage and format below start empty.
					if (isClusterNode)
					{
						clusterList.add(new SelectOption(currEndpoint, currEndpoint, null, false, defaultOptions));
					}

					storageMap.put(currEndpoint, options);
				}
				catch (Throwable e)
				{
					// skip endpoints whose storage cannot be listed
				}
			}
			// Thrown when no endpoint yielded storage; the catch below logs it and shows the
			// failure page.
			if (storageMap.isEmpty())
			{
				throw new Exception("Unable to obtain storage option for restore.");
			}

			Locale locale = MessageLookup.getLocale(request);
			List<SelectOption> selectedNodes1 = new ArrayList<>();
			selectedNodes1.add(new SelectOption(MessageLookup.getMessage(locale, "jsp.obs.access.user.backupSets.proxmoxVE.RestoreNewCopy"), ProxmoxVEAlternateBean.RestoreOption.AutoGenerateVmid.name()));
			selectedNodes1.add(new SelectOption(MessageLookup.getMessage(locale, "jsp.obs.access.user.backupSets.proxmoxVE.SkipIfExists"), ProxmoxVEAlternateBean.RestoreOption.SkipWhenVmidExist.name()));
			
			// Overwrite is offered only when one of the backup set's UIDs matches an endpoint
			// whose storage was listed; the other three options are always offered.
			for (String uid : bSet.getUIDs())
			{
				if (storageMap.get(uid) != null)
				{
					selectedNodes1.add(new SelectOption(MessageLookup.getMessage(locale, "jsp.obs.access.user.backupSets.proxmoxVE.OverwriteIfExists"), ProxmoxVEAlternateBean.RestoreOption.OverwriteWhenVmidExist.name()));
					break;
				}
			}
			
			selectedNodes1.add(new SelectOption(MessageLookup.getMessage(locale, "jsp.obs.access.user.backupSets.proxmoxVE.CustomVMID"), ProxmoxVEAlternateBean.RestoreOption.CustomVmid.name()));

			List<ProxmoxVEAlternateBean> alternateBean = new ArrayList<>(selectedNodes.size());
			int indexCount = 0;
			// Only QEMU nodes with parseable data produce beans. indexCount runs across VM and
			// disk beans alike, giving each VM bean and its following disk beans consecutive
			// indexes.
			for (RestoreNode2 restoreNode : selectedNodes)
			{
				if (restoreNode.getNodeType() != PveConstant.NodeType.QEMU)
					continue;
				
				PveNodeInfo node = PveNodeInfo.parse(restoreNode.getNodeData());
				if (node == null)
				{
					continue;
				}
				// The VM targets its original node when that node's storage was listed, otherwise
				// defaultEndpoint.
				alternateBean.add(ProxmoxVEAlternateBean.getNewVMBean(indexCount++, restoreNode.getDisplayName(), restoreNode.getFullPath(), node.getVmid(), node.getName(), storageMap.get(node.getNode()) != null ? node.getNode() : defaultEndpoint,
						clusterList, node.getVmid(), selectedNodes1));

				String defaultExtractStorage = "";
				String defaultExtractStorageFormat = "";
				// Takes the default storage and format stored for the VM's node in clusterList,
				// matched without regard to case; if none is found they stay empty.
				for (SelectOption option : clusterList)
				{
					if (option != null && StringUtil.isEqualIgnoreCase(node.getNode(), option.getValue()) && option.getCustomData() != null)
					{
						defaultExtractStorage = option.getCustomData().getOrDefault("DEFAULT_STORAGE", "");
						defaultExtractStorageFormat = option.getCustomData().getOrDefault("DEFAULT_FORMAT", "");
						break;
					}
				}
				// Collects root exclusions under this VM's path. A disk is dropped when one of
				// them ends with "_" followed by its disk ID.
				Set<String> excludedDiskFullPathSet = new HashSet<>();
				for (RestoreNode2 excludedNode : rootExcludedNodes)
				{
					String fullPath = (excludedNode != null) ? excludedNode.getFullPath() : null;
					if (fullPath != null && fullPath.startsWith(restoreNode.getFullPath()))
					{
						excludedDiskFullPathSet.add(fullPath);
					}
				}
				
				outer_loop: for (PveDiskInfo disk : node.getDisks().values())
				{
					for (String excludedDiskFullPath : excludedDiskFullPathSet)
					{
						if (excludedDiskFullPath.endsWith("_" + disk.getDiskId()))
						{
							// excluded disks get no disk bean
							continue outer_loop;
						}
					}
					
					String name = PveNodeInfo.getDiskDisplayName(disk.getBus(), disk.getDiskId(), disk.getDiskName(), locale);
					String storage = defaultExtractStorage;
					String format = defaultExtractStorageFormat;
					// Uses the VM node's raw storage list, or the default endpoint's list when the
					// node has none.
					List<PveStorageInfo> sl = rawStorageMap.getOrDefault(node.getNode(), rawStorageMap.get(defaultEndpoint));
					storage_search: for (PveStorageInfo storageInfo : sl)
					{
						// If the disk's original storage exists on the target, it is preselected.
						// Its format is kept only if that storage type allows it; otherwise the
						// node defaults remain.
						if (storageInfo.getStorageName().equals(disk.getStorage()))
						{
							storage = disk.getStorage();
							PveApiStorageDiskFormat[] formats = PveStorageFormats.getDiskFormats(storageInfo.getStorageType());
							if (formats != null)
							{
								for (PveApiStorageDiskFormat format1 : formats)
								{
									if (format1 == disk.getFormat())
									{
										format = disk.getFormat().name();
										break;
									}
								}
							}
							break storage_search;
						}
					}
					// A negative disk size is shown as "--".
					String size = (disk.getSize() >= 0) ? NumberUtil.formatSize(disk.getSize(), ReportGenerator.sizeUnits, "B") : "--";
					alternateBean.add(ProxmoxVEAlternateBean.getNewDiskBean(indexCount++, node.getVmid(), name, disk.getDiskId(), storageMap.getOrDefault(node.getNode(), storageMap.get(defaultEndpoint)), size, storage, format));
				}
			}
			restoreDestination.setAlternateBean(alternateBean);
			return getActionForward(actionMapping, "success", request, response);
		}
		catch (Throwable e)
		{
			// Any error in building the page, including a storage or parse failure, is logged as a
			// GUI configuration error with an empty message, and the failure page is shown.
			ServerContext.getSystemLog().log(e, msg, "", SystemLog.Type.GUIConfigError);
			return getActionForward(actionMapping, "failure", request, response);
		}
	}

	/**
	 * Does nothing for a null bean. Otherwise it shows the Help button only when help display is
	 * on for the request and the policy grants read access to the Help privilege for this logon
	 * type.
	 */
	private void setButtons(HttpServletRequest request, boolean isSystemLogon, Policy pol, RestoreFileBean<ProxmoxVEAlternateBean> bean)
	{
		if (bean == null)
		{
			return;
		}

		bean.setTabs(ListIndexFileBean.TAB_LABELS);
		bean.setRightButtons((HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemLogon, pol, PrivilegeConstant$Privilege.Help.getID())) ? buttonsWithHelp : buttons);
	}
}
