package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.ConversionSettings;

/**
 * Conversion of a convertible VM restore (ConvertibleRestoreConfig): the output folder and the
 * password the converted VM files are protected with, as entered on the destination page.
 */
public class VmConversionSettings extends ConversionSettings
{
	private final String conversionPassword;

	public VmConversionSettings(String conversionPath, String conversionPassword)
	{
		super(conversionPath);
		this.conversionPassword = conversionPassword;
	}

	public String getConversionPassword()
	{
		return conversionPassword;
	}

	@Override
	public String toString()
	{
		// the password is not written out
		return super.toString();
	}
}
