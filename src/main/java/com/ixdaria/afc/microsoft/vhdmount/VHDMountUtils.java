/*
 * Classifies disk image paths by file extension, forwards disk requests to the native methods of
 * VhdMountLibrary, and maps partition type codes to enum constants. Each of the three disk methods
 * calls loadLibrary first, so callers need no separate setup step before using them.
 */
package com.ixdaria.afc.microsoft.vhdmount;

import com.ixdaria.afc.delta.VirtualDiskDataMap;
import com.ixdaria.afc.microsoft.DiskImage;
import com.ixdaria.cbs.NamedItem2;
import com.ixdaria.cbs.VhdMountVerifier;

public class VHDMountUtils
{
	public static boolean isVhdFile(String sPath)
	{
		// Case is ignored, and an .avhdx path also counts: "Disk.VHDX" and "a.AVHDX" give true,
		// while "a.vhd" gives false.
		return sPath.toLowerCase().endsWith(".vhdx") || isAvhdxFile(sPath.toLowerCase());
	}

	public static boolean isAvhdxFile(String sPath)
	{
		return sPath.toLowerCase().endsWith(".avhdx");
	}

	public static boolean mountVhd(DiskImage sourceDisk, boolean readOnly, boolean makeNormalFile, VirtualDiskDataMap virtualDiskDataMap, int iFileSegmentSize)
	{
		VhdMountLibrary.loadLibrary();
		// The disk name serves both as the path and, through isVhdFile, as the source of the
		// extension flag.
		return VhdMountLibrary.a(sourceDisk, sourceDisk.getName(), VHDMountUtils.isVhdFile(sourceDisk.getName()), sourceDisk.getSectorSize(), readOnly, makeNormalFile, virtualDiskDataMap, iFileSegmentSize);
	}

	public static long openVhd(NamedItem2 sourceDisk, VhdMountVerifier vhdMountVerifier)
	{
		VhdMountLibrary.loadLibrary();
		return VhdMountLibrary.a(sourceDisk.getName(), VHDMountUtils.isVhdFile(sourceDisk.getName()), vhdMountVerifier);
	}

	public static void closeVhd(long handle)
	{
		VhdMountLibrary.loadLibrary();
		VhdMountLibrary.a(handle);
	}

	public static enum MBRPartitionType
	{
		UNKNOWN(0xFF),
		ENTRY_UNUSED(0x00),
		FAT12(0x01),
		FAT16(0x04),
		EXTENDED(0x05),
		IFS(0x07),
		FAT32(0x0B),
		LDM(0x42),
		NTFT(0x80),
		VALID_NTFT(0xC0);

		private int iValue;

		private MBRPartitionType(int iValue)
		{
			this.iValue = iValue;
		}

		public int getValue()
		{
			return iValue;
		}

		/**
		 * Linear search over the constants; a code with no constant, such as 0x83, throws
		 * IllegalArgumentException.
		 */
		public static MBRPartitionType getInstance(int iValue)
		{
			for (MBRPartitionType type : values())
			{
				if (type.getValue() == iValue)
				{
					return type;
				}
			}

			throw new IllegalArgumentException("Invalid MBR Partition Type: " + iValue);
		}

		/**
		 * True for every constant except ENTRY_UNUSED, UNKNOWN included.
		 */
		public boolean isValid()
		{
			return ENTRY_UNUSED != this;
		}
	}

	public static enum GPTPartitionType
	{
		UNKNOWN(""),
		ENTRY_UNUSED("00000000-0000-0000-0000-000000000000"),
		BASIC_DATA("ebd0a0a2-b9e5-4433-87c0-68b6b72699c7"),
		SYSTEM("c12a7328-f81f-11d2-ba4b-00a0c93ec93b"),
		MSFT_RESERVED("e3c9e316-0b5c-4db8-817d-f92df00215ae"),
		MSFT_RECOVERY("de94bba4-06d1-4d40-a16a-bfd50179d6ac"),
		LDM_METADATA("5808c8aa-7e8f-42e0-85d2-e1e90434cfb3"),
		LDM_DATA("af9b60a0-1431-4f62-bc68-3311714a69ad");

		private String sGUID;

		private GPTPartitionType(String sGUID)
		{
			this.sGUID = sGUID;
		}

		public String getGUID()
		{
			return sGUID;
		}

		public static GPTPartitionType getInstance(String sGUID)
		{
			for (GPTPartitionType type : values())
			{
				// The comparison ignores case, so an upper-case GUID still matches; a null or
				// unlisted GUID falls through to the exception below.
				if (type.getGUID().equalsIgnoreCase(sGUID))
				{
					return type;
				}
			}

			throw new IllegalArgumentException("Invalid GPT Partition Type: " + sGUID);
		}

		/**
		 * Only BASIC_DATA counts as valid.
		 */
		public boolean isValid()
		{
			return BASIC_DATA == this;
		}
	}
}
