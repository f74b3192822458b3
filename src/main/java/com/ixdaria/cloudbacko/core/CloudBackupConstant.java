// Written for this build from its callers (ProjectInfo, the Swing GUI): the CloudBacko editions (free,
// lite, pro) of the ProjectConstant family. Their set types, schedule support, backup-set limit,
// multi-user and cloud flags and colour are those of the 003 twins (sharepoint.ProProduct,
// LiteProduct, FreeEditionProduct); lite and pro are licensed (their licence checks refuse: no
// licence is held), the free edition has no licence manager. Other flags false; no codes or keys.
// The name, code and data directory are the edition token.
package com.ixdaria.cloudbacko.core;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.core.ProjectConstant;

import java.awt.Color;

/** The CloudBacko editions (free, lite, pro). */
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
	public OptionItem[] getSupportedCloudTypes()
	{
		return new OptionItem[0];
	}

	@Override
	public boolean isServerEdition()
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

	/** A licensed edition: its licence manager's checks apply (the free edition has none). */
	public boolean isLicensed()
	{
		return true;
	}

	public boolean isLicenseRequired()
	{
		return isLicensed();
	}

	public boolean isLicensingEnabled()
	{
		return isLicensed();
	}

	/** The licence check of the scheduler and the GUI applies to a licensed edition only. */
	@Override
	public boolean isLicenseCheckRequired()
	{
		return isLicensed();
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
