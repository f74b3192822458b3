// Written for this build from its callers (ProjectInfo, the Swing GUI).
// IN-FORCE holder (ruling): not licensed, licence required, feature flags false; no codes or keys.
package com.ixdaria.cloudbacko.core;

import com.ixdaria.core.ProjectConstant;

import java.awt.Color;

/** The licensed editions (free, lite, pro). */
public abstract class CloudBackupConstant extends ProjectConstant
{
	protected CloudBackupConstant(String productName)
	{
		super(productName);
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
