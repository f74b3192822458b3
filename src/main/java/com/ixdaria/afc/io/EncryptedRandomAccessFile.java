package com.ixdaria.afc.io;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.cbs.BytesBlocksList;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>Description: a read only encrypted file that allows random access. The file is
 * written by EncryptedRafOutputStream.</p>
 *
 */
public class EncryptedRandomAccessFile
extends BufferedRandomAccessFile
{
    private volatile CryptoSettings config;
    private volatile byte[] cachedBlock;
    private long cachedPos;
    private int cachedLen;

    //the index table
    private BlockRecord entry = new BlockRecord();
    private BytesBlocksList index = new BytesBlocksList(entry);
    private int lastBlockSize;

    /**
     * Opens the encrypted file and reads the block index stored at its end.
     *
     * @param file String path of the encrypted random access file
     * @param bufLength int passed on to the buffered file, the first block starts 8 bytes after it
     * @param config CryptoSettings used for decrypting contents
     * @throws IOException if the file is incomplete or cannot be read
     */
    public EncryptedRandomAccessFile(String file, int bufLength, CryptoSettings config)
        throws IOException
    {
        // The file is opened read/write, but write(int) below rejects writes.
        super(new File(file), "rw", 16, 32 * 1024 * 1024, bufLength);
        this.config = config;
        File f = new File(file);
        //check last long value whether valid data or not
        if (simpleSeekRaf(f.length() - 8) != 1234567890123456789L) {
            super.close(false);
            throw new IOException("File " + file + " is incomplete");
        }
        long indexSize = simpleSeekRaf(f.length() - 16);

        //end of the index, followed by the two long values indicating size and end of index section
        long fullPos = f.length() - 16;
        long indexPos = fullPos - indexSize;

        //build index
        long blockOffset = bufLength + 8;
        int nr = 0;
        int pos = 0;
        byte[] buf = new byte[this.bufferedSize];
        byte[] intBytes = new byte[4];
        int block;
        while (indexPos < fullPos)
        {
            //if buffer fully processed then read the next part of the index
            if (pos == nr)
            {
              // The index is read in chunks of at most bufferSize bytes, and each entry is 8
              // bytes.
              if (fullPos - indexPos > this.bufferedSize){
                nr = this.bufferedSize;
              } else nr = (int) (fullPos - indexPos);

              this.readBlock(indexPos, buf, 0, nr, true);
              pos = 0;
              indexPos += nr;
            }

            //process as much as possible from the buffer
            while (pos < nr){
              //retrieve the first integer value, ie the block size
              System.arraycopy(buf, pos, intBytes, 0, 4);
              pos += 4;
              block = NumberUtil.readInt(intBytes, 0, true);

              //retrieve the second integer value, the original block length,
              //which is only needed for the last block
              int blockLen = 0;
              // Only the final entry of the whole index is read for its plain length, because
              // every other block holds bufferSize bytes.
              if (nr - pos == 4 && indexPos >= fullPos){
                System.arraycopy(buf, pos, intBytes, 0, 4);
                blockLen = NumberUtil.readInt(intBytes, 0, true);
              }
              pos += 4;

              //update the index
              entry.setOffset(blockOffset);
              entry.setLength(block);
              index.addRecord(entry);
              // The next block starts after this block's encrypted bytes and its 8-byte prefix.
              blockOffset += block + 8;

              //update the last block length
              lastBlockSize = blockLen;
            }
        }

        // The logical length is the plain size, (blocks - 1) * bufferSize + lastBlockSize.
        setFileLength(getLength());
        seekQuiet(0);
  }

  /**
   * Decrypts and, unless compression is disabled, decompresses one block.
   * @param data byte[] the encrypted data, it must contain exactly one block
   * @param startPos long the position of the block
   * @param nr int the number of bytes in data to use
   * @return byte[] the decrypted data
   */
  private byte[] decryptBlock(byte[] data, long startPos, int nr)
  {
      try{
	      ByteArrayInputStream bIn = new ByteArrayInputStream(data, 0, nr);
	      try
	      //catch checked exceptions and explicitly rethrow them
	      {
		      // The key is derived from the block position, in the same way the writer used
		      // blockOffset.
		      Cipher key = config.createDecryptor(
		          config.getPassword(), startPos);
	
		      InputStream in = null;
		      if (key != null) in = new CipherInputStream(bIn, key);
		      else in = bIn;
	
		      //use buffered input stream for better speed
		      in = new BufferedInputStream(in, 16 * 1024);
	
		      if (config.isNoCompression()) ; //do nothing
		      //each block is a separate gzip member
		      else in = new MultiMemberGZIPInputStream(in);
	
		      ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		      //make sure to close streams
		      try{
		          byte[] buf = new byte[16 * 1024];
		          int len;
		          while( (len = in.read(buf)) != -1)
		          {
		              bOut.write(buf, 0, len);
		          }
		      }
		      finally{
		          in.close();
			  bOut.close();
		      }
	
		      return bOut.toByteArray();
	      }
	      catch(UtilException.NotInGZIPFormatException e)
	      {
		      // A block that is not gzip data here usually points to the wrong password or
		      // compression setting.
		      throw new IOException("NotInGZipFormat");
	      }
	      catch(IOException e)
	      {
		      throw e;
	      }
	      catch (Throwable e)
	      {
		      IOException ioe =new IOException("[EncryptedRandomAccessFile.decrypt] Unexpected Exception");
		      ioe.initCause(e);
		      throw ioe;
	      }
      }
      catch (Throwable e)
      {
	      throw throwUnchecked(e);
      }
  }

  public InputStream loadBuffer()
  {
      return getInputStream(true);
  }

  /**
   * Called by the DataSourceInputStream over loadBuffer() when it is closed: the file is then read
   * through and is closed as well (it is read only, so nothing is written back).
   */
  public void onStreamClosed()
  {
      close(false);
  }

  @Override
  public InputStream getInputStream(boolean copy)
  {
      //the special input stream translates the file access
      return new EncryptedRafInputStream(this);
  }

  //for the random access all the seek positions must be recalculated
  //because blocks are not stored as regular blocks but are compressed ones.
  @Override
  protected long translateOffset(long position)
  {
      // shift is the offset within the plain block, which is added to the start of the encrypted
      // block.
      int shift = (int) (position - (position & getMinBlocksMask()));

      //check for empty encrypted file where no new block has been added yet
      if (index.size() == 0) return shift;

      //change position to read in the compressed file by using index
      long bfufPos = blockIndex(position);
      index.getItemInto((int) bfufPos, entry);
      return entry.offset + shift;
  }

  @Override
  public synchronized int readRawAt(long pStartPos, byte[] buf, int off, int len)
  {
      try{
	      int nr;
	      long lPos = pStartPos + off;
	      long start = lPos & getMinBlocksMask();
	      if(lPos > this.getLength()) return -1;
	      seekQuiet(start);
	      int nrRead; //length read from the file
	      // The buffer is sized to the stored encrypted length of the block.
	      byte[] input = new byte[blockLength(start)];
	      try
	      {
		      //check whether the block is still in the cache
		      //if yes then use it otherwise read in block
		      boolean isLast = false;
		      // Only the most recently decrypted block is cached, keyed by its plain start
		      // position.
		      if (cachedBlock != null && start == cachedPos){
			      isLast = true;
			      nrRead = cachedLen;
			      input = cachedBlock;
		      } else nrRead = this.readFromRaf(input, 0, input.length);
		      nr = nrRead;
		      if (nrRead > -1){
			      byte[] output;
			      if (isLast) output = cachedBlock;
			      else {
				      output = decryptBlock(
					      input, start, nrRead);
				      //put block to cache, ie the last used block is still in memory and reusable
				      cachedBlock = output;
				      cachedPos = start;
				      cachedLen = nrRead;
			      }
			      //copy from output to buf the amount requested
			      int shift = (int) (pStartPos - start + off);
			      //adjust length if reading beyond end of file
			      long posBuf2 = shift;
			      // Converts the position back to an absolute plain offset so the length can be
			      // clamped at end of file.
			      posBuf2 += (long) blockIndex(start) * this.bufferedSize;
			      if(posBuf2 + len > this.getLength())
			      {
				      len = (int) (this.getLength() - posBuf2);
			      }
			      int length = Math.min(output.length, len);
			      nr = length;
			      try
			      {
				      if (shift + nr <= output.length){
					      System.arraycopy(output, shift, buf, 0, nr);
				      } else {
					      System.arraycopy(output, shift, buf, 0, output.length - shift);
					      
					      //read the remaining data from the following block
					      byte[] arrRem = new byte[shift + nr - output.length];
					      // A request that runs past this block is continued in the next block.
					      nr += readRawAt(start + this.bufferedSize + 16, arrRem, 0, arrRem.length);
					      System.arraycopy(arrRem, 0, output, output.length - shift, arrRem.length);
				      }
			      }
			      catch (Exception e)
			      {
				      if (e instanceof IOException) throw (IOException) e;
				      e.printStackTrace();
				      System.out.println(output.length + ", " + (int) (pStartPos - start + off) + ", " + buf.length + ", " + Math.min(output.length, len));
				      System.out.println("lPos = " + pStartPos + ", start = " + start +
				  			", off = " + off + ", file size = " + this.getLength() +
							"len = " + len);
			      }
		      }
		      return nr;
	      }
	      catch (IOException e){
		      throw e;
	      }
	      catch (Exception ex){
		      ex.printStackTrace();
		      return -1;
	      }
      }
      catch (Throwable e)
      {
	      throw throwUnchecked(e);
      }
  }

  private int blockLength(long start)
  {
      // Throws once start lies beyond the last indexed block.
      index.getItemInto(blockIndex(start), entry);
      return entry.length;
  }

  @Override
  protected int getBlockSize(long position)
  {
      // Only the final block may be shorter than bufferSize.
      if (blockIndex(position) < index.size() - 1) return bufferedSize;
      else return lastBlockSize;
  }

  private int blockIndex(long pos)
  {
      return (int) (pos >> getBufferBits());
  }

  @Override
  public long getLength()
  {
      // For an empty index this gives -bufferSize + lastBlockSize.
      return (long) (index.size() - 1) * bufferedSize + lastBlockSize;
  }

  //write operations would corrupt the encrypted file
  @Override
  public void write(int i)
  {
      // Rejects writes because changing bytes in place would break the encrypted blocks and their
      // index.
      throw throwUnchecked(new IOException("write is not supported. Use EncryptedRafOutputStream instead."));
  }

  //rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T
  {
      throw (T) thrown;
  }
}
