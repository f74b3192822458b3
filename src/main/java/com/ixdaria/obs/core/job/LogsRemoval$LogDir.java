/*
 * Fixed list of log directories that LogsRemoval walks for compression, each paired with the rules
 * a file must meet to be compressed. LogsRemoval iterates values() in declaration order and
 * compresses every matching file under each directory.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.ars.ReplicationManager; // ArsServer (in no file) -> ReplicationManager, the ARS singleton: its getRpsHome is the RPS home (<system home>/rps)
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.rdr.core.Config;

import java.io.File;

public enum LogsRemoval$LogDir
{
   /**
    * The paths are built once, when the enum is first loaded, from four roots: ServerContext's
    * system dir, DestinationManager's system home, Config's system dir and ReplicationManager's
    * RPS home. Those roots must be set by that time. Every constant shares the single
    * defaultCriteria array.
    */
   ADVERTISEMENT_LOG(new File(ServerContext.getSystemDir(), "AdvertisementLog"), LogsRemoval.defaultCriteria), BACKUP_ERROR_LOG_DIR(new File(ServerContext.getSystemDir(), "BackupErrorLog"), LogsRemoval.defaultCriteria), REPLICATION_LOG_DIR(new File(ServerContext.getSystemDir(), "ReplicationLog"), LogsRemoval.defaultCriteria), STORAGE_LOG_DIR(new File(ServerContext.getSystemDir(), "StorageLog"), LogsRemoval.defaultCriteria), SYSTEM_LOG_DIR(new File(ServerContext.getSystemDir(), "SystemLog"), LogsRemoval.defaultCriteria), TRAFFIC_LOG_DIR(new File(ServerContext.getSystemDir(), "TrafficLog"), LogsRemoval.defaultCriteria), CBS_MESSAGE_LOG_DIR(new File(DestinationManager.getSystemHome(), "MessageLog"), LogsRemoval.defaultCriteria), CBS_STATUS_LOG_DIR(new File(DestinationManager.getSystemHome(), "StatusLog"), LogsRemoval.defaultCriteria), CBS_SYSTEM_LOG_DIR(new File(DestinationManager.getSystemHome(), "SystemLog"), LogsRemoval.defaultCriteria), RDR_SYSTEM_LOG_DIR(new File(Config.getSystemDir(), "SystemLog"), LogsRemoval.defaultCriteria), RPS_SYSTEM_LOG_DIR(new File(ReplicationManager.getRpsHome(), "SystemLog"), LogsRemoval.defaultCriteria), RPS_REPLICATION_LOG_DIR(new File(ReplicationManager.getRpsHome(), "ReplicationLog"), LogsRemoval.defaultCriteria), RPS_TRAFFIC_LOG_DIR(new File(ReplicationManager.getRpsHome(), "TrafficLog"), LogsRemoval.defaultCriteria);

   private File             logDir;
   private LogFileCriteria[] compressCriteriaList;

   private LogsRemoval$LogDir(File logDir, LogFileCriteria[] compressCriteriaList)
   {
      this.logDir = logDir;
      this.compressCriteriaList = compressCriteriaList;
   }

   public File getLogDir()
   {
      return logDir;
   }

   /**
    * Returns the shared array itself, so changing one of its elements changes the rules for every
    * directory.
    */
   public LogFileCriteria[] getCompressCriteriaList()
   {
      return compressCriteriaList;
   }
}
