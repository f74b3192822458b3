/*
 * Sends a heartbeat through the Windows pipe utility every 10 seconds until shutdown. The message
 * is "SCHEDULER" or "UI", depending on CommandBase.schedulerEnabled. The slot path is built once
 * in the constructor: the pipe's slot directory, a separator, then the canonical name of the
 * command's base directory. A failure there leaves pipe null or the path empty and is printed only
 * in debug mode. run returns at once when pipe is null.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.obx.core.AbstractCommandInfo;

import java.io.File;

/**
 * Periodically sends a message over the named pipe telling whether the
 * scheduler or the UI runs the backup.
 */
class PipeHeartbeatThread extends Thread {
   /* ------------------------------------------------------------------
      | Variable Declarations
      ------------------------------------------------------------------ */
   public static String threadName = "[Thread][RunByOtherThread]";

   private WindowsFileUtil pipe = null;

   /**
    * Stays empty when construction failed after the pipe was obtained. run checks it only in
    * scheduler mode.
    */
   private String pipeSlotPath = "";

   private volatile boolean stopped = false;

   private IdleTask sleeper = new IdleTask();

   /* ------------------------------------------------------------------
      | Constructors
      ------------------------------------------------------------------ */
   public PipeHeartbeatThread(AbstractCommandInfo commandInfo) {
      super(threadName);

      try {
         this.pipe = AbstractCommandInfo.getWinUtil();
         // Thrown into the local catch so a missing pipe is reported the same way as other setup
         // errors.
         if (this.pipe == null) {
            throw new Exception("[RunByOtherThread] Cannot create pipe, WindowsUtil = null");
         }

         // A base directory "/x/job1" with slot directory "P" gives "P" + File.separator + "job1".
         this.pipeSlotPath = this.pipe.getPipeSlotPath() + File.separator + commandInfo.getBaseDir().getCanonicalFile().getName();
      } catch (Exception ex) {
         if (DebugLog2.debugEnabled) {
            System.out.println(ex.getMessage());
         }
      }

   }

   /* ------------------------------------------------------------------
      | Methods
      ------------------------------------------------------------------ */
   @Override
   public void run() {
      if (this.pipe == null) {
         return;
      }

      while(true) {
         // Checked at the top of each pass, so a shutdown takes effect after the current sleep,
         // before the next send.
         if (this.stopped) {
            return;
         }

         // Read on every pass, so a change of mode shows up in the next heartbeat.
         if (CommandBase.schedulerEnabled) {
            if ("".equals(this.pipeSlotPath)) {
               return;
            }

            this.pipe.sendPipe(this.pipeSlotPath, "SCHEDULER");
         } else {
            this.pipe.sendPipe(this.pipeSlotPath, "UI");
         }

         // Exceptions from the sleep are ignored and the loop goes on, so only the stopped flag
         // ends it.
         try {
            sleeper.sleep(10000L);
         } catch (Exception ignored) {
            ;
         }
      }
   }

   public void shutdown() {
      this.stopped = true;
      sleeper.interrupt();
   }
}
