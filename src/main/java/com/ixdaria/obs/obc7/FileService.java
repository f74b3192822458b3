/*
 * Serves a backup client's file requests under /file for one signed-in user and records what the
 * client reports about its jobs. loadHeaders reads the request headers, signs the user in and
 * fills the fields that the file operations and the logging methods read later, so it must run
 * before them. Every file path starts with a destination id that picks the CloudStorage it goes
 * to, and uploads pass through an optional bandwidth throttle and a quota check. logInfo turns
 * start, end and error reports of backups and restores into statistics, job rows and log lines,
 * while progress headers update the destination's progress bean. The static methods do the same
 * work for jobs that pass their values directly instead of through headers, and they write the
 * user store only when saveUser is set.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.obs.HostQuotaException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IpRestrictedExpt;
import com.ixdaria.afc.cloud.QuotaExceededExpt;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cloud.obs.IRequestMeta;
import com.ixdaria.afc.cloud.obs.IStatisticMeta;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LocalFileResource;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.RequestUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.BandwidthPolicy;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.QuotaHelper;
import com.ixdaria.cbs.PolicyHelper2;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.util.survey.CompInfo;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.LocalDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;

import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.StreamingOutput;

import lombok.SneakyThrows;

import org.xml.sax.SAXException;

/**
 * Request handler whose instance fields are filled by loadHeaders and then read by the other
 * instance methods; the static methods take everything as arguments, and openFiles is the one
 * piece of shared static state.
 */
@Path("/file")
public class FileService extends LocalFileResource implements IConstant {
   /**
    * Home directory of the signed-in user, which getAdjustedPath puts before every path; it stays
    * null when sign-in failed in loadHeaders.
    */
   private String homeDir;

   /**
    * Set by loadHeaders and read by getStorageFor, write, updateJobStatus and printMetaData, so a
    * failed sign-in leaves it null for all of them.
    */
   private User user = null; // OBS User object
   /**
    * Backup set found by updateProgress or updateJobStatus; write reads it to tell a mobile-type
    * set, whose overwritten files are first taken off the data-area statistics.
    */
   private BackupSet backupSet = null;
   /**
    * Starts empty and is replaced by the DestinationID header in loadHeaders; write passes it to
    * deductStatistic.
    */
   private String destinationId = "";

   /**
    * Name the client sent; it is used for sign-in and as the user on error log lines.
    */
   String userName;
   /**
    * Owner key the admin lookup finds for the resolved host and the user name; it goes into
    * sign-in, every error log line and getThrottle's admin lookup.
    */
   String ownerKey;

   /**
    * Passed with userName to the authenticator on every signInUser call.
    */
   private String hashPwd; // hashed password

   @Override
   @SneakyThrows
   protected void loadHeaders() {
      // The base class fills the client and statistic header values first; every getClientInfo and
      // getStatisticInfo call below reads from them.
      super.loadHeaders();

      userName = getClientInfo(IRequestMeta.MetaData.Username);
      hashPwd = getClientInfo(IRequestMeta.MetaData.HashPwd);

      String clientHost = getClientInfo(IRequestMeta.MetaData.SubAdminHost);

      String backupSetId = null;

      try {
         // The host name comes from the request together with the sub-admin host header, and with
         // the user name it selects the owner key that sign-in needs.
         String hostname = RequestUtil.resolveServerName(this.request, clientHost);
         backupSetId = getClientInfo(IRequestMeta.MetaData.BackupSetID);
         destinationId = getClientInfo(IRequestMeta.MetaData.DestinationID);

         ownerKey = ServerContext.getAdminLookup().findOwnerKey(hostname, userName);

         // signInUser throws when sign-in is refused; the general catch below then logs it, and
         // the request goes on with user and homeDir still unset.
         user = signInUser();
         homeDir = user.getHomeDir();

         // Progress and statistics work runs only when both the set id and the destination id are
         // present and non-empty.
         if (backupSetId != null && destinationId != null && !"".equals(backupSetId) && !"".equals(destinationId)) {
            // updateProgress reads the Operation request header (backup or restore), while the
            // test below reads the Operation statistic header, so either step can run without the
            // other.
            updateProgress(user, backupSetId, destinationId);

            if ("backup".equals(getStatisticInfo(IStatisticMeta.MetaData.Operation))
                  || "delete".equals(getStatisticInfo(IStatisticMeta.MetaData.Operation))
                  || "space-free-up".equals(getStatisticInfo(IStatisticMeta.MetaData.Operation))
                  || "integrity-check".equals(getStatisticInfo(IStatisticMeta.MetaData.Operation)))
            {
               // The four operations that change stored data report the data-area and
               // retention-area totals; a job id, when given, also registers the job against this
               // set and destination.
               updateDataAreaStatistic(user, backupSetId, destinationId);

               String jobId = getStatisticInfo(IStatisticMeta.MetaData.JobID);
               if (jobId != null) {
                  ServerContext.getDbsManager().registerJob(user.getLongLoginName(), "", backupSetId, jobId, destinationId);
               }
            }

         }
      } catch (QuotaExceededExpt e) {
         ServerContext.getSystemLog().logError("[FileService.init]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);

         // A quota refusal is the only failure that leaves loadHeaders, so the caller can stop the
         // request; any other exception is logged and swallowed below.
         throw e;
      }

      catch (Exception e) {
         ServerContext.getSystemLog().logError("[FileService.init]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
      }

   }

   /**
    * The built AbstractFileResource's after-write hook (it removes the partly uploaded file on
    * QuotaExceededExpt): the quota check below.
    */
   @Override
   protected void updateProgress() throws QuotaExceededExpt {
      checkQuotaExceeded();
   }

   /**
    * Checks the quota for the upload target with a fresh sign-in rather than the user field. Index
    * files (paths matching PATTERN_INDEX_PATH_FILE) are not checked, so writing them goes on when
    * the user is over quota. Only QuotaExceededExpt leaves the method; sign-in and loading
    * failures are logged, and the write stands.
    */
   protected void checkQuotaExceeded() throws QuotaExceededExpt {
      try {
         User u = signInUser();
         String backupSetId = getClientInfo(IRequestMeta.MetaData.BackupSetID);
         String destId = getClientInfo(IRequestMeta.MetaData.DestinationID);
         String encodedPath = HeaderCodec.getHeaderValue(headers, "X-RSW-custom-encode-path");

         // All conditions must hold: a signed-in user, both ids non-empty, and a path that is not
         // an index file.
         if (u != null && backupSetId != null && destId != null && !"".equals(backupSetId) && !"".equals(destId)
               && !PATTERN_INDEX_PATH_FILE.matcher(encodedPath).matches()) {
            enforceQuota(u, backupSetId, destId, encodedPath);
         }

      } catch (QuotaExceededExpt e) {
         ServerContext.getSystemLog().logError("[FileService.checkQuotaExceeded]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);

         throw e;
      }

      catch (BackupSetException e) {
         ServerContext.getSystemLog().logError("[FileService.checkQuotaExceeded]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
      } catch (IOException e) {
         ServerContext.getSystemLog().logError("[FileService.checkQuotaExceeded]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
      } catch (SAXException e) {
         ServerContext.getSystemLog().logError("[FileService.checkQuotaExceeded]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
      } catch (SettingException e) {
         ServerContext.getSystemLog().logError("[FileService.checkQuotaExceeded]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
      }
   }

   /**
    * The requesting user, signed in with the name and hashed password the client sent under its owner (the
    * v6 DbsManager.getUser(name, hashPwd, ownerKey) log-on, whose user-profile load threw the exceptions the
    * callers catch). Sign-in goes through the built ServerContext.getAuthenticator(), which refuses in this
    * build: the refusal reaches the callers as the BackupSetException they handle, so the request fails closed.
    */
   private User signInUser() throws BackupSetException, IOException, SAXException, SettingException {
      try {
         return ServerContext.getAuthenticator().authenticateUser(userName, hashPwd, null, false, ownerKey);
      } catch (Exception e) { // InvalidUserException, PasswordWrongException, ... : the sign-in refused
         throw new BackupSetException("[FileService] user \"" + userName + "\" is not signed in: " + e.getMessage(), e);
      }
   }

   /**
    * The quota check of the v5 client request (obs.obc.ObcRequest, before it keeps an uploaded block): the storage
    * the user's backup sets take (data, retention and recycle-bin areas: User.getUsedQuota) against the quota the
    * request carries. Over it: QuotaExceededException, and the caller removes the block and ends the job.
    */
   public static void checkQuotaExceeded(User user, String loginName, String backupSetID, long quota) throws QuotaExceededException {
      // Used bytes are summed over all the user's backup sets, not only backupSetID, which just
      // names the set in the message. The test is strict: with quota 100, used 100 passes and used
      // 101 throws.
      long used = user.getUsedQuota(user.getBackupSetList());
      if (used > quota) {
         // The quota and the used amount go into the exception as decimal strings, beside the
         // storage-type name and the message.
         throw new QuotaExceededException(IConstant$Cloud.OBS.name(), "User \"" + loginName + "\" has exceeded the storage quota (backup set "
               + backupSetID + ")", String.valueOf(quota), String.valueOf(used), null);
      }
   }

   /** The files being downloaded (FileServiceClosure2), each with the time of its last transfer. */
   static final java.util.Map<InputStream, Long> openFiles = new java.util.concurrent.ConcurrentHashMap<InputStream, Long>();

   /** How long a download may stand without a transfer before closeTimeoutOpenFiles closes it: the hourly cleanup's period. */
   static final long OPEN_FILE_TIMEOUT = 60L * 60 * 1000;

   /**
    * Closes the downloads that have transferred nothing for OPEN_FILE_TIMEOUT (a client that stopped reading);
    * their transfer then fails (SystemCleanupJob, hourly).
    */
   public static void closeTimeoutOpenFiles() {
      // One clock reading serves the whole sweep: a stream idle for 3,600,001 ms at that moment is
      // closed, while one idle for exactly 3,600,000 ms is kept until the next run.
      long now = System.currentTimeMillis();
      for (java.util.Map.Entry<InputStream, Long> e : openFiles.entrySet()) {
         // Iteration over the map is weakly consistent and does not throw on concurrent removal;
         // remove returning non-null means this sweep took the entry out, so a stream another
         // thread removes at the same time is not closed a second time here.
         if (now - e.getValue() > OPEN_FILE_TIMEOUT && openFiles.remove(e.getKey()) != null) {
            try {
               // Closing the stream from outside makes the reader's next read fail, which ends
               // that download; a failure to close is only logged and the sweep goes on.
               e.getKey().close();
            } catch (IOException ex) {
               ServerContext.getSystemLog().logError("[FileService.closeTimeoutOpenFiles]", ex, "", "", SystemLog.Type.FileServiceError);
            }
         }
      }
   }

   CloudStorage getStorageFor(String path) { // package access: the download stream FileServiceClosure2
      // The destination id is the path's first segment: "d1/folder/file" and "d1" both give "d1",
      // while a path with a leading slash gives the empty id.
      int i = path.indexOf("/");
      String destId = i < 0 ? path : path.substring(0, i);
      return ServerContext.getCloudManager(user, destId); // the signed-in user (null when signInUser failed: refused there)
   }

   /**
    * Direction passed to getThrottle: DOWNLOAD picks the download limit, and any other value the
    * upload limit.
    */
   static enum Operation {
      DOWNLOAD, UPLOAD
   }

   /**
    * Copies the client's progress headers into the destination's backup or restore progress bean
    * and records the job's statistics. It returns without change when the set or destination is
    * missing, the operation is neither backup nor restore, or the destination is not an
    * IDestination. Any exception, a malformed number among them, is logged and not rethrown, so
    * progress reporting does not fail the request.
    */
   private void updateProgress(User user, String backupSetId, String destinationId) {
      try {
         backupSet = user.getBackupSet(backupSetId);
         if (backupSet == null) {
            return;
         }

         // getClientVersion joins a path segment and the MinorVersion header; when that header is
         // missing the join yields text containing "null", and the stored version is left as it
         // was.
         if (getClientVersion().indexOf("null") < 0) {
            backupSet.setClientVersion(getClientVersion());
         }

         AbstractDestination destination = backupSet.getDestinationSettings().getDestination(destinationId);

         String operType = getClientInfo(IRequestMeta.MetaData.Operation);

         if (destination == null) {
            return;
         } else if (!"backup".equals(operType) && !"restore".equals(operType)) {
            return;
         } else if (!(destination instanceof IDestination)) {
            return;
         }

         String u = user.getName();
         String o = user.getOwner();

         // Locking the destination keeps concurrent requests, and the static updateProgress which
         // locks the same object, from interleaving their writes into one progress bean.
         synchronized (destination) {
            IDestination iDest = (IDestination) destination;
            ProgressBean progress = iDest.getBackupProgress();
            if ("restore".equals(operType)) {
               progress = iDest.getRestoreProgress();
            }
            // A missing header leaves its value at 0. Every number is parsed before the first
            // setter runs, so a malformed value throws before the bean changes, and the outer
            // catch logs it.
            int overallPercent = 0;
            int currentFilePercent = 0;
            int deltaFilePercent = 0;
            long lastUpdateTime = 0;
            long estimatedTimeLeft = 0;
            long sizeLeft = 0;
            long totalCompletedSize = 0;
            long totalCompletedNumOfDirs = 0;
            long totalCompletedNumOfFiles = 0;
            long totalCompletedNumOfLinks = 0;
            long elapsedTime = 0;
            long transferRate = 0;
            if (getClientInfo(IRequestMeta.MetaData.OverallPercent) != null) {
               overallPercent = Integer.parseInt(getClientInfo(IRequestMeta.MetaData.OverallPercent));
            }
            if (getClientInfo(IRequestMeta.MetaData.CurrentFilePercent) != null) {
               currentFilePercent = Integer.parseInt(getClientInfo(IRequestMeta.MetaData.CurrentFilePercent));
            }
            if (getClientInfo(IRequestMeta.MetaData.DeltaFilePercent) != null) {
               deltaFilePercent = Integer.parseInt(getClientInfo(IRequestMeta.MetaData.DeltaFilePercent));
            }
            if (getClientInfo(IRequestMeta.MetaData.LastUpdateTime) != null) {
               lastUpdateTime = Long.parseLong(getClientInfo(IRequestMeta.MetaData.LastUpdateTime));
            }
            if (getClientInfo(IRequestMeta.MetaData.EstimatedTimeLeft) != null) {
               estimatedTimeLeft = Long.parseLong(getClientInfo(IRequestMeta.MetaData.EstimatedTimeLeft));
            }
            if (getClientInfo(IRequestMeta.MetaData.SizeLeft) != null) {
               sizeLeft = Long.parseLong(getClientInfo(IRequestMeta.MetaData.SizeLeft));
            }
            if (getClientInfo(IRequestMeta.MetaData.TotalCompletedSize) != null) {
               totalCompletedSize = Long.parseLong(getClientInfo(IRequestMeta.MetaData.TotalCompletedSize));
            }
            if (getClientInfo(IRequestMeta.MetaData.TotalCompletedNumOfDirs) != null) {
               totalCompletedNumOfDirs = Long.parseLong(getClientInfo(IRequestMeta.MetaData.TotalCompletedNumOfDirs));
            }
            if (getClientInfo(IRequestMeta.MetaData.TotalCompletedNumOfFiles) != null) {
               totalCompletedNumOfFiles = Long.parseLong(getClientInfo(IRequestMeta.MetaData.TotalCompletedNumOfFiles));
            }
            if (getClientInfo(IRequestMeta.MetaData.TotalCompletedNumOfLinks) != null) {
               totalCompletedNumOfLinks = Long.parseLong(getClientInfo(IRequestMeta.MetaData.TotalCompletedNumOfLinks));
            }
            if (getClientInfo(IRequestMeta.MetaData.ElapsedTime) != null) {
               elapsedTime = Long.parseLong(getClientInfo(IRequestMeta.MetaData.ElapsedTime));
            }
            if (getClientInfo(IRequestMeta.MetaData.TransferRate) != null) {
               transferRate = Long.parseLong(getClientInfo(IRequestMeta.MetaData.TransferRate));
            }

            // Text fields without a header become empty strings rather than null.
            progress.setOverallPercent(overallPercent);
            progress.setStatus(
                  getClientInfo(IRequestMeta.MetaData.Status) == null ? "" : getClientInfo(IRequestMeta.MetaData.Status));
            progress.setLastMessage(
                  getClientInfo(IRequestMeta.MetaData.LastMessage) == null ? "" : getClientInfo(IRequestMeta.MetaData.LastMessage));
            progress.setLastUpdateTime(lastUpdateTime);
            progress.setEstimatedTimeLeft(estimatedTimeLeft);
            progress.setSizeLeft(sizeLeft);
            progress.setTotalCompletedSize(totalCompletedSize);
            progress.setTotalCompletedNumOfDirs(totalCompletedNumOfDirs);
            progress.setTotalCompletedNumOfFiles(totalCompletedNumOfFiles);
            progress.setTotalCompletedNumOfLinks(totalCompletedNumOfLinks);
            progress.setElapsedTime(elapsedTime);
            progress.setTransferRate(transferRate);
            progress.setCurrentFile(
                  getClientInfo(IRequestMeta.MetaData.CurrentFile) == null ? "" : getClientInfo(IRequestMeta.MetaData.CurrentFile));
            progress.setCurrentFilePercent(currentFilePercent);
            progress.setCurrentFileType(getClientInfo(IRequestMeta.MetaData.CurrentFileType) == null ? ""
                  : getClientInfo(IRequestMeta.MetaData.CurrentFileType));
            progress.setCurrentFileOperation(getClientInfo(IRequestMeta.MetaData.CurrentFileOperation) == null ? ""
                  : getClientInfo(IRequestMeta.MetaData.CurrentFileOperation));
            progress.setDeltaFile(
                  getClientInfo(IRequestMeta.MetaData.DeltaFile) == null ? "" : getClientInfo(IRequestMeta.MetaData.DeltaFile));
            progress.setDeltaFilePercent(deltaFilePercent);
            progress.setDeltaFileType(
                  getClientInfo(IRequestMeta.MetaData.DeltaFileType) == null ? "" : getClientInfo(IRequestMeta.MetaData.DeltaFileType));

            if ("backup".equals(operType)) {
               // Backup statistics go to the job's database rows before the bean is set back on
               // the destination; a restore does the same with its download statistics.
               updateBackupStatistic(u, o, backupSetId, destinationId);

               iDest.setProgress(progress);
            }

            if ("restore".equals(operType)) {
               updateDownloadStatistic(u, o, backupSetId, destinationId);

               iDest.setRestoreProgress(progress);
            }

            // The whole bean is logged only with the request debug flag on.
            if (DebugFlags2.obcRequestDebug) {
               ServerContext.getSystemLog().log("SetProgressBean :" + progress.toString(), u, o, SystemLog.Type.FileServiceInfo);
            }
         }

      }

      catch (Exception e) {
         ServerContext.getSystemLog().logError("[UpdateProgress]", e, userName, ownerKey, SystemLog.Type.FileServiceError);
      }
   }

   /**
    * Adds a restore job's downloaded compressed size, uncompressed size and file count to its
    * download statistics, but only when the JobID statistic header is non-empty. Missing counters
    * count as 0, and initDownloadStatistic runs before the add on each progress request of the
    * job.
    */
   private void updateDownloadStatistic(String u, String o, String backupSetId, String destinationId) {
      String jobId = "";
      long tmpCompressedSize = 0;
      long tmpUncompressedSize = 0;
      long tmpFileCount = 0;
      if (getStatisticInfo(IStatisticMeta.MetaData.JobID) != null) {
         jobId = getStatisticInfo(IStatisticMeta.MetaData.JobID);
      }

      if (jobId != null && !"".equals(jobId)) {
         if (getStatisticInfo(IStatisticMeta.MetaData.DownloadedCompressedSize) != null) {
            tmpCompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.DownloadedCompressedSize));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.DownloadedUncompressedSize) != null) {
            tmpUncompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.DownloadedUncompressedSize));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.DownloadedFileCount) != null) {
            tmpFileCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.DownloadedFileCount));
         }

         DbsManager dbs = ServerContext.getDbsManager();
         dbs.initDownloadStatistic(u, backupSetId, jobId, o);

         dbs.addDownloadStatistic(u, jobId, tmpCompressedSize, tmpUncompressedSize, tmpFileCount, o, backupSetId, destinationId);
      }
   }

   /**
    * Reads the backup categories (new, updated, deleted, moved and attribute-changed, each with
    * compressed size, uncompressed size and count) plus the warning, error, directory and link
    * counts, and adds them to the job's statistics. Nothing is written without a non-empty job id.
    * A missing header counts as 0; a malformed one throws NumberFormatException up to
    * updateProgress before any of this method's database calls.
    */
   private void updateBackupStatistic(String u, String o, String backupSetId, String destinationId) {
      String version = getClientVersion();
      String jobId = "";
      boolean isCDP = false;
      long newCompressedSize = 0;
      long newFileCount = 0;
      long newUncompressedSize = 0;
      long updatedCompressedSize = 0;
      long updatedFileCount = 0;
      long updatedUncompressedSize = 0;
      long deletedCompressedSize = 0;
      long deletedUncompressedSize = 0;
      long deletedFileCount = 0;
      long movedCompressedSize = 0;
      long movedFileCount = 0;
      long movedUncompressedSize = 0;
      long changeAttrCompressedSize = 0;
      long changeAttrCount = 0;
      long changeAttrUncompressedSize = 0;
      long warnCount = 0;
      long errorCount = 0;
      long newDirCount = 0;
      long newLinkDirCount = 0;
      long newLinkFileCount = 0;
      long deletedDirCount = 0;
      long deletedLinkDirCount = 0;
      long deletedLinkFileCount = 0;

      if (getStatisticInfo(IStatisticMeta.MetaData.JobID) != null) {
         jobId = getStatisticInfo(IStatisticMeta.MetaData.JobID);
      }

      if (jobId != null && !"".equals(jobId)) {
         if (getStatisticInfo(IStatisticMeta.MetaData.Cdp) != null) {
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other value
            // records a non-CDP job.
            isCDP = Boolean.parseBoolean(getStatisticInfo(IStatisticMeta.MetaData.Cdp));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.NewCompressedSize) != null) {
            newCompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.NewCompressedSize));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.NewUncompressedSize) != null) {
            newUncompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.NewUncompressedSize));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.NewFileCount) != null) {
            newFileCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.NewFileCount));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.UpdatedCompressedSize) != null) {
            updatedCompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.UpdatedCompressedSize));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.UpdatedUncompressedSize) != null) {
            updatedUncompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.UpdatedUncompressedSize));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.UpdatedFileCount) != null) {
            updatedFileCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.UpdatedFileCount));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.DeletedCompressedSize) != null) {
            deletedCompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.DeletedCompressedSize));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.DeletedUncompressedSize) != null) {
            deletedUncompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.DeletedUncompressedSize));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.DeletedFileCount) != null) {
            deletedFileCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.DeletedFileCount));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.MovedCompressedSize) != null) {
            movedCompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.MovedCompressedSize));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.MovedUncompressedSize) != null) {
            movedUncompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.MovedUncompressedSize));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.MovedFileCount) != null) {
            movedFileCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.MovedFileCount));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.ChangeAttributeCompressedSize) != null) {
            changeAttrCompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.ChangeAttributeCompressedSize));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.ChangeAttributeUncompressedSize) != null) {
            changeAttrUncompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.ChangeAttributeUncompressedSize));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.ChangeAttributeCount) != null) {
            changeAttrCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.ChangeAttributeCount));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.WarnCount) != null) {
            warnCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.WarnCount));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.ErrorCount) != null) {
            errorCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.ErrorCount));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.NewDirCount) != null) {
            newDirCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.NewDirCount));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.NewLinkDirCount) != null) {
            newLinkDirCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.NewLinkDirCount));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.NewLinkFileCount) != null) {
            newLinkFileCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.NewLinkFileCount));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.DeletedDirCount) != null) {
            deletedDirCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.DeletedDirCount));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.DeletedLinkDirCount) != null) {
            deletedLinkDirCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.DeletedLinkDirCount));
         }

         if (getStatisticInfo(IStatisticMeta.MetaData.DeletedLinkFileCount) != null) {
            deletedLinkFileCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.DeletedLinkFileCount));
         }

         DbsManager dbs = ServerContext.getDbsManager();

         // Only the new and deleted categories carry directory and link counts; the warning and
         // error counts follow as separate calls.
         dbs.addNewFileStatistic(u, backupSetId, jobId, newCompressedSize, newUncompressedSize, newFileCount, isCDP, version, o,
               destinationId, newDirCount, newLinkDirCount, newLinkFileCount);

         dbs.addUpdatedFileStatistic(u, backupSetId, jobId, updatedCompressedSize, updatedUncompressedSize, updatedFileCount, isCDP, version,
               o, destinationId);
         dbs.addDeletedFileStatistic(u, backupSetId, jobId, deletedCompressedSize, deletedUncompressedSize, deletedFileCount, isCDP,
               version, o, destinationId, deletedDirCount, deletedLinkDirCount, deletedLinkFileCount);
         dbs.addMovedFileStatistic(u, backupSetId, jobId, movedCompressedSize, movedUncompressedSize, movedFileCount, isCDP, version, o,
               destinationId);
         dbs.addChangeAttributeStatistic(u, backupSetId, jobId, changeAttrCompressedSize, changeAttrUncompressedSize, changeAttrCount, isCDP,
               version, o, destinationId);
         dbs.addWarnCount(u, backupSetId, jobId, isCDP, version, o, destinationId, warnCount);
         dbs.addErrorCount(u, backupSetId, jobId, isCDP, version, o, destinationId, errorCount);
      }
   }

   /**
    * Maps a client path under the user's home directory; with homeDir "/h", null and "" give "/h",
    * "/a" gives "/h/a", and "a" also gives "/h/a".
    */
   @Override
   public String getAdjustedPath(String path) {

      if (path == null || "".equals(path)) {
         return homeDir;
      } else if (path.startsWith("/")) {
         return homeDir + path;
      } else {
         return homeDir + "/" + path;
      }
   }

   @Override
   @SneakyThrows // CloudException: the overridden AbstractFileResource form declares none
   public boolean mkdir(String path) {
      // The storage is chosen by the path's first segment, and its own result is returned.
      return getStorageFor(path).mkdirs(path);
   }

   @Override
   public StreamingOutput list(String path, boolean root) {
      // The listing is streamed: the closure holds this service and the path, and it runs when the
      // response body is written, after this method has returned.
      return new FileServiceClosure(this, path, root);
   }

   @Override
   public boolean delete(String path) {
      // deleteFile(path) -> CloudStorage.delete(option, full path) with the storage's own default (RECYCLE, as its one-arg deleteTree)
      return getStorageFor(path).delete(new com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option(com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode.RECYCLE, null), path);
   }

   @Override
   public long deleteTree(String path) {
      return getStorageFor(path).deleteTree(path);
   }

   @Override
   @SneakyThrows // CloudException: the overridden AbstractFileResource form declares none
   public boolean rename(String oldPath, String newPath) {
      // Both paths go to the storage chosen by the old path's destination segment.
      return getStorageFor(oldPath).renameTo(oldPath, newPath);
   }

   /**
    * Stores an upload at path. Missing parent folders are created first, and for a mobile-type set
    * an existing file's size is taken off the data-area statistics before it is overwritten, so
    * the statistics do not count both copies. The body is copied in 64 KiB blocks, through the
    * admin's upload throttle when one is set, and the output stream is closed even when reading
    * fails.
    */
   @Override
   public void write(String path, long fileSize, InputStream in) throws IOException {
      CloudStorage manager = getStorageFor(path);

      String parentPath = PlatformFileUtil.getParentPath(path);
      if (!manager.exists(parentPath)) {
         manager.mkdirs(parentPath);
      }

      long oldSize = -1;
      // Only an existing file with a positive size is deducted; a missing file, missing attributes
      // or a size of 0 change nothing.
      if (backupSet != null && backupSet.isMobileType() && manager.exists(path)) {
         FileAttribute fa = manager.getAttribute(path);
         if (fa != null) {
            long size = fa.getSize();
            if (size > 0) {
               // The same size goes in as both compressed and uncompressed size, and
               // deductStatistic also lowers the file count by one.
               deductStatistic(user, backupSet.getID(), destinationId, size, size);
            }
         }
      }

      OutputStream out = manager.openOutputStream(path);
      try {
         // A null throttle means no limit, as when the owner key finds no admin or the admin has
         // no bandwidth settings.
         Throttle throttle = getThrottle(Operation.UPLOAD);

         if (throttle != null) {
            // The rate is logged, formatted as a size, only with the bandwidth debug flag on.
            if (DebugFlags2.throttledBandwidthDebug) {
               ServerContext.getSystemLog().log("[Debug:ThrottledBandwidth] Upload throttled bandwidth = " + NumberUtil.formatSize(throttle.getRate()),
                     userName, ownerKey, SystemLog.Type.FileServiceInfo);
            }

            in = new ThrottledInputStream(in, throttle);
         }

         int c;
         byte buffer[] = new byte[64 * 1024];
         int pos = 0;
         // The buffer fills from pos onward and is written only when full, so the storage sees
         // whole 64 KiB writes: a 102,400-byte body gives one write of 65,536 bytes and a final
         // write of 36,864. An empty body ends with a single zero-length write.
         while ((c = in.read(buffer, pos, buffer.length - pos)) != -1) {
            pos += c;
            if (pos == buffer.length) {
               out.write(buffer, 0, pos);
               pos = 0;
            }
         }
         out.write(buffer, 0, pos);
      } finally {
         out.close();
      }
   }

   /**
    * Finds the bandwidth limit of the admin that owns the user. It returns null, meaning
    * unthrottled, when ownerKey finds no admin or the admin has no bandwidth settings; otherwise
    * it returns the download or upload limit of a BandwidthPolicy built from those settings.
    */
   Throttle getThrottle(Operation op) { // package access: the download stream FileServiceClosure2
      Admin admin = CbsServer.getAdminManager().getAdmin(ownerKey);
      if (admin == null) {
         return null;
      }

      com.ixdaria.cbs.account.Admin$BandwidthControlSettings bw = admin.getBandwidthControlSettings(); // built Admin holds the control beans
      BandwidthPolicy policy = bw == null ? null : new BandwidthPolicy(bw.getUpload(), bw.getDownload());
      if (policy == null) {
         return null;
      }

      return Operation.DOWNLOAD == op ? policy.getDownloadLimit() : policy.getUploadLimit();
   }

   @Override
   protected StreamingOutput createDownloadStream(String path, boolean zip) {
      // The zip flag and path are handed to the stream object, which runs when the response body
      // is written.
      return new FileServiceClosure2(this, zip, path);
   }

   /**
    * Records the last-access time of maintenance jobs on the set named by the BackupSetID header.
    * An "end" report clears the time to 0 for integrity-check and space-free-up; any other report
    * type sets it to now, and for data-migration the time goes to the index-migrate field of the
    * destination getObsDestinationID names. A data-migration end changes nothing, and an unknown
    * set returns at once.
    */
   @Override
   protected void updateJobStatus() {
      backupSet = user.getBackupSet(getClientInfo(IRequestMeta.MetaData.BackupSetID));
      if (backupSet == null) {
         return;
      }

      if (getStatisticInfo(IStatisticMeta.MetaData.Type) != null
            && "end".equals(getStatisticInfo(IStatisticMeta.MetaData.Type))) {

         if ("integrity-check".equals(getStatisticInfo(IStatisticMeta.MetaData.Operation))) {
            backupSet.getDataMigrationSettings().setIntegrityCheckLastAccess(0);
         } else if ("space-free-up".equals(getStatisticInfo(IStatisticMeta.MetaData.Operation))) {
            backupSet.getDataMigrationSettings().setSpaceFreeUpLastAccess(0);
         }
      } else {
         long currentTime = System.currentTimeMillis();
         if ("data-migration".equals(getStatisticInfo(IStatisticMeta.MetaData.Operation))) {
            AbstractDestination dest = backupSet.getDestinationSettings().getDestination(backupSet.getDestinationSettings().getObsDestinationID());
            if (dest != null) {
               dest.setIndexMigrateLastAccess(currentTime);
            }
         } else if ("integrity-check".equals(getStatisticInfo(IStatisticMeta.MetaData.Operation))) {
            backupSet.getDataMigrationSettings().setIntegrityCheckLastAccess(currentTime);
         } else if ("space-free-up".equals(getStatisticInfo(IStatisticMeta.MetaData.Operation))) {
            backupSet.getDataMigrationSettings().setSpaceFreeUpLastAccess(currentTime);
         }
      }
   }

   @Override
   public FileAttribute getAttribute(String path) {
      return lookupAttribute(path, false);
   }

   @Override
   protected FileAttribute lookupAttribute(String path, boolean followLinks) {
      // A path the storage reports as missing gives null without asking the storage for
      // attributes.
      CloudStorage manager = getStorageFor(path);
      if (!manager.exists(path)) {
         return null;
      } else {
         FileAttribute fa = manager.getAttribute(path);

         return fa;
      }
   }

   @Override
   public void setLastModified(String path, long timestamp) throws CloudException {
      CloudStorage manager = getStorageFor(path);
      // The timestamp is set through the storage that the path's destination segment picks; a
      // CloudException from it reaches the caller.
      manager.setLastModified(path, timestamp);
   }

   /**
    * Handles a job report, choosing by the Operation and Type statistic headers: start and end of
    * backups and restores, and backup error lines. The user is signed in again, and the user store
    * is written after any branch, including when no branch matched. Only an IP refusal, which the
    * restore start raises, leaves the method; every other exception is logged.
    */
   @Override
   public void logInfo() throws IpRestrictedExpt {
      try {

         // printMetaData reads the user field that loadHeaders set, not the local user signed in
         // below.
         printMetaData();

         String backupSetId = getClientInfo(IRequestMeta.MetaData.BackupSetID);
         User user = signInUser();

         String destinationId = getClientInfo(IRequestMeta.MetaData.DestinationID);

         if ("backup".equals(getStatisticInfo(IStatisticMeta.MetaData.Operation))) {
            if ("start".equals(getStatisticInfo(IStatisticMeta.MetaData.Type))) {
               logStartBackup(user, backupSetId, destinationId);
            } else if ("end".equals(getStatisticInfo(IStatisticMeta.MetaData.Type))) {
               logEndBackup(user, backupSetId, destinationId);
            } else if ("logErr".equals(getStatisticInfo(IStatisticMeta.MetaData.Type))) {
               logError(user, backupSetId, destinationId);
            }
         } else if ("restore".equals(getStatisticInfo(IStatisticMeta.MetaData.Operation))) {
            if ("start".equals(getStatisticInfo(IStatisticMeta.MetaData.Type))) {
               logStartRestore(user, backupSetId, destinationId);
            } else if ("end".equals(getStatisticInfo(IStatisticMeta.MetaData.Type))) {
               logEndRestore(user, backupSetId, destinationId);
            }
         }

         user.write();

      } catch (IpRestrictedExpt e) {
         throw e;
      } catch (Exception e) {
         ServerContext.getSystemLog().logError("[LogInfo]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
      }
   }

   /**
    * With the request debug flag on, logs every request and statistic header by enum name, reading
    * the value arrays at each constant's ordinal.
    */
   private void printMetaData() {
      if (!DebugFlags2.obcRequestDebug) {
         return;
      }

      // print IRequestMeta.MetaData

      ServerContext.getSystemLog().log("[FileService.printHeader] Start to print IRequestMeta.MetaData", user.getName(), user.getOwner(),
            SystemLog.Type.FileServiceInfo);
      for (IRequestMeta.MetaData data : IRequestMeta.MetaData.values()) {
         ServerContext.getSystemLog().log("[FileService.printHeader] " + data.name() + " = " + clientInfo[data.ordinal()], user.getName(),
               user.getOwner(), SystemLog.Type.FileServiceInfo);
      }

      ServerContext.getSystemLog().log("[FileService.printHeader] Finished to print IRequestMeta.MetaData", user.getName(), user.getOwner(),
            SystemLog.Type.FileServiceInfo);

      // print IStatisticMeta.MetaData

      ServerContext.getSystemLog().log("[FileService.printHeader] Start to print IStatisticMeta.MetaData", user.getName(), user.getOwner(),
            SystemLog.Type.FileServiceInfo);
      for (IStatisticMeta.MetaData data : IStatisticMeta.MetaData.values()) {
         ServerContext.getSystemLog().log("[FileService.printHeader] " + data.name() + " = " + statisticInfo[data.ordinal()], user.getName(),
               user.getOwner(), SystemLog.Type.FileServiceInfo);
      }

      ServerContext.getSystemLog().log("[FileService.printHeader] Finished to print IStatisticMeta.MetaData", user.getName(), user.getOwner(),
            SystemLog.Type.FileServiceInfo);

   }

   /**
    * Writes a backup error report. A destination id of "-" stands for every destination the job
    * ran to: the ids recorded for the job are read back and each gets its own line, while any
    * other id gets one line.
    */
   private void logError(User user, String backupSetId, String destinationId) {
      String errMsg = getStatisticInfo(IStatisticMeta.MetaData.ErrMsg);
      String jobId = getStatisticInfo(IStatisticMeta.MetaData.JobID);
      String ip = Util.getHost(request);
      if ("-".equals(destinationId)) {
         for (String _tmpDestination : ServerContext.getDbsManager().getJobDestinationIDs(user.getName(), backupSetId, jobId,
               user.getOwner())) {
            writeErrorLog(user, backupSetId, _tmpDestination, jobId, errMsg, ip);
         }
      } else {
         writeErrorLog(user, backupSetId, destinationId, jobId, errMsg, ip);
      }
   }

   /**
    * Writes the error to the user's backup log, then, when the set exists, a system-log line "name
    * -> job: message": set "Docs", job "J1" and "disk full" give "Docs -> J1: disk full".
    */
   private void writeErrorLog(User user, String backupSetId, String destinationId, String jobId, String errMsg, String ip) {
      ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetId, jobId, errMsg,
            getClientVersion(), ip, destinationId);

      String messagePattern = "{0} -> {1}: {2}";
      BackupSet bSet = user.getBackupSet(backupSetId);
      if (bSet != null) {
         String bSetName = bSet.getName();
         String message = MessageFormat.format(messagePattern, bSetName, jobId, errMsg);
         ServerContext.getSystemLog().log(message, user.getLongLoginName(), "", SystemLog.Type.BackupError);
      }
   }

   /**
    * Starts a backup job unless SkipBackup is "true", which only logs the skip. Otherwise it
    * stamps the start time and raises the backup count on the destination's statistics, queues the
    * pending-job notice, saves the computer details when an InfoID is given, adds the job row and
    * takes the destination off the set's run-backup request.
    */
   private void logStartBackup(User user, String backupSetId, String destinationId) {
      String skipBackup = getStatisticInfo(IStatisticMeta.MetaData.SkipBackup);
      // A missing or empty SkipBackup, and any value other than "true" in some letter case, all
      // count as false.
      if (skipBackup == null || "".equals(skipBackup) || !Boolean.parseBoolean(skipBackup)) {
         long backupStartTime = System.currentTimeMillis();
         String jobId = getStatisticInfo(IStatisticMeta.MetaData.JobID);
         boolean isCDP = Boolean.parseBoolean(getStatisticInfo(IStatisticMeta.MetaData.Cdp));

         Statistics backupStatistic = new Statistics();

         BackupSet backupSet = user.getBackupSet(backupSetId);
         String backupSetName = null;
         if (backupSet != null && !"".equals(destinationId)) {
            AbstractDestination destination = backupSet.getDestinationSettings().getDestination(destinationId);
            if (destination != null) {
               backupStatistic = destination.getStatistics();

               // Preparation for send SMS
               CbsConfig.getCbsDb().addPendingBackupJob(user.getLongLoginName(), backupSetId, jobId, isCDP);

               backupStatistic.setLastBackupStartTime(backupStartTime);
               long totalBackupCnt = backupStatistic.getTotalBackupCount();
               // The count rises by one per start, so 4 becomes 5, and the statistics object is
               // set back on the destination.
               backupStatistic.setTotalBackupCount(++totalBackupCnt);
               destination.setStatistics(backupStatistic);
            }
         }

         String infoId = getStatisticInfo(IStatisticMeta.MetaData.InfoID);
         if (infoId != null && infoId.length() > 0) {
            try {
               // A failure to build or save the computer details is logged here, so it does not
               // stop the job from being recorded.
               CompInfo compInfo = new CompInfo(getStatisticInfo(IStatisticMeta.MetaData.OS),
                     getStatisticInfo(IStatisticMeta.MetaData.Cpu), getStatisticInfo(IStatisticMeta.MetaData.Ram),
                     getStatisticInfo(IStatisticMeta.MetaData.Vendor), getStatisticInfo(IStatisticMeta.MetaData.Timezone));
               ServerContext.saveCompInfo(infoId, compInfo);
            } catch (Exception e) {
               ServerContext.getSystemLog().logError("[logStartBackup]", e, userName, ownerKey,
                     SystemLog.Type.FileServiceError);
            }
         }

         DbsManager manager = ServerContext.getDbsManager();
         // This variable holds the client version from getClientVersion; it is passed as the job's
         // version and appended to the set together with the reported host.
         String _ip = getClientVersion();
         String source = getStatisticInfo(IStatisticMeta.MetaData.BackupJobMode);
         String databaseNames = getStatisticInfo(IStatisticMeta.MetaData.DatabaseNames);
         String virtualMachineNames = getStatisticInfo(IStatisticMeta.MetaData.VirtualMachineNames);
         String items = "";
         String exchangeFolders = getStatisticInfo(IStatisticMeta.MetaData.PublicFolderNames);
         String backupServer = getStatisticInfo(IStatisticMeta.MetaData.Host);

         // Items are the database names when any are given, else the virtual machine names, which
         // may themselves be null.
         if (databaseNames == null || "".equals(databaseNames)) {
            items = virtualMachineNames;
         } else {
            items = databaseNames;
         }

         // Besides the host the client reported, the job row records the request's remote address.
         manager.addBackupJob(user, backupSetId, jobId, isCDP, _ip, source, items, exchangeFolders, backupServer, destinationId,
               request.getRemoteAddr());
         disableRunBackupDestination(backupSet, destinationId);

         // appendClientVersion changes the set inside the user, so it runs under the same user
         // lock that resetRunBackup and the static logStartBackup take for their changes to the
         // set.
         synchronized (user) {
            backupSet.appendClientVersion(backupServer, _ip);
         }
      } else {
         // MessageFormat turns each doubled quote into a single one, so the line reads User='u1'
         // Owner='o1' BackupSet='s1'.
         String message = MessageFormat.format(
               "[LogStartBackupRqt] Skip Backup for User=''{0}'' Owner=''{1}'' BackupSet=''{2}''.", user.getName(),
               user.getOwner(), backupSetId);
         ServerContext.getSystemLog().log(message, user.getName(), "", SystemLog.Type.FileServiceInfo);
      }
   }

   /**
    * A storage quota held in GB (a user's "storage-quota" setting) in bytes: 2 gives
    * 2,147,483,648; as User.getStorageQuotaInBytes and UserQuotaSettings.getStorageQuotaInBytes.
    */
   public static long getStorageQuotaInBytes(long storageQuotaInGB) {
      // Multiplies by 2^30; results stay exact only for inputs up to 8,589,934,591 GB, beyond
      // which the long product wraps.
      return storageQuotaInGB * 1024L * 1024L * 1024L;
   }

   /**
    * The run version as the major version followed by the minor one, which defaults to 0.0.0 when
    * it is not given: the form LogStartBackupRqt.getRunVersion gives a client's request.
    */
   public static String getRunVersion(String majorVer, String minorVer) {
      return majorVer + "." + ((minorVer == null || "".equals(minorVer)) ? "0.0.0" : minorVer);
   }

   /**
    * Resets the backup set's run-backup request for the destination once the server has taken up
    * its backup (started, queued or dropped it): the rule logStartBackup applies when a client
    * starts the backup (disableRunBackupDestination: the destination leaves the request, which is
    * disabled when none is left). The requester does not enter the rule. The user store is then
    * written, as LogStartBackupRqt does after its reset.
    */
   public static void resetRunBackup(User user, String backupSetId, String destinationId, String requester) {
      // A null user or an unknown set leaves everything as it is, and nothing is written.
      if (user == null) {
         return;
      }
      BackupSet backupSet = user.getBackupSet(backupSetId);
      if (backupSet == null) {
         return;
      }
      // The change to the set's run-backup settings runs under the user lock; the write happens
      // after the lock is released.
      synchronized (user) {
         disableRunBackupDestination(backupSet, destinationId);
      }
      user.write();
   }

   /**
    * Takes the destination out of an enabled run-backup request and disables the request once no
    * destination is left: with [A, B], removing A leaves B enabled, and removing B then disables
    * it. A disabled request, a null set, or a null or empty id change nothing.
    */
   private static void disableRunBackupDestination(BackupSet backupSet, String destinationId) {
      if (backupSet != null && destinationId != null && !"".equals(destinationId)) {
         RunBackupSettings st = backupSet.getRunBackupSettings();
         if (st != null) {
            if (st.isEnabled()) {
               st.removeDestinationID(destinationId);
               if (st.getDestinationIDList().isEmpty()) {
                  st.setEnabled(false);
               }
            }
         }
      }
   }

   /**
    * Sets the data-area and retention-area statistics of the destination from six statistic
    * headers. Long.parseLong throws NumberFormatException for null as well as for bad text, so a
    * missing or malformed header counts as 0.
    */
   private void updateDataAreaStatistic(User user, String backupSetId, String destinationId) {

      long compressedSize = 0;
      long uncompressedSize = 0;
      long fileCount = 0;

      long tmpCompressedSize;
      try {
         tmpCompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.DataAreaCompressedSize));
      } catch (NumberFormatException e) {
         tmpCompressedSize = 0;
      }
      long tmpUnCompressedSize;
      try {
         tmpUnCompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.DataAreaUncompressedSize));
      } catch (NumberFormatException e) {
         tmpUnCompressedSize = 0;
      }

      long tmpFileCount;
      try {
         tmpFileCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.DataAreaFileCount));
      } catch (NumberFormatException e) {
         tmpFileCount = 0;
      }

      long retentionAreaCompressedSize;
      try {
         retentionAreaCompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.RetentionAreaCompressedSize));
      } catch (NumberFormatException e) {
         retentionAreaCompressedSize = 0;
      }
      long retentionAreaUnCompressedSize;
      try {
         retentionAreaUnCompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.RetentionAreaUncompressedSize));
      } catch (NumberFormatException e) {
         retentionAreaUnCompressedSize = 0;
      }

      long retentionAreaFileCount;
      try {
         retentionAreaFileCount = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.RetentionAreaFileCount));
      } catch (NumberFormatException e) {
         retentionAreaFileCount = 0;
      }

      if (DebugFlags2.quotaExceededDebug) {
         ServerContext.getSystemLog().log(
               "[File Service.updateStatisticBean] BackupSetID = " + backupSetId + ", DestinationID = " + destinationId
                     + ", Data Area Compressed Size = " + tmpCompressedSize + ", Data Area Uncompressed Size = " + tmpUnCompressedSize
                     + ", Data Area File Count = " + tmpFileCount + ", Retention Area Compressed Size = "
                     + retentionAreaCompressedSize + ", Retention Area Uncompressed Size = " + retentionAreaUnCompressedSize
                     + ", Retention Area File Count = " + retentionAreaFileCount,
               user.getName(), user.getOwner(), SystemLog.Type.FileServiceInfo);
      }

      if (DebugFlags2.quotaExceededDebug) {
         ServerContext.getSystemLog().log(
               "[File Service.updateStatisticBean] Before update user Object"
                     + user.getBackupSet(backupSetId).getDestinationSettings().getDestination(destinationId).getStatistics()
                           .toString(),
               user.getName(), user.getOwner(), SystemLog.Type.FileServiceInfo);
      }

      // Data area first, then retention area, each with compressed size, uncompressed size and
      // file count.
      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.DATA_AREA, tmpCompressedSize, tmpUnCompressedSize,
            tmpFileCount);
      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.RETENTION_AREA, retentionAreaCompressedSize,
            retentionAreaUnCompressedSize, retentionAreaFileCount);

      if (DebugFlags2.quotaExceededDebug) {
         ServerContext.getSystemLog().log(
               "[File Service.updateStatisticBean]  After update user Object"
                     + user.getBackupSet(backupSetId).getDestinationSettings().getDestination(destinationId).getStatistics()
                           .toString(),
               user.getName(), user.getOwner(), SystemLog.Type.FileServiceInfo);
      }
   }

   /**
    * Throws QuotaExceededExpt when the user is over quota for this destination. If the set or
    * destination cannot be found, the lookup failure is logged and the check is skipped; the same
    * happens for a destination that is not an IDestination or is local. With shared quota in the
    * user's group policies the whole user is tested; otherwise the user's own check for this
    * destination key decides. A pending quota-exceeded notice is queued first, and a failure to
    * queue is logged while the refusal still follows.
    */
   private void enforceQuota(User user, String backupSetId, String destinationId, String encodedPath) throws QuotaExceededExpt {
      AbstractDestination destination = null;

      try {
         destination = user.getBackupSet(backupSetId).getDestinationSettings().getDestination(destinationId);
      } catch (Exception e) {
         ServerContext.getSystemLog().log(e.getMessage(), user.getName(), user.getOwner(), SystemLog.Type.FileServiceInfo);
      }

      if (destination instanceof IDestination) {
         IDestination dest = (IDestination) destination;

         if (dest instanceof LocalDestination) {
            // Ignore OBS local destination
            return;
         }

         if (DebugFlags2.quotaExceededDebug) {
            ServerContext.getSystemLog().log("[File Service.checkQuotaExceeded] Path = " + encodedPath + ", Statistics ="
                  + destination.getStatistics().toString(), user.getName(), user.getOwner(),
                  SystemLog.Type.FileServiceInfo);
         }

         // Policies come from the user's group ids; the destination settings are the user's
         // effective backup destination settings.
         PolicyList policyList = PolicyHelper.loadPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false);
         BackupDestinationSettings backupDestinationSettings = PolicyHelper2.getBackupDestinationSettings2(user);

         if (QuotaHelper.isSharedQuotaEnabled(policyList)) {

            if (QuotaHelper.isQuotaExceeded(user, policyList)) {
               try {
                  CbsConfig.getCbsDb().addPendingQuotaExceeded(user.getLongLoginName(), dest.getDestinationKey());
               } catch (Exception e) {
                  ServerContext.getSystemLog().logError("[checkQuotaExceeded]", e, userName, ownerKey,
                        SystemLog.Type.FileServiceError);
               }

               throw new QuotaExceededExpt(IConstant$Cloud.OBS.name(), "You have exceeded your shared storage quota limit.", null);
            }
         } else {

            if (user.checkQuotaExceeded(dest.getDestinationKey(), QuotaHelper.isCompressEnabled(policyList),
                  backupDestinationSettings, user.getAllQuotaCheckSystemDestinations())) {
               try {
                  // The notice names the destination only when its quota is a system-destination
                  // or per-destination one; an overall user quota gets an empty key.
                  if (user.isSystemDestinationQuota(dest.getDestinationKey(), backupDestinationSettings,
                        user.getAllQuotaCheckSystemDestinations()) || user.isPerDestinationQuota(dest.getDestinationKey()))
                  {
                     CbsConfig.getCbsDb().addPendingQuotaExceeded(user.getLongLoginName(), dest.getDestinationKey());
                  } else {
                     CbsConfig.getCbsDb().addPendingQuotaExceeded(user.getLongLoginName(), "");
                  }
               } catch (Exception e) {
                  ServerContext.getSystemLog().logError("[checkQuotaExceeded]", e, userName, ownerKey,
                        SystemLog.Type.FileServiceError);
               }

               throw new QuotaExceededExpt(IConstant$Cloud.OBS.name(), "You have exceeded your storage quota limit.", null);
            }
         }
      }
   }

   /**
    * Ends a backup: the totals from the statistic headers go to both the last-backup and the
    * total-backup statistics, then to the job's total row, and the job is closed with the reported
    * status. A missing or malformed total counts as 0, because its NumberFormatException is caught
    * and the default is kept.
    */
   private void logEndBackup(User user, String backupSetId, String destinationId) {
      long tmpCompressSize = 0;
      long tmpUncompressSize = 0;
      int tmpFileCount = 0;

      try {
         tmpCompressSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.TotalCompressedSize));
      } catch (NumberFormatException e) {

      }

      try {
         tmpUncompressSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.TotalUncompressedSize));
      } catch (NumberFormatException e) {

      }

      try {
         // The file count is parsed as an int, so a count above 2,147,483,647 fails the parse and
         // stays 0.
         tmpFileCount = Integer.parseInt(getStatisticInfo(IStatisticMeta.MetaData.TotalFileCount));
      } catch (NumberFormatException e) {

      }

      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.LAST_BACKUP, tmpCompressSize, tmpUncompressSize,
            tmpFileCount);
      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.TOTAL_BACKUP, tmpCompressSize, tmpUncompressSize,
            tmpFileCount);
      if (DebugFlags2.obcRequestDebug) {
         ServerContext.getSystemLog().log(
               "[LogEndBackup] :"
                     + user.getBackupSet(backupSetId).getDestinationSettings().getDestination(destinationId).getStatistics()
                           .toString(),
               user.getName(), user.getOwner(), SystemLog.Type.FileServiceInfo);
      }

      String status;

      try {
         DbsManager manager = ServerContext.getDbsManager();

         // Boolean.parseBoolean gives false for a missing Cdp header.
         boolean isCDP = Boolean.parseBoolean(getStatisticInfo(IStatisticMeta.MetaData.Cdp));
         String jobId = getStatisticInfo(IStatisticMeta.MetaData.JobID);
         status = getStatisticInfo(IStatisticMeta.MetaData.Status);
         String bkVersion = getClientVersion();
         String logoName = "";
         String backupserver = getStatisticInfo(IStatisticMeta.MetaData.Host);

         // The two fixed arguments are an empty logo name and 0.
         manager.addBackupJobTotal(user.getName(), backupSetId, destinationId, jobId, isCDP, user.getOwner(), logoName, 0, tmpFileCount,
               tmpCompressSize, tmpUncompressSize);

         manager.endBackupJob(user, backupSetId, jobId, status, isCDP, bkVersion, backupserver, destinationId, true);

      } catch (Exception e) {
         ServerContext.getSystemLog().logError("[LogEndBackup]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
      }

   }

   /**
    * Starts a restore. The IP check comes before any change, so a client outside the set's allowed
    * ranges is refused with nothing recorded. After that, the restore time and count go to the
    * destination's statistics, the pending-restore notice is queued and the restore job is added.
    */
   private void logStartRestore(User user, String backupSetId, String destinationId) throws IpRestrictedExpt {
      long restoreStartTime = System.currentTimeMillis();
      BackupSet backupSet = user.getBackupSet(backupSetId);
      checkIpRestriction();
      AbstractDestination destination = null;
      destination = backupSet == null ? null : backupSet.getDestinationSettings().getDestination(destinationId);

      // Without a destination the update goes into a new Statistics object that is not stored
      // anywhere, so only a found destination counts the restore.
      Statistics restoreStatistric = destination == null ? new Statistics() : destination.getStatistics();
      restoreStatistric.setLastRestoreTime(restoreStartTime);
      long totalRestoreCnt = restoreStatistric.getTotalRestoreCount();
      restoreStatistric.setTotalRestoreCount(++totalRestoreCnt);
      if (destination != null) {
         destination.setStatistics(restoreStatistric);
      }

      try {
         String ip = Util.getRemoteAddr(request);
         String jobId = getStatisticInfo(IStatisticMeta.MetaData.JobID);
         DbsManager dbMgr = ServerContext.getDbsManager();

         // Preparation for send SMS
         CbsConfig.getCbsDb().addPendingRestoreJob(user.getLongLoginName(), backupSetId, jobId);

         dbMgr.addRestoreJob(user, jobId, ip, backupSetId, getClientVersion(), destinationId);

         BackupSet bSet = user.getBackupSet(backupSetId);
         String backupSetName = "";
         String destinationName = "";

         if (bSet != null) {
            backupSetName = bSet.getName();
            user.setUpdated(true); // DbsManager.updateDestination(destination) -> the user marked for saving, as v10 User.addRestoreJob after the destination's statistics change
         }

      } catch (Exception e) {
         ServerContext.getSystemLog().logError("[LogStartRestore]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
      }

   }

   /**
    * Ends a restore: the totals go to the last-restore and total-restore statistics, the running
    * restore is stopped, and a restore report is added and then sent with the set and destination
    * names. Missing or malformed totals count as 0.
    */
   private void logEndRestore(User user, String backupSetId, String destinationId) {
      long tmpCompressedSize = 0;
      long fileCount = 0;
      String restoreServer = "";
      String bkVersion = "";
      String status = null;

      long tmpUncompressedSize = 0;
      long tmpTotalCompressedSize = 0;
      int tmpTotalFileCount = 0;

      try {
         tmpTotalCompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.TotalCompressedSize));
      } catch (NumberFormatException e) {

      }

      try {
         tmpUncompressedSize = Long.parseLong(getStatisticInfo(IStatisticMeta.MetaData.TotalUncompressedSize));
      } catch (NumberFormatException e) {

      }

      try {
         tmpTotalFileCount = Integer.parseInt(getStatisticInfo(IStatisticMeta.MetaData.TotalFileCount));
      } catch (NumberFormatException e) {

      }

      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.LAST_RESTORE, tmpTotalCompressedSize,
            tmpUncompressedSize, tmpTotalFileCount);
      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.TOTAL_RESTORE, tmpTotalCompressedSize,
            tmpUncompressedSize, tmpTotalFileCount);

      try {

         DbsManager manager = ServerContext.getDbsManager();
         String ip = Util.getRemoteAddr(request);

         String jobId = getStatisticInfo(IStatisticMeta.MetaData.JobID);
         status = getStatisticInfo(IStatisticMeta.MetaData.Status);
         bkVersion = getClientVersion();
         manager.stopRestore(user, jobId, ip, backupSetId, bkVersion); // endRestoreJob -> stopRestore: the running restore ends (end time now, ending host, run version; its CbsDB running row goes)

         BackupSet bSet = user.getBackupSet(backupSetId);
         String backupSetName = "";
         String destinationName = "";

         if (bSet != null) {
            backupSetName = bSet.getName();
            // Ids starting with "-" are looked up by name as system destinations, and a null or
            // empty name leaves the destination name empty; other ids use the set's own
            // destination name.
            if (destinationId.startsWith("-")) {
               String temp = ReportUtil.getSystemDestinationName(destinationId);
               if (temp != null && !"".equals(temp)) {
                  destinationName = temp;
               }
            } else {
               destinationName = bSet.getDestinationSettings().getDestination(destinationId).getName();
            }
         }
         // The report takes the compressed total as its size and the uncompressed total as its
         // last argument.
         manager.addRestoreReport(user.getName(), jobId, tmpTotalCompressedSize, tmpTotalFileCount, ip, user.getOwner(), backupSetId, backupSetName,
               destinationId, destinationName, status, tmpUncompressedSize);

         if (DebugFlags2.restoreJobReportDebug) {
            ServerContext.getSystemLog().log("logEndRestore, user = " + user.getName() + ", job = " + jobId, "", "",
                  SystemLog.Type.EmailReportInfo);
         }

         manager.sendRestoreReport(user.getName(), jobId, ip, user.getOwner(), backupSetId, backupSetName, destinationId, destinationName, status,
               bkVersion);
      } catch (Exception e) {
         ServerContext.getSystemLog().logError("[LogEndRestore]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
      }

   }

   /**
    * Builds the version from a segment of the request path and the MinorVersion statistic header:
    * segment S and minor M give "S.M", and a missing minor gives "S.null".
    */
   private String getClientVersion() {
      String clientVersion = "";
      String _url = uriInfo.getAbsolutePath().getPath();
      clientVersion = RequestUtil.extractPathSegment(_url);
      String _revision = getStatisticInfo(IStatisticMeta.MetaData.MinorVersion);
      clientVersion = clientVersion + "." + _revision;
      return clientVersion;
   }

   /**
    * Refuses the request unless the client address is allowed for the set named by the BackupSetID
    * header; without that header no check is made. A refused sign-in or a failed load of the user
    * is turned into IpRestrictedExpt as well, so those failures also refuse the request.
    */
   @Override
   protected void checkIpRestriction() throws IpRestrictedExpt {
      String clientIP = null;
      try {
         User u = signInUser();
         String backupSetId = getClientInfo(IRequestMeta.MetaData.BackupSetID);
         clientIP = Util.getRemoteAddr(request);
         if (u != null && backupSetId != null && !"".equals(backupSetId)) {
            checkIpAllowed(u, backupSetId, clientIP);
         }
      } catch (IpRestrictedExpt e) {
         ServerContext.getSystemLog().logError("[FileService.checkIpRestricted]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);

         throw e;
      }

      catch (BackupSetException e) {
         ServerContext.getSystemLog().logError("[FileService.checkIpRestricted]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
         // Sign-in runs before the address is read, so when it fails clientIP is still null and
         // the message reads "IP=null restricted.".
         throw new IpRestrictedExpt(IConstant$Cloud.OBS.name(), clientIP, "IP=" + clientIP + " restricted.", null);
      } catch (IOException e) {
         ServerContext.getSystemLog().logError("[FileService.checkIpRestricted]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
         throw new IpRestrictedExpt(IConstant$Cloud.OBS.name(), clientIP, "IP=" + clientIP + " restricted.", null);
      } catch (SAXException e) {
         ServerContext.getSystemLog().logError("[FileService.checkIpRestricted]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
         throw new IpRestrictedExpt(IConstant$Cloud.OBS.name(), clientIP, "IP=" + clientIP + " restricted.", null);
      } catch (SettingException e) {
         ServerContext.getSystemLog().logError("[FileService.checkIpRestricted]", e, userName, ownerKey,
               SystemLog.Type.FileServiceError);
         throw new IpRestrictedExpt(IConstant$Cloud.OBS.name(), clientIP, "IP=" + clientIP + " restricted.", null);
      }

   }

   /*
    * Check if the client IP is in the allowed IP range list. Throws IpRestrictedExpt on not
    * allowed.
    * 
    * @throws IpRestrictedExpt
    */
   protected void checkIpAllowed(User u, String backupSetId, String clientIp) throws IpRestrictedExpt {

      BackupSet bSet = u.getBackupSet(backupSetId);
      if (bSet == null) {
         throw new IpRestrictedExpt(IConstant$Cloud.OBS.name(), clientIp,
               "Backup Set [" + backupSetId + "] not found for user '" + u.getName() + "'", null);
      }
      java.util.List alist = bSet.getAllowedIPList();
      if (alist != null && alist.size() == 0) {
         // Allowed no IP restriction
         return;
      }

      for (int i = 0; alist != null && i < alist.size(); i++) {
         AllowedIP aIp = (AllowedIP) alist.get(i);
         long ip1 = ipToLong(aIp.getStartIP());
         long ip2 = ipToLong(aIp.getEndIP());
         long clientIpLong = ipToLong(clientIp);
         if (ip1 <= clientIpLong && clientIpLong <= ip2) {
            // Allowed
            return;
         }
      }

      // The client IP is not in any allowed range.
      throw new IpRestrictedExpt(IConstant$Cloud.OBS.name(), clientIp, "IP=" + clientIp + " restricted.", null);
   }

   private final long ipToLong(String ipInDottedQuad) {
      String dot = ".";
      String result[] = StringUtil.split(ipInDottedQuad, dot);
      if (result == null || result.length != 4) {
         return -1;
      }
      return (Long.parseLong(result[0]) << 24) | (Long.parseLong(result[1]) << 16) | (Long.parseLong(result[2]) << 8)
            | (Long.parseLong(result[3]));
   }

   /**
    * Takes a replaced file out of the data-area statistics: the sizes are negated and the file
    * count goes down by one, so 5,000 bytes become -5,000, -5,000 and -1.
    */
   private void deductStatistic(User user, String backupSetId, String destinationId, long fileSize, long uncompressedSize) {
      if (DebugFlags2.quotaExceededDebug) {
         ServerContext.getSystemLog().log(
               "[File Service.deductStatistic] BackupSetID = " + backupSetId + ", DestinationID = " + destinationId
                     + ", Compressed size = " + fileSize + ", Uncompressed Size = " + uncompressedSize,
               user.getName(), user.getOwner(), SystemLog.Type.FileServiceInfo);
      }

      if (DebugFlags2.quotaExceededDebug) {
         ServerContext.getSystemLog().log(
               "[File Service.deductStatistic] Before update user Object"
                     + user.getBackupSet(backupSetId).getDestinationSettings().getDestination(destinationId).getStatistics()
                           .toString(),
               user.getName(), user.getOwner(), SystemLog.Type.FileServiceInfo);
      }

      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.DATA_AREA, -fileSize, -uncompressedSize, -1);

      if (DebugFlags2.quotaExceededDebug) {
         ServerContext.getSystemLog().log(
               "[File Service.deductStatistic]  After update user Object"
                     + user.getBackupSet(backupSetId).getDestinationSettings().getDestination(destinationId).getStatistics()
                           .toString(),
               user.getName(), user.getOwner(), SystemLog.Type.FileServiceInfo);
      }
   }

   // The v10 server-run forms (obs.core.serverRun.ServerRunRequestHandler, the ObsApi a job the server runs
   // itself reports through): the v7 request forms above with the values passed instead of read from the
   // request headers; the major and minor client version make the run version (getRunVersion), the address
   // passed stands for the request's remote address, and saveUser writes the user as logInfo does.

   /** Host limit: the policy's enabled limit, else the user's own; more hosts than that refuse the job. */
   public static void checkHostLimit(User user, Policy policy) throws HostQuotaException {
      if (user == null) {
         return;
      }
      HostLimitSettings hls = policy == null ? null : policy.getUserSettings().getHostLimitSettings();
      boolean enabled = (hls != null && hls.isEnable()) || user.isHostQuotaEnabled();
      // An enabled policy limit overrides the user's own: a policy limit of 3 with 4 hosts
      // refuses, even when the user's own quota is 5. With the policy off, the user's quota
      // applies only when the user enables it. The host count must exceed the limit, so 3 hosts on
      // a limit of 3 pass.
      long limit = (hls != null && hls.isEnable()) ? hls.getMaxHost() : user.getHostQuota();
      if (enabled && user.getHostCount() > limit) {
         throw new HostQuotaException();
      }
   }

   /**
    * Same steps as the request form, with the start time passed as millisecond text and the
    * version taken from getRunVersion. There is no skip-backup branch, and the caller supplies
    * clientIp; computer details are saved only when compInfo is non-null. The set is checked for
    * null before the version is appended, and the user is written only when saveUser is set. A
    * non-numeric startTime throws NumberFormatException to the caller.
    */
   public static void logStartBackup(User user, String backupSetId, String jobId, String destinationId, String startTime,
         boolean isCDP, String majorVersion, String minorVersion, String backupJobMode, String databaseNames, String backupServer,
         String virtualMachineNames, String exchangeFolders, boolean isLocalSession, String clientIp, boolean saveUser, String infoId,
         CompInfo compInfo) throws Exception {
      String version = getRunVersion(majorVersion, minorVersion);
      BackupSet backupSet = user.getBackupSet(backupSetId);
      if (backupSet != null && !"".equals(destinationId)) {
         AbstractDestination destination = backupSet.getDestinationSettings().getDestination(destinationId);
         if (destination != null) {
            Statistics backupStatistic = destination.getStatistics();
            CbsConfig.getCbsDb().addPendingBackupJob(user.getLongLoginName(), backupSetId, jobId, isCDP);
            backupStatistic.setLastBackupStartTime(Long.parseLong(startTime));
            backupStatistic.setTotalBackupCount(backupStatistic.getTotalBackupCount() + 1);
            destination.setStatistics(backupStatistic);
         }
      }
      if (infoId != null && infoId.length() > 0 && compInfo != null) {
         ServerContext.saveCompInfo(infoId, compInfo);
      }
      String items = (databaseNames == null || "".equals(databaseNames)) ? virtualMachineNames : databaseNames;
      ServerContext.getDbsManager().addBackupJob(user, backupSetId, jobId, isCDP, version, backupJobMode, items, exchangeFolders,
            backupServer, destinationId, clientIp);
      synchronized (user) {
         disableRunBackupDestination(backupSet, destinationId);
         if (backupSet != null) {
            backupSet.appendClientVersion(backupServer, version);
         }
      }
      if (saveUser) {
         user.write();
      }
   }

   /**
    * Same steps as the request form's end of backup, with the totals passed in and the version
    * taken from getRunVersion.
    */
   public static void logEndBackup(User user, String backupSetId, String jobId, String destinationId, String status, boolean isCDP,
         String majorVersion, String minorVersion, String backupServer, long compressedSize, long uncompressedSize, int fileCount,
         String clientIp, boolean saveUser, Object extra) {
      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.LAST_BACKUP, compressedSize, uncompressedSize, fileCount);
      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.TOTAL_BACKUP, compressedSize, uncompressedSize, fileCount);
      DbsManager manager = ServerContext.getDbsManager();
      manager.addBackupJobTotal(user.getName(), backupSetId, destinationId, jobId, isCDP, user.getOwner(), "", 0, fileCount,
            compressedSize, uncompressedSize);
      manager.endBackupJob(user, backupSetId, jobId, status, isCDP, getRunVersion(majorVersion, minorVersion), backupServer,
            destinationId, true);
      if (saveUser) {
         user.write();
      }
   }

   /** A warning line of the job's backup log (writeErrorLog's warning twin), also put in the system log. */
   public static void logBackupWarn(User user, String backupSetId, String jobId, String destinationId, String majorVersion,
         String item, String message, String clientIp, Object extra) {
      // The text "item: message" goes both into the backup log and into the system-log line.
      String errMsg = item + ": " + message;
      ServerContext.getSystemLog().logObcWarning(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetId,
            jobId, errMsg, majorVersion, clientIp, destinationId);
      logJobLine(user, backupSetId, jobId, errMsg, SystemLog.Type.BackupWarn);
   }

   /** writeErrorLog with the values passed. */
   public static void logBackupError(User user, String backupSetId, String jobId, String destinationId, String majorVersion,
         String item, String message, String clientIp, Object extra) {
      String errMsg = item + ": " + message;
      ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetId,
            jobId, errMsg, majorVersion, clientIp, destinationId);
      logJobLine(user, backupSetId, jobId, errMsg, SystemLog.Type.BackupError);
   }

   /** A restore has no backup log: writeErrorLog's system-log line, as a restore error. */
   public static void logRestoreError(User user, String backupSetId, String jobId, String destinationId, String majorVersion,
         String item, String message, String clientIp, Object extra) {
      logJobLine(user, backupSetId, jobId, item + ": " + message, SystemLog.Type.RestoreError);
   }

   /**
    * Writes "set -> job: message" to the system log under the long login name with the given type;
    * nothing is written when the set is unknown.
    */
   private static void logJobLine(User user, String backupSetId, String jobId, String errMsg, SystemLog.Type type) {
      BackupSet bSet = user.getBackupSet(backupSetId);
      if (bSet != null) {
         ServerContext.getSystemLog().log(MessageFormat.format("{0} -> {1}: {2}", bSet.getName(), jobId, errMsg), user.getLongLoginName(),
               "", type);
      }
   }

   /** The v7 logStartRestore; the client IP restriction (checkIpRestriction) applies to client requests only. */
   public static void logStartRestore(User user, String backupSetId, String jobId, String destinationId, String startTime,
         String majorVersion, String minorVersion, String clientIp, boolean saveUser, boolean isClientRequest, String extra)
         throws Exception {
      // The start time is parsed only when the destination exists; the pending notice and the
      // restore job row are added either way.
      BackupSet backupSet = user.getBackupSet(backupSetId);
      AbstractDestination destination = backupSet == null ? null : backupSet.getDestinationSettings().getDestination(destinationId);
      if (destination != null) {
         Statistics restoreStatistic = destination.getStatistics();
         restoreStatistic.setLastRestoreTime(Long.parseLong(startTime));
         restoreStatistic.setTotalRestoreCount(restoreStatistic.getTotalRestoreCount() + 1);
         destination.setStatistics(restoreStatistic);
      }
      CbsConfig.getCbsDb().addPendingRestoreJob(user.getLongLoginName(), backupSetId, jobId);
      ServerContext.getDbsManager().addRestoreJob(user, jobId, clientIp, backupSetId, getRunVersion(majorVersion, minorVersion),
            destinationId);
      if (backupSet != null) {
         user.setUpdated(true);
      }
      if (saveUser) {
         user.write();
      }
   }

   /**
    * Same steps as the request form's end of restore, using the totals, address and status passed
    * in. When the set is found, a destination id not starting with "-" must name one of its
    * destinations, since that destination's name is read directly.
    */
   public static void logEndRestore(User user, String backupSetId, String jobId, String destinationId, String endTime,
         String majorVersion, String minorVersion, String status, long compressedSize, long uncompressedSize, int fileCount,
         String clientIp, boolean saveUser, String extra) throws Exception {
      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.LAST_RESTORE, compressedSize, uncompressedSize, fileCount);
      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.TOTAL_RESTORE, compressedSize, uncompressedSize, fileCount);
      DbsManager manager = ServerContext.getDbsManager();
      String version = getRunVersion(majorVersion, minorVersion);
      manager.stopRestore(user, jobId, clientIp, backupSetId, version);
      BackupSet bSet = user.getBackupSet(backupSetId);
      String backupSetName = "";
      String destinationName = "";
      if (bSet != null) {
         backupSetName = bSet.getName();
         if (destinationId.startsWith("-")) {
            String temp = ReportUtil.getSystemDestinationName(destinationId);
            if (temp != null && !"".equals(temp)) {
               destinationName = temp;
            }
         } else {
            destinationName = bSet.getDestinationSettings().getDestination(destinationId).getName();
         }
      }
      manager.addRestoreReport(user.getName(), jobId, compressedSize, fileCount, clientIp, user.getOwner(), backupSetId, backupSetName,
            destinationId, destinationName, status, uncompressedSize);
      manager.sendRestoreReport(user.getName(), jobId, clientIp, user.getOwner(), backupSetId, backupSetName, destinationId,
            destinationName, status, version);
      if (saveUser) {
         user.write();
      }
   }

   /** The start of another job (updateJobStatus's start branch): its last-access time on the set is now. */
   public static void logStartInfo(User user, String backupSetId, String jobId, String destinationId, String startTime,
         String majorVersion, String minorVersion, String clientIp, boolean saveUser, String operation) {
      // startTime must be milliseconds as decimal text; Long.parseLong throws for anything else.
      setJobLastAccess(user, backupSetId, operation, Long.parseLong(startTime), saveUser);
   }

   /** The end of another job (updateJobStatus's end branch): its last-access time on the set is cleared. */
   public static void logEndInfo(User user, String backupSetId, String jobId, String destinationId, String endTime,
         String majorVersion, String minorVersion, String clientIp, boolean saveUser, String operation, Object extra) {
      // A data-migration end is passed on as a null operation, which matches no branch, so, as in
      // updateJobStatus, it clears nothing.
      setJobLastAccess(user, backupSetId, "data-migration".equals(operation) ? null : operation, 0, saveUser);
   }

   /**
    * Sets the last-access time of one maintenance operation on the set. An unknown set changes
    * nothing and writes nothing; an unknown operation changes nothing, but the user is still
    * written when saveUser is set.
    */
   private static void setJobLastAccess(User user, String backupSetId, String operation, long time, boolean saveUser) {
      BackupSet bSet = user.getBackupSet(backupSetId);
      if (bSet == null) {
         return;
      }
      if ("data-migration".equals(operation)) {
         AbstractDestination dest = bSet.getDestinationSettings().getDestination(bSet.getDestinationSettings().getObsDestinationID());
         if (dest != null) {
            dest.setIndexMigrateLastAccess(time);
         }
      } else if ("integrity-check".equals(operation)) {
         bSet.getDataMigrationSettings().setIntegrityCheckLastAccess(time);
      } else if ("space-free-up".equals(operation)) {
         bSet.getDataMigrationSettings().setSpaceFreeUpLastAccess(time);
      }
      if (saveUser) {
         user.write();
      }
   }

   /**
    * The v7 updateProgress: the destination's backup or restore progress bean, then the job's statistics
    * (updateBackupStatistic from the backup categories, count / size / processed size as count, uncompressed
    * and compressed size; updateDownloadStatistic from the restore counters).
    */
   public static void updateProgress(User user, String backupSetId, String jobId, String destinationId, String operType,
         String status, long startTime, String currentFile, long totalFileCount, long totalFileSize, long processedFileCount,
         long processedFileSize, long newFileCount, long errorCount, long warningCount, long skippedCount, long transferredSize,
         long compressedSize, long elapsedTime, long remainingTime, long transferRate, long percentage, long currentFileSize,
         int currentFilePercent, String message, FileService$BackupProgress backupProgress, RestoreProgress restoreProgress,
         String majorVersion, String minorVersion, boolean saveUser) {
      BackupSet bSet = user.getBackupSet(backupSetId);
      if (bSet == null) {
         return;
      }
      // The version is set on the set on every call, before the destination and operation are
      // checked.
      String version = getRunVersion(majorVersion, minorVersion);
      bSet.setClientVersion(version);
      AbstractDestination destination = bSet.getDestinationSettings().getDestination(destinationId);
      if (!("backup".equals(operType) || "restore".equals(operType)) || !(destination instanceof IDestination)) {
         return;
      }
      String u = user.getName();
      String o = user.getOwner();
      DbsManager dbs = ServerContext.getDbsManager();
      synchronized (destination) {
         IDestination iDest = (IDestination) destination;
         // The restore bean is chosen for restore and the backup bean otherwise; the update time
         // is the server clock, and size left is total minus processed, so 1,000 and 400 give 600.
         ProgressBean progress = "restore".equals(operType) ? iDest.getRestoreProgress() : iDest.getBackupProgress();
         // percentage is narrowed to int.
         progress.setOverallPercent((int) percentage);
         progress.setStatus(status == null ? "" : status);
         progress.setLastMessage(message == null ? "" : message);
         progress.setLastUpdateTime(System.currentTimeMillis());
         progress.setEstimatedTimeLeft(remainingTime);
         progress.setSizeLeft(totalFileSize - processedFileSize);
         progress.setTotalCompletedSize(processedFileSize);
         progress.setTotalCompletedNumOfFiles(processedFileCount);
         progress.setElapsedTime(elapsedTime);
         progress.setTransferRate(transferRate);
         progress.setCurrentFile(currentFile == null ? "" : currentFile);
         progress.setCurrentFilePercent(currentFilePercent);
         if ("backup".equals(operType)) {
            if (backupProgress != null) {
               FileService$StatisticBean n = backupProgress.getNewFileStatistic(), up = backupProgress.getUpdateFileStatistic(),
                     d = backupProgress.getDeleteFileStatistic(), m = backupProgress.getMoveFileStatistic(),
                     c = backupProgress.getChangeAttributeFileStatistic();
               // Each category's processed size goes into the compressed-size slot and its file
               // size into the uncompressed slot, with CDP passed as false and no directory or
               // link counts.
               dbs.addNewFileStatistic(u, backupSetId, jobId, n.getProcessedSize(), n.getFileSize(), n.getFileCount(), false, version, o,
                     destinationId, 0, 0, 0);
               dbs.addUpdatedFileStatistic(u, backupSetId, jobId, up.getProcessedSize(), up.getFileSize(), up.getFileCount(), false,
                     version, o, destinationId);
               dbs.addDeletedFileStatistic(u, backupSetId, jobId, d.getProcessedSize(), d.getFileSize(), d.getFileCount(), false, version,
                     o, destinationId, 0, 0, 0);
               dbs.addMovedFileStatistic(u, backupSetId, jobId, m.getProcessedSize(), m.getFileSize(), m.getFileCount(), false, version, o,
                     destinationId);
               dbs.addChangeAttributeStatistic(u, backupSetId, jobId, c.getProcessedSize(), c.getFileSize(), c.getFileCount(), false,
                     version, o, destinationId);
               dbs.addWarnCount(u, backupSetId, jobId, false, version, o, destinationId, backupProgress.getWarnCount());
               dbs.addErrorCount(u, backupSetId, jobId, false, version, o, destinationId, backupProgress.getErrorCount());
            }
            iDest.setProgress(progress);
         } else {
            // Restore statistics need a restore progress and a non-empty job id; the file size
            // fills both the compressed and the uncompressed slot.
            if (restoreProgress != null && jobId != null && !"".equals(jobId)) {
               dbs.initDownloadStatistic(u, backupSetId, jobId, o);
               dbs.addDownloadStatistic(u, jobId, restoreProgress.getFileSize(), restoreProgress.getFileSize(),
                     restoreProgress.getFileCount(), o, backupSetId, destinationId);
            }
            iDest.setRestoreProgress(progress);
         }
      }
      // The user is written after the lock on the destination is released.
      if (saveUser) {
         user.write();
      }
   }

   /**
    * The v7 updateDataAreaStatistic and job registration (backup, delete, space-free-up, integrity-check) on the
    * set's server (OBS) destination: data-area and retention-area compressed size, uncompressed size and file count.
    */
   public static void updateStatistic(User user, String backupSetId, String jobId, long dataCompressedSize, long dataUncompressedSize,
         long dataFileCount, long retentionCompressedSize, long retentionUncompressedSize, long retentionFileCount, String operation) {
      // Other operations return at once, before the set lookup. The statistics go to the
      // destination getObsDestinationID names, and the job is registered only with a non-null id.
      if (!("backup".equals(operation) || "delete".equals(operation) || "space-free-up".equals(operation)
            || "integrity-check".equals(operation))) {
         return;
      }
      BackupSet bSet = user.getBackupSet(backupSetId);
      if (bSet == null) {
         return;
      }
      String destinationId = bSet.getDestinationSettings().getObsDestinationID();
      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.DATA_AREA, dataCompressedSize, dataUncompressedSize,
            dataFileCount);
      user.updateStatisticBean(backupSetId, destinationId, StatisticsBean.Type.RETENTION_AREA, retentionCompressedSize,
            retentionUncompressedSize, retentionFileCount);
      if (jobId != null) {
         ServerContext.getDbsManager().registerJob(user.getLongLoginName(), "", backupSetId, jobId, destinationId);
      }
   }

   /**
    * enforceQuota for the set's server (OBS) destination under the policy given (the user's effective policy):
    * 0 within quota; over it the quota-exceeded notice is queued and the job refused.
    */
   public static int checkQuotaExceeded(Policy policy, User user, String backupSetId, String jobId) throws CodedCloudException {
      BackupSet bSet = user.getBackupSet(backupSetId);
      AbstractDestination destination = bSet == null ? null
            : bSet.getDestinationSettings().getDestination(bSet.getDestinationSettings().getObsDestinationID());
      // A missing set or destination, a destination that is not an IDestination, and a local
      // destination all count as within quota.
      if (!(destination instanceof IDestination) || destination instanceof LocalDestination) {
         return 0;
      }
      IDestination dest = (IDestination) destination;
      // The given policy is the only entry in the list; without one the list is empty.
      ArrayList<Policy> policies = new ArrayList<Policy>();
      if (policy != null) {
         policies.add(policy);
      }
      PolicyList policyList = new PolicyList(policies);
      boolean exceeded;
      String destKey;
      String message;
      if (QuotaHelper.isSharedQuotaEnabled(policyList)) {
         exceeded = QuotaHelper.isQuotaExceeded(user, policyList);
         destKey = dest.getDestinationKey();
         message = "You have exceeded your shared storage quota limit.";
      } else {
         BackupDestinationSettings backupDestinationSettings = PolicyHelper2.getBackupDestinationSettings2(user);
         exceeded = user.checkQuotaExceeded(dest.getDestinationKey(), QuotaHelper.isCompressEnabled(policyList),
               backupDestinationSettings, user.getAllQuotaCheckSystemDestinations());
         destKey = user.isSystemDestinationQuota(dest.getDestinationKey(), backupDestinationSettings,
               user.getAllQuotaCheckSystemDestinations()) || user.isPerDestinationQuota(dest.getDestinationKey())
               ? dest.getDestinationKey() : "";
         message = "You have exceeded your storage quota limit.";
      }
      // Only 0 is ever returned; going over throws CodedCloudException after the notice has been
      // queued.
      if (!exceeded) {
         return 0;
      }
      try {
         CbsConfig.getCbsDb().addPendingQuotaExceeded(user.getLongLoginName(), destKey);
      } catch (Exception e) {
         ServerContext.getSystemLog().logError("[checkQuotaExceeded]", e, user.getName(), user.getOwner(), SystemLog.Type.FileServiceError);
      }
      throw new CodedCloudException(IConstant$Cloud.OBS.name(), message, null);
   }

   /**
    * Static bridges that give callers holding a service the storage for a path and the throttle
    * for a direction.
    */
   static CloudStorage access$6200(FileService service, String path) {
      return service.getStorageFor(path);
   }

   static Throttle access$6300(FileService service, Operation operation) {
      return service.getThrottle(operation);
   }
   /**
    * Restore counters of a progress report (ServerRunRequestHandler.buildRestoreProgress): files
    * restored, their size in bytes and the restore errors, beside the backup categories of
    * FileService$BackupProgress.
    */
   public static class RestoreProgress {
      /**
       * Values are fixed at construction and only read back through the getters.
       */
      private final long fileCount;
      private final long fileSize;
      private final long errorCount;

      public RestoreProgress(long fileCount, long fileSize, long errorCount) {
         this.fileCount = fileCount;
         this.fileSize = fileSize;
         this.errorCount = errorCount;
      }

      public long getFileCount() {
         return fileCount;
      }

      public long getFileSize() {
         return fileSize;
      }

      public long getErrorCount() {
         return errorCount;
      }
   }
}
