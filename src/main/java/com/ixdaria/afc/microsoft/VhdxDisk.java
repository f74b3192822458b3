/*
 * Opens a VHDX disk image and maps virtual disk offsets to block locations in the file. open2
 * builds the object and runs load, which reads the 1 MiB header area, then the log named by the
 * active header, then the metadata region and then the block allocation table. Metadata and BAT
 * come from the first region table, falling back to the second when the first entry is not
 * required, and bytesWritten tracks how far into the file these regions reach. The parsed metadata
 * sets the block size, sector size, virtual size and parent flag, from which parseBat derives the
 * shifts that getBlock uses to index BAT entries. getRegions and getMetadataBytes report the
 * loaded structures, so every other method needs load to have run first.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.io.RandomAccessStream;
import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.ByteConverter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.UUID;

public class VhdxDisk extends DiskImage
{
   /**
    * Debug output is on when the system property equals "true" in any letter case, or when
    * HyperVUtils has debugging enabled.
    */
   public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.VHDX.debug")) ||
                                              HyperVUtils.debugEnabled;
   
   protected static String identifierGuidA = "2DC27766-F623-4200-9D64-115E9BFD4A08";
   protected static String identifierGuidB = "8B7CA206-4790-4B9A-B8FE-575F050F886E";
   
   /**
    * Each header-area structure is parsed from a 64 KiB slice of the 1 MiB area at the start of
    * the file.
    */
   protected static int headerSectionSize = 64 * 1024;
   protected static int fileHeaderSize = 1024 * 1024;
   
   /**
    * BAT entry states. getBlock returns a block only for fully present (6) entries and, on disks
    * with a parent, partially present (7) entries.
    */
   public static int blockNotPresent = 0;
   public static int blockUndefined = 1;
   public static int blockZero = 2;
   public static int blockUnmapped = 3;
   public static int blockFullyPresent = 6;
   public static int blockPartiallyPresent = 7;
   
   private HeaderSection headerSection;
   private byte[] headerBytes;
   private byte[] batBytes;
   private byte[] metadataBytes;
   private byte[] logBytes;
   private MetadataInfo metadataInfo = new MetadataInfo();
   private ArrayList<VhdxBatEntry> batEntries = null;
   /**
    * Set during load and both used by getBlock: blockSizeShift comes from the block size, and
    * chunkRatioShift is the payload blocks per chunk expressed as a shift.
    */
   private int chunkRatioShift;
   private int blockSizeShift;
   
   /**
    * Orders BAT entries by file offset in MiB, ascending, and equal offsets compare as 0. A null
    * or any other type raises a RuntimeException instead of being ordered.
    */
   public static final Comparator<Object> batComparator = new Comparator<Object>()
   {
      @Override
      public int compare(Object o1, Object o2)
      {
         if (o1 == null)
            throw new RuntimeException("[BAT_COMPARATOR.compare] o1 cannot be null");
         if (o2 == null)
            throw new RuntimeException("[BAT_COMPARATOR.compare] o2 cannot be null");
         
         if (!(o1 instanceof VhdxBatEntry))
            throw new RuntimeException("[BAT_COMPARATOR.compare] o1 is not an instance of  HeaderSection.VHDXBATEntry");
         if (!(o2 instanceof VhdxBatEntry))
            throw new RuntimeException("[BAT_COMPARATOR.compare] o2 is not an instance of  HeaderSection.VHDXBATEntry");
         
         VhdxBatEntry bat1 = (VhdxBatEntry) o1;
         VhdxBatEntry bat2 = (VhdxBatEntry) o2;
         
         long offset1 = bat1.getOffsetInMb();
         long offset2 = bat2.getOffsetInMb();
         
         if (offset1 == offset2)
            return 0;
         
         if (offset1 < offset2)
            return -1;
         
         if (offset1 > offset2)
            return 1;

         return 0;
      }
   };

   /**
    * Loads eagerly, so a corrupt file fails here with an IOException rather than at the first
    * block lookup.
    */
   public static DiskImage open2(String aPath, long aSize, RandomAccessStream aWriter, RandomAccessStream aReader)
      throws IOException
   {
      VhdxDisk vhdx = new VhdxDisk(aPath, aSize, aWriter, aReader);
      vhdx.load();
      return vhdx;
   }
   
   /**
    * Private, so instances come only from open2, which always calls load.
    */
   private VhdxDisk(String aPath, long aSize, RandomAccessStream aWriter, RandomAccessStream aReader)
   {
      super(aPath, aSize, aWriter, aReader);
   }
   
   public void load()
      throws IOException
   {
      // read header section
      writer.seek(0L);
      // The whole 1 MiB header area is read through writer, which this class uses for all reading.
      headerBytes = new byte[fileHeaderSize];
      writer.read(headerBytes);
      this.headerSection = HeaderSection.fromBytes(headerBytes);
      // The identifier signature must read vhdxfile, compared without regard to case, before any
      // header offset is used.
      if (!headerSection.fileIdentifier.signature.equalsIgnoreCase("vhdxfile"))
         throw new IOException("Header corrupted");
      // bytesWritten starts at the end of the header area and grows only when a later region
      // begins at or after its current value. A 1 MiB log at 1 MiB moves it to 2 MiB; a region
      // starting before it leaves it unchanged.
      bytesWritten = fileHeaderSize;
      
      // read log section
      long logOffset = headerSection.getLogOffset();
      int logLength = headerSection.getLogLength();
      checkRegion(logOffset, logLength);
      logBytes = new byte[logLength];
      writer.seek(logOffset);
      writer.read(logBytes);
      if (logOffset >= bytesWritten)
         bytesWritten = logOffset + logLength;
      
      dumpMetaEntries(headerSection, writer, "[VHDX.load][" + path + "]");
      
      // read metadata
      // - this should be loaded before BAT because the BAT info is derived from virtual disk metadata
      for (int i = 0; i < 2; i++)
      {
         // i = 0 reads the entry from region table 1, and i = 1 reads it from region table 2.
         boolean bGetFirst = i <= 0;
         RegionEntry metaEntry = headerSection.getMetadataEntry(bGetFirst);
         try
         {
            long regionOffset = metaEntry.fileOffset;
            int regionLength = metaEntry.length;
            checkRegion(regionOffset, regionLength);
            
            metadataBytes = new byte[regionLength];
            writer.seek(0L);
            writer.seek(regionOffset);
            writer.read(metadataBytes);
            
            metaEntry.getGuid();
            
            parseMetadata(metadataBytes, metadataInfo);
            
            if (regionOffset >= bytesWritten)
               bytesWritten = regionOffset + regionLength;
            
            // position holds the virtual disk size, and getBlock treats any offset at or beyond it
            // as outside the disk.
            position = metadataInfo.getVirtualDiskSize();
            
            if (debugEnabled)
               System.out.println("[DEBUG][VHDX.load][" + path + "] bGetFirst" + bGetFirst + " entry=[" + metaEntry.toString() + "] metadataInfo=[" + metadataInfo.toString() + "]");
            
            // The first copy that parses stops the loop, so the second table is read only after a
            // failure.
            break;
         }
         catch (Throwable t)
         {
            String msg = "Failed to load required meta entry. Reason=" + MessageUtil.toMessage(t, true);
            if (debugEnabled)
               System.out.println(msg);
            // Only a failed first attempt on an entry not marked required moves on to the second
            // copy. A required entry, or a failing second copy, ends load with an IOException that
            // keeps the cause.
            if (!metaEntry.isRequired() && bGetFirst)
               continue;
            throw new IOException(msg, t);
         }
      }
      
      // read BAT
      try
      {
         // Needs the metadata block size, so it must follow the metadata loop. The code treats the
         // result as the power of two of the block size.
         blockSizeShift = ByteConverter.getBitSize(getBlockSize(), false);
         for (int i = 0; i < 2; i++)
         {
            boolean bGetFirst = i <= 0;
            RegionEntry batEntry = headerSection.getBatEntry(bGetFirst);
            try
            {
               long regionOffset = batEntry.fileOffset;
               int regionLength = batEntry.length;
               checkRegion(regionOffset, regionLength);
               
               batBytes = new byte[regionLength];
               writer.seek(0L);
               writer.seek(regionOffset);
               writer.read(batBytes);
               
               batEntry.getGuid();
               parseBat(batBytes);
               if (regionOffset >= bytesWritten)
                  bytesWritten = regionOffset + regionLength;
               
               break;
            }
            catch (Throwable t)
            {
               String msg = "Failed to load required BAT entry. Reason=" + MessageUtil.toMessage(t, true);
               if (debugEnabled)
                  System.out.println(msg);
               if (!batEntry.isRequired() && bGetFirst)
                  continue;
               throw new IOException(msg, t);
            }
         }
         
         if (batEntries == null)
            throw new IOException("Failed to load BAT");
         
         // type is set to typeUnknown only once a BAT has loaded.
         type = typeUnknown;
      }
      
      // rethrow any failure as a plain IOException carrying only the message
      catch (Exception e)
      {
         throw new IOException(e.getMessage());
      }
   }
   
   private void checkRegion(long aOffset, long aLength)
      throws IOException
   {
      // Rejects negative values and, when the file size is known (size > 0), any region that ends
      // past it. With size 4 MiB, offset 3 MiB and length 2 MiB, the region ends at 5 MiB and
      // throws; with size 0 only the sign checks apply.
      if (aOffset < 0 || aLength < 0 || (size > 0 && aOffset + aLength > size))
         throw new IOException("Disk file is corrupted");
   }
   
   /**
    * Debug only: parses each metadata copy into its own MetadataInfo and prints it, or prints why
    * it failed, without changing this object's fields. load calls it before the real metadata
    * pass.
    */
   private void dumpMetaEntries(HeaderSection aHeaderSection, com.ixdaria.afc.io.SeekableInput aWriter, String aMsg)
   {
      if (aHeaderSection == null || aWriter == null)
         return;
      
      if (!debugEnabled)
         return;
      
      ArrayList<MetadataInfo> metaInfos = new ArrayList<MetadataInfo>();
      for (int i = 0; i < 2; i++)
      {
         boolean bGetFirst = i <= 0;
         try
         {
            MetadataInfo metaInfo = new MetadataInfo();
            RegionEntry metaEntry = aHeaderSection.getMetadataEntry(bGetFirst);
            if (metaEntry != null)
            {
               long regionOffset = metaEntry.fileOffset;
               int regionLength = metaEntry.length;
               checkRegion(regionOffset, regionLength);
               byte[] metadataBytes = new byte[regionLength];
               aWriter.seek(0L);
               aWriter.seek(regionOffset);
               aWriter.read(metadataBytes);
               parseMetadata(metadataBytes, metaInfo);
               System.out.println("[DEBUG] meta entry " + i + ": metadataInfo=" + metaInfo);

               metaInfos.add(metaInfo);
            }
         }
         catch (Throwable t)
         {
            System.out.println("Cannot read meta entry " + i + ": " + t.getMessage());
         }
      }
   }
   
   /**
    * Walks the metadata table. The header parse returns the offset of the first table entry, and
    * each entry parse returns the offset of the next. Each entry's item bytes are copied out using
    * an offset and length relative to the start of aBytes. Items are dispatched by GUID, compared
    * without regard to case. Recognised items fill the matching fields of aInfo, and every item is
    * recorded in aInfo.entries under its GUID.
    */
   public static void parseMetadata(byte[] aBytes, MetadataInfo aInfo)
      throws UnsupportedEncodingException
   {
      MetadataTableHeader header = new MetadataTableHeader();
      int j = header.parse(aBytes, 0);
      for (int k = 0; k < header.entryCount; k++)
      {
         MetadataTableEntry entry = new MetadataTableEntry();
         j = entry.parse(aBytes, j);
         
         int regionOffset = entry.fileOffset;
         int regionLength = entry.length;
         // Written as offset > length - size so the sum cannot overflow. In a 65536-byte region,
         // an item at 65000 with length 1000 fails because 65000 > 64536.
         if (regionOffset < 0 || regionLength < 0 || regionOffset > aBytes.length - regionLength)
            throw new IndexOutOfBoundsException("Metadata entry exceeds the metadata region");
         
         byte[] eb = new byte[regionLength];
         System.arraycopy(aBytes, regionOffset, eb, 0, eb.length);
         
         if (entry.getGuid().equalsIgnoreCase(MetadataTableEntry.guidOne))
         {
            // This item supplies both the block size and whether the disk has a parent, and
            // parseBat and getBlock depend on both.
            MetadataBlockHeader metaBlockHeader = new MetadataBlockHeader(eb, regionOffset);
            metaBlockHeader.parse();
            aInfo.blockSize = metaBlockHeader.getBlockSize();
            aInfo.hasParent = metaBlockHeader.hasParent();
            aInfo.entries.put(MetadataTableEntry.guidOne, metaBlockHeader);
         }
         
         else if (entry.getGuid().equalsIgnoreCase(MetadataTableEntry.guidTwo))
         {
            VirtualDiskSizeEntry vDisk = new VirtualDiskSizeEntry(eb, regionOffset);
            vDisk.parse();
            aInfo.virtualDiskSize = vDisk.getVirtualDiskSize();
            aInfo.entries.put(MetadataTableEntry.guidTwo, vDisk);
         }
         
         else if (entry.getGuid().equalsIgnoreCase(MetadataTableEntry.guidThree))
         {
            Page83DataEntry page83 = new Page83DataEntry(eb, regionOffset);
            page83.parse();
            
            aInfo.entries.put(MetadataTableEntry.guidThree, page83);
         }
         
         else if (entry.getGuid().equalsIgnoreCase(MetadataTableEntry.guidFour))
         {
            LogicalSectorSizeEntry lss = new LogicalSectorSizeEntry(eb, regionOffset);
            lss.parse();
            aInfo.logicalSectorSize = lss.getLogicalSectorSize();
            aInfo.entries.put(MetadataTableEntry.guidFour, lss);
         }
         
         else if (entry.getGuid().equalsIgnoreCase(MetadataTableEntry.guidFive))
         {
            PhysicalSectorSizeEntry pss = new PhysicalSectorSizeEntry(eb, regionOffset);
            pss.parse();
            aInfo.physicalSectorSize = pss.getPhysicalSectorSize();
            aInfo.entries.put(MetadataTableEntry.guidFive, pss);
         }
         
         else if (entry.getGuid().equalsIgnoreCase(MetadataTableEntry.guidSix))
         {
            String relativePath = "";
            String volumePath = "";
            String win32Path = "";
            // The locator header parse returns the offset of its first key/value entry within the
            // item bytes. Each entry parse returns the next offset, up to the key/value count.
            ParentLocatorHeader plh = new ParentLocatorHeader(eb, regionOffset);
            int i = plh.parse();
            short numLoops = plh.getKeyValueCount();
            for (int k1 = 0; k1 < numLoops; k1++)
            {
               ParentLocatorEntry ple = new ParentLocatorEntry();
               i = ple.parse(eb, i);
               plh.addEntry(ple);
            }
            
            // Key and value offsets and lengths are byte positions within this item, decoded as
            // UTF-16 little-endian. Keys must match exactly, including case, and only
            // relative_path and absolute_win32_path are kept in aInfo.
            for (ParentLocatorEntry ple : plh.getEntries())
            {
               int n = ple.keyOffset;
               short s = ple.keyLength;
               String key = new String(eb, n, s, "UTF-16LE");
               
               n = ple.valueOffset;
               s = ple.valueLength;
               String val = new String(eb, n, s, "UTF-16LE");
               if (key.equals("relative_path"))
                  aInfo.parentRelativePath = val;
               else if (key.equals("volume_path"))
                  volumePath = val;
               else if (key.equals("absolute_win32_path"))
                  aInfo.parentAbsolutePath = val;
            }
            
            aInfo.entries.put(MetadataTableEntry.guidSix, plh);
         }
         
         else
         {
            // Any unrecognised item is kept as a raw MetadataEntry keyed by its own GUID.
            MetadataEntry me = new MetadataEntry(eb, regionOffset);
            aInfo.entries.put(entry.getGuid(), me);
         }
      }
   }
   
   /**
    * Sizes the BAT from the metadata rather than from the region length. It then reads that many
    * entries in sequence from the start of aBytes, each parse returning the offset of the next.
    */
   private void parseBat(byte[] aBytes)
   {
      batEntries = new ArrayList<VhdxBatEntry>();

      // A chunk spans 2^23 logical sectors, so its bit size minus the block bit size gives blocks
      // per chunk as a shift. When getBitSize yields the exponent, 512-byte sectors (9) and 32 MiB
      // blocks (25) give 23 + 9 - 25 = 7, which is 128 blocks per chunk.
      int batBitSize = 23 + ByteConverter.getBitSize(metadataInfo.logicalSectorSize, false);
      chunkRatioShift = batBitSize - blockSizeShift;

      // Rounds up to whole blocks: a 100 MiB disk with 32 MiB blocks has 3 full blocks plus a
      // remainder, so blocks = 4.
      int blocks = (int) (metadataInfo.virtualDiskSize >> blockSizeShift);
      if ((metadataInfo.virtualDiskSize & (1L << blockSizeShift) - 1) > 0)
         ++blocks;

      // Without a parent, one sector bitmap entry follows each full chunk but not the last payload
      // block. With 128 blocks per chunk, 4 blocks give 4 + (3 >> 7) = 4 entries, and 129 blocks
      // give 129 + 1 = 130.
      int numberOfEntries = blocks + ((blocks - 1) >> chunkRatioShift);
      if (metadataInfo.getHasParent())
      {
         // With a parent, every chunk is counted in full plus its bitmap entry. 4 blocks round up
         // to 1 chunk, giving (1 << 7) + 1 = 129 entries.
         int sectionBlocks = blocks >> chunkRatioShift;
         if ((blocks & (1L << chunkRatioShift) - 1) > 0)
            sectionBlocks++;
         numberOfEntries = (sectionBlocks << chunkRatioShift) + sectionBlocks;
      }

      int j = 0;
      for (int i = 0; i < numberOfEntries; i++)
      {
         VhdxBatEntry bat = new VhdxBatEntry();
         j = bat.parse(aBytes, j);
         batEntries.add(bat);
      }
   }
   
   /**
    * The first three GUID fields are stored with reversed byte order, so bytes 0-3, 4-5 and 6-7
    * are swapped back before the UUID is built, while the last eight bytes keep their order. aBuf
    * needs at least 16 bytes, and UUID.toString yields lowercase hex.
    */
   public static String bytesToGuid(byte[] aBuf)
   {
      byte[] b = new byte[16];
      b[0] = aBuf[3];
      b[1] = aBuf[2];
      b[2] = aBuf[1];
      b[3] = aBuf[0];
      b[4] = aBuf[5];
      b[5] = aBuf[4];
      b[6] = aBuf[7];
      b[7] = aBuf[6];
      for (int i = 8; i < 16; i++)
         b[i] = aBuf[i];
      
      ByteBuffer bb = ByteBuffer.wrap(b);
      UUID u = new UUID(bb.getLong(), bb.getLong());
      return u.toString();
   }
   
   @Override
   public int getBlockSize()
   {
      return metadataInfo.blockSize;
   }
   
   /** The virtual disk metadata (sizes, parent locator paths) load() parsed. */
   public MetadataInfo getMetadataInfo()
   {
      return metadataInfo;
   }
   
   @Override
   public byte[] getHeaderBytes()
   {
      return null;
   }
   
   @Override
   public BlockInfo getBlock(long offset)
      throws DiskFormatException
   {
      BlockInfo block = null;
      
      int blockSize = getBlockSize();
      
      // Offsets at or beyond the virtual disk size return null rather than a block.
      if (offset >= position)
         return block;
      
      // Splits the offset into a payload block index (high bits) and the offset inside that block
      // (low blockSizeShift bits).
      int idxPb = (int) (offset >> blockSizeShift);
      long blockOffset = offset & ((1 << blockSizeShift) - 1);
      
      // One sector bitmap entry sits after each chunk of payload blocks, so the BAT index skips
      // one entry per completed chunk. With chunkRatioShift 7, payload block 130 maps to 130 + 1 =
      // 131.
      int idxBat = idxPb + (idxPb >> chunkRatioShift);
      if (idxBat >= batEntries.size())
         throw new IndexOutOfBoundsException("[VHDX.convertVirtualOffsetToPhysical] idxBat exceed the range of BAT entries. " +
                                             "idxBat = " + idxBat + ", number of BAT entries = " + batEntries.size() +
                                             " (Offset = " + offset + ", BlockBitSize = " + blockSizeShift +
                                             ", Chunk ratio bit size = " + chunkRatioShift + ", " + metadataInfo.toString() + ")");
      VhdxBatEntry batEntry = batEntries.get(idxBat);
      
      switch ((int) batEntry.getState())
      {
         case 6: // fully present
            {
               // BAT offsets are in MiB, and shifting by 20 gives bytes, so 5 becomes 5242880.
               long blockFileOffset = batEntry.getOffsetInMb() << 20;

               block = new BlockInfo(idxBat, (int) batEntry.getState(), blockOffset, blockFileOffset, blockFileOffset + blockSize);
               break;
            }

         // Without a parent this case falls through to default and returns null. With a parent,
         // the target byte must lie within the file size or DiskFormatException is thrown.
         case 7: // partially present, only handled for disks with a parent
            {
               if (metadataInfo.getHasParent())
               {
                  long blockFileOffset = batEntry.getOffsetInMb() << 20;
                  if (blockFileOffset + blockOffset >= size)
                     throw new DiskFormatException();

                  block = new BlockInfo(idxBat, (int) batEntry.getState(), blockOffset, blockFileOffset, blockFileOffset + blockSize);
                  break;
               }
            }

         // Every other state leaves the result null.
         default:
            break;
      }
      
      return block;
   }

   @Override
   public long getBytesWritten()
   {
      return 0;
   }

   @Override
   public byte[] getMetadataBytes()
   {
      // Joins the header area, log, metadata and BAT bytes in that order, skipping metadata or BAT
      // when it was not read. headerBytes and logBytes must already be loaded.
      byte[] b = ByteArrayUtil.concat(headerBytes, headerBytes.length, logBytes, logBytes.length);
      if (metadataBytes != null)
         b = ByteArrayUtil.concat(b, b.length, metadataBytes, metadataBytes.length);
      if (batBytes != null)
         b = ByteArrayUtil.concat(b, b.length, batBytes, batBytes.length);
      return b;
   }
   
   public static String bytesToHex(byte[] aBuf, int aStart, int aEnd)
   {
      // Writes two uppercase hex digits per byte from aStart inclusive to aEnd exclusive, so bytes
      // 0x0A 0xFF give 0AFF.
      StringBuffer sb = new StringBuffer();
      for (int i = aStart; i < aEnd; i++)
      {
         sb.append(String.format("%02X", aBuf[i] & 0xFF));
      }
      return sb.toString();
   }
   
   @Override
   public ArrayList<Region2> getRegions()
   {
      // Lists the file areas that hold image structures: the 1 MiB header area, the active
      // header's log, both BAT copies, both metadata copies and, when the last BAT entry has a
      // nonzero offset, one block at that offset. Needs load to have run, since it reads the
      // active header and batEntries.
      ArrayList<Region2> regions = new ArrayList<Region2>();
      VhdxHeader header = headerSection.getActiveHeader();
      
      regions.add(new Region2(0, 0, fileHeaderSize));
      regions.add(new Region2(0, header.logOffset, header.logLength));
      
      RegionEntry r1 = headerSection.getBatEntry(true);
      regions.add(new Region2(0, r1.fileOffset, r1.length));
      
      r1 = headerSection.getBatEntry(false);
      regions.add(new Region2(0, r1.fileOffset, r1.length));
      
      r1 = headerSection.getMetadataEntry(true);
      regions.add(new Region2(0, r1.fileOffset, r1.length));
      
      r1 = headerSection.getMetadataEntry(false);
      regions.add(new Region2(0, r1.fileOffset, r1.length));
      
      VhdxBatEntry lastBatEntry = getLastBatEntry();
      if (lastBatEntry != null && lastBatEntry.getOffsetInMb() != 0)
         regions.add(new Region2(0, lastBatEntry.getOffsetInMb() << 20, getBlockSize()));    // handling last block

      return regions;
   }
   
   private VhdxBatEntry getLastBatEntry()
   {
      // Returns null for an empty BAT; batEntries must already be set by load.
      int count = batEntries.size();
      return count == 0 ? null : batEntries.get(count - 1);
   }
   
   @Override
   public int getSectorSize()
   {
      // Reports the logical sector size, not the physical one.
      return (int) metadataInfo.getLogicalSectorSize();
   }
   
   @Override
   protected boolean hasBlockMap()
   {
      return true;
   }
   
   @Override
   protected boolean isAllocated(BlockInfo aBlock)
   {
      return aBlock != null && (aBlock.getSize() == blockFullyPresent || aBlock.getSize() == blockPartiallyPresent);
   }
}
