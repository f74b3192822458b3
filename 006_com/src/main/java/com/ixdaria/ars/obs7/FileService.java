/*
 * Serves the receiver side of replication under /rpsfile. loadClientInfo matches the caller's
 * login and hashed password against enabled receivers, applies IP restrictions and chooses rootDir
 * and snapshotDir, and every other operation reads the fields it sets. Writes, renames and deletes
 * keep the current tree under rootDir while prior content is preserved in a timestamped snapshot
 * directory. Files that did not exist before get ".add" markers, and ".mov" files record the
 * source path of a rename. File access goes through a LocalDiskManager built per call, and
 * incoming data is throttled by the receiver's traffic limit and optionally gunzipped.
 */
package com.ixdaria.ars.obs7;

import com.ixdaria.afc.bfs.rps.FileList;
import com.ixdaria.afc.bfs.rps.RpsConfig;
import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.LoginFailedExpt;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.rps.IRequestMeta;
import com.ixdaria.afc.cloud.rps.ProgressInfo;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.rps.ReplicationOptions;
import com.ixdaria.afc.net.rps.RequestHandler;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.SystemInfo;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.LocalRpsFileResource;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.CbsConfig;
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
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.ws.rs.Path;
import javax.ws.rs.core.StreamingOutput;

/**
 * File operations of replication receivers.
 */
@Path("/rpsfile")
public class FileService extends LocalRpsFileResource implements IConstant
{

	/**
	 * Shared by every LocalDiskManager that createFileSystem builds for this resource instance.
	 */
	private CloudEventManager cacheStore = new CloudEventManager();

	/**
	 * Receiver matched at login; stays null when no receiver matches or when an IP restriction
	 * blocks the request.
	 */
	EditReceiverBean receiver;
	/**
	 * Created fresh per login; applyTrafficLimit refreshes its rate from the receiver's current
	 * limit.
	 */
	private Throttle trafficLimiter;

	/**
	 * String form of the receiver id, used as the key for all replication log entries.
	 */
	String receiverId;

	@Override
	protected void loadClientInfo() throws ConnectFailedExpt, LoginFailedExpt
	{
		super.loadClientInfo();

		trafficLimiter = Throttle.create();
		userName = getClientInfo(IRequestMeta.MetaData.Username);
		hashPwd = getClientInfo(IRequestMeta.MetaData.HashPwd);

		try
		{
			ReceiverList list = ReplicationManager.getReceiverList();

			// Disabled replication is reported as the same login failure as a credential mismatch.
			if (CbsConfig.isReplicationDisabled())
			{
				throw new LoginFailedExpt(new RpsAccessInfo("", 0, userName, hashPwd, false, "", "", new ArrayList<>()));
			}

			isCompressed = "true".equals(getClientInfo(IRequestMeta.MetaData.IsCompressed));
			boolean isLinuxRetrieved = "true".equals(getClientInfo(IRequestMeta.MetaData.IsLinux));
			checkLinuxReplication(isLinuxRetrieved);

			// Pre-v7 and disabled receivers are skipped, and the first one whose login name and
			// hashed password both match is taken.
			for (EditReceiverBean bean : list.getReceivers())
			{
				if (bean.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue())
				{
					continue;
				}

				if (!bean.isReplicationEnabled())
				{
					continue;
				}

				if (bean.getLoginName().equals(userName) && bean.getPassword().equals(hashPwd))
				{
					receiver = bean;
					receiverId = receiver.getId() + "";

					// check ip restriction
					String sAddress = Util.getRemoteAddr(servletRequest);
					// An exception from the check of any configured range blocks the request, and
					// clearing receiver makes the null check below reject the login.
					try
					{
						for (EditIPRestrictionBean ipr : receiver.getIPRestrictions())
						{
							RequestHandler.checkIpRange(ipr.getFrom(), ipr.getTo(), sAddress);
						}
					} catch (Exception t)
					{
						String sLogMsg = "Request from address '" + sAddress + "' is blocked";
						ReplicationManager.getInstance().getSystemLog().getReplicationLog().logMessage(receiverId, sLogMsg);
						ReplicationManager.getInstance().getSystemLog().log(sLogMsg, SystemLog.Type.IPRestictInfo, receiver.getId());
						receiver = null;
					}
					break;
				}
			}

			if (receiver == null)
			{
				throw new LoginFailedExpt(new RpsAccessInfo("", 0, userName, hashPwd, false, "", "", new ArrayList<>()));
			}

			String topDir = getClientInfo(IRequestMeta.MetaData.TopDir);
			boolean isSysFile = "true".equals(getClientInfo(IRequestMeta.MetaData.IsSysFile));
			// System files go to "<systemHome>/app", and an empty top directory or missing
			// user-home info falls back to "<systemHome>/files". Otherwise the client's user home
			// is mapped to a local directory.
			if (isSysFile)
			{
				rootDir = receiver.getSystemHome() + File.separator + "app";
			}
			else if (topDir.length() == 0)
			{
				rootDir = receiver.getSystemHome() + File.separator + "files";
			}
			else
			{
				String info = getClientInfo(IRequestMeta.MetaData.UserHome);

				if (info != null)
				{
					rootDir = resolveUserHome(receiver, info.split("///"), topDir);
				}
				else
				{
					rootDir = receiver.getSystemHome() + File.separator + "files";
				}
			}

			if (!PlatformFileUtil.exists3(new File(rootDir)))
			{
				PlatformFileUtil.mkdirs(new File(rootDir));
			}

			snapshotDir = resolveSnapshotDir(rootDir, receiver, isSysFile);
			if (!PlatformFileUtil.exists3(new File(snapshotDir)))
			{
				PlatformFileUtil.mkdirs(new File(snapshotDir));
			}

			updateProgressInfo();
		} catch (ConnectFailedExpt e)
		{
			throw e;
		} catch (LoginFailedExpt e)
		{
			throw e;
		} catch (Exception e)
		{
			ReplicationManager.getInstance().getSystemLog().logException(e, SystemLog.Type.SystemError, -1);

			if (snapshotDir == null)
			{
				throw new ConnectFailedExpt("Failed to prepare replication directories: " + e);
			}
		}

	}

	/**
	 * Rejects replication from Linux when running on Windows.
	 */
	private void checkLinuxReplication(boolean isLinuxRetrieved) throws ConnectFailedExpt
	{
		if (SystemInfo.IS_WINDOWS && isLinuxRetrieved)
		{
			ReplicationManager.getInstance().getSystemLog().log("Replication from Linux to Windows is not supported", SystemLog.Type.SystemInfo, -1);
			throw new ConnectFailedExpt("Replication from Linux to Windows is not supported");
		}
	}

	/**
	 * Sets the receiver's replication progress info from the client info
	 */
	private void updateProgressInfo()
	{
		// A start time of 0 or less leaves the receiver's existing progress info untouched. A
		// missing or non-numeric value throws NumberFormatException, which loadClientInfo logs.
		long startTime = Long.parseLong(getClientInfo(IRequestMeta.MetaData.StartTime));
		if (startTime > 0)
		{
			int mode = Integer.parseInt(getClientInfo(IRequestMeta.MetaData.Mode));
			long totalSize = Long.parseLong(getClientInfo(IRequestMeta.MetaData.TotalSize));
			long completedSize = Long.parseLong(getClientInfo(IRequestMeta.MetaData.TotalCompletedSize));

			receiver.setProgressInfo(new ProgressInfo(mode, startTime, totalSize, completedSize));
		}
	}

	/**
	 * Maps each user home in the list to its directory on this server. Missing mappings are created and saved. Returns
	 * the directory mapped to the top directory.
	 */
	private String resolveUserHome(EditReceiverBean _receiver, String[] userHomeList, String topDir)
	{
		String userHome = "";
		boolean needModify = false;

		// Fast path: when the counts match and every client home already has a mapping, the mapped
		// directory of topDir is returned without saving. It is an empty string if topDir is not
		// in the list.
		if (userHomeList.length != _receiver.getUserHomeMappings().size())
		{
			needModify = true;
		}
		else
		{
			for (String homeInfo : userHomeList)
			{
				boolean found = false;

				for (EditReceiverBean.HomeMappingBean bean : _receiver.getUserHomeMappings())
				{
					if (homeInfo.equals(bean.getOBSHome()))
					{
						found = true;
						if (homeInfo.equals(topDir))
						{
							userHome = bean.getRPSDir();
						}
						break;
					}
				}

				if (found == false)
				{
					needModify = true;
					break;
				}
			}
		}

		if (needModify)
		{
			// Rebuilds the list in the client's order, keeping existing local directories and
			// creating new ones under "<systemHome>/files". Mappings for homes the client no
			// longer sends are dropped.
			List< EditReceiverBean.HomeMappingBean > newHomeMappingsList = new ArrayList< EditReceiverBean.HomeMappingBean >();
			for (String homeInfo : userHomeList)
			{
				String homeValue = "";

				for (EditReceiverBean.HomeMappingBean bean : _receiver.getUserHomeMappings())
				{
					if (homeInfo.equals(bean.getOBSHome()))
					{
						homeValue = bean.getRPSDir();
						break;
					}
				}

				if (homeValue.length() == 0)
				{
					homeValue = getReplicatedPath(homeInfo, _receiver.getSystemHome());
					File f = new File(homeValue);
					if (!PlatformFileUtil.exists3(f))
					{
						PlatformFileUtil.mkdirs(f);
					}
				}

				newHomeMappingsList.add(new EditReceiverBean.HomeMappingBean(homeInfo, homeValue));

				if (topDir.equals(homeInfo))
				{
					userHome = homeValue;
				}
			}

			_receiver.setUserHomeMappings(newHomeMappingsList);
			// A failed save is only logged, and the in-memory mappings stay updated for this
			// session.
			try
			{
				ReplicationManager.getInstance().saveReceivers();
			} catch (Exception e)
			{
				ReplicationManager.getInstance().getSystemLog()
					.logError("[FileService] Failed to save receivers" + e, SystemLog.Type.SystemError, _receiver.getId());
			}
		}

		return userHome;
	}

	/**
	 * Places a login or home path under "<systemHome>/files", with trailing separators trimmed
	 * from the system home (for example "/data/rps/" gives "/data/rps/files"). The path's own
	 * separator style is detected, its leading "/" removed and its separators converted to the
	 * local one. A null or empty login returns the base directory itself.
	 */
	public static String getReplicatedPath(String _sLoginName, String _sSystemHome)
	{
		String defaultRepPath = StringUtil.rTrim(_sSystemHome, File.separator) + File.separator + "files";

		if (_sLoginName != null && !"".equals(_sLoginName))
		{
			_sLoginName = FileList.escapeFileName(_sLoginName);

			String separator;
			if (PlatformFileUtil.getSeparator(_sLoginName) == '/')
			{
				separator = "/";
			}
			else
			{
				separator = "\\";
			}
			_sLoginName = StringUtil.lTrim(_sLoginName, "/");

			if (!separator.equals(File.separator))
			{
				_sLoginName = StringUtil.StringReplace(_sLoginName, separator, File.separator);
			}

			return defaultRepPath + File.separator + _sLoginName;

		}
		else
		{
			return defaultRepPath;
		}
	}

	private static String resolveSnapshotDir(String rootDir, EditReceiverBean receiver, boolean isSysFile)
	{
		File appDir = new File(receiver.getSystemHome(), "app");
		if (!appDir.exists())
		{
			PlatformFileUtil.mkdirs(appDir);
		}

		// With no recorded snapshot, the greatest name of the form yyyy-MM-dd-HH-mm-ss in the app
		// directory is taken. The fixed width makes string order match time order; an empty result
		// means none was found.
		if (receiver.getLatestSnapshot() == null || receiver.getLatestSnapshot().length() == 0)
		{
			String date = "";
			for (File f : appDir.listFiles())
			{
				if (f.getName().matches("\\d{4}(-\\d{2}){5}"))
				{
					if (date.length() == 0)
					{
						date = f.getName();
					}
					else if (f.getName().compareTo(date) > 0)
					{
						date = f.getName();
					}
				}
			}
			receiver.setLatestSnapshot(date);
		}

		long snapshotInterval = 0;
		// A non-negative global minute setting overrides the receiver's day-based restore-point
		// interval; for example 60 minutes gives 3,600,000 ms and 1 day gives 86,400,000 ms.
		if (ReplicationOptions.snapshotIntervalMinutes >= 0)
		{
			snapshotInterval = ReplicationOptions.snapshotIntervalMinutes * 60L * 1000;
		}
		else
		{
			snapshotInterval = receiver.getRestorePointInterval() * 24L * 60 * 60 * 1000;
		}

		// A new snapshot starts when none exists or the latest is older than the interval, and its
		// directory is created under both the app directory and rootDir.
		if (receiver.getLatestSnapshot().length() == 0
				|| System.currentTimeMillis() - DateUtil
					.parse(receiver.getLatestSnapshot(), "yyyy-MM-dd-HH-mm-ss").getTime() > snapshotInterval)
		{
			String snapshotDate = DateUtil.format(new Date(), "yyyy-MM-dd-HH-mm-ss");
			PlatformFileUtil.mkdirs(new File(appDir, snapshotDate));
			PlatformFileUtil.mkdirs(new File(rootDir, snapshotDate));
			receiver.setLatestSnapshot(snapshotDate);
		}

		// System files keep snapshots under the app directory, while other files keep them inside
		// rootDir itself.
		if (isSysFile)
		{
			return new File(appDir, receiver.getLatestSnapshot()).getPath();
		}
		return rootDir + File.separator + receiver.getLatestSnapshot();
	}

	/**
	 * Snapshot counterpart of a path relative to rootDir; delete, rename and write all use it.
	 */
	String toLocalPath(String path)
	{
		return snapshotDir + File.separator + path;
	}

	/**
	 * A new storage object rooted at rootDir is built on each call, and only the event cache is
	 * shared between them.
	 */
	final CloudStorage createFileSystem()
	{
		LocalAccessInfo aInfo = new LocalAccessInfo("", rootDir);
		File cKeyFile = ServerContext.getKeyFile();
		ConcurrencyManager reentrance = new ConcurrencyManager(com.ixdaria.cbs.IConstant.LOCAL_CONCURRENCY, 1);
		return new LocalDiskManager(aInfo, cKeyFile, reentrance, cacheStore);
	}

	@Override
	public String getAdjustedPath(String destPath)

	{
		// For example, null or "" gives rootDir, "/a" gives rootDir + "/a", and "a/b" gives
		// rootDir + "/a/b".
		if (destPath == null || "".equals(destPath))
		{
			return rootDir;
		}
		if (destPath.startsWith("/"))
		{
			return rootDir + destPath;
		}
		else
		{

			return rootDir + "/" + destPath;
		}
	}

	@Override
	public boolean mkdir(String destPath)
	{
		return createFileSystem().createDirectory(destPath);
	}

	@Override
	public StreamingOutput list(String destPath)
	{
		return new FileListStreamingOutput(this, destPath);
	}

	@Override
	public StreamingOutput delete(String destPath)
	{
		// Deletes through this resource are never recursive.
		return new FileDeleteStreamingOutput(this, destPath, false);
	}

	@Override
	public boolean rename(String oldCompletePath, String newCompletePath) throws IOException
	{
		String sSrcReplicated = toLocalPath(oldCompletePath);
		if (RpsConfig.debug)
		{
			ReplicationManager.getInstance().getSystemLog().log("sSrcReplicated = " + sSrcReplicated, SystemLog.Type.SystemInfo, -1);
		}

		String sSrcMoved = sSrcReplicated + ".mov";
		File fSrcMoved = new File(sSrcMoved);

		String sSrcAdded = sSrcReplicated + ".add";
		File fSrcAdded = new File(sSrcAdded);

		String sDestReplicated = toLocalPath(newCompletePath);
		if (RpsConfig.debug)
		{
			ReplicationManager.getInstance().getSystemLog().log("sDestReplicated = " + sDestReplicated, SystemLog.Type.SystemInfo, -1);
		}

		String sDestMoved = sDestReplicated + ".mov";
		String sDestAdded = sDestReplicated + ".add";

		File fDestMoved = new File(sDestMoved);
		File fDestParent = fDestMoved.getParentFile();
		if (RpsConfig.debug)
		{
			if (fDestParent == null)
			{
				ReplicationManager.getInstance().getSystemLog().log("fDestParent is null", SystemLog.Type.SystemInfo, -1);
			}
			else
			{
				ReplicationManager.getInstance().getSystemLog().log("fDestParent = " + fDestParent.getPath(), SystemLog.Type.SystemError, -1);
			}
		}

		File fDestAdded = new File(sDestAdded);

		if (!fDestParent.exists())
		{
			PlatformFileUtil.mkdirs(fDestParent);
		}

		// A pending ".add" marker follows the file, so the destination is still recognised as
		// having no prior version.
		if (fSrcAdded.exists())
		{
			PlatformFileUtil.renameFile(fSrcAdded, fDestAdded);
		}

		// An existing ".mov" at the source is carried over, keeping the earliest recorded source
		// path. Otherwise a new one is written holding the old path in UTF-8.
		if (fSrcMoved.exists())
		{
			fSrcMoved.renameTo(fDestMoved);
		}
		else
		{
			if (RpsConfig.debug)
			{
				ReplicationManager.getInstance().getSystemLog().log("getting move src path...", SystemLog.Type.SystemInfo, -1);
			}
			if (RpsConfig.debug)
			{
				ReplicationManager.getInstance().getSystemLog().log("sFromPath = " + oldCompletePath, SystemLog.Type.SystemInfo, -1);
			}

			FileOutputStream out = new FileOutputStream(fDestMoved, false);
			try
			{
				out.write(oldCompletePath.getBytes("UTF-8"));
			} finally
			{
				out.close();
			}
		}

		// The snapshot bookkeeping is done before the real rename in the current tree.
		return createFileSystem().renameTo(oldCompletePath, newCompletePath);
	}

	@Override
	public void write(String destPath, long size, InputStream input) throws IOException

	{
		if (receiver.getProgressInfo() != null)
		{
			receiver.getProgressInfo().setCurrentFile(rootDir + File.separator + destPath.replace("/", File.separator));
		}

		CloudStorage fs = createFileSystem();
		String parentPath = PlatformFileUtil.getParentPath(destPath);
		if (!fs.exists2(parentPath))
		{
			fs.createDirectory(parentPath);
		}

		boolean exists = fs.exists2(destPath), isFile = fs.isFile(destPath);
		// Before an existing file is overwritten, its old content is moved into the snapshot. This
		// is skipped when a snapshot copy already exists or an ".add" marker shows the file is new
		// in this snapshot period.
		if (exists && isFile)
		{
			boolean needUpdate = true;
			String replicated = toLocalPath(destPath);
			File replicatedFile = new File(replicated);
			File replicatedParent = replicatedFile.getParentFile();
			if (!replicatedParent.exists())
			{
				PlatformFileUtil.mkdirs(replicatedParent);
			}
			else if (replicatedFile.exists())
			{
				needUpdate = false;
			}

			replicated += ".add";
			File replicatedAdded = new File(replicated);
			if (replicatedAdded.exists())
			{
				needUpdate = false;
			}

			if (needUpdate)
			{
				File src = new File(rootDir + File.separator + destPath);
				if (!src.renameTo(replicatedFile))
				{
					if (RpsConfig.debug)
					{
						ReplicationManager.getInstance().getSystemLog().log("Failed to move file '" + src.getAbsolutePath() + "' to '"
								+ replicatedFile.getAbsolutePath() + "'", SystemLog.Type.SystemInfo, -1);
					}
				}
			}
		}
		else if (!exists)
		{
			String replicated = toLocalPath(destPath);
			File replicatedFile = new File(replicated);
			if (!replicatedFile.exists())
			{
				replicated += ".add";
				File replicatedAdded = new File(replicated);
				if (!replicatedAdded.exists())
				{
					File replicatedParent = replicatedAdded.getParentFile();
					if (!replicatedParent.exists())
					{
						PlatformFileUtil.mkdirs(replicatedParent);
					}
					replicatedAdded.createNewFile();
				}

			}
		}

		long written = 0;
		int bytes;
		OutputStream output = fs.openOutputStream(destPath);
		try
		{
			byte[] buffer = new byte[64 * 1024];
			int len = 0;
			applyTrafficLimit();
			// The throttle wraps the raw stream before decompression, so the limit counts bytes as
			// received.
			InputStream in = new ThrottledInputStream(input, trafficLimiter);
			if (isCompressed)
			{
				in = new GZIPInputStream(in);
			}

			bytes = 0;
			while (true)
			{
				// Reads fill the 64 KiB buffer before it is written out; the remainder, possibly
				// empty, is flushed at end of stream.
				int num = in.read(buffer, len, buffer.length - len);
				if (num == -1)
				{
					output.write(buffer, 0, len);
					break;
				}
				len += num;
				written += num;

				if (len == buffer.length)
				{
					output.write(buffer, 0, len);
					len = 0;
				}

				// The limit is re-read every 16384th read call, so changes to the receiver's limit
				// take effect during long transfers.
				if ((++bytes & 0x3fff) == 0)
				{
					applyTrafficLimit();
				}
			}
		} catch (IOException e)
		{
			ReplicationManager.getInstance().getSystemLog().getReplicationLog().logWriteFailed(receiverId, rootDir + File.separator + destPath, e.getMessage());
			if (RpsConfig.debug)
			{
				e.printStackTrace();
			}
			throw e;
		} finally
		{
			output.close();
		}

		File dest = new File(rootDir + File.separator + destPath);
		ReplicationManager.getInstance().getSystemLog().getReplicationLog().logFileWritten(receiverId, dest);

		ProgressInfo progressInfo = receiver.getProgressInfo();
		if (progressInfo != null)
		{
			// The start-time field is advanced by the bytes written, and the completed size is
			// raised to at least that value. For example, 1000 plus 500 written gives 1500, and a
			// completed size of 1200 becomes 1500.
			long startTime = progressInfo.getStartTime() + written;
			long completedSize = progressInfo.getCompletedSize();
			if (completedSize < startTime)
			{
				completedSize = startTime;
			}

			progressInfo.setStartTime(startTime);
			progressInfo.setCompletedSize(completedSize);
		}

	}

	private void applyTrafficLimit()
	{
		// A receiver without a traffic limit gets a default one stored on its bean.
		if (receiver.getTrafficLimit() == null)
		{
			receiver.setTrafficLimit(new IXProtocol.Option.TrafficLimit());
		}
		long limitRate = receiver.getTrafficLimit().getCurrentMaxTranfer((byte) 0);
		// A limit of -1 is passed to the throttle as rate 0.
		if (limitRate == -1)
		{
			trafficLimiter.setRate(0);
		}
		else
		{
			trafficLimiter.setRate(limitRate);
		}
	}

	@Override
	public FileAttribute getAttribute(String destPath)
	{
		return resolveAttribute(destPath, false);
	}

	@Override
	protected FileAttribute resolveAttribute(String destPath, boolean useActualPath)
	{
		CloudStorage fs = createFileSystem();
		// A missing path yields null rather than an attribute object.
		if (!fs.exists2(destPath))
		{
			return null;
		}
		else
		{
			return fs.getAttribute(destPath);
		}

	}

	@Override
	public void setLastModified(String destPath, long newTimeMs) throws CloudException
	{
		createFileSystem().setLastModified(destPath, newTimeMs);
	}

	@Override
	public void logReplicationStart()
	{
		ReplicationManager.getInstance().getSystemLog().getReplicationLog().logStart(receiverId);
	}

	@Override
	public void logReplicationEnd()
	{
		ReplicationManager.getInstance().getSystemLog().getReplicationLog().logEnd(receiverId);

		if (receiver != null)
		{
			ProgressInfo progressInfo = receiver.getProgressInfo();
			if (progressInfo != null)
			{
				// Both counters are set to the completed size, so the next session starts from it.
				progressInfo.setStartTime(progressInfo.getCompletedSize());
				progressInfo.setCompletedSize(progressInfo.getCompletedSize());
			}
		}
	}

	@Override
	public void logReplicationMode(String mode)
	{
		ReplicationManager.getInstance().getSystemLog().getReplicationLog().logMode(receiverId, mode);
	}

	/**
	 * Set at login from client info; when true, write gunzips the incoming data.
	 */
	private boolean isCompressed;
	/**
	 * Package-visible so FileDeleteStreamingOutput can locate the current files.
	 */
	String rootDir;
	/**
	 * Directory of the snapshot in use, chosen by resolveSnapshotDir at login.
	 */
	private String snapshotDir;

	private String userName;

	private String hashPwd;
}
