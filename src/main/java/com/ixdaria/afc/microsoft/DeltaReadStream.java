/*
 * Reads a disk image file for delta generation. When an output is given, bytes up to the limit
 * come straight from the file. Once the position reaches the limit, reading switches permanently
 * to a BlockReader built over the same input and that output, and it serves every later read.
 * Without an output, every read goes to the file.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.delta.BlockReader;
import com.ixdaria.afc.delta.RollingChecksum2;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.io.StreamOptions;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DeltaReadStream
  extends BaseCacheStream
{
  private DataOutputStream output;
  private long position;
  private BlockReader deltaReader = null;
  private long limit = 0;
  private int blockSize = 0;

  public DeltaReadStream(DiskImage aDiskInfo, DataOutputStream aOutput, long aLimit, int aBlockSize) throws FileNotFoundException
  {
    this(aDiskInfo, aOutput, aLimit, aBlockSize, new StreamOptions(false, false, true));
  }

  public DeltaReadStream(DiskImage aDiskInfo, DataOutputStream aOutput, long aLimit, int aBlockSize, StreamOptions aOptions) throws FileNotFoundException
  {
    super(new FileInputStream(aDiskInfo.getName()), aDiskInfo.getSize(), aOptions.isCacheEnabled(), aOptions.isSurfaceTest(), aOptions.isSequential());

    limit = aLimit;
    blockSize = aBlockSize;
    position = 0;
    output = aOutput;
  }

  @Override
  public int read(byte[] aData, int aOffset, int aLength) throws IOException
  {
    int lBytesRead = -1;
    if (output != null)
    {
      if (deltaReader != null)
      {
        lBytesRead = deltaReader.read(aData, aOffset, aLength);
      }
      else if (position < limit)
      {
        // Clamps the request so that raw reading stops exactly at the limit. For example, position
        // 4000, limit 4096 and a request of 8192 read at most 96 bytes.
        if (position + aLength > limit)
        {
          aLength = (int) (limit - position);
        }

        lBytesRead = inputStream.read(aData, aOffset, aLength);
      }
      else
      {
        deltaReader = new BlockReader(inputStream, output, blockSize, blockSize, limit, new RollingChecksum2(blockSize), false);
        lBytesRead = deltaReader.read(aData, aOffset, aLength);
      }
    }
    else
    {
      lBytesRead = inputStream.read(aData, aOffset, aLength);
    }

    if (lBytesRead != -1)
    {
      // Counts bytes returned from either source.
      position += lBytesRead;
    }

    return lBytesRead;
  }

  @Override
  public void close() throws IOException
  {
    // Once reading has switched, only the BlockReader is closed; otherwise the base stream is.
    if (deltaReader != null)
    {
      deltaReader.close();
    }
    else
    {
      super.close();
    }
  }
}
