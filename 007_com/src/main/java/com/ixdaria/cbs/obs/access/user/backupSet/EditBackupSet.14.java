package com.ixdaria.cbs.obs.access.user.backupSet;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.AllowedIPColumns;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.ListAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean.EncryptionBean;
import com.ixdaria.obs.core.cxp.AbstractDestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.apache.struts.action.ActionForward;

/**
 * Edit page for a backup set. The static helpers decide which tabs and settings a login may read
 * or write for each kind of backup set.
 */
public class EditBackupSet extends EditTabs<EditBackupSet> implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant
{
	/**
	 * A null forward is passed back unchanged. Otherwise the add-source page opens with id 0 and
	 * the deselected view.
	 */
	public static ITrigger<EditBackupSet> addSourceTrigger = (editBackupSet, mapping, editBackupSetForm, request, response) -> {
		ActionForward forward = getActionForward(mapping, "addSource", request, response);

		if (forward != null)
			forward.setPath(forward.getPath() + "?id=0&type=deselected");

		return forward;
	};

	public static void listAllowedIPs(List<EditAllowedIPBean> allowedIPs, EditAllowedIPsBean editAllowedIPsBean)
	{
		// Either argument being null leaves the bean untouched. An empty list still replaces it
		// with an empty table.
		if (allowedIPs == null || editAllowedIPsBean == null)
			return;

		ListAllowedIPsBean listAllowedIPsBean = new ListAllowedIPsBean();
		ArrayList<ListTableRow> listTableRows = new ArrayList<>();

		for (EditAllowedIPBean allowedIP : allowedIPs) {
			ArrayList<ListTableColumn> tableColumns = new ArrayList<>();

			tableColumns.add(new ListTableColumn(new IConstant$Column(AllowedIPColumns.COLUMN_ALLOWED_IP_ID, false, true), allowedIP.getAllowedIPId()));
			tableColumns.add(new ListTableColumn(new IConstant$Column(AllowedIPColumns.COLUMN_FROM, true, false), allowedIP.getFrom()));
			tableColumns.add(new ListTableColumn(new IConstant$Column(AllowedIPColumns.COLUMN_TO, true, false), allowedIP.getTo()));

			// The row key is the numeric allowed-IP id. A null or non-numeric id makes
			// Long.parseLong throw, and no list is set. Read-only entries pass false for the
			// fourth flag.
			listTableRows.add(new ListTableRow(tableColumns, Long.parseLong(allowedIP.getAllowedIPId()), false, !allowedIP.isReadOnly(), true));
		}

		listAllowedIPsBean.setRows(listTableRows);
		editAllowedIPsBean.setListAllowedIPs(listAllowedIPsBean);
	}

	protected void editEncryption(EditOthersBean.EncryptionBean EncryptionBean, EditGeneralBean editGeneralBean)
	{
		if (EncryptionBean == null)
			return;

		// Encryption counts as enabled only when both method and algorithm are non-empty. A null
		// value is not equal to "" and so does not disable it.
		EncryptionBean.setEnable(!"".equals(EncryptionBean.getMethod()) && !"".equals(EncryptionBean.getAlgorithm()));
		EncryptionBean.setKeyMasked(isKeyMasked(editGeneralBean, EncryptionBean));
	}

	private void editEncryptionSettings(EditOthersBean.EncryptionBean encryptionBean, boolean isSystemUser, EditGeneralBean editGeneralBean)
	{
		if (encryptionBean == null)
			return;

		if (isSystemUser) {
			encryptionBean.setAccessMode(EncryptionBean.AccessMode.SYSTEM_USER_EDIT.getAccessMode());
		}
		else {
			encryptionBean.setAccessMode(EncryptionBean.AccessMode.BACKUP_USER_EDIT.getAccessMode());

			// For server-run sets the stored key is turned into plain text so a backup user can
			// see it. isKeyMasked then leaves it unmasked.
			if (editGeneralBean.isServerRun()) {
				decryptEncryptionSettings(encryptionBean);
			}
		}

		// Must come after the access mode is set and after decryption, because isKeyMasked reads
		// both the access mode and the key type.
		encryptionBean.setKeyMasked(isKeyMasked(editGeneralBean, encryptionBean));
	}

	/**
	 * When preempted, the key is masked only for a PASSWORD type in system-user edit mode.
	 * Otherwise it is shown only to a backup-user editor of a server-run set, or of a Proxmox VE
	 * set whose key is already plain text. Note that && binds tighter than ||, so the Proxmox test
	 * pairs only with the key type. Every other case is masked.
	 */
	private static boolean isKeyMasked(EditGeneralBean editGeneralBean, EditOthersBean.EncryptionBean encryptionBean)
	{
		if (editGeneralBean.isPreempted()) {
			return "PASSWORD".equals(encryptionBean.getType()) && EncryptionBean.AccessMode.SYSTEM_USER_EDIT.getAccessMode().equals(encryptionBean.getAccessMode());
		}
        else if (encryptionBean.isBackupUserEdit() && (editGeneralBean.isServerRun()
        		|| editGeneralBean.isProxmoxVEType() && EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals(encryptionBean.getKeyType())))
            return false;

		return true;
	}

	/**
	 * Key and key type are changed together so they never disagree. A key already in plain text is
	 * left as is, so calling this twice has no further effect.
	 */
	private static void decryptEncryptionSettings(EditOthersBean.EncryptionBean encryptionBean)
	{
		if (EncryptionSettings.KeyType.ENCRYPT.getType().equals(encryptionBean.getKeyType()))
			encryptionBean.setKeyNKeyType(decryptKey(encryptionBean.getKey()), EncryptionSettings.KeyType.PLAIN_TEXT.getType());
	}

	/**
	 * Counterpart of decryptEncryptionSettings: only a plain-text key is encrypted, and the type
	 * becomes ENCRYPT in the same call.
	 */
	private static void encryptEncryptionSettings(EditOthersBean.EncryptionBean encryptionBean)
	{
		if (EncryptionSettings.KeyType.PLAIN_TEXT.getType().equals(encryptionBean.getKeyType()))
			encryptionBean.setKeyNKeyType(encryptKey(encryptionBean.getKey()), EncryptionSettings.KeyType.ENCRYPT.getType());
	}

	private static String encryptKey(String key)
	{
		return new CryptoUtil().encrypt(User.defaultPasswordKey, key, User.encryptionKey1, User.encryptionKey2);
	}

	/**
	 * Must stay the inverse of encryptKey; both depend on User.defaultPasswordKey.
	 */
	private static String decryptKey(String encryptedKey)
	{
		return new CryptoUtil().decrypt(User.defaultPasswordKey, encryptedKey);
	}

	private void setButtons(String menuID, HttpServletRequest request, boolean isSystemUser, Policy cpfPolicy, EditBackupSetBean backupSetBean)
	{
		if (menuID == null || backupSetBean == null)
			return;

        backupSetBean.setTabs(EditBackupSetBean.TAB_LABELS);

        // The Help button needs both the request's help flag and read access to the Help
        // privilege.
        boolean isShowHelp = HelpManager.isShowHelp(request) && isEnableRead(isSystemUser, cpfPolicy, PrivilegeConstant$Privilege.Help.getID());
        
		if (isShowHelp)
			backupSetBean.setRightButtons(EditBackupSetBean.RIGHT_BUTTONS);
		else
			backupSetBean.setRightButtons(EditBackupSetBean.RIGHT_BUTTONS_NO_HELP);
	}

	/**
	 * Rebuilds privileges so it follows sourceList's order and holds exactly one entry per source
	 * entry. A source entry whose ID is already in privileges is built with copy() from that
	 * existing entry. Otherwise it is cloned. Existing entries whose IDs are not in sourceList are
	 * dropped. The same list instance passed in is returned, or a new one if null is passed. A
	 * null sourceList returns null and leaves privileges untouched.
	 */
	public static ArrayList<Privilege> clonePrivilegeList(ArrayList<Privilege> sourceList, ArrayList<Privilege> privileges)
	{
		if (sourceList == null)
			return null;

		if (privileges == null)
			privileges = new ArrayList<>(sourceList.size());

		ArrayList<Privilege> rawPrivileges = new ArrayList<>(sourceList.size());

		for (Privilege prv : sourceList) {
			int sourceIndex = -1;

			// is the new privilege in the privilege list
			for (int j = 0; j < privileges.size(); j++) {
				// Only the first entry with a matching ID is used. It is removed below, so if
				// sourceList repeats an ID, the later copy matches a further entry or is cloned.
				if (prv.getID().equals(privileges.get(j).getID())) {
					sourceIndex = j;
					break;
				}
			}

			Privilege prv2;

			// if a new privilege
			if (sourceIndex == -1)
				prv2 = prv.clone();
			else
				prv2 = prv.copy(privileges.remove(sourceIndex));

			rawPrivileges.add(prv2);
		}

		// Results are collected in a separate list because the loop removes matched entries from
		// privileges as it goes. Refilling the same list keeps the caller's reference valid.
		privileges.clear();
		privileges.addAll(rawPrivileges);

		return privileges;
	}

	/**
	 * Branch order matters: preemption is checked first, so a preempted Mobile, cloud file or
	 * Office 365 set still gets the preempted tabs. When preempted, the passed collection is
	 * replaced by a fresh list built from the preempt defaults. Otherwise the passed collection is
	 * changed in place. A null backupSet returns privileges unchanged.
	 */
	public static Collection<Privilege> setPrivilegeList(boolean isSystemLogin, String productID, Policy cpfPolicy, EditGeneralBean backupSet, Collection<Privilege> privileges, boolean isSystemPreempt)
	{
		if (backupSet == null)
			return privileges;

		if (backupSet.isPreempted()) {
			if (isSystemPreempt)
				privileges = clonePrivilegeList(new ArrayList<>(PrivilegeConstant.getSystemPreemptPrivileges(com.ixdaria.afc.cpf.User.Type.BACKUP_USER).values()), new ArrayList<>());
			else {
				privileges = clonePrivilegeList(new ArrayList<>(PrivilegeConstant.getPreemptPrivileges(com.ixdaria.afc.cpf.User.Type.BACKUP_USER).values()), new ArrayList<>());
				// Only non-system preemption makes the settings read-only. A system preempt keeps
				// the write flags from its defaults.
				setPreemptedBSetPriv(privileges);
			}

			setPreemptedBSetTabs(isSystemLogin, cpfPolicy, backupSet, privileges);
		}
		else if ("Mobile".equals(backupSet.getType())) {
			setMobileBSetTabs(isSystemLogin, cpfPolicy, privileges);
		}
		else if (backupSet.isCloudFileServerType()) {
			setCloudFileServerBSetTabs(isSystemLogin, productID, cpfPolicy, privileges);
		}
		else if (backupSet.isOffice365ExchangeOnlineServerType()) {
			setOffice365BSetTabs(isSystemLogin, productID, cpfPolicy, privileges);
		}
		else {
			setBSetTabs(isSystemLogin, productID, cpfPolicy, privileges, backupSet);
		}

        // the server job runner tab is only shown for backup sets run on the server
        setEnableRead(backupSet.isServerRun() && isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.ServerJobRunnerTab.getID()), privileges, PrivilegeConstant$Privilege.ServerJobRunnerTab.getID());
        // the continuous backup tab is only shown for OBM file backup sets, and only on Windows when preempted
        setEnableRead(backupSet.isPreempted() ? StringUtil.isEqual("FILE", backupSet.getType()) && StringUtil.isEqual(com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName(), AbstractDestinationUtil.getOsName(backupSet.getOs())) && "OBM".equals(productID) : StringUtil.isEqual("FILE", backupSet.getType()) && "OBM".equals(productID), privileges, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());
        
        return privileges;
	}

	/**
	 * Makes every listed setting read-only for a preempted set. Read flags are not changed here. A
	 * null collection does nothing.
	 */
	private static void setPreemptedBSetPriv(Collection<Privilege> privileges)
	{
		if (privileges == null)
			return;

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsName.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsMSHyperV.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsMSSQLServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsMariaDBServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsPostgreSQLServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsProxmoxServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsLinuxBareMetalBkp.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsCloudFileBackup.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsOffice365ExchangeOnline.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.GeneralSettingsGoogleWorkspace.getID());

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.SourceSettingsFilter.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getID());

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.BackupScheduleSettings.getID());

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.ContinuousBackupSettings.getID());

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.DestinationSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.InFileDeltaSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.DeduplicationSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.RetentionPolicySettings.getID());

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.CommandLineToolSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.ReminderSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.BandwidthControlSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.AllowedIPSettings.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.ServerJobRunnerSettings.getID());

		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsFollowLink.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsCompressions.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsEncryption.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsChangedBlockTracking.getID());
		setEnableWrite(false, privileges, PrivilegeConstant$Privilege.OthersSettingsFileViewer.getID());
	}

    /**
     * ContinuousBackupTab and ReminderTab also take the OS name into account. InFileDeltaTab and
     * ServerJobRunnerTab are forced off; setPrivilegeList recomputes the latter afterwards.
     */
    protected static void setPreemptedBSetTabs(boolean isSystemLogin, Policy cpfPolicy, EditGeneralBean backupSet, Collection<Privilege> privileges)
	{
		if (backupSet == null || privileges == null)
			return;

        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.GeneralTab.getID()), privileges, PrivilegeConstant$Privilege.GeneralTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.SourceTab.getID()), privileges, PrivilegeConstant$Privilege.SourceTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.BackupScheduleTab.getID()), privileges, PrivilegeConstant$Privilege.BackupScheduleTab.getID());
        setEnableRead(isEnableRead(AbstractDestinationUtil.getOsName(backupSet.getOs()), isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.ContinuousBackupTab.getID()), privileges, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.DestinationTab.getID()), privileges, PrivilegeConstant$Privilege.DestinationTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.InFileDeltaTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.DeduplicationTab.getID()), privileges, PrivilegeConstant$Privilege.DeduplicationTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.RetentionPolicyTab.getID()), privileges, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.CommandLineToolTab.getID()), privileges, PrivilegeConstant$Privilege.CommandLineToolTab.getID());
        setEnableRead(isEnableRead(AbstractDestinationUtil.getOsName(backupSet.getOs()), isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.ReminderTab.getID()), privileges, PrivilegeConstant$Privilege.ReminderTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.BandwidthControlTab.getID()), privileges, PrivilegeConstant$Privilege.BandwidthControlTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.AllowedIPTab.getID()), privileges, PrivilegeConstant$Privilege.AllowedIPTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.ServerJobRunnerTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.OthersTab.getID()), privileges, PrivilegeConstant$Privilege.OthersTab.getID());
	}

	/**
	 * Only the General, Source, Backup Schedule, Destination and Others tabs follow the policy;
	 * the rest are hidden. ServerJobRunnerTab is left to the caller.
	 */
	private static void setMobileBSetTabs(boolean isSystemLogin, Policy cpfPolicy, Collection<Privilege> privileges)
	{
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.GeneralTab.getID()), privileges, PrivilegeConstant$Privilege.GeneralTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.SourceTab.getID()), privileges, PrivilegeConstant$Privilege.SourceTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.BackupScheduleTab.getID()), privileges, PrivilegeConstant$Privilege.BackupScheduleTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.DestinationTab.getID()), privileges, PrivilegeConstant$Privilege.DestinationTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.InFileDeltaTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.DeduplicationTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.CommandLineToolTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.ReminderTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.BandwidthControlTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.AllowedIPTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.OthersTab.getID()), privileges, PrivilegeConstant$Privilege.OthersTab.getID());
	}

	/**
	 * Continuous Backup, Deduplication, Retention Policy and Bandwidth Control also depend on
	 * productID. In-File Delta, Command Line Tool, Reminder and Allowed IP are always hidden.
	 * ServerJobRunnerTab is left to the caller.
	 */
	private static void setCloudFileServerBSetTabs(boolean isSystemLogin, String productID, Policy cpfPolicy, Collection<Privilege> privileges)
	{
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.GeneralTab.getID()), privileges, PrivilegeConstant$Privilege.GeneralTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.SourceTab.getID()), privileges, PrivilegeConstant$Privilege.SourceTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.BackupScheduleTab.getID()), privileges, PrivilegeConstant$Privilege.BackupScheduleTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, productID, cpfPolicy, PrivilegeConstant$Privilege.ContinuousBackupTab.getID()), privileges, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.DestinationTab.getID()), privileges, PrivilegeConstant$Privilege.DestinationTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.InFileDeltaTab.getID());
		setEnableRead(isEnableRead(isSystemLogin, productID, cpfPolicy, PrivilegeConstant$Privilege.DeduplicationTab.getID()), privileges, PrivilegeConstant$Privilege.DeduplicationTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, productID, cpfPolicy, PrivilegeConstant$Privilege.RetentionPolicyTab.getID()), privileges, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.CommandLineToolTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.ReminderTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, productID, cpfPolicy, PrivilegeConstant$Privilege.BandwidthControlTab.getID()), privileges, PrivilegeConstant$Privilege.BandwidthControlTab.getID());
        setEnableRead(false, privileges, PrivilegeConstant$Privilege.AllowedIPTab.getID());
        setEnableRead(isEnableRead(isSystemLogin, cpfPolicy, PrivilegeConstant$Privilege.OthersTab.getID()), privileges, PrivilegeConstant$Privilege.OthersTab.getID());
	}
}
