package com.ixdaria.afc.io;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.BytesBlocksList;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import com.ixdaria.cbs.IntValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;

/**
 * Output stream that compresses (unless disabled) and encrypts its data block by block
 * and optionally appends an index of the encrypted block sizes for random access.
 */
public class EncryptedRafOutputStream
extends OutputStream
{
  private String keyId;
  private OutputStream out;
  private CryptoSettings config;
  private byte[] buffer;
  private int bufferPos;
  private int bufferSize = 65536;
  private long blockOffset;

  private IntValue counter;
  private BytesBlocksList index;
  private boolean useIndex = false; 
  private int lastEncSize;
  private int lastBlockSize; //plain size of the last block written

  /**
   * Creates a stream that writes a block index when closed.
   *
   * @param out OutputStream
   * @param config CryptoSettings
   */
  public EncryptedRafOutputStream(OutputStream out, CryptoSettings config)
  {
    this(out, config, true);
  }
  
  /**
   * @param out the underlying stream to write to
   * @param config the config.
   * @param useIndex whether an data index should be created to allow for random
   * access of the encrypted file
   *
   */
  public EncryptedRafOutputStream(OutputStream out, CryptoSettings config, boolean useIndex)
  {
    buffer = new byte[bufferSize];
    this.config = config;
    this.out = out;
    keyId = config.getPassword();
    this.useIndex = useIndex;
    counter = new IntValue(0);
    if (useIndex)
    {
      index = new BytesBlocksList(counter);
    }
    bufferPos = 0;
    blockOffset = 0;
  }

  /**
   * @param b int
   * @throws IOException
   */
  @Override
  public void write(int b)
  throws IOException
  {
    buffer[bufferPos] = (byte)b;
    bufferPos++;
    if (bufferPos >= buffer.length)
    {
      this.flush();
      // Advanced only after the flush, so the next block's key uses its own plain start, for
      // example 65536 for the second block.
      blockOffset += bufferSize;
    }
  }

  /**
   * Encrypts and writes out the buffered data as one block.
   *
   * @throws IOException
   */
  @Override
  public void flush() throws IOException
  {
    if (bufferPos == 0) return;
    // Each block is encrypted with a key derived from its plain start offset, so blockOffset must
    // still hold this block's start when writeBlock runs.
    int len = writeBlock(out, buffer, bufferPos, config, keyId, blockOffset);
    if (useIndex)
    {
      // The shared counter is reused as the record holder for every addRecord call.
      counter.setValue(len);
      index.addRecord(counter);
    } else lastEncSize = len;
    lastBlockSize = bufferPos;
    // A fresh array is allocated rather than reused.
    buffer = new byte[bufferSize];
    bufferPos = 0;
  }

  /**
   * @throws IOException
   */
  @Override
  public void close() throws IOException
  {
    // Pending bytes become the final block, which may be shorter than bufferSize.
    this.flush();
    int value;
    if (useIndex)
    {
      //write separator flag
      out.write(NumberUtil.intToBytes(Integer.MAX_VALUE));
      //write the index values
      for (int i = 0; i < index.size(); i++)
      {
        index.getItemInto(i, counter);
        value = counter.getValue();
        out.write(NumberUtil.intToBytes(value));
        //also write the corresponding block size
        if (i < index.size() - 1) out.write(NumberUtil.intToBytes(bufferSize));
        else out.write(NumberUtil.intToBytes(lastBlockSize));
      }

      //write size of index block
      long total = index.size() * 8;
      out.write(NumberUtil.longToBytes(total));
      //write end of index flag
      out.write(NumberUtil.longToBytes(1234567890123456789L));

    }
    out.close();
  }

  /**
   * Encrypts a block and writes it to the stream, preceded by its encrypted and plain lengths
   * @param b byte[] the data of the record
   * @param len int the length
   * @return int the length of the encrypted data
   * @throws IOException
   */
  public static int writeBlock(OutputStream out, byte[] b, int len, CryptoSettings config, String keyId, long blockOffset)
  throws IOException
  {
    byte[] encoded = encryptBlock(b, len, config, keyId, blockOffset);
    // The two length prefixes take 8 bytes, which the reader counts by adding 8 to each block's
    // offset.
    out.write(NumberUtil.intToBytes(encoded.length, true));
    out.write(NumberUtil.intToBytes(len, true));
    out.write(encoded);
    return encoded.length;
  }

  /**
   * The data is compressed before it is encrypted, and the reader undoes this in the reverse
   * order.
   */
  private static byte[] encryptBlock(byte[] buffer, int nr, CryptoSettings config, String keyId, long blockOffset)
  {
    ByteArrayInputStream bIn = new ByteArrayInputStream(buffer, 0, nr);
    try
    {
      try
      {
        InputStream in = null;
        if (config.isNoCompression()) in = bIn;
        else in = new GZipReadInputStream(bIn, new CRC32());
       
        try
        {
          Cipher key = config.createEncryptor(keyId, blockOffset);
          InputStream cin = in;
          if (key != null) cin = new CipherInputStream(in, key);

          try
          {
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();

            try
            {
              byte[] buf = new byte[buffer.length];
              int len;

              while((len = cin.read(buf)) != -1)
              {
                bOut.write(buf, 0, len);
              }

            }
            finally
            {
              bOut.close();
            }

            return bOut.toByteArray();
          }
          finally
          {
            cin.close();
          }
        }
        finally
        {
          in.close();
        }
      }
      catch (Throwable e)
      {
        IOException ioe =new IOException("[EncryptedRafOutputStream.encrypt] Unexpected Throwable");
        ioe.initCause(e);
        throw ioe;
      }
      finally
      {
        bIn.close();
      }
    }
    catch (Throwable ex)
    {
      // Rethrows the IOException built above without a throws clause on this method.
      throw throwUnchecked(ex);
    }
  }

  //rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
