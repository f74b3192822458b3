/*
 * Parses a region table: a RegionTableHeader, then as many RegionEntry records as the header's
 * count, then any bytes left up to VhdxDisk.headerSectionSize. While reading, entries whose GUID
 * matches identifierGuidA or identifierGuidB, ignoring case, are kept for getBatEntry and
 * getMetadataEntry, and every entry is also added to a list in order.
 */
package com.ixdaria.afc.microsoft;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class RegionTable
{
	private RegionTableHeader header;
	private ArrayList<RegionEntry> entries = new ArrayList<RegionEntry>();
	private RegionEntry batEntry;
	private RegionEntry metadataEntry;
	private byte[] trailing;
	
	public RegionEntry getBatEntry()
	{
		return this.batEntry;
	}
	
	public RegionEntry getMetadataEntry()
	{
		return this.metadataEntry;
	}
	
	public int parse(byte[] data, int offset)  throws UnsupportedEncodingException
	{
		RegionEntry entry;
		header = new RegionTableHeader();
		int off= header.parse(data,offset);
		
		// A count of 0 reads no entries and leaves both lookups null.
		int count = header.getEntryCount();
		for(int i =0; i < count; i ++)
		{
			entry = new RegionEntry();
			off = entry.parse(data, off);
			
			String guid = entry.getGuid();
			// If the same GUID appears again, the later entry overwrites the earlier one.
			if(guid.equalsIgnoreCase(VhdxDisk.identifierGuidA))
			{
				this.batEntry = entry;
			}
			else if (guid.equalsIgnoreCase(VhdxDisk.identifierGuidB))
			{
				this.metadataEntry = entry;
			}
			
			this.entries.add(entry);
		}
		
		// Measured from the absolute offset; starting at 0 with 3 entries, off is 16+96=112, and
		// every byte after that becomes trailing.
		int left = VhdxDisk.headerSectionSize - off;
		if(left > 0)
		{
			trailing = new byte[left];
			System.arraycopy(data, off, trailing, 0, trailing.length);
			off += trailing.length;
		}
		
		return off;
	}
	
	public String toString()
	{
		String sBuffer = "";
		for(RegionEntry entry : entries)
		{
			sBuffer +="[";
			sBuffer += entry;
			sBuffer +="]";
		}
		
		return "[RegionTable]" +  "  header="+header + " BATEntry=" +  this.batEntry + " MetadataEntry=" + 
			this.metadataEntry +" alEntry=" + sBuffer;
	}

}
