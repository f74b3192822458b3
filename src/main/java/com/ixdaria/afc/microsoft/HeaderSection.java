/*
 * Splits the 1 MiB file header area into a file identifier, two headers and two region tables,
 * each parsed from its own 64 KiB slice, and keeps the rest as padding. getActiveHeader picks the
 * header with the larger sequence number, and the log offset and length come from that header. BAT
 * and metadata region entries can be read from either region table, so callers can fall back from
 * the first copy to the second. fromBytes is the entry point, and parse must run before any
 * getter.
 */
package com.ixdaria.afc.microsoft;

import java.io.IOException;

public class HeaderSection
{
   FileIdentifier fileIdentifier;
   private VhdxHeader header1;
   private VhdxHeader header2;
   private RegionTable regionTable1;
   private RegionTable regionTable2;
   private byte[] padding;
   
   public static HeaderSection fromBytes(byte[] aBuf)
      throws IOException
   {
      HeaderSection h = new HeaderSection();
      
      h.parse(aBuf, 0);
      if (VhdxDisk.debugEnabled)
         System.out.println("[VHDX.HeaderSection.getHeader] " + h.toString());
      return h;
   }
   
   public RegionEntry getBatEntry(boolean aFirst)
   {
      return aFirst ? regionTable1.getBatEntry() : regionTable2.getBatEntry();
   }
   
   public RegionEntry getMetadataEntry(boolean aFirst)
   {
      return aFirst ? regionTable1.getMetadataEntry() : regionTable2.getMetadataEntry();
   }
   
   public long getLogOffset()
      throws IOException
   {
      VhdxHeader primaryHeader = getActiveHeader();
      if (primaryHeader == null)
         throw new IOException("Disk file is corrupted");
      return primaryHeader.getLogOffset();
   }
   
   public int getLogLength()
      throws IOException
   {
      VhdxHeader primaryHeader = getActiveHeader();
      if (primaryHeader == null)
         throw new IOException("Disk file is corrupted");
      return primaryHeader.getLogLength();
   }
   
   /**
    * Ties go to header2, and if one header is missing the other is returned. The result is null
    * only when neither header has been assigned, which happens only if parse threw before reaching
    * them.
    */
   final VhdxHeader getActiveHeader()
   {
      if (header1 == null && header2 == null)
         return null;
      
      if (header1 == null)
         return header2;
      if (header2 == null)
         return header1;
      
      return header1.sequenceNumber > header2.sequenceNumber ? header1 : header2;
   }
   
   public int parse(byte[] aBuf, int aOffset)
      throws IOException
   {
      // Only an exact 1 MiB buffer is accepted, and each step below copies a 64 KiB slice starting
      // at the running offset j.
      if (aBuf.length != VhdxDisk.fileHeaderSize)
         throw new IOException("Invalid VHD footer");
      
      int j = aOffset;
      byte[] b = new byte[VhdxDisk.headerSectionSize];
      System.arraycopy(aBuf, j, b, 0, b.length);
      fileIdentifier = new FileIdentifier();
      // j advances by what each parse returns, not by the slice size, so the next slice starts
      // where the previous structure ended.
      j += fileIdentifier.parse(b, 0);
      
      b = new byte[VhdxDisk.headerSectionSize];
      System.arraycopy(aBuf, j, b, 0, b.length);
      header1 = new VhdxHeader();
      j += header1.parse(b, 0);
      
      b = new byte[VhdxDisk.headerSectionSize];
      System.arraycopy(aBuf, j, b, 0, b.length);
      header2 = new VhdxHeader();
      j += header2.parse(b, 0);
      
      b = new byte[VhdxDisk.headerSectionSize];
      System.arraycopy(aBuf, j, b, 0, b.length);
      regionTable1 = new RegionTable();
      j += regionTable1.parse(b, 0);
      regionTable1.getBatEntry();
      
      b = new byte[VhdxDisk.headerSectionSize];
      System.arraycopy(aBuf, j, b, 0, b.length);
      regionTable2 = new RegionTable();
      j += regionTable2.parse(b, 0);
      
      // If every parse consumed 64 KiB, j would be 320 KiB and the padding 704 KiB; no padding is
      // stored when the structures fill the buffer.
      int pl = VhdxDisk.fileHeaderSize - j;
      if (pl > 0)
      {
         padding = new byte[pl];
         System.arraycopy(aBuf, j, padding, 0, padding.length);
         j += padding.length;
      }
      
      return j;
   }
   
   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      sb.append("[HeaderSection] ");
      sb.append(" fIdentifier=").append(fileIdentifier).append(" header1=").append("[").append(header1).append("]").append(" header2=").append("[").append(header2).append("]");
      sb.append(" regionTable1=").append("[").append(regionTable1).append("]").append(" regionTable2=").append("[").append(regionTable2).append("]");
      return sb.toString();
   }
}
