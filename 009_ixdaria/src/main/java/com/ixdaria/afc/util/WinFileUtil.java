package com.ixdaria.afc.util;

import com.ixdaria.ani.util.NetUsedInfo;
import com.ixdaria.ani.util.WinFileList;
import com.ixdaria.ani.util.WinRegistryList;
import com.ixdaria.ani.util.WindowsUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import lombok.SneakyThrows;

/**
 * Windows file, registry and security helpers. NTFS checks are cached per volume in a static queue
 * shared by all instances.
 */
public class WinFileUtil extends WindowsUtil
{
    private static boolean securityCheckDone = false;
    /**
     * Grows by one entry for each newly seen volume and is never pruned.
     */
    private static ConcurrentLinkedQueue<VolumeCacheEntry> volumeCache = new ConcurrentLinkedQueue<VolumeCacheEntry>();
    
    /**
     * Create or open a file or directory.
     * 
     * @param sFilename The file to create.
     * @param iFileAccess The Windows file access permissions to the file.
     * @param iFileAttr The Windows file attribute for the new file or directory.
     * @return The native Windows file handle for the newly created file or directory.
     */
    @SneakyThrows
    public long createFile(String sFilename, int iFileAccess, int iFileAttr)
    {
        try
        {
            return createFileN(sFilename, iFileAccess, iFileAttr);
        }
        catch(Throwable e)
        {
            // Any failure, native errors included, is rethrown as IOException, and
            // FileNotFoundException keeps its own type. SneakyThrows lets it escape without a
            // throws clause.
            throw wrapException("[WindowsUtil.createFileN] Failed to create \"" + sFilename + "\". " + 
                                "iFileAccess=" + iFileAccess + " iFileAttr=" + iFileAttr + " Error=" + e.getMessage(), e);
        }
    }    

    /**
     * Create a file or open a file or directory.
     * 
     * @param sFilename The file to create.
     * @param iFileAccess The Windows file access permissions to the file.
     * @param iCreate The create option passed to the native call.
     * @param iFileAttr The Windows file attribute for the new file or directory.
     * @return The native Windows file handle for the newly created file or directory.
     */
    @SneakyThrows
    public long createFile(String sFilename, int iFileAccess, int iCreate, int iFileAttr)
    {
        try
        {
            return createFileNC(sFilename, iFileAccess, iCreate, iFileAttr);
        }
        catch(Throwable e)
        {
            // Same wrapping as above; the message also records the create option.
            throw wrapException("[WindowsUtil.createFileNC] Failed to create \"" + sFilename + "\". " + 
                                "iFileAccess=" + iFileAccess + " iCreate=" + iCreate + " iFileAttr=" + iFileAttr +
                                " Error=" + e.getMessage(), e);
        }
    }    

    /**
     * Create or open a file or directory.
     * 
     * @param sFilename The file to create.
     * @param iFileAccess The Windows file access permissions to the file.
     * @param iCreate The create option passed to the native call.
     * @param iFileAttr The Windows file attribute for the new file or directory.
     * @param lPreExtendSize The file size to pre-allocate.
     * @return The native Windows file handle for the newly created file or directory.
     */
    @SneakyThrows
    public long createFile(String sFilename, int iFileAccess, int iCreate, int iFileAttr, long lPreExtendSize)
    {
        try
        {
            return createFileNC(sFilename, iFileAccess, iCreate, iFileAttr, lPreExtendSize);
        }
        catch(Throwable e)
        {
            // Same wrapping as above; the message also records the pre-extend size.
            throw wrapException("[WindowsUtil.createFileNC] Failed to create \"" + sFilename + "\". " + 
                                "iFileAccess=" + iFileAccess + " iCreate=" + iCreate + " iFileAttr=" + iFileAttr + " lPreExtendSize=" + lPreExtendSize +
                                " Error=" + e.getMessage(), e);
        }
    }

    /**
     * Get the WinFile. See <code>WinFileList.WinFile</code>
     * 
     * @param sFile Source file.
     * @param bGetRawAttr Whether to get the raw file attribute.
     * @return <code>WinFileList.WinFile</code>.
     */
    public WinFileList.WinFile getWinFile(String sFile, boolean bGetRawAttr)
    {
        return super.WinFile(sFile, bGetRawAttr, isNtfsPath(sFile));
    }

    /**
     * Get the Windows security descriptor for the given file.
     *
     * @param sFile The Windows file.
     * @return The security descriptor as a String, or an empty String if the file is not on an NTFS volume.
     */
    public String getSecurityDescriptor(String sFile, UtilEventSource pObserver)
    {
        // Non-NTFS paths return an empty string without any native call.
        if (!isNtfsPath(sFile)) {
            return "";
        }
        return getWinSecurityDescriptor(sFile, 7, pObserver);
    }

    /**
     * Set the Windows file security on the given file.
     * 
     * @param sFile The Windows file.
     * @param sFileSecurity The file security to set.
     */
    public void setFileAttr(String sFile, String sFileSecurity)
    {
        setSecurityDescriptor(sFile, sFileSecurity, 128);
    }

    /**
     * Set Windows file security on the given file
     * @param sFile The Windows file
     * @param sSecurity The file security to set
     * @param iMode The mode passed to the native call
     */
    public void setSecurityDescriptor(String sFile, String sSecurity, int iMode)
    {
        String sDescriptor = sSecurity;
        // On non-NTFS paths the descriptor is replaced by null, but the native call still runs.
        if (!isNtfsPath(sFile)) {
            sDescriptor = null;
        }
        setFileAttrWithSecurityDescriptor(sFile, 7, sDescriptor, iMode);
    }

    /**
     * @param sPath Format style sKey\subkey\subkey\...
     * @return The registry entries under the given key, or the root key nodes if the path is empty.
     */
    public WinRegistryList listRegistry2(String sPath)
    {
        // A null or empty path lists the root key nodes instead of querying below a key.
        if (sPath == null || "".equals(sPath))
        {
            WinRegistryList lWinRegistryList = new WinRegistryList();
            lWinRegistryList.addKeyNodes();
            return lWinRegistryList;
        }
        
        String sKey;
        String sSubKey;
        // Splits at the first backslash only: "HKEY_CURRENT_USER\Software\X" gives key
        // "HKEY_CURRENT_USER" and subkey "Software\X".
        int iSlash = sPath.indexOf('\\');
        
        if (iSlash == -1)
        {
            sKey = sPath;
            // A path without a backslash lists the root key itself, with an empty subkey.
            sSubKey = "";
            WinRegistryList lWinRegistryList = new WinRegistryList();
            listRegistry(lWinRegistryList, sKey, sSubKey);
            return lWinRegistryList;
        }
        sKey = sPath.substring(0, iSlash);
        sSubKey = sPath.substring(iSlash + 1, sPath.length());
        
        WinRegistryList lWinRegistryList = new WinRegistryList();
        listRegistry(lWinRegistryList, sKey, sSubKey);
        return lWinRegistryList;
    }
    
    /**
     * @return The value entries under the given key.
     */
    public WinRegistryList listRegistryValues(String sPath)
    {
        WinRegistryList lWinRegistryList1 = listRegistry2(sPath);
        WinRegistryList lWinRegistryList2 = new WinRegistryList();
        for (int i = 0; i < lWinRegistryList1.size(); i++)
        {
            // Keeps only nodes whose type is exactly "VALUE".
            if ("VALUE".equals(((WinRegistryList.WinRegistryNode) lWinRegistryList1.elementAt(i)).getType()))
            {
                lWinRegistryList2.add((WinRegistryList.WinRegistryNode) lWinRegistryList1.elementAt(i));
            }
        }
        return lWinRegistryList2;
    }
    
    /**
     * @return The non-value entries under the given key.
     */
    public WinRegistryList listRegistryKeys(String sPath)
    {
        WinRegistryList lWinRegistryList1 = listRegistry2(sPath);
        WinRegistryList lWinRegistryList2 = new WinRegistryList();
        for (int i = 0; i < lWinRegistryList1.size(); i++)
        {
            // Every node that is not "VALUE" counts as a key.
            if (!"VALUE".equals(((WinRegistryList.WinRegistryNode) lWinRegistryList1.elementAt(i)).getType()))
            {
                lWinRegistryList2.add((WinRegistryList.WinRegistryNode) lWinRegistryList1.elementAt(i));
            }
        }
        return lWinRegistryList2;
    }
    
    /**
     *
     * @return true if running under Windows SYSTEM account, else false
     */
    public boolean isSystemAccount() {
    	// S-1-5-18 is the well-known SID of the Windows LocalSystem account.
    	return "S-1-5-18".equals(getSID());
    }
 
    /**
     * Copy security descriptor from parent folder. If anything goes wrong, it will just skip the copy instead of throwing error.
     *
     * @param pFile The file to receive the parent's security descriptor
     */
	public void copySecurityDescriptorFromParent(File pFile) {
		File lParent = pFile.getParentFile();
		// Root paths have no parent, so nothing is copied.
		if (lParent == null) {
			return;
		}
		try {
			String sDescriptor;
			if (!isNtfsPath(lParent.getPath())) {
				sDescriptor = "";
			} else {
				sDescriptor = getWinSecurityDescriptor(lParent.getPath(), 4, null);
			}
			// An empty descriptor, as set for non-NTFS parents, skips the set call.
			if (sDescriptor != null && !"".equals(sDescriptor)) {
				setFileAttrWithSecurityDescriptor(pFile.getPath(), 4,
						sDescriptor, 128);
			}
		} catch (Throwable e) {
	        // Every failure is swallowed, and the stack trace prints only when FileUtil.DEBUG is
	        // set.
	        if (FileUtil.DEBUG) {
			    e.printStackTrace();
	        }
			// skip if cannot get parent security descriptor
		}
	}
	
	public boolean isNtfsPath(String path) {
		File file = new File(path);
		// Relative paths are made absolute so they can match cached volume names.
		String pathName = file.getAbsolutePath();
		VolumeInfo volumeInfo = null;
		for (VolumeCacheEntry entry : volumeCache) {
		    // Prefix match in insertion order: the first cached volume whose name starts the path
		    // wins.
		    if (pathName.startsWith(entry.getVolumeName())) {
				volumeInfo = entry.getVolumeInfo(pathName);
				break;
		    }
		}
		if (volumeInfo == null) {
			// Lookup and add are separate steps. Concurrent first calls for one volume can each
			// add an entry, and later lookups use the first one.
			String volumeName = WinFileUtil.this.getVolumeName(pathName);
			VolumeCacheEntry newVolumeInfo = new VolumeCacheEntry(volumeName, WinFileUtil.this.isNTFSVolume(pathName));
		    volumeCache.add(newVolumeInfo);
		    volumeInfo = newVolumeInfo;
		}
		return volumeInfo.isNtfs();
	}
	
	public NetUsedInfo getNetUsedInfo() {
		// The native call fills a new NetUsedInfo on every request.
		NetUsedInfo pInfo = new NetUsedInfo();
		super.getNetUsed(pInfo);
		return pInfo;
	}

    public List<String> getOneDriveAccountPaths(){
        List<String> lListLocalPath = new ArrayList<String>();
        String sPhyKey = "HKEY_CURRENT_USER\\Software\\Microsoft\\OneDrive\\Accounts";
        // Each account subkey is read for its ScopeIdToMountPointPathCache values, which are
        // collected as local paths.
        WinRegistryList lRegKeyList = listRegistryKeys(sPhyKey);
        for (Object oNode: lRegKeyList) {
            if(!(oNode instanceof WinRegistryList.WinRegistryNode)) {
                continue;
            }
            WinRegistryList.WinRegistryNode lRegNode = (WinRegistryList.WinRegistryNode) oNode;
            String sOneDriveAccPath = lRegNode.getPath() + "\\ScopeIdToMountPointPathCache";
            WinRegistryList lRegKeyList1_sub = listRegistryValues(sOneDriveAccPath);
            for (Object oNode1: lRegKeyList1_sub) {
                // Only string values are used. Null or empty strings are skipped, and duplicates
                // across accounts are kept.
                if(!(oNode1 instanceof WinRegistryList.WinRegistryStringNode)){
                    continue;
                }
                WinRegistryList.WinRegistryStringNode lNodeString = (WinRegistryList.WinRegistryStringNode) oNode1;
                String lLocalPath = lNodeString.getReg_sz();
                if (lLocalPath == null || "".equals(lLocalPath)){
                   continue;
                }
                lListLocalPath.add(lLocalPath);
            }
        }
        return lListLocalPath;
    }

	public static IOException wrapException(String sMsg, Throwable pThrowable) {
		// FileNotFoundException has no constructor that takes a cause, so initCause attaches it.
		// Keeping the type lets callers still catch it.
		if (pThrowable instanceof FileNotFoundException) {
			FileNotFoundException lFileNotFoundException = new FileNotFoundException(sMsg);
			lFileNotFoundException.initCause(pThrowable);
			return lFileNotFoundException;
		}
		return new IOException(sMsg, pThrowable);	
	}
}
