// Written for this build from its callers (ProjectInfo, the Swing GUI): the licensed editions (free,
// lite, pro) of the ProjectConstant family. No file of these editions is in the tree under their
// names, so they are IN-FORCE holders: not licensed, licence required, feature flags false,
// limits 0, no modules; no codes or keys. The name, code and data directory are the edition token.
package com.ixdaria.cloudbacko.core;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.core.ProjectConstant;

import java.awt.Color;

/** The licensed editions (free, lite, pro). */
public abstract class CloudBackupConstant extends ProjectConstant
{
	/** The edition token, e.g. "cbf", that ProjectConstant.createForType selected this holder by. */
	protected abstract String getToken();

	@Override
	public String getDataDir()
	{
		return getToken();
	}

	@Override
	public String getInstallDir()
	{
		return getToken();
	}

	@Override
	public String getName()
	{
		return getToken();
	}

	@Override
	public String getCode()
	{
		return getToken();
	}

	/** No file gives these editions' version. */
	@Override
	public String getVersion()
	{
		return "";
	}

	@Override
	public String getMajorVersion()
	{
		return "";
	}

	@Override
	public String getJavaVersion()
	{
		return "";
	}

	@Override
	protected Color getDefaultColor()
	{
		return Color.BLACK;
	}

	@Override
	public OptionItem[] getSupportedCloudTypes()
	{
		return new OptionItem[0];
	}

	@Override
	public BackupSetTypeOption[] getBackupModules()
	{
		return new BackupSetTypeOption[0];
	}

	@Override
	public boolean isServerEdition()
	{
		return false;
	}

	@Override
	public boolean isCloudEnabled()
	{
		return false;
	}

	@Override
	public boolean isLocalAllowed()
	{
		return false;
	}

	@Override
	public boolean isAutoUpdate()
	{
		return false;
	}

	@Override
	public boolean isMultiUser()
	{
		return false;
	}

	@Override
	public int getMaxBackupSets()
	{
		return 0;
	}

	@Override
	public boolean isWindowsOnly()
	{
		return false;
	}

	@Override
	public boolean isLinuxOnly()
	{
		return false;
	}

	@Override
	public boolean isEnabled()
	{
		return false;
	}

	@Override
	public boolean isServer()
	{
		return false;
	}

	/** No licence is held by this build. */
	public boolean isLicensed()
	{
		return false;
	}

	public boolean isLicenseRequired()
	{
		return true;
	}

	public boolean isLicensingEnabled()
	{
		return true;
	}

	public boolean isFullEdition()
	{
		return false;
	}

	public boolean isCloudEdition()
	{
		return false;
	}

	public boolean isImportSupported()
	{
		return false;
	}

	public boolean isImportSettingsEnabled()
	{
		return isImportSupported();
	}

	public boolean isPasswordLockEnabled()
	{
		return false;
	}

	public boolean isEnableEncryptFeature()
	{
		return false;
	}

	public Color getThemeColor()
	{
		return getSectionColor();
	}
}
