/*
 * Java-side helpers over inherited Windows calls for file creation, security descriptors, registry
 * listing, network-use info, OneDrive folder lookup and DOS attributes. The createFile wrappers
 * turn any failure into an IOException through toIOException, keeping the FileNotFoundException
 * type. The security-descriptor methods first call isNtfsPath, which looks up the path's volume in
 * a static cache shared by all instances and queries the volume only on a miss. The registry
 * helpers all go through getRegistryList, which splits a path into a root node and a remainder;
 * getRegistryValues and getRegistryKeys then filter its result by node type.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.util.NetUsedInfo;
import com.ixdaria.ani.util.WinFileList;
import com.ixdaria.ani.util.WinFileList$WinFile;
import com.ixdaria.ani.util.WinRegistryList;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryNode;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryStringNode;
import com.ixdaria.ani.util.WindowsUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WindowsFileUtil extends WinFileUtil
{
	private static boolean initialized = false;
	
	/**
	 * Shared by every instance; volumes are added on first lookup and never removed in this class,
	 * so one NTFS answer is reused for all later paths on the same volume.
	 */
	private static ConcurrentLinkedQueue<VolumeMountInfo> volumeCache = new ConcurrentLinkedQueue<VolumeMountInfo>();	// cache known volumes
	
	public WindowsFileUtil()
	{
	}
	
	public long createFile(String sFileName, int iFileAccess, int iFileAttr) throws IOException
	{
		try
		{
			// Catches Throwable, not only IOException, so any error from createFileN reaches the
			// caller as an IOException with the file name and flags in its message.
			return createFileN(sFileName, iFileAccess, iFileAttr);
		}
		catch (Throwable t)
		{
			throw toIOException("[WindowsUtil.createFileN] Failed to create \"" + sFileName + "\". iFileAccess=" + iFileAccess + " iFileAttr=" + iFileAttr + " Error=" + t.getMessage(), t);
		}
	}

	public long createFileNC3(String sFileName, int iFileAccess, int iCreate, int iFileAttr) throws IOException
	{
		try
		{
			return createFileNC(sFileName, iFileAccess, iCreate, iFileAttr);
		}
		catch (Throwable t)
		{
			throw toIOException("[WindowsUtil.createFileNC] Failed to create \"" + sFileName + "\". iFileAccess=" + iFileAccess +	" iCreate=" + iCreate + " iFileAttr=" + iFileAttr + " Error=" + t.getMessage(), t);
		}
	}

	public long createFileNC2(String sFileName, int iFileAccess, int iCreate, int iFileAttr, long lPreExtendSize) throws IOException
	{
		try
		{
			// Same wrapping as createFile; lPreExtendSize is passed through and also appears in
			// the message.
			return createFileNC(sFileName, iFileAccess, iCreate, iFileAttr, lPreExtendSize);
		}
		catch (Throwable t)
		{
			throw toIOException("[WindowsUtil.createFileNC] Failed to create \"" + sFileName + "\". iFileAccess=" + iFileAccess + " iCreate=" + iCreate +
					" iFileAttr=" + iFileAttr + " lPreExtendSize=" + lPreExtendSize + " Error=" + t.getMessage(), t);
		}
	}
	
	public WinFileList$WinFile getWinFile(String sPath, boolean getSubs)
	{
		// Looks up the NTFS flag first so the inherited WinFile call receives it.
		return super.WinFile(sPath, getSubs, isNtfsPath(sPath));
	}

	public String getSecurityDescriptor(String sPath, UtilEventSource uhs)
	{
		// Non-NTFS paths get an empty string without calling getWinSecurityDescriptor.
		if (!isNtfsPath(sPath))
			return "";

		return getWinSecurityDescriptor(sPath, 7, uhs);
	}

	public void setSecurityDescriptor(String sPath, String sSD)
	{
		setSecurityDescriptor(sPath, sSD, 128);
	}
	
	public void setSecurityDescriptor(String sPath, String sSD, int iFileAttr)
	{
		String sApplySD = sSD;
		// only NTFS volumes get the security descriptor applied
		if (!isNtfsPath(sPath))
			sApplySD = null;

		// The call is made for non-NTFS paths too, then with a null descriptor, so iFileAttr is
		// still passed on.
		setFileAttrWithSecurityDescriptor(sPath, 7, sApplySD, iFileAttr);
	}

	public WinRegistryList getRegistryList(String sPath)
	{
		int i = 0;
		// path should come with root node without "\" otherwise return empty list
		String sRootNode = null;
		String sRemainderPath = null;
		if (sPath != null && !"".equals(sPath))
		{
			// Splits at the first backslash only. Example: "HKEY_CURRENT_USER\Software\X" gives
			// root "HKEY_CURRENT_USER" and remainder "Software\X", while "HKEY_LOCAL_MACHINE"
			// alone is listed with an empty remainder.
			i = sPath.indexOf('\\');

			if (i != -1)
			{
				sRootNode = sPath.substring(0, i);
				sRemainderPath = sPath.substring(i + 1, sPath.length());

				WinRegistryList lstWinRegKey = new WinRegistryList();
				listRegistry(lstWinRegKey, sRootNode, sRemainderPath);
				return lstWinRegKey;
			}
			else
			{
				WinRegistryList lstWinRegKey = new WinRegistryList();
				listRegistry(lstWinRegKey, sPath, "");
				return lstWinRegKey;
			}
		}
		else
		{
			// default with root leading node
			WinRegistryList lstWinRegKey = new WinRegistryList();
			lstWinRegKey.addKeyNodes();
			return lstWinRegKey;
		}
	}
	
	public WinRegistryList getRegistryValues(String sPath)
	{
		// Each call lists the registry afresh and keeps only nodes whose type is "VALUE";
		// getRegistryKeys applies the opposite filter.
		WinRegistryList lstWinRegKey = getRegistryList(sPath);
		WinRegistryList lstWinRegValue = new WinRegistryList();
		
		for (int i = 0; i < lstWinRegKey.size(); i++)
		{

			if ("VALUE".equals(lstWinRegKey.elementAt(i).getType()))
			{
				lstWinRegValue.add(lstWinRegKey.elementAt(i));
			}
		}
		
		return lstWinRegValue;
	}
	
	public WinRegistryList getRegistryKeys(String sPath)
	{
		WinRegistryList lstWinRegKey = getRegistryList(sPath);
		WinRegistryList lstWinRegKeyOnly = new WinRegistryList();
		
		for (int i = 0; i < lstWinRegKey.size(); i++)
		{
			
			// Every node whose type is not "VALUE" counts as a key, including one whose type is
			// null.
			if (!"VALUE".equals(lstWinRegKey.elementAt(i).getType()))
			{
				lstWinRegKeyOnly.add(lstWinRegKey.elementAt(i));
			}
		}
		
		return lstWinRegKeyOnly;
	}
	
	public boolean isSystemAccount()
	{
		// well-known SID of the local system account
		return ("S-1-5-18".equals(getSID()));
	}

	// inherit the parent folder's security descriptor
	public void inheritSecurityDescriptor(File f)
	{
		String sSecurityDescriptor = null;
		
		File folder = f.getParentFile();
		
		// A file with no parent folder is left unchanged.
		if (folder == null)
		{
			return;
		}

		try
		{
			// A non-NTFS parent yields an empty descriptor, which the check below treats as
			// nothing to inherit.
			if (!isNtfsPath(folder.getPath()))
				sSecurityDescriptor = "";
			else
				sSecurityDescriptor = getWinSecurityDescriptor(folder.getPath(), 4, null);

			// if nothing to inherit, return right away
			if (sSecurityDescriptor == null || "".equals(sSecurityDescriptor))
			{
				return;
			}
			else
			{
				setFileAttrWithSecurityDescriptor(f.getPath(), 4, sSecurityDescriptor, 128);
			}
		}
		catch(Throwable t)
		{
			// Failures are swallowed and the caller gets no signal; the stack trace is printed
			// only when FileUtil.DEBUG is set.
			if(FileUtil.DEBUG)
				t.printStackTrace();
		}
	}
	
	public boolean isNtfsPath(String path) {
		// Resolves relative paths against the working directory first so they can be
		// prefix-matched against cached volume paths.
		String p = new File(path).getAbsolutePath();
		VolumeInfo volume = null;

		// The first cached volume whose path is a prefix wins, and findVolumeFor may narrow it to
		// a volume mounted under it. Example: with "C:\" cached, "C:\data\a.txt" reuses that
		// volume's flag with no new query.
		for (VolumeMountInfo vmi : volumeCache) {
			if (p.startsWith(vmi.getPath())) {
				volume = vmi.findVolumeFor(p);
				break;
			}
		}

		// On a miss, the root from getVolumeName and the NTFS answer for the path are cached
		// together for later lookups.
		if (volume == null) {
			String root = getVolumeName(p);
			volume = new VolumeMountInfo(root, isNTFSVolume(p));
			volumeCache.add((VolumeMountInfo) volume);
		}

		return volume.isNtfs();
	}

	public NetUsedInfo getNetUsedInfo()
	{
		NetUsedInfo netUsedInfo = new NetUsedInfo();
		// getNetUsed fills in the new object in place.
		getNetUsed(netUsedInfo);
		return netUsedInfo;
	}


	/*
	 * This method lookup all the known OneDrive account paths from the windows registry
	 *
	 * @return List of string. Each string represent a OneDrive folder. Note it may be an empty list if no OneDrive account were found.
	 */
	public java.util.List<String> getOneDrivePaths()
	{
		java.util.List<String> odPaths = new java.util.ArrayList<String>();
		String regKeysHome = "HKEY_CURRENT_USER\\Software\\Microsoft\\OneDrive\\Accounts";
		WinRegistryList regKeys = getRegistryKeys(regKeysHome);
		Iterator subKeyIter = regKeys.iterator();
		while(subKeyIter.hasNext())
		{
			WinRegistryNode subKeyNode = (WinRegistryNode)subKeyIter.next();
			// Null entries in the key list are skipped.
			if(subKeyNode == null) continue;

			// For each account key, reads the values under its ScopeIdToMountPointPathCache
			// subkey; only non-empty string values become paths, and a folder listed under two
			// accounts appears twice.
			String regValuesHome = subKeyNode.getPath() + "\\ScopeIdToMountPointPathCache";
			WinRegistryList regValues = getRegistryValues(regValuesHome);
			Iterator valIter = regValues.iterator();
			while(valIter.hasNext())
			{
				WinRegistryNode valNode = (WinRegistryNode)valIter.next();
				if(valNode instanceof WinRegistryStringNode == false) continue;
				String odPath = ((WinRegistryStringNode)valNode).getReg_sz();
				if(odPath == null || "".equals(odPath)) continue;
				odPaths.add(odPath);
			}
		}
		return odPaths;
	}
	
	public static IOException toIOException(String message, Throwable cause) {
        // FileNotFoundException has no constructor that takes a cause, so the cause is attached
        // with initCause; keeping the type lets callers still catch missing-file failures on their
        // own.
        if (cause instanceof FileNotFoundException) {
            IOException ioe = new FileNotFoundException(message);
            ioe.initCause(cause);
            return ioe;
        } else {
            return new IOException(message, cause);
        }
    }

	/**
	 * Sets the DOS attributes of a file from a Windows attribute mask: read-only (0x1), hidden
	 * (0x2), system (0x4) and archive (0x20). FILE_ATTRIBUTE_NORMAL (0x80) clears them all.
	 *
	 * @param ues receives a warning if the attributes cannot be set; may be null
	 * @return true if the attributes were set
	 */
	public boolean setFileAttributes(String sPath, UtilEventSource ues, int iAttributes)
	{
		java.nio.file.Path path = new File(sPath).toPath();
		// The 0x80 bit overrides the others. Example: 0x23 sets read-only, hidden and archive and
		// clears system, while 0x81 clears all four.
		boolean bNormal = (iAttributes & 0x80) != 0;
		try
		{
			// The four attributes are set one call at a time on a link itself rather than its
			// target; if a later call fails, the earlier ones stay applied and false is returned.
			java.nio.file.Files.setAttribute(path, "dos:readonly", !bNormal && (iAttributes & 0x01) != 0, java.nio.file.LinkOption.NOFOLLOW_LINKS);
			java.nio.file.Files.setAttribute(path, "dos:hidden", !bNormal && (iAttributes & 0x02) != 0, java.nio.file.LinkOption.NOFOLLOW_LINKS);
			java.nio.file.Files.setAttribute(path, "dos:system", !bNormal && (iAttributes & 0x04) != 0, java.nio.file.LinkOption.NOFOLLOW_LINKS);
			java.nio.file.Files.setAttribute(path, "dos:archive", !bNormal && (iAttributes & 0x20) != 0, java.nio.file.LinkOption.NOFOLLOW_LINKS);
			return true;
		}
		catch (Exception e)
		{
			if (ues != null)
				ues.fireWarnEvent("[WindowsFileUtil.setFileAttributes] Cannot set attributes of '" + sPath + "': " + e.getMessage());
			return false;
		}
	}
}
