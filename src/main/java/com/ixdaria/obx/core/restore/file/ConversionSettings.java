package com.ixdaria.obx.core.restore.file;

/**
 * Conversion of restored virtual machine files into the format of another hypervisor, chosen on
 * the restore destination page (RestoreLocation.setConversion). The base holds the folder the
 * converted files are written to; the hypervisor-specific settings extend it.
 */
public class ConversionSettings
{
	protected final String conversionPath;

	public ConversionSettings(String conversionPath)
	{
		this.conversionPath = conversionPath;
	}

	/**
	 * The folder the converted virtual machine files are written to.
	 */
	public String getConversionPath()
	{
		return conversionPath;
	}

	@Override
	public String toString()
	{
		return "Conversion to: " + conversionPath;
	}
}
