package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.ConversionSettings;

/**
 * A restore location whose virtual machines can be converted while restoring: the wizard sets
 * (or clears) its VmConversionSettings from the destination page. The conversion itself is held
 * by RestoreLocation.setConversion.
 */
public interface ConvertibleRestoreConfig
{
	void setConversion(ConversionSettings conversion);

	ConversionSettings getConversion();
}
