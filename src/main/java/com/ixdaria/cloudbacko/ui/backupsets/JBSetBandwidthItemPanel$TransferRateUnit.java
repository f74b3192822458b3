package com.ixdaria.cloudbacko.ui.backupsets;

/**
 * Units of the maximum transfer rate of a bandwidth control, in ascending order (the panel walks
 * them from last to first to show a rate in the largest unit that divides it). The multiplier is
 * the unit in bits per second (decimal units, as the 006 twin's 1000 / 1000000 bits). The display
 * name is set from the resources when the panel's texts are loaded; the combo box shows it.
 */
public enum JBSetBandwidthItemPanel$TransferRateUnit
{
	Kbps(1000L),
	Mbps(1000L * 1000L),
	Gbps(1000L * 1000L * 1000L);

	private final long multiplier;
	private String displayName;

	JBSetBandwidthItemPanel$TransferRateUnit(long multiplier)
	{
		this.multiplier = multiplier;
		this.displayName = name();
	}

	/** Bits per second of one unit. */
	public long getMultiplier()
	{
		return multiplier;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	@Override
	public String toString()
	{
		return displayName;
	}
}
