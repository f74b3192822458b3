// Written for this build: the hashing mode XXH3Digest (009) keeps (in no file); its only value is the default (no custom seed or secret).
package com.ixdaria.afc.util;

/**
 * How an XXH3Digest is keyed: DEFAULT hashes with neither seed nor secret.
 */
public enum CustomMode
{
   DEFAULT
}
