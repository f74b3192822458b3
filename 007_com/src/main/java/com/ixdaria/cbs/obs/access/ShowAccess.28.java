package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.AppliedModuleConverter;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean.MSExServerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean.MssqlBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean.VMwareBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean.VersionBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean.ModuleBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	/**
	 * Builds the edit bean for one bandwidth-control entry. The settings must carry non-null
	 * applied-value settings, because every module flag is read from them without a check.
	 */
	public static EditBandwidthControlsBean getEditBandwidthControlsBean(HttpServletRequest request, BandwidthControlSettings bcs)
	{
		AppliedValueSettings avs = bcs.getAppliedValueSettings();
		
		EditBandwidthControlsBean eBean = new EditBandwidthControlsBean();
		// The first argument is false here, the same as in the allowed-IP path below, so both fill
		// their beans the same way.
		EditUser.editBandwidthControls(false, bcs, request, eBean);
		
		// Each module flag is copied from the applied-value settings and paired with true. The OS
		// bean is built with an empty selected OS, so this entry shows no OS choice. Only the
		// temporary-directory bean passes the stored OS.
		AppliedModulesBean aBean = new AppliedModulesBean(avs.getID(), avs.getName(), avs.getType(), new ModuleBean(avs.isFile(), true), new ModuleBean(avs.isDomino(), true), new ModuleBean(avs.isNotes(), true), new ModuleBean(avs.isMsExServer(), true), new ModuleBean(avs.isMsExMail(), true), new ModuleBean(avs.isMssql(), true), new ModuleBean(avs.isMysql(), true), new ModuleBean(avs.isOracle(), true), new ModuleBean(avs.isShadowProtect(), true), new ModuleBean(avs.isWinSysBkp(), true), new ModuleBean(avs.isWinSysStateBkp(), true), new ModuleBean(avs.isVmware(), true), new ModuleBean(avs.isMsHyperV(), true), new ModuleBean(avs.isCloudFile(), true), new ModuleBean(avs.isOffice365(), true), new AppliedModulesBean.ModeBean(false, avs.getMode()), new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request)));
		eBean.setAppliedModules(aBean);
		
		return eBean;
	}
	
	/**
	 * Copies the allowed-IP defaults into the page bean. It returns without changes when the
	 * defaults, their list or the request is missing.
	 */
	private void editAllowedIP(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || defaultValues.getAllowedIPSettingsList() == null || request == null)
		{
			return;
		}
		
		// The values bean is created on first use, so an existing one keeps its other fields and
		// only its enable flag is overwritten.
		ValuesBean valBean = bean.getAllowedIP();
		if (valBean == null)
		{
			valBean = new ValuesBean();
			bean.setAllowedIP(valBean);
		}
		
		AllowedIPSettingsList list = defaultValues.getAllowedIPSettingsList();
		// The enable flag on the values bean is the list-level switch. Each entry's own settings
		// are carried by the beans in the list below.
		valBean.setEnable(list.isEnable());
		bean.setEditAllowedIPsBeanList(getEditAllowedIPsBeanList(request, list));
	}
	
	/**
	 * Always returns a list, never null. A null settings list gives an empty list, and each entry
	 * becomes one bean in the same order.
	 */
	public static ArrayList<EditAllowedIPsBean> getEditAllowedIPsBeanList(HttpServletRequest request, AllowedIPSettingsList list)
	{
		ArrayList<EditAllowedIPsBean> editBeanList = new ArrayList<EditAllowedIPsBean>();
		
		if(list == null)
		{
			return editBeanList;
		}
		
		for(AllowedIPSettings ais : list.getList())
		{
			EditAllowedIPsBean eBean = getEditAllowedIPsBean(request, ais);
			editBeanList.add(eBean);
		}
		return editBeanList;
	}
	
	/**
	 * Builds the edit bean for one allowed-IP entry. Its applied-module bean is built exactly like
	 * the bandwidth-control one.
	 */
	public static EditAllowedIPsBean getEditAllowedIPsBean(HttpServletRequest request, AllowedIPSettings ais)
	{
		AppliedValueSettings avs = ais.getAppliedValueSettings();
		
		EditAllowedIPsBean eBean = new EditAllowedIPsBean();
		EditUser.editAllowedIPs(false, ais.getAllowedIPList(), eBean);
		
		AppliedModulesBean aBean = new AppliedModulesBean(avs.getID(), avs.getName(), avs.getType(), new ModuleBean(avs.isFile(), true), new ModuleBean(avs.isDomino(), true), new ModuleBean(avs.isNotes(), true), new ModuleBean(avs.isMsExServer(), true), new ModuleBean(avs.isMsExMail(), true), new ModuleBean(avs.isMssql(), true), new ModuleBean(avs.isMysql(), true), new ModuleBean(avs.isOracle(), true), new ModuleBean(avs.isShadowProtect(), true), new ModuleBean(avs.isWinSysBkp(), true), new ModuleBean(avs.isWinSysStateBkp(), true), new ModuleBean(avs.isVmware(), true), new ModuleBean(avs.isMsHyperV(), true), new ModuleBean(avs.isCloudFile(), true), new ModuleBean(avs.isOffice365(), true), new AppliedModulesBean.ModeBean(false, avs.getMode()), new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request)));
		eBean.setAppliedModules(aBean);
		
		return eBean;
	}
	
	/**
	 * Fills every section under "others". Each step creates the shared OthersBean if it is
	 * missing, so the steps can run in any order. Each step also skips itself when its own
	 * settings list is null, leaving the other sections in place.
	 */
	private void editOthers(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || request == null || bean == null)
		{
			return;
		}
		
		editTempDir(defaultValues, request, bean);
		editFollowLink(defaultValues, request, bean);
		editVolumeShadowCopy(defaultValues, request, bean);
		editFilePermissions(defaultValues, request, bean);
		editArchivedLogDeletion(defaultValues, request, bean);
		editOpenDirect(defaultValues, request, bean);
		editGranularRestore(defaultValues, request, bean);
		editCompressions(defaultValues, request, bean);
		editEncryption(defaultValues, request, bean);
	}
	
	/**
	 * Unlike the sibling steps, this one does not test the request itself. It passes the request
	 * on to the helpers.
	 */
	private void editTempDir(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || defaultValues.getTemporaryDirectorySettingsList() == null)
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean oBean = bean.getOthers();
		if (oBean == null)
		{
			oBean = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(oBean);
		}
		
		ValuesBean valBean = oBean.getTemporaryDirectory();
		if (valBean == null)
		{
			valBean = new ValuesBean();
			oBean.setTemporaryDirectory(valBean);
		}
		
		TemporaryDirectorySettingsList tempDirList = defaultValues.getTemporaryDirectorySettingsList();
		
		valBean.setEnable(tempDirList.isEnable());
		// true marks this as the default-values page, so each entry's bean shows the
		// remove-temporary-files option.
		oBean.setEditTemporaryDirectoryBeanList(getEditTempDirBeanList(request, tempDirList, true));
	}
	
	/**
	 * Always returns a list, never null, with one EditOthersBean per entry in list order. Only the
	 * temp-dir part of each wrapper is set.
	 */
	public static ArrayList<EditOthersBean> getEditTempDirBeanList(HttpServletRequest request, TemporaryDirectorySettingsList tempDirList, boolean isEditDefaultValue)
	{
		ArrayList<EditOthersBean> editTempDirBeanList = new ArrayList<EditOthersBean>();
		
		if(tempDirList == null)
		{
			return editTempDirBeanList;
		}
		
		for(TemporaryDirectorySettings tds : tempDirList.getList())
		{
			EditOthersBean eBean = new EditOthersBean();
			eBean.setTempDir(getTempDirBean(request, tds, isEditDefaultValue));
			editTempDirBeanList.add(eBean);
		}
		return editTempDirBeanList;
	}
	
	/**
	 * isEditDefaultValue only controls whether the remove option is shown. The path and the remove
	 * flag are copied whatever its value.
	 */
	public static EditOthersBean.TempDirBean getTempDirBean(HttpServletRequest request, TemporaryDirectorySettings tds, boolean isEditDefaultValue)
	{
		AppliedValueSettings avs = tds.getAppliedValueSettings();
		
		EditOthersBean.TempDirBean tBean = new EditOthersBean.TempDirBean();
		tBean.setPath(tds.getPath());
		tBean.setRemove(tds.isRemoveFiles());
		
		// This is the only builder that passes true and the stored OS from the applied-value
		// settings into the OS bean. Temporary directories are therefore edited per OS, while the
		// other sections use an empty OS.
		AppliedModulesBean aBean = new AppliedModulesBean(avs.getID(), avs.getName(), avs.getType(), new ModuleBean(avs.isFile(), true), new ModuleBean(avs.isDomino(), true), new ModuleBean(avs.isNotes(), true), new ModuleBean(avs.isMsExServer(), true), new ModuleBean(avs.isMsExMail(), true), new ModuleBean(avs.isMssql(), true), new ModuleBean(avs.isMysql(), true), new ModuleBean(avs.isOracle(), true), new ModuleBean(avs.isShadowProtect(), true), new ModuleBean(avs.isWinSysBkp(), true), new ModuleBean(avs.isWinSysStateBkp(), true), new ModuleBean(avs.isVmware(), true), new ModuleBean(avs.isMsHyperV(), true), new ModuleBean(avs.isCloudFile(), true), new ModuleBean(avs.isOffice365(), true), new AppliedModulesBean.ModeBean(false, avs.getMode()), new AppliedModulesBean.OSBean(true, false, avs.getOS(), EditUser.getOSList(request)));
		tBean.setAppliedModules(aBean);
		tBean.setShowRemoveTemp(isEditDefaultValue);
		return tBean;
	}
	
	/**
	 * Copies the follow-link defaults. It follows the same create-if-missing pattern as the other
	 * sections, and the list-level enable flag goes on the values bean.
	 */
	private void editFollowLink(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || request == null || defaultValues.getFollowLinkSettingsList() == null)
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean oBean = bean.getOthers();
		if (oBean == null)
		{
			oBean = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(oBean);
		}
		
		ValuesBean valBean = oBean.getFollowLink();
		if (valBean == null)
		{
			valBean = new ValuesBean();
			oBean.setFollowLink(valBean);
		}
		
		FollowLinkSettingsList list = defaultValues.getFollowLinkSettingsList();
		valBean.setEnable(list.isEnable());
		oBean.setEditFollowLinkBeanList(getEditFollowLinkBeanList(request, list));
	}
	
	/**
	 * Always returns a list, never null. A null list gives an empty list, and each wrapper carries
	 * only its follow-link bean.
	 */
	public static ArrayList<EditOthersBean> getEditFollowLinkBeanList(HttpServletRequest request, FollowLinkSettingsList list)
	{
		ArrayList<EditOthersBean> editFollowLinkBeanList = new ArrayList<EditOthersBean>();
		
		if(list == null)
		{
			return editFollowLinkBeanList;
		}
		
		for(FollowLinkSettings fls : list.getList())
		{
			EditOthersBean eBean = new EditOthersBean();
			eBean.setFollowLinkBean(getFollowLinkBean(request, fls));
			editFollowLinkBeanList.add(eBean);
		}
		return editFollowLinkBeanList;
	}
	
	/**
	 * This section uses the single AppliedModuleBean form, not AppliedModulesBean. Its modules
	 * come from the converted applied-module settings list, and its Windows types come from the
	 * request. The version, Exchange, VMware and SQL beans are fresh empty instances.
	 */
	public static EditOthersBean.FollowLinkBean getFollowLinkBean(HttpServletRequest request, FollowLinkSettings fls)
	{
		AppliedValueSettings avs = fls.getAppliedValueSettings();
		
		EditOthersBean.FollowLinkBean fBean = new EditOthersBean.FollowLinkBean();
		fBean.setEnable(fls.isEnable());
		
		// The page name passed last tells the shared bean which page it belongs to. It must match
		// the section being built.
		AppliedModuleBean abean = new AppliedModuleBean(avs.getID(), avs.getName(), avs.getType(), AppliedModuleConverter.toAppliedModuleList(avs.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new MSExServerBean(), new VersionBean(), new VersionBean(), new VMwareBean(), new AppliedModuleBean.ModeBean(false, avs.getMode()), new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean.Page.FOLLOW_LINK.getName(), new MssqlBean());
		fBean.setAppliedModule(abean);
		
		// The read-only flag comes from the stored entry, so a read-only setting stays locked on
		// the page.
		fBean.setReadOnly(fls.isReadOnly());
		
		return fBean;
	}
	
	/**
	 * Copies the volume-shadow-copy defaults the same way as follow-link, into their own values
	 * bean and bean list.
	 */
	private void editVolumeShadowCopy(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || request == null || defaultValues.getVolumeShadowCopySettingsList() == null)
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean oBean = bean.getOthers();
		if (oBean == null)
		{
			oBean = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(oBean);
		}
		
		ValuesBean valBean = oBean.getVolumeShadowCopy();
		if (valBean == null)
		{
			valBean = new ValuesBean();
			oBean.setVolumeShadowCopy(valBean);
		}
		
		VolumeShadowCopySettingsList list = defaultValues.getVolumeShadowCopySettingsList();
		valBean.setEnable(list.isEnable());
		oBean.setEditVolumeShadowCopyBeanList(getEditVolumeShadowCopyBeanList(request, list));
	}
	
	/**
	 * Always returns a list, never null. A null list gives an empty list, and each wrapper carries
	 * only its volume-shadow-copy bean.
	 */
	public static ArrayList<EditOthersBean> getEditVolumeShadowCopyBeanList(HttpServletRequest request, VolumeShadowCopySettingsList list)
	{
		ArrayList<EditOthersBean> editVolumeShadowCopyBeanList = new ArrayList<EditOthersBean>();
		
		if(list == null)
		{
			return editVolumeShadowCopyBeanList;
		}
		
		for(VolumeShadowCopySettings fls : list.getList())
		{
			EditOthersBean eBean = new EditOthersBean();
			eBean.setVolumeShadowCopy(getVolumeShadowCopyBean(request, fls));
			editVolumeShadowCopyBeanList.add(eBean);
		}
		return editVolumeShadowCopyBeanList;
	}
	
	/**
	 * Builds the bean from the entry's enable and read-only flags plus an applied-module bean
	 * marked with the volume-shadow-copy page name.
	 */
	public static EditOthersBean.VolumeShadowCopyBean getVolumeShadowCopyBean(HttpServletRequest request, VolumeShadowCopySettings vcs)
	{
		AppliedValueSettings avs = vcs.getAppliedValueSettings();
		
		EditOthersBean.VolumeShadowCopyBean vsBean = new EditOthersBean.VolumeShadowCopyBean();
		vsBean.setEnable(vcs.isEnable());
		
		AppliedModuleBean abean = new AppliedModuleBean(avs.getID(), avs.getName(), avs.getType(), AppliedModuleConverter.toAppliedModuleList(avs.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new MSExServerBean(), new VersionBean(), new VersionBean(), new VMwareBean(), new AppliedModuleBean.ModeBean(false, avs.getMode()), new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean.Page.VOLUMN_SHADOW_COPY.getName(), new MssqlBean());
		vsBean.setAppliedModule(abean);
		
		vsBean.setReadOnly(vcs.isReadOnly());
		
		return vsBean;
	}
	
	/**
	 * Copies the file-permissions defaults with the same null guards and lazy creation as the
	 * other sections.
	 */
	private void editFilePermissions(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || request == null || defaultValues.getFilePermissionsSettingsList() == null)
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean oBean = bean.getOthers();
		if (oBean == null)
		{
			oBean = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(oBean);
		}
		
		ValuesBean valBean = oBean.getFilePermissions();
		if (valBean == null)
		{
			valBean = new ValuesBean();
			oBean.setFilePermissions(valBean);
		}
		
		FilePermissionsSettingsList list = defaultValues.getFilePermissionsSettingsList();
		valBean.setEnable(list.isEnable());
		oBean.setEditFilePermissionsBeanList(getEditFilePermissionsBeanList(request, list));
	}
	
	/**
	 * Always returns a list, never null. A null list gives an empty list, and each wrapper carries
	 * only its file-permissions bean.
	 */
	public static ArrayList<EditOthersBean> getEditFilePermissionsBeanList(HttpServletRequest request, FilePermissionsSettingsList list)
	{
		ArrayList<EditOthersBean> editFilePermissionsBeanList = new ArrayList<EditOthersBean>();
		
		if(list == null)
		{
			return editFilePermissionsBeanList;
		}
		
		for(FilePermissionsSettings vcs : list.getList())
		{
			EditOthersBean eBean = new EditOthersBean();
			eBean.setFilePermissions(getFilePermissionsBean(request, vcs));
			editFilePermissionsBeanList.add(eBean);
		}
		return editFilePermissionsBeanList;
	}
	
	/**
	 * The enable and read-only flags are copied as stored. The applied-module bean is built like
	 * the other single-module sections, with the page name given here.
	 */
	public static EditOthersBean.FilePermissionsBean getFilePermissionsBean(HttpServletRequest request, FilePermissionsSettings fls)
	{
		AppliedValueSettings avs = fls.getAppliedValueSettings();
		
		EditOthersBean.FilePermissionsBean fBean = new EditOthersBean.FilePermissionsBean();
		fBean.setEnable(fls.isEnable());
		
		AppliedModuleBean abean = new AppliedModuleBean(avs.getID(), avs.getName(), avs.getType(), AppliedModuleConverter.toAppliedModuleList(avs.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new MSExServerBean(), new VersionBean(), new VersionBean(), new VMwareBean(), new AppliedModuleBean.ModeBean(false, avs.getMode()), new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean.Page.LOTUS_DOMINO.getName(), new MssqlBean());
		fBean.setAppliedModule(abean);
		
		fBean.setReadOnly(fls.isReadOnly());
		
		return fBean;
	}
	
	/**
	 * Copies the archived-log-deletion defaults. A null list leaves any existing archived-log
	 * values untouched.
	 */
	private void editArchivedLogDeletion(DefaultValues defaultValues, HttpServletRequest request, EditDefaultValuesBean bean)
	{
		if (defaultValues == null || request == null || defaultValues.getArchivedLogDeletionSettingsList() == null)
		{
			return;
		}
		
		EditDefaultValuesBean$OthersBean oBean = bean.getOthers();
		if (oBean == null)
		{
			oBean = new EditDefaultValuesBean$OthersBean();
			bean.setOthers(oBean);
		}
		
		ValuesBean valBean = oBean.getArchivedLogDeletion();
		if (valBean == null)
		{
			valBean = new ValuesBean();
			oBean.setArchivedLogDeletion(valBean);
		}
		
		ArchivedLogDeletionSettingsList list = defaultValues.getArchivedLogDeletionSettingsList();
		valBean.setEnable(list.isEnable());
		oBean.setEditArchivedLogDeletionBeanList(getEditArchivedLogDeletionBeanList(request, list));
	}
	
}
