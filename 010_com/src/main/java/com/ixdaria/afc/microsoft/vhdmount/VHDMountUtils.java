package com.ixdaria.afc.microsoft.vhdmount;

import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.FileUtil;

import java.util.ArrayList;

/**
 * VHD mount and umount utilities
 *
 */
public class VHDMountUtils
{
	/**
	 * List of supported virtual disk file extensions
	 *
	 * @return
	 */
	public static String[] getSupportedMountVhd()
	{
		String[] arrSupportedMountVhd = new String[] { ".vhd", ".avhd", ".vhdx", ".avhdx" };
		return arrSupportedMountVhd;
	}

	public static String getSupportedPlatform()
	{
		return "6.1";
	}

	/**
	 * Returns "6.1" for .vhd/.avhd and "6.2" for .vhdx/.avhdx; any other extension gives null.
	 */
	public static String getSupportedPlatform(String strVHDFile)
	{
		if (isVHDFiles(strVHDFile)) return "6.1";
		else if (isVHDXFiles(strVHDFile)) return "6.2";
		else return null;
	}

	private static boolean isPartitionTypeSupported(int partitionType)
	{
		return partitionType == 0x5 ||				// Extended MBR
					 partitionType == 0x1 ||				// Fat12
					 partitionType == 0x4 ||				// Fat16
					 partitionType == 0xb ||				// Fat32
					 partitionType == 0x7 ||				// NTFS
					 partitionType == 0x42 ||				// Windows LDM data paritition
					 partitionType == 0x80 ||
					 partitionType == 0xc0;
	}

	private static boolean isBasicDataPartitionGuid(String guid)
	{
		// Exact, case-sensitive comparison, so the GUID must be in lower case.
		return guid.equals("ebd0a0a2-b9e5-4433-87c0-68b6b72699c7");
	}

	/**
	 * Check whether the partition type is supported
	 *
	 * @param partition : partition style and partition type, separated by "-"
	 * @return
	 */
	public static boolean isValidPartition(String partition)
	{
		// The expected format is "<style>-<type>". Style 0 takes a numeric MBR type and style 1
		// takes a GPT type GUID. A leading "-" or a missing "-" returns false, and a non-numeric
		// part throws NumberFormatException.
		int index = partition.indexOf("-");
		if (index > 0 && index < partition.length())
		{
			int partitionStyle = Integer.parseInt(partition.substring(0, index));
			String partitionTypeGuid = partition.substring(index + 1);
			if (partitionStyle == 0)
			{
				int partitionType = Integer.parseInt(partitionTypeGuid);
				return isPartitionTypeSupported(partitionType);
			}
			else if (partitionStyle == 1)  // GPT disk
			{
				return isBasicDataPartitionGuid(partitionTypeGuid);
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Get ArrayList disk partition info(includes type, length, and guid for gpt partition).
	 *
	 * @param physicalPath disk need to be list
	 * @return ArrayList of the partition info
	 */
	public static ArrayList listPartitionsEx(String physicalPath) throws VHDMountNative$LibraryNotSupport
	{
		VHDMountNative.loadNativeLibraries();
		return VHDMountNative.listPartitionsEx(physicalPath);
	}

	/**
	 * Get a list of parent vhd, if the strChild is a child vhd(avhd).
	 *
	 * @param strRoot root path prepended to the child path
	 * @param strChild child file path
	 * @param blnRecursive passed to the native lookup
	 * @return the list of parent files
	 */
	public static ArrayList getParentVHD(String strRoot, String strChild, boolean blnRecursive)
	{
		// Walks the parent chain one level at a time and stops at a base .vhd/.vhdx or at an empty
		// parent. Each parent is placed in the child's directory under its own file name.
		try
		{
			VHDMountNative.loadNativeLibraries();
			// strChild is not a actual file path, its the relative path
			ArrayList parents = new ArrayList();

			String strCurrentChild = strChild;
			String strRootVol = FileUtil.getParentPath(strCurrentChild);

			while (true)
			{
				String lcCurrentChild = strCurrentChild.toLowerCase();
				String strParent = null;
				// A base disk has no parent and ends the loop.
				if (MSVMManager.isVHDFile(lcCurrentChild))
				{
					strParent = null;
				}
				else if (lcCurrentChild.endsWith(".avhd"))
				{
					strParent = VHDMountNative.getParentVHD(strRoot + strCurrentChild, blnRecursive);
				}
				else if (lcCurrentChild.endsWith(".avhdx"))
				{
					strParent = VHDMountNative.getParentVHDX(strRoot + strCurrentChild, blnRecursive);
				}
				else
				{
					throw new Exception("Unknown VHD type");
				}

				if (strParent == null || "".equals(strParent))
				{
					break;
				}
				// Only the file name of the parent is kept; the native path's directory is
				// replaced by strRootVol.
				strParent = FileUtil.getFileName(strParent);
				strParent = FileUtil.combinePath(strRootVol, strParent);
				parents.add(strParent);
				strCurrentChild = strParent;
			}
			return parents;
		}
		catch (Throwable expt)
		{
			// Checked exceptions, including LibraryNotSupport, escape without being declared on
			// the method.
			throw sneakyThrow(expt);
		}
	}

	/**
	 * Attach a vhd or vhdx file to the os.
	 *
	 * @param strVHD file need to attach
	 * @param isRO indicate whether want to attach the disk read only
	 * @param applyRestore indicate to apply restore or not
	 */
	public static void attachVHD(String strVHD, boolean isRO, boolean applyRestore)
	{
		try
		{
			VHDMountNative.loadNativeLibraries();
			// The extension picks the native call; .avhd counts as VHD and .avhdx as VHDX.
			if (isVHDFiles(strVHD))
			{
				VHDMountNative.attachVHD(strVHD, isRO, applyRestore);
			}
			else if (isVHDXFiles(strVHD))
			{
				VHDMountNative.attachVHDX(strVHD, isRO, applyRestore);
			}
			else
			{
				throw new Exception("Unknown VHD type");
			}
		}
		catch (Throwable expt)
		{
			throw sneakyThrow(expt);
		}
	}

	/**
	 * Detach a vhd or vhdx file from the os.
	 *
	 * @param strVHD file need to detach
	 * @param isRO indicate whether the disk was attached read only
	 */
	public static void detachVHD(String strVHD, boolean isRO)
	{
		try
		{
			VHDMountNative.loadNativeLibraries();
			if (isVHDFiles(strVHD))
			{
				VHDMountNative.detachVHD(strVHD, isRO);
			}
			else if (isVHDXFiles(strVHD))
			{
				VHDMountNative.detachVHDX(strVHD, isRO);
			}
			else
			{
				throw new Exception("Unknown VHD type");
			}
		}
		catch (Throwable expt)
		{
			throw sneakyThrow(expt);
		}
	}

	/**
	 * Get just the physical drive portion.
	 *
	 * @param strVHDFilePath file physical drive path is required
	 * @param blnIsFirstPartition passed to the native lookup
	 * @return Physical drive path
	 */
	public static String getPhysicalDrivePath(String strVHDFilePath, boolean blnIsFirstPartition)
	{
		try
		{
			VHDMountNative.loadNativeLibraries();
			if (isVHDFiles(strVHDFilePath))
			{
				return VHDMountNative.getPhysicalDrivePathVHD(strVHDFilePath, blnIsFirstPartition);
			}
			else if (isVHDXFiles(strVHDFilePath))
			{
				return VHDMountNative.getPhysicalDrivePathVHDX(strVHDFilePath, blnIsFirstPartition);
			}
			else
			{
				throw new Exception("Unknown VHD type");
			}
		}
		catch (Throwable expt)
		{
			throw sneakyThrow(expt);
		}
	}

	/**
	 * Find volume by partition length and maximum partition offset the volume support.
	 *
	 * @param nLength : partition length
	 * @param nMaxSupportOffset : maximum offset the volume support
	 * @return ArrayList of volume names
	 */
	public static ArrayList findVolume(long nLength, int nMaxSupportOffset) throws VHDMountNative$LibraryNotSupport
	{
		VHDMountNative.loadNativeLibraries();
		return VHDMountNative.findVolume(nLength, nMaxSupportOffset);
	}

	/**
	 * Get ArrayList file info(includes file path, size, type, last write time, and file attributes).
	 *
	 * @param strDirPath root path of the file need to be list
	 * @param extAttr file type and attribute need to be return
	 * @param depth maximum depth of the file need to be list
	 * @return ArrayList of the file info
	 */
	public static ArrayList listFiles(String strDirPath, int extAttr, int depth) throws VHDMountNative$LibraryNotSupport
	{
		VHDMountNative.loadNativeLibraries();
		return VHDMountNative.listFiles(strDirPath, extAttr, depth);
	}

	/**
	 * Set the volume mount point by physical drive.
	 *
	 * @param volPhysicalPath the volume need to change mount point
	 * @param strVolMountPoint the new mount point
	 */
	public static void setVolumeMountPoint(String volPhysicalPath, String strVolMountPoint) throws VHDMountNative$LibraryNotSupport
	{
		VHDMountNative.loadNativeLibraries();
		VHDMountNative.setVolumeMountPoint(volPhysicalPath, strVolMountPoint);
	}

	/**
	 * Delete old volume mount point.
	 *
	 * @param strVolMountPoint mount point need to remove
	 */
	public static void deleteVolumeMountPoint(String strVolMountPoint) throws VHDMountNative$LibraryNotSupport
	{
		VHDMountNative.loadNativeLibraries();
		VHDMountNative.deleteVolumeMountPoint(strVolMountPoint);
	}

	/**
	 * Each check lower-cases its own argument, so callers do not need to pass a lower-case name.
	 */
	public static boolean isVHDFiles(String lcFileName)
	{
		lcFileName = lcFileName.toLowerCase();
		return lcFileName.endsWith(".vhd") || isAVHDFile(lcFileName);
	}

	public static boolean isAVHDFile(String lcFileName)
	{
		lcFileName = lcFileName.toLowerCase();
		return lcFileName.endsWith(".avhd");
	}

	public static boolean isVHDXFiles(String lcFileName)
	{
		lcFileName = lcFileName.toLowerCase();
		return lcFileName.endsWith(".vhdx") || isAVHDXFile(lcFileName);
	}

	public static boolean isAVHDXFile(String lcFileName)
	{
		lcFileName = lcFileName.toLowerCase();
		return lcFileName.endsWith(".avhdx");
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
