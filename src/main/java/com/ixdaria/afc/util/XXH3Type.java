// Written for this build: the two output widths XXH3Digest (009) is created for (in no file).
package com.ixdaria.afc.util;

/**
 * The XXH3 variants an XXH3Digest computes, with the size in bytes of the digest each writes.
 */
public enum XXH3Type
{
   XXH3Hash64bits(8),
   XXH3Hash128bits(16);

   private final int digestSize;

   XXH3Type(int digestSize)
   {
      this.digestSize = digestSize;
   }

   public int getDigestSize()
   {
      return digestSize;
   }
}
