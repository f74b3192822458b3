/*
 * Holds the settings of a Google Workspace backup: two boolean flags stored as setting values, one
 * GoogleWorkspaceSource kept as a sub key, and a GoogleWorkspaceRestoreOptions kept only in
 * memory. The constructors chain to the protected one, which sets the version, the run-on-server
 * flag and the source after the parent constructor. getSource reads back the first sub key of the
 * source type, so it returns null when no source was set. equals and toString cover the two flags
 * and the source, but not the restore options.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.List;
import java.util.Objects;

public class GoogleWorkspaceSettings extends AbstractApplicationSettings
{
	/**
	 * Construct an empty GoogleWorkspaceSettings object.<br>
	 * <br>
	 */
	public GoogleWorkspaceSettings()
	{
		// Empty version and no source; setSource ignores the null, so these settings start without
		// a source sub key.
		this("", null);
	}

	/**
	 * Construct an GoogleWorkspaceSettings object.<br>
	 * <br>
	 * 
	 * @param sys_ver
	 * @param source
	 */
	public GoogleWorkspaceSettings(String sys_ver, GoogleWorkspaceSource source)
	{
		this(sys_ver, false, source);
	}

	/**
	 * Construct an GoogleWorkspaceSettings object.<br>
	 * <br>
	 * 
	 * @param sys_ver - System version
	 * @param runOnServer - Indicate whether this agent runs on server
	 * @param source - Google Workspace Source
	 */
	public GoogleWorkspaceSettings(String sys_ver, boolean runOnServer, GoogleWorkspaceSource source)
	{
		this("com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings", sys_ver, runOnServer, source, false);
	}

	protected GoogleWorkspaceSettings(String className, String sys_ver, boolean runOnServer, GoogleWorkspaceSource source, boolean isTemplate)
	{
		super(className, isTemplate);
		setVersion(sys_ver);
		setRunOnServer(runOnServer);
		setSource(source);
	}

	public boolean isRunOnServer()
	{
		try
		{
			// A stored value of the wrong type reads as false, the same as the flag being off.
			return getBooleanValue("run-on-server");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setRunOnServer(boolean runOnServer)
	{
		updateValue("run-on-server", runOnServer);
	}

	public boolean isDisableBackupDocByExport()
	{
		try
		{
			return getBooleanValue("disable-backup-doc-by-export");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setDisableBackupDocByExport(boolean disableBackupDocByExport)
	{
		updateValue("disable-backup-doc-by-export", disableBackupDocByExport);
	}

	/** The restore checks of this set for the current run (kept in memory, not saved with the set). */
	private final GoogleWorkspaceRestoreOptions restoreOptions = new GoogleWorkspaceRestoreOptions();

	public GoogleWorkspaceRestoreOptions getRestoreOptions()
	{
		return restoreOptions;
	}

	public GoogleWorkspaceSource getSource()
	{
		// Only the first sub key of this type is used; with none, null is returned.
		List<GoogleWorkspaceSource> sources = getSubKeys(GoogleWorkspaceSource.class);
		return !sources.isEmpty() ? sources.get(0) : null;
	}

	public void setSource(GoogleWorkspaceSource key)
	{
		// Null is ignored, so any source already set stays in place.
		if (key == null)
		{
			return;
		}

		// The name passed here is the same string that GoogleWorkspaceSource.validate requires as
		// its key name.
		setSubKey(key, "com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource");
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GoogleWorkspaceSettings))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		GoogleWorkspaceSettings another = (GoogleWorkspaceSettings)obj;

		if (isRunOnServer() != another.isRunOnServer())
		{
			return false;
		}

		if (isDisableBackupDocByExport() != another.isDisableBackupDocByExport())
		{
			return false;
		}

		// Objects.equals makes two missing sources equal, while one missing and one present are
		// unequal.
		if (!isSourceEqual(getSource(), another.getSource()))
		{
			return false;
		}

		return true;
	}

	public static boolean isSourceEqual(GoogleWorkspaceSource m, GoogleWorkspaceSource s)
	{
		return Objects.equals(m, s);
	}

	@Override
	public String toString()
	{
		return "Google Workspace Settings: Version = " + getVersion() +
				", Run on server = " + isRunOnServer() +
				", Disable backup doc by export = " + isDisableBackupDocByExport() +
				", Source = " + getSource();
	}

	@Override
	public GoogleWorkspaceSettings clone()
	{
		return (GoogleWorkspaceSettings)clone(new GoogleWorkspaceSettings());
	}

	@Override
	public GoogleWorkspaceSettings copy(IKey source)
	{
		// A null source gives a clone, a source of another type throws, and otherwise the typed
		// overload does the copy.
		if (source == null)
		{
			return clone();
		}

		if (!(source instanceof GoogleWorkspaceSettings))
		{
			throw new IllegalArgumentException("[GoogleWorkspaceSettings.copy] Incompatible type, GoogleWorkspaceSettings object is required.");
		}

		return copy((GoogleWorkspaceSettings)source);
	}

	public GoogleWorkspaceSettings copy(GoogleWorkspaceSettings source)
	{
		if (source == null)
		{
			return clone();
		}

		super.copy(source);
		return source;
	}
}
