/*
 * Parses and re-serializes a VHDX header section held in one byte array: a file identifier, two
 * headers and two region tables, each copied out as a fixed STRUCTURE_SIZE block, then whatever
 * reserved bytes remain. getHeader builds an instance and parses it from offset 0. The log and
 * region accessors read the parsed parts, so they depend on parse having run first. Of the two
 * headers, the one with the larger sequence number supplies the log offset and size.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class VHDX$HeaderSection
{
	public static VHDX$HeaderSection getHeader(byte[] b) throws IOException
	{
		VHDX$HeaderSection h = new VHDX$HeaderSection();
		h.parse(b, 0);
		if (VHDX.DEBUG)
			System.out.println("[VHDX.HeaderSection.getHeader] " + h.toString());
		return h;
	}
	
	public VHDX$HeaderSection() {}
	
	VHDX$HeaderSection$File_Identifier fileIdentifier;
	private VHDX$HeaderSection$Header header1;
	private VHDX$HeaderSection$Header header2;
	private VHDX$HeaderSection$RegionTable regionTable1;
	private VHDX$HeaderSection$RegionTable regionTable2;
	private byte[] reserved;
	
	/**
	 * Takes the BAT entry from region table 1 when isHeader1 is true and from region table 2
	 * otherwise; both tables are set only by parse.
	 */
	public VHDX$HeaderSection$RegionTable$RegionEntry getBATEntry(boolean isHeader1)
	{
		if (isHeader1)
			return regionTable1.getBATEntry();
		return regionTable2.getBATEntry();
	}
	
	public VHDX$HeaderSection$RegionTable$RegionEntry getMetadataEntry(boolean isHeader1)
	{
		if (isHeader1)
			return regionTable1.getMetadataEntry();
		return regionTable2.getMetadataEntry();
	}
	
	/**
	 * A null active header, which happens only when neither header has been parsed, is turned into
	 * an IOException.
	 */
	public long getLogOffset() throws IOException
	{
		VHDX$HeaderSection$Header activeHeader = getActiveHeader();
		if (activeHeader == null)
			throw new IOException("Disk file is corrupted");
		return activeHeader.getLogOffset();
	}
	
	public int getLogSize() throws IOException
	{
		VHDX$HeaderSection$Header activeHeader = getActiveHeader();
		if (activeHeader == null)
			throw new IOException("Disk file is corrupted");
		return activeHeader.getLogSize();
	}
	
	// The header with the higher sequence number is the current one
	final VHDX$HeaderSection$Header getActiveHeader()
	{
		if ((this.header1 == null) && (this.header2 == null))
			return null;
		if (this.header1 == null)
			return this.header2;
		if (this.header2 == null)
			return this.header1;
		// The strict greater-than means equal sequence numbers select header2: 7 and 7 return
		// header2, while 8 and 7 return header1.
		if (this.header1.sequenceNumber > this.header2.sequenceNumber)
			return this.header1;
		return this.header2;
	}
	
	public int parse(byte[] content, int offset) throws IOException
	{
		// The whole section must be exactly HEADER_SECTION_SIZE bytes, whatever offset is passed,
		// and any other length is rejected before anything is parsed.
		if (content.length != VHDX.HEADER_SECTION_SIZE)
		{
			throw new IOException("Invalid VHD footer");
		}
		int pointer = offset;
		
		byte[] sec = new byte[VHDX.STRUCTURE_SIZE];
		
		// Each part is copied into its own STRUCTURE_SIZE buffer and parsed from 0. pointer then
		// advances by the count that part's parse returns, so the next copy starts where that part
		// ended.
		System.arraycopy(content, pointer, sec, 0, sec.length);
		this.fileIdentifier = new VHDX$HeaderSection$File_Identifier();
		pointer += this.fileIdentifier.parse(sec, 0);
		
		byte[] sub = new byte[VHDX.STRUCTURE_SIZE];
		System.arraycopy(content, pointer, sub, 0, sub.length);
		this.header1 = new VHDX$HeaderSection$Header();
		pointer += this.header1.parse(sub, 0);
		
		sub = new byte[VHDX.STRUCTURE_SIZE];
		
		System.arraycopy(content, pointer, sub, 0, sub.length);
		this.header2 = new VHDX$HeaderSection$Header();
		pointer += this.header2.parse(sub, 0);
		
		sub = new byte[VHDX.STRUCTURE_SIZE];
		System.arraycopy(content, pointer, sub, 0, sub.length);
		this.regionTable1 = new VHDX$HeaderSection$RegionTable();
		pointer += this.regionTable1.parse(sub, 0);
		this.regionTable1.getBATEntry();
		sub = new byte[VHDX.STRUCTURE_SIZE];
		System.arraycopy(content, pointer, sub, 0, sub.length);
		this.regionTable2 = new VHDX$HeaderSection$RegionTable();
		pointer += this.regionTable2.parse(sub, 0);
		
		// Bytes left after the five parts are kept as reserved so that write can reproduce them;
		// when none are left, reserved stays null.
		int reserved_left = VHDX.HEADER_SECTION_SIZE - pointer;
		if (reserved_left > 0)
		{
			this.reserved = new byte[reserved_left];
			System.arraycopy(content, pointer, this.reserved, 0, this.reserved.length);
			pointer += this.reserved.length;
		}
		return pointer;
	}
	
	public int write(byte[] footer, int offset) throws UnsupportedEncodingException
	{
		// Writes the parts in the order parse read them, passing the offset each write returns
		// into the next, and returns the offset just past the reserved bytes.
		int result = offset;
		result = this.fileIdentifier.write(footer, result);
		result = this.header1.write(footer, result);
		result = this.header2.write(footer, result);
		result = this.regionTable1.write(footer, result);
		result = this.regionTable2.write(footer, result);
		result = ByteUtil.writeBytes(this.reserved, footer, result);
		return result;
	}
	
	public String toString()
	{
		return "[HeaderSection]  fIdentifier=" + this.fileIdentifier + " header1=[" + this.header1 + "] header2=[" + this.header2 + "] regionTable1=[" + this.regionTable1 + "] regionTable2=[" + this.regionTable2 + "]";
	}
}
