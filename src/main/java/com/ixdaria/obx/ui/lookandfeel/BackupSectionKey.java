package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.IKey;

/**
 * Key for the backup section (written for this build in the form of SettingsSectionKey; the default
 * color is the backup section color of the default color scheme in ColorSchemeSettings). Its only
 * state is the section color, which AbstractSectionKey holds.
 */
public class BackupSectionKey
	extends AbstractSectionKey
{

	final static String DEFAULT_BACKUP_COLOR = "26A9E0";

	public BackupSectionKey()
	{
		this(DEFAULT_BACKUP_COLOR);
	}

	public BackupSectionKey(String hexColor)
	{
		super("com.ixdaria.obx.ui.lookandfeel.BackupSectionKey", hexColor);
	}

	protected String getDefaultSectionColor()
	{
		return DEFAULT_BACKUP_COLOR;
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof BackupSectionKey)) return false;
		return super.equals(obj);
	}

	public String toString()
	{
		return "Backup Section Key: Section Color = " + getSectionColor();
	}

	public BackupSectionKey clone()
	{
		return (BackupSectionKey)clone(new BackupSectionKey());
	}

	public BackupSectionKey copy(IKey key)
	{
		if(key == null) return clone();
		if(!(key instanceof BackupSectionKey)) throw new IllegalArgumentException("[BackupSectionKey.copy] Incompatible type, BackupSectionKey object is required.");

		return (BackupSectionKey)super.copy(key);
	}

}
