package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;

import java.io.IOException;

/**
 * Very simple implementation of a {@link BlockItem} that wraps a simple
 * byte array, or a range of it. No processing done when the data are being stored.
 */
public class ByteDataBlock extends BlockItem
{
  /**
   * <p>
   *  Data block wrapped by this object
   * </p>
   * 
   */
  private final byte[]         data;
  /**
   * <p>
   *  Amount of bytes to skip from the beginning of the data array.
   * </p>
   * 
   */
  private final int            offset;

  /**
   * <p>
   *  Total number of bytes contained by this {@link ByteDataBlock}
   * </p>
   * 
   */
  private final int            size;
  
  /**
   * Creates a data block covering the whole provided byte array
   * @param pstFile PST or OST file where the data block will be stored
   * @param data
   * 
   * @throws RuntimeException If the length of the provided byte array is greater than 8176 bytes
   */
  public ByteDataBlock(PSTFileBase pstFile, byte[] data)
  {
    // Covers the whole array. data must be non-null, since data.length is read before the other
    // constructor runs.
    this(pstFile, data, 0, data.length);
  }
  
  /**
   * <p>
   *  Construct a ByteDataBlock with a subset of the data. Any index from 0 included to offset excluded will be ignored.
   * </p>
   * @param pstFile PST or OST file where the data block will be stored
   * @param data Byte array containing the data to be stored as this block's contents
   * @param offset Number of bytes to exclude from the beginning of the byte array
   * @param length Number of bytes to include from the specified offset. This number represents the total size of the ByteDataBlock
   * 
   * @throws RuntimeException If length is greater than 8176 bytes or than the length of the byte array
   */
  public ByteDataBlock(PSTFileBase pstFile, byte[] data, int offset, int length)
  {
    super(pstFile.getBlockRootBlock());
    // 8176 is the largest accepted length: 8176 passes, 8177 throws. The length may also not
    // exceed the array length.
    if (length > 8176 || length > data.length)
    {
      throw new RuntimeException("[DataBlock] Invalid DataBlock data length (" + data.length + ")");
    }
    this.data   = data;
    this.offset = offset;
    this.size   = length;
    // Runs after size is assigned, so the block's size is already set when the handle advances.
    this.blockHandle.advance();
  }

  /**
   * @return Data block size
   */
  @Override
  protected int getItemSize()
  {
    // The size is the requested length, not data.length. Example: a 100-byte array with offset 10
    // and length 50 reports 50.
    return this.getDataLength();
  }
  
  /**
   * <p>
   * Get the byte array provided during the creation of this instance.
   * </p>
   * @return Byte array that was provided during this instance's creation
   */
  @Override
  public byte[] getData()
  {
    // Returns the caller's array, including any bytes outside the stored range.
    return this.data;
  }
  
  /**
   * <p>
   * Returns the size of byte array that this object will write out into the storage.
   * </p>
   * @return Size of the byte array that this object will write out into the storage
   * 
   */
  @Override
  public int getDataLength()
  {
    return this.size;
  }
  
  /**
   * <p>
   *  Write this block's data range at the desired location using the PST file
   * </p>
   * @param pstFile PST file where the data should be written
   * @param offset Location in the file where this data should be written (absolute number of bytes from the beginning of the stream)
   * @param b Data to write
   * @return Bytes returned by the PST file write
   */
  @Override
  protected byte[] writeBytes(PSTFileBase pstFile, long offset, byte[] b) throws IOException
  {
    // Here offset is the file position, while this.offset selects where in data the written range
    // starts. Only size bytes are passed, starting at this.offset.
    return pstFile.writeBytesEncoded(offset, b, this.offset, size);
  }
}
