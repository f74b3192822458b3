/*
 * Console item for a Linux bare metal backup set whose source is one or more volume groups. It
 * adds no item fields, and its settings page carries no fields beyond the group built by
 * SettingsConsoleItem. The path field only shows hints for the three accepted path forms and adds
 * no validation of its own.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

class LinuxVolumeGroupConsoleItem extends DatabaseBackupSetType
{
	LinuxVolumeGroupConsoleItem(BackupSet backupSet)
	{
		super(backupSet);
	}

	protected String getSourceKind()
	{
		return "volume group(s)";
	}

	protected String getLabel()
	{
		return "Linux Bare Metal";
	}

	/**
	 * No extra console fields exist for this type, so an empty list is returned.
	 */
	protected ArrayList<ConsoleField> createItems(ProjectInfo projInfo)
	{
		return new ArrayList<ConsoleField>();
	}
	
	protected SettingsConsoleItem newSettings()
	{
		return new SettingsConsoleItem() 
		{
			protected String productName()
			{
				return getLabel();
			}

			protected String settingsClassName()
			{
				return "com.ixdaria.obx.cxp.cloud.LinuxBareMetalSettings";
			}

			protected String privilegeId()
			{
				return PrivilegeConstant$Privilege.GeneralSettingsLinuxBareMetalBkp.getID();
			}

			// Nothing is added, so the settings page holds only the group itself.
			protected void addFields(KeyTemplate g)
			{
			}
		};
	}

	/**
	 * No validate override exists here, so whatever is entered is checked only by StringField's
	 * own rules; the hint lists the whole-tree, root-group and non-root-group forms.
	 */
	protected StringField createPathField(final boolean supportWildCard, final boolean readOnly, final boolean locked, final BackupSetSettingsState options)
	{
		return new StringField(
				"path",
				"Path",
				supportWildCard || readOnly,
				!supportWildCard && !locked,
				new String[]
				{
						"Please enter the path of volume group(s). e.g.",
						"all volume groups: vgs_VolumeGroups",
						"root volume group \"abc\": vgs_VolumeGroups/rvg_abc",
						"non-root volume group \"abc\": vgs_VolumeGroups/vg_abc"
				},
				true);
	}

	@Override
	protected SettingsPageBase createExtraSettingsPage()
	{
		return newSettings();
	}
}
