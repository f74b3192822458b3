package com.ixdaria.sharepoint;

import com.backblaze.b2.client.structures.B2UploadPartUrlResponse;

/**
 * A reusable part slot: a pooled buffer plus the upload URL it is sent to.
 */
class UploadPart
{
  final FileUploadTask uploader;
  /**
   * Null until the file loop fetches a URL for a queued slot.
   */
  B2UploadPartUrlResponse uploadUrl;
  byte[] buffer;

  UploadPart(FileUploadTask uploader, B2UploadPartUrlResponse uploadUrl, byte[] buffer)
  {
    this.uploader = uploader;
    this.uploadUrl = uploadUrl;
    this.buffer = buffer;
  }
}
