/*
 * Serves replication file requests for one receiver account on the receiving side. Each request is
 * authenticated against the configured receivers in loadClientInfo, which also resolves a base
 * directory and a timestamped snapshot directory. Later operations then run through a short-lived
 * local disk store rooted at that base. Uploads are read through a throttled and optionally
 * gzipped stream, with trailing checksum and timestamp bytes held back and checked after the
 * write. Before a write or rename, the prior state is recorded in the snapshot directory as a
 * moved copy, an empty ".add" marker or a ".mov" marker. Every operation reads the fields set
 * during loading, so loading must come first.
 */
package com.ixdaria.ars.obs7;

import com.ixdaria.PathAccessException;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.bfs.rps.DebugConfig;
import com.ixdaria.afc.bfs.rps.FileList;
import com.ixdaria.afc.cloud.AuthFailedException;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudMessageException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileLocation;
import com.ixdaria.afc.cloud.IConstant.RpsErrors;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.bfs.rps.RpsException; // afc.cloud.RpsException: the replication exception of afc.bfs.rps
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.rps.IRequestMeta.MetaData;
import com.ixdaria.afc.cloud.rps.ProgressInfo; // RepProgressInfo: rps.ProgressInfo
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit;
import com.ixdaria.afc.net.rps.Connection2;
import com.ixdaria.afc.net.rps.RedoConfig;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.RpsFileResource;
import com.ixdaria.cbs.rps.config.receiver.EditIPRestrictionBean;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver.OBSVERSION;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean.HomeMappingBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.obc7.IConstant;
import com.ixdaria.obs.www.Util;

import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.Response.ResponseBuilder;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.GZIPInputStream;
import lombok.SneakyThrows;

/**
 * Bound to the /rpsfile path. The fields below hold per-request state that loadClientInfo fills
 * and the overridden operations read.
 */
@Path("/rpsfile")
public class FileService extends RpsFileResource implements IConstant {

  /**
   * Passed through CloudStorage.toCloudOptions into every store that createStore builds, so all
   * stores made by this instance share the same event object.
   */
  private CloudEvent fileLock = new CloudEvent();

  /**
   * Root that client paths resolve against: the receiver's app directory, its files directory or a
   * mapped user home, chosen in loadClientInfo. Both getAdjustedPath and createStore depend on it.
   */
  String baseDir;
  /**
   * Snapshot directory that replicaPath prefixes. In loadClientInfo's general catch, a non-null
   * value also means setup got far enough to continue.
   */
  private String replicaRoot;
  /**
   * Taken from request metadata and compared exactly, with no further hashing, against the
   * receiver bean's login name and password.
   */
  private String loginName;
  private String hashedPassword;

  /**
   * Matched receiver configuration bean. Progress info, traffic limit, latest snapshot and user
   * home mappings are written back onto this shared bean.
   */
  EditReceiverBean receiver;
  /**
   * Created fresh on each load. applyTrafficLimit updates its maximum, and ProgressInputStream
   * reads it during uploads.
   */
  private ThrottleSetting throttle;
  /**
   * String form of the receiver id, used as the key for receiver log entries.
   */
  String receiverId;
  /**
   * True only when the IsCompressed metadata is exactly "true", so a missing value means false.
   * When true, write decodes the upload with GZIPInputStream.
   */
  private boolean compressed;

  // get the absolute path
  @Override
  public String getAdjustedPath(String path) {
    // A null or empty path maps to baseDir itself. With baseDir "/r/files", both "a/b" and "/a/b"
    // become "/r/files/a/b", because a leading slash is not doubled.
    if ((path == null) || (path.equals(""))) {
      return baseDir;
    }
    if (path.startsWith("/")) {
      return baseDir + path;
    }
    return baseDir + "/" + path;
  }

  /*
   * Authenticates the receiver of this request and prepares its base and snapshot directories.
   */
  @Override
  protected void loadClientInfo() {
    // The outer catch passes every Throwable through sneakyThrow unchanged, so checked exceptions
    // escape even though this override declares none.
    try {
      // The parent's loading runs before any of the metadata reads below.
      super.loadClientInfo();

      // A new throttle is made for each load, so no limit carries over from an earlier request on
      // this instance.
      throttle = ThrottleSetting.create();

      loginName = getClientInfo(MetaData.Username);
      hashedPassword = getClientInfo(MetaData.HashPwd);
      try {
        ReceiverList bl = ReplicationManager.getReceiverList();
        // When ensureRestoreDrillPath returns true, the request is refused with the same auth
        // failure as bad credentials, before any receiver is examined.
        if (CbsConfig.ensureRestoreDrillPath()) {
          throw new AuthFailedException(
              new RpsAccessInfo("", 0, loginName, hashedPassword, false, "", "", new ArrayList()));
        }

        compressed = "true".equals(getClientInfo(MetaData.IsCompressed));
        // Only a Linux client reaching a Windows server is rejected. Every other combination
        // passes.
        checkPlatform("true".equals(getClientInfo(MetaData.IsLinux)));

        // verify the obs receiver account
        for (EditReceiverBean b : bl.getReceivers()) {
          // Receivers whose version equals the pre-v7 value are skipped entirely.
          if (b.getObsVersion() == OBSVERSION.PRE_V7.getValue())
            continue; // v7 only

          // A match needs replication enabled plus exact login and password equality. Because of
          // the break below, the first matching receiver in list order wins.
          if (b.isReplicationEnabled() && StringUtil.isEqual(b.getLoginName(), loginName)
              && StringUtil.isEqual(b.getPassword(), hashedPassword)) {
            receiver = b;
            receiverId = receiver.getId() + "";

            // verify IP restrictions
            String remoteAddr = Util.getRemoteAddr(request);
            // Any exception thrown by checkIpAllowed for any range counts as blocked. With no
            // restrictions configured, the loop is empty and the address is accepted.
            try {
              for (EditIPRestrictionBean ir : receiver.getIPRestrictions())
                Connection2.checkIpAllowed(ir.getFrom(), ir.getTo(), remoteAddr);

            } catch (Exception ioe) {

              String msg = "Request from address '" + remoteAddr + "' is blocked";

              // show in receiver log
              ReplicationManager.getSystemLog().getReceiverLog().logMessage(receiverId, msg);

              // show in system log
              ReplicationManager.getSystemLog().log(msg, Type.IPRestictInfo, receiver.getId());

              // Clearing receiver makes the null check below reject the request with the ordinary
              // auth failure, after the block has been written to both logs.
              receiver = null; // mark
            }

            // The search stops even when the IP check cleared receiver, so a later receiver with
            // the same credentials is not tried.
            break;
          }
        }
        if (receiver == null) {
          throw new AuthFailedException(new RpsAccessInfo("", 0, loginName, hashedPassword, false, "", "", new ArrayList()));
        }

        // An empty TopDir selects the receiver's files directory. A non-empty one must equal one
        // of the supplied user homes and is resolved through the mappings.
        String dir = getClientInfo(MetaData.TopDir);
        boolean isSysFile = "true".equals(getClientInfo(MetaData.IsSysFile));
        // System files always go under systemHome/app, whatever TopDir says.
        if (isSysFile) {
          // system files are stored under the app directory
          baseDir = receiver.getSystemHome() + File.separator + "app";

        } else {
          if (dir.length() == 0) {
            baseDir = receiver.getSystemHome() + File.separator + "files";
          } else {
            // map the requested OBS user home to the receiver's directory
            String arrUserHome = getClientInfo(MetaData.UserHome);
            if (arrUserHome != null) {
              // Homes arrive joined by "///". For example, "X///Y" splits into ["X", "Y"], and dir
              // must equal one of those entries or resolveUserHome throws.
              String[] userHomes = arrUserHome.split("///");

              baseDir = resolveUserHome(receiver, userHomes, dir);
            } else {
              // no user homes given, use the default files directory
              baseDir = receiver.getSystemHome() + File.separator + "files";
            }
          }
        }

        // The base is created before snapshot resolution, because resolveSnapshotPath makes
        // snapshot folders inside it.
        File baseDirFile = new File(baseDir);
        if (!FileUtil.exists(baseDirFile)) {
          FileUtil.mkdirs(baseDirFile);
        }

        // snapshot directory for the replicated data
        replicaRoot = resolveSnapshotPath(baseDir, receiver, isSysFile);
        File replicaRootFile = new File(replicaRoot);
        if (!FileUtil.exists(replicaRootFile)) {
          // create the dirs
          FileUtil.mkdirs(replicaRootFile);
        }

        // Runs only once receiver is set, since it stores progress on that bean.
        applyProgressInfo();

      } catch (RpsException e) {
        throw e;
      } catch (AuthFailedException e) {
        throw e;
      } catch (CloudMessageException e) {
        ReplicationManager.getSystemLog().logError(e.getMessage(), Type.SystemError, -1L);
        throw e;
      } catch (Exception e) {
        // Other exceptions are logged; init fails only when the directories were not set up.
        ReplicationManager.getSystemLog().logThrowable(e, Type.SystemError, -1L);
        // Only failures before replicaRoot is set are fatal. For example, a non-numeric StartTime
        // that applyProgressInfo fails to parse is logged and the request still proceeds.
        if (replicaRoot == null) {
          throw new RpsException("Failed to prepare replication directories: " + e);
        }
      }
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  // throws RpsException on a request via Linux OBS and targets Windows RPS
  private void checkPlatform(boolean isLinux) throws RpsException {
    if (SystemInfo.IS_WINDOWS && isLinux) {
      ReplicationManager.getSystemLog().log(RpsErrors.LINUX_RPS_2_WIN.getMessage(), Type.SystemInfo, -1L);
      throw new RpsException(RpsErrors.LINUX_RPS_2_WIN.getMessage());
    }
  }

  private void applyProgressInfo() {
    // A StartTime of zero or less means no progress is recorded. Long.parseLong throws
    // NumberFormatException on a null or non-numeric value.
    long startTime = Long.parseLong(getClientInfo(MetaData.StartTime));
    if (startTime > 0) {
      int mode = Integer.parseInt(getClientInfo(MetaData.Mode));
      long totalSize = Long.parseLong(getClientInfo(MetaData.TotalSize));
      long totalCompletedSize = Long.parseLong(getClientInfo(MetaData.TotalCompletedSize));
      // Replaces any earlier progress info on the shared receiver bean with the client's reported
      // totals.
      receiver.setProgressInfo(new ProgressInfo(mode, totalSize, totalCompletedSize, startTime));
    }
  }

  /*
   * Returns the replicated directory of the requested OBS user home, rebuilding the receiver's
   * user home mappings when they do not match the given user homes.
   */
  private String resolveUserHome(EditReceiverBean receiver, String[] obsStyleUserHomes,
      String obsStyleRequestedPath)
      throws CloudMessageException {
    // Existing mappings are reused only when the counts match and every given home equals some
    // OBSHome. For example, mappings {A, B} with given [A, C] trigger a rebuild because C is
    // unmatched, and so does any difference in count.
    boolean bNeedMapping = false;
    String targetDestFullPath = "";
    if (obsStyleUserHomes.length == receiver.getUserHomeMappings().size()) {
      for (String p : obsStyleUserHomes) {
        boolean bMatch = false;
        for (HomeMappingBean m : receiver.getUserHomeMappings()) {
          if (p.equals(m.getOBSHome())) {
            bMatch = true;
            // The target is set only when the requested path is itself one of the homes. Otherwise
            // it stays empty and the method throws at the end.
            if (p.equals(obsStyleRequestedPath)) {
              targetDestFullPath = m.getRPSDir();
            }
            break;
          }
        }
        if (!bMatch) {
          bNeedMapping = true;
          break;
        }
      }
    } else {
      bNeedMapping = true;
    }
    if (bNeedMapping) {
      // rebuild the mappings for all given user homes
      ArrayList<HomeMappingBean> existMappings = new ArrayList<HomeMappingBean>();
      // The rebuilt list keeps the existing RPSDir for homes it already knows, so their data stays
      // where it is. Mappings for homes that were not supplied are dropped.
      for (String p : obsStyleUserHomes) {
        String dst = "";
        for (HomeMappingBean m : receiver.getUserHomeMappings()) {
          if (p.equals(m.getOBSHome())) {
            dst = m.getRPSDir();
            break;
          }
        }
        if (dst.length() == 0) {
          // not in mapping or never mapped
          dst = getReplicatedPath(p, receiver.getSystemHome());
          if (!isUnderFilesDir(dst, receiver.getSystemHome())) {
            throw new CloudMessageException("[FileService] User home outside receiver directory");
          }
          File fDst = new File(dst);
          if (!FileUtil.exists(fDst)) {
            // create the dirs
            FileUtil.mkdirs(fDst);
          }
        }
        existMappings.add(new HomeMappingBean(p, dst));
        if (obsStyleRequestedPath.equals(p)) {
          targetDestFullPath = dst;
        }
      }
      // The mapping is replaced in memory even if saving fails, because a save error is only
      // logged.
      receiver.setUserHomeMappings(existMappings);
      try {
        ReplicationManager.getInstance().saveConfig();
      } catch (Exception e) {
        ReplicationManager.getSystemLog().logError("[FileService] Failed to save receivers" + e,
            Type.SystemError, receiver.getId());
      }
    }
    if (targetDestFullPath.isEmpty()) {
      throw new CloudMessageException("[FileService] User home not found in receiver mapping");
    }

    return targetDestFullPath;
  }

  private static boolean isUnderFilesDir(String path, String systemRoot) {
    // Both paths are made absolute and normalized, so ".." segments are resolved before the prefix
    // test. Path.startsWith compares whole name elements, so "/r/files2" is not counted as under
    // "/r/files".
    java.nio.file.Path base = Paths.get(getReplicatedPath("", systemRoot)).toAbsolutePath().normalize();
    java.nio.file.Path target = Paths.get(path).toAbsolutePath().normalize();
    return target.startsWith(base);
  }

  /*
   * Maps a full OBS-style path to its location under the "files" directory of the system root.
   */
  public static String getReplicatedPath(String requestedObsStyleAbsPath, String systemRoot) {
    // Trailing separators are trimmed from systemRoot first. For example, "/r/" on Linux gives
    // "/r/files". A null or empty request returns this directory.
    String baseRoot = StringUtil.rTrim(systemRoot, File.separator) + File.separator + "files";
    if (requestedObsStyleAbsPath == null || requestedObsStyleAbsPath.equals("")) {
      return baseRoot;
    }
    requestedObsStyleAbsPath = FileList.encodePath(requestedObsStyleAbsPath); // 010 twin getReplicatedPath: FileList.encodePath
    // Any separator other than '/' is treated as a backslash.
    String pathSeparator = FileUtil.getFileSeparator(requestedObsStyleAbsPath) == '/' ? "/" : "\\";
    // Leading slashes are stripped so the path is appended under baseRoot instead of replacing it.
    requestedObsStyleAbsPath = StringUtil.lTrim(requestedObsStyleAbsPath, "/");

    // Foreign separators become native ones. For example, a backslash-separated path on Linux has
    // each backslash replaced by '/'.
    if (!pathSeparator.equals(File.separator)) {
      requestedObsStyleAbsPath =
          StringUtil.StringReplace(requestedObsStyleAbsPath, pathSeparator, File.separator);
    }

    return baseRoot + File.separator + requestedObsStyleAbsPath;

  }

  /**
   * Returns requestedPath plus the latest snapshot name, or app plus that name for system files,
   * and starts a new snapshot when none exists or the latest one is older than the interval.
   */
  private static String resolveSnapshotPath(String requestedPath,
      com.ixdaria.cbs.rps.config.receiver.EditReceiverBean receiver, boolean isSysFile) {
    // The app directory holds one folder per snapshot name and is scanned below. It is created
    // first because File.listFiles returns null for a missing directory.
    File systemAppPath = new File(receiver.getSystemHome(), "app");
    if (!systemAppPath.exists()) {
      FileUtil.mkdirs(systemAppPath);
    }

    // snapshot maintenance
    if (receiver.getLatestSnapshot() == null || receiver.getLatestSnapshot().length() == 0) {
      // get the latest snapshot path
      String latestSnapshot = "";
      for (File f : systemAppPath.listFiles()) {
        if (f.getName().matches("\\d{4}(-\\d{2}){5}")) {
          if (latestSnapshot.length() == 0) {
            latestSnapshot = f.getName();
          } else {
            if (f.getName().compareTo(latestSnapshot) > 0) {
              latestSnapshot = f.getName();
            }
          }
        }
      }

      receiver.setLatestSnapshot(latestSnapshot);
    }

    long interval;
    // A non-negative global RedoConfig value is in minutes, and otherwise the receiver's value is
    // in days. The long casts come before multiplying: 30 days is 30 × 86,400,000 = 2,592,000,000
    // ms, which overflows an int.
    if (RedoConfig.restorePointInterval >= 0) {
      interval = ((long) RedoConfig.restorePointInterval) * ((long) 60000);
    } else {
      interval = ((long) receiver.getRestorePointInterval()) * ((long) 86400000);
    }

    // A new snapshot starts when none is known or when the time since the latest one's name
    // exceeds the interval.
    if (receiver.getLatestSnapshot().length() == 0 || System.currentTimeMillis()
        - DateUtil.parse(receiver.getLatestSnapshot(), "yyyy-MM-dd-HH-mm-ss").getTime() > interval) {

      String snapshot = DateUtil.format(new Date(), "yyyy-MM-dd-HH-mm-ss"); // format:
      // yyyy-MM-dd-HH-mm-ss

      FileUtil.mkdirs(new File(systemAppPath, snapshot)); // create folder in the app directory

      File snapshotPath = new File(requestedPath, snapshot);

      FileUtil.mkdirs(snapshotPath); // create folder in the requested directory

      receiver.setLatestSnapshot(snapshot); // set the new snapshot
    }

    // For system files, baseDir already is the app directory. Building the path with File yields
    // native separators.
    if (isSysFile) {
      // ensure correct separation of / and os native file separator (\\ on windows)
      requestedPath = new File(systemAppPath, receiver.getLatestSnapshot()).getPath();
    } else {
      requestedPath += File.separator + receiver.getLatestSnapshot();
    }

    return requestedPath;
  }

  /**
   * Plain concatenation with no normalization. Path confinement comes only from the check
   * callbacks, which test against baseDir.
   */
  final String replicaPath(String clientPart) {
    String targetReplicaFile = replicaRoot + File.separator + clientPart;
    return targetReplicaFile;
  }

  /**
   * Every operation builds its own store rooted at baseDir, using the server temp directory, and
   * shuts it down in a finally block.
   */
  final LocalDiskManager createStore() {
    LocalDiskManager store =
        new LocalDiskManager(new FileLocation("", baseDir), ServerConfig.getTempDir(),
            new RuntimeContext(1), CloudStorage.toCloudOptions(fileLock)); // ReplicateScheduler(1) -> RuntimeContext(1) (the pool type the ctor takes, ResyncTask form); CloudEvent -> CloudStorage.toCloudOptions
    return store;
  }

  @Override
  public boolean mkdir(String clientPart) {
    LocalDiskManager store = createStore();
    try {
      // create the dirs
      return store.exists(clientPart);
    } finally {
      store.shutdown();
    }
  }

  @Override
  public StreamingOutput list(String clientPart) {
    // Both return objects that keep this service and do their work only when the response body is
    // written.
    return new GetFileListOutput(this, clientPart);
  }

  @Override
  public StreamingOutput delete(String clientPart) {
    return new DeleteOutput(this, clientPart, false);
  }

  @Override
  public boolean rename(String srcPath, String destPath) throws IOException {
    // Replica markers live beside the snapshot copy: a ".add" marker moves with the file, and a
    // ".mov" marker records where the file came from.
    String sSrcReplicated = replicaPath(srcPath);
    if (DebugConfig.debug) {
      ReplicationManager.getSystemLog().log("sSrcReplicated = " + sSrcReplicated, Type.SystemInfo,
          -1);
    }

    File fSrcMov = new File(sSrcReplicated + ".mov");

    // relative location of Status.add map to source file /folder
    File fSrcAdd = new File(sSrcReplicated + ".add");

    String sDestReplicated = replicaPath(destPath);
    if (DebugConfig.debug) {
      ReplicationManager.getSystemLog().log("sDestReplicated = " + sDestReplicated, Type.SystemInfo,
          -1);
    }

    File fDestMov = new File(sDestReplicated + ".mov");

    File fDestParent = fDestMov.getParentFile();
    if (DebugConfig.debug) {
      if (fDestParent == null) {
        ReplicationManager.getSystemLog().log("fDestParent is null", Type.SystemInfo, -1);
      } else {
        ReplicationManager.getSystemLog().log("fDestParent = " + fDestParent.getPath(),
            Type.SystemError, -1);
      }
    }

    // relative location of Status.add map to destination file /folder
    File fDestAdd = new File(sDestReplicated + ".add");

    // Created first because both the ".add" rename and the ".mov" write target this directory.
    if (!fDestParent.exists()) {
      FileUtil.mkdirs(fDestParent);
    }

    if (fSrcAdd.exists()) {
      FileUtil.renameTo(fSrcAdd, fDestAdd);
    }

    // An existing source marker is moved as is, so the earliest origin survives a chain. For
    // example, after a→b writes b.mov containing "a", a later b→c moves it to c.mov, which still
    // holds "a".
    if (fSrcMov.exists()) {
      fSrcMov.renameTo(fDestMov);
    } else { // no .mov marker for the source yet, record the source path in the destination marker
      if (DebugConfig.debug) {
        ReplicationManager.getSystemLog().log("getting move src path...", Type.SystemInfo, -1);
      }
      if (DebugConfig.debug) {
        ReplicationManager.getSystemLog().log("sFromPath = " + srcPath, Type.SystemInfo, -1);
      }
      // Opened with append set to false, so any existing destination marker is overwritten with
      // the source client path in UTF-8.
      FileOutputStream fos = new FileOutputStream(fDestMov, false);
      try {
        fos.write(srcPath.getBytes("UTF-8"));
      } finally {
        fos.close();
      }
    }

    // send to store
    LocalDiskManager store = createStore();
    try {
      return store.renameTo(srcPath, destPath);
    } finally {
      store.shutdown();
    }
  }

  @Override
  public void write(String clientPart, long fileSize,
      InputStream uploadInputStream, boolean useCrc, boolean useCrc2) {
    try {

      // The upload is laid out as payload, then an 8-byte CRC when useCrc is set, then 8 more
      // bytes when useCrc2 is set. The last field is later applied as the last-modified time.
      byte[] tmpCrc = new byte[8];
      byte[] tmpCrc2 = new byte[8];
      CRC32 crc = new CRC32();

      // Progress shows the absolute file path with native separators.
      if (receiver.getProgressInfo() != null) {
        receiver.getProgressInfo().setCurrentFile(baseDir + File.separator + clientPart.replace("/", File.separator));
      }

      LocalDiskManager store = createStore();

      long totalTransferredBytes = 0;
      try {
        String parent = FileUtil.getParent(clientPart);
        // The parent is created before the output stream is opened in it.
        store.mkdirs(parent, /* dummy = */false, /* returnOutParent = */false);

        boolean isFile = store.isFile(clientPart);
        boolean isDir = store.isDirectory(clientPart);

        boolean replicaExists = false;
        // The live file is moved into the snapshot only when the store reports both checks true
        // and neither a replica nor an ".add" marker exists yet. This keeps the first state
        // recorded in the current snapshot.
        if (isFile && isDir) {
          String sDstReplicated = replicaPath(clientPart);

          File fDst = new File(sDstReplicated);
          
          File destParent = fDst.getParentFile();          
          // If the snapshot parent was just created, no replica can exist in it, so replicaExists
          // stays false.
          if (!destParent.exists()) {
            FileUtil.mkdirs(destParent, false, false);
            
          } else {
            if (fDst.exists()) {
              // file already exists
              replicaExists = true;
            }
          }
          
          if (new File(sDstReplicated + ".add").exists()) {
            // Status.add map is already created
            replicaExists = true;
          }

          // move the existing file into the snapshot directory
          if (!replicaExists) {
            File fSrc = new File(baseDir + File.separator + clientPart);

            // A failed move is logged only in debug mode, and the write still overwrites the live
            // file.
            if (fSrc.renameTo(fDst)) {
              // rename successful

            } else {
              if (DebugConfig.debug) {
                ReplicationManager.getSystemLog().log("Failed to move file '" + fSrc.getAbsolutePath()
                    + "' to '" + fDst.getAbsolutePath() + "'", Type.SystemInfo, -1);
              }

            }
          }
        } else if (!isFile) {
          String sDstReplicated = replicaPath(clientPart);
          File fDst = new File(sDstReplicated);
          if (!fDst.exists()) {

            // create the Status.add map if not yet there
            File fDstAdd = new File(sDstReplicated + ".add");
            if (!fDstAdd.exists()) {
              File fDstAddParent = fDstAdd.getParentFile();
              if (!fDstAddParent.exists()) {
                FileUtil.mkdirs(fDstAddParent);
              }

              fDstAdd.createNewFile();
            }
          }
        }

        String name = FileUtil.getName(clientPart);
        // createSizedOutputStream (007 LocalDiskManager twin) -> built openOutputStreamWithBuffer: the
        // same checked, buffered stream at that offset; no exclusive lock, no truncation, 64 KB buffer.
        OutputStream os = store.openOutputStreamWithBuffer(parent, name, fileSize, false, false, false,
            false, 65536);
        // The CRC is updated only with bytes actually written to os, which excludes the held-back
        // trailers, so it covers the payload alone.
        if (useCrc) {
          os = new CheckedOutputStream(os, crc);
        }

        try {
          int bytesRead = 0;
          // get the input stream
          byte[] ba = BufferPool.SINGLETON.allocByteArray(65536);
          try {
            int offset = 0;
            // The limit is applied once before reading and again every 16,384 reads, since (i &
            // 0x3fff) == 0, so a changed receiver limit takes effect during a long upload.
            applyTrafficLimit();
            // The throttled stream wraps the raw upload and any gzip decoding sits on top of it,
            // so the limit applies to bytes as received. The byte count below is taken after
            // decoding.
            InputStream inputStream = new ProgressInputStream(uploadInputStream, throttle);
            if (compressed)
              inputStream = new GZIPInputStream(inputStream);
            int i = 0;
            while (true) {
              // At end of stream the trailers are taken from the buffer's tail, the last field
              // first. With both flags set and offset 100, tmpCrc2 gets bytes 92 to 99, tmpCrc
              // gets bytes 84 to 91, and 84 bytes are written.
              if ((bytesRead = inputStream.read(ba, offset, ba.length - offset)) == -1) {
                if (useCrc2) {
                  offset -= 8;
                  System.arraycopy(ba, offset, tmpCrc2, 0, 8);
                }

                if (useCrc) {
                  offset -= 8;
                  System.arraycopy(ba, offset, tmpCrc, 0, 8);
                }

                // Last chunk, write all remainings
                os.write(ba, 0, offset);
                break;
              }

              offset += bytesRead;
              totalTransferredBytes += bytesRead;

              // buffer full: write it out but keep the trailing checksum bytes
              if (offset == ba.length) {
                if (useCrc && useCrc2) {
                  os.write(ba, 0, offset - 16);

                  System.arraycopy(ba, offset - 16, ba, 0, 8);

                  System.arraycopy(ba, offset - 8, ba, 8, 8);

                  offset = 16;
                } else if (useCrc2) {
                  os.write(ba, 0, offset - 8);

                  System.arraycopy(ba, offset - 8, ba, 0, 8);

                  offset = 8;
                } else if (useCrc) {
                  os.write(ba, 0, offset - 8);

                  System.arraycopy(ba, offset - 8, ba, 0, 8);

                  offset = 8;
                } else {
                  os.write(ba, 0, offset);
                  offset = 0;
                }
              }

              i++;
              if ((i & 0x3fff) == 0) {
                applyTrafficLimit();
              }
            }
          } finally {
            BufferPool.SINGLETON.recycle(ba);
          }
        } catch (IOException ioe) {
          ReplicationManager.getSystemLog().getReceiverLog().logFileError(receiverId, baseDir + File.separator + clientPart,
              ioe.getMessage());

          if (DebugConfig.debug) {
            ioe.printStackTrace();
          }

          throw ioe;
        } finally {
          os.close();
        }

        // Checked after close so every byte has been flushed. A mismatch deletes the file and
        // throws. When useCrc2 is not set, -1 is passed so no timestamp is applied.
        if (useCrc) {
          verifyChecksum(store, parent, name, ByteUtil.readLong6(tmpCrc), crc.getValue(),
              useCrc2 ? ByteUtil.readLong6(tmpCrc2) : -1);
        } else if (useCrc2) {
          // Without a CRC, the trailing value is applied directly as the last-modified time.
          store.setLastModified(clientPart, ByteUtil.readLong6(tmpCrc2));
        }

      } finally {
        store.shutdown();
      }

      // Logged as replicated only after the write and any checksum check succeeded.
      File fDst = new File(baseDir + File.separator + clientPart);
      ReplicationManager.getSystemLog().getReceiverLog().logFileReplicated(receiverId, fDst);

      ProgressInfo rpi = receiver.getProgressInfo();
      if (rpi != null) {
        // The completed total grows by this file's bytes, and the overall total is raised to match
        // if exceeded. For example, total 100 and completed 90 plus a 20-byte write give 110 and
        // 110.
        long newCompletedSize = rpi.getTotalCompletedSize() + totalTransferredBytes;
        long originaltotalCompletedSize = rpi.getTotalSize();
        if (originaltotalCompletedSize < newCompletedSize) {
          originaltotalCompletedSize = newCompletedSize;
        }

        rpi.setTotalCompletedSize(newCompletedSize);
        rpi.setTotalSize(originaltotalCompletedSize);
      }

    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  private void applyTrafficLimit() {
    // A default TrafficLimit is created lazily on the shared bean. A result of -1 means unlimited,
    // which is passed to the throttle as 0.
    if (receiver.getTrafficLimit() == null) {
      receiver.setTrafficLimit(new TrafficLimit());
    }

    long tl = receiver.getTrafficLimit().getCurrentMaxTransfer((byte) 0);
    if (tl == -1) {
      // No traffic limit
      throttle.setMaxTransfer(0);
    } else {
      throttle.setMaxTransfer(tl);
    }
  }

  @Override
  public FileAttribute getAttribute(String clientPart) {
    return lookupAttribute(clientPart, false);
  }

  @Override
  @SneakyThrows
  protected FileAttribute lookupAttribute(String clientPart, boolean bSyncList) {
    LocalDiskManager store = createStore();
    try {
      // Only regular files yield an attribute, and directories or missing paths return null. The
      // bSyncList flag does not change the result here.
      return store.isFile(clientPart) ? store.getAttribute(clientPart) : null;
    } finally {
      store.shutdown();
    }
  }

  @Override
  @SneakyThrows
  public void setLastModified(String clientPart, long lastmodified) {
    LocalDiskManager store = createStore();
    try {
      store.setLastModified(clientPart, lastmodified);
    } finally {
      store.shutdown();
    }
  }

  @Override
  public void logReplicationStart() {
    ReplicationManager.getSystemLog().getReceiverLog().logStart(receiverId);
  }

  @Override
  public void logReplicationEnd() {
    // On end, completed is set to the total so the progress reads as finished.
    ReplicationManager.getSystemLog().getReceiverLog().logEnd(receiverId);

    // reset progress info
    if (receiver != null) {
      ProgressInfo rpi = receiver.getProgressInfo();
      if (rpi != null) {
        rpi.setTotalCompletedSize(rpi.getTotalSize());
        rpi.setTotalSize(rpi.getTotalSize());
      }
    }
  }

  @Override
  public void logReplicationMode(String mode) {
    ReplicationManager.getSystemLog().getReceiverLog().logMode(receiverId, mode);
  }

  /*
   * Path checks called back by the super class before each operation.
   */

  @Override
  protected void checkDelete(String cloudPart) throws PathAccessException {
    // Each callback passes its own tag so a rejected path in the log shows which operation tried
    // it.
    checkPath(cloudPart, "[FileService.preDelete]");
  }

  @Override
  protected void checkDownload(String cloudPart) throws PathAccessException {
    checkPath(cloudPart, "[FileService.preDownload]");
  }

  @Override
  protected void checkGetAttribute(String cloudPart) throws PathAccessException {
    checkPath(cloudPart, "[FileService.preGetFileAttribute]");
  }

  @Override
  protected void checkList(String cloudPart) throws PathAccessException {
    checkPath(cloudPart, "[FileService.preList]");
  }

  @Override
  protected void checkMkdir(String cloudPart) throws PathAccessException {
    checkPath(cloudPart, "[FileService.preMkdir]");
  }

  @Override
  protected void checkMove(String fromPath, String toPath) throws PathAccessException {
    checkPath(fromPath, "[FileService.preMove][From]");
    // A move is refused if either end falls outside the allowed area.
    checkPath(toPath, "[FileService.preMove][To]");
  }

  @Override
  protected void checkSetLastModified(String cloudPart) throws PathAccessException {
    checkPath(cloudPart, "[FileService.preSetLastModified]");
  }

  @Override
  protected void checkUpload(String cloudPart) throws PathAccessException {
    checkPath(cloudPart, "[FileService.preUpload]");
  }

  /**
   * Delegates to SecurityUtil.checkPathAccessible with baseDir as the allowed root. A rejection is
   * logged with its detail under the receiver id, then rethrown.
   */
  private void checkPath(String targetPath, String from) throws PathAccessException {
    try {
      com.ixdaria.SecurityUtil.checkPathAccessible(baseDir, targetPath, from);
    } catch (PathAccessException e) {
      ReplicationManager.getSystemLog().logException(" Target path: \"" + e.detail + "\".", e, Type.SystemError,
          receiver.getId());
      throw e;
    }
  }

  /**
   * Reads the whole stored file and computes its CRC, then compares. A mismatch returns false
   * after the file has been deleted, and a match returns true after lastModified is applied when
   * it is positive. Errors while opening or reading propagate instead of returning false.
   */
  @Override
  public boolean validate(String path, long checksum, long lastModified) {
    try {
      String relativePath = FileUtil.getParent(path);
      String name = FileUtil.getName(path);
      LocalDiskManager store = createStore();
      try {
        byte[] ba = BufferPool.SINGLETON.allocByteArray(65536);
        long checksumCalculator;
        try {
          InputStream is = store.openInputStream(relativePath, name);
          try {
            checksumCalculator = computeCrc(is, ba);
          } finally {
            is.close();
          }
        } finally {
          BufferPool.SINGLETON.recycle(ba);
        }

        try {
          verifyChecksum(store, relativePath, name, checksum, checksumCalculator, lastModified);

          return true;
        } catch (Throwable err) {
          ReplicationManager.getSystemLog().log(err.getMessage(), Type.SystemInfo, -1);

          return false;
        }
      } finally {
        store.shutdown();
      }
    } catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  /**
   * Shared by write and validate. On a mismatch the file is deleted with the PERMANENT recycle-bin
   * mode, with delete failures logged only in debug, and the exception is thrown either way. The
   * values appear in hex, so 255 shows as "ff".
   */
  private void verifyChecksum(CloudStorage<? extends FileAttribute, ?> store, String relativePath,
      String name, long checksum, long checksumCalculator, long lastModified)
      throws CloudException {
    if (checksum != checksumCalculator) {
      String path = store.getPath(relativePath, name);

      try {
        // remove the incorrect file
        store.deleteFile2(new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, null), relativePath, name);
      } catch (Exception err) {
        if (DebugConfig.debug) {
          ReplicationManager.getSystemLog().logException(
              "Failed to remove file '" + path + "' with incorrect checksum", err, Type.SystemError,
              -1);
        }
      }
      throw new CloudException(
          "Incorrect checksum of path '" + path + "' '" + Long.toHexString(checksumCalculator)
              + "' mismatch with '" + Long.toHexString(checksum) + "'");
    } else {
      // A value of zero or less, such as the -1 passed by write, leaves the timestamp unchanged.
      if (lastModified > 0) {
        store.setLastModified(store.getPath(relativePath, name), lastModified);
      }
    }
  }

  @Override
  protected void addKeepAliveHeader(ResponseBuilder responseBuilder) {
    // The parent's headers are added first, then the product-version header.
    super.addKeepAliveHeader(responseBuilder);

    responseBuilder.header("product-version", "10.3.0.0");
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
