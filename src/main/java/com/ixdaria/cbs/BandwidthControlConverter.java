/*
 * Turns cloud bandwidth-control settings into a ThrottleSetting. When the settings are enabled and
 * list at least one window, each non-null window yields two TrafficLimitEntry records, with
 * direction bytes 0 and 1, that share the window's start and end day, hour and minute and its bit
 * rate. Every other case returns ThrottleSetting.create().
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit;
import com.ixdaria.afc.net.TrafficLimitEntry;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.util.List;

public class BandwidthControlConverter
{
	public static ThrottleSetting convertBandwidthSettings(BandwidthControlSettings bandwidthControlSettings)
	{
		if(bandwidthControlSettings == null)
		{
			return ThrottleSetting.create();
		}
		
		List<BandwidthControl> bandwidthControlList = bandwidthControlSettings.getBandwidthControlList();
		// Settings that are disabled, or whose list is null or empty, fall through to the default
		// at the end, so stored windows are ignored while disabled.
		if(bandwidthControlSettings.isEnabled() && bandwidthControlList != null && !bandwidthControlList.isEmpty())
		{
			TrafficLimit trafficLimit = new TrafficLimit();
			for(BandwidthControl bwc : bandwidthControlList)
			{
				// Null elements are skipped. A list holding only nulls still returns a
				// ThrottleSetting wrapping an empty TrafficLimit rather than the default.
				if(bwc == null)
				{
					continue;
				}
				// one entry per direction (0 and 1) for the same time window
				trafficLimit.add(new TrafficLimitEntry((byte)0,
						(byte)bwc.getStartDay(), (byte)bwc.getStartHour(), (byte)bwc.getStartMinute(),
						(byte)bwc.getEndDay(), (byte)bwc.getEndHour(), (byte)bwc.getEndMinute(),
						bwc.getMaxTransferRateInBitsPerSec()));
				
				trafficLimit.add(new TrafficLimitEntry((byte)1,
						(byte)bwc.getStartDay(), (byte)bwc.getStartHour(), (byte)bwc.getStartMinute(),
						(byte)bwc.getEndDay(), (byte)bwc.getEndHour(), (byte)bwc.getEndMinute(),
						bwc.getMaxTransferRateInBitsPerSec()));
			}
			
			return new ThrottleSetting(trafficLimit);
		}
		
		return ThrottleSetting.create();
	}
}
