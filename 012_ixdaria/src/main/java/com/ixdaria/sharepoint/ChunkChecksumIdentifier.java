/*
 * Holds the verification status and checksums of one backup chunk, and converts it to and from the
 * eight-string field form with type tag "3" that FileIdentifier.parseFields dispatches on. The
 * short checksum must have CRC32 length, and the raw checksum XXH3_64 or XXH3_128 length. The
 * setters enforce this during construction too, so a malformed row makes fromFields return null.
 * Entries order by completeness and then timestamp only. copy gives deep copies of both arrays for
 * callers that keep a snapshot while the original's status changes.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteConverter;
import com.ixdaria.afc.util.StringUtil;

/** Identifies a target file / chunk and its verification status. */
public class ChunkChecksumIdentifier extends FileIdentifier implements BackupEntry
{
  private final boolean complete;
  private final long timestamp;
  private final long sequence;
  private byte[] checksum;
  private byte[] rawChecksum;

  protected ChunkChecksumIdentifier()
  {
    // The default entry is VALID with no detail, not complete, and -1 for timestamp and sequence.
    this(VerifyStatus.VALID, null, false, -1, -1, null, null);
  }

  public ChunkChecksumIdentifier(VerifyStatus status,
      ChunkState detail,
      boolean complete,
      long timestamp,
      long sequence,
      byte[] checksum,
      byte[] rawChecksum)
  {
    super(status, detail);
    this.complete = complete;
    this.timestamp = timestamp;
    this.sequence = sequence;
    setChecksum(checksum);
    setRawChecksum(rawChecksum);
  }

  public boolean isComplete()
  {
    return complete;
  }

  public long getTimestamp()
  {
    return timestamp;
  }

  public long getSequence()
  {
    return sequence;
  }

  public void setChecksum(byte[] sourceChecksum)
  {
    if (sourceChecksum != null
        && sourceChecksum.length != ChecksumAlgorithm.CRC32.getLength())
    {
      throw new IllegalArgumentException("Invalid checksum length: " + sourceChecksum.length);
    }
    this.checksum = sourceChecksum;
  }

  private String checksumHex()
  {
    if (checksum == null)
      return null;
    // Written as the decimal value of the array read as an int, which toBytes parses back.
    return String.valueOf(ByteConverter.toInt(checksum));
  }

  public Checksum2 getChecksum()
  {
    if (checksum == null)
      return null;
    return new Checksum2(checksum, ChecksumAlgorithm.CRC32);
  }

  /**
   * Null or empty text means no checksum. Anything else goes through Integer.parseInt, so a
   * non-numeric value throws and fromFields turns that into null.
   */
  private static byte[] toBytes(String value)
  {
    return value != null && !value.isEmpty() ? ByteConverter.fromInt(Integer.parseInt(value)) : null;
  }

  public byte[] getRawChecksum()
  {
    return rawChecksum;
  }

  public void setRawChecksum(byte[] checksum)
  {
    if (checksum != null
        && checksum.length != ChecksumAlgorithm.XXH3_64.getLength()
        && checksum.length != ChecksumAlgorithm.XXH3_128.getLength())
    {
      throw new IllegalArgumentException("Invalid raw checksum length: " + checksum.length);
    }
    this.rawChecksum = checksum;
  }

  private String rawChecksumText()
  {
    if (rawChecksum == null)
      return null;

    // The first eight bytes become one decimal long. A 128-bit value appends "_" and the decimal
    // of the long read at offset 8, giving text that parseRawChecksum splits back.
    String text = String.valueOf(ByteConverter.toLong(rawChecksum));
    if (rawChecksum.length == ChecksumAlgorithm.XXH3_128.getLength())
    {
      text += "_" + ByteConverter.readLong(rawChecksum, 8);
    }
    return text;
  }

  public Checksum2 getRawChecksumValue()
  {
    if (rawChecksum == null)
      return null;
    // The algorithm depends on the array length.
    return new Checksum2(rawChecksum, rawChecksum.length == ChecksumAlgorithm.XXH3_128.getLength()
        ? ChecksumAlgorithm.XXH3_128 : ChecksumAlgorithm.XXH3_64);
  }

  private static byte[] parseRawChecksum(String value)
  {
    if (value == null || value.isEmpty())
      return null;
    // One part rebuilds a 64-bit value; two parts rebuild a 128-bit one with the halves at offsets
    // 0 and Long.BYTES. Any other count throws.
    String[] hex = StringUtil.split(value, "_");
    if (hex.length == 1)
    {
      return ByteConverter.fromLong(Long.parseLong(hex[0]));
    }
    else if (hex.length == 2)
    {
      byte[] bytes = new byte[ChecksumAlgorithm.XXH3_128.getLength()];
      ByteConverter.writeLong(Long.parseLong(hex[0]), bytes, 0);
      ByteConverter.writeLong(Long.parseLong(hex[1]), bytes, Long.BYTES);
      return bytes;
    }
    throw new IllegalArgumentException("Invalid raw checksum: " + value);
  }

  public static ChunkChecksumIdentifier fromFields(String[] fields)
  {
    // Exactly eight fields are required. Field 0, the type tag, is not rechecked here.
    if (fields == null || fields.length != 8)
      return null;
    try
    {
      // Status is required, so an unknown ordinal throws and the catch returns null. An
      // unparseable detail just becomes null.
      VerifyStatus status = (VerifyStatus) parseEnum(verifyStatusValues, fields[1], false);
      ChunkState detail = (ChunkState) parseEnum(verifyResultValues, fields[2], true);

      // Only "1" marks a complete chunk; any other text reads as incomplete.
      boolean complete = "1".equals(fields[3]);
      long timestamp = Long.parseLong(fields[4]);
      long sequence = Long.parseLong(fields[5]);
      byte[] checksum = toBytes(fields[6]);
      byte[] rawChecksum = parseRawChecksum(fields[7]);

      ChunkChecksumIdentifier fi = new ChunkChecksumIdentifier(status, detail, complete, timestamp, sequence,
        checksum, rawChecksum);
      return fi;
    }
    catch (Throwable t)
    {
      return null;
    }
  }

  @Override
  public String[] toFields()
  {
    // An absent detail is written as an empty string, while absent checksums leave null elements.
    return new String[]
    {
        "3", String.valueOf(status.ordinal()), detail == null ? "" : String.valueOf(detail.ordinal()),
        isComplete() ? "1" : "0", String.valueOf(timestamp), String.valueOf(sequence),
        checksumHex(), rawChecksumText()
    };
  }

  protected ChunkChecksumIdentifier copy()
  {
    ChunkChecksumIdentifier clone = new ChunkChecksumIdentifier(
      status, detail, complete, timestamp, sequence, checksum != null ? checksum.clone() : null,
      rawChecksum != null ? rawChecksum.clone() : null);
    return clone;
  }

  /**
   * Sequence, status and checksums play no part, so entries with the same completeness and
   * timestamp compare as equal. Incomplete entries sort first, since false compares below true.
   */
  public int compareOrder(ChunkChecksumIdentifier e2)
  {
    int c;
    if ((c = Boolean.compare(complete, e2.complete)) != 0)
    {
      return c;
    }
    if ((c = Long.compare(timestamp, e2.timestamp)) != 0)
    {
      return c;
    }
    return 0;
  }

  @Override
  public int compareTo(Object o)
  {
    ChunkChecksumIdentifier e2 = (ChunkChecksumIdentifier) o;
    return compareOrder(e2);
  }

  @Override
  protected FileIdentifier copyInstance()
  {
    return copy();
  }

  @Override
  protected Object clone()
  {
    return copy();
  }
}
