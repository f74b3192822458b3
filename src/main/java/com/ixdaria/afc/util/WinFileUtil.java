package com.ixdaria.afc.util;

import com.ixdaria.ani.util.NetUsedInfo;
import com.ixdaria.ani.util.WinFileList;
import com.ixdaria.ani.util.WinFileList$WinFile;
import com.ixdaria.ani.util.WinRegistryList;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryNode;
import com.ixdaria.ani.util.WinRegistryList.WinRegistryStringNode;
import com.ixdaria.ani.util.WindowsUtil;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Java wrappers over native Windows calls, turning native failures into IOException.
 */
public class WinFileUtil extends WindowsUtil
{
	/** True where the native Windows file utilities can be used. */
	public static final boolean isWindows = IS_SUPPORTED;

	private static boolean loaded = false;

	/**
	 * Creates a file with a given access
	 * @param sFN - the name of the file to create can be 64-bit
	 * @param iFileAccess - file access; acceptable values are GENERIC_READ, GENERIC_WRITE
	 * @param iFileAttr - file attribute; acceptable values are FILE_ATTRIBUTE_NORMAL, FILE_ATTRIBUTE_TEMPORARY
	 * @return NTFS file descriptor if successful, else an definite IOException is thrown
	 */
	public long createFileWithAttr(String sFN, int iFileAccess, int iFileAttr) throws IOException
	{
		try
		{
			return createFileN(sFN, iFileAccess, iFileAttr);
		}
		catch (Throwable t)
		{
			throw toIOException("[WindowsUtil.createFileN] Failed to create \"" + sFN + "\". iFileAccess=" + iFileAccess + " iFileAttr=" + iFileAttr + " Error=" + t.getMessage(), t);
		}
	}

	/**
	 * Creates a file with a particular access, method to create file (i.e. truncate, open existing, etc.),
	 * and initial file attributes like normal, temporary, etc.
	 *
	 * @param sFN - the name of the file to create can be 64-bit
	 * @param iFileAccess - file access; acceptable values are GENERIC_READ, GENERIC_WRITE, GENERIC_ALL
	 * @param iCreate - method used to created file; acceptable values are CREATE_NEW, CREATE_ALWAYS, OPEN_EXISTING, OPEN_ALWAYS
	 * @param iFileAttr - file attribute; acceptable values are FILE_ATTRIBUTE_NORMAL, FILE_ATTRIBUTE_TEMPORARY
	 * @return NTFS file descriptor if successful, else an definite IOException is thrown
	 */
	@SneakyThrows
	public long createFileWithMode(String sFN, int iFileAccess, int iCreate, int iFileAttr)
	{
		// @SneakyThrows lets the IOException escape without a throws clause.
		try
		{
			return createFileNC(sFN, iFileAccess, iCreate, iFileAttr);
		}
		catch (Throwable t)
		{
			throw toIOException("[WindowsUtil.createFileNC] Failed to create \"" + sFN + "\". iFileAccess=" + iFileAccess + " iCreate=" + iCreate + " iFileAttr=" + iFileAttr + " Error=" + t.getMessage(), t);
		}
	}
	
	/**
	 * Creates a file with a particular access, method to create file (i.e. truncate, open existing, etc.),
	 * initial file attributes like normal, temporary, etc. and the initial size of the file.
	 * 
	 * @param sFilename - the name of the file to create can be 64-bit
	 * @param iFileAccess - file access; acceptable values are GENERIC_READ, GENERIC_WRITE, GENERIC_ALL
	 * @param iCreate - method used to created file; acceptable values are CREATE_NEW, CREATE_ALWAYS, OPEN_EXISTING, OPEN_ALWAYS
	 * @param iFileAttr - file attribute; acceptable values are FILE_ATTRIBUTE_NORMAL, FILE_ATTRIBUTE_TEMPORARY, etc.
	 * @param lPreExtendSize - the size of the file in bytes to set pre-create
	 * @return The file descriptor if successful, otherwise 0
	 * @throws IOException
	 */
	public long createFileWithPreSize(String sFilename, int iFileAccess, int iCreate, int iFileAttr, long lPreExtendSize) throws IOException
	{
		try
		{
			return createFileNC(sFilename, iFileAccess, iCreate, iFileAttr, lPreExtendSize);
		}
		catch (Throwable t)
		{
			throw toIOException("[WindowsUtil.createFileNC] Failed to create \"" + sFilename + "\". iFileAccess=" + iFileAccess + " iCreate=" + iCreate + " iFileAttr=" + iFileAttr + " lPreExtendSize=" + lPreExtendSize + " Error=" + t.getMessage(), t);
		}
	}
	
	public void listFiles(String sRoot, boolean bGetSecDesc, boolean bGetFileAttr, WinFileList Files, UtilEventSource eUI) throws IOException
	{
		// Computed before the try so the error message can report it.
		boolean bIsNTFSPath = isNtfsPath(sRoot);
		
		try
		{
			listWinFiles(Files, sRoot, bGetSecDesc, bGetFileAttr, eUI, bIsNTFSPath);
		}
		catch (Throwable t)
		{
			throw toIOException("[WindowsUtil.listWinFiles] Failed to list \"" + sRoot + "\". bGetSecDesc=" + bGetSecDesc + " bGetFileAttr=" + bGetFileAttr + " bIsNTFSPath=" + bIsNTFSPath + " Error=" + t.getMessage(), t);
		}
	}
	
	public WinFileList$WinFile getWinFile(String sRoot, boolean bListSubFiles)
	{
		return super.WinFile(sRoot, bListSubFiles, isNtfsPath(sRoot));
	}

	public String getSecurityDescriptor(String sPath, UtilEventSource eUI)
	{
		if (!isNtfsPath(sPath))
			return "";
		
		// only get Owner, Group and DACL
		return getWinSecurityDescriptor(sPath, 7, eUI);
	}
	
	public void setFileSecurity(String sPath, String hexSD)
	{
		// Uses 128 as the default file attribute.
		setFileSecurity(sPath, hexSD, 128);
	}
	
	public void setFileSecurity(String sPath, String hexSD, int iFileAttr)
	{
		String sSD = hexSD;
		
		// no security descriptor for non-NTFS path
		if (!isNtfsPath(sPath))
			sSD = null;
		
		setFileAttrWithSecurityDescriptor(sPath, 7, sSD, iFileAttr);
	}
	
	
	public WinRegistryList getRegistryList(String sPath)
	{
		// A null or empty path yields only the root key nodes.
		if (sPath == null || "".equals(sPath))
		{
			WinRegistryList aRegs = new WinRegistryList();
			aRegs.addKeyNodes();
			return aRegs;
		}
		WinRegistryList aRegs;
		String sRoot;
		String sSubKey;
		int iPos = -1;
		
		// A path with no backslash is a root key listed with an empty subkey. Otherwise it is
		// split at the first backslash only.
		if ((iPos=sPath.indexOf('\\')) == -1)
		{
			aRegs = new WinRegistryList();
			listRegistry(aRegs, sPath, "");
			return aRegs;
		}
		
		sRoot = sPath.substring(0, iPos);
		sSubKey = sPath.substring(iPos + 1, sPath.length());
		
		aRegs = new WinRegistryList();
		listRegistry(aRegs, sRoot, sSubKey);
		
		return aRegs;
	}
	
	public WinRegistryList getRegistryValues(String sPath)
	{
		WinRegistryList aRegs = getRegistryList(sPath);
		WinRegistryList aRegValues = new WinRegistryList();
		for (int i = 0; i < aRegs.size(); i++)
		{
			if ("VALUE".equals(aRegs.elementAt(i).getType()))
				aRegValues.add(aRegs.elementAt(i));
		}
		aRegs = aRegValues;
		return aRegs;
	}
	
	public WinRegistryNode getRegistryKeyNode(String sPath)
	{
		WinRegistryList aRegs = getRegistryList(sPath);
		for (int i = 0; i < aRegs.size(); i++)
		{
			WinRegistryNode aRegNode = aRegs.elementAt(i);
			// Node paths end with a backslash, so one is appended to sPath before comparing.
			if ((sPath + '\\').equals(aRegNode.getPath()))
				return aRegNode;
		}
		return null;
	}
	
	public boolean setWow64Redirection(boolean bEnable)
	{
		boolean bOK = true;
		// Any native failure is swallowed and true is returned.
		try{ bOK = Wow64EnableWow64FsRedirection(bEnable); }
		catch(Throwable t) {}
		return bOK;
	}
	
	public boolean is64BitWindows()
	{
		boolean bIsWindows64 = false;
		// Reports false when the native check fails.
		try{ bIsWindows64 = isWindows64(); }
		catch(Throwable t) {}
		return bIsWindows64;
	}
	
	public WinRegistryList getRegistrySubKeys(String sPath)
	{
		WinRegistryList aRegs = getRegistryList(sPath);
		WinRegistryList aRegSubKeys = new WinRegistryList();
		for (int i = 0; i < aRegs.size(); i++)
		{
			if (!"VALUE".equals(aRegs.elementAt(i).getType()))
				aRegSubKeys.add(aRegs.elementAt(i));
		}
		aRegs = aRegSubKeys;
		return aRegs;
	}

	synchronized public void validateUser(String sUserName, String sPassword, String sDomain)
	{
		// Empty names or passwords are rejected before the native call; sDomain may be null.
		if (sUserName == null || "".equals(sUserName) || sPassword == null || "".equals(sPassword))
			throw new InvalidParameterException();
		validateUserNative(sUserName, sPassword, sDomain);
	}
	
	public ArrayList getSystemExcludeFolders2()
	{
		ArrayList aExFolders = new java.util.ArrayList();
		getSystemExcludeFolders(aExFolders);
		return aExFolders;
	}
	
	public long getDiskTotal(String sDiskName)
	{
		String sPath = sDiskName;
		// Volume APIs get a root with a trailing backslash, so "C:" becomes "C:\".
		if (!sDiskName.endsWith("\\"))
			sPath += "\\";
		return getTotalDiskSpace(sPath);
	}
	
	public String getDiskLabel(String sDiskName)
	{
		String sPath = sDiskName;

		if (!sDiskName.endsWith("\\"))
			sPath += "\\";

		return getVolumeLabel(sPath);
	}

	/**
	 * Checks if the current user is the local system account
	 * @return true if the current user is a system account
	 */
	public boolean isSystemAccount()
	{
		return ("S-1-5-18").equals(getSID());
	}
	
	public void copyPermissionsFromParent(File f)
	{
		File fParent = f.getParentFile();
		if (fParent == null)
			return;
		
		String sPermission = "";
		try {
			if (!isNtfsPath(fParent.getPath()))
				sPermission = "";
			else
				sPermission = getWinSecurityDescriptor(fParent.getPath(), 4, null);
			
			if (sPermission == null || "".equals(sPermission))
				return;
			
			// Mask 4 copies the DACL only, with attribute 128. Failures are ignored and printed
			// only in debug mode.
			setFileAttrWithSecurityDescriptor(f.getPath(), 4, sPermission, 128);
		}
		catch (Throwable t)
		{
			if (FileUtil.DEBUG)
				t.printStackTrace();
		}
	}
	
	/**
	 * A static cache shared by all instances. It is never pruned, so it grows with each new volume
	 * seen.
	 */
	private static ConcurrentLinkedQueue<MountedVolume> volumePaths = new ConcurrentLinkedQueue<MountedVolume>();

	// check whether the given path is located at NTFS Volume
	public boolean isNtfsPath(String sPath)
	{
		VolumePath volumePath = null;
		String absolutePath = new File(sPath).getAbsolutePath();

		for (MountedVolume mountedVolume : volumePaths)
		{
			// The first cached volume whose path prefixes the absolute path wins; order is
			// insertion order.
			if (absolutePath.startsWith(mountedVolume.getPath()))
			{
				volumePath = mountedVolume.findChild(absolutePath);
				break;
			}
		}

		if (volumePath == null)
		{
			String volumeName = getVolumeName(absolutePath);
			boolean isNTFSVolume = isNTFSVolume(absolutePath);
			// On a cache miss the volume is queried natively once and then cached.
			MountedVolume newVolume = new MountedVolume(volumeName, isNTFSVolume);
			volumePaths.add(newVolume);
			volumePath = newVolume;
		}

		return volumePath.isNtfs();
	}
	
	public NetUsedInfo getNetUsedInfo()
	{
		NetUsedInfo aNetInfo = new NetUsedInfo();
		getNetUsed(aNetInfo);
		return aNetInfo;
	}
	
	public List<String> getOneDriveFolders()
	{
		List<String> aFolders = new ArrayList<String>();
		// Collects mount paths from every OneDrive account's scope cache; entries that are not
		// strings or are empty are skipped.
		WinRegistryList aAccountKeys = getRegistrySubKeys("HKEY_CURRENT_USER\\Software\\Microsoft\\OneDrive\\Accounts");

		for (Object oAccountKey : aAccountKeys)
		{
			if (!(oAccountKey instanceof WinRegistryNode))
				continue;

			WinRegistryNode accountKey = (WinRegistryNode)oAccountKey;
			WinRegistryList aAccountValues = getRegistryValues(accountKey.getPath() + "\\ScopeIdToMountPointPathCache");
			for (Object oAccountValue : aAccountValues)
			{
				if (!(oAccountValue instanceof WinRegistryStringNode))
					continue;
				
				WinRegistryStringNode accountValue = (WinRegistryStringNode)oAccountValue;
				String folderName = accountValue.getReg_sz();
				if (folderName != null && !"".equals(folderName))
					aFolders.add(folderName);
			}
		}
		
		return aFolders;
	}

	public static IOException toIOException(String msg, Throwable t)
	{
		// Keeps FileNotFoundException as its own type so callers can still catch it.
		if (t instanceof FileNotFoundException)
		{
			FileNotFoundException e = new FileNotFoundException(msg);
			e.initCause(t);
			return e;
		}
		else
		{
			return new IOException(msg, t);
		}
	}

	/**
	 * The machine's root paths (drive roots), as ExcludedPaths lists them; profile.BackupSet excludes
	 * each from the CDP file watch.
	 */
	public java.util.ArrayList<String> getRootPaths()
	{
		return new java.util.ArrayList<String>(ExcludedPaths.getRootPaths());
	}
}
