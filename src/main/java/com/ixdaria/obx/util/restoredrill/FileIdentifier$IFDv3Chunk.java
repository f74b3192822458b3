package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.ByteConverter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;

/**
 * Restore drill identifier of an IFDv3 chunk (type tag "3"), with its verification status.
 * Written from the only other form of this class, the flattened sharepoint/ChunkChecksumIdentifier
 * (012), with the member names of the v10 callers: the flag tells a full-file checksum (XXH3-64 value) from a
 * segment checksum (XXH3-128 value), then come the chunk id and the file id. The checksum is a CRC32 (4 bytes).
 * Rows are keyed by status, then the flag and chunk id: the v10 callers look chunks up by (UNVERIFIABLE, false, id)
 * and walk the UNVERIFIABLE range from (false, 0) to (true, MAX).
 */
@TableSpec(keyColumn = {"status", "fullFileChecksum", "chunkId"}, sortOrder = TemporaryTable$SortOrder.ASCEND)
public class FileIdentifier$IFDv3Chunk extends FileIdentifier implements TableRow
{
   private static final int CRC32_LENGTH = 4;
   private static final int XXH3_64_LENGTH = 8;
   private static final int XXH3_128_LENGTH = 16;

   @Column
   private boolean fullFileChecksum;
   @Column
   private long chunkId;
   @Column
   private long fileID;
   @Column
   private byte[] checksum;
   @Column
   private byte[] rawChecksum;

   /**
    * Default is VALID with -1 chunk id and file id.
    */
   public FileIdentifier$IFDv3Chunk()
   {
      this(Status.VALID, null, false, -1, -1, null, null);
   }

   public FileIdentifier$IFDv3Chunk(Status status, StatusReason statusReason, boolean fullFileChecksum, long chunkId,
         long fileID, byte[] checksum, byte[] rawChecksum)
   {
      super(status, statusReason);
      this.fullFileChecksum = fullFileChecksum;
      this.chunkId = chunkId;
      this.fileID = fileID;
      setChecksum(checksum);
      setRawChecksum(rawChecksum);
   }

   public boolean isFullFileChecksum()
   {
      return fullFileChecksum;
   }

   public long getChunkId()
   {
      return chunkId;
   }

   public long getFileID()
   {
      return fileID;
   }

   public byte[] getChecksum()
   {
      return checksum;
   }

   public void setChecksum(byte[] checksum)
   {
      // The checksum must be CRC32 length or null.
      if (checksum != null && checksum.length != CRC32_LENGTH)
      {
         throw new IllegalArgumentException("Invalid checksum length: " + checksum.length);
      }
      this.checksum = checksum;
   }

   public byte[] getChecksumValue()
   {
      return rawChecksum;
   }

   public void setRawChecksum(byte[] rawChecksum)
   {
      // The raw checksum must be either XXH3-64 or XXH3-128 length.
      if (rawChecksum != null && rawChecksum.length != XXH3_64_LENGTH && rawChecksum.length != XXH3_128_LENGTH)
      {
         throw new IllegalArgumentException("Invalid raw checksum length: " + rawChecksum.length);
      }
      this.rawChecksum = rawChecksum;
   }

   private String checksumText()
   {
      return checksum == null ? null : String.valueOf(ByteConverter.readInt(checksum, 0, true));
   }

   private static byte[] parseChecksum(String value)
   {
      if (value == null || value.isEmpty())
      {
         return null;
      }
      byte[] bytes = new byte[CRC32_LENGTH];
      ByteConverter.writeInt(Integer.parseInt(value), bytes, 0, true);
      return bytes;
   }

   private String rawChecksumText()
   {
      if (rawChecksum == null)
      {
         return null;
      }
      // A 128-bit value is written as two decimal longs joined by "_"; parseRawChecksum reads that form back.
      String text = String.valueOf(ByteConverter.readLong8(rawChecksum, 0, true));
      if (rawChecksum.length == XXH3_128_LENGTH)
      {
         text += "_" + ByteConverter.readLong8(rawChecksum, 8, true);
      }
      return text;
   }

   private static byte[] parseRawChecksum(String value)
   {
      if (value == null || value.isEmpty())
      {
         return null;
      }
      String[] parts = StringUtil.split(value, "_");
      if (parts.length != 1 && parts.length != 2)
      {
         throw new IllegalArgumentException("Invalid raw checksum: " + value);
      }
      byte[] bytes = new byte[parts.length == 1 ? XXH3_64_LENGTH : XXH3_128_LENGTH];
      for (int i = 0; i < parts.length; i++)
      {
         ByteConverter.writeLong8(Long.parseLong(parts[i]), bytes, i * Long.BYTES, true);
      }
      return bytes;
   }

   public static FileIdentifier$IFDv3Chunk parseFields(String[] fields)
   {
      if (fields == null || fields.length != 8)
      {
         return null;
      }
      try
      {
         Status status = parseEnum(statuses, fields[1], false);
         StatusReason statusReason = parseEnum(statusReasons, fields[2], true);
         // Only "1" means a full-file checksum; anything else reads as false.
         return new FileIdentifier$IFDv3Chunk(status, statusReason, "1".equals(fields[3]), Long.parseLong(fields[4]),
               Long.parseLong(fields[5]), parseChecksum(fields[6]), parseRawChecksum(fields[7]));
      }
      catch (Throwable t)
      {
         return null;
      }
   }

   @Override
   public String[] toFields()
   {
      return new String[]
      {
            "3", String.valueOf(status.ordinal()), statusReason == null ? "" : String.valueOf(statusReason.ordinal()),
            fullFileChecksum ? "1" : "0", String.valueOf(chunkId), String.valueOf(fileID), checksumText(), rawChecksumText()
      };
   }

   @Override
   public FileIdentifier$IFDv3Chunk copy()
   {
      return new FileIdentifier$IFDv3Chunk(status, statusReason, fullFileChecksum, chunkId, fileID,
            checksum != null ? checksum.clone() : null, rawChecksum != null ? rawChecksum.clone() : null);
   }

   /**
    * Orders by status, then full-file flag, then chunk id; file id and checksums are ignored.
    */
   @Override
   public int compareTo(Object o)
   {
      FileIdentifier$IFDv3Chunk other = (FileIdentifier$IFDv3Chunk) o;
      int c = Integer.compare(status.ordinal(), other.status.ordinal());
      if (c != 0)
      {
         return c;
      }
      c = Boolean.compare(fullFileChecksum, other.fullFileChecksum);
      return c != 0 ? c : Long.compare(chunkId, other.chunkId);
   }
}
