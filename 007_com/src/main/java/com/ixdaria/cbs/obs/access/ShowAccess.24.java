package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.acp.brand.IConstant$SupportedLanguages;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.AppliedModuleConverter;
import com.ixdaria.cbs.AdminRegistry;
import com.ixdaria.cbs.monitor.live.obs.backup.ShowBackupStatus;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusDominoBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$LotusNotesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSSystemStateBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MSExServerBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$ModeBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$MssqlBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$OSBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VMwareBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$VersionBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean$ModeBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean$ModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean$OSBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	// Returns the privilege value in edit mode, otherwise the system social media link from branding
	private static String getValue(Privilege privilege, boolean enable, String sPageMode, HttpServletRequest request)
	{
		// A missing privilege or a disabled one always renders as an empty string, whatever the
		// page mode.
		if (privilege == null || !enable)
		{
			return "";
		}

		// In edit mode the stored privilege value is returned as is, and the read flag is left
		// untouched.
		if ("edit".equals(sPageMode))
		{
			return privilege.getValue();
		}

		String key;
		// Outside edit mode the value comes from the branding system link for the matching
		// social-media privilege, not from the privilege itself. Any privilege ID other than the
		// five social-media ones yields "".
		if (PrivilegeConstant$Privilege.SocialMediaFacebook.getID().equals(privilege.getID()))
		{
			key = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM.getKey();
		}
		else if (PrivilegeConstant$Privilege.SocialMediaTwitter.getID().equals(privilege.getID()))
		{
			key = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_TWITTER_SYSTEM.getKey();
		}
		else if (PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID().equals(privilege.getID()))
		{
			key = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM.getKey();
		}
		else if (PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID().equals(privilege.getID()))
		{
			key = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM.getKey();
		}
		else
		{
			// Anything that is not YouTube at this point is not a social-media privilege, so it
			// returns "" without touching the read flag.
			if (!PrivilegeConstant$Privilege.SocialMediaYouTube.getID().equals(privilege.getID()))
			{
				return "";
			}
			key = CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM.getKey();
		}

		// The link is always looked up with the English language abbreviation, whatever the
		// request locale.
		String sLink = AdminRegistry.getBrandingProvider().getValue(AdminRegistry.getRequestResolver().resolve(request), request.getServerName(), CustomProperties$BrandingInfo.getBrandingInfo(key), IConstant$SupportedLanguages.ENGLISH.getAbbrev(), true);

		// Side effect: the privilege's read state follows the link. An empty branding link
		// disables reading and a non-empty one enables it, so calling this changes the privilege
		// as well as returning a value.
		if ("".equals(sLink))
		{
			privilege.setReadDisable();
		}
		else
		{
			privilege.setReadEnable();
		}

		return sLink;
	}

	/**
	 * Builds one image URL per client type of the privilege, in the order of getClientTypes(). Any
	 * null input gives an empty, mutable list rather than null.
	 */
	private static ArrayList<String> getClientTypeUrlList(HttpServletRequest request, PrivilegeConstant$Privilege privilege)
	{
		ArrayList<String> urlList = new ArrayList<String>();

		if (request == null || privilege == null || privilege.getClientTypes() == null)
		{
			return urlList;
		}

		User.ClientType[] clientTypes = privilege.getClientTypes();
		for (User.ClientType type : clientTypes)
		{
			urlList.add(ShowBackupStatus.getClientTypeImageUrl(request, type.name()));
		}

		return urlList;
	}

	/**
	 * Builds the view bean for one Windows system backup setting. sSettings and its applied-value
	 * settings must be non-null, since both are dereferenced without a check.
	 */
	public static EditGeneralBean$MSSystemBean getMSSystemBean(HttpServletRequest request, String sPageMode, MSWindowsSystemSettings sSettings)
	{
		AppliedValueSettings sAppVal = sSettings.getAppliedValueSettings();
		EditGeneralBean$MSSystemBean msSystemBean = new EditGeneralBean$MSSystemBean();

		msSystemBean.setLocation(sSettings.getBackupTarget());
		msSystemBean.setMode(sPageMode);

		// The module bean is built for the "OBM" Windows type list and the MSSYSTEM page. Apart
		// from the mode taken from the applied values, the Exchange, version, VMware and MSSQL
		// parts start as fresh empty beans.
		AppliedModuleBean appliedModuleBean = new AppliedModuleBean(sAppVal.getID(), sAppVal.getName(), sAppVal.getType(), AppliedModuleConverter.toModuleList(sAppVal.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, sAppVal.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.MSSYSTEM.getName(), new AppliedModuleBean$MssqlBean());
		msSystemBean.setAppliedModule(appliedModuleBean);

		return msSystemBean;
	}

	/**
	 * Copies every default-value section of the policy into the edit bean. A default-values bean
	 * is created and attached to editPolicyBean when absent, so later sections always have a
	 * target.
	 */
	private void editDefValues(Policy policy, HttpServletRequest request, EditPolicyBean editPolicyBean)
	{
		if (policy == null || request == null || editPolicyBean == null)
		{
			return;
		}

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();

		if (editDefaultValuesBean == null)
		{
			editDefaultValuesBean = new EditDefaultValuesBean();
			editPolicyBean.setDefaultValues(editDefaultValuesBean);
		}

		// defVals may be null. Each edit* step is expected to tolerate that; the general section
		// returns early on it.
		DefaultValues defVals = policy.getDefaultValues();

		// General
		editGeneral(defVals, request, editDefaultValuesBean);

		editSource(defVals, request, editDefaultValuesBean);

		// Defaults are always edited with the section enabled and with administrator rights, so
		// the schedule, CDP and reminder sections are not restricted here.
		boolean enable = true;
		boolean isAdministrator = true;
		editSchedule(defVals, request, enable, isAdministrator, editDefaultValuesBean);

		editCdp(defVals, request, enable, isAdministrator, editDefaultValuesBean);

		// This dereferences getBsetSettings().getDestOpt() without a null check, so editPolicyBean
		// must already carry destination options.
		editDestination(defVals, request, editDefaultValuesBean, editPolicyBean.getBsetSettings().getDestOpt().getSystemDestinationList(), editPolicyBean.getBsetSettings().getDestOpt().getEditCustomDestinationList());
		editInFileDelta(defVals, request, editDefaultValuesBean);
		editRetentionPolicy(defVals, request, editDefaultValuesBean);

		editCommands(defVals, request, editDefaultValuesBean);

		editReminder(defVals, enable, isAdministrator, request, editDefaultValuesBean);

		editBandwidthControl(defVals, request, editDefaultValuesBean);

		editAllowedIP(defVals, request, editDefaultValuesBean);

		editOthers(defVals, request, editDefaultValuesBean);
	}

	/**
	 * Fills the general section one settings type at a time. Each sub-step creates the shared
	 * GeneralBean if it is still missing, so their order does not affect correctness.
	 */
	private void editGeneral(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (values == null || request == null || editDefaultValuesBean == null)
		{
			return;
		}

		editName(values, request, editDefaultValuesBean);

		editLotusDomino(values, request, editDefaultValuesBean);

		editLotusNotes(values, request, editDefaultValuesBean);

		editMSSys(values, request, editDefaultValuesBean);

		editMSSysState(values, request, editDefaultValuesBean);

		editMySQL(values, request, editDefaultValuesBean);

		editOracle(values, request, editDefaultValuesBean);

		editVMware(values, request, editDefaultValuesBean);

		editShadowProtect(values, request, editDefaultValuesBean);

		editWinUserAuth(values, request, editDefaultValuesBean);
	}

	/**
	 * Unlike the sibling editors, this one also requires a request, because the name list builds
	 * OS lists from it.
	 */
	private void editName(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (values == null || values.getNameSettingsList() == null || request == null)
		{
			return;
		}

		EditDefaultValuesBean$GeneralBean editGeneralBean = editDefaultValuesBean.getGeneral();

		if (editGeneralBean == null)
		{
			editGeneralBean = new EditDefaultValuesBean$GeneralBean();
			editDefaultValuesBean.setGeneral(editGeneralBean);
		}

		ValuesBean valuesBean = editGeneralBean.getName();

		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editGeneralBean.setName(valuesBean);
		}

		NameSettingsList list = values.getNameSettingsList();
		// Only the enable flag is copied onto the existing or new ValuesBean. The edit list is
		// replaced wholesale on each call, not merged.
		valuesBean.setEnable(list.isEnable());
		editGeneralBean.setEditNameList(getEditNameBeanList(list, request));
	}

	/**
	 * Returns one bean per name setting, in list order. A null list gives an empty list.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditNameBeanList(NameSettingsList list, HttpServletRequest request)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> beanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();

		if (list == null)
		{
			return beanList;
		}

		// The raw list is cast to NameSettings without a check, so a foreign element fails with
		// ClassCastException inside the loop.
		for (NameSettings settings : (List<NameSettings>) (List) list.getList())
		{
			AppliedValueSettings sAppVal = settings.getAppliedValueSettings();
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean editGeneralBean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			editGeneralBean.setId(sAppVal.getID());
			editGeneralBean.setName(settings.getName());

			// Every module flag is wrapped with its second argument set to true, and the OS bean
			// uses an empty selection over the request's OS list.
			AppliedModulesBean appliedModules = new AppliedModulesBean(sAppVal.getID(), sAppVal.getName(), sAppVal.getType(), new AppliedModulesBean$ModuleBean(sAppVal.isFile(), true), new AppliedModulesBean$ModuleBean(sAppVal.isDomino(), true), new AppliedModulesBean$ModuleBean(sAppVal.isNotes(), true), new AppliedModulesBean$ModuleBean(sAppVal.isMsExServer(), true), new AppliedModulesBean$ModuleBean(sAppVal.isMsExMail(), true), new AppliedModulesBean$ModuleBean(sAppVal.isMssql(), true), new AppliedModulesBean$ModuleBean(sAppVal.isMysql(), true), new AppliedModulesBean$ModuleBean(sAppVal.isOracle(), true), new AppliedModulesBean$ModuleBean(sAppVal.isShadowProtect(), true), new AppliedModulesBean$ModuleBean(sAppVal.isWinSysBkp(), true), new AppliedModulesBean$ModuleBean(sAppVal.isWinSysStateBkp(), true), new AppliedModulesBean$ModuleBean(sAppVal.isVmware(), true), new AppliedModulesBean$ModuleBean(sAppVal.isMsHyperV(), true), new AppliedModulesBean$ModuleBean(sAppVal.isCloudFile(), true), new AppliedModulesBean$ModuleBean(sAppVal.isOffice365(), true), new AppliedModulesBean$ModeBean(false, sAppVal.getMode()), new AppliedModulesBean$OSBean(false, false, "", EditUser.getOSList(request)));

			editGeneralBean.setAppliedModules(appliedModules);

			beanList.add(editGeneralBean);
		}

		return beanList;
	}

	/**
	 * Unlike editName, a null request is not rejected here. The list builder below then returns an
	 * empty list instead, so the edit list is cleared.
	 */
	private void editLotusDomino(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (values == null || values.getLotusDominoSettingsList() == null)
		{
			return;
		}

		EditDefaultValuesBean$GeneralBean editGeneralBean = editDefaultValuesBean.getGeneral();

		if (editGeneralBean == null)
		{
			editGeneralBean = new EditDefaultValuesBean$GeneralBean();
			editDefaultValuesBean.setGeneral(editGeneralBean);
		}

		ValuesBean valuesBean = editGeneralBean.getLotusDomino();

		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editGeneralBean.setLotusDomino(valuesBean);
		}

		LotusDominoSettingsList list = values.getLotusDominoSettingsList();
		valuesBean.setEnable(list.isEnable());
		editGeneralBean.setEditLotusDominoList(getEditDominoBeanList(request, list));
	}

	/**
	 * Each entry is built in "edit" mode regardless of the current page mode. A null request or
	 * list gives an empty list.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditDominoBeanList(HttpServletRequest request, LotusDominoSettingsList list)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> beanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();

		if (request == null || list == null)
		{
			return beanList;
		}

		for (LotusDominoSettings s : (List<LotusDominoSettings>) (List) list.getList())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			EditGeneralBean$LotusDominoBean mode = getLotusDominoBean(request, "edit", s);
			bean.setLotusDomino(mode);
			beanList.add(bean);
		}

		return beanList;
	}

	/**
	 * Builds the view bean for one Domino setting. The notes.ini path becomes the displayed path,
	 * and the module bean targets the LOTUS_DOMINO page.
	 */
	public static EditGeneralBean$LotusDominoBean getLotusDominoBean(HttpServletRequest request, String sPageMode, LotusDominoSettings s)
	{
		AppliedValueSettings sAppVal = s.getAppliedValueSettings();

		EditGeneralBean$LotusDominoBean lotusDomino = new EditGeneralBean$LotusDominoBean();
		lotusDomino.setPath(s.getNotesIniPath());
		lotusDomino.setMode(sPageMode);

		AppliedModuleBean appliedModuleBean = new AppliedModuleBean(sAppVal.getID(), sAppVal.getName(), sAppVal.getType(), AppliedModuleConverter.toModuleList(sAppVal.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, sAppVal.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.LOTUS_DOMINO.getName(), new AppliedModuleBean$MssqlBean());
		lotusDomino.setAppliedModule(appliedModuleBean);

		return lotusDomino;
	}

	/**
	 * Same pattern as editLotusDomino. A null request still clears the Notes edit list.
	 */
	private void editLotusNotes(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (values == null || values.getLotusNotesSettingsList() == null)
		{
			return;
		}

		EditDefaultValuesBean$GeneralBean editGeneralBean = editDefaultValuesBean.getGeneral();

		if (editGeneralBean == null)
		{
			editGeneralBean = new EditDefaultValuesBean$GeneralBean();
			editDefaultValuesBean.setGeneral(editGeneralBean);
		}

		ValuesBean valuesBean = editGeneralBean.getLotusNotes();

		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editGeneralBean.setLotusNotes(valuesBean);
		}

		LotusNotesSettingsList list = values.getLotusNotesSettingsList();
		valuesBean.setEnable(list.isEnable());
		editGeneralBean.setEditLotusNotesList(getEditNotesBeanList(request, list));
	}

	/**
	 * Each entry is forced into "edit" mode. A null request or list gives an empty list.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditNotesBeanList(HttpServletRequest request, LotusNotesSettingsList lotusNotesSettingsList)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> beanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();

		if (request == null || lotusNotesSettingsList == null)
		{
			return beanList;
		}

		for (LotusNotesSettings s : (List<LotusNotesSettings>) (List) lotusNotesSettingsList.getList())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			EditGeneralBean$LotusNotesBean mode = getLotusNotesBean(request, "edit", s);
			bean.setLotusNotes(mode);
			beanList.add(bean);
		}

		return beanList;
	}

	/**
	 * Same as getLotusDominoBean except for the bean type and the LOTUS_NOTES page. s must be
	 * non-null.
	 */
	public static EditGeneralBean$LotusNotesBean getLotusNotesBean(HttpServletRequest request, String sPageMode, LotusNotesSettings s)
	{
		AppliedValueSettings sAppVal = s.getAppliedValueSettings();

		EditGeneralBean$LotusNotesBean lotusNotes = new EditGeneralBean$LotusNotesBean();
		lotusNotes.setPath(s.getNotesIniPath());
		lotusNotes.setMode(sPageMode);

		AppliedModuleBean appliedModuleBean = new AppliedModuleBean(sAppVal.getID(), sAppVal.getName(), sAppVal.getType(), AppliedModuleConverter.toModuleList(sAppVal.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, sAppVal.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.LOTUS_NOTES.getName(), new AppliedModuleBean$MssqlBean());
		lotusNotes.setAppliedModule(appliedModuleBean);

		return lotusNotes;
	}

	/**
	 * Fills the Windows system backup defaults. A null request yields an empty edit list.
	 */
	private void editMSSys(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (values == null || values.getMSWindowsSystemSettingsList() == null)
		{
			return;
		}

		EditDefaultValuesBean$GeneralBean editGeneralBean = editDefaultValuesBean.getGeneral();

		if (editGeneralBean == null)
		{
			editGeneralBean = new EditDefaultValuesBean$GeneralBean();
			editDefaultValuesBean.setGeneral(editGeneralBean);
		}

		ValuesBean valuesBean = editGeneralBean.getMsSysBkp();

		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editGeneralBean.setMsSysBkp(valuesBean);
		}

		MSWindowsSystemSettingsList list = values.getMSWindowsSystemSettingsList();
		valuesBean.setEnable(list.isEnable());
		editGeneralBean.setEditMSSysBkpList(getEditMSSysBeanList(request, list));
	}

	/**
	 * Each entry is built through getMSSystemBean in "edit" mode. A null request or list gives an
	 * empty list.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditMSSysBeanList(HttpServletRequest request, MSWindowsSystemSettingsList list)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> beanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();

		if (request == null || list == null)
		{
			return beanList;
		}

		for (MSWindowsSystemSettings s : (List<MSWindowsSystemSettings>) (List) list.getList())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			EditGeneralBean$MSSystemBean mode = getMSSystemBean(request, "edit", s);
			bean.setMsSystem(mode);
			beanList.add(bean);
		}

		return beanList;
	}

	/**
	 * Fills the Windows system state defaults. A null request yields an empty edit list.
	 */
	private void editMSSysState(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean editDefaultValuesBean)
	{
		if (values == null || values.getMSWindowsSystemStateSettingsList() == null)
		{
			return;
		}

		EditDefaultValuesBean$GeneralBean editGeneralBean = editDefaultValuesBean.getGeneral();

		if (editGeneralBean == null)
		{
			editGeneralBean = new EditDefaultValuesBean$GeneralBean();
			editDefaultValuesBean.setGeneral(editGeneralBean);
		}

		ValuesBean valuesBean = editGeneralBean.getMsSysStateBkp();

		if (valuesBean == null)
		{
			valuesBean = new ValuesBean();
			editGeneralBean.setMsSysStateBkp(valuesBean);
		}

		MSWindowsSystemStateSettingsList list = values.getMSWindowsSystemStateSettingsList();
		valuesBean.setEnable(list.isEnable());
		editGeneralBean.setEditMSSysStateBkpList(getEditMSSysStateBeanList(request, list));
	}

	/**
	 * Each entry is built through getMSSystemStateBean in "edit" mode. A null request or list
	 * gives an empty list.
	 */
	public static ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> getEditMSSysStateBeanList(HttpServletRequest request, MSWindowsSystemStateSettingsList list)
	{
		ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean> beanList = new ArrayList<com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean>();

		if (request == null || list == null)
		{
			return beanList;
		}

		for (MSWindowsSystemStateSettings s : (List<MSWindowsSystemStateSettings>) (List) list.getList())
		{
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean bean = new com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean();
			EditGeneralBean$MSSystemStateBean mode = getMSSystemStateBean(request, "edit", s);
			bean.setMsSystemState(mode);
			beanList.add(bean);
		}

		return beanList;
	}

	/**
	 * Mirrors getMSSystemBean, but targets the MSSYSTEM_STATE page. s must be non-null.
	 */
	public static EditGeneralBean$MSSystemStateBean getMSSystemStateBean(HttpServletRequest request, String sPageMode, MSWindowsSystemStateSettings s)
	{
		AppliedValueSettings sAppVal = s.getAppliedValueSettings();

		EditGeneralBean$MSSystemStateBean msSystemStateBean = new EditGeneralBean$MSSystemStateBean();

		msSystemStateBean.setLocation(s.getBackupTarget());
		msSystemStateBean.setMode(sPageMode);

		AppliedModuleBean appliedModuleBean = new AppliedModuleBean(sAppVal.getID(), sAppVal.getName(), sAppVal.getType(), AppliedModuleConverter.toModuleList(sAppVal.getAppliedModuleSettingsList()), EditUser.getWindowsTypeList(request, "OBM"), false, new AppliedModuleBean$MSExServerBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VersionBean(), new AppliedModuleBean$VMwareBean(), new AppliedModuleBean$ModeBean(false, sAppVal.getMode()), new AppliedModuleBean$OSBean(false, false, "", EditUser.getOSList(request)), AppliedModuleBean$Page.MSSYSTEM_STATE.getName(), new AppliedModuleBean$MssqlBean());
		msSystemStateBean.setAppliedModule(appliedModuleBean);

		return msSystemStateBean;
	}

}
