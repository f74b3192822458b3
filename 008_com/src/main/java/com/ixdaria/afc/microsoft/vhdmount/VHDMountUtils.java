/*
 * Wraps the native VHD library for mounting and inspecting Hyper-V virtual disks. Each operation
 * that reaches native code first calls VHDMountNative.loadLibraries(), then forwards to the VHD or
 * VHDX variant chosen by a case-insensitive extension check (".vhd"/".avhd" versus
 * ".vhdx"/".avhdx"). It also decides whether a partition is usable from its style code and type
 * value, and walks a differencing-disk chain to its base. It runs file-system allocation scans
 * into a data map. The nested enums give a typed form of the same partition checks, with
 * PartitionType.getInstance picking the enum by style.
 */
package com.ixdaria.afc.microsoft.vhdmount;

import com.ixdaria.afc.delta.DebugLogger;
import com.ixdaria.afc.delta.VirtualDiskDataMap2;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.TestVirtualDiskDataMap;
import com.ixdaria.afc.microsoft.VirtualDiskDataMap;
import com.ixdaria.afc.microsoft.VirtualHardDisk;
import com.ixdaria.afc.microsoft.VirtualHardDisk.DiskFileInputStream;
import com.ixdaria.afc.microsoft.verifier.VirtualDiskVerifier;
import com.ixdaria.afc.microsoft.vhdmount.VHDMountNative.LibraryNotSupport;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.backup.cmd.VirtualDiskFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class VHDMountUtils
{
	/**
	 * A new array is built on each call, so a caller may change the one it gets without affecting
	 * later calls.
	 */
	public static String[] getSupportedMountVhd()
	{
		return new String[] { ".vhd", ".avhd", ".vhdx", ".avhdx" };
	}

	public static String getSupportedPlatform()
	{
		return "6.1";
	}

	/**
	 * For example, "Disk.AVHDX" fails isVHDFiles, because ".avhdx" does not end with ".vhd" or
	 * ".avhd", and then passes isVHDXFiles, giving "6.2". A name with any other extension gets
	 * null.
	 */
	public static String getSupportedPlatform(String sSrcVHD)
	{
		if(isVHDFiles(sSrcVHD))
			return "6.1";
		else if(isVHDXFiles(sSrcVHD))
			return "6.2";

		return null;
	}

	/**
	 * This accepts a narrower set than MBRPartitionType.isValid, which accepts every listed
	 * constant except ENTRY_UNUSED, including UNKNOWN (0xFF). For example, 0x0B is usable here,
	 * and 0x06 is not.
	 */
	private static boolean isUsableMbrType(int iPartitionType)
	{
		// MBR partition types that can be used

		return ( iPartitionType == 0x05        // VHD_PARTITION_TYPE_EXTENDED
				|| iPartitionType == 0x01         // VHD_PARTITION_TYPE_FAT12
				|| iPartitionType == 0x04         // VHD_PARTITION_TYPE_FAT16
				|| iPartitionType == 0x0B         // VHD_PARTITION_TYPE_FAT32
				|| iPartitionType == 0x07         // VHD_PARTITION_TYPE_IFS
				|| iPartitionType == 0x42         // VHD_PARTITION_TYPE_LDM
				|| iPartitionType == 0x80         // VHD_PARTITION_TYPE_NTFT
				|| iPartitionType == 0xC0 );      // VHD_PARTITION_TYPE_VALID_NTFT
	}

	private static boolean isBasicDataGuid(String sPartitionType)
	{
		// The match is exact and case-sensitive, so an upper-case GUID returns false here even
		// though GPTPartitionType.getInstance would match it. A null argument throws
		// NullPointerException.
		return ( sPartitionType.equals( "ebd0a0a2-b9e5-4433-87c0-68b6b72699c7" ) );
	}

	public static boolean isValidPartition(int iPartitionStyle, String sPartitionType)
	{
		final boolean bPartitionIsUsable;

		// from the characteristic of each partition determine whether it is usable

		switch(iPartitionStyle)
		{
			// MBR

			case 0: // PARTITION_STYLE_MBR
				// The type text is parsed as decimal: "11" gives 0x0B (FAT32, usable), while hex
				// text such as "0B" throws NumberFormatException.
				bPartitionIsUsable = isUsableMbrType( Integer.parseInt(sPartitionType) );
				break;

			// GPT

			case 1: // PARTITION_STYLE_GPT
				bPartitionIsUsable = isBasicDataGuid(sPartitionType);
				break;

			// RAW

			case 2: // PARTITION_STYLE_RAW
			// RAW and any unrecognised style code fall through to not usable.
			default:
				bPartitionIsUsable = false;
		}

		return bPartitionIsUsable;
	}

	public static void bringDriveOnline( String sPhysicalDrivePath ) throws LibraryNotSupport
	{
		VHDMountNative.loadLibraries();
		VHDMountNative.bringDriveOnline(sPhysicalDrivePath);
	}

	public static ArrayList<String> listPartitionsEx( String sPhysicalDrivePath ) throws LibraryNotSupport
	{
		VHDMountNative.loadLibraries();
		return VHDMountNative.listPartitionsEx(sPhysicalDrivePath);
	}

	/**
	 * Returns the ancestors of sVHD, nearest parent first, without sVHD itself; the list is empty
	 * when the native call reports no parent. Native calls receive sPath concatenated directly
	 * with the current name, so sPath must supply any separator. The loop ends when
	 * MSVMManager.isVHDFile accepts the current name or the native call returns null or empty. Any
	 * other extension throws.
	 */
	public static ArrayList<String> getParentVHD(String sPath, String sVHD, boolean bAttachToGlobal ) throws Exception
	{
		VHDMountNative.loadLibraries();

		ArrayList<String> alParentVHD = new ArrayList<String>();

		String sSourceVHD = sVHD;
		// Every ancestor is looked up in this directory of sVHD, whatever directory the native
		// call reports for it.
		String sParentDir = FileUtil.getParent(sSourceVHD);

		// follow the chain of differencing disks up to the base disk
		while ( true )
		{
			// Lower-casing is used only for extension matching; the original case stays in the
			// path passed to native code.
			String sLowerCase = sSourceVHD.toLowerCase();

			String sParentVHD;
			if ( MSVMManager.isVHDFile( sLowerCase ) )
				sParentVHD = null;
			else if( sLowerCase.endsWith( ".avhd" ) )
				sParentVHD = VHDMountNative.getParentVHD( sPath + sSourceVHD, bAttachToGlobal );
			else if( sLowerCase.endsWith( ".avhdx" ) )
				sParentVHD = VHDMountNative.getParentVHDX( sPath + sSourceVHD, bAttachToGlobal );
			else
				throw new Exception("Unknown VHD type");

			if( sParentVHD == null || "".equals( sParentVHD ) )
				break;
			// For example, if a.avhdx reports parent "D:\other\b.avhdx", only "b.avhdx" is kept
			// and joined to sParentDir. The next pass then queries sPath plus that joined name.
			sSourceVHD = FileUtil.getChildName( sParentDir, FileUtil.getName( sParentVHD ) );
			alParentVHD.add( sSourceVHD );
		}

		return alParentVHD;
	}

	/**
	 * An ".avhd" file takes the VHD branch because isVHDFiles includes it. An unknown extension
	 * throws before any native attach is tried. detachVHD and getPhysicalDrivePath dispatch the
	 * same way.
	 */
	public static void attachVHD(String sSourceVHD, boolean bReadOnly, boolean bAttachToGlobal) throws Exception
	{
		VHDMountNative.loadLibraries();

		if(isVHDFiles( sSourceVHD ))
			VHDMountNative.attachVHD(sSourceVHD, bReadOnly, bAttachToGlobal);
		else if( isVHDXFiles( sSourceVHD ) )
			VHDMountNative.attachVHDX(sSourceVHD,bReadOnly, bAttachToGlobal);
		else
			throw new Exception("Unknown VHD type");
	}

	public static void detachVHD(String sSourceVHD, boolean bAttachToGlobal) throws Exception
	{
		VHDMountNative.loadLibraries();

		if(isVHDFiles( sSourceVHD ))
			VHDMountNative.detachVHD(sSourceVHD, bAttachToGlobal);
		else if( isVHDXFiles( sSourceVHD ) )
			VHDMountNative.detachVHDX(sSourceVHD, bAttachToGlobal);
		else
			throw new Exception("Unknown VHD type");
	}

	/**
	 * Returns whatever path string the matching native VHD or VHDX call produces.
	 */
	public static String getPhysicalDrivePath(String sSourceVHD, boolean bAttachToGlobal) throws Exception
	{
		VHDMountNative.loadLibraries();

		String sPhysicalPath = null;
		if(isVHDFiles( sSourceVHD ))
			sPhysicalPath = VHDMountNative.getPhysicalDrivePathVHD(sSourceVHD, bAttachToGlobal);
		else if( isVHDXFiles( sSourceVHD ) )
			sPhysicalPath = VHDMountNative.getPhysicalDrivePathVHDX(sSourceVHD, bAttachToGlobal);
		else
			throw new Exception("Unknown VHD type");

		return sPhysicalPath;
	}

	public static ArrayList<VolumeInfo> findVolume( long lDiskStorageType, int iPartitionTableIndex ) throws LibraryNotSupport
	{
		VHDMountNative.loadLibraries();

		return VHDMountNative.findVolume(lDiskStorageType, iPartitionTableIndex);
	}

	public static ArrayList<String> listFiles( String sVolumePath, int nMaxCount, int depth )
			throws LibraryNotSupport
	{
		VHDMountNative.loadLibraries();

		return VHDMountNative.listFiles(sVolumePath, nMaxCount, depth);
	}

	public static void setVolumeMountPoint( String sVolumeGuidPath, String sMountPoint )
			throws LibraryNotSupport
	{
		VHDMountNative.loadLibraries();

		VHDMountNative.setVolumeMountPoint(sVolumeGuidPath, sMountPoint);
	}

	public static void deleteVolumeMountPoint( String sMountPoint )
			throws LibraryNotSupport
	{
		VHDMountNative.loadLibraries();

		VHDMountNative.deleteVolumeMountPoint(sMountPoint);
	}

	// static subroutine

	public static boolean isVHDFiles(String sSrcFileName)
	{
		// A null name throws NullPointerException. ".vhdx" does not end with ".vhd", so VHDX files
		// return false here. For example, "A.VHD" and "b.avhd" return true.
		String sLowerName = sSrcFileName.toLowerCase();

		return ( sLowerName.endsWith( ".vhd" ) || isAVHDFile( sLowerName ) );

	}

	public static boolean isAVHDFile( String sSrcFileName )
	{
		return sSrcFileName.toLowerCase().endsWith( ".avhd" );
	}

	public static boolean isVHDXFiles(String sSrcFileName)
	{
		final String sLowerName = sSrcFileName.toLowerCase();

		// The isAVHDXFile clause is needed because ".avhdx" does not end with ".vhdx".
		return ( sLowerName.endsWith( ".vhdx" ) || isAVHDXFile( sLowerName ) );

	}

	public static boolean isAVHDXFile( String sSrcFileName )
	{
		return sSrcFileName.toLowerCase().endsWith( ".avhdx" );
	}

	/**
	 * Passes the disk object with its path, sector size and a VHDX flag derived from the path. The
	 * native boolean result is returned unchanged.
	 */
	public static boolean loadFileSystemDataAllocation(
			VirtualHardDisk theVirtualDisk,
			boolean bIncludeUsedSectorInfo,
			boolean bIncludeBadSectorInfo,
			VirtualDiskDataMap2 theDataDescriptor,
			int iDebugLevel )
					throws LibraryNotSupport
	{
		VHDMountNative.loadLibraries();

		return VHDMountNative.loadFileSystemDataAllocation( theVirtualDisk,
				theVirtualDisk.getPath(),
				isVHDXFiles( theVirtualDisk.getPath() ),
				theVirtualDisk.getSectorSize(),
				bIncludeUsedSectorInfo,
				bIncludeBadSectorInfo,
				theDataDescriptor,
				iDebugLevel );
	}

	public static void loadFileSystemDataAllocationByAddress(
			VirtualHardDisk theVirtualDisk,
			long lSectorStartOffset,
			long lSectorEndOffset,
			int iAllocatedVolumeIndex,
			int iVolumeCount,
			int iAllocatedVolumeBitMapSize,
			long lTotalSectorCount,
			boolean bIncludeUsedSectorInfo,
			boolean bIncludeBadSectorInfo,
			VirtualDiskDataMap theDataDescriptor,
			int iDebugLevel )
					throws LibraryNotSupport
	{
		// With both flags off, nothing is requested, so the method returns before loading
		// libraries and leaves theDataDescriptor untouched.
		if(!bIncludeUsedSectorInfo && !bIncludeBadSectorInfo)
			return;

		VHDMountNative.loadLibraries();

		VHDMountNative.loadFileSystemDataAllocationByAddress(theVirtualDisk,
				theVirtualDisk.getPath(),
				isVHDXFiles(theVirtualDisk.getPath()),
				theVirtualDisk.getSectorSize(),
				lSectorStartOffset,
				lSectorEndOffset,
				iAllocatedVolumeIndex,
				iVolumeCount,
				iAllocatedVolumeBitMapSize,
				lTotalSectorCount,
				bIncludeUsedSectorInfo,
				bIncludeBadSectorInfo,
				theDataDescriptor,
				iDebugLevel);
	}

	/**
	 * Returns the native handle as a long. That value is what dismountVirtualDisk expects to
	 * release the mount.
	 */
	public static long mountVirtualDisk( VirtualDiskFile theVHDFile, VirtualDiskVerifier theVerifier )
			throws LibraryNotSupport
	{
		VHDMountNative.loadLibraries();

		return VHDMountNative.mountDisk( theVHDFile.getPath(),
				VHDMountUtils.isVHDXFiles( theVHDFile.getPath() ),
				theVerifier );
	}

	public static void dismountVirtualDisk( long lVHDHandle )
			throws LibraryNotSupport
	{
		VHDMountNative.loadLibraries();
		VHDMountNative.dismountDisk( lVHDHandle );
	}

	/**
	 * Manual harness that runs a full allocation scan with used and bad sector info on a fixed
	 * VHDX path. It logs at debug level 3 to standard output and prints any Throwable instead of
	 * propagating it.
	 */
	public static void main( String[] argv )
	{
		try
		{
			String sSourceVHDXFile = "F:\\vm\\Virtual Hard Disks\\300GB.vhdx";

			String sTargetDirectory = "F:\\Source";
			File fDestinationDirectory = new File( "F:\\Test" );

			fDestinationDirectory.mkdirs();

			final HashMap<String, Object> dummyCustomProperty = new HashMap<String, Object>();
			dummyCustomProperty.put( "%Bitmap", "" );

			final FileEntry2 diskEntry = FileUtil.getFile( sSourceVHDXFile, false );

			System.out.println( "Check disk " + sSourceVHDXFile + " size " + diskEntry.getSize() );

			final DiskFileInputStream fis = new DiskFileInputStream( diskEntry.getPath() );

			// The same stream object is passed for both stream parameters.
			final VirtualHardDisk theVDisk = VirtualHardDisk.getVirtualDisk( diskEntry.getAbsolutePath(), diskEntry.getSize(), fis, fis );

			try
			{
				final TestVirtualDiskDataMap theDataDescriptor = new TestVirtualDiskDataMap( theVDisk,
						theVDisk.getSize(),
						20,
						true,
						dummyCustomProperty,
						new DebugLogger()
						{
							@Override
							public int getDebugLevel()
							{
								return 3;
							}

							@Override
							public void log( String message )
							{
								System.out.println( message );
							}
						},
						fDestinationDirectory );

				loadFileSystemDataAllocation( theVDisk, true, true, theDataDescriptor, theDataDescriptor.getNativeDebugLevel() );
			}
			finally
			{
				// Closing in finally releases the disk stream even when the scan throws.
				fis.close();
			}
		}
		catch( Throwable t )
		{
			t.printStackTrace();
		}
	}

	public interface PartitionType
	{
		public boolean isValid();

		/**
		 * MBR values are parsed as decimal before the enum lookup. RAW throws
		 * IllegalArgumentException, and so does a null style, because the checks use == and never
		 * dereference it.
		 */
		public static PartitionType getInstance( PartitionStyle style, String sTypeValue )
		{
			if( PartitionStyle.MBR == style )
				return MBRPartitionType.getInstance( Integer.parseInt( sTypeValue ) );

			if( PartitionStyle.GPT == style )
				return GPTPartitionType.getInstance( sTypeValue );

			throw new IllegalArgumentException( "Invalid Partition Style: " + style );
		}
	}

	// enum of PARTITION_STYLE

	public enum PartitionStyle
	{
		MBR,  // = 0,
		GPT,  // = 1,
		RAW;  // = 2;

		/**
		 * Only 0 and 1 map to MBR and GPT; every other value, such as 2 or -1, maps to RAW.
		 */
		public static PartitionStyle getInstance( int iValue )
		{
			if( 0 == iValue )
				return MBR;

			if( 1 == iValue )
				return GPT;

			return RAW;
		}

		public boolean isValid()
		{
			return ( MBR == this || GPT == this );
		}
	}

	public enum MBRPartitionType implements PartitionType
	{
		UNKNOWN(0xFF),

		ENTRY_UNUSED(0x00),

		FAT12(0x01),

		FAT16(0x04),

		EXTENDED(0x05),

		// installable file system (IFS) partition
		IFS(0x07),

		FAT32(0x0B),

		// Logical Disk Manager metadata partition
		LDM(0x42),

		NTFT(0x80),
		VALID_NTFT(0xC0);

		private int iValue;

		MBRPartitionType( int iValue )
		{
			this.iValue = iValue;
		}

		public int getValue()
		{
			return iValue;
		}

		/**
		 * Linear search over the constants; an unlisted value such as 0x06 throws
		 * IllegalArgumentException rather than returning UNKNOWN.
		 */
		public static MBRPartitionType getInstance( int iValue )
		{
			for( MBRPartitionType partitionType : values() )
			{
				if( partitionType.getValue() == iValue )
					return partitionType;
			}
			throw new IllegalArgumentException( "Invalid MBR Partition Type: " + iValue );
		}

		@Override
		public boolean isValid()
		{
			// Every constant except ENTRY_UNUSED counts as valid, including UNKNOWN and EXTENDED.
			return ( ENTRY_UNUSED != this );
		}
	}

	public enum GPTPartitionType implements PartitionType
	{
		UNKNOWN(""),

		ENTRY_UNUSED("00000000-0000-0000-0000-000000000000"),      // "PARTITION_ENTRY_UNUSED"

		// PARTITION_BASIC_DATA_GUID

		BASIC_DATA("ebd0a0a2-b9e5-4433-87c0-68b6b72699c7"),

		// PARTITION_SYSTEM_GUID:

		SYSTEM("c12a7328-f81f-11d2-ba4b-00a0c93ec93b"),

		// PARTITION_MSFT_RESERVED_GUID

		MSFT_RESERVED("e3c9e316-0b5c-4db8-817d-f92df00215ae"),

		// MSFT_RECOVERY

		MSFT_RECOVERY("de94bba4-06d1-4d40-a16a-bfd50179d6ac"),

		// LDM metadata

		LDM_METADATA("5808c8aa-7e8f-42e0-85d2-e1e90434cfb3"),

		// PARTITION_LDM_DATA_GUID

		LDM_DATA("af9b60a0-1431-4f62-bc68-3311714a69ad");

		private String sGUID;

		GPTPartitionType( String sGUID )
		{
			this.sGUID = sGUID;
		}

		public String getGUID()
		{
			return sGUID;
		}

		/**
		 * The comparison ignores case, so upper-case GUID text matches. A null argument matches
		 * nothing, because equalsIgnoreCase returns false for null, and ends in
		 * IllegalArgumentException.
		 */
		public static GPTPartitionType getInstance( String sGUID )
		{
			for( GPTPartitionType partitionType : values() )
			{
				if( partitionType.getGUID().equalsIgnoreCase( sGUID ) )
					return partitionType;
			}
			throw new IllegalArgumentException( "Invalid GPT Partition Type: " + sGUID );
		}

		@Override
		public boolean isValid()
		{
			// Only BASIC_DATA is valid, which agrees with isBasicDataGuid apart from letter case.
			return ( BASIC_DATA == this );
		}
	}
}
