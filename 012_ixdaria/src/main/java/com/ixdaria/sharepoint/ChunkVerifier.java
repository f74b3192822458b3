/*
 * Computes a checksum over a chunk's bytes as they are read, and tracks whether the bytes fed
 * match the length expected for the chunk. The constructor picks the checksum type and expected
 * length, raw or regular, and creates at most one digest for it. update feeds each buffer slice
 * and counts its bytes, result finalizes the digest into a Checksum2, and release frees the xxHash
 * digest. Call result after the last update, since it finalizes the digest.
 */
package com.ixdaria.sharepoint;

import java.util.zip.CRC32;
import java.util.zip.Checksum;

import org.bouncycastle.crypto.digests.MD5Digest;

import com.ixdaria.afc.io.KeyProvider;
import com.ixdaria.afc.util.XxHash3Digest;

class ChunkVerifier {
  private ChecksumType algorithm;
  private XxHash3Digest xxhashDigest;
  private MD5Digest md5Digest;
  private Checksum crcChecksum;

  private int bytesSeen;
  private int expectedLength;

  final ShrinkFileInputStream owner;

  ChunkVerifier(ShrinkFileInputStream owner, ShrinkFileItem chunk) {
    this.owner = owner;
    // Select the checksum type and expected length of the chunk, then initialize the matching digest.
    xxhashDigest = null;
    md5Digest = null;
    crcChecksum = null;
    bytesSeen = 0;

    KeyProvider keyProvider = new KeyProvider();

    expectedLength = 0;
    keyProvider.setKey(chunk.getFileOffset());
    // The raw type and raw length are used only when the key provider reports both raw data and a
    // raw checksum. Otherwise the chunk's regular checksum type is used, with its new offset as
    // the expected length.
    if (keyProvider.hasRawData() && keyProvider.hasRawChecksum()) {
      algorithm = ChecksumType.fromCode(chunk.getRawChecksumType());
      expectedLength = chunk.getRawLength();
    } else {
      algorithm = ChecksumType.fromCode(chunk.getChecksumType());
      expectedLength = chunk.getNewOffset();
    }

    // A none algorithm, or any type outside the four handled, leaves all three digests null. Then
    // update only counts bytes and result returns Checksum2.empty().
    if (!algorithm.isNone()) {
      if (ChecksumType.XXH3_64 == algorithm) {
        xxhashDigest = XxHash3Digest.create64();
      } else if (ChecksumType.XXH3_128 == algorithm) {
        xxhashDigest = XxHash3Digest.create128();
      } else if (ChecksumType.MD5 == algorithm) {
        md5Digest = new MD5Digest();
      } else if (ChecksumType.CRC32 == algorithm) {
        crcChecksum = new CRC32();
      }
    }
  }

  public boolean isComplete() {
    // Exact equality: with expectedLength 100, updates of 60 and 40 make this true, but one more
    // update of 1 makes it false again.
    return bytesSeen == expectedLength;
  }

  final void update(byte[] buffer, int offset, int length) {
    if (xxhashDigest != null) {
      xxhashDigest.update(buffer, offset, length);
    } else if (md5Digest != null) {
      md5Digest.update(buffer, offset, length);
    } else if (crcChecksum != null) {
      crcChecksum.update(buffer, offset, length);
    }

    bytesSeen += length;
  }

  final Checksum2 result() {
    byte[] digest = null;
    if (xxhashDigest != null) {
      digest = new byte[algorithm.getDigestLength()];
      xxhashDigest.doFinal(digest, 0);
    } else if (md5Digest != null) {
      digest = new byte[algorithm.getDigestLength()];
      md5Digest.doFinal(digest, 0);
    } else if (crcChecksum != null) {
      // A CRC32 value fits in 32 bits, so the int cast keeps every bit before conversion to bytes.
      digest = com.ixdaria.afc.util.ByteUtil.toBytes((int) crcChecksum.getValue());
    }

    if (digest != null) {
      return new Checksum2(digest, algorithm);
    } else {
      return Checksum2.empty();
    }
  }

  final void release() {
    // Only the xxHash digest is released; the MD5 and CRC objects need no release here.
    if (xxhashDigest != null) {
      xxhashDigest.release();
    }
  }
}
