package com.ixdaria.cbs.obs.access.user.backupSet;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PrivilegeHelper;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditDestination;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.struts.action.ActionForward;

/**
 * Struts tab controller for editing a backup set. Its static helpers copy each settings bean's
 * read and read-only flags onto the matching privilege objects kept in the session.
 */
public class EditBackupSet extends EditTabs<EditBackupSet> implements Constant,
		com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant
{
	/**
	 * Opens the add-host page with the new-row id. The query is started with "?", so the forward's
	 * path must not already carry one. If no "addHost" forward is found, this returns null.
	 */
	public static final ITrigger<EditBackupSet> addHostTrigger = (action, mapping, form, request, response) ->
	{
		ActionForward forward = getActionForward(mapping, "addHost", request, response);
		if (forward != null)
			forward.setPath(forward.getPath() + "?id=" + NEW_ROW_ID);
		return forward;
	};

	public static void setPrivileges(String locale, HttpServletRequest request, boolean isLiteLicCPF, String clientType, Policy cpf, Admin adm, EditBackupSetBean editBackupSetBean)
	{
		if (!(request == null || editBackupSetBean == null)) {
			// The session list is rebuilt and stored again before the preempted check. A preempted
			// set still gets a fresh list, but none of the per-setting overrides below.
			Collection<Privilege> grantedPrivilege = (Collection<Privilege>)request.getSession().getAttribute("GRANTED_PRIVILEGES");
			Collection<Privilege> privileges = setPrivilegeList(isLiteLicCPF, clientType, cpf, editBackupSetBean.getGeneral(), grantedPrivilege, false);
			request.getSession().setAttribute("GRANTED_PRIVILEGES", privileges);

			// Everything after this return only adjusts flags. Skipping it leaves the list exactly
			// as setPrivilegeList built it.
			if (editBackupSetBean.getGeneral().isPreempted()) {	// prevent modification for preempted bset
				return;
			}
			if ("Mobile".equals(editBackupSetBean.getGeneral().getType())) {
				setReadOnly(editBackupSetBean.getSource().getSourceShortcut().isReadOnly(), privileges, PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
			}
			setPrivilege(editBackupSetBean.getGeneral().isNameEnableRead(), editBackupSetBean.getGeneral().isNameReadOnly(), privileges, PrivilegeConstant$Privilege.GeneralSettingsName.getID());
			setPrivilege(editBackupSetBean.getGeneral().getLotusDomino().isEnableRead(), editBackupSetBean.getGeneral().getLotusDomino().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID());
			setPrivilege(editBackupSetBean.getGeneral().getLotusNotes().isEnableRead(), editBackupSetBean.getGeneral().getLotusNotes().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID());
			setEnableRead(editBackupSetBean.getGeneral().getMsExServer().isEnableRead(), privileges, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID());
			// Uses the same privilege ID as the line above and runs after it. The mail bean's read
			// flag therefore replaces the server bean's, and its read-only flag also sets write
			// access.
			setPrivilege(editBackupSetBean.getGeneral().getMsExMail().isEnableRead(), editBackupSetBean.getGeneral().getMsExMail().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID());
			setEnableRead(editBackupSetBean.getGeneral().getMssql().isEnableRead(), privileges, PrivilegeConstant$Privilege.GeneralSettingsMSSQLServer.getID());
			setEnableRead(editBackupSetBean.getGeneral().getMsHyperV().isEnableRead(), privileges, PrivilegeConstant$Privilege.GeneralSettingsMSHyperV.getID());
			setPrivilege(editBackupSetBean.getGeneral().getMsSystem().isEnableRead(), editBackupSetBean.getGeneral().getMsSystem().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getID());
			setPrivilege(editBackupSetBean.getGeneral().getMsSystemState().isEnableRead(), editBackupSetBean.getGeneral().getMsSystemState().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getID());
			setPrivilege(editBackupSetBean.getGeneral().getMySQL().isEnableRead(), editBackupSetBean.getGeneral().getMySQL().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getID());
			setPrivilege(editBackupSetBean.getGeneral().getMariaDB().isEnableRead(), editBackupSetBean.getGeneral().getMariaDB().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsMariaDBServer.getID());
			setPrivilege(editBackupSetBean.getGeneral().getOracle().isEnableRead(), editBackupSetBean.getGeneral().getOracle().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getID());
			setPrivilege(editBackupSetBean.getGeneral().getPostgreSQL().isEnableRead(), editBackupSetBean.getGeneral().getPostgreSQL().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsPostgreSQLServer.getID());
			setPrivilege(editBackupSetBean.getGeneral().getProxmoxVE().isEnableRead(), editBackupSetBean.getGeneral().getProxmoxVE().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsProxmoxServer.getID());
			setPrivilege(editBackupSetBean.getGeneral().getTibero().isEnableRead(), editBackupSetBean.getGeneral().getTibero().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getID());
			setPrivilege(editBackupSetBean.getGeneral().getShadowProtect().isEnableRead(), editBackupSetBean.getGeneral().getShadowProtect().isReadOnly(),
						 privileges, PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getID());
			setPrivilege(editBackupSetBean.getGeneral().getLinuxBareMetal().isEnableRead(), editBackupSetBean.getGeneral().getLinuxBareMetal().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsLinuxBareMetalBkp.getID());
			setPrivilege(editBackupSetBean.getGeneral().getVmware().isEnableRead(), editBackupSetBean.getGeneral().getVmware().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getID());
			setEnableRead(editBackupSetBean.getGeneral().getCloudFileBackup().isEnableRead(), privileges, PrivilegeConstant$Privilege.GeneralSettingsCloudFileBackup.getID());
			setEnableRead(editBackupSetBean.getGeneral().getOffice365().isEnableRead(), privileges, PrivilegeConstant$Privilege.GeneralSettingsOffice365ExchangeOnline.getID());
			setEnableRead(editBackupSetBean.getGeneral().getGws().isEnableRead(), privileges, PrivilegeConstant$Privilege.GeneralSettingsGoogleWorkspace.getID());
			setPrivilege(editBackupSetBean.getGeneral().getWinUserAuth().isView(), editBackupSetBean.getGeneral().getWinUserAuth().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getID());
			EditSourceBean.SourceShortcutBean sourceShortcutBean = editBackupSetBean.getSource().getSourceShortcut();
			// Only a BackupSourceBean carries a view flag. Any other shortcut type makes the
			// backup source unreadable.
			setPrivilege(sourceShortcutBean instanceof EditSourceBean.BackupSourceBean ? ((EditSourceBean.BackupSourceBean) sourceShortcutBean).isView() : false, editBackupSetBean.getSource().getSourceShortcut().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
			setPrivilege(editBackupSetBean.getSource().getFilter().isEnableRead(), editBackupSetBean.getSource().getFilter().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.SourceSettingsFilter.getID());
			setPrivilege(editBackupSetBean.getSource().getAdvanced().isEnableRead(), editBackupSetBean.getSource().getAdvanced().isReadOnly(),
					privileges, PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getID());
			setPrivilege(editBackupSetBean.getSchedules().isEnableRead(), editBackupSetBean.getSchedules().isReadOnly(), privileges, PrivilegeConstant$Privilege.BackupScheduleSettings.getID());
			setPrivilege(editBackupSetBean.getCdp().isEnableRead(), editBackupSetBean.getCdp().isReadOnly(), privileges, PrivilegeConstant$Privilege.ContinuousBackupSettings.getID());
			setPrivilege(editBackupSetBean.getDestinations().isEnableRead(), editBackupSetBean.getDestinations().isReadOnly(), privileges, PrivilegeConstant$Privilege.DestinationSettings.getID());
			setPrivilege(editBackupSetBean.getInFileDelta().isEnableRead(), editBackupSetBean.getInFileDelta().isReadOnly(), privileges, PrivilegeConstant$Privilege.InFileDeltaSettings.getID());
			setPrivilege(editBackupSetBean.getDeduplication().isEnableRead(), editBackupSetBean.getDeduplication().isReadOnly(), privileges, PrivilegeConstant$Privilege.DeduplicationSettings.getID());
			setPrivilege(editBackupSetBean.getRetentionPolicy().isEnableRead(), editBackupSetBean.getRetentionPolicy().isReadOnly(), privileges, PrivilegeConstant$Privilege.RetentionPolicySettings.getID());
			setPrivilege(editBackupSetBean.getCommands().isEnableRead(), editBackupSetBean.getCommands().isReadOnly(), privileges, PrivilegeConstant$Privilege.CommandLineToolSettings.getID());
			setPrivilege(editBackupSetBean.getReminder().isEnableRead(), editBackupSetBean.getReminder().isReadOnly(), privileges, PrivilegeConstant$Privilege.ReminderSettings.getID());
			setPrivilege(editBackupSetBean.getBandwidthControls().isEnableRead(), editBackupSetBean.getBandwidthControls().isReadOnly(), privileges, PrivilegeConstant$Privilege.BandwidthControlSettings.getID());
			setPrivilege(editBackupSetBean.getAllowedIPs().isEnableRead(), editBackupSetBean.getAllowedIPs().isReadOnly(), privileges, PrivilegeConstant$Privilege.AllowedIPSettings.getID());
			// The server job runner tab is readable only when the set runs on the server and the
			// bean allows reading.
			setPrivilege((editBackupSetBean.getGeneral().isServerRun() && editBackupSetBean.getServerJobRunner().isEnableRead()), editBackupSetBean.getServerJobRunner().isReadOnly(), privileges, PrivilegeConstant$Privilege.ServerJobRunnerSettings.getID());
			// others settings
			setPrivilege(editBackupSetBean.getOthers().getTempDir().isEnableRead(), editBackupSetBean.getOthers().getTempDir().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID());
			setPrivilege(editBackupSetBean.getOthers().getFollowLink().isEnableRead(), editBackupSetBean.getOthers().getFollowLink().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsFollowLink.getID());
			setPrivilege(editBackupSetBean.getOthers().getVolumeShadowCopy().isView(), editBackupSetBean.getOthers().getVolumeShadowCopy().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getID());
			setPrivilege(editBackupSetBean.getOthers().getNtfsVmSettings().isEnableRead(), editBackupSetBean.getOthers().getNtfsVmSettings().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsNtfsVmBackupOptions.getID());
			setPrivilege(editBackupSetBean.getOthers().getFilePermissions().isEnableRead(), editBackupSetBean.getOthers().getFilePermissions().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getID());
			// Open Direct and Granular Restore are writable only when locale equals
			// NEW_ROW_ID_MAX_VAL. editBackupSet treats that same value as add mode.
			setPrivilege(editBackupSetBean.getOthers().getOpenDirect().isEnableRead(), !NEW_ROW_ID_MAX_VAL.equals(locale), privileges,
					PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getID());
			setPrivilege(editBackupSetBean.getOthers().getGranularRestore().isEnableRead(), !NEW_ROW_ID_MAX_VAL.equals(locale), privileges,
					PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getID());
			setPrivilege(editBackupSetBean.getOthers().getCompressions().isEnableRead(), isCompressionReadOnly(editBackupSetBean.getOthers().getCompressions().isReadOnly(),
							editBackupSetBean.getGeneral().getType(), editBackupSetBean.getOthers().getOpenDirect(), editBackupSetBean.getOthers().getGranularRestore()),
					privileges, PrivilegeConstant$Privilege.OthersSettingsCompressions.getID());
			setPrivilege(editBackupSetBean.getOthers().getEncryption().isEnableRead(), editBackupSetBean.getOthers().getEncryption().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsEncryption.getID());
			setPrivilege(editBackupSetBean.getOthers().getRecycleBin().isEnableRead(), editBackupSetBean.getOthers().getRecycleBin().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getID());
			setPrivilege(editBackupSetBean.getOthers().getRestoreDrill().isEnableRead(), editBackupSetBean.getOthers().getRestoreDrill().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getID());
			setPrivilege(editBackupSetBean.getOthers().getArchivedLogDeletion().isEnableRead(), editBackupSetBean.getOthers().getArchivedLogDeletion().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getID());
			setPrivilege(editBackupSetBean.getOthers().getFileViewer().isView(), editBackupSetBean.getOthers().getFileViewer().isReadOnly(), privileges,
					PrivilegeConstant$Privilege.OthersSettingsFileViewer.getID());
		}
	}

	/**
	 * Returns isReadOnly unchanged. The type and bean arguments do not affect the result.
	 */
	protected static boolean isCompressionReadOnly(boolean isReadOnly, String backupSetType, EditOthersBean.OpenDirectBean openDirectBean, EditOthersBean.GranularRestoreBean granularRestoreBean)
	{
		if (backupSetType != null && openDirectBean != null && granularRestoreBean != null)
			;
		return isReadOnly;
	}

	/**
	 * Read is applied first, then write. Both look up the same ID, so an ID missing from the list
	 * changes nothing.
	 */
	public static void setPrivilege(boolean isEnableRead, boolean isReadOnly, Collection<Privilege> privileges, String priv)
	{
		setEnableRead(isEnableRead, privileges, priv);
		setReadOnly(isReadOnly, privileges, priv);
	}

	/**
	 * Changes only the first privilege whose ID matches. With a null list or null ID it does
	 * nothing.
	 */
	public static void setReadOnly(boolean isReadOnly, Collection<Privilege> privileges, String priv)
	{
		if (privileges != null && priv != null) {
			Privilege privilego = null;
			for (Iterator<Privilege> i = privileges.iterator(); i.hasNext(); ) {
				privilego = (Privilege)i.next();
				if (priv.equals(privilego.getID())) {
					if (isReadOnly) {
						privilego.setWriteDisable();
					} else {
						privilego.setWriteEnable();
					}
					break;
				}
			}
		}
	}

	/**
	 * The always flag short-circuits the policy lookup. A privilege absent from the policy counts
	 * as readable.
	 */
	public static boolean isEnableRead(boolean always, Policy cpf, String priv)
	{
		if (always)
			return true;

		Privilege privilege = PrivilegeHelper.getPrivilege(cpf, priv);
		return privilege == null ? true : privilege.isEnableRead();
	}

	/**
	 * Linux and Mac always give false, even when always is true.
	 */
	private static boolean isEnableRead(String osType, boolean always, Policy cpf, String priv)
	{
		return !OS.LINUX.getName().equals(osType)
			&& !OS.MAC.getName().equals(osType)
			&& isEnableRead(always, cpf, priv);
	}

	/**
	 * Only FILE sets on Linux or Mac are refused outright. Everything else still has to pass the
	 * OBM client check below.
	 */
	private static boolean isEnableRead(String backupSetType, String clientType, String osType, boolean always, Policy cpf, String priv)
	{
		return (!"FILE".equals(backupSetType)
			|| (!OS.LINUX.getName().equals(osType) && !OS.MAC.getName().equals(osType)))
				&& isEnableRead(always, clientType, cpf, priv);
	}

	/**
	 * Mirrors setReadOnly for the read flag: first match only, and null list or ID is a no-op.
	 */
	public static void setEnableRead(boolean isEnableRead, Collection<Privilege> privileges, String priv)
	{
		if (privileges != null && priv != null) {
			Privilege privilego = null;
			for (Iterator<Privilege> i = privileges.iterator(); i.hasNext(); ) {
				privilego = (Privilege)i.next();
				if (priv.equals(privilego.getID())) {
					if (isEnableRead) {
						privilego.setReadEnable();
					} else {
						privilego.setReadDisable();
					}
					break;
				}
			}
		}
	}

	/**
	 * The client type is checked before always. A non-OBM client gets false even when always is
	 * true.
	 */
	private static boolean isEnableRead(boolean always, String clientType, Policy cpf, String priv)
	{
		if (!"OBM".equals(clientType))
			return false;

		if (always)
			return true;

		Privilege privilege = PrivilegeHelper.getPrivilege(cpf, priv);
		return privilege == null ? true : privilege.isEnableRead();
	}

	/**
	 * Same defaults as isEnableRead: always wins, and a privilege missing from the policy is
	 * writable.
	 */
	public static boolean isEnableWrite(boolean always, Policy cpf, String priv)
	{
		if (always)
			return true;

		Privilege privilege = PrivilegeHelper.getPrivilege(cpf, priv);
		return privilege == null ? true : privilege.isEnableWrite();
	}

	/**
	 * Changes only the first privilege with this ID. No match leaves the list untouched.
	 */
	public static void setEnableWrite(boolean isEnableWrite, Collection<Privilege> privileges, String priv)
	{
		if (privileges == null || priv == null)
			return;

		Privilege privilego = null;
		for (Iterator<Privilege> i = privileges.iterator(); i.hasNext(); ) {
			privilego = (Privilege)i.next();
			if (!priv.equals(privilego.getID()))
				continue;

			if (isEnableWrite) {
				privilego.setWriteEnable();
			} else {
				privilego.setWriteDisable();
			}
			break;
		}
	}

	/**
	 * Both buttons share the toggle flag and the two styles. Only the labels, tooltips and
	 * triggers differ.
	 */
	public static void setListTableButtons(String addLabel, String addToolTip, ITrigger<?> addTrigger, String deleteLabel, String deleteToolTip, ITrigger<?> deleteTrigger, boolean toggle, String btnStyle, String dockBtnStyle, ListTableBean bean)
	{
		bean.setCreateRowButton(new ButtonInfo(addLabel, addToolTip, addTrigger, toggle, btnStyle, dockBtnStyle));
		bean.setDeleteRowButton(new ButtonInfo(deleteLabel, deleteToolTip, deleteTrigger, toggle, btnStyle, dockBtnStyle));
	}

	/**
	 * Joins the names with a fixed infix. For example, privilege name "Filter" with mode name
	 * "Edit" gives "FilterListTableButtonsEdit". A null argument gives "".
	 */
	public static String getListTableButtonsPrivName(PrivilegeConstant$Privilege priv, PrivilegeConstant$Mode mode)
	{
		if ((priv == null) || (mode == null)) {
			return "";
		}

		return priv.getName() + "ListTableButtons" + mode.getName();
	}

	/**
	 * An early return here also skips editEncryptionSettings at the end. The same holds for the
	 * missing-original return in the reload branch.
	 */
	protected void editBackupSet(String locale, EditBackupSetBean origBsBean, String clientType, boolean isLiteLicCPF, Policy cpf_, HttpServletRequest request, EditBackupSetBean bsBean, String backupAccountHost, boolean isMSExEdition, boolean isPQCChanged, EditUserBean euBean)
	{
		if (locale == null || clientType == null || request == null || bsBean == null)
			return;

        // Add mode applies either for NEW_ROW_ID_MAX_VAL, or for NEW_ROW_ID when the original set
        // is preempted.
        if (    NEW_ROW_ID_MAX_VAL.equals(locale) ||
                (NEW_ROW_ID.equals(locale) && origBsBean != null && origBsBean.getGeneral().isPreempted()))
        {
            bsBean.setMode("add");
            editAddBackupSet(request, clientType, cpf_, bsBean);
        } else {
            // Without a reload the edit branch rebuilds nothing, and only the encryption step at
            // the end runs.
            if (bsBean.isReload()) {
                bsBean.setMode("edit");

                if (origBsBean == null) {
					return;
				}
                // Runs before the list steps below, which fill bsBean's sub-beans from
                // origBsBean's lists.
                origBsBean.clone(bsBean);
                // The client type is set on the retention bean before resetACBRetPol runs on it.
                bsBean.getRetentionPolicy().setClientType(clientType);
                resetACBRetPol(bsBean.getRetentionPolicy(), bsBean.getGeneral().isPreempted());
                listHosts(origBsBean.getGeneral().getMsExMail().getSource().getEditHostExServer2016DAGBeanList(), isMSExEdition, bsBean.getGeneral().getMsExMail());
                listBackupSources(origBsBean.getGeneral().getType(), cpf_, isMSExEdition, origBsBean.getSource().getAdvanced().getEditSelectSourceBeanList(), origBsBean.getSource().getAdvanced().getEditDeselectSourceBeanList(), bsBean, request, euBean);
                listFilters(cpf_, origBsBean.getGeneral().getType(), isMSExEdition, origBsBean.getSource().getFilter().getEditFilterBeanList(), bsBean.getSource().getFilter());
                listSchedules(cpf_, origBsBean.getGeneral().getType(), isMSExEdition, origBsBean.getSchedules().getEditScheduleBeanList(), request, bsBean.getSchedules());
                listExcludeFilters(origBsBean.getCdp().getFile().getEditExcludeFilterBeanList(), bsBean.getCdp());
                String userId = bsBean.getGeneral().getId();
                List sysDestBeanList = origBsBean.getDestinations().getEditDestinationBeanList();
                // Mobile sets get their destination list sorted before it is listed. Other types
                // keep the original order.
                if ("Mobile".equals(bsBean.getGeneral().getType())) {
                    sysDestBeanList = EditUser.getSortedMobileDestList(sysDestBeanList, cpf_);
                }
                listAllDestinations(origBsBean.getDestinations().getSystemDestinationList(), sysDestBeanList, request, bsBean.getDestinations(), backupAccountHost, userId, bsBean.getGeneral().isServerRun(), cpf_);
                bsBean.getDestinations().setShowGwsDocCopyCheckbox(EditDestination.hasDriveSelection(euBean, cpf_, request, bsBean));
                EditDestination.listAllGwsDocCopyDest(request, bsBean.getDestinations());
                listAdvancedRetentionPolicies(origBsBean.getRetentionPolicy().getEditAdvancedPolicyBeanList(), request, bsBean.getRetentionPolicy());
                listCommands(cpf_, origBsBean.getGeneral().getType(), isMSExEdition, origBsBean.getCommands().getEditPreCommandBeanList(), origBsBean.getCommands().getEditPostCommandBeanList(), bsBean.getCommands());
                listBandwidthControls(origBsBean.getBandwidthControls().getEditBandwidthControlBeanList(), request, bsBean.getBandwidthControls());
                listAllowedIPs(cpf_, origBsBean.getGeneral().getType(), isMSExEdition, origBsBean.getAllowedIPs().getEditAllowedIPBeanList(), bsBean.getAllowedIPs());

                EditGeneralBean genBean = bsBean.getGeneral();

                // For Proxmox VE sets, the agent connection state is checked and stored on the
                // general bean before the key is fetched.
                if (genBean.isProxmoxVEType()) {
                    String groupId = euBean.getName();

                    BackupSet bSet = ServerConfig.getInstance().getUser(groupId).getBackupSet(userId);

                    boolean isAVMConnected = ProxmoxWebSocketService.SINGLETON.isAVMConnected(groupId, bSet.getUIDs(), false);
                    genBean.getProxmoxVE().setConnectionFailed(!isAVMConnected);

                    // fetch the plain-text encryption key from the connected agent
                    String encKey = bsBean.getOthers().getEncryption().getKey();
                    // The key is requested only when one is already set and the agent is
                    // connected. A null reply keeps the existing key. An exception is printed and
                    // also leaves the key as it was.
                    if (!StringUtils.isEmpty(encKey) && isAVMConnected) {
                        try {
                            encKey = ProxmoxWebSocketService.SINGLETON.doGetBSetEncryptionKey(groupId, userId, bSet.getUIDs());
                            if (encKey != null) {
                                // The returned key is stored with the PLAIN_TEXT key type,
                                // replacing the key type held before.
                                bsBean.getOthers().getEncryption().setKeyNKeyType(encKey, EncryptionSettings.KeyType.PLAIN_TEXT.getType());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

		// Runs for add mode and for both edit paths that reach this point.
		editEncryptionSettings(bsBean.getOthers().getEncryption(), isPQCChanged, bsBean.getGeneral());
	}
}
