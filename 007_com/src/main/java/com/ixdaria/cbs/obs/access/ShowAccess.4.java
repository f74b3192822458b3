package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();

	// Beans of the new list are matched by ID against the current list: matched ones update the existing
	// settings, unmatched ones are added, and current beans left without a match are removed.
	private static void updateEditGeneralBeanList(ArrayList<EditGeneralBean> newList, ArrayList<EditGeneralBean> tmpList, AbstractSettingsList list)
	{
		if(newList == null || tmpList == null || list == null)
			return;

		for(EditGeneralBean newValue : newList)
		{
			boolean found = false;
			AbstractSettings newSettings = getSettings(newValue, list);
			for(Iterator<EditGeneralBean> iterator = tmpList.iterator(); iterator.hasNext();)
			{
				EditGeneralBean tmpValue = iterator.next();
				// Both sides go through getEditGeneralBeanID with the same list, so the ID comes
				// from the sub-bean that matches the list type. A null bean yields "", so two null
				// beans compare as equal.
				if(getEditGeneralBeanID(tmpValue, list).equals(getEditGeneralBeanID(newValue, list)))
				{
					found = true;
					// Removing the match from tmpList means whatever is still in tmpList after
					// this loop is a current bean with no counterpart in the new list, and the
					// second loop deletes exactly those.
					iterator.remove();
					// Only the first match is consumed; if two current beans share an ID, the
					// second stays in tmpList and its settings are removed afterwards.
					break;
				}
			}

			if(found)
			{
				// The existing entry is looked up by the ID stored in the new settings, not by the
				// matched bean's ID; when that lookup finds nothing the bean was already taken off
				// tmpList, so it is neither added nor removed.
				AbstractSettings oldSettings = list.get(newSettings.getAppliedValueSettings().getID());
				if(oldSettings == null)
					continue;

				// Direction is from the new settings into the old ones, so the object already held
				// by the list keeps its identity and takes the edited values.
				newSettings.copy(oldSettings);
			}
			else
			{
				// Unmatched beans are added here, so updateEditGeneralBeanList never copies into
				// an existing entry for them; a null from getSettings (missing sub-bean) is passed
				// to list.add as is.
				list.add(newSettings);
			}
		}

		// Deletion runs after all adds and updates, so an ID present in both lists is never
		// removed by this pass.
		for(EditGeneralBean tmpValue : tmpList)
		{
			AbstractSettings settings = list.get(getEditGeneralBeanID(tmpValue, list));
			if(settings == null)
				continue;

			list.remove(settings);
		}
	}

	/**
	 * Returns the ID of the module bean that belongs to the list's type. A null bean, or a list
	 * type not handled here, gives "" instead of null, so the equals calls in the caller always
	 * have a receiver.
	 */
	private static String getEditGeneralBeanID(EditGeneralBean editBean, AbstractSettingsList list)
	{
		if(editBean == null)
			return "";

		String id = "";
		if(list instanceof NameSettingsList)
		{
			id = editBean.getAppliedModules().getId();
		}
		else if(list instanceof LotusDominoSettingsList)
		{
			id = editBean.getLotusDomino().getAppliedModule().getId();
		}
		else if(list instanceof LotusNotesSettingsList)
		{
			id = editBean.getLotusNotes().getAppliedModule().getId();
		}
		else if(list instanceof MSWindowsSystemSettingsList)
		{
			id = editBean.getMsSystem().getAppliedModule().getId();
		}
		else if(list instanceof MSWindowsSystemStateSettingsList)
		{
			id = editBean.getMsSystemState().getAppliedModule().getId();
		}
		else if(list instanceof MySQLSettingsList)
		{
			id = editBean.getMySQL().getAppliedModule().getId();
		}
		else if(list instanceof OracleSettingsList)
		{
			id = editBean.getOracle().getAppliedModule().getId();
		}
		else if(list instanceof VMwareSettingsList)
		{
			id = editBean.getVmware().getAppliedModule().getId();
		}
		else if(list instanceof ShadowProtectSettingsList)
		{
			id = editBean.getShadowProtect().getAppliedModule().getId();
		}
		else if(list instanceof WinUserAuthSettingsList)
		{
			id = editBean.getWinUserAuth().getAppliedModules().getId();
		}

		return id;
	}

	/**
	 * Builds a fresh settings object of the type that list holds, from the matching sub-bean of
	 * the edit bean. Returns null when the bean, the list, the needed sub-bean or its applied
	 * module is null, or when the list type is not handled.
	 */
	private static AbstractSettings getSettings(EditGeneralBean value, AbstractSettingsList list)
	{
		if(value == null || list == null)
			return null;

		if(list instanceof NameSettingsList)
		{
			AppliedModulesBean appliedModulesBean = value.getAppliedModules();
			if(appliedModulesBean == null)
				return null;

			// Name and Windows user authentication entries take their module list from the
			// checkboxes in the bean; every other type is tied to one fixed module.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(),
																				 getModuleList(appliedModulesBean), "", "", appliedModulesBean.getType(),
																				 appliedModulesBean.getModeBean().getMode(), "");
			return new NameSettings(appliedValueSettings, value.getName());
		}
		else if(list instanceof LotusDominoSettingsList)
		{
			EditGeneralBean.LotusDominoBean lotusDominoBean = value.getLotusDomino();
			if(lotusDominoBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = lotusDominoBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			// A Lotus Domino entry always applies to the DOMINO module alone, whatever else the
			// bean holds.
			List<ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.DOMINO.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new LotusDominoSettings(appliedValueSettings, appliedModuleBean.getVersion(), lotusDominoBean.getPath());
		}
		else if(list instanceof LotusNotesSettingsList)
		{
			EditGeneralBean.LotusNotesBean lotusNotesBean = value.getLotusNotes();
			if(lotusNotesBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = lotusNotesBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			List<ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.NOTES.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new LotusNotesSettings(appliedValueSettings, appliedModuleBean.getVersion(), lotusNotesBean.getPath());
		}
		else if(list instanceof MSWindowsSystemSettingsList)
		{
			EditGeneralBean.MSSystemBean msSystemBean = value.getMsSystem();
			if(msSystemBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = msSystemBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			List<ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MSWINSERVER2008_BARE_METAL.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new MSWindowsSystemSettings(appliedValueSettings, appliedModuleBean.getVersion(), msSystemBean.getLocation());
		}
		else if(list instanceof MSWindowsSystemStateSettingsList)
		{
			EditGeneralBean.MSSystemStateBean msSystemStateBean = value.getMsSystemState();
			if(msSystemStateBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = msSystemStateBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			List<ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.SYS_STATE.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new MSWindowsSystemStateSettings(appliedValueSettings, appliedModuleBean.getVersion(), msSystemStateBean.getLocation());
		}
		else if(list instanceof MySQLSettingsList)
		{
			EditGeneralBean.MySQLBean mySQLBean = value.getMySQL();
			if(mySQLBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = mySQLBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			List<ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MYSQL.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new MySQLSettings(appliedValueSettings, appliedModuleBean.getVersion(), mySQLBean.getLoginID(),
									 mySQLBean.getPassword(), mySQLBean.getHost(), mySQLBean.getPort(),
									 mySQLBean.getPath());
		}
		else if(list instanceof OracleSettingsList)
		{
			EditGeneralBean.OracleBean oracleBean = value.getOracle();
			if(oracleBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = oracleBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			List<ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.ORACLE_DB.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new OracleSettings(appliedValueSettings,
									  appliedModuleBean.getVersion(),
									  oracleBean.getLoginID(),
									  oracleBean.getPassword(),
									  oracleBean.getHost(),
									  oracleBean.getPort(),
									  oracleBean.getSid(),
									  oracleBean.getLastArchivedLogName());
		}
		else if(list instanceof VMwareSettingsList)
		{
			EditGeneralBean.VMwareBean vmwareBean = value.getVmware();
			if(vmwareBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = vmwareBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			String version = vmwareBean.getVersion();
			List<ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.VMWARE.getName()});
			// VMware is the only type that passes a version into AppliedValueSettings; it is the
			// same string that picks the connection fields below.
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, version, "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			String username = "";
			String password = "";
			String host = "";
			String port = "";
			String sshPort = "";
			// Each version fills only the fields its sub-bean has; the rest stay "". For example,
			// a Workstation or Player entry keeps just the host, and only the ESX and ESXi entries
			// get an SSH port. An unknown version leaves all of them empty.
			if(version.equals("APPVERSION_ESX_V2"))
			{
				username = vmwareBean.getEsx().getUsername();
				password = vmwareBean.getEsx().getPassword();
				host = vmwareBean.getEsx().getHost();
				port = vmwareBean.getEsx().getPort();
				sshPort = vmwareBean.getEsx().getSshPort();
			}
			else if(version.equals("APPVERSION_ESXI_V2"))
			{
				username = vmwareBean.getEsxi().getUsername();
				password = vmwareBean.getEsxi().getPassword();
				host = vmwareBean.getEsxi().getHost();
				port = vmwareBean.getEsxi().getPort();
				sshPort = vmwareBean.getEsxi().getSshPort();
			}
			else if(version.equals("APPVERSION_VMSERVER1"))
			{
				username = vmwareBean.getServer1().getUsername();
				password = vmwareBean.getServer1().getPassword();
				host = vmwareBean.getServer1().getHost();
				port = vmwareBean.getServer1().getPort();
			}
			else if(version.equals("APPVERSION_VMSERVER2"))
			{
				username = vmwareBean.getServer2().getUsername();
				password = vmwareBean.getServer2().getPassword();
				host = vmwareBean.getServer2().getHost();
				port = vmwareBean.getServer2().getPort();
			}
			else if(version.equals("APPVERSION_WORKSTATION"))
			{
				host = vmwareBean.getWorkstation().getHost();
			}
			else if(version.equals("APPVERSION_WORKSTATION8"))
			{
				username = vmwareBean.getWorkstation8().getUsername();
				password = vmwareBean.getWorkstation8().getPassword();
				host = vmwareBean.getWorkstation8().getHost();
				port = vmwareBean.getWorkstation8().getPort();
			}
			else if(version.equals("APPVERSION_PLAYER"))
			{
				host = vmwareBean.getPlayer().getHost();
			}
			else if(version.equals("APPVERSION_FUSION"))
			{
				username = vmwareBean.getFusion().getUsername();
				password = vmwareBean.getFusion().getPassword();
				host = vmwareBean.getFusion().getHost();
			}
			else if(version.equals("APPVERSION_FUSION5"))
			{
				username = vmwareBean.getFusion5().getUsername();
				password = vmwareBean.getFusion5().getPassword();
				host = vmwareBean.getFusion5().getHost();
			}
			else if(version.equals("APPVERSION_VCENTER_V2"))
			{
				username = vmwareBean.getVcenter().getUsername();
				password = vmwareBean.getVcenter().getPassword();
				host = vmwareBean.getVcenter().getHost();
				port = vmwareBean.getVcenter().getPort();
			}

			return new VMwareSettings(appliedValueSettings, appliedModuleBean.getVersion(), username, password, host,
									  port, sshPort, vmwareBean.isAutoEnableCBT());
		}
		else if(list instanceof ShadowProtectSettingsList)
		{
			EditGeneralBean.ShadowProtectBean shadowProtectBean = value.getShadowProtect();
			if(shadowProtectBean == null)
				return null;

			AppliedModuleBean appliedModuleBean = shadowProtectBean.getAppliedModule();
			if(appliedModuleBean == null)
				return null;

			List<ModuleSettings> moduleList = PolicyUtil.createModules(new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.SHADOWPROTECT_BARE_METAL.getName()});
			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModuleBean.getId(), appliedModuleBean.getName(),
																				  moduleList, "", "", appliedModuleBean.getType(),
																				  appliedModuleBean.getModeBean().getMode(), "");
			return new ShadowProtectSettings(appliedValueSettings, appliedModuleBean.getVersion(), shadowProtectBean.getPath(),
											 (shadowProtectBean.isEncryptionEnabled() ? shadowProtectBean.getEncryptionAlgorithm() : 0),
											 shadowProtectBean.getEncryptionPassword());
		}
		else if(list instanceof WinUserAuthSettingsList)
		{
			EditGeneralBean.WinUserAuthBean winUserAuthBean = value.getWinUserAuth();
			if(winUserAuthBean == null)
				return null;

			AppliedModulesBean appliedModulesBean = winUserAuthBean.getAppliedModules();
			if(appliedModulesBean == null)
				return null;

			AppliedValueSettings appliedValueSettings = new AppliedValueSettings(appliedModulesBean.getId(), appliedModulesBean.getName(),
																				 getModuleList(appliedModulesBean), "", "", appliedModulesBean.getType(),
																				 appliedModulesBean.getModeBean().getMode(), "");
			return new WinUserAuthSettings(appliedValueSettings, winUserAuthBean.getDomain(), winUserAuthBean.getUsername(), winUserAuthBean.getPassword());
		}
		return null;
	}

	/**
	 * Starts from an empty module list and appends one module for each enabled checkbox, in the
	 * fixed order below; a null bean gives back the empty list.
	 */
	private static List<ModuleSettings> getModuleList(AppliedModulesBean appliedModulesBean)
	{
		List<ModuleSettings> moduleList = PolicyUtil.newModuleList();

		if(appliedModulesBean == null)
			return moduleList;

		if(appliedModulesBean.getFile().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.FILE.getName()});
		if(appliedModulesBean.getDomino().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.DOMINO.getName()});
		if(appliedModulesBean.getNotes().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.NOTES.getName()});
		if(appliedModulesBean.getMsExServer().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MSEXCHANGE.getName()});
		if(appliedModulesBean.getMsExMail().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MSEXCHANGE_MAIL.getName()});
		if(appliedModulesBean.getMssql().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MSSQL.getName()});
		if(appliedModulesBean.getMsHyperV().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MSVM.getName()});
		if(appliedModulesBean.getMsSysBkp().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MSWINSERVER2008_BARE_METAL.getName()});
		if(appliedModulesBean.getMysql().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.MYSQL.getName()});
		if(appliedModulesBean.getOracle().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.ORACLE_DB.getName()});
		if(appliedModulesBean.getShadowProtect().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.SHADOWPROTECT_BARE_METAL.getName()});
		if(appliedModulesBean.getMsSysStateBkp().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.SYS_STATE.getName()});
		if(appliedModulesBean.getVmware().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.VMWARE.getName()});
		if(appliedModulesBean.getCloudFile().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.CLOUD_FILE.getName()});
		if(appliedModulesBean.getOffice365ExchangeOnline().isEnable())
			PolicyUtil.addModules(moduleList, new String[] {com.ixdaria.obx.cxp.cpf.IConstant$Module.OFFICE365_EXCHANGE_ONLINE.getName()});

		return moduleList;
	}

	/**
	 * The three source lists are updated one after another; each step returns early on its own
	 * when its sub-bean is null, so a missing filter part does not stop the advanced part.
	 */
	private static void updateSource(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean.SourceBean bean)
	{
		if(values == null || request == null || bean == null)
			return;

		updateWin(values, request, bean);
		updateFilter(values, request, bean);
		updateAdvanced(values, request, bean);
	}

	private static void updateWin(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean.SourceBean bean)
	{
		if(values == null || request == null || bean == null || bean.getWin() == null)
			return;

		FileSettingsList list = values.getFileSettingsList();
		// The enable flag is written before the list merge, so it is stored even when the merge
		// returns early on a null bean list.
		list.setEnable(bean.getWin().isEnable());
		// The current beans are rebuilt from the list as stored now, so matching uses the state
		// from before this request.
		updateEditSourceBeanList(bean.getEditWinBeanList(), getEditWinBeanList(request, list), request, list);
	}

	private static void updateFilter(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean.SourceBean bean)
	{
		if(values == null || request == null || bean == null || bean.getFilter() == null)
			return;

		FilterSettingsList list = values.getFilterSettingsList();
		list.setEnable(bean.getFilter().isEnable());
		updateEditSourceBeanList(bean.getEditFilterBeanList(), getEditFilterBeanList(request, list), request, list);
	}

	private static void updateAdvanced(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean.SourceBean bean)
	{
		if(values == null || request == null || bean == null || bean.getAdvanced() == null)
			return;

		AdvancedSettingsList list = values.getAdvancedSettingsList();
		list.setEnable(bean.getAdvanced().isEnable());
		updateEditSourceBeanList(bean.getEditAdvancedBeanList(), getEditAdvancedBeanList(request, list), request, list);
	}

	// Same matching as updateEditGeneralBeanList, for source beans.
	private static void updateEditSourceBeanList(ArrayList<EditSourceBean> newList, ArrayList<EditSourceBean> tmpList, HttpServletRequest request, AbstractSettingsList list)
	{
		if(newList == null || tmpList == null || request == null || list == null)
			return;

		for(EditSourceBean newValue : newList)
		{
			boolean found = false;
			AbstractSettings newSettings = getSettings(newValue, request, list);
			for(Iterator<EditSourceBean> iterator = tmpList.iterator(); iterator.hasNext();)
			{
				EditSourceBean tmpValue = iterator.next();
				if(getEditSourceBeanID(tmpValue, list).equals(getEditSourceBeanID(newValue, list)))
				{
					found = true;
					iterator.remove();
					break;
				}
			}

			if(found)
			{
				AbstractSettings oldSettings = list.get(newSettings.getAppliedValueSettings().getID());
				if(oldSettings == null)
					continue;

				newSettings.copy(oldSettings);
			}
			else
			{
				list.add(newSettings);
			}
		}

		for(EditSourceBean tmpValue : tmpList)
		{
			// Here the ID of the leftover bean is used directly as the list key, whereas the
			// update step uses the ID from the new settings.
			AbstractSettings settings = list.get(getEditSourceBeanID(tmpValue, list));
			if(settings == null)
				continue;

			list.remove(settings);
		}
	}

}
