/*
 * Holds one result of UploadTask.readChunk: the bytes read into the buffer, whether the stream
 * ended, and their hex MD5.
 */
package com.ixdaria.cloud;

class ChunkRead
{
  ChunkRead( UploadTask task, int count, boolean eof, String md5)
  {
    this.task = task;
    this.count = count;
    this.eof = eof;
    this.md5 = md5;
  }

  final int count;

  final boolean eof;

  final String md5;

  final UploadTask task;
}
