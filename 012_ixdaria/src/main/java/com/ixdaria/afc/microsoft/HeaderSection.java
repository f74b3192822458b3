package com.ixdaria.afc.microsoft;

import java.io.IOException;

/**
 * Header section of VHDX.
 */
public class HeaderSection
{
	/**
	 * FileIdentifier.
	 */
	FileIdentifier fileIdentifier;

	/**
	 * First VHDX Header.
	 */
	private VhdxHeader firstHeader;

	/**
	 * Second VHDX Header.
	 */
	private VhdxHeader secondHeader;

	/**
	 * First Region Table.
	 */
	private RegionTable firstRegionTable;

	/**
	 * Second Region Table.
	 */
	private RegionTable secondRegionTable;

	/**
	 * Padding bytes to fill the remaining length of the header section.
	 */
	private byte[] padding;

	/**
	 * This is default constructor method.
	 */
	public HeaderSection()
	{
	}

	/**
	 * @param pByteArray byte array to be parsed to get the data.
	 * @return HeaderSection object.
	 * @throws IOException If any IO related error encountered
	 */
	public static HeaderSection fromBytes(byte[] pByteArray) throws IOException
	{
		HeaderSection aHeader = new HeaderSection();
		aHeader.parseSections(pByteArray, 0);
		if (VhdxDisk.debug) // Print out for debug
			System.out.println("[VHDX.HeaderSection.getHeader] "+ aHeader.toString());

		return aHeader;
	}

	/**
	 * @param pIsFirst boolean to indicate to get the first or second RegionTableEntry.
	 * @return RegionTableEntry of BAT (Block Allocation Table).
	 */
	public RegionTableEntry getBatRegion(boolean pIsFirst)
	{
		return pIsFirst ? firstRegionTable.getBatEntry() : secondRegionTable.getBatEntry();
	}

	/**
	 * @param pIsFirst boolean to indicate to get the first or second RegionTableEntry.
	 * @return RegionTableEntry of metadata.
	 */
	public RegionTableEntry getMetadataRegion(boolean pIsFirst)
	{
		return pIsFirst ? firstRegionTable.getMetadataEntry() : secondRegionTable.getMetadataEntry();
	}

	/**
	 * To get the Log Offset.
	 * Return LogOffset of VhdxHeader.
	 * @throws IOException if no header is available
	 */
	public long getLogOffset() throws IOException
	{
		VhdxHeader aHeader = getActiveHeader();
		if (aHeader == null)
		{
			throw new IOException("Disk file is corrupted");
		}

		return aHeader.getLogOffset();
	}

	/**
	 * To get the Log Length.
	 * Return LogLength of VhdxHeader.
	 * @throws IOException if no header is available
	 */
	public int getLogLength() throws IOException
	{
		VhdxHeader aHeader = getActiveHeader();
		if (aHeader == null)
		{
			throw new IOException("Disk file is corrupted");
		}

		return aHeader.getLogLength();
	}

	/**
	 * @return Active VhdxHeader.
	 */
	final VhdxHeader getActiveHeader()
	{
		if (firstHeader == null && secondHeader == null)
		{
			return null;
		}
		else if (firstHeader == null)
		{
			return secondHeader;
		}
		else if (secondHeader == null)
		{
			return firstHeader;
		}

		return firstHeader.sequenceNumber > secondHeader.sequenceNumber?  firstHeader : secondHeader;
	}

	/**
	 * To parse all the section.
	 * 
	 * @param pBuf The buffer to be parsed.
	 * @param pOffset The position to be parsed.
	 * @return int value of parsed position.
	 * @throws IOException If any IO related error encountered
	 */
	public int parseSections(byte[] pBuf, int pOffset) throws IOException
	{
		if (pBuf.length != VhdxDisk.regionSize)
		{
			throw new IOException("Invalid VHD footer");
		}

		int pos = pOffset;
		byte[] buf = null;

		// Parse FileIdentifier
		buf = new byte[VhdxDisk.sectionSize];
		System.arraycopy(pBuf, pos, buf, 0, buf.length);
		fileIdentifier = new FileIdentifier();
		pos += fileIdentifier.parse(buf, 0);

		// Parse Header 1
		buf = new byte[VhdxDisk.sectionSize];
		System.arraycopy(pBuf, pos, buf, 0, buf.length);
		firstHeader = new VhdxHeader();
		pos += firstHeader.parse(buf, 0);

		// Parse Header 2
		buf = new byte[VhdxDisk.sectionSize];
		System.arraycopy(pBuf, pos, buf, 0, buf.length);
		secondHeader = new VhdxHeader();
		pos += secondHeader.parse(buf, 0);

		// Parse Region Table 1
		buf = new byte[VhdxDisk.sectionSize];
		System.arraycopy(pBuf, pos, buf, 0, buf.length);
		firstRegionTable = new RegionTable();
		pos += firstRegionTable.parse(buf, 0);

		firstRegionTable.getBatEntry();

		// Parse Region Table 2
		buf = new byte[VhdxDisk.sectionSize];
		System.arraycopy(pBuf, pos, buf, 0, buf.length);
		secondRegionTable = new RegionTable();
		pos += secondRegionTable.parse(buf, 0);

		// Parse remaining bytes if any
		int iRemaining = VhdxDisk.regionSize - pos;
		if (iRemaining > 0)
		{
			padding = new byte[iRemaining];
			System.arraycopy(pBuf, pos, padding, 0, padding.length);
			pos += padding.length;
		}

		return pos;
	}

	/**
	 * To get all fields as string.
	 * 
	 * @return String object.
	 */
	public String toString()
	{
		return "[HeaderSection]  fIdentifier=" + fileIdentifier + " header1=[" + firstHeader + "] header2=[" + secondHeader + "] regionTable1=[" + firstRegionTable + "] regionTable2=[" + secondRegionTable + "]";
	}
}
