/*
 * Presents a forward-only InputStream through the random-access file API so it can be read with
 * DataInput-style calls. Every read advances a position counter that serves as the file pointer;
 * seek either delegates to a Seekable stream or skips forward by reading and discarding. The path
 * only supplies the File reported by getFile and named in EOF messages, and the declared size only
 * caps seeks on Seekable streams. All write methods throw IOException.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.AbstractRandomAccessFile;
import com.ixdaria.afc.io.BufferPositions;
import com.ixdaria.afc.io.Seekable;
import com.ixdaria.afc.util.ByteUtil;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Implement the methods in {@see java.io.DataInput}.
 */
public class SequentialAccessFile extends AbstractRandomAccessFile {

  private InputStream stream;

  private File file;

  /**
   * Counts bytes consumed since construction, so it assumes the stream starts at offset 0.
   */
  private long position = 0l;

  private long length;

  /**
   * The stream must be non-null and the size at least 0, else IllegalArgumentException.
   */
  public SequentialAccessFile(InputStream stream, String path, long lFileSize) {
    if (stream == null) {
      throw new IllegalArgumentException(
          "[SequentialAccessFile] is cannot be null");
    }

    if (lFileSize < 0l) {
      throw new IllegalArgumentException(
          "[SequentialAccessFile] lFileSize cannot be < 0");
    }

    this.stream = stream;
    this.file = new File(path);
    this.length = lFileSize;
  }

  @Override
  public void seek(long pos) throws IOException {
    long step = pos - position;
    if (step == 0) {
      return;
    }

    if (stream instanceof Seekable) {
      // Seekable streams may move in either direction; the target is capped at the declared size,
      // e.g. size 100 and seek(150) leaves the position at 100.
      long lOffset = Math.min(length, pos);
      ((Seekable) stream).seek(lOffset);
      position = lOffset;

    } else {
      // A plain stream cannot go back, so a target before the current position is rejected.
      if (step < 0) {
        throw new IOException(
            "[SequentialAccessFile.seek] Reverse seek is not supported, required lOffset="
                + pos + " lCurrentPos=" + position);
      }

      // Skips forward in chunks of at most 64 KiB through read(), which also advances position.
      byte[] buffer = new byte[65536];
      while (step > 0l) {

        int len = read(buffer, 0, (int) Math.min(step, buffer.length));

        // If the stream ends early the loop stops, leaving position short of the target with no
        // error.
        if (len == -1l) {
          break;
        }

        step -= len;
      }
    }
  }

  @Override
  public int skipBytes(int lSkip) throws IOException {
    long pos = position;
    seek(position + lSkip);
    // Returns how far the position actually moved, which can be less than asked near the end, e.g.
    // Seekable stream, size 100, position 90, skipBytes(20) returns 10.
    return (int) (position - pos);
  }

  /**
   * Returns the byte as 0 to 255, or -1 at end of stream, where readByte would throw.
   */
  public int readSingleByte() {
    byte[] buffer = new byte[1];
    int iBytesRead = read(buffer, 0, 1);
    if (iBytesRead == -1) {
      return -1;
    }

    return buffer[0] & 0xFF;
  }

  @Override
  public int read(byte b[]) {
    return read(b, 0, b.length);
  }

  @Override
  public int read(byte b[], int off, int len) {
    int iReadBytes;
    try {
      iReadBytes = stream.read(b, off, len);
      // Position advances only by the bytes actually returned; -1 at end leaves it unchanged.
      if (iReadBytes != -1) {
        position += iReadBytes;
      }
      return iReadBytes;
    }
    catch (Throwable e) {
      // Failures from the stream, IOException included, propagate unchanged even though this
      // method declares none.
      throw rethrow(e);
    }
  }

  @Override
  public long getFilePointer() {
    return position;
  }

  @Override
  public File getFile() {
    return file;
  }

  @Override
  public void readFully(byte[] dest) throws EOFException {
    readFully(dest, 0, dest.length);
  }

  @Override
  public void readFully(byte[] dest, int off, int len) throws EOFException {
    int iTotalBytesRead = BufferPositions.readFully(stream, dest, off, len);

    // Position counts whatever was read, even when fewer than len bytes arrive and the
    // EOFException follows.
    if (iTotalBytesRead != -1) {
      position += iTotalBytesRead;
    }

    if (iTotalBytesRead != len) {
      throw new EOFException("[SequentialAccessFile][EOFException] "
          + getFile().getAbsolutePath());
    }
  }

  // implement DataInput interface
  @Override
  public boolean readBoolean() throws EOFException {
    // Any nonzero byte reads as true. Only 0 gives false.
    byte b = readByte();
    return (b != 0);
  }

  @Override
  public byte readByte() throws EOFException {

    byte[] buffer = new byte[1];
    readFully(buffer);
    return buffer[0];
  }

  @Override
  public int readUnsignedByte() throws EOFException {
    return readByte() & 0xFF;
  }

  @Override
  public short readShort() throws EOFException {
    byte[] buffer = new byte[2];
    readFully(buffer);

    return ByteUtil.readShort(buffer, 0, true);
  }

  @Override
  public int readUnsignedShort() throws EOFException {
    byte[] buffer = new byte[2];
    readFully(buffer);

    // The first byte is the high byte, e.g. 0x01 0x02 gives 258.
    return ((buffer[0] & 0xFF) << 8) | ((buffer[1] & 0xFF) << 0);
  }

  @Override
  public char readChar() throws EOFException {
    return (char) readUnsignedShort();
  }

  @Override
  public int readInt() throws EOFException {
    byte[] buffer = new byte[4];
    readFully(buffer);

    return ByteUtil.readInt(buffer, 0, true);
  }

  @Override
  public long readLong() throws EOFException {
    byte[] buffer = new byte[8];
    readFully(buffer);

    return ByteUtil.readLong8(buffer, 0, true);
  }

  @Override
  public float readFloat() throws EOFException {
    return Float.intBitsToFloat(readInt());
  }

  @Override
  public double readDouble() throws EOFException {
    return Double.longBitsToDouble(readLong());
  }

  @Override
  public String readLine() throws IOException {
    StringBuffer buffer = new StringBuffer();
    int c = -1;
    boolean eol = false;

    while (!eol) {
      // A lone CR, a lone LF or CR LF ends the line and is not included; each other byte becomes
      // one char with no charset decoding.
      switch (c = readSingleByte()) {
      case -1:
      case '\n':
        eol = true;
        break;

      case '\r':
        eol = true;
        long cur = getFilePointer();
        // After CR the next byte is peeked; if it is not LF the position goes back to just after
        // the CR, which needs a Seekable stream whenever a byte was consumed, since plain streams
        // reject reverse seeks.
        if ((readSingleByte()) != '\n') {
          seek(cur);
        }
        break;

      default:
        buffer.append((char) c);
        break;
      }
    }

    // Null only when the stream was already at its end; an empty line still returns an empty
    // string.
    if ((c == -1) && (buffer.length() == 0)) {
      return null;
    }

    return buffer.toString();
  }

  @Override
  public String readUTF() throws EOFException, UnsupportedEncodingException {
    // The two-byte length prefix is read as a signed short, so values above 32767 come back
    // negative and are shifted into 0 to 65535, e.g. bytes FF FF give -1 and then 65535.
    int length = readShort();
    if (length == 0) {
      return "";
    }

    if (length < 0) {
      length += 65536;
    }

    byte[] bytes = new byte[length];
    readFully(bytes);

    return new String(bytes, "UTF8");
  }

  @Override
  public void close() throws IOException {
    stream.close();
  }

  @Override
  public void write(int b) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public void write(byte[] b) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public final void writeByte(int b) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public void writeBoolean(boolean paramBoolean) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public void writeShort(int paramInt) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public void writeChar(int paramInt) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public void writeInt(int paramInt) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public void writeLong(long paramLong) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public void writeFloat(float paramFloat) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public void writeDouble(double paramDouble) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public void writeBytes(String paramString) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public void writeChars(String paramString) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public void writeUTF(String paramString) throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  @Override
  public void write(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
      throws IOException {
    throw new IOException(
        "[SequentialAccessFile] Write method is not supported");
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and T is inferred as an unchecked type at the call site, so a
    // checked exception leaves without a throws clause; the RuntimeException return type lets
    // callers write throw rethrow(e).
    throw (T) thrown;
  }
}
