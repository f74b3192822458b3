/*
 * One reusable part slot: a pooled buffer plus a part-upload URL that is fetched when null, passed
 * between the reading loop and part workers through a queue.
 */
package com.ixdaria.sharepoint;

import com.backblaze.b2.client.structures.B2UploadPartUrlResponse;

public class UploadPart
{
  /**
   * The upload task the slot belongs to (BackblazeUploadTask).
   */
  public final Runnable uploader;
  public B2UploadPartUrlResponse uploadUrl;
  public byte[] buffer;

  public UploadPart(Runnable uploader, B2UploadPartUrlResponse uploadUrl, byte[] buffer)
  {
    this.uploader = uploader;
    this.uploadUrl = uploadUrl;
    this.buffer = buffer;
  }
}
