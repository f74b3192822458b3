package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{	
	/**
	 * Builds the VMware view bean from one settings object. pVMwareSettings must be non-null: its
	 * applied value settings are read before any per-product helper, each of which checks for null
	 * on its own.
	 */
	public static EditGeneralBean.VMwareBean getVMwareBean(HttpServletRequest request, String mode, boolean enableOption, com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		AppliedValueSettings appliedValueSettings = pVMwareSettings.getAppliedValueSettings();
		String version = appliedValueSettings.getVersion();

		EditGeneralBean.VMwareBean vmwareBean = new EditGeneralBean.VMwareBean();
		// Exactly one per-product bean is filled, chosen by matching the version string exactly.
		// An unrecognized or null version leaves every per-product bean unset, but the version,
		// display version and list below are still set.
		if ("APPVERSION_ESX_V2".equals(version)) {
			vmwareBean.setEsx(getEsxBean(pVMwareSettings));
		}
		else if ("APPVERSION_ESXI_V2".equals(version)) {
			vmwareBean.setEsxi(getEsxiBean(pVMwareSettings));
		}
		else if ("APPVERSION_VMSERVER1".equals(version)) {
			vmwareBean.setServer1(getServer1Bean(pVMwareSettings));
		}
		else if ("APPVERSION_VMSERVER2".equals(version)) {
			vmwareBean.setServer2(getServer2Bean(pVMwareSettings));
		}
		else if ("APPVERSION_WORKSTATION".equals(version)) {
			vmwareBean.setWorkstation(getWorkstationBean(pVMwareSettings));
		}
		else if ("APPVERSION_WORKSTATION8".equals(version)) {
			vmwareBean.setWorkstation8(getWorkstation8Bean(pVMwareSettings));
		}
		else if ("APPVERSION_PLAYER".equals(version)) {
			vmwareBean.setPlayer(getPlayerBean(pVMwareSettings));
		}
		else if ("APPVERSION_FUSION".equals(version)) {
			vmwareBean.setFusion(getFusionBean(pVMwareSettings));
		}
		else if ("APPVERSION_FUSION5".equals(version)) {
			vmwareBean.setFusion5(getFusion5Bean(pVMwareSettings));
		}
		else if ("APPVERSION_VCENTER_V2".equals(version)) {
			vmwareBean.setVcenter(getVCenterBean(pVMwareSettings));
		}
		
		// The raw version is stored whether or not it matched a branch above, so the page can
		// still show it next to the full version list.
		vmwareBean.setVersion(version);
		vmwareBean.setDisplayVersion(Util.getVMwareDisplayVersion(version));
		vmwareBean.setVersionList(EditUser.getVMwareVersionList());
		
		vmwareBean.setEnableOption(enableOption);
		vmwareBean.setMode(mode);
		// Only the first ID in the applied module list is passed on, so that list must hold at
		// least one entry or get(0) throws. The other nested beans are built empty, with their
		// flags fixed to false.
		vmwareBean.setAppliedModule(new AppliedModuleBean(appliedValueSettings.getID(), appliedValueSettings.getName(), 
				appliedValueSettings.getType(), (String) appliedValueSettings.getAppliedModuleIDList().get(0),
				EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean.MSExServerBean(), new AppliedModuleBean.VersionBean(), 
				new AppliedModuleBean.VersionBean(), new AppliedModuleBean.VMwareBean(), 
				new AppliedModuleBean.ModeBean(false, appliedValueSettings.getMode()), 
				new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))));
		vmwareBean.setAutoEnableCBT(pVMwareSettings.isAutoEnableCBT());
		
		return vmwareBean;
	}
	
	/**
	 * The per-product helpers below all return an empty bean when given null, never null itself.
	 * Each copies only the fields that its product form shows. ESX and ESXi also take the SSH
	 * port. Server1, Server2, Workstation8 and vCenter take the port but not the SSH port. Fusion
	 * and Fusion5 take no port. Workstation and Player take only the host.
	 */
	public static EditGeneralBean.VMwareBean.ESXBean getEsxBean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.ESXBean esxBean = new EditGeneralBean.VMwareBean.ESXBean();
		if (pVMwareSettings == null) {
			return esxBean;
		}
		esxBean.setUsername(pVMwareSettings.getUsername());
		esxBean.setPassword(pVMwareSettings.getPassword());
		esxBean.setHost(pVMwareSettings.getHost());
		esxBean.setPort(pVMwareSettings.getPort());
		esxBean.setSshPort(pVMwareSettings.getSSHPort());
		return esxBean;
	}
	
	public static EditGeneralBean.VMwareBean.ESXiBean getEsxiBean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.ESXiBean esxiBean = new EditGeneralBean.VMwareBean.ESXiBean();
		if (pVMwareSettings == null) {
			return esxiBean;
		}
		esxiBean.setUsername(pVMwareSettings.getUsername());
		esxiBean.setPassword(pVMwareSettings.getPassword());
		esxiBean.setHost(pVMwareSettings.getHost());
		esxiBean.setPort(pVMwareSettings.getPort());
		esxiBean.setSshPort(pVMwareSettings.getSSHPort());
		return esxiBean;
	}
	
	public static EditGeneralBean.VMwareBean.Server1Bean getServer1Bean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.Server1Bean server1Bean = new EditGeneralBean.VMwareBean.Server1Bean();
		if (pVMwareSettings == null) {
			return server1Bean;
		}
		server1Bean.setUsername(pVMwareSettings.getUsername());
		server1Bean.setPassword(pVMwareSettings.getPassword());
		server1Bean.setHost(pVMwareSettings.getHost());
		server1Bean.setPort(pVMwareSettings.getPort());
		return server1Bean;
	}
	
	public static EditGeneralBean.VMwareBean.Server2Bean getServer2Bean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.Server2Bean server2Bean = new EditGeneralBean.VMwareBean.Server2Bean();
		if (pVMwareSettings == null) {
			return server2Bean;
		}
		server2Bean.setUsername(pVMwareSettings.getUsername());
		server2Bean.setPassword(pVMwareSettings.getPassword());
		server2Bean.setHost(pVMwareSettings.getHost());
		server2Bean.setPort(pVMwareSettings.getPort());
		return server2Bean;
	}
	
	public static EditGeneralBean.VMwareBean.WorkstationBean getWorkstationBean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.WorkstationBean workstationBean = new EditGeneralBean.VMwareBean.WorkstationBean();
		if (pVMwareSettings == null) {
			return workstationBean;
		}
		workstationBean.setHost(pVMwareSettings.getHost());
		return workstationBean;
	}
	
	public static EditGeneralBean.VMwareBean.Workstation8Bean getWorkstation8Bean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.Workstation8Bean workstation8Bean = new EditGeneralBean.VMwareBean.Workstation8Bean();
		if (pVMwareSettings == null) {
			return workstation8Bean;
		}
		workstation8Bean.setUsername(pVMwareSettings.getUsername());
		workstation8Bean.setPassword(pVMwareSettings.getPassword());
		workstation8Bean.setHost(pVMwareSettings.getHost());
		workstation8Bean.setPort(pVMwareSettings.getPort());
		return workstation8Bean;
	}
	
	public static EditGeneralBean.VMwareBean.PlayerBean getPlayerBean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.PlayerBean playerBean = new EditGeneralBean.VMwareBean.PlayerBean();
		if (pVMwareSettings == null) {
			return playerBean;
		}
		playerBean.setHost(pVMwareSettings.getHost());
		return playerBean;
	}
	
	public static EditGeneralBean.VMwareBean.FusionBean getFusionBean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.FusionBean fusionBean = new EditGeneralBean.VMwareBean.FusionBean();
		if (pVMwareSettings == null) {
			return fusionBean;
		}
		fusionBean.setUsername(pVMwareSettings.getUsername());
		fusionBean.setPassword(pVMwareSettings.getPassword());
		fusionBean.setHost(pVMwareSettings.getHost());
		return fusionBean;
	}
	
	public static EditGeneralBean.VMwareBean.Fusion5Bean getFusion5Bean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.Fusion5Bean fusion5Bean = new EditGeneralBean.VMwareBean.Fusion5Bean();
		if (pVMwareSettings == null) {
			return fusion5Bean;
		}
		fusion5Bean.setUsername(pVMwareSettings.getUsername());
		fusion5Bean.setPassword(pVMwareSettings.getPassword());
		fusion5Bean.setHost(pVMwareSettings.getHost());
		return fusion5Bean;
	}
	
	public static EditGeneralBean.VMwareBean.VCenterBean getVCenterBean(com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings pVMwareSettings) {
		EditGeneralBean.VMwareBean.VCenterBean vcenterBean = new EditGeneralBean.VMwareBean.VCenterBean();
		if (pVMwareSettings == null) {
			return vcenterBean;
		}
		vcenterBean.setUsername(pVMwareSettings.getUsername());
		vcenterBean.setPassword(pVMwareSettings.getPassword());
		vcenterBean.setHost(pVMwareSettings.getHost());
		vcenterBean.setPort(pVMwareSettings.getPort());
		return vcenterBean;
	}
	
	/**
	 * Copies the ShadowProtect defaults into the general section, creating the general bean and
	 * its ShadowProtect holder only when they are missing. Anything already there is kept, except
	 * the enable flag and the edit list, which are overwritten.
	 */
	private void editShadowProtect(DefaultValues pDefaultValues, HttpServletRequest request, EditDefaultValuesBean pEditDefaultValuesBean) {
		// With no defaults or no ShadowProtect list, nothing is created, so the general bean may
		// stay null.
		if (pDefaultValues == null || pDefaultValues.getShadowProtectSettingsList() == null) {
			return;
		}
		
		EditDefaultValuesBean.GeneralBean esGeneralBean = pEditDefaultValuesBean.getGeneral();
		if (esGeneralBean == null) {
			esGeneralBean = new EditDefaultValuesBean.GeneralBean();
			pEditDefaultValuesBean.setGeneral(esGeneralBean);
		}
		
		ValuesBean esShadowProtectBean = esGeneralBean.getShadowProtect();
		if (esShadowProtectBean == null) {
			esShadowProtectBean = new ValuesBean();
			esGeneralBean.setShadowProtect(esShadowProtectBean);
		}
		
		ShadowProtectSettingsList ShadowProtectSettingsList = pDefaultValues.getShadowProtectSettingsList();
		esShadowProtectBean.setEnable(ShadowProtectSettingsList.isEnable());
		
		esGeneralBean.setEditShadowProtectList(getEditShadowProtectBeanList(request, ShadowProtectSettingsList));
	}
	
	/**
	 * Gives one EditGeneralBean per settings entry, in list order, each in "edit" mode. A null
	 * request or null list gives an empty list rather than null.
	 */
	public static ArrayList<EditGeneralBean> getEditShadowProtectBeanList(HttpServletRequest request, ShadowProtectSettingsList pShadowProtectSettingsList) {
		ArrayList<EditGeneralBean> editShadowProtectBeanList = new ArrayList<EditGeneralBean>();
		// A null request makes this return early even when settings exist, because every element
		// bean needs the request for its localized lists.
		if (request == null || pShadowProtectSettingsList == null) {
			return editShadowProtectBeanList;
		}
		
		// The raw list is cast through an unchecked ArrayList to a typed one. Each element must
		// really be a ShadowProtectSettings, or iteration fails with a ClassCastException at the
		// assignment below.
		ArrayList<com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings> cxpShadowProtectList = (ArrayList<com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings>) (ArrayList) pShadowProtectSettingsList.getList();
		Iterator<com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings> iter = cxpShadowProtectList.iterator();
		EditGeneralBean editGeneralBean = null;
		com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings pShadowProtectSettings = null;
		while (iter.hasNext()) {
			pShadowProtectSettings = iter.next();
			
			editGeneralBean = new EditGeneralBean();
			editGeneralBean.setShadowProtect(getShadowProtectBean(request, "edit", pShadowProtectSettings));
			editShadowProtectBeanList.add(editGeneralBean);
		}
		return editShadowProtectBeanList;
	}
	
	public static EditGeneralBean.ShadowProtectBean getShadowProtectBean(HttpServletRequest request, String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings pShadowProtectSettings) {
		AppliedValueSettings appliedValueSettings = pShadowProtectSettings.getAppliedValueSettings();

		EditGeneralBean.ShadowProtectBean shadowProtectBean = new EditGeneralBean.ShadowProtectBean();
		shadowProtectBean.setPath(pShadowProtectSettings.getInstallLocation());
		// An algorithm value of 0 means encryption is off. The raw value is still stored and
		// displayed, so 0 also passes through to the algorithm fields.
		shadowProtectBean.setEncryptionEnabled(pShadowProtectSettings.getEncryptionAlgorithm()!=0);
		shadowProtectBean.setEncryptionAlgorithm(pShadowProtectSettings.getEncryptionAlgorithm());
		shadowProtectBean.setDisplayEncryptionAlgorithm(EditUser.getDisplayEncryptionAlgorithm(pShadowProtectSettings.getEncryptionAlgorithm(),request));
		shadowProtectBean.setEncryptionPassword(pShadowProtectSettings.getEncryptionPassword());
		shadowProtectBean.setEncryptionAlgorithmList(EditUser.getShadowProtectEncryptionAlgorithmList(request));
		shadowProtectBean.setMode(mode);
		// As in the VMware bean, only the first applied module ID is used, so that list must not
		// be empty.
		shadowProtectBean.setAppliedModule(new AppliedModuleBean(appliedValueSettings.getID(), appliedValueSettings.getName(), 
									appliedValueSettings.getType(), (String) appliedValueSettings.getAppliedModuleIDList().get(0), 
									EditUser.getWindowsTypeList(request, "OBM"), false, 
									new AppliedModuleBean.MSExServerBean(), new AppliedModuleBean.VersionBean(), new AppliedModuleBean.VersionBean(), new AppliedModuleBean.VMwareBean(),
									new AppliedModuleBean.ModeBean(false, appliedValueSettings.getMode()), 
									new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))));
		return shadowProtectBean;
	}
	
	/**
	 * Same pattern as editShadowProtect, for Windows user authentication. It shares the general
	 * bean, so either method may be the one that creates it.
	 */
	private void editWinUserAuth(DefaultValues pDefaultValues, HttpServletRequest request, EditDefaultValuesBean pEditDefaultValuesBean) {
		if (pDefaultValues == null || pDefaultValues.getWinUserAuthSettingsList() == null) {
			return;
		}
		
		EditDefaultValuesBean.GeneralBean esGeneralBean = pEditDefaultValuesBean.getGeneral();
		if (esGeneralBean == null) {
			esGeneralBean = new EditDefaultValuesBean.GeneralBean();
			pEditDefaultValuesBean.setGeneral(esGeneralBean);
		}
		
		ValuesBean esWinUserAuthBean = esGeneralBean.getWinUserAuth();
		if (esWinUserAuthBean == null) {
			esWinUserAuthBean = new ValuesBean();
			esGeneralBean.setWinUserAuth(esWinUserAuthBean);
		}
		
		WinUserAuthSettingsList winUserAuthSettingsList = pDefaultValues.getWinUserAuthSettingsList();
		esWinUserAuthBean.setEnable(winUserAuthSettingsList.isEnable());
		
		esGeneralBean.setEditWinUserAuthList(getEditWinUserAuthBeanList(request, winUserAuthSettingsList));
	}
	
	/**
	 * One EditGeneralBean per credential entry, in list order. A null request or null list gives
	 * an empty list. Elements must be WinUserAuthSettings, for the same cast reason as the
	 * ShadowProtect list.
	 */
	public static ArrayList<EditGeneralBean> getEditWinUserAuthBeanList(HttpServletRequest request, WinUserAuthSettingsList pWinUserAuthSettingsList) {
		ArrayList<EditGeneralBean> editWinUserAuthBeanList = new ArrayList<EditGeneralBean>();
		if (request == null || pWinUserAuthSettingsList == null) {
			return editWinUserAuthBeanList;
		}
		
		ArrayList<WinUserAuthSettings> cxpWinUserAuthList = (ArrayList<WinUserAuthSettings>) (ArrayList) pWinUserAuthSettingsList.getList();
		Iterator<WinUserAuthSettings> iter = cxpWinUserAuthList.iterator();
		EditGeneralBean editGeneralBean = null;
		WinUserAuthSettings pWinUserAuthSettings = null;
		while (iter.hasNext()) {
			pWinUserAuthSettings = iter.next();
			
			editGeneralBean = new EditGeneralBean();
			editGeneralBean.setWinUserAuth(getWinUserAuthBean(request, pWinUserAuthSettings));
			editWinUserAuthBeanList.add(editGeneralBean);
		}
		return editWinUserAuthBeanList;
	}
	
	public static EditGeneralBean.WinUserAuthBean getWinUserAuthBean(HttpServletRequest request, WinUserAuthSettings pWinUserAuthSettings) {
		AppliedValueSettings appliedValueSettings = pWinUserAuthSettings.getAppliedValueSettings();

		EditGeneralBean.WinUserAuthBean winUserAuthBean = new EditGeneralBean.WinUserAuthBean();
		winUserAuthBean.setDomain(pWinUserAuthSettings.getDomain());
		winUserAuthBean.setUsername(pWinUserAuthSettings.getUsername());
		winUserAuthBean.setPassword(pWinUserAuthSettings.getPassword());
		// Unlike the single-module beans, this one records one flag for every module type, because
		// a credential can apply to several modules at once. It does not index the module ID list,
		// so that list may be empty here.
		winUserAuthBean.setAppliedModules(new AppliedModulesBean(appliedValueSettings.getID(), appliedValueSettings.getName(), 
									appliedValueSettings.getType(), appliedValueSettings.isFile(), 
									appliedValueSettings.isDomino(), appliedValueSettings.isNotes(), 
									appliedValueSettings.isMsExServer(), appliedValueSettings.isMsExMail(), 
									appliedValueSettings.isMssql(), appliedValueSettings.isMysql(), 
									appliedValueSettings.isOracle(), appliedValueSettings.isShadowProtect(), 
									appliedValueSettings.isWinSysBkp(), appliedValueSettings.isWinSysStateBkp(), appliedValueSettings.isVmware(), appliedValueSettings.isMsHyperV(),
									new AppliedModulesBean.ModeBean(false, appliedValueSettings.getMode()), 
									new AppliedModulesBean.OSBean(false, false, "", EditUser.getOSList(request))));
		return winUserAuthBean;
	}
	
	/**
	 * Runs the source sections in a fixed order: Windows files, then filter, then advanced. The
	 * first two share one SourceBean, and whichever has data first creates it.
	 */
	private void editSource(DefaultValues pDefaultValues, HttpServletRequest request, EditDefaultValuesBean pEditDefaultValuesBean) {
		// This guard also covers a null target bean, which the section methods do not check
		// themselves.
		if (pDefaultValues == null || request == null || pEditDefaultValuesBean == null) {
			return;
		}
		
		editWin(pDefaultValues, request, pEditDefaultValuesBean);
		editFilter(pDefaultValues, request, pEditDefaultValuesBean);
		editAdvanced(pDefaultValues, request, pEditDefaultValuesBean);
	}
	
	/**
	 * Fills the Windows file-source part of the source section. It skips when there are no
	 * defaults or no file list, leaving any existing source bean unchanged.
	 */
	private void editWin(DefaultValues pDefaultValues, HttpServletRequest request, EditDefaultValuesBean pEditDefaultValuesBean) {
		if (pDefaultValues == null || pDefaultValues.getFileSettingsList() == null) {
			return;
		}
		
		EditDefaultValuesBean.SourceBean esSourceBean = pEditDefaultValuesBean.getSource();
		if (esSourceBean == null) {
			esSourceBean = new EditDefaultValuesBean.SourceBean();
			pEditDefaultValuesBean.setSource(esSourceBean);
		}
		
		ValuesBean esWinBean = esSourceBean.getWin();
		if (esWinBean == null) {
			esWinBean = new ValuesBean();
			esSourceBean.setWin(esWinBean);
		}
		
		FileSettingsList fileSettingsList = pDefaultValues.getFileSettingsList();
		esWinBean.setEnable(fileSettingsList.isEnable());
		
		// The edit list is replaced as a whole, not merged, so calling this twice leaves only the
		// latest entries.
		esSourceBean.setEditWinBeanList(getEditWinBeanList(request, fileSettingsList));
	}
	
	/**
	 * One EditSourceBean per file settings entry, in "edit" mode. A null request or null list
	 * gives an empty list.
	 */
	public static ArrayList<EditSourceBean> getEditWinBeanList(HttpServletRequest request, FileSettingsList pFileSettingsList) {
		ArrayList<EditSourceBean> editWinBeanList = new ArrayList<EditSourceBean>();
		if (request == null || pFileSettingsList == null) {
			return editWinBeanList;
		}
		
		ArrayList<com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings> cxpWinBeanList = (ArrayList<com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings>) (ArrayList) pFileSettingsList.getList();
		Iterator<com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings> iter = cxpWinBeanList.iterator();
		EditSourceBean editSourceBean = null;
		com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings pFileSettings = null;
		while (iter.hasNext()) {
			pFileSettings = iter.next();
			
			editSourceBean = new EditSourceBean();
			editSourceBean.setBackupSource(getBackupSourceBean(request, "edit", pFileSettings));
			editWinBeanList.add(editSourceBean);
		}
		return editWinBeanList;
	}
	
	/**
	 * Copies the Windows well-known folder and mail flags one for one. The mode is passed in, so
	 * the same builder can serve views other than "edit".
	 */
	public static EditSourceBean.BackupSourceBean getBackupSourceBean(HttpServletRequest request, String mode, com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings pFileSettings) {
		AppliedValueSettings appliedValueSettings = pFileSettings.getAppliedValueSettings();

		EditSourceBean.BackupSourceBean backupSourceBean = new EditSourceBean.BackupSourceBean();
		backupSourceBean.setWinDesktop(pFileSettings.isWindowsDesktop());
		backupSourceBean.setWinMyDocuments(pFileSettings.isWindowsMyDocuments());
		backupSourceBean.setWinFavourites(pFileSettings.isWindowsFavourites());
		backupSourceBean.setWinOutlook(pFileSettings.isWindowsOutlook());
		backupSourceBean.setWinOutlookExpress(pFileSettings.isWindowsOutlookExpress());
		backupSourceBean.setWinMail(pFileSettings.isWindowsMail());
		backupSourceBean.setWinLiveMail(pFileSettings.isWindowsLiveMail());
		backupSourceBean.setMode(mode);
		// As elsewhere, the first applied module ID is required, so an empty ID list throws here.
		backupSourceBean.setAppliedModule(new AppliedModuleBean(appliedValueSettings.getID(), appliedValueSettings.getName(), 
				appliedValueSettings.getType(), (String) appliedValueSettings.getAppliedModuleIDList().get(0), 
				EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean.MSExServerBean(), new AppliedModuleBean.VersionBean(), 
				new AppliedModuleBean.VersionBean(), new AppliedModuleBean.VMwareBean(), 
				new AppliedModuleBean.ModeBean(false, appliedValueSettings.getMode()), 
				new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))));
		return backupSourceBean;
	}
	
	/**
	 * Same pattern as editWin, for filters. The holder is created under the shared SourceBean, and
	 * the list is replaced as a whole.
	 */
	private void editFilter(DefaultValues pDefaultValues, HttpServletRequest request, EditDefaultValuesBean pEditDefaultValuesBean) {
		if (pDefaultValues == null || pDefaultValues.getFilterSettingsList() == null) {
			return;
		}
		
		EditDefaultValuesBean.SourceBean esSourceBean = pEditDefaultValuesBean.getSource();
		if (esSourceBean == null) {
			esSourceBean = new EditDefaultValuesBean.SourceBean();
			pEditDefaultValuesBean.setSource(esSourceBean);
		}
		
		ValuesBean esFilterBean = esSourceBean.getFilter();
		if (esFilterBean == null) {
			esFilterBean = new ValuesBean();
			esSourceBean.setFilter(esFilterBean);
		}
		
		FilterSettingsList filterSettingsList = pDefaultValues.getFilterSettingsList();
		esFilterBean.setEnable(filterSettingsList.isEnable());
		
		esSourceBean.setEditFilterBeanList(getEditFilterBeanList(request, filterSettingsList));
	}
	
}
