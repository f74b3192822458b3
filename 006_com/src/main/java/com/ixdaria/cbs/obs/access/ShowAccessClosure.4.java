package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$BSetTypeBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$ExcludeFileBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean;
import com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings$LastModifiedPeriodType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings$LastModifiedType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.FileType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LotusDominoType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.LotusNotesType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSExMailboxType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSExchangeType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSHypervType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSSQLType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSWindowsSystemStateType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MSWindowsSystemType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.MySQLType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.OracleType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ShadowProtectType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.VMwareType;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

final class ShowAccessClosure implements ITrigger<ShowAccess>
{
	private void applyMobileSettings(MobileBackupSettings aMobileBackupSettings, HttpServletRequest aRequest, EditMobileSettingsBean aEditBean)
	{
		// A null request or bean leaves the mobile settings unchanged. The request itself is only
		// checked here, never read.
		if(aMobileBackupSettings == null || aRequest == null || aEditBean == null)
			return;

		applyBackupDestinationSettings(aMobileBackupSettings.getBackupDestinationSettings(), aEditBean.getDestOpt());
		applyEncryptionKeySettings(aMobileBackupSettings.getEncryptionKeySettings(), aEditBean.getEncryptionKey());
		applyMobileDefaultValueSettings(aMobileBackupSettings.getMobileDefaultValueSettings(), aEditBean.getDefaultValue());
	}

	private void applyExcludeFileSettings(ExcludeFileSettings aExcludeFileSettings, EditBSetSettingsBean$ExcludeFileBean aExcludeFileBean)
	{
		if(aExcludeFileSettings == null || aExcludeFileBean == null)
			return;

		aExcludeFileSettings.setEnable(aExcludeFileBean.isEnable());
		aExcludeFileSettings.setExcludeMappedDrive(aExcludeFileBean.isExcludeMappedDrive());
		aExcludeFileSettings.setExcludeFileSize(aExcludeFileBean.isExcludeFileSize());
		// The size is stored already multiplied by the chosen unit. For example, 5 with a unit of
		// 1024 is stored as 5120.
		aExcludeFileSettings.setFileSize(aExcludeFileBean.getFileSize() * aExcludeFileBean.getFileSizeUnit());
		aExcludeFileSettings.setExcludeLastModified(aExcludeFileBean.isExcludeLastModified());
		ExcludeFileSettings$LastModifiedType lLastModifiedType = ExcludeFileSettings$LastModifiedType.getType(aExcludeFileBean.getExcludeLastModifiedType());
		aExcludeFileSettings.setLastModifiedType(lLastModifiedType);
		aExcludeFileSettings.setLastModifiedPeriod(aExcludeFileBean.getExcludeLastModifiedPeriod());
		aExcludeFileSettings.setLastModifiedPeriodType(ExcludeFileSettings$LastModifiedPeriodType.getType(aExcludeFileBean.getExcludeLastModifiedPeriodType()));
		// The absolute date is read only for the DATE type. For other types, the stored date keeps
		// its previous value.
		if(lLastModifiedType == ExcludeFileSettings$LastModifiedType.DATE)
		{
            // getExcludeLastModifiedDateInDateFormat must be non-null whenever the type is DATE,
            // or this line throws.
            aExcludeFileSettings.setLastModifiedDate(aExcludeFileBean.getExcludeLastModifiedDateInDateFormat().getTime());
		}
	}

	private void applyBackupSetTypeSettings(BackupSetTypeSettings aBackupSetTypeSettings, EditBSetSettingsBean$BSetTypeBean aBSetTypeBean)
	{
		if(aBackupSetTypeSettings == null || aBSetTypeBean == null)
			return;

		aBackupSetTypeSettings.setEnable(aBSetTypeBean.isEnable());
		// The type list is rebuilt from the selected module names each time. Unrecognised names
		// are dropped without error, and the order of the bean's list is kept.
		java.util.ArrayList lBackupSetTypeList = new java.util.ArrayList();
		java.util.List lList = aBSetTypeBean.getBackupSetTypeList();
		for(java.util.Iterator lIterator = lList.iterator(); lIterator.hasNext(); )
		{
			String lModule = (String)lIterator.next();
			// Each module name maps to exactly one backup set type class. A name repeated in the
			// input produces a repeated entry.
			if(IConstant$Module.FILE.getName().equals(lModule))
				lBackupSetTypeList.add(new FileType());
			else if(IConstant$Module.DOMINO.getName().equals(lModule))
				lBackupSetTypeList.add(new LotusDominoType());
			else if(IConstant$Module.NOTES.getName().equals(lModule))
				lBackupSetTypeList.add(new LotusNotesType());
			else if(IConstant$Module.MSEXCHANGE.getName().equals(lModule))
				lBackupSetTypeList.add(new MSExchangeType());
			else if(IConstant$Module.MSEXCHANGE_MAIL.getName().equals(lModule))
				lBackupSetTypeList.add(new MSExMailboxType());
			else if(IConstant$Module.MSSQL.getName().equals(lModule))
				lBackupSetTypeList.add(new MSSQLType());
			else if(IConstant$Module.MSVM.getName().equals(lModule))
				lBackupSetTypeList.add(new MSHypervType());
			else if(IConstant$Module.MSWINSERVER2008_BARE_METAL.getName().equals(lModule))
				lBackupSetTypeList.add(new MSWindowsSystemType());
			else if(IConstant$Module.MYSQL.getName().equals(lModule))
				lBackupSetTypeList.add(new MySQLType());
			else if(IConstant$Module.ORACLE_DB.getName().equals(lModule))
				lBackupSetTypeList.add(new OracleType());
			else if(IConstant$Module.SHADOWPROTECT_BARE_METAL.getName().equals(lModule))
				lBackupSetTypeList.add(new ShadowProtectType());
			else if(IConstant$Module.SYS_STATE.getName().equals(lModule))
				lBackupSetTypeList.add(new MSWindowsSystemStateType());
			else if(IConstant$Module.VMWARE.getName().equals(lModule))
				lBackupSetTypeList.add(new VMwareType());
		}
		aBackupSetTypeSettings.setBackupSetTypeList(lBackupSetTypeList);
	}

	private void applyGuiSettings(GuiSettings aGuiSettings, EditGuiSettingsBean aEditBean)
	{
		// If either privilege list is null, the whole update is skipped, leaving the current GUI
		// settings as they were.
		if(aGuiSettings == null || (aGuiSettings.getPrivilegeList() == null) || aEditBean == null || (aEditBean.getPrivilegeList() == null))
			return;

		// Privileges are rebuilt from scratch, so any privilege not applied in the bean disappears
		// from the settings. The guard above runs first, so a missing bean list leaves the
		// existing privileges untouched.
		aGuiSettings.clearPrivileges();
		ArrayList lualPrivileges = aGuiSettings.getPrivilegeList();
		EditGuiSettingsBean$PrivilegeBean lBean;
		Privilege lPrivilege;
		for(Iterator lIter = aEditBean.getPrivilegeList().iterator(); lIter.hasNext();)
		{
			lBean = (EditGuiSettingsBean$PrivilegeBean) lIter.next();
			// Group rows only head a list of entries, and unapplied rows are dropped, so neither
			// becomes a privilege.
			if(lBean.isGroup() || (!lBean.isApply()))
				continue;

			// Ids with no known privilege are skipped rather than failing the whole save.
			if((lPrivilege = PrivilegeConstant.findPrivilege(lBean.getPrivilegeId())) == null)
                continue;

            // A clone is taken so that changing the access mode or value does not alter the shared
            // definition returned by PrivilegeConstant.
            lPrivilege = lPrivilege.clone();
			lPrivilege.setAccessMode(Privilege.getAccessMode(lBean.isView(), lBean.isShowEdit(), lBean.isEdit()));
			// A value is copied only for privileges that carry one; for the others the bean's
			// value is ignored.
			if(lPrivilege.hasValue())
				lPrivilege.setValue(lBean.getValue());
			lualPrivileges.add(lPrivilege);
		}
		aGuiSettings.setPrivilegeList(lualPrivileges);
	}

	private void applyDefaultValues(DefaultValues aDefaultValues, HttpServletRequest aRequest,
										  EditDefaultValuesBean aEditBean, ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> aSysDestBeanList,
										  ArrayList<EditCustomDestinationBean> aEditTargetList)
	{
		// If any of the three required arguments is null, no defaults are applied. The destination
		// lists may be null and are passed through unchecked.
		if(aDefaultValues == null || aRequest == null || aEditBean == null)
			return;

		// The sections run in this fixed order. Each applies one part of the edit bean to the same
		// DefaultValues object.
		applyGeneralDefaults(aDefaultValues, aRequest, aEditBean.getGeneral());
		applySourceDefaults(aDefaultValues, aRequest, aEditBean.getSource());
		applyDefaults(aDefaultValues, aRequest, aEditBean);
		applyCdpDefaults(aDefaultValues, aRequest, aEditBean);
		applyDestinationDefaults(aDefaultValues, aRequest, aEditBean, aSysDestBeanList, aEditTargetList);
		applyInFileDeltaDefaults(aDefaultValues, aRequest, aEditBean);
		applyRetentionPolicyDefaults(aDefaultValues, aRequest, aEditBean);
		applyFilePermissionsDefaults(aDefaultValues, aRequest, aEditBean);
		applyArchivedLogDeletionDefaults(aDefaultValues, aRequest, aEditBean);
		applyCompressionsDefaults(aDefaultValues, aRequest, aEditBean);
		applyEncryptionDefaults(aDefaultValues, aRequest, aEditBean);
		applyOthersDefaults(aDefaultValues, aRequest, aEditBean.getOthers());
	}

	/**
	 * If the general section is null, all type-specific defaults are skipped. Each type below also
	 * returns early if its own section is null.
	 */
	private void applyGeneralDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null)
			return;

		applyNameDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyLotusDominoDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyLotusNotesDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyMsSystemDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyMsSystemStateDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyMySqlDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyOracleDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyVmwareDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyShadowProtectDefaults(aDefaultValues, aRequest, aGeneralBean);
		applyWinUserAuthDefaults(aDefaultValues, aRequest, aGeneralBean);
	}

	private void applyNameDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getName() == null)
			return;

		// The enable flag is set before the entries are merged. It changes even when the list
		// merge returns early because of null input.
		NameSettingsList lNameSettingsList = aDefaultValues.getNameSettingsList();
		lNameSettingsList.setEnable(aGeneralBean.getName().isEnable());

		// Old entries come from the submitted bean. The current entries are rebuilt from the
		// stored list and the request, which gives syncSettings the add, edit and remove sets.
		syncSettings(aGeneralBean.getEditNameList(), ShowAccess.getEditNameBeanList(lNameSettingsList, aRequest), lNameSettingsList);
	}

	private void applyLotusDominoDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getLotusDomino() == null)
			return;

		LotusDominoSettingsList lLotusDominoSettingsList = aDefaultValues.getLotusDominoSettingsList();
		lLotusDominoSettingsList.setEnable(aGeneralBean.getLotusDomino().isEnable());

		// This follows the same pattern as the name defaults: set the enable flag, then merge the
		// submitted beans against those rebuilt from the stored list.
		syncSettings(aGeneralBean.getEditLotusDominoList(),
						 ShowAccess.getEditDominoBeanList(aRequest, lLotusDominoSettingsList), lLotusDominoSettingsList);
	}

    private void applyLotusNotesDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
    {
        if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getLotusNotes() == null)
            return;

        LotusNotesSettingsList lLotusNotesSettingsList = aDefaultValues.getLotusNotesSettingsList();
        lLotusNotesSettingsList.setEnable(aGeneralBean.getLotusNotes().isEnable());

        syncSettings(aGeneralBean.getEditLotusNotesList(),
                ShowAccess.getEditNotesBeanList(aRequest, lLotusNotesSettingsList), lLotusNotesSettingsList);
    }

	private void applyMsSystemDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getMsSysBkp() == null)
			return;

		MSWindowsSystemSettingsList lMSWindowsSystemSettingsList = aDefaultValues.getMSWindowsSystemSettingsList();
		lMSWindowsSystemSettingsList.setEnable(aGeneralBean.getMsSysBkp().isEnable());

		syncSettings(aGeneralBean.getEditMSSysBkpList(),
                ShowAccess.getEditMSSysBeanList(aRequest, lMSWindowsSystemSettingsList), lMSWindowsSystemSettingsList);
	}

	private void applyMsSystemStateDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getMsSysStateBkp() == null)
			return;

		MSWindowsSystemStateSettingsList lMSWindowsSystemStateSettingsList = aDefaultValues.getMSWindowsSystemStateSettingsList();
		lMSWindowsSystemStateSettingsList.setEnable(aGeneralBean.getMsSysStateBkp().isEnable());

		syncSettings(aGeneralBean.getEditMSSysStateBkpList(),
                ShowAccess.getEditMSSysStateBeanList(aRequest, lMSWindowsSystemStateSettingsList), lMSWindowsSystemStateSettingsList);
	}

	private void applyMySqlDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getMySQLServer() == null)
			return;

		MySQLSettingsList lMySQLSettingsList = aDefaultValues.getMySQLSettingsList();
		lMySQLSettingsList.setEnable(aGeneralBean.getMySQLServer().isEnable());

		syncSettings(aGeneralBean.getEditMySQLServerList(),
                ShowAccess.getEditMySQLBeanList(aRequest, lMySQLSettingsList), lMySQLSettingsList);
	}

	private void applyOracleDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getOracleDbServer() == null)
			return;

		OracleSettingsList lOracleSettingsList = aDefaultValues.getOracleSettingsList();
		lOracleSettingsList.setEnable(aGeneralBean.getOracleDbServer().isEnable());

		syncSettings(aGeneralBean.getEditOracleDbServerList(),
                ShowAccess.getEditOracleBeanList(aRequest, lOracleSettingsList), lOracleSettingsList);
	}

	private void applyVmwareDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getVmwareHost() == null)
			return;

		VMwareSettingsList lVMwareSettingsList = aDefaultValues.getVMwareSettingsList();
		lVMwareSettingsList.setEnable(aGeneralBean.getVmwareHost().isEnable());

		syncSettings(aGeneralBean.getEditVMwareHostList(),
                ShowAccess.getEditVMwareBeanList(aRequest, lVMwareSettingsList), lVMwareSettingsList);
	}

	private void applyShadowProtectDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
	{
		if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getShadowProtect() == null)
			return;

		ShadowProtectSettingsList lShadowProtectSettingsList = aDefaultValues.getShadowProtectSettingsList();
		lShadowProtectSettingsList.setEnable(aGeneralBean.getShadowProtect().isEnable());

		syncSettings(aGeneralBean.getEditShadowProtectList(),
                ShowAccess.getEditShadowProtectBeanList(aRequest, lShadowProtectSettingsList), lShadowProtectSettingsList);
	}

    private void applyWinUserAuthDefaults(DefaultValues aDefaultValues, HttpServletRequest aRequest, EditDefaultValuesBean$GeneralBean aGeneralBean)
    {
        if (aDefaultValues == null || aRequest == null || aGeneralBean == null || aGeneralBean.getWinUserAuth() == null)
            return;

        WinUserAuthSettingsList lWinUserAuthSettingsList = aDefaultValues.getWinUserAuthSettingsList();
        lWinUserAuthSettingsList.setEnable(aGeneralBean.getWinUserAuth().isEnable());

        syncSettings(aGeneralBean.getEditWinUserAuthList(),
                ShowAccess.getEditWinUserAuthBeanList(aRequest, lWinUserAuthSettingsList), lWinUserAuthSettingsList);
    }

	// Beans left in aNewList after matching are the settings to remove.
	private void syncSettings(ArrayList<EditGeneralBean> aOldList, ArrayList<EditGeneralBean> aNewList, AbstractSettingsList aSettingsList)
	{
		if (aOldList == null || aNewList == null || aSettingsList == null)
			return;

		for (EditGeneralBean lBean : aOldList)
		{
			boolean lFound = false;
			// This setting is built from the bean before matching, so it is used both as the data
			// of a new entry and as the source of the id for an edit.
			AbstractSettings lSettings = createGeneralSettings(lBean, aSettingsList);
			for (Iterator<EditGeneralBean> lIterator = aNewList.iterator(); lIterator.hasNext(); )
			{
                EditGeneralBean lAnotherBean = lIterator.next();
				// Beans are matched by module id alone, so two beans with the same id in aOldList
				// both match the first entry left in aNewList. The second then falls through to
				// the add branch. Removing the matched entry keeps it out of the removal pass
				// below.
				if (getModuleId(lAnotherBean, aSettingsList).equals(getModuleId(lBean, aSettingsList)))
				{
					lFound = true;
					lIterator.remove();
					break;
				}
			}

			if (lFound)
			{   // edit setting
				AbstractSettings lAnotherSettings = null;
				try
                {
					// On a match, the existing setting is looked up by the id of the freshly built
					// setting, not by the bean's module id. If the lookup fails, the edit is
					// dropped silently rather than added.
					lAnotherSettings = aSettingsList.get(lSettings.getAppliedValueSettings().getID());
                }
				catch (SettingRuntimeException.ElementNotFoundExpt e)
                { /* do nothing */ }
				if (lAnotherSettings == null)
					continue;

				// The copy is made from the stored setting into the newly built one, lSettings.
				// Nothing here writes lSettings back into the list, so the edit reaches the list
				// only if the stored object and lSettings share state.
				lSettings.copy(lAnotherSettings);
			}
			else
			{   // add setting
				aSettingsList.add(lSettings);
			}
		}

		// Whatever is still in aNewList had no counterpart in aOldList, so its stored setting is
		// removed. If the lookup throws ElementNotFoundExpt, the bean is skipped quietly, which
		// makes removal idempotent.
		for (EditGeneralBean lBean : aNewList)
		{
			AbstractSettings lSettings = null;
			try
            {
				lSettings = aSettingsList.get(getModuleId(lBean, aSettingsList));
            }
			catch (SettingRuntimeException.ElementNotFoundExpt e)
            { /* do nothing */ }
			if (lSettings == null)
				continue;

			aSettingsList.remove(lSettings);
		}
	}

	/**
	 * Returns the id used to pair beans across the two lists. The accessor depends on the concrete
	 * list type. A null bean, or a list type not listed here, gives "", so such beans all compare
	 * equal to one another. Name and WinUserAuth read getAppliedModules, while the others read
	 * getAppliedModule.
	 */
	private String getModuleId(EditGeneralBean aBean, AbstractSettingsList aSettingsList)
	{
		if (aBean == null)
			return "";

		if (aSettingsList instanceof NameSettingsList)
			return aBean.getAppliedModules().getId();
		else if (aSettingsList instanceof LotusDominoSettingsList)
			return aBean.getLotusDomino().getAppliedModule().getId();
		else if (aSettingsList instanceof LotusNotesSettingsList)
            return aBean.getLotusNotes().getAppliedModule().getId();
		else if (aSettingsList instanceof MSWindowsSystemSettingsList)
			return aBean.getMsSystem().getAppliedModule().getId();
		else if (aSettingsList instanceof MSWindowsSystemStateSettingsList)
			return aBean.getMsSystemState().getAppliedModule().getId();
		else if (aSettingsList instanceof MySQLSettingsList)
			return aBean.getMySQL().getAppliedModule().getId();
		else if (aSettingsList instanceof OracleSettingsList)
			return aBean.getOracle().getAppliedModule().getId();
		else if (aSettingsList instanceof VMwareSettingsList)
			return aBean.getVmware().getAppliedModule().getId();
		else if (aSettingsList instanceof ShadowProtectSettingsList)
			return aBean.getShadowProtect().getAppliedModule().getId();
		else if (aSettingsList instanceof WinUserAuthSettingsList)
		    return aBean.getWinUserAuth().getAppliedModules().getId();

		return "";
	}
}
