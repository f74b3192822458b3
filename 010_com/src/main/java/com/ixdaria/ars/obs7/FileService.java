/*
 * Serves replication clients at the "/rpsfile" REST path, writing their files into a receiver's
 * folder tree on local disk and keeping earlier versions in timestamped snapshot folders.
 * initRequest must run first: it matches the client's login name and password hash to a receiver,
 * applies that receiver's IP restrictions, and sets rootDir and snapshotDir, which later calls
 * read. Live files are handled through a LocalDiskManager built on each getStore call over
 * rootDir, all sharing one MetaCache. Before write, delete and rename change a live file, they
 * record its prior state under snapshotDir: the old copy itself, an empty ".add" marker for a new
 * file, or a ".mov" file holding a move's source path.
 */
package com.ixdaria.ars.obs7;

import com.ixdaria.afc.bfs.rps.FileList;
import com.ixdaria.afc.bfs.rps.RpsConfig;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudFileManager;
import com.ixdaria.afc.cloud.DriveInfo;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.InvalidLoginException;
import com.ixdaria.afc.cloud.LoginInfo;
import com.ixdaria.afc.cloud.MetaCache;
import com.ixdaria.afc.cloud.ReplicationException;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.rps.IRequestMeta.MetaData;
import com.ixdaria.afc.cloud.rps.ProgressInfo;
import com.ixdaria.afc.io.CipherInputStream;
import com.ixdaria.afc.io.GzipOutputStream;
import com.ixdaria.afc.io.StreamOptions;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.rps.IPRangeChecker;
import com.ixdaria.afc.net.rps.RpsSettings;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.AbstractRpsService;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.DeleteStreamingOutput;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.rps.config.receiver.EditIPRestrictionBean;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.obc7.IConstant;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import jakarta.ws.rs.Path;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.StreamingOutput;

import org.codehaus.jackson.JsonEncoding;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.JsonMappingException;

@Path("/rpsfile")
public class FileService extends AbstractRpsService implements IConstant
{
	/**
	 * Shared by every LocalDiskManager that getStore builds for this instance, so cached metadata
	 * survives across calls even though the store object does not.
	 */
	private MetaCache metaCache = new MetaCache();

	/**
	 * Live replica root chosen in initRequest; getStore, getAdjustedPath, list and the write paths
	 * resolve client paths against it.
	 */
	String rootDir;
	/**
	 * Current snapshot folder: rootDir, or the receiver's "app" folder, plus the latest snapshot
	 * name; toLocalPath maps client paths into it.
	 */
	private String snapshotDir;
	private String loginName;
	private String passwordHash;

	/**
	 * Receiver matched in initRequest; initRequest throws rather than leave it null, and most
	 * methods below dereference it without a check.
	 */
	EditReceiverBean receiver;

	/**
	 * Throttles the incoming stream in write; created per request and given the receiver's current
	 * limit by applyTrafficLimit.
	 */
	private StreamOptions bandwidthLimiter;
	String receiverId;
	/**
	 * Set from the client's IsCompressed flag; when true, write gunzips the body on top of the
	 * CipherInputStream.
	 */
	private boolean compressed;

	/**
	 * Authenticates the request and prepares the directories in a fixed order: credentials, the
	 * custom-JSON gate, platform check, receiver match and IP check, root selection, snapshot
	 * selection, progress. ReplicationException and InvalidLoginException pass through unchanged;
	 * any other failure is logged and rethrown as ReplicationException only while snapshotDir is
	 * still unset, so an error in the snapshot mkdirs or in updateProgress is logged and the
	 * request goes on.
	 */
	@Override
	protected void initRequest() throws ReplicationException, InvalidLoginException {
		super.initRequest();
		bandwidthLimiter = StreamOptions.create();

		loginName = getClientInfo(MetaData.Username);
		passwordHash = getClientInfo(MetaData.HashPwd);

		try {
			ReceiverList rl = ReplicationManager.getReceiverList();

			// Whenever loadCbsCustomJson returns true, every login is refused here, before any
			// receiver is looked at.
			if (CbsContext.loadCbsCustomJson()) {
				throw new InvalidLoginException(new LoginInfo("", 0, loginName, passwordHash, false, "", "", new ArrayList<>()));
			}

			compressed = "true".equals(getClientInfo(MetaData.IsCompressed));

			// A Windows server refuses clients that report themselves as Linux, before any
			// credentials are matched.
			rejectLinuxOnWindows("true".equals(getClientInfo(MetaData.IsLinux)));

			// The first receiver that is not PRE_V7, has replication enabled and matches both
			// login name and stored password hash is taken; the loop breaks on it even when its IP
			// check fails, so a later receiver with the same credentials is never tried.
			for (EditReceiverBean r : rl.getReceivers()) {
				if (r.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue()) {
					continue;
				}

				if (r.isReplicationEnabled() && StringUtil.isEqual(r.getLoginName(), loginName) && StringUtil.isEqual(r.getPassword(), passwordHash)) {
					receiver = r;
					receiverId = receiver.getId() + "";

					String sRemoteAddress = Util.getRemoteAddr(request);

					// Any exception from any restriction check counts as a block: the attempt goes
					// to the activity and system logs and receiver is cleared. An empty
					// restriction list lets every address in.
					try {
						List lstRestrictions = receiver.getIPRestrictions();

						for (Iterator it = lstRestrictions.iterator(); it.hasNext();) {
							EditIPRestrictionBean restrict = (EditIPRestrictionBean) it.next();
							IPRangeChecker.check(restrict.getFrom(), restrict.getTo(), sRemoteAddress);
						}
					} catch (Exception e) {
						String sActivityLogMsg = "Request from address '" + sRemoteAddress + "' is blocked";
						ReplicationManager.getInstance().getSystemLog().getActivityLog().logBlocked(receiverId, sActivityLogMsg);
						ReplicationManager.getInstance().getSystemLog().log(sActivityLogMsg, Type.IPRestictInfo, receiver.getId());
						receiver = null;
					}

					break;
				}
			}

			// Reached with no match or with a blocked address; both give the same
			// InvalidLoginException.
			if (receiver == null) {
				throw new InvalidLoginException(new LoginInfo("", 0, loginName, passwordHash, false, "", "", new ArrayList<>()));
			}

			String dir = getClientInfo(MetaData.TopDir);
			boolean isSysFile = "true".equals(getClientInfo(MetaData.IsSysFile));

			// Root choice, with system home "/rps/r1" on Unix: system files go to "/rps/r1/app";
			// an empty TopDir, or a TopDir with no UserHome metadata, gives "/rps/r1/files";
			// otherwise the mapped folder from resolveUserHome is used.
			if (isSysFile) {
				rootDir = receiver.getSystemHome() + File.separator + "app";
			}
			else if (dir.length() == 0) {
				rootDir = receiver.getSystemHome() + File.separator + "files";
			}
			else {
				String sUserHomes = getClientInfo(MetaData.UserHome);

				if (sUserHomes != null) {
					// UserHome carries all of the client's home folders joined by "///"; dir picks
					// which of them this request targets.
					rootDir = resolveUserHome(receiver, sUserHomes.split("///"), dir);
				}
				else {
					rootDir = receiver.getSystemHome() + File.separator + "files";
				}
			}

			if (!LocalFileUtil.exists(new File(rootDir))) {
				LocalFileUtil.mkdirs(new File(rootDir));
			}

			// Must follow the rootDir mkdirs, since a non-system snapshot folder is created inside
			// rootDir.
			snapshotDir = resolveSnapshotPath(rootDir, receiver, isSysFile);

			if (!LocalFileUtil.exists(new File(snapshotDir))) {
				LocalFileUtil.mkdirs(new File(snapshotDir));
			}

			updateProgress();
		} catch (ReplicationException e) {
			throw e;
		} catch (InvalidLoginException e) {
			throw e;
		} catch (Exception ex) {
			ReplicationManager.getInstance().getSystemLog().logThrowable(ex, Type.SystemError, -1);

			// A set snapshotDir means the directories are in place, so later errors do not stop
			// the request.
			if (snapshotDir == null) {
				throw new ReplicationException("Failed to prepare replication directories: " + ex);
			}
		}

	}

	/**
	 * Logs and throws the same LINUX_RPS_2_WIN message, so the client and the system log see one
	 * text.
	 */
	private void rejectLinuxOnWindows(boolean attemptingLinux) throws ReplicationException {
		if (SystemInfo.IS_WINDOWS && attemptingLinux) {
			ReplicationManager.getInstance().getSystemLog().log(com.ixdaria.afc.cloud.IConstant.RpsErrors.LINUX_RPS_2_WIN.getMessage(), Type.SystemInfo, -1);
			throw new ReplicationException(com.ixdaria.afc.cloud.IConstant.RpsErrors.LINUX_RPS_2_WIN.getMessage());
		}
	}

	/**
	 * Copies the client's progress figures onto the receiver. StartTime must parse as a long; zero
	 * or less leaves the receiver's ProgressInfo untouched. A non-numeric field throws
	 * NumberFormatException, which initRequest logs and lets pass.
	 */
	private void updateProgress() {
		final long startTime = Long.parseLong(getClientInfo(MetaData.StartTime));

		if (startTime > 0) {
			// Mode, TotalSize and TotalCompletedSize become ProgressInfo's step, total and
			// completed arguments in that order.
			int nStep = Integer.parseInt(getClientInfo(MetaData.Mode));
			long totalFiles = Long.parseLong(getClientInfo(MetaData.TotalSize));
			long totalBytes = Long.parseLong(getClientInfo(MetaData.TotalCompletedSize));

			receiver.setProgressInfo(new ProgressInfo(nStep, startTime, totalFiles, totalBytes));
		}

	}

	/**
	 * Returns the receiver folder for userHome. When the client's homes equal the stored mappings
	 * in count and each has a mapping by OBS home, the stored RPS folder is returned, or "" if
	 * userHome is not among them. Otherwise the mapping list is rebuilt from the client's homes,
	 * reusing stored folders and deriving new ones, then saved. Example: stored {A}, client [A,
	 * B]: counts differ, so A keeps its folder and B gets getReplicatedPath(B) under the system
	 * home.
	 */
	private String resolveUserHome(final EditReceiverBean receiver, final String[] userHomes, final String userHome) {
		int invalidHomes = 0;
		String sUserHome = "";

		if (userHomes.length == receiver.getUserHomeMappings().size()) {
			for (String sUserHomeMapping : userHomes) {
				boolean bHomeTopDirMappingFound = false;

				for (EditReceiverBean.HomeMappingBean mapping : receiver.getUserHomeMappings()) {
					if (sUserHomeMapping.equals(mapping.getOBSHome())) {
						bHomeTopDirMappingFound = true;

						if (sUserHomeMapping.equals(userHome)) {
							sUserHome = mapping.getRPSDir();
						}

						break;
					}
				}

				if (!bHomeTopDirMappingFound) {
					// Used as a flag; one unmapped home is enough to rebuild the whole list.
					invalidHomes = 1;
					break;
				}
			}
		}
		else {
			invalidHomes = 1;
		}

		if (invalidHomes != 0) {
			List<EditReceiverBean.HomeMappingBean> lstUserHomeMapping = new ArrayList<>();

			for (String userHomeMapping : userHomes) {
				String targetDir = "";

				for (EditReceiverBean.HomeMappingBean mapping : receiver.getUserHomeMappings()) {
					if (userHomeMapping.equals(mapping.getOBSHome())) {
						targetDir = mapping.getRPSDir();
						break;
					}
				}

				if (targetDir.length() == 0) {
					// Only homes with no stored folder get a derived one, and it is created on
					// disk at once.
					targetDir = getReplicatedPath(userHomeMapping, receiver.getSystemHome());

					File f = new File(targetDir);

					if (!LocalFileUtil.exists(f)) {
						LocalFileUtil.mkdirs(f);
					}
				}

				lstUserHomeMapping.add(new EditReceiverBean.HomeMappingBean(userHomeMapping, targetDir));

				if (userHome.equals(userHomeMapping)) {
					sUserHome = targetDir;
				}
			}

			// Mappings the client no longer sends are dropped, since the new list holds just the
			// client's homes.
			receiver.setUserHomeMappings(lstUserHomeMapping);

			// A failed save is only logged; the new mappings stay on the receiver in memory and
			// the resolved folder is still returned.
			try {
				ReplicationManager.getInstance().saveReceivers();
			} catch (Exception e) {
				ReplicationManager.getInstance().getSystemLog().logFailure("[FileService] Failed to save receivers" + e, Type.SystemError, receiver.getId());
			}
		}

		return sUserHome;
	}

	/**
	 * Maps a client path to its folder under the system home's "files" folder. Trailing separators
	 * are trimmed from systemHome; the path is encoded, stripped of leading "/" and has its own
	 * separator swapped for the platform's. Example on Unix: systemHome "/rps/r1/" and a path
	 * whose encoded form is "/home/u" give "/rps/r1/files/home/u"; a null or empty path gives
	 * "/rps/r1/files".
	 */
	public static String getReplicatedPath(String p, String systemHome) {
		systemHome = StringUtil.rTrim(systemHome, File.separator);

		String rps = systemHome + File.separator + "files";

		if (p != null && !"".equals(p)) {
			p = FileList.encodePath(p);

			// The separator is detected from the path itself, so a backslash path is converted on
			// a Unix server and a slash path on Windows.
			String slash = LocalFileUtil.getSeparatorChar(p) == '/' ? "/" : "\\";

			String dir = StringUtil.lTrim(p, "/");

			if (!slash.equals(File.separator)) {
				dir = StringUtil.StringReplace(dir, slash, File.separator);
			}

			rps += File.separator + dir;
		}

		return rps;
	}

	/**
	 * Chooses the snapshot folder and creates a new one when the latest is too old. The latest
	 * name is cached on the receiver and, when empty, recovered by scanning only the "app" folder;
	 * a new snapshot is created under both "app" and snapshotRoot with the same name, so both
	 * trees share one timeline.
	 */
	private static String resolveSnapshotPath(String snapshotRoot, final EditReceiverBean receiver, boolean isSysFile) {
		File appRoot = new File(receiver.getSystemHome(), "app");

		if (!appRoot.exists()) {
			LocalFileUtil.mkdirs(appRoot);
		}

		if (receiver.getLatestSnapshot() == null || receiver.getLatestSnapshot().length() == 0) {
			String latestSnapshot = "";
			File[] snapshots = appRoot.listFiles();

			// Snapshot folders are named yyyy-MM-dd-HH-mm-ss, so the greatest name is the latest
			for (File snapshot : snapshots) {
				if (snapshot.getName().matches("\\d{4}(-\\d{2}){5}")) {
					if (latestSnapshot.length() == 0) {
						latestSnapshot = snapshot.getName();
					}
					else if (snapshot.getName().compareTo(latestSnapshot) > 0) {
						latestSnapshot = snapshot.getName();
					}
				}
			}

			receiver.setLatestSnapshot(latestSnapshot);
		}

		// Interval in milliseconds: snapshotIntervalMinutes when zero or more, else the receiver's
		// restore point interval in days. Example: minutes -1 and a 7 day interval give 7 ×
		// 86400000 = 604800000 ms, so a snapshot older than that triggers a new one.
		long cycle = RpsSettings.snapshotIntervalMinutes >= 0 ? 60000L * RpsSettings.snapshotIntervalMinutes : 86400000L * receiver.getRestorePointInterval();

		// An empty latest name, as when "app" has no matching folders, always starts a new
		// snapshot.
		if ((receiver.getLatestSnapshot().length() == 0) || (System.currentTimeMillis() - DateParser.parse(receiver.getLatestSnapshot(), "yyyy-MM-dd-HH-mm-ss").getTime() > cycle)) {
			// Names have second precision and sort in time order, which the greatest-name scan
			// above relies on.
			String newSnapshot = DateParser.format(new Date(), "yyyy-MM-dd-HH-mm-ss");
			File appNext = new File(appRoot, newSnapshot);
			LocalFileUtil.mkdirs(appNext);

			File filesNext = new File(snapshotRoot, newSnapshot);
			LocalFileUtil.mkdirs(filesNext);

			receiver.setLatestSnapshot(newSnapshot);
		}

		// For system files rootDir is already the "app" folder, so both branches give the same
		// path.
		if (isSysFile) {
			return new File(appRoot, receiver.getLatestSnapshot()).getPath();
		}

		return snapshotRoot + File.separator + receiver.getLatestSnapshot();
	}

	/**
	 * No check of its own; delete, rename and write call checkPath before using it.
	 */
	private String toLocalPath(final String path) {
		return snapshotDir + File.separator + path;
	}

	/**
	 * A path must stay inside both roots, since writes and moves touch the live file and its
	 * snapshot counterpart.
	 */
	private void checkPath(final String path) throws IOException {
		checkInside(rootDir, path);
		checkInside(snapshotDir, path);
	}

	/**
	 * Compares normalized absolute paths, so ".." is resolved before the prefix test. Example:
	 * base "/rps/r1/files" and path "../x" give "/rps/r1/x", which does not start with the base,
	 * so IOException is thrown.
	 */
	private static void checkInside(final String base, final String path) throws IOException {
		java.nio.file.Path basePath = new File(base).getAbsoluteFile().toPath().normalize();
		java.nio.file.Path target = new File(basePath.toFile(), path).toPath().normalize();

		if (!target.startsWith(basePath)) {
			throw new IOException("Path '" + path + "' is outside '" + base + "'");
		}
	}

	/**
	 * Builds a fresh LocalDiskManager on each call over rootDir, the server's meta folder and a
	 * lock on the fixed LOCK_ID; only metaCache carries over between calls.
	 */
	final CloudFileManager getStore() {
		DriveInfo driveInfo = new DriveInfo("", rootDir);
		File metaStore = ServerContext.getMetaDir();
		com.ixdaria.afc.util.ReadWriteLock rwlock = new com.ixdaria.afc.util.ReadWriteLock(com.ixdaria.cbs.IConstant.LOCK_ID, 1);
		return new LocalDiskManager(driveInfo, metaStore, rwlock, metaCache);
	}

	/**
	 * Joins with "/" on every platform; null or empty gives rootDir itself, and a leading "/"
	 * avoids a doubled separator.
	 */
	@Override
	public String getAdjustedPath(final String path) {
		if (path == null || "".equals(path)) {
			return rootDir;
		}

		if (path.startsWith("/")) {
			return rootDir + (path);
		}

		return rootDir + "/" + (path);
	}

	@Override
	public boolean mkdir(final String path) {
		return getStore().mkdir(path);
	}

	/**
	 * Streams gzip-compressed JSON of the form {"children":[...]}, one object per entry with name,
	 * type, time, size, CRC and gzip and encrypt flags, re-read through findAttribute. The finally
	 * blocks end the array, then the object, then close the generator, so the nesting is closed
	 * even when an entry fails; every failure is then rethrown as WebApplicationException.
	 */
	@Override
	public StreamingOutput list(final String dir) {
		return new StreamingOutput() {
			@Override
			public void write(OutputStream stream) throws IOException {
				GzipOutputStream gz = new GzipOutputStream(stream, true);
				JsonGenerator jg = (new JsonFactory()).createJsonGenerator(gz, JsonEncoding.UTF8);

				jg.writeStartObject();

				try {
					// Snapshot folders live at the top level and are not listed
					boolean isTopDir = dir.indexOf("/") < 0;

					FolderIterator it = getStore().listFolder(dir);
					int count = 0;

					try {
						jg.writeFieldName("children");
						jg.writeStartArray();

						while (it.hasNext()) {
							// Logs progress whenever count is a multiple of 8192, including before
							// the first entry; skipped snapshot entries do not advance count.
							if ((count & 0x1FFF) == 0) {
								ReplicationManager.getInstance().getSystemLog().getActivityLog().logListing(receiverId, rootDir + File.separator + dir, count);
							}

							FileAttribute attr = it.next();

							try {
								String name = attr.getName();

								// Snapshot names are hidden only at the top level; a deeper folder
								// with such a name is listed.
								if (isTopDir && name.matches("\\d{4}(-\\d{2}){5}")) {
									continue;
								}

								attr = findAttribute(dir + "/" + name, true);

								jg.writeStartObject();
								jg.writeFieldName("name");
								jg.writeString(attr.getName());
								jg.writeFieldName("fsoType");
								jg.writeString(attr.getFileSystemObjectType().name());
								jg.writeFieldName("lastModified");
								jg.writeNumber(attr.getLastModified());
								jg.writeFieldName("size");
								jg.writeNumber(attr.getSize());
								jg.writeFieldName("crc");
								jg.writeNumber(attr.getCrc());
								jg.writeFieldName("gzip");
								jg.writeBoolean(attr.isGzip());
								jg.writeFieldName("encrypt");
								jg.writeBoolean(attr.isEncrypt());
								jg.writeEndObject();

								count++;
							} catch (IOException e) {
								ReplicationManager.getInstance().getSystemLog().logError("[FileService.list.write] User top = " + rootDir + ", File separator = " + File.separator + ", Relative Path = " + dir + ", name = " + attr.getName() + ", fsoType = " + attr.getFileSystemObjectType().name() + ", lastModified = " + attr.getLastModified() + ", size = " + attr.getSize() + ", crc = " + attr.getCrc() + ", gzip = " + attr.isGzip() + ", encrypt = " + attr.isEncrypt(), e, Type.SystemError, receiver.getId());
								throw e;
							}
						}
					} catch (Throwable th) {
						ReplicationManager.getInstance().getSystemLog().logError("[FileService.list.write] User top = " + rootDir + ", File separator = " + File.separator + ", Relative Path = " + dir + "File count = " + count, th, Type.SystemError, receiver.getId());
						throw th;
					} finally {
						jg.writeEndArray();
						it.close();
					}
				} catch (JsonGenerationException e) {
					throw new WebApplicationException(e);
				} catch (JsonMappingException e) {
					throw new WebApplicationException(e);
				} catch (IOException e) {
					throw new WebApplicationException(e);
				} catch (Throwable e) {
					ReplicationManager.getInstance().getSystemLog().logError("[FileService.list.write] User top = " + rootDir + ", File separator = " + File.separator + ", Relative Path = " + dir, e, Type.SystemError, receiver.getId());
					throw new WebApplicationException(e);
				} finally {
					jg.writeEndObject();
					jg.close();
				}
			}
		};
	}

	/**
	 * Deletes through DeleteStreamingOutput while keeping history: the deleted entry is moved or
	 * recreated in the snapshot unless the snapshot already holds this path. The written result is
	 * the original size on success and -1 on failure.
	 */
	@Override
	public StreamingOutput delete(final String path) {
		return new DeleteStreamingOutput(path, false) {
			@Override
			protected void deleteFile(JsonGenerator jg, File f) throws IOException {
				// The path is used relative to both rootDir and snapshotDir, so it is checked
				// against both.
				String filename = f.getPath();
				checkPath(filename);
				boolean noHistory = true;

				File remove = new File(toLocalPath(filename));
				File remParent = remove.getParentFile();

				if (!remParent.exists()) {
					LocalFileUtil.mkdirs(remParent);
				}
				else {
					// An ".add" marker means the file was new in this snapshot; the marker is
					// removed and the file simply deleted, so an entry added and deleted within
					// one snapshot leaves no trace.
					String add = remove.getAbsolutePath() + ".add";
					File add2 = new File(add);

					if (add2.exists()) {
						noHistory = false;
						add2.delete();
					}

					// An existing snapshot copy already holds the earlier version, so it is not
					// replaced.
					if (remove.exists()) {
						noHistory = false;
					}
				}

				boolean success = false;
				f = new File(rootDir + File.separator + filename);
				// Read before deletion, since the size cannot be read afterwards.
				long size = f.length();

				try {
					ReplicationManager.getInstance().getSystemLog().getActivityLog().logDeleted(receiverId, f.getPath());
					// Without an earlier copy in the snapshot, keep the deleted file there
					if (noHistory) {
						// A file is moved whole into the snapshot; a directory is deleted from the
						// live tree and left as an empty folder in the snapshot, given the
						// original modification time when that time is above zero.
						if (LocalFileUtil.isFile(f)) {
							success = f.renameTo(remove);

							if (!success && RpsConfig.debug) {
								ReplicationManager.getInstance().getSystemLog().log("Failed to move deleted file '" + filename + "' to '" + remove.getAbsolutePath() + "'", Type.SystemInfo, -1);
							}
						}
						else {
							long fileLastModifiedTime = f.lastModified();
							success = getStore().delete(filename);
							LocalFileUtil.mkdirs(remove);

							if (fileLastModifiedTime > 0) {
								remove.setLastModified(fileLastModifiedTime);
							}
						}
					}
					else {
						success = getStore().delete(filename);
					}
				} catch (IOException ex) {
					ReplicationManager.getInstance().getSystemLog().getActivityLog().logDeleteFailed(receiverId, rootDir + File.separator + filename);

					throw ex;
				} finally {
					// Runs on failure too, so progress shows the last file attempted.
					if (receiver.getProgressInfo() != null) {
						receiver.getProgressInfo().setCurrentFile(rootDir + File.separator + filename.replace("/", File.separator));
					}
				}

				// A false result, unlike an IOException, is logged and reported in the JSON as -1.
				if (!success) {
					ReplicationManager.getInstance().getSystemLog().getActivityLog().logDeleteFailed(receiverId, rootDir + File.separator + filename);

					writeResult(jg, filename, -1);
				}
				else {
					writeResult(jg, filename, size);
				}
			}
		};
	}

	/**
	 * Renames a live entry and records the move in the snapshot. An ".add" marker moves to the
	 * target, so the target counts as new in this snapshot. An existing source ".mov" is moved
	 * onto the target, else a new target ".mov" gets fromPath in UTF-8, so a chain keeps the first
	 * source: a to b writes "a" into b.mov, then b to c moves b.mov to c.mov, still holding "a".
	 */
	@Override
	public boolean rename(final String fromPath, final String toPath) throws IOException {
		checkPath(fromPath);
		checkPath(toPath);

		String srcFileReplicated = toLocalPath(fromPath);

		if (RpsConfig.debug)
			ReplicationManager.getInstance().getSystemLog().log("sSrcReplicated = " + srcFileReplicated, Type.SystemInfo, -1);

		String tmpFileReplicated = srcFileReplicated + ".mov";
		File tmpFileReplicatedFile = new File(tmpFileReplicated);
		String addFileReplicated = srcFileReplicated + ".add";
		File addFileReplicatedFile = new File(addFileReplicated);

		String targFileReplicated = toLocalPath(toPath);
		
		if (RpsConfig.debug)
			ReplicationManager.getInstance().getSystemLog().log("sDestReplicated = " + targFileReplicated, Type.SystemInfo, -1);

		String tmpTargFileReplicated = targFileReplicated + ".mov";
		String addTargFileReplicated = targFileReplicated + ".add";

		File targFile = new File(tmpTargFileReplicated);
		File pTarFile = targFile.getParentFile();

		if (RpsConfig.debug) {
			if (pTarFile == null) {
				ReplicationManager.getInstance().getSystemLog().log("fDestParent is null", Type.SystemInfo, -1);
			}
			else {
				ReplicationManager.getInstance().getSystemLog().log("fDestParent = " + pTarFile.getPath(), Type.SystemError, -1);
			}
		}

		File addTargFile = new File(addTargFileReplicated);

		// The snapshot parent must exist before the markers are moved or written into it.
		if (!pTarFile.exists()) {
			LocalFileUtil.mkdirs(pTarFile);
		}

		if (addFileReplicatedFile.exists()) {
			LocalFileUtil.move(addFileReplicatedFile, addTargFile);
		}

		// The ".mov" file records the source path of the move
		if (tmpFileReplicatedFile.exists()) {
			tmpFileReplicatedFile.renameTo(targFile);
		}
		else {
			if (RpsConfig.debug)
				ReplicationManager.getInstance().getSystemLog().log("getting move src path...", Type.SystemInfo, -1);
			
			if (RpsConfig.debug)
				ReplicationManager.getInstance().getSystemLog().log("sFromPath = " + fromPath, Type.SystemInfo, -1);
			
			// The false flag truncates any existing target ".mov" before fromPath is written.
			FileOutputStream os = new FileOutputStream(targFile, false);
			os.write(fromPath.getBytes("UTF-8"));
			os.close();
		}

		// Snapshot markers are updated before the live rename, so they are already in place if the
		// store rename fails.
		return getStore().rename(fromPath, toPath);
	}

	/**
	 * Receives one file. An existing file with an attribute is first moved into the snapshot
	 * unless the snapshot already has a copy or ".add" marker, so only the first version per
	 * snapshot is kept; a new file gets an empty ".add" marker unless the snapshot already has a
	 * copy or marker; an existing file without an attribute is overwritten with nothing kept. The
	 * body is then copied into the store.
	 */
	@Override
	public void write(String path, long length, InputStream in) throws IOException {
		checkPath(path);

		if (receiver.getProgressInfo() != null) {
			receiver.getProgressInfo().setCurrentFile(rootDir + File.separator + path.replace("/", File.separator));
		}

		CloudFileManager store = getStore();
		String parent = LocalFileUtil.getParent(path);

		// The parent must exist in the store before getOutputStream opens the file.
		if (!store.exists(parent)) {
			store.mkdir(parent);
		}

		boolean fileExists = store.exists(path);
		boolean attrExists = store.hasAttribute(path);
		boolean toRename = true;

		if (fileExists && attrExists) {
			// Keep the current version in the snapshot before it is overwritten
			String dst = toLocalPath(path);
			File f = new File(dst);
			File parentDir = f.getParentFile();

			if (!parentDir.exists()) {
				LocalFileUtil.mkdirs(parentDir);
			}
			else if (f.exists()) {
				toRename = false;
			}

			if (new File(dst + ".add").exists()) {
				toRename = false;
			}

			if (toRename) {
				File src = new File(rootDir + File.separator + path);
				boolean success = src.renameTo(f);

				if (!success && RpsConfig.debug) {
					ReplicationManager.getInstance().getSystemLog().log("Failed to move file '" + src.getAbsolutePath() + "' to '" + f.getAbsolutePath() + "'", Type.SystemInfo, -1);
				}
			}
		}
		else {
			String dst;

			if (!fileExists) {
				// Mark the file as newly added in this snapshot
				dst = toLocalPath(path);
				File f = new File(dst);

				if (!f.exists()) {
					dst += ".add";
					f = new File(dst);

					if (!f.exists()) {
						File parentDir = f.getParentFile();

						if (!parentDir.exists()) {
							LocalFileUtil.mkdirs(parentDir);
						}

						f.createNewFile();
					}
				}
			}
		}

		long realLength = 0;
		OutputStream dstOut = store.getOutputStream(path);

		try {
			byte[] buf = new byte[1024 * 64];
			int total = 0;
			int n;

			// The limit is read before the first read and then every 16384 reads, so a change to
			// the receiver's limit takes effect during a long transfer.
			applyTrafficLimit();

			InputStream src = new CipherInputStream(in, bandwidthLimiter);

			// GZIPInputStream wraps the CipherInputStream, so realLength counts unzipped bytes
			// when compressed.
			if (compressed) {
				src = new GZIPInputStream(src);
			}

			int reads = 0;

			// Fills the 64 KiB buffer fully before each write. Example: a 150000 byte body gives
			// writes of 65536 and 65536 in the loop, then 18928 after it.
			while ((n = src.read(buf, total, buf.length - total)) != -1) {
				total += n;
				realLength += n;

				if (total == buf.length) {
					dstOut.write(buf, 0, total);
					total = 0;
				}

				reads++;

				if ((reads & 0x3FFF) == 0) {
					applyTrafficLimit();
				}
			}

			// Writes the remainder; with nothing left this writes zero bytes.
			dstOut.write(buf, 0, total);

		} catch (IOException ex) {
			ReplicationManager.getInstance().getSystemLog().getActivityLog().logWriteError(receiverId, rootDir + File.separator + path, ex.getMessage());

			if (RpsConfig.debug) {
				ex.printStackTrace();
			}

			throw ex;
		} finally {
			dstOut.close();
		}

		File file = new File(rootDir + File.separator + path);

		ReplicationManager.getInstance().getSystemLog().getActivityLog().logFileWritten(receiverId, file);

		ProgressInfo progressInfo = receiver.getProgressInfo();

		if (progressInfo != null) {
			long total = progressInfo.getCompletedSize();

			total += realLength;

			long fileToSync = progressInfo.getTotalSize();

			// Total is raised to at least completed, so completed never exceeds total.
			if (fileToSync < total) {
				fileToSync = total;
			}

			progressInfo.setCompletedSize(total);
			progressInfo.setTotalSize(fileToSync);
		}
	}

	/**
	 * Copies the receiver's current transfer limit onto bandwidthLimiter, creating a default
	 * TrafficLimit on the receiver first if it has none. A limit of -1 is passed on as 0.
	 */
	private void applyTrafficLimit() {
		if (receiver.getTrafficLimit() == null) {
			receiver.setTrafficLimit(new IXProtocol.Option.TrafficLimit());
		}

		long limit = receiver.getTrafficLimit().getCurrentMaxTranfer((byte) 0);

		if (limit == -1) {
			bandwidthLimiter.setMaxTransfer(0);
		}
		else {
			bandwidthLimiter.setMaxTransfer(limit);
		}
	}

	@Override
	public FileAttribute getAttribute(final String path) {
		return findAttribute(path, false);
	}

	/**
	 * Returns the store's attribute for an existing path and null otherwise.
	 */
	@Override
	protected FileAttribute findAttribute(final String path, final boolean isChild) {
		CloudFileManager store = getStore();

		if (store.exists(path)) {
			return store.getAttribute(path);
		}

		return null;
	}

	@Override
	public void setLastModified(final String path, final long value) throws CloudException {
		getStore().setLastModified(path, value);
	}

	@Override
	public void logReplicationStart() {
		ReplicationManager.getInstance().getSystemLog().getActivityLog().logStart(receiverId);
	}

	/**
	 * Sets completed to total so a finished run shows as complete; the receiver check lets this
	 * run on an instance with no matched receiver.
	 */
	@Override
	public void logReplicationEnd() {
		ReplicationManager.getInstance().getSystemLog().getActivityLog().logEnd(receiverId);

		if (receiver != null) {
			ProgressInfo progressInfo = receiver.getProgressInfo();

			if (progressInfo != null) {
				progressInfo.setCompletedSize(progressInfo.getTotalSize());
				progressInfo.setTotalSize(progressInfo.getTotalSize());
			}
		}
	}

	@Override
	public void logReplicationMode(String str) {
		ReplicationManager.getInstance().getSystemLog().getActivityLog().logMode(receiverId, str);
	}
}
