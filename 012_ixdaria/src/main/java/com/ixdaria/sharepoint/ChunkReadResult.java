/*
 * Carries one chunk read by FileDownloadTask: its byte count, whether the stream ended, and its
 * Base64 MD5.
 */
package com.ixdaria.sharepoint;

class ChunkReadResult
{

  final int length;
  final boolean endOfStream;
  final String md5;
  final FileDownloadTask task;

  ChunkReadResult(FileDownloadTask task, int length, boolean endOfStream, String md5)
  {
    this.task = task;
    this.length = length;
    this.endOfStream = endOfStream;
    this.md5 = md5;
  }

}
