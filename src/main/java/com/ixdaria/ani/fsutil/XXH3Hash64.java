/*
 * Binds the 64-bit XXH3 native routines in the same shape as the 128-bit binding: static one-shot
 * hashes, streaming updates on a native state held in the inherited lStateAddress, digest, reset,
 * copy and free. Only this variant adds NoBuffer one-shot forms that return the hash as a long
 * instead of a byte array. Instance methods just pass lStateAddress, plus the stored seed or
 * secret for the matching resets, to the static natives; the superclass static initializer loads
 * the library before any of them can run.
 */
package com.ixdaria.ani.fsutil;

import sun.nio.ch.DirectBuffer;

/**
 * JNI for XXH3 64 bits native C implementation
 */
public class XXH3Hash64 extends XXH3HashNative
{
    /**
     * Returns the 64-bit hash directly in a long, while the ByteBuffer and ByteArray forms below
     * return it as a byte array.
     */
    public static native long getXXH3Hash64NoBuffer(byte[] data, int iOffset, int iSize);

    public static native long getXXH3Hash64WithSeedNoBuffer(byte[] data, int iOffset, int iSize, long lSeed);

    public static native long getXXH3Hash64WithSecretNoBuffer(byte[] data, int iOffset, int iSize, long lSecret, long lSecretSize);

    public static native byte[] getXXH3Hash64ByteBuffer(DirectBuffer db, int iOffset, int iSize);

    public static native byte[] getXXH3Hash64WithSeedByteBuffer(DirectBuffer db, int iOffset, int iSize, long lSeed);

    public static native byte[] getXXH3Hash64WithSecretByteBuffer(DirectBuffer db, int iOffset, int iSize, long lSecret, long lSecretSize);

    /**
     * Update natives take the state address first; the int they return is widened to long by
     * updateXXH3Hash.
     */
    public static native int updateXXH3Hash64ByteBuffer(long bval, DirectBuffer db, int iOffset, int iSize);

    public static native byte[] getXXH3Hash64ByteArray(byte[] data, int offset, int size);

    public static native byte[] getXXH3Hash64WithSeedByteArray(byte[] data, int offset, int size, long lSeed);

    public static native byte[] getXXH3Hash64WithSecretByteArray(byte[] data, int offset, int size, long lSecret, long lSecretSize);

    public static native int updateXXH3Hash64ByteArray(long bval, byte[] data, int offset, int size);

    public static native byte[] getXXH3Hash64Digest(long bval);

    public static native int resetXXH3Hash64State(long bval);

    public static native int resetXXH3Hash64StateWithSeed(long bval, long lSeed);

    public static native int resetXXH3Hash64StateWithSecret(long bval, long lSecret, long lSecretSize);

    /**
     * Construction allocates native state and resets it plainly via the overridden
     * resetXXH3HashState; seed and secret are only stored, so call the WithSeed or WithSecret
     * reset before the first update to use them.
     */
    public XXH3Hash64(long lSeed, long lSecret, long lSecretSize)
    {
        super(lSeed, lSecret, lSecretSize);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#getXXH3HashDigest()
     */
    @Override
    public byte[] getXXH3HashDigest()
    {
        return XXH3Hash64.getXXH3Hash64Digest(lStateAddress);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#updateXXH3Hash(sun.nio.ch.DirectBuffer, int, int)
     */
    @Override
    public long updateXXH3Hash(DirectBuffer db, int iOffset, int iSize)
    {
        return XXH3Hash64.updateXXH3Hash64ByteBuffer(lStateAddress, db, iOffset, iSize);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#updateXXH3Hash(byte[], int, int)
     */
    @Override
    public long updateXXH3Hash(byte[] data, int offset, int size)
    {
        return XXH3Hash64.updateXXH3Hash64ByteArray(lStateAddress, data, offset, size);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#resetXXH3HashState()
     */
    @Override
    public long resetXXH3HashState()
    {
        return XXH3Hash64.resetXXH3Hash64State(lStateAddress);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#resetXXH3HashStateWithSeed()
     */
    @Override
    public long resetXXH3HashStateWithSeed()
    {
        // Uses the lSeed given to the constructor; the base default of -1 is always overwritten
        // there.
        return XXH3Hash64.resetXXH3Hash64StateWithSeed(lStateAddress, lSeed);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#resetXXH3HashStateWithSecret()
     */
    @Override
    public long resetXXH3HashStateWithSecret()
    {
        return XXH3Hash64.resetXXH3Hash64StateWithSecret(lStateAddress, lSecret, lSecretSize);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#copyXXH3HashState(long)
     */
    @Override
    public void copyXXH3HashState(long lCopyStateAddress)
    {
        // Two arguments select the inherited static native, so this copies rather than recursing.
        XXH3Hash64.copyXXH3HashState(lStateAddress, lCopyStateAddress);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#freeXXH3HashState()
     */
    @Override
    public int freeXXH3HashState()
    {
        return XXH3Hash64.freeXXH3HashState(lStateAddress);
    }
}
