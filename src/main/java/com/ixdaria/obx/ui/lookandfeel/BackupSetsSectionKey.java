package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.IKey;

/**
 * Key for the backup sets section (written for this build in the form of SettingsSectionKey; the default
 * color is the backup sets section color of the default color scheme in ColorSchemeSettings). Its only
 * state is the section color, which AbstractSectionKey holds.
 */
public class BackupSetsSectionKey
	extends AbstractSectionKey
{

	final static String DEFAULT_BACKUP_SETS_COLOR = "3995EE";

	public BackupSetsSectionKey()
	{
		this(DEFAULT_BACKUP_SETS_COLOR);
	}

	public BackupSetsSectionKey(String hexColor)
	{
		super("com.ixdaria.obx.ui.lookandfeel.BackupSetsSectionKey", hexColor);
	}

	protected String getDefaultSectionColor()
	{
		return DEFAULT_BACKUP_SETS_COLOR;
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof BackupSetsSectionKey)) return false;
		return super.equals(obj);
	}

	public String toString()
	{
		return "Backup Sets Section Key: Section Color = " + getSectionColor();
	}

	public BackupSetsSectionKey clone()
	{
		return (BackupSetsSectionKey)clone(new BackupSetsSectionKey());
	}

	public BackupSetsSectionKey copy(IKey key)
	{
		if(key == null) return clone();
		if(!(key instanceof BackupSetsSectionKey)) throw new IllegalArgumentException("[BackupSetsSectionKey.copy] Incompatible type, BackupSetsSectionKey object is required.");

		return (BackupSetsSectionKey)super.copy(key);
	}

}
