/*
 * Groups the seven per-section colour keys (About, Backup, Backup Sets, Report, Restore, Settings,
 * Utilities) as sub-keys of one Key named by this class's qualified name. Each pair of accessors
 * reads or stores one sub-key through the inherited getSubKeys and setSubKey. Getters fall back to
 * a fresh default key when none is stored. toString, equals, clone and copy are all built on those
 * getters or on the inherited copy helpers.
 */
package com.ixdaria.obx.ui.lookandfeel;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;

import java.util.List;

public class SectionKey
	extends Key
{

	/**
	 * Builds a key in which every section holds its own default colour.
	 */
	public SectionKey()
	{
		this(
				new AboutSectionKey(),
				new BackupSectionKey(),
				new BackupSetsSectionKey(),
				new ReportSectionKey(),
				new RestoreSectionKey(),
				new SettingsSectionKey(),
				new UtilitiesSectionKey());
	}

	/**
	 * Sub-keys are stored in a fixed order; a null argument leaves that section unset, so its
	 * getter later returns a default instance.
	 */
	public SectionKey(AboutSectionKey about, BackupSectionKey backup, BackupSetsSectionKey backupSet, ReportSectionKey report, RestoreSectionKey restore,
			SettingsSectionKey settings, UtilitiesSectionKey utilities)
	{
		// The fully qualified class name is passed to the base Key as this key's identifier.
		super("com.ixdaria.obx.ui.lookandfeel.SectionKey");

		setAboutSectionKey(about);
		setBackupSectionKey(backup);
		setBackupSetsSectionKey(backupSet);
		setReportSectionKey(report);
		setRestoreSectionKey(restore);
		setSettingsSectionKey(settings);
		setUtilitiesSectionKey(utilities);
	}

	public AboutSectionKey getAboutSectionKey()
	{
		// Takes the first sub-key of the exact requested class; any further matches are ignored.
		List listAbout = getSubKeys(AboutSectionKey.class);
		// When nothing is stored, a new default AboutSectionKey is returned but not stored, so
		// repeated calls give distinct objects.
		return !listAbout.isEmpty() ? (AboutSectionKey)listAbout.get(0) : new AboutSectionKey();
	}

	public void setAboutSectionKey(AboutSectionKey key)
	{
		// Null is ignored rather than clearing the section, so the previously stored sub-key stays
		// in place.
		if(key == null) return;
		setSubKey(key);
	}

	public BackupSectionKey getBackupSectionKey()
	{
		List listBackup = getSubKeys(BackupSectionKey.class);
		return !listBackup.isEmpty() ? (BackupSectionKey)listBackup.get(0) : new BackupSectionKey();
	}

	public void setBackupSectionKey(BackupSectionKey key)
	{
		if(key == null) return;
		setSubKey(key);
	}

	public BackupSetsSectionKey getBackupSetsSectionKey()
	{
		List listBackupSets = getSubKeys(BackupSetsSectionKey.class);
		return !listBackupSets.isEmpty() ? (BackupSetsSectionKey)listBackupSets.get(0) : new BackupSetsSectionKey();
	}

	public void setBackupSetsSectionKey(BackupSetsSectionKey key)
	{
		if(key == null) return;
		setSubKey(key);
	}

	public ReportSectionKey getReportSectionKey()
	{
		List listReport = getSubKeys(ReportSectionKey.class);
		return !listReport.isEmpty() ? (ReportSectionKey)listReport.get(0) : new ReportSectionKey();
	}

	public void setReportSectionKey(ReportSectionKey key)
	{
		if(key == null) return;
		setSubKey(key);
	}

	public RestoreSectionKey getRestoreSectionKey()
	{
		List listRestore = getSubKeys(RestoreSectionKey.class);
		return !listRestore.isEmpty() ? (RestoreSectionKey)listRestore.get(0) : new RestoreSectionKey();
	}

	public void setRestoreSectionKey(RestoreSectionKey key)
	{
		if(key == null) return;
		setSubKey(key);
	}

	public SettingsSectionKey getSettingsSectionKey()
	{
		List listSettings = getSubKeys(SettingsSectionKey.class);
		return !listSettings.isEmpty() ? (SettingsSectionKey)listSettings.get(0) : new SettingsSectionKey();
	}

	public void setSettingsSectionKey(SettingsSectionKey key)
	{
		if(key == null) return;
		setSubKey(key);
	}

	public UtilitiesSectionKey getUtilitiesSectionKey()
	{
		List listUtilities = getSubKeys(UtilitiesSectionKey.class);
		return !listUtilities.isEmpty() ? (UtilitiesSectionKey)listUtilities.get(0) : new UtilitiesSectionKey();
	}

	public void setUtilitiesSectionKey(UtilitiesSectionKey key)
	{
		if(key == null) return;
		setSubKey(key);
	}

	/**
	 * Each section's part is rendered through the inherited toString(IKey) helper, so a missing
	 * section prints as its default key.
	 */
	public String toString()
	{
		return "Section Key: About Section Key = ["
					 + toString(getAboutSectionKey())
					 + "], Backup Section Key = ["
					 + toString(getBackupSectionKey())
					 + "], BackupSet Section Key = ["
					 + toString(getBackupSetsSectionKey())
					 + "], Report Section Key = ["
					 + toString(getReportSectionKey())
					 + "], Restore Section Key = ["
					 + toString(getRestoreSectionKey())
					 + "], Settings Section Key = ["
					 + toString(getSettingsSectionKey())
					 + "], Utilities Section Key = ["
					 + toString(getUtilitiesSectionKey()) + "]";
	}

	/**
	 * Compares section by section through the getters, so an unset section is compared as a
	 * freshly built default key. The first mismatch returns false.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof SectionKey)) return false;
		SectionKey keyObj = (SectionKey)obj;

		if(!Key.isEqual(getAboutSectionKey(), keyObj.getAboutSectionKey())) return false;
		if(!Key.isEqual(getBackupSectionKey(), keyObj.getBackupSectionKey())) return false;
		if(!Key.isEqual(getBackupSetsSectionKey(), keyObj.getBackupSetsSectionKey())) return false;
		if(!Key.isEqual(getReportSectionKey(), keyObj.getReportSectionKey())) return false;
		if(!Key.isEqual(getRestoreSectionKey(), keyObj.getRestoreSectionKey())) return false;
		if(!Key.isEqual(getSettingsSectionKey(), keyObj.getSettingsSectionKey())) return false;
		if(!Key.isEqual(getUtilitiesSectionKey(), keyObj.getUtilitiesSectionKey())) return false;

		return true;
	}

	/**
	 * A new default-populated SectionKey is handed to the inherited clone helper as the target and
	 * cast back.
	 */
	public SectionKey clone()
	{
		return (SectionKey)clone(new SectionKey());
	}

	public SectionKey copy(IKey key)
	{
		// A null source yields a clone of this key instead of a copy.
		if(key == null) return clone();
		// Only another SectionKey can be copied from; any other IKey type throws
		// IllegalArgumentException.
		if(!(key instanceof SectionKey)) throw new IllegalArgumentException("[SectionKey.copy] Incompatible type, SectionKey object is required.");

		return (SectionKey)super.copy(key);
	}
}
