/*
 * Carries out CIFS mounts on Linux through a LinuxUtil. It lists current cifs mounts as entries,
 * and it mounts a target by writing a temporary credentials file, mounting the share root onto the
 * work dir's mount dir and returning an entry. It unmounts by calling umount and deleting the
 * directories recorded in the entry. Before the first mount it can check for the native mount
 * utility and, if allowed, install it. Subclasses only change how installing works.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.console.LineCommand;
import com.ixdaria.ani.console.LineCommand;
import com.ixdaria.ani.util.nix.LinuxUtil;
import com.ixdaria.ani.util.nix.NixFileList$NixFile;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.obx.util.netshare.InvalidAccessModeException;
import com.ixdaria.obx.util.netshare.NetShareContext;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareException;
import com.ixdaria.obx.util.netshare.NetShareInvalidPlatformException;
import com.ixdaria.obx.util.netshare.NetShareLocalTarget;
import com.ixdaria.obx.util.netshare.NetShareAccessMode;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareMountControl$ValidateMode;
import com.ixdaria.obx.util.netshare.NetShareMountException;
import com.ixdaria.obx.util.netshare.NetSharePath;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareWorkDir;
import com.ixdaria.obx.util.netshare.TaggedNumber;
import com.ixdaria.obx.util.netshare.UnknownCredentials;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class LinuxNetShareManager extends NetShareContext
{
	private final LinuxUtil util;
	/**
	 * Set once a check of the mount utility has passed, so later mounts skip the check; modes that
	 * don't check leave it false.
	 */
	private boolean validated = false;

	protected LinuxNetShareManager(LinuxUtil util)
	{
		this.util = util;
	}

	@Override
	protected String getTag() { return "LinuxManager"; }

	@SneakyThrows
	protected LineCommand.Output runCommand(String[] cmdLine)
	{
		if (util == null) throw new NetShareInvalidPlatformException();
		// Runs the command as given, without a shell.
		return LineCommand.execute(cmdLine, null, null, true);
	}

	/**
	 * If the utility is missing and repair is allowed, it installs once and then checks again with
	 * repair off; if it is still missing, it throws an IOException carrying the install hint.
	 */
	protected synchronized void checkMountUtil(boolean repair) throws IOException
	{
		NativeMountUtil pkg = new CifsMountUtil();
		if (pkg.isAvailable()) return;

		if (!repair || !canInstall(pkg)) throw new IOException(LinuxDistro.getInstallHint(pkg.getPackageName()));

		install(pkg);
		checkMountUtil(false);
	}

	protected boolean canInstall(NativeMountUtil pkg) { return false; }

	protected void install(NativeMountUtil pkg) throws IOException
	{
		throw new IOException("Auto install feature is not support on current platform");
	}

	@SneakyThrows
	protected List<LinuxCifsMountPoint> listEntries(LinuxCifsNetShare provider)
	{
		if (util == null) throw new NetShareInvalidPlatformException();

		List<LinuxCifsMountPoint> localMountEntries = new LinkedList<LinuxCifsMountPoint>();
		List<NixUtil.MountEntry> entries = util.getMountEntries();
		// No mount list gives an empty result, not null.
		if (entries == null) return localMountEntries;

		for (NixUtil.MountEntry entry : entries)
		{
			// Only cifs mounts whose source parses as "//host/share..." become entries, and their
			// credentials are unknown.
			if (!entry.getType().equalsIgnoreCase("cifs")) continue;
			String netPath = entry.getFsName();
			NetSharePath path = provider.createPath(netPath, false);
			if (path == null) continue;

			if (isDebug()) log("[LinuxCIFS] " + entry.toString());

			String mountDir = entry.getDir();
			// The raw source string becomes the label and no temp dir is recorded, so unmounting a
			// listed entry leaves temp dirs alone.
			localMountEntries.add(new LinuxCifsMountPoint(path, new UnknownCredentials(), netPath, mountDir, null));
		}

		return localMountEntries;
	}

	@SneakyThrows
	protected LinuxCifsMountPoint mountEntry(NetShareTarget target, NetShareMountControl target2)
	{
		if (util == null) throw new NetShareInvalidPlatformException();
		if (!(target instanceof LinuxCifsNetShareConfig)) throw new NetShareException(target, "LinuxCIFSNetShareConfig is expected");
		NetShareAccessMode location = target2.getAccessMode();
		if (!(location instanceof NetShareLocalTarget)) throw new InvalidAccessModeException(location);
		// Any other validate mode skips the check entirely.
		if (!validated)
		{
			NetShareMountControl$ValidateMode mode = target2.getMode();
			if (mode == NetShareMountControl$ValidateMode.CheckNativeMountUtilOnly)
			{
				checkMountUtil(false);
				validated=true;
			}
			else if (mode == NetShareMountControl$ValidateMode.CheckAndInstallNativeMountUtil)
			{
				checkMountUtil(true);
				validated=true;
			}
		}
		NetSharePath sharePath = target.getPath();
		NetShareCredentials credentials = target.getCredentials();
		String versionOption = ((LinuxCifsNetShareConfig)target).getVersionOption();
		NetShareWorkDir workDir= ((NetShareLocalTarget)location).getWorkDir();
		// These hold only the directories this call created, so that a failure removes them and
		// leaves directories that already existed.
		File createTemp = null;
		File makeDir = null;

		File tempDir = workDir.getTempDir();
		File mountPath = workDir.getMountDir();
		if (!FileUtil.exists(tempDir))
		{
			if (isDebug()) log("Create temp dir '"+tempDir.getPath()+"'");
			FileUtil.mkdirs(tempDir);
			createTemp = tempDir;
		}

		// A stale credentials file is removed first; the new one then exists only while the mount
		// runs, because the finally block always deletes it.
		File credentialsFile = workDir.getCredentialsFile("cifs");
		if (FileUtil.exists(credentialsFile))
		{
			if (isDebug()) log("Remove existing cred file '"+credentialsFile.getPath()+"'");
			FileUtil.delete(credentialsFile);
		}

		if (isDebug()) log("Create cred file '"+credentialsFile.getPath()+"'");
		try
		{
			// Credentials that aren't a username and password are written as empty values.
			String username = "";
			String password = "";
			if (credentials instanceof NetShareLoginCredentials)
			{
				username = ((NetShareLoginCredentials)credentials).getUsername();
				password = ((NetShareLoginCredentials)credentials).getPassword();
			}
			FileWriter fw = new FileWriter(credentialsFile.getCanonicalPath(), false);
			try
			{
				fw.write("username=" + username + "\n");
				fw.write("password=" + password + "\n");
			}
			finally
			{
				fw.close();
			}

			NixFileList$NixFile fInfo = util.getFileStat(tempDir.getCanonicalPath());
			// The file gets the owner and group of the temp dir and mode value 600.
			util.setFileModePermission(credentialsFile.getCanonicalPath(), fInfo.getUID(), fInfo.getGUID(), 600);

			if (!FileUtil.exists(mountPath))
			{
				if (isDebug()) log("Create mount path '" + mountPath.getPath() + "'");
				FileUtil.mkdirs(mountPath);
				makeDir = mountPath;
			}

			String mountDir = mountPath.getCanonicalPath();

			try
			{
				if (isDebug()) log("[MOUNT] '"+sharePath.getDisplayPath()+"' -> '" + mountDir+ "'");
				String options = "credentials="+credentialsFile.getCanonicalPath() + ",closetimeo=10";
				if (versionOption != null && !"".equals(versionOption)) options = options+","+versionOption;
				util.mount(sharePath.getRoot(), mountDir, "cifs", 0, options);
				if (isDebug())
				{
					NixUtil.MountEntry entry = util.getMountEntry(mountDir);
					if (entry != null) log("Mounted '" + entry.getFsName() + "' -> '" + entry.getDir()+"' mountOptions:"+entry.getOptions());
				}
			}
			catch (Throwable e)
			{
				// When the message carries an "ErrCode=" number of 1004, the number inside the
				// parentheses after it is used. If the resulting number is 13, a
				// NetShareMountException is thrown; any other failure becomes a general
				// NetShareException.
				String message = e.getMessage();
				TaggedNumber tag = TaggedNumber.parse(message, "ErrCode=", ".");
				if (tag != null && tag.number == 1004) tag = TaggedNumber.parse(tag.text, "(", ")");
				if (tag != null && tag.number == 13) throw new NetShareMountException(target, message);

				throw new NetShareException(target, "Fail to mount cifs '" + sharePath.getDisplayPath() + "' to '" + mountDir+"'", e);
			}

			// The entry is keyed by the share root and the canonical mount dir, and it takes over
			// the temp dir only if this call created it.
			LinuxCifsMountPoint mountPoint = new LinuxCifsMountPoint(sharePath, credentials, sharePath.getRoot(), mountDir, createTemp);
			// Clearing these on success keeps the finally block from deleting the directories the
			// new mount needs.
			createTemp = null;
			makeDir = null;
			return mountPoint;
		}
		finally
		{
			if (FileUtil.exists(credentialsFile))
			{
				if (isDebug()) log("Remove cred file '" + credentialsFile.getPath() + "'");
				FileUtil.delete(credentialsFile);
			}
			// After a failure, the directories this call made are removed in reverse order: the
			// mount dir first, then the temp dir.
			if (makeDir != null && FileUtil.exists(makeDir))
			{
				if (isDebug()) log("Remove mount path '" + makeDir.getPath() + "'");
				FileUtil.delete(makeDir);
			}
			if (createTemp != null && FileUtil.exists(createTemp))
			{
				if (isDebug()) log("Remove temp dir '" + createTemp.getPath() + "'");
				FileUtil.delete(createTemp);
			}
		}
	}

	protected boolean unmountEntry(LinuxCifsMountPoint mountPath) throws NetShareException
	{
		if (util == null) throw new NetShareInvalidPlatformException();
		String path = mountPath.getMountPath();
		try
		{
			if (isDebug()) log("[UMOUNT] '" + path + "'");
			// A failed umount throws before any directory is removed, so a still-mounted directory
			// is left in place.
			util.umount(path, 2);
		}
		catch (Throwable e)
		{
			throw new NetShareException(null, "Fail to umount '" + path + "'", e);
		}

		File pathDir = new File(path);
		if (FileUtil.exists(pathDir))
		{
			if (isDebug()) log("Remove mount path '" + pathDir.getPath() + "'");
			FileUtil.delete(pathDir);
		}
		// The temp dir is removed only when the mounting call created it.
		if (mountPath.tempDir != null && FileUtil.exists(mountPath.tempDir))
		{
			if (isDebug()) log("Remove temp dir '" + mountPath.tempDir.getPath() + "'");
			FileUtil.delete(mountPath.tempDir);
		}
		// The method returns true on success and throws on failure; it never returns false.
		return true;
	}
}
