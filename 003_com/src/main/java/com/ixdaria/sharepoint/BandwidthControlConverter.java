/*
 * Turns bandwidth settings into a BandwidthLimiter for the I/O layer. toBandwidthControl returns
 * an unlimited limiter when the settings are absent, disabled or hold no controls. Otherwise each
 * non-null BandwidthControl becomes two TimeWindow entries in one ScheduleWindows, and the
 * returned limiter wraps that schedule.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.util.List;

public class BandwidthControlConverter {

   public static com.ixdaria.afc.io.BandwidthLimiter toBandwidthControl(BandwidthControlSettings bandwidthCtrlSettings) {

      // Null settings give an unlimited limiter rather than an exception.
      if (bandwidthCtrlSettings == null) {
         return com.ixdaria.afc.io.BandwidthLimiter.unlimited();
      }

      List<BandwidthControl> bandwidthControlList = bandwidthCtrlSettings.getBandwidthControlList();
      // The enabled flag is checked first, so a disabled setting is unlimited even when it still
      // lists controls.
      if (!bandwidthCtrlSettings.isEnabled() || bandwidthControlList == null || bandwidthControlList.isEmpty()) {
         return com.ixdaria.afc.io.BandwidthLimiter.unlimited();
      }

      ScheduleWindows scheduleWindows = new ScheduleWindows();

      for (BandwidthControl bandwidthControl : bandwidthControlList) {
         // Null entries are skipped. If every entry is null, the result is a limiter over an empty
         // ScheduleWindows, not the unlimited limiter.
         if (bandwidthControl == null) continue;

         // each control is added twice, with type 0 and type 1
         TimeWindow firstTimeWindow = new TimeWindow(
                                             (byte) 0,
                                             (byte) bandwidthControl.getStartDay(),
                                             (byte) bandwidthControl.getStartHour(),
                                             (byte) bandwidthControl.getStartMinute(),
                                             (byte) bandwidthControl.getEndDay(),
                                             (byte) bandwidthControl.getEndHour(),
                                             (byte) bandwidthControl.getEndMinute(),
                                             bandwidthControl.getMaxTransferRateInBitsPerSec());
         scheduleWindows.addWindow(firstTimeWindow);

         // The byte casts keep only the low eight bits, so day, hour and minute are expected to
         // fit the byte range: hour 23 and minute 59 fit, while 200 would wrap to -56. The rate is
         // passed uncast.
         TimeWindow secondTimeWindow = new TimeWindow(
                                              (byte) 1,
                                              (byte) bandwidthControl.getStartDay(),
                                              (byte) bandwidthControl.getStartHour(),
                                              (byte) bandwidthControl.getStartMinute(),
                                              (byte) bandwidthControl.getEndDay(),
                                              (byte) bandwidthControl.getEndHour(),
                                              (byte) bandwidthControl.getEndMinute(),
                                              bandwidthControl.getMaxTransferRateInBitsPerSec());
         scheduleWindows.addWindow(secondTimeWindow);
      }
      // For n non-null controls the schedule holds 2n windows, so 3 controls give 6.
      return new com.ixdaria.afc.io.BandwidthLimiter(scheduleWindows);
   }
}
