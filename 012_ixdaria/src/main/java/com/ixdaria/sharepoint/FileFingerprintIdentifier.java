/*
 * Records the verification status of a whole file together with its offset, length and two
 * digests, and converts it to and from a seven-string field form tagged "1". Unlike the chunk
 * identifier, the constructor accepts digests of any length without checking them.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteConverter;

/** Identifies a target file / chunk and its verification status. */
public class FileFingerprintIdentifier extends FileIdentifier
{
  private final long offset;
  private final long length;
  private byte[] digest;
  private byte[] rawDigest;

  public FileFingerprintIdentifier(VerifyStatus status, ChunkState detail, long offset, long length,
      byte[] digest, byte[] rawDigest)
  {
    super(status, detail);
    this.offset = offset;
    this.length = length;
    this.digest = digest;
    this.rawDigest = rawDigest;
  }

  public long getOffset()
  {
    return offset;
  }

  public long getLength()
  {
    return length;
  }

  public byte[] getDigest()
  {
    return digest;
  }

  public byte[] getRawDigest()
  {
    return rawDigest;
  }

  public String getDigestHex()
  {
    // Both digests are written as the decimal of ByteConverter.toInt on the array and read back by
    // toBytes, so the text form keeps only what toInt reads.
    return digest != null ? String.valueOf(ByteConverter.toInt(digest)) : null;
  }

  public String getRawDigestHex()
  {
    return rawDigest != null ? String.valueOf(ByteConverter.toInt(rawDigest)) : null;
  }

  private static byte[] toBytes(String value)
  {
    return value != null && !value.isEmpty() ? ByteConverter.fromInt(Integer.parseInt(value)) : null;
  }

  public static FileFingerprintIdentifier fromFields(String[] fields)
  {
    // Requires exactly seven fields. A bad number, a missing status ordinal or a wrong field count
    // all yield null rather than an exception.
    if (fields == null || fields.length != 7)
      return null;
    try
    {
      VerifyStatus status = (VerifyStatus) parseEnum(verifyStatusValues, fields[1], false);
      // Detail may be absent; toFields writes it as an empty string.
      ChunkState detail = (ChunkState) parseEnum(verifyResultValues, fields[2], true);
      long offset = Long.parseLong(fields[3]);
      long length = Long.parseLong(fields[4]);
      byte[] digest = toBytes(fields[5]);
      byte[] rawDigest = toBytes(fields[6]);
      FileFingerprintIdentifier fi = new FileFingerprintIdentifier(status, detail, offset, length, digest,
        rawDigest);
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
    return new String[]
    {
        "1", 
        String.valueOf(status.ordinal()), 
        detail == null ? "" : String.valueOf(detail.ordinal()), 
        String.valueOf(offset),
        String.valueOf(length),
        getDigestHex(),
        getRawDigestHex()
    };
  }

  protected FileFingerprintIdentifier copy()
  {
    // The digest arrays are cloned so the copy stays unchanged if the original's arrays are
    // written to.
    FileFingerprintIdentifier clone = new FileFingerprintIdentifier(status, detail, offset, length,
      digest != null ? digest.clone() : null,
      rawDigest != null ? rawDigest.clone() : null);
    return clone;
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
