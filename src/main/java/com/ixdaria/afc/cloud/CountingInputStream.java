/*
 * Passes reads through to the wrapped stream, and the listener may be null. Single-byte and
 * whole-array reads go through the ranged read, so each byte is reported once and end of stream
 * reports nothing. The expected length is only stored, and it is -1 when not given.
 */
package com.ixdaria.afc.cloud;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class reports how many bytes have been read from the
 * class's contained InputStream to a progress listener.
 */
public class CountingInputStream extends FilterInputStream
{
 private CloudEvent progressListener;
 private long expectedLength;

 public CountingInputStream(InputStream in, CloudEvent progressListener)
 {
  this (in, progressListener, -1L);
 }

 public CountingInputStream(InputStream in, CloudEvent progressListener, long expectedLength)
 {
  super(in);
  this.progressListener = progressListener;
  this.expectedLength = expectedLength;
 }

 @Override
 public int read() throws IOException
 {
  byte[] buf = new byte[1];
  // Masks the byte to 0..255 so a byte such as 0xFF is not returned as -1, which would look like
  // end of stream.
  if (read(buf, 0, 1) == -1)
   return (-1);
  else
   return (buf[0] & 0xFF);
 }

 @Override
 public int read(byte[] buf) throws IOException
 {
  return (read(buf, 0, buf.length));
 }

 @Override
 public int read(byte[] buf, int offset, int length) throws IOException
 {
  int bytesRead = in.read(buf, offset, length);
  if (bytesRead == -1)
   return (-1);
  else
  {
	  if (progressListener != null)
		  progressListener.updateProgress(bytesRead);
  }

  return (bytesRead);
 }

 public long getExpectedLength()
 {
  return (expectedLength);
 }

}
