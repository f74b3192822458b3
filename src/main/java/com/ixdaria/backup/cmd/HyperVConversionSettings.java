package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.ConversionSettings;

/**
 * Conversion of a Hyper-V restore: the restored VM files are converted into the folder chosen on
 * the restore destination page.
 */
public class HyperVConversionSettings extends ConversionSettings
{
	public HyperVConversionSettings(String conversionPath)
	{
		super(conversionPath);
	}
}
