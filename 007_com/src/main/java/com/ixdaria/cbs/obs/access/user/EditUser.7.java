package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.core.pol.PrivilegeHelper;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import java.util.List;

/**
 * Edit tab for a user. Its static helpers take policy privileges and apply them to the backup-set
 * editing beans by setting visibility and tightening read-only state.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Applies the general-settings privileges of the policy to each sub-bean of the general tab.
	 * Does nothing if the policy or bean is null. When bSetUsePolicy is true, only Windows user
	 * authentication is processed.
	 */
	private static void setBSetGenPriv(Policy policy, EditGeneralBean egBean, boolean bSetBeanView, boolean bSetUsePolicy)
	{
		if (policy == null || egBean == null)
		{
			return;
		}
		
		// Windows User Authentication
		{
			// Runs before the bSetUsePolicy check so Windows user authentication is restricted in
			// both modes.
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getID());
			EditGeneralBean.WinUserAuthBean bean = egBean.getWinUserAuth();
			setBSetGenWinUserAuthPriv(p, bean, bSetBeanView, bSetUsePolicy);
		}
		
		if (bSetUsePolicy)
		{
			// With a policy in use, only the Windows user authentication restriction applies.
			return;
		}
		
		// Backup Set Name
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsName.getID());
			EditGeneralBean bean = egBean;
			
			setBSetGenNamePriv(p, bean);
		}
		
		// IBM Lotus Domino
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getID());
			EditGeneralBean.LotusDominoBean bean = egBean.getLotusDomino();
			
			setBSetGenDominoPriv(p, bean);
		}
		
		// IBM Lotus Notes
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getID());
			EditGeneralBean.LotusNotesBean bean = egBean.getLotusNotes();
			
			setBSetGenNotesPriv(p, bean);
		}
		
		// MS Exchange Server
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID());
			EditGeneralBean.MSExServerBean bean = egBean.getMsExServer();
			setBSetGenMSExServerPriv(p, bean);
		}
		
		// MS Exchange Mailbox
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getID());
			EditGeneralBean.MSExMailBean bean = egBean.getMsExMail();
			setBSetGenMSExMailPriv(p, bean);
		}
		
		// MS SQL Server
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsMSSQLServer.getID());
			EditGeneralBean.MSSQLBean bean = egBean.getMssql();
			setBSetGenMSSQLPriv(p, bean);
		}
		
		// MS Hyper-V Server
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsMSHyperV.getID());
			EditGeneralBean.MSHyperVBean bean = egBean.getMsHyperV();
			setBSetGenMSHyperVPriv(p, bean);
		}
		
		// Windows System Backup
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getID());
			EditGeneralBean.MSSystemBean bean = egBean.getMsSystem();
			setBSetGenSysBkpPriv(p, bean);
		}
		
		// System State Backup
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getID());
			EditGeneralBean.MSSystemStateBean bean = egBean.getMsSystemState();
			setBSetGenSysStateBkpPriv(p, bean);
		}
		
		// MySQL Server
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getID());
			EditGeneralBean.MySQLBean bean = egBean.getMySQL();
			setBSetGenMySQLPriv(p, bean);
		}

		{
			// MariaDB Server
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsMariaDBServer.getID());
			EditGeneralBean.MariaDBBean bean = egBean.getMariaDB();
			setBSetGenMariaDBPriv(p, bean);
		}
		
		// Linux Bare Metal Backup
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsLinuxBareMetalBkp.getID());
			EditGeneralBean.LinuxBareMetalBean bean = egBean.getLinuxBareMetal();
			setBSetGenLinuxBareMetalPriv(p, bean);
		}
		
		// Oracle
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getID());
			EditGeneralBean.OracleBean bean = egBean.getOracle();
			setBSetGenOraclePriv(p, bean);
		}
		// PostgreSQL Server
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsPostgreSQLServer.getID());
			EditGeneralBean.PostgreSQLBean bean = egBean.getPostgreSQL();
			setBSetGenPostgreSQLPriv(p, bean);
		}

		{
			// Proxmox VE Server
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsProxmoxServer.getID());
			EditGeneralBean.ProxmoxVEBean bean = egBean.getProxmoxVE();
			setBSetGenProxmoxPriv(p, bean);
		}
		// Tibero Database Server
		{
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getID());
			EditGeneralBean.TiberoBean bean = egBean.getTibero();
			setBSetGenTiberoPriv(p, bean);
		}
		
		// ShadowProtect
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getID());
			EditGeneralBean.ShadowProtectBean bean = egBean.getShadowProtect();
			setBSetGenSPPriv(p, bean);
		}
		
		// VMware Host
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getID());
			EditGeneralBean.VMwareBean bean = egBean.getVmware();
			setBSetGenVMwarePriv(p, bean);
		}
		
		// Cloud File Backup
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsCloudFileBackup.getID());
			EditGeneralBean.CloudFileBean bean = egBean.getCloudFileBackup();
			setBSetGenCldFileBkpPriv(p, bean);
		}
		
		// Office 365
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsOffice365ExchangeOnline.getID());
			EditGeneralBean.Office365Bean bean = egBean.getOffice365();
			setBSetGenOff365MailPriv(p, bean);
		}
		
		// Google Workspace
		{
			
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.GeneralSettingsGoogleWorkspace.getID());
			EditGeneralBean.GWSBean bean = egBean.getGws();
			setBSetGenGwsPriv(p, bean);
		}
	}
	
	/**
	 * The backup set name uses its own name-specific flags on the general bean rather than a
	 * nested bean.
	 */
	private static void setBSetGenNamePriv(Privilege egP, EditGeneralBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		// A missing privilege (null) counts as full access, so both view and edit default to true.
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		// The view flag is overwritten rather than merged, so a later call can turn visibility
		// back on, unlike the read-only flag.
		egBean.setNameEnableRead(isView);
		// Read-only only ever tightens here: writable with write denied becomes read-only, but
		// already read-only stays read-only even when write is allowed.
		egBean.setNameReadOnly(egBean.isNameReadOnly() || !isEdit);
	}
	
	private static void setBSetGenDominoPriv(Privilege egP, EditGeneralBean.LotusDominoBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}
	
	private static void setBSetGenNotesPriv(Privilege egP, EditGeneralBean.LotusNotesBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}
	
	/**
	 * Only visibility is taken from the privilege; any existing read-only state on this bean is
	 * kept as is.
	 */
	private static void setBSetGenMSExServerPriv(Privilege egP, EditGeneralBean.MSExServerBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		egBean.setEnableRead(isView);
	}
	
	private static void setBSetGenMSExMailPriv(Privilege egP, EditGeneralBean.MSExMailBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}
	
	/**
	 * Visibility only; the bean's read-only state is left unchanged.
	 */
	private static void setBSetGenMSSQLPriv(Privilege egP, EditGeneralBean.MSSQLBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		
		egBean.setEnableRead(isView);
	}
	
	/**
	 * Visibility only; the bean's read-only state is left unchanged.
	 */
	private static void setBSetGenMSHyperVPriv(Privilege egP, EditGeneralBean.MSHyperVBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		
		egBean.setEnableRead(isView);
	}
	
	private static void setBSetGenSysBkpPriv(Privilege egP, EditGeneralBean.MSSystemBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}
	
	private static void setBSetGenSysStateBkpPriv(Privilege egP, EditGeneralBean.MSSystemStateBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}
	
	private static void setBSetGenMySQLPriv(Privilege egP, EditGeneralBean.MySQLBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}

	private static void setBSetGenMariaDBPriv(Privilege egP, EditGeneralBean.MariaDBBean egBean)
	{
		if (egBean == null)
		{
			return;
		}

		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();

		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}
	
	private static void setBSetGenLinuxBareMetalPriv(Privilege egP, EditGeneralBean.LinuxBareMetalBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}
	
	private static void setBSetGenOraclePriv(Privilege egP, EditGeneralBean.OracleBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}
	
	private static void setBSetGenPostgreSQLPriv(Privilege egP, EditGeneralBean.PostgreSQLBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}

	private static void setBSetGenProxmoxPriv(Privilege egP, EditGeneralBean.ProxmoxVEBean egBean)
	{
		if (egBean == null)
		{
			return;
		}

		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();

		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}
	
	private static void setBSetGenTiberoPriv(Privilege egP, EditGeneralBean.TiberoBean egBean)
	{
		if (egBean == null)
		{
			return;
		}

		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();

		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}
	
	private static void setBSetGenSPPriv(Privilege egP, EditGeneralBean.ShadowProtectBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}
	
	private static void setBSetGenVMwarePriv(Privilege egP, EditGeneralBean.VMwareBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
	}
	
	/**
	 * Visibility only; the bean's read-only state is left unchanged.
	 */
	private static void setBSetGenCldFileBkpPriv(Privilege egP, EditGeneralBean.CloudFileBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		
		egBean.setEnableRead(isView);
	}
	
	/**
	 * Visibility only; the bean's read-only state is left unchanged.
	 */
	private static void setBSetGenOff365MailPriv(Privilege egP, EditGeneralBean.Office365Bean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		
		egBean.setEnableRead(isView);
	}
	
	/**
	 * Visibility only; the bean's read-only state is left unchanged.
	 */
	private static void setBSetGenGwsPriv(Privilege egP, EditGeneralBean.GWSBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		
		egBean.setEnableRead(isView);
	}
	
	/**
	 * bSetBeanView gates visibility on top of the privilege, and the bean is shown only when both
	 * allow it.
	 */
	private static void setBSetGenWinUserAuthPriv(Privilege egP, EditGeneralBean.WinUserAuthBean egBean, boolean bSetBeanView, boolean bSetUsePolicy)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setView(bSetBeanView && isView);
		// Read-only is left untouched while a policy is in use, so only visibility is adjusted in
		// that mode.
		if (!bSetUsePolicy)
		{
			egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
		}
		
	}
	
	/**
	 * Applies source-settings privileges to the source tab. It mirrors the general tab, so with a
	 * policy in use only the backup source shortcut is restricted.
	 */
	private static void setBSetSrcPriv(Policy policy, EditSourceBean esBean, boolean bSetBeanView, boolean bSetUsePolicy)
	{
		if (policy == null || esBean == null)
		{
			return;
		}
		
		// Backup Sources
		{
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
			EditSourceBean.SourceShortcutBean bean = esBean.getSourceShortcut();
			
			setBSetBkpSrcPriv(p, bean, bSetBeanView, bSetUsePolicy);
		}
		
		if (bSetUsePolicy)
		{
			// With a policy in use, only the backup source restriction applies.
			return;
		}
		
		// Filter
		{
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.SourceSettingsFilter.getID());
			EditSourceBean.FilterBean bean = esBean.getFilter();
			
			setBSetFilterPriv(p, bean);
		}
		
		// Advanced
		{
			Privilege p = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
			EditSourceBean.AdvancedBean bean = esBean.getAdvanced();
			
			setBSetSrcAdvPriv(p, bean);
		}
	}
	
	/**
	 * Visibility can only be set on the BackupSourceBean subtype, but read-only applies to every
	 * SourceShortcutBean.
	 */
	private static void setBSetBkpSrcPriv(Privilege egP, EditSourceBean.SourceShortcutBean egBean, boolean bSetBeanView, boolean bSetUsePolicy)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		// Other SourceShortcutBean types have no view flag, so their visibility is not changed
		// here.
		if (egBean instanceof EditSourceBean.BackupSourceBean)
		{
			((EditSourceBean.BackupSourceBean)egBean).setView(bSetBeanView && isView);
		}
		// Read-only is not touched while a policy is in use, matching the Windows user
		// authentication handling.
		if (!bSetUsePolicy)
		{
			egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
		}
	}
	
	/**
	 * Read-only spreads down to every filter and every pattern within it. The view flag is set on
	 * the filter container only.
	 */
	private static void setBSetFilterPriv(Privilege egP, EditSourceBean.FilterBean egFilterBean)
	{
		if (egFilterBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egFilterBean.setEnableRead(isView);
		egFilterBean.setReadOnly(egFilterBean.isReadOnly() || !isEdit);
		
		List<EditFilterBean> egFilterBeans = egFilterBean.getEditFilterBeanList();
		// Each child is OR-merged on its own, so a filter or pattern that is already read-only
		// stays read-only when write is allowed.
		for (EditFilterBean efBean : egFilterBeans)
		{
			efBean.setReadOnly(efBean.isReadOnly() || !isEdit);
			
			List<EditPatternBean> egPatternBeans = efBean.getEditPatternBeanList();
			for (EditPatternBean epBean : egPatternBeans)
			{
				epBean.setReadOnly(epBean.isReadOnly() || !isEdit);
			}
		}
		
	}
	
	/**
	 * Read-only from the privilege is also pushed onto both the selected and deselected source
	 * lists.
	 */
	private static void setBSetSrcAdvPriv(Privilege egP, EditSourceBean.AdvancedBean egBean)
	{
		if (egBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		egBean.setEnableRead(isView);
		egBean.setReadOnly(egBean.isReadOnly() || !isEdit);
		
		// Selected sources
		List<EditBackupSourceBean> selectBeans = egBean.getEditSelectSourceBeanList();
		// A null or empty list is skipped, so an advanced bean without source selections needs no
		// lists.
		if (selectBeans != null && !selectBeans.isEmpty())
		{
			for (EditBackupSourceBean esrcBean : selectBeans)
			{
				esrcBean.setReadOnly(esrcBean.isReadOnly() || !isEdit);
			}
		}
		
		// Deselected sources
		List<EditBackupSourceBean> deselectBeans = egBean.getEditDeselectSourceBeanList();
		if (deselectBeans != null && !deselectBeans.isEmpty())
		{
			for (EditBackupSourceBean esrcBean : deselectBeans)
			{
				esrcBean.setReadOnly(esrcBean.isReadOnly() || !isEdit);
			}
		}
		
	}
	
	/**
	 * Applies the schedule privilege to the schedule container and to each schedule in it.
	 */
	private static void setBSetSchPriv(Privilege egP, EditSchedulesBean schsBean)
	{
		if (schsBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		schsBean.setEnableRead(isView);
		schsBean.setReadOnly(schsBean.isReadOnly() || !isEdit);
		// The computer-name control is set directly from the edit right, not merged, so it is
		// enabled again whenever write is allowed.
		schsBean.getComputerName().setEnable(isEdit);
		
		List<EditScheduleBean> schBeans = schsBean.getEditScheduleBeanList();
		for (EditScheduleBean sBean : schBeans)
		{
			sBean.setReadOnly(sBean.isReadOnly() || !isEdit);
		}
	}
	
	/**
	 * Applies the CDP privilege to the CDP bean, its computer-name control, and its exclude
	 * filters and their patterns.
	 */
	private static void setBSetCdpPriv(Privilege egP, EditCdpBean cdpBean)
	{
		if (cdpBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		cdpBean.setEnableRead(isView);
		cdpBean.setReadOnly(cdpBean.isReadOnly() || !isEdit);
		// As with schedules, this enable state follows the edit right exactly instead of only
		// tightening.
		cdpBean.getComputerName().setEnable(isEdit);
		
		// The file part or its exclude-filter list may be absent; then only the top-level CDP
		// flags change.
		if (cdpBean.getFile() != null && cdpBean.getFile().getEditExcludeFilterBeanList() != null)
		{
			List<EditExcludeFilterBean> eEFBeans = cdpBean.getFile().getEditExcludeFilterBeanList();
			for (EditExcludeFilterBean bean : eEFBeans)
			{
				bean.setReadOnly(bean.isReadOnly() || !isEdit);
				
				List<EditPatternBean> ePatternBeans = bean.getEditPatternBeanList();
				for (EditPatternBean pbean : ePatternBeans)
				{
					pbean.setReadOnly(pbean.isReadOnly() || !isEdit);
				}
			}
		}
	}
	
	/**
	 * Applies the destination privilege to the destination container and every destination in it.
	 */
	private static void setBSetDestPriv(Privilege egP, EditDestinationsBean destsBean)
	{
		if (destsBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		destsBean.setEnableRead(isView);
		destsBean.setReadOnly(destsBean.isReadOnly() || !isEdit);
		
		List<EditDestinationBean> dBeans = destsBean.getEditDestinationBeanList();
		for (EditDestinationBean dBean : dBeans)
		{
			dBean.setReadOnly(dBean.isReadOnly() || !isEdit);
		}

		// Google Workspace document copy destinations are kept apart from the main destination
		// list and must be restricted on their own.
		for (EditDestinationBean dBean : destsBean.getGwsDocCopyDestList())
		{
			dBean.setReadOnly(dBean.isReadOnly() || !isEdit);
		}
	}
	
	/**
	 * Applies the in-file delta privilege; this bean has no child beans to restrict.
	 */
	private static void setBSetInFileDeltaPriv(Privilege egP, EditInFileDeltaBean infdBean)
	{
		if (infdBean == null)
		{
			return;
		}
		
		boolean isView = egP == null || egP.isEnableRead();
		boolean isEdit = egP == null || egP.isEnableWrite();
		
		infdBean.setEnableRead(isView);
		infdBean.setReadOnly(infdBean.isReadOnly() || !isEdit);
		
	}
	
}
