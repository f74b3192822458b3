/*
 * Defines the smaller product edition. It has five supported backup set types, one user, at most
 * two backup sets and a red default theme. Its localized name comes from the shared language
 * picker, and its OS check adds its own gate before deferring to the parent check.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.FlaggedOption;

import java.awt.Color;

public class LiteProduct extends AbstractProduct
{
	/**
	 * getSupportedTypes returns this array itself, so changes made by a caller would affect every
	 * later call.
	 */
	private static final FlaggedOption[] CLOUD_TYPES = new FlaggedOption[]
	{
			BackupSet.typeFile, BackupSet.typeCloudFile, BackupSet.typeGoogleWorkspace, BackupSet.typeMsSystemBackup, BackupSet.typeOffice365
	};

	@Override
	protected Color getDefaultColor()
	{
		// The hex string gives red, green and blue components in that order.
		return ColorUtil.fromHex("991122");
	}

	public static String getLocalizedName()
	{
		// The English, Simplified Chinese and Traditional Chinese forms are passed in that order,
		// matching the parameters of localize.
		return localize("CloudBacko Lite", "\u300c\u4e91\u5907\u9177\u300d\u7b80\u6613\u7248", "\u300c\u96f2\u5099\u9177\u300d\u7c21\u6613\u7248");
	}

	@Override
	public String getPrefix()
	{
		return getLocalizedName();
	}

	@Override
	public String getFullName()
	{
		return "CloudBacko Lite";
	}

	@Override
	public boolean isCloudEnabled2()
	{
		return true;
	}

	@Override
	public String getName()
	{
		return "cbl";
	}

	@Override
	public FlaggedOption[] getSupportedTypes()
	{
		return CLOUD_TYPES;
	}

	@Override
	public boolean isOsSupported()
	{
		// Either flag route leads to the parent's check; with neither, the OS is rejected without
		// consulting the parent.
		if(SystemInfo.isLiteOs)
			return super.isOsSupported();
		else if(SystemInfo.isLiteOsFamily && SystemInfo.isLiteOsRelease)
			return super.isOsSupported();
		return false;
	}

	@Override
	public boolean isCloudEnabled()
	{
		return true;
	}

	@Override
	public boolean isMultiUser()
	{
		return false;
	}

	@Override
	public boolean isValid()
	{
		return true;
	}

	@Override
	public boolean isReadOnly()
	{
		return true;
	}

	@Override
	public int getMaxBackupSets()
	{
		// Caps this edition at two backup sets, while the larger edition has no practical limit.
		return 2;
	}

	@Override
	public boolean supportsSchedule()
	{
		return true;
	}

	@Override
	public boolean supportsRestore()
	{
		return true;
	}
}
