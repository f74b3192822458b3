/*
 * Runs the same truncate-log-driven delta generation as its CBT parent, changing only the mode
 * name it reports.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cloudbacko.BackupTask;
import com.ixdaria.cloudbacko.FileTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DeltaFileGenerator$RCT extends DeltaFileGenerator$CBT {
   public DeltaFileGenerator$RCT(BackupTask backupTask, FileTask fileTask, String path, long lPrevLastModified, String key, File prerequisite, ArrayList<AbstractChangeBlockTracking$CBTDisk> disks, InputStream cbtInputStream, long backupTime, String sType, boolean useIntChecksum, boolean verbose) throws IOException {
      super(backupTask, fileTask, path, lPrevLastModified, key, prerequisite, disks, cbtInputStream, backupTime, sType, useIntChecksum, verbose);
   }

   @Override
   protected String getModeName() {
      // This label replaces "CBT" in the inherited append debug log line.
      return "RCT";
   }
}
