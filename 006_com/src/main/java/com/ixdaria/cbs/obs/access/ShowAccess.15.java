package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	/**
	 * Builds the retention policy edit bean for one settings entry. The EditUser call fills the
	 * policy fields first, and the applied modules are then attached from the entry's applied
	 * value settings. A null settings object, or null applied value settings, throws
	 * NullPointerException.
	 */
	public static EditRetentionPolicyBean getEditRetentionPolicyBean(HttpServletRequest request, RetentionPolicySettings o)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditRetentionPolicyBean bean = new EditRetentionPolicyBean();
		EditUser.editRetentionPolicy(false, o, request, bean);

		// The applied modules bean copies the ID, name, type and every per-module flag from the
		// applied value settings. The OS bean is left unselected with an empty OS name. Only the
		// OS list comes from the request.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
													  appliedValueSettings.getName(),
													  appliedValueSettings.getType(),
													  appliedValueSettings.isFile(),
													  appliedValueSettings.isDomino(),
													  appliedValueSettings.isNotes(),
													  appliedValueSettings.isMsExServer(),
													  appliedValueSettings.isMsExMail(),
													  appliedValueSettings.isMssql(),
													  appliedValueSettings.isMysql(),
													  appliedValueSettings.isOracle(),
													  appliedValueSettings.isShadowProtect(),
													  appliedValueSettings.isWinSysBkp(),
													  appliedValueSettings.isWinSysStateBkp(),
													  appliedValueSettings.isVmware(),
													  appliedValueSettings.isMsHyperV(),
													  new AppliedModulesBean.ModeBean(false, appliedValueSettings.getMode()),
													  new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));

		return bean;
	}

	/**
	 * Copies the command settings from the default values into the page bean. If the defaults,
	 * their command list or the request is null, the bean is left untouched. The command line tool
	 * ValuesBean is created on first use, so an existing one keeps its identity and only its
	 * enable flag changes.
	 */
	private void editCommands(DefaultValues cxpDefaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (cxpDefaultValues == null || cxpDefaultValues.getCommandSettingsList() == null || request == null)
		{
			return;
		}

		ValuesBean commandTool = bean.getCommandLineTool();

		if (commandTool == null)
		{
			commandTool = new ValuesBean();

			bean.setCommandLineTool(commandTool);
		}

		CommandSettingsList o = cxpDefaultValues.getCommandSettingsList();

		commandTool.setEnable(o.isEnable());
        
        // The bean list is rebuilt on every call and replaces any previous list instead of
        // appending to it.
        bean.setEditCommandsBeanList(getEditCommandsBeanList(request, o));
	}

	/**
	 * A null settings list gives an empty list, never null, so callers can iterate the result
	 * without checking. The order follows the settings list.
	 */
	public static ArrayList<EditCommandsBean> getEditCommandsBeanList(HttpServletRequest request, CommandSettingsList o)
	{
		ArrayList<EditCommandsBean> list = new ArrayList<EditCommandsBean>();

		if (o == null)
		{
			return list;
		}

		// The double cast goes through the raw ArrayList to retype the list the settings return.
		// Nothing is checked at runtime here, so an element of another type only fails when the
		// loop variable is assigned.
		for (CommandSettings data : (ArrayList<CommandSettings>) (ArrayList) o.getList())
		{
			list.add(getEditCommandsBean(request, data));
		}

		return list;
	}
	
	public static EditCommandsBean getEditCommandsBean(HttpServletRequest request, CommandSettings o)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditCommandsBean bean = new EditCommandsBean();
		EditUser.editCommands(false, o.getPreCommandList(), o.getPostCommandList(), bean);

		// The first ModeBean argument is true here and in the allowed IP builder, and false in
		// every other builder. The flag is the only difference in how the applied modules are
		// built across these settings types.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
													  appliedValueSettings.getName(),
													  appliedValueSettings.getType(),
													  appliedValueSettings.isFile(),
													  appliedValueSettings.isDomino(),
													  appliedValueSettings.isNotes(),
													  appliedValueSettings.isMsExServer(),
													  appliedValueSettings.isMsExMail(),
													  appliedValueSettings.isMssql(),
													  appliedValueSettings.isMysql(),
													  appliedValueSettings.isOracle(),
													  appliedValueSettings.isShadowProtect(),
													  appliedValueSettings.isWinSysBkp(),
													  appliedValueSettings.isWinSysStateBkp(),
													  appliedValueSettings.isVmware(),
													  appliedValueSettings.isMsHyperV(),
													  new AppliedModulesBean.ModeBean(true, appliedValueSettings.getMode()),
													  new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));

		return bean;
	}

	/**
	 * Takes the same guard and lazy ValuesBean setup as editCommands. The two flags are passed
	 * through unchanged to each reminder entry.
	 */
	private void editReminder(DefaultValues cxpDefaultValues, boolean enableBackupStatusReport, boolean isMsp, HttpServletRequest request, 
														EditDefaultValuesBean bean)
	{
		if (request == null || cxpDefaultValues == null || cxpDefaultValues.getReminderSettingsList() == null)
		{
			return;
		}

		ValuesBean reminder = bean.getReminder();

		if (reminder == null)
		{
			reminder = new ValuesBean();

			bean.setReminder(reminder);
		}

		ReminderSettingsList o = cxpDefaultValues.getReminderSettingsList();

		reminder.setEnable(o.isEnable());
        
        bean.setEditReminderBeanList(getEditReminderBeanList(enableBackupStatusReport, isMsp, request, o));
	}
	
	/**
	 * Returns an empty list for null input. Each added element comes from getEditReminderBean,
	 * built with the same flags and request.
	 */
	public static ArrayList<EditReminderBean> getEditReminderBeanList(boolean enableBackupStatusReport, boolean isMsp, HttpServletRequest request, ReminderSettingsList o)
	{
		ArrayList<EditReminderBean> list = new ArrayList<EditReminderBean>();

		if (o == null)
		{
			return list;
		}

		for (ReminderSettings data : (ArrayList<ReminderSettings>) (ArrayList) o.getList())
		{
			AppliedValueSettings appliedValueSettings = data.getAppliedValueSettings();
	
			EditReminderBean bean = new EditReminderBean();
			EditUser.editReminder(false, enableBackupStatusReport, isMsp, data, bean);
	
			bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
														  appliedValueSettings.getName(),
														  appliedValueSettings.getType(),
														  appliedValueSettings.isFile(),
														  appliedValueSettings.isDomino(),
														  appliedValueSettings.isNotes(),
														  appliedValueSettings.isMsExServer(),
														  appliedValueSettings.isMsExMail(),
														  appliedValueSettings.isMssql(),
														  appliedValueSettings.isMysql(),
														  appliedValueSettings.isOracle(),
														  appliedValueSettings.isShadowProtect(),
														  appliedValueSettings.isWinSysBkp(),
														  appliedValueSettings.isWinSysStateBkp(),
														  appliedValueSettings.isVmware(),
														  appliedValueSettings.isMsHyperV(),
														  new AppliedModulesBean.ModeBean(false, appliedValueSettings.getMode()),
														  new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));
		
			list.add(getEditReminderBean(enableBackupStatusReport, isMsp, request, data));
		}

		return list;
	}
	
	/**
	 * Builds the reminder edit bean for one entry. The two flags decide how EditUser fills the
	 * reminder fields.
	 */
	public static EditReminderBean getEditReminderBean(boolean enableBackupStatusReport, boolean isMsp, HttpServletRequest request, ReminderSettings o)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditReminderBean bean = new EditReminderBean();
		EditUser.editReminder(false, enableBackupStatusReport, isMsp, o, bean);

		bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
													  appliedValueSettings.getName(),
													  appliedValueSettings.getType(),
													  appliedValueSettings.isFile(),
													  appliedValueSettings.isDomino(),
													  appliedValueSettings.isNotes(),
													  appliedValueSettings.isMsExServer(),
													  appliedValueSettings.isMsExMail(),
													  appliedValueSettings.isMssql(),
													  appliedValueSettings.isMysql(),
													  appliedValueSettings.isOracle(),
													  appliedValueSettings.isShadowProtect(),
													  appliedValueSettings.isWinSysBkp(),
													  appliedValueSettings.isWinSysStateBkp(),
													  appliedValueSettings.isVmware(),
													  appliedValueSettings.isMsHyperV(),
													  new AppliedModulesBean.ModeBean(false, appliedValueSettings.getMode()),
													  new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));

		return bean;
	}
	
	/**
	 * Copies the bandwidth control defaults into the page bean. It returns early on a null
	 * request, null defaults or a null settings list, and creates the ValuesBean only when it is
	 * absent.
	 */
	private void editBandwidthControl(DefaultValues cxpDefaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (cxpDefaultValues == null || request == null || cxpDefaultValues.getBandwidthControlSettingsList() == null)
		{
			return;
		}

		ValuesBean bandwidthControl = bean.getBandwidthControl();

		if (bandwidthControl == null)
		{
			bandwidthControl = new ValuesBean();

			bean.setBandwidthControl(bandwidthControl);
		}

		BandwidthControlSettingsList o = cxpDefaultValues.getBandwidthControlSettingsList();

		bandwidthControl.setEnable(o.isEnable());
        
        bean.setEditBandwidthControlsBeanList(getEditBandwidthControlsBeanList(request, o));
	}

	/**
	 * Returns an empty list for null input and one edit bean per entry, in order.
	 */
	public static ArrayList<EditBandwidthControlsBean> getEditBandwidthControlsBeanList(HttpServletRequest request, BandwidthControlSettingsList o)
	{
		ArrayList<EditBandwidthControlsBean> list = new ArrayList<EditBandwidthControlsBean>();

		if (o == null)
		{
			return list;
		}

		for (BandwidthControlSettings data : (ArrayList<BandwidthControlSettings>) (ArrayList) o.getList())
		{
			list.add(getEditBandwidthControlsBean(request, data));
		}

		return list;
	}

	/**
	 * EditUser fills the bandwidth fields from the settings and the request before the applied
	 * modules are attached.
	 */
	public static EditBandwidthControlsBean getEditBandwidthControlsBean(HttpServletRequest request, BandwidthControlSettings o)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditBandwidthControlsBean bean = new EditBandwidthControlsBean();
		EditUser.editBandwidthControls(false, o, request, bean);

		bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
													  appliedValueSettings.getName(),
													  appliedValueSettings.getType(),
													  appliedValueSettings.isFile(),
													  appliedValueSettings.isDomino(),
													  appliedValueSettings.isNotes(),
													  appliedValueSettings.isMsExServer(),
													  appliedValueSettings.isMsExMail(),
													  appliedValueSettings.isMssql(),
													  appliedValueSettings.isMysql(),
													  appliedValueSettings.isOracle(),
													  appliedValueSettings.isShadowProtect(),
													  appliedValueSettings.isWinSysBkp(),
													  appliedValueSettings.isWinSysStateBkp(),
													  appliedValueSettings.isVmware(),
													  appliedValueSettings.isMsHyperV(),
													  new AppliedModulesBean.ModeBean(false, appliedValueSettings.getMode()),
													  new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));

		return bean;
	}
	
	/**
	 * Copies the allowed IP defaults into the page bean. It follows the same early return and lazy
	 * creation rules as the other sections.
	 */
	private void editAllowedIP(DefaultValues cxpDefaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (cxpDefaultValues == null || cxpDefaultValues.getAllowedIPSettingsList() == null || request == null)
		{
			return;
		}

		ValuesBean allowedIP = bean.getAllowedIP();

		if (allowedIP == null)
		{
			allowedIP = new ValuesBean();
			
			bean.setAllowedIP(allowedIP);
		}

		AllowedIPSettingsList o = cxpDefaultValues.getAllowedIPSettingsList();

		allowedIP.setEnable(o.isEnable());
        
        bean.setEditAllowedIPsBeanList(getEditAllowedIPsBeanList(request, o));
	}

	/**
	 * Returns an empty list for null input.
	 */
	public static ArrayList<EditAllowedIPsBean> getEditAllowedIPsBeanList(HttpServletRequest request, AllowedIPSettingsList o)
	{
		ArrayList<EditAllowedIPsBean> list = new ArrayList<EditAllowedIPsBean>();

		if (o == null)
		{
			return list;
		}

		for (AllowedIPSettings data : (ArrayList<AllowedIPSettings>) (ArrayList) o.getList())
		{
			list.add(getEditAllowedIPsBean(request, data));
		}

		return list;
	}
	
	public static EditAllowedIPsBean getEditAllowedIPsBean(HttpServletRequest request, AllowedIPSettings o)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditAllowedIPsBean bean = new EditAllowedIPsBean();
		EditUser.editAllowedIPs(false, o.getAllowedIPList(), bean);

		// ModeBean is built with true here, matching the command builder.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
													  appliedValueSettings.getName(),
													  appliedValueSettings.getType(),
													  appliedValueSettings.isFile(),
													  appliedValueSettings.isDomino(),
													  appliedValueSettings.isNotes(),
													  appliedValueSettings.isMsExServer(),
													  appliedValueSettings.isMsExMail(),
													  appliedValueSettings.isMssql(),
													  appliedValueSettings.isMysql(),
													  appliedValueSettings.isOracle(),
													  appliedValueSettings.isShadowProtect(),
													  appliedValueSettings.isWinSysBkp(),
													  appliedValueSettings.isWinSysStateBkp(),
													  appliedValueSettings.isVmware(),
													  appliedValueSettings.isMsHyperV(),
													  new AppliedModulesBean.ModeBean(true, appliedValueSettings.getMode()),
													  new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));

		return bean;
	}

	/**
	 * Fills every sub-section under Others in a fixed sequence. Each helper creates the shared
	 * OthersBean only if it is missing, so whichever one runs first creates it and the rest reuse
	 * it. A null bean stops here, before any helper can dereference it.
	 */
	private void editOthers(DefaultValues cxpDefaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (cxpDefaultValues == null || request == null || bean == null)
		{
			return;
		}
		
		editTempDir(cxpDefaultValues, request, bean);
		
		editFollowLink(cxpDefaultValues, request, bean);
		
		editVolumeShadowCopy(cxpDefaultValues, request, bean);
		
		editFilePermissions(cxpDefaultValues, request, bean);
		
		editArchivedLogDeletion(cxpDefaultValues, request, bean);
		
		editCompressions(cxpDefaultValues, request, bean);
		
		editEncryption(cxpDefaultValues, request, bean);
	}
	
	/**
	 * Unlike the sibling sections, this one does not return on a null request. The request is only
	 * passed on for the OS list.
	 */
	private void editTempDir(DefaultValues cxpDefaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (cxpDefaultValues == null || cxpDefaultValues.getTemporaryDirectorySettingsList() == null)
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean othersBean = bean.getOthers();
		
		if (othersBean == null)
		{
			othersBean = new EditDefaultValuesBean$OthersBean();
			
			bean.setOthers(othersBean);
		}
		
		ValuesBean tempDir = othersBean.getTemporaryDirectory();

		if (tempDir == null)
		{
			tempDir = new ValuesBean();

			othersBean.setTemporaryDirectory(tempDir);
		}

		TemporaryDirectorySettingsList o = cxpDefaultValues.getTemporaryDirectorySettingsList();

		tempDir.setEnable(o.isEnable());
        
        // The temporary directory list is built with the remove option shown.
        othersBean.setEditTemporaryDirectoryBeanList(getEditTempDirBeanList(request, o, true));
	}
	
	/**
	 * Each entry is wrapped in its own EditOthersBean that carries only the temp dir bean. A null
	 * settings list gives an empty list.
	 */
	public static ArrayList<EditOthersBean> getEditTempDirBeanList(HttpServletRequest request, TemporaryDirectorySettingsList o, boolean showRemoveTemp)
	{
		ArrayList<EditOthersBean> list = new ArrayList<EditOthersBean>();

		if (o == null)
		{
			return list;
		}

		for (TemporaryDirectorySettings data : (ArrayList<TemporaryDirectorySettings>) (ArrayList) o.getList())
		{
			EditOthersBean bean = new EditOthersBean();
			bean.setTempDir(getTempDirBean(request, data, showRemoveTemp));
			
			list.add(bean);
		}

		return list;
	}
	
	public static EditOthersBean.TempDirBean getTempDirBean(HttpServletRequest request, TemporaryDirectorySettings o, boolean showRemoveTemp)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditOthersBean.TempDirBean bean = new EditOthersBean.TempDirBean();
		
		bean.setPath(o.getPath());
		bean.setRemove(o.isRemoveFiles());

		// This is the only builder that sets the OS bean's first flag to true and passes the
		// stored OS of the applied value settings. Temporary directory paths are therefore tied to
		// a specific OS, while every other builder passes false and an empty string.
		bean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(),
													  appliedValueSettings.getName(),
													  appliedValueSettings.getType(),
													  appliedValueSettings.isFile(),
													  appliedValueSettings.isDomino(),
													  appliedValueSettings.isNotes(),
													  appliedValueSettings.isMsExServer(),
													  appliedValueSettings.isMsExMail(),
													  appliedValueSettings.isMssql(),
													  appliedValueSettings.isMysql(),
													  appliedValueSettings.isOracle(),
													  appliedValueSettings.isShadowProtect(),
													  appliedValueSettings.isWinSysBkp(),
													  appliedValueSettings.isWinSysStateBkp(),
													  appliedValueSettings.isVmware(),
													  appliedValueSettings.isMsHyperV(),
													  new AppliedModulesBean.ModeBean(false, appliedValueSettings.getMode()),
													  new AppliedModulesBean.OSBean(true, false, appliedValueSettings.getOS(), EditUser.getOSList(request))));
		
		// The caller decides whether the remove option is shown. editTempDir always passes true.
		bean.setShowRemoveTemp(showRemoveTemp);

		return bean;
	}
	
	/**
	 * It returns early when the request, the defaults or the follow-link list is null. Otherwise
	 * it creates the OthersBean and the follow-link ValuesBean only when they are absent.
	 */
	private void editFollowLink(DefaultValues cxpDefaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if ((cxpDefaultValues == null) || (request == null) || (cxpDefaultValues.getFollowLinkSettingsList() == null))
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean othersBean = bean.getOthers();
		
		if (othersBean == null)
		{
			othersBean = new EditDefaultValuesBean$OthersBean();
			
			bean.setOthers(othersBean);
		}
		
		ValuesBean followLink = othersBean.getFollowLink();
		
		if (followLink == null)
		{
			followLink = new ValuesBean();
			
			othersBean.setFollowLink(followLink);
		}

		FollowLinkSettingsList o = cxpDefaultValues.getFollowLinkSettingsList();

		followLink.setEnable(o.isEnable());
        
        othersBean.setEditFollowLinkBeanList(getEditFollowLinkBeanList(request, o));
	}
	
	/**
	 * Each entry is wrapped in its own EditOthersBean that carries only the follow-link bean. A
	 * null input gives an empty list.
	 */
	public static ArrayList<EditOthersBean> getEditFollowLinkBeanList(HttpServletRequest request, FollowLinkSettingsList o)
	{
		ArrayList<EditOthersBean> list = new ArrayList<EditOthersBean>();

		if (o == null)
		{
			return list;
		}

		for (FollowLinkSettings data : (ArrayList<FollowLinkSettings>) (ArrayList) o.getList())
		{
			EditOthersBean bean = new EditOthersBean();
			bean.setFollowLinkBean(getFollowLinkBean(request, data));
			
			list.add(bean);
		}

		return list;
	}
	
	public static EditOthersBean.FollowLinkBean getFollowLinkBean(HttpServletRequest request, FollowLinkSettings o)
	{
		AppliedValueSettings appliedValueSettings = o.getAppliedValueSettings();

		EditOthersBean.FollowLinkBean bean = new EditOthersBean.FollowLinkBean();
		
		bean.setEnable(o.isEnable());

		// Follow-link settings map to a single applied module rather than a set of module flags.
		// The first entry of the applied module ID list is taken as that module, so the list must
		// hold at least one ID; an empty list throws IndexOutOfBoundsException here. The Windows
		// type list is built for "OBM" and the OS bean is left unselected with an empty OS name.
		bean.setAppliedModule(new AppliedModuleBean(appliedValueSettings.getID(),
													appliedValueSettings.getName(),
													appliedValueSettings.getType(),
													(String) appliedValueSettings.getAppliedModuleIDList().get(0),
													EditUser.getWindowsTypeList(request, "OBM"),
													false,
													new AppliedModuleBean.MSExServerBean(),
													new AppliedModuleBean.VersionBean(),
													new AppliedModuleBean.VersionBean(),
													new AppliedModuleBean.VMwareBean(),
													new AppliedModuleBean.ModeBean(false, appliedValueSettings.getMode()),
													new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))));
		
		// The read-only flag is copied from the settings as it stands, after the applied module is
		// attached.
		bean.setReadOnly(o.isReadOnly());

		return bean;
	}
}
