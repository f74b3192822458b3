package com.ixdaria.cbs;

import com.ixdaria.afc.io.BandwidthThrottle;
import com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit;
import com.ixdaria.afc.net.TrafficLimitRule;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.util.List;

public class BandwidthLimitBuilder
{
    /**
     * Build a com.ixdaria.afc.io.BandwidthThrottle
     *          object from the given BandwidthControlSettings object
     * @param trafficLimitSetting - the configuration contains the
     * settings for traffic limit.
     * @return A com.ixdaria.afc.io.BandwidthThrottle object that contains
     * the setting defined inside the given trafficLimitSetting.
     * I.e. it will return "no traffic limit" if the given
     * trafficLimitSetting is null.
     * 
     */
    public static BandwidthThrottle buildTrafficLimit(BandwidthControlSettings trafficLimitSetting)
    {
        // No throttling applies when the setting is null or disabled, or when its control list is
        // absent or empty.
        if(trafficLimitSetting == null)
        {
            return BandwidthThrottle.noLimit();
        }
        
        List<BandwidthControl> controls = trafficLimitSetting.getBandwidthControlList();        
        if(!trafficLimitSetting.isEnabled() || (controls == null) || controls.isEmpty())
        {
            return BandwidthThrottle.noLimit();
        }
        
        TrafficLimit trafficLimit = new TrafficLimit();
        for(BandwidthControl control : controls)
        {
            if(control == null)
            {
                continue;
            }
            
            // Setting for backup
            trafficLimit.add(new TrafficLimitRule((byte) 0,
                                                  (byte)control.getStartDay(), (byte)control.getStartHour(), (byte)control.getStartMinute(),
                                                  (byte)control. getEndDay(), (byte)control. getEndHour(), (byte)control. getEndMinute(),
                                                  control.getMaxTransferRateInBitsPerSec()));

            // Setting for restore
            trafficLimit.add(new TrafficLimitRule((byte) 1,
                                                  (byte)control.getStartDay(), (byte)control.getStartHour(), (byte)control.getStartMinute(),
                                                  (byte)control. getEndDay(), (byte)control. getEndHour(), (byte)control. getEndMinute(),
                                                  control.getMaxTransferRateInBitsPerSec()));
        }

        // If every control was null, the throttle is built from an empty limit.
        BandwidthThrottle throttle = new BandwidthThrottle(trafficLimit);
        return throttle;
    }
}
