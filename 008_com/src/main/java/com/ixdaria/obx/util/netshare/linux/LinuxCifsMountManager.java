/*
 * Mounts and unmounts CIFS shares through LinuxUtil, and lists the CIFS rows of the current mount
 * table as LinuxMountEntry objects resolved by a LinuxCifsManager. Before the first mount, the
 * control's validate mode decides whether ensureMountUtil checks that mount.cifs and the cifs
 * kernel module are present, optionally trying an install that subclasses may supply through
 * canAutoInstall and autoInstall. A mount writes a short-lived credential file under the context's
 * paths, passes it as a mount option and deletes it afterward in every case. Directories a failed
 * mount created are removed again, while the temp dir of a successful mount travels in the
 * returned entry for umount to delete.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.nix.LinuxUtil;
import com.ixdaria.ani.util.nix.NixFileList;
import com.ixdaria.ani.util.nix.NixFileList$NixFile;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.backup.cmd.CommandOutput;
import com.ixdaria.backup.cmd.CommandRunner;
import com.ixdaria.obx.util.netshare.DefaultMountState;
import com.ixdaria.obx.util.netshare.ErrCodeInfo;
import com.ixdaria.obx.util.netshare.InvalidPathTypeException;
import com.ixdaria.obx.util.netshare.MountCredential;
import com.ixdaria.obx.util.netshare.MountPaths;
import com.ixdaria.obx.util.netshare.MountRequest;
import com.ixdaria.obx.util.netshare.MountState;
import com.ixdaria.obx.util.netshare.NetShareMountContext;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareNullException;
import com.ixdaria.obx.util.netshare.NetShareSettings;
import com.ixdaria.obx.util.netshare.PermissionDeniedException;
import com.ixdaria.obx.util.netshare.SharePath;
import com.ixdaria.obx.util.netshare.UnmountException;
import com.ixdaria.obx.util.netshare.UserPasswordCredential;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * LinuxManager (mount CIFS)<br>
 * <ul>
 * <li>mount binary/kernel module 檢查, 若不具備, 觸發預先安裝</li>
 * <li>credential 檔建立/刪除</li>
 * <li>mount/umount</li>
 * </ul>
 * 
 */
public class LinuxCifsMountManager extends NetShareSettings
{
	/**
	 * execCommand, listMounts, mount and umount throw NetShareNullException when this is null.
	 */
	private final LinuxUtil linuxUtil;
	/**
	 * Set once a validate mode that checks the mount util has passed, so later mounts skip the
	 * check; it stays false under any other mode, in which no check is made.
	 */
	private boolean mountUtilChecked;

	protected LinuxCifsMountManager(LinuxUtil linuxUtil)
	{
		this.mountUtilChecked = false;
		this.linuxUtil = linuxUtil;
	}

	@Override
	protected String getLogTag()
	{
		return "LinuxManager";
	}

	/**
	 * 執行外部命令
	 * @param cmd 命令陣列
	 * @return CommandOutput 結果
	 * @throws IOException 執行失敗
	 * @throws InterruptedException 中斷
	 * @throws NetShareNullException LinuxUtil 為 null
	 */
	protected CommandOutput execCommand(String cmd[])
		throws IOException, InterruptedException
	{
		if (linuxUtil == null)
			throw new NetShareNullException();

		return CommandRunner.execute(cmd, null, null, true);
	}

	/**
	 * 檢查 mount util 是否已安裝
	 * @throws IOException 檢查失敗
	 */
	protected synchronized void ensureMountUtil(boolean installIfNeeded)
		throws IOException
	{
		NativeMountUtil util = new CifsMountUtil();
		if (util.isAvailable())
		{
			return;
		}

		// Install is tried at most once: the recursive call passes false, so a util still missing
		// afterward falls through to the IOException carrying the distro install hint for the
		// package, "cifs-utils" for CifsMountUtil.
		if (installIfNeeded && canAutoInstall(util))
		{
			autoInstall(util);
			ensureMountUtil(false);
			return;
		}

		throw new IOException(LinuxDistro.getInstallHint(util.getPackageName()));
	}

	/**
	 * 檢查是否可以自動安裝
	 * @param util 要安裝的 NativeMountUtil
	 * @return true: 可以自動安裝; false: 否則
	 */
	protected boolean canAutoInstall(NativeMountUtil util)
	{
		// Refusing here makes ensureMountUtil(true) act like ensureMountUtil(false) unless a
		// subclass overrides this.
		return false;
	}

	/**
	 * 自動安裝 mount util
	 * @param util 要安裝的 NativeMountUtil
	 * @throws IOException 安裝失敗
	 */
	protected void autoInstall(NativeMountUtil util)
		throws IOException
	{
		throw new IOException("Auto install feature is not support on current platform");
	}

	/**
	 * 列出目前系統中的 CIFS/SMB 掛載點
	 * @param mountMgr 主要 CIFS/SMB 掛載管理器, 用於路徑解析等
	 * @return LinuxMountEntry 列表
	 * @throws NetShareNullException LinuxUtil 為 null
	 */
	protected List<LinuxMountEntry> listMounts(LinuxCifsManager mountMgr) throws NetShareNullException
	{
		if (linuxUtil == null)
		{
			throw new NetShareNullException();
		}

		List<LinuxMountEntry> list = new LinkedList<LinuxMountEntry>();
		// A row is kept only if its type is cifs in any letter case and the manager can parse its
		// file-system name as a share path; rows it cannot parse are skipped without notice.
		for (NixUtil.MountEntry row : linuxUtil.getMountEntries())
		{
			// 只接受 cifs
			if (!row.getType().equalsIgnoreCase("cifs"))
				continue;

			String sharePathString = row.getFsName();
			SharePath sharePath = mountMgr.parsePath(sharePathString, false);
			if (sharePath == null)
				continue;

			if (isDebugEnabled())
				log("[LinuxCIFS] " + row.toString());

			String mountPathString = row.getDir();
			// Listed entries get a fresh DefaultMountState and null where mount passes the temp
			// dir it created.
			list.add(new LinuxMountEntry(sharePath, new DefaultMountState(), sharePathString, mountPathString, null));
		}

		return list;
	}

	/**
	 * 執行 CIFS/SMB 掛載操作
	 * @param config 掛載請求
	 * @param control 掛載狀態與驗證模式
	 * @return MountEntry 掛載項目
	 * @throws IOException 掛載失敗
	 */
	protected LinuxMountEntry mount(MountRequest config, NetShareMountControl control)
		throws IOException
	{
		if (linuxUtil == null)
		{
			throw new NetShareNullException();
		}

		// Only a LinuxMountRequest carries the version option read below, and only a
		// NetShareMountContext supplies the MountPaths for temp dir, credential file and mount
		// point.
		if (!(config instanceof LinuxMountRequest))
			throw new UnmountException(config, "LinuxCIFSNetShareConfig is expected");

		MountState state = control.getState();
		if (!(state instanceof NetShareMountContext))
			throw new InvalidPathTypeException(state);

		// 檢查 mount/cifs/module 可用性
		if (!mountUtilChecked)
		{
			NetShareMountControl.ValidateMode validateMode = control.getValidateMode();
			if (validateMode == NetShareMountControl.ValidateMode.CheckNativeMountUtilOnly)
			{
				this.ensureMountUtil(false);
				mountUtilChecked = true;
			}
			else if (validateMode == NetShareMountControl.ValidateMode.CheckAndInstallNativeMountUtil)
			{
				this.ensureMountUtil(true);
				mountUtilChecked = true;
			}
		}

		SharePath sharePath = config.getSharePath();
		MountCredential credential = config.getCredential();
		String version = ((LinuxMountRequest)config).getVersionOption();

		MountPaths paths = ((NetShareMountContext)state).getPaths();
		// These hold only directories this call created, so the finally block never deletes ones
		// that already existed; success clears them to keep what the new mount needs.
		File tempDirCreated = null;
		File mountPointCreated = null;
		File tempDir = paths.getTempDir();
		File mountPoint = paths.getMountPath();

		if (!FileUtil.exists(tempDir))
		{
			if (isDebugEnabled())
				log("Create temp dir '" + tempDir.getPath() + "'");
			FileUtil.mkdirs(tempDir);
			tempDirCreated = tempDir;
		}

		// A leftover credential file is deleted first so the file is written from scratch.
		File credential_file = paths.getCredFile("cifs");
		if (FileUtil.exists(credential_file))
		{
			if (isDebugEnabled())
				log("Remove existing cred file '" + credential_file.getPath() + "'");
			FileUtil.delete(credential_file);
		}

		if (isDebugEnabled())
			log("Create cred file '" + credential_file.getPath() + "'");

		try
		{
			// CIFS 憑證需要 username/password；無憑證時使用空值。
			String username = "";
			String password = "";
			// Any other credential type leaves both values empty, giving bare "username=" and
			// "password=" lines.
			if (credential instanceof UserPasswordCredential)
			{
				username = ((UserPasswordCredential)credential).getUsername();
				password = ((UserPasswordCredential)credential).getPassword();
			}

			FileWriter writer = new FileWriter(credential_file.getCanonicalPath(), false);
			try
			{
				String line = "username=" + username + "\n";
				writer.write(line);
				line = "password=" + password + "\n";
				writer.write(line);
			}
			finally
			{
				writer.close();
			}

			// The credential file takes the UID and GID of the temp dir together with mode value
			// 600.
			NixFileList$NixFile fileInfo = linuxUtil.getFileStat(tempDir.getCanonicalPath());
			linuxUtil.setFileModePermission(credential_file.getCanonicalPath(), fileInfo.getUID(), fileInfo.getGUID(), 600);

			if (!FileUtil.exists(mountPoint))
			{
				if (isDebugEnabled())
					log("Create mount path '" + mountPoint.getPath() + "'");
				FileUtil.mkdirs(mountPoint);
				mountPointCreated = mountPoint;
			}

			String mountable = mountPoint.getCanonicalPath();

			try
			{
				if (isDebugEnabled())
					log("[MOUNT] '" + sharePath.getDisplayPath() + "' -> '" + mountable + "'");
				// Example: with a credential file at /t/cred.cifs and version "vers=3.0", the
				// options become "credentials=/t/cred.cifs,closetimeo=10,vers=3.0"; the version
				// string is appended verbatim, so it must be a complete mount option.
				String mountOption = "credentials=" + credential_file.getCanonicalPath() + ",closetimeo=10";
				if (version != null && !"".equals(version))
				{
					mountOption += "," + version;
				}

				linuxUtil.mount(sharePath.getRemotePath(), mountable, "cifs", 0L, mountOption);

				if (isDebugEnabled())
				{
					NixUtil.MountEntry info = linuxUtil.getMountEntry(mountable);
					if (info != null)
					{
						log("Mounted '" + info.getFsName() + "' -> '" + info.getDir() + "' " + "mountOptions:" + info.getOptions());
					}
				}
			}
			catch (Throwable e)
			{
				String error = e.getMessage();
				// A message whose "ErrCode=" value is 13 becomes PermissionDeniedException; for
				// 1004 the code is read again from the parenthesised part of that value, so 13
				// found there maps the same way. Any other code, or no parsable code, becomes
				// UnmountException wrapping the cause.
				ErrCodeInfo info = ErrCodeInfo.extract(error, "ErrCode=", ".");
				if (info != null && info.code == 1004)
				{
					// Linux: If kernel error code is 1004, find the error code in the underlying description
					info = ErrCodeInfo.extract(info.value, "(", ")");
				}

				if (info != null && info.code == 13) // ERROR EACCES (13): Permission denied
				{
					throw new PermissionDeniedException(config, error);
				}

				throw new UnmountException(config, "Fail to mount cifs '" + sharePath.getDisplayPath() + "' to '" + mountable + "'", e);
			}

			// The entry keeps tempDirCreated, which is null when the temp dir already existed.
			LinuxMountEntry entry = new LinuxMountEntry(sharePath, credential, sharePath.getRemotePath(), mountable, tempDirCreated);

			// Clearing both markers stops the finally block from deleting the new mount point and
			// temp dir.
			mountPointCreated = null;
			tempDirCreated = null;
			return entry;
		}
		finally
		{
			if (FileUtil.exists(credential_file))
			{
				if (isDebugEnabled())
					log("Remove cred file '" + credential_file.getPath() + "'");
				FileUtil.delete(credential_file);
			}

			if (mountPointCreated != null && FileUtil.exists(mountPointCreated))
			{
				if (isDebugEnabled())
					log("Remove mount path '" + mountPointCreated.getPath() + "'");
				FileUtil.delete(mountPointCreated);
			}

			if (tempDirCreated != null && FileUtil.exists(tempDirCreated))
			{
				if (isDebugEnabled())
					log("Remove temp dir '" + tempDirCreated.getPath() + "'");
				FileUtil.delete(tempDirCreated);
			}
		}
	}

	/**
	 * 執行 CIFS/SMB 取消掛載操作
	 * @param entry 掛載項目 (不使用 sharePath 與 credential)
	 * @throws UnmountException 取消掛載失敗
	 * @throws NetShareNullException LinuxUtil 為 null
	 */
	protected boolean umount(LinuxMountEntry entry)
		throws UnmountException
	{
		if (linuxUtil == null)
		{
			throw new NetShareNullException();
		}

		String mountPath = entry.getLocalPath();
		try
		{
			if (isDebugEnabled())
				log("[UMOUNT] '" + mountPath + "'");

			// A failed unmount throws before anything is deleted, so directories of a share that
			// is still mounted stay in place.
			linuxUtil.umount(mountPath, 2L);
		}
		catch (Throwable e)
		{
			throw new UnmountException(null, "Fail to umount '" + mountPath + "'", e);
		}

		// After a successful unmount the mount directory is deleted, then the entry's temp dir
		// when it holds one; the method returns true or throws, never false.
		File path = new File(mountPath);
		if (FileUtil.exists(path))
		{
			if (isDebugEnabled())
				log("Remove mount path '" + path.getPath() + "'");
			FileUtil.delete(path);
		}

		if (entry.mountPoint != null && FileUtil.exists(entry.mountPoint))
		{
			if (isDebugEnabled())
				log("Remove temp dir '" + entry.mountPoint.getPath() + "'");
			FileUtil.delete(entry.mountPoint);
		}
		return true;
	}
}
