/*
 * Reads and writes the fixed-size header and the payload of a database block that may span a chain
 * of physical blocks in a BlockFile. parse follows nextBlockOffset from block to block, checking
 * each header's type, and collects every payload chunk with its offset and item type.
 * parseRawBlock instead reads one header, a pointer table and a single payload from an already
 * positioned stream. Both then call the subclass's parseBody, which gets the joined payload from
 * mergeBlocks. On the write side, subclasses serialize through write, and computeBlockCount uses
 * that length to decide how many blocks the data needs; offsets are 6-byte big-endian numbers with
 * all bits set meaning -1.
 */
package com.ixdaria.blockdb;

import com.ixdaria.afc.io.RandomAccessIO;
import com.ixdaria.afc.util.ByteUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;

/*
 * low level classes -- ABlock
 */
public abstract class DataBlock implements DbItem
{
  private long                blockStart;
  private long                nextBlockOffset;
  private long                firstBlockOffset;
  private long                lastBlockOffset;
  private byte                itemType;
  private byte                flags;
  private long                blockKey;
  /**
   * One byte array per physical block read by parse, in chain order; mergeBlocks empties it.
   */
  private LinkedList          blocks;
  /**
   * Payload length of the block whose header was read last, taken from the 2-byte field of that
   * header.
   */
  private int                 blockUsed;
  /**
   * Sum of the payload lengths collected during the current parse; mergeBlocks sizes its output
   * from it.
   */
  private long                blockBytes;
  /**
   * In parse, the start offset of each block in the chain, kept in step with blocks and types; in
   * parseRawBlock, the offsets from the pointer table instead.
   */
  private LinkedList          offsets;
  private LinkedList          types;
  private BlockFile           file;
  /**
   * Cleared at the start of parse and parseRawBlock and set only after parseBody returns, so it
   * stays false when parsing throws.
   */
  private boolean             parsed;
  private boolean             persisted;
  private boolean             cached;

  public DataBlock(BlockFile file, byte flags, long blockStart, long nextBlockOffset, long firstBlockOffset, long lastBlockOffset, long blockKey)
  {
    this.blocks = new LinkedList();
    this.offsets = new LinkedList();
    this.types = new LinkedList();
    this.parsed = false;
    this.persisted = false;
    this.cached = false;
    this.flags = flags;
    this.file = file;
    this.blockStart = blockStart;
    this.firstBlockOffset = firstBlockOffset;
    this.lastBlockOffset = lastBlockOffset;
    this.nextBlockOffset = nextBlockOffset;
    this.blockKey = blockKey;
  }

  public byte getFlags()
  {
    return flags;
  }

  /**
   * Lets callers read a byte without a throws clause: an exception from the stream is passed
   * through rethrow unchanged rather than wrapped.
   */
  public static byte readByte(DataInput in)
  {
    try
    {
      return in.readByte();
    }
    catch (Throwable e)
    {
      throw rethrow(e);
    }
  }

  public void parse(RandomAccessIO in, long offset) throws DbException
  {
    blockBytes = 0;

    // reset parsing flag for re-parsing
    parsed = false;
    // Clearing all three lists makes a second parse replace the data of the first one instead of
    // adding to it.
    blocks.clear();
    offsets.clear();
    types.clear();

    setBlockStart(offset);

    try
    {
      do
      {
        // Each block is read from the stream that file.getRandomAccess returns for that block's
        // own offset, positioned at file.getFileOffset of it.
        RandomAccessIO raf = file.getRandomAccess(offset);
        raf.seekTo(file.getFileOffset(offset));
        // readHeader overwrites blockUsed, itemType and nextBlockOffset, so the payload length,
        // the recorded type and the next offset all belong to the block just read.
        readHeader(raf);

        byte[] tmpBlock = new byte[blockUsed];
        raf.readFully(tmpBlock);
        blocks.add(tmpBlock);
        offsets.add(Long.valueOf(offset));
        types.add(Byte.valueOf(itemType));
        blockBytes += blockUsed;

        // The loop ends when the header's next offset is the all-ones value (read as -1), or at
        // once when blockType() is 0. Example: blocks at 0x100 then 0x400 then -1 give two payload
        // chunks and offsets [0x100, 0x400].
        offset = nextBlockOffset;
      }
      while (offset != -1 && this.blockType() != 0);
    }
    catch (BlockParseException e)
    {
      // offset is still the block being read when the failure happened, so the message names that
      // block rather than the start of the chain.
      throw new BlockParseException(offset, MessageFormat.format("[ABlock.parse] Cannot parse file, {0}, at 0x{1}", new String[] { file.getFileName()
          , Long.toHexString(offset) }), e);
    }
    catch (IOException e)
    {
      throw new DbException(MessageFormat.format("[ABlock.parse] Cannot parse file, {0}, at 0x{1}", new String[] { file.getFileName()
          , Long.toHexString(offset) }), e);
    }

    // parseBody runs only after the whole chain is in memory.
    parseBody();
    parsed = true;
  }

  /**
   * Expects, from the current position of in: a header, a 4-byte pointer count, that many records
   * of an 8-byte offset plus one type byte, then dataLen payload bytes.
   */
  public void parseRawBlock(RandomAccessIO in, long blockStart, int dataLen)
      throws IOException
  {
    blockBytes = 0;

    // reset parsing flag for re-parsing
    parsed = false;
    blocks.clear();
    offsets.clear();
    types.clear();

    setBlockStart(blockStart);
    readHeader(in);

    // store block pointers and types in 2 separate lists
    int iBlockPtrCount = in.readInt();

    // Nine bytes per record: for 3 pointers this reads 27 bytes in one call.
    byte[] rawPtrs = new byte[iBlockPtrCount * 8 + iBlockPtrCount * 1];
    in.readFully(rawPtrs);
    int iPos = 0;

    long offset;
    byte type;

    for (int i = 0; i < iBlockPtrCount; i++)
    {
      offset = ByteUtil.getLong(rawPtrs, iPos, true);
      iPos += 8;
      type = rawPtrs[iPos];
      iPos++;

      offsets.add(Long.valueOf(offset));
      types.add(Byte.valueOf(type));
    }

    // read in the whole buffer in chunks of at most 8192 bytes
    byte[] rawData = new byte[dataLen];
    int iLen = dataLen, totalRead = 0;
    // Example with dataLen 20000: reads of 8192, 8192 and then 3616 bytes, the last size cut down
    // by the branch below.
    int i = 8192, posInBuf = 0;

    while (totalRead < iLen)
    {
      if ((iLen - totalRead) < i)
      {
        i = iLen - totalRead;
      }

      in.readBytes(rawData, posInBuf, i);
      posInBuf += i;
      totalRead += i;
    }

    // The whole payload becomes the only entry of blocks, so mergeBlocks returns it without
    // copying.
    blocks.add(rawData);
    blockBytes += dataLen;

    parseBody();
    parsed = true;
  }

  public LinkedList getOffsets()
  {
    return offsets;
  }

  public void setOffsets(LinkedList offsets)
  {
    this.offsets = offsets;
  }

  public LinkedList getTypes()
  {
    return types;
  }

  public void setTypes(LinkedList types)
  {
    this.types = types;
  }

  public long getBlockStart()
  {
    return blockStart;
  }

  public void setBlockStart(long blockStart)
  {
    this.blockStart = blockStart;
  }

  public byte getItemType()
  {
    return itemType;
  }

  public void setItemType(byte itemType)
  {
    this.itemType = itemType;
  }

  public long getBlockKey()
  {
    return blockKey;
  }

  public void setBlockKey(long blockKey)
  {
    this.blockKey = blockKey;
  }

  public long getNextBlockOffset()
  {
    return nextBlockOffset;
  }

  public void setNextBlockOffset(long nextBlockOffset)
  {
    this.nextBlockOffset = nextBlockOffset;
  }

  public long getFirstBlockOffset()
  {
    return firstBlockOffset;
  }

  public void setFirstBlockOffset(long firstBlockOffset)
  {
    this.firstBlockOffset = firstBlockOffset;
  }

  public long getLastBlockOffset()
  {
    return lastBlockOffset;
  }

  public void setLastBlockOffset(long lastBlockOffset)
  {
    this.lastBlockOffset = lastBlockOffset;
  }

  public void setBlockUsed(int blockUsed)
  {
    this.blockUsed = blockUsed;
  }

  public void setPersisted(boolean persisted)
  {
    this.persisted = persisted;
  }

  /**
   * Number of payload units per block used by computeBlockCount; by default the file's block size,
   * overridden where a block uses another size.
   */
  public int getDataSize()
  {
    return file.getSettings().getBlockSize();
  }

  public void setCached(boolean cached)
  {
    this.cached = cached;
  }

  /**
   * Writes the block header to the stream.
   *
   * @param dos
   * @throws IOException
   */
  protected void writeHeader(DataOutput dos) throws IOException
  {
    // Layout is type, flags and item type (one byte each), a 2-byte used length, then next, first
    // and last offsets of 6 bytes each, 23 bytes in all, which matches getHeaderSize.
    dos.writeByte(blockType());
    dos.writeByte(getFlags());
    dos.writeByte(itemType);

    writeBlockUsed(dos, blockUsed);

    // lNextBlockOffset
    writeOffset(dos, nextBlockOffset, 6);

    // lFirstBlockOffset
    writeOffset(dos, firstBlockOffset, 6);

    // lLastBlockOffset
    writeOffset(dos, lastBlockOffset, 6);
  }

  /**
   * Reads the fields in the order writeHeader writes them, after first checking the type byte
   * against blockType.
   */
  protected void readHeader(DataInput dis) throws IOException
  {
    byte requiredType = blockType();
    byte actualType = dis.readByte();

    if (actualType != requiredType)
    {
      long pos = getBlockStart();

      // A required type of 0 raises BlockParseException, which parse catches and wraps again with
      // the file name; any other mismatch raises DbException directly.
      if (requiredType == 0)
      {
        throw new BlockParseException(pos);
      }
      else
      {
        String cls = "[ABlock.readBlockHeader] RequiredBlockType={0} and ActualBlockType={1} must match, lBlockStart: 0x{2}, raf: 0x{3}";

        // The last value is the stream position minus one, where the mismatching type byte sat;
        // the cast requires dis to be a RandomAccessIO.
        throw new DbException(MessageFormat.format(cls
                                                 , new String[]{Long.toString(requiredType)
                                                              , Long.toString(actualType)
                                                              , Long.toHexString(pos)
                                                              , Long.toHexString(((RandomAccessIO) dis).getPosition() - 1)
                                      }));
      }
    }

    flags = dis.readByte();

    itemType = dis.readByte();

    blockUsed = readBlockUsed(dis);

    // lNextBlockOffset
    nextBlockOffset = readOffset(dis, 6);

    // lFirstBlockOffset
    firstBlockOffset = readOffset(dis, 6);

    // lLastBlockOffset
    lastBlockOffset = readOffset(dis, 6);
  }

  /**
   * Subclasses decode their fields from mergeBlocks here; parse and parseRawBlock call it once the
   * payload is collected.
   */
  abstract protected int parseBody() throws DbException;

  /**
   * Serializes the body into the writer and returns its length, which computeBlockCount uses as
   * the data size.
   */
  abstract public int write(BlockWriter dos) throws DbException;

  /**
   * Type byte written first in every header and checked by readHeader.
   */
  abstract public byte blockType();

  /**
   * Writes the low len bytes of offset, most significant first. Example: -1 with len 6 shifts in
   * sign bits and writes six 0xff bytes, which readOffset turns back into -1.
   */
  protected static final void writeOffset(DataOutput dos, long offset, int len) throws IOException
  {
    if (offset > 281474976710656L)
    {
      throw new DbException("[ABlock.writeOffset] lOffset cannot be larger than 281474976710656");
    }

    byte[] buf = new byte[len];

    long tmp = offset;

    for (int i = buf.length - 1; i >= 0; i--)
    {
      buf[i] = (byte) tmp;
      tmp = tmp >> 8;
    }

    dos.write(buf, 0, buf.length);
  }

  protected static final long readOffset(DataInput din, int len) throws IOException
  {
    long lOffset = 0;
    byte[] buf = new byte[len];

    din.readFully(buf);

    for (int i = 0; i < buf.length; i++)
    {
      // Builds the value big-endian: bytes 00 00 00 00 01 00 give 0x100.
      lOffset = lOffset << 8 | (0xff & buf[i]);
    }

    // Six 0xff bytes, the form in which -1 is written, map back to -1.
    if (lOffset == 281474976710655L)
    {
      lOffset = -1;
    }

    return lOffset;
  }

  /**
   * Same decoding as readOffset, but from an array starting at aIPos.
   */
  protected static final long readOffsetFromBytes(byte[] aBSrc, int aIPos, int aILen)
  {
    long lOffset = 0;

    for (int i = 0; i < aILen; i++)
    {
      lOffset = lOffset << 8 | (0xff & aBSrc[aIPos + i]);
    }

    if (lOffset == 281474976710655L)
    {
      lOffset = -1;
    }

    return lOffset;
  }

  /**
   * Same encoding as writeOffset, into an array at aIPos; the caller must leave aInLen bytes of
   * room there.
   */
  protected static final void writeOffsetToBytes(byte[] aBDest, int aIPos, long aLOffset, int aInLen) throws DbException
  {
    if (aLOffset > 281474976710656L)
    {
      throw new DbException("[ABlock.writeOffset] lOffset cannot be larger than 281474976710656");
    }

    long lTmp = aLOffset;

    for (int i = aInLen - 1; i >= 0; i--)
    {
      aBDest[aIPos + i] = (byte) lTmp;
      lTmp = lTmp >> 8;
    }
  }

  protected void writeBlockUsed(DataOutput d, int iBlockUsed) throws IOException
  {
    if (iBlockUsed > 65536)
    {
      throw new DbException("[ABlock.writeBlockUSed] iBlockUsed cannot be larger than 65536");
    }

    // writeShort keeps the low 16 bits; readBlockUsed masks with 0xffff, so values up to 65535
    // read back unsigned.
    d.writeShort(iBlockUsed);
  }

  protected int readBlockUsed(DataInput d) throws IOException
  {
    return 0xffff & (d.readShort());
  }

  protected BlockFile getFile()
  {
    return file;
  }

  /**
   * With a single chunk it returns that array itself, without copying; otherwise it copies each
   * chunk in order into a new array blockBytes long. blocks is cleared afterwards, so the chunks
   * are released after one call.
   */
  protected byte[] mergeBlocks()
  {
    byte[] ret;

    if (blocks.size() == 1)
    {
      ret = (byte[]) blocks.getFirst();
    }
    else
    {
      int iPos = 0;
      ret = new byte[(int) blockBytes];

      for (Iterator i = blocks.iterator(); i.hasNext();)
      {
        byte[] tmpBlock = (byte[]) i.next();
        System.arraycopy(tmpBlock, 0, ret, iPos, tmpBlock.length);
        iPos += tmpBlock.length;
      }
    }

    blocks.clear();
    return ret;
  }

  /**
   * 3 type and flag bytes + 2 used-length bytes + 3 × 6 offset bytes = 23, the size writeHeader
   * produces.
   */
  public int getHeaderSize()
  {
    return 23;
  }

  // number of blocks needed for the serialized data, each block holding
  // its usable size minus the header
  public BlockSpan computeBlockCount(BlockWriter writer) throws DbException
  {
    BlockSpan span = new BlockSpan();

    int blockHeaderSize = getHeaderSize();
    // Payload room per block. Example: data size 512 and unit size 1 give 512 − 23 = 489 bytes.
    int usefulBlockBuffer = getDataSize() * getUnitSize() - blockHeaderSize;

    // Calls write, so the writer holds the serialized body afterwards and span.size is its length.
    span.size = write(writer);

    // For 1 to 8 blocks the size is compared with multiples of the room; with 489 bytes of room, a
    // size of 1000 is more than 978 but fits within 1467, giving 3 blocks.
    if (span.size <= usefulBlockBuffer)
    {
      span.count = 1;
    }
    else if (span.size <= (usefulBlockBuffer << 1))
    {
      span.count = 2;
    }
    else if (span.size <= (usefulBlockBuffer * 3))
    {
      span.count = 3;
    }
    else if (span.size <= (usefulBlockBuffer << 2))
    {
      span.count = 4;
    }
    else if (span.size <= (usefulBlockBuffer * 5))
    {
      span.count = 5;
    }
    else if (span.size <= (usefulBlockBuffer * 6))
    {
      span.count = 6;
    }
    else if (span.size <= (usefulBlockBuffer * 7))
    {
      span.count = 7;
    }
    else if (span.size <= (usefulBlockBuffer << 3))
    {
      span.count = 8;
    }
    else
    {
      // Ceiling division beyond 8 blocks: 5000 bytes with 489 of room gives 10 remainder 110, so
      // 11 blocks.
      span.count = (int) (span.size / usefulBlockBuffer) + (span.size % usefulBlockBuffer == 0 ? 0 : 1);
    }

    return span;
  }

  /**
   * @return the unit size of a data block
   *         default is 1, write one byte at a time
   */
  public int getUnitSize()
  {
    return 1;
  }

  /**
   * Writes the low bytesRemain bytes of l at pos and returns pos + bytesRemain. With bytes null it
   * writes nothing and only returns the advanced position, so a caller can measure a layout.
   */
  public int writeLong(long l, byte[] bytes, int pos, int bytesRemain, boolean isBigEndian)
  {
    if (bytes == null)
    {
      return pos + bytesRemain;
    }

    long tmpLJ = l;

    for (int j = 0; j < bytesRemain; j++)
    {
      // Big-endian puts the least significant byte last: 0x0102 in 2 bytes gives {01, 02}, and
      // little-endian gives {02, 01}.
      int k = isBigEndian ? (bytesRemain - 1 - j) : j;

      bytes[pos + k] = (byte) tmpLJ;
      tmpLJ >>= 8;
    }

    return pos + bytesRemain;
  }

  /**
   * Returns 0 when bytes is null or fewer than len bytes remain after pos, so a result of 0 alone
   * cannot be told apart from a stored zero.
   */
  public long readLong(byte[] bytes, int pos, int len, boolean isBigEndian)
  {
    if (bytes == null)
    {
      return 0;
    }

    if (bytes.length - (pos) < len)
    {
      return 0;
    }

    int k = 0;
    long l = 0L;

    for (int i = 0; i < len; i++)
    {
      k = isBigEndian ? i : len - 1 - i;
      // Shifts after every byte except the last. Example, big-endian {01, 02}: 1, then 0x100, then
      // 0x102; little-endian starts from the end, so the same bytes give 0x201.
      l |= (bytes[pos + k] & 0xff);

      if (i != len - 1)
      {
        l <<= 8;
      }
    }

    return l;
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // Under erasure the cast to T is unchecked, so any Throwable leaves unchanged without being
    // declared; the RuntimeException return type only lets callers write "throw rethrow(e)".
    throw (T) thrown;
  }
}
