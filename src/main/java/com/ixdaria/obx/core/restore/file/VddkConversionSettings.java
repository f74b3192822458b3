package com.ixdaria.obx.core.restore.file;

/**
 * Conversion of a VMware restore through VDDK: the output folder, the bandwidth limit of the
 * transfer and the disk format written (values of the restore destination page).
 */
public class VddkConversionSettings extends ConversionSettings
{
	private final long bandwidthLimit;
	private final String conversionFormat;

	public VddkConversionSettings(String conversionPath, long bandwidthLimit, String conversionFormat)
	{
		super(conversionPath);
		this.bandwidthLimit = bandwidthLimit;
		this.conversionFormat = conversionFormat;
	}

	public long getBandwidthLimit()
	{
		return bandwidthLimit;
	}

	public String getConversionFormat()
	{
		return conversionFormat;
	}

	@Override
	public String toString()
	{
		return super.toString() + ", Bandwidth limit: " + bandwidthLimit + ", Format: " + conversionFormat;
	}
}
