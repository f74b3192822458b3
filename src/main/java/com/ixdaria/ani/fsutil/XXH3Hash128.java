/*
 * Binds the 128-bit XXH3 native routines: static one-shot hashes over a direct buffer or byte
 * array (plain, with seed, or with a secret and its size) and streaming calls on a native state.
 * Instances hold that state through the inherited lStateAddress and forward each operation to the
 * matching static native, widening int results to long. Loading the class first runs the
 * superclass initializer, which loads the native library and calls init. A typical sequence is
 * construct, optionally reset with seed or secret, update any number of times, read the digest,
 * then free.
 */
package com.ixdaria.ani.fsutil;

import sun.nio.ch.DirectBuffer;

/**
 * JNI for XXH3 128 bits native C implementation
 */
public class XXH3Hash128 extends XXH3HashNative
{
    public static native byte[] getXXH3Hash128ByteBuffer(DirectBuffer db, int iOffset, int iSize);

    public static native byte[] getXXH3Hash128WithSeedByteBuffer(DirectBuffer db, int iOffset, int iSize, long lSeed);

    public static native byte[] getXXH3Hash128WithSecretByteBuffer(DirectBuffer db, int iOffset, int iSize, long lSecret, long lSecretSize);

    public static native int updateXXH3Hash128ByteBuffer(long bval, DirectBuffer db, int iOffset, int iSize);

    public static native byte[] getXXH3Hash128ByteArray(byte[] data, int offset, int size);

    public static native byte[] getXXH3Hash128WithSeedByteArray(byte[] data, int offset, int size, long lSeed);

    public static native byte[] getXXH3Hash128WithSecretByteArray(byte[] data, int offset, int size, long lSecret, long lSecretSize);

    public static native int updateXXH3Hash128ByteArray(long bval, byte[] data, int offset, int size);

    public static native byte[] getXXH3Hash128Digest(long bval);

    public static native int resetXXH3Hash128State(long bval);

    public static native int resetXXH3Hash128StateWithSeed(long bval, long lSeed);

    public static native int resetXXH3Hash128StateWithSecret(long bval, long lSecret, long lSecretSize);

    /**
     * The base constructor allocates the state and calls resetXXH3HashState, which dispatches to
     * this class's override before this body runs; that works because the override reads only base
     * fields already set. The stored seed and secret are not applied until
     * resetXXH3HashStateWithSeed or resetXXH3HashStateWithSecret is called.
     */
    public XXH3Hash128(long lSeed, long lSecret, long lSecretSize)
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
        return XXH3Hash128.getXXH3Hash128Digest(lStateAddress);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#updateXXH3Hash(sun.nio.ch.DirectBuffer, int, int)
     */
    @Override
    public long updateXXH3Hash(DirectBuffer db, int iOffset, int iSize)
    {
        return XXH3Hash128.updateXXH3Hash128ByteBuffer(lStateAddress, db, iOffset, iSize);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#updateXXH3Hash(byte[], int, int)
     */
    @Override
    public long updateXXH3Hash(byte[] data, int offset, int size)
    {
        return XXH3Hash128.updateXXH3Hash128ByteArray(lStateAddress, data, offset, size);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#resetXXH3HashState()
     */
    @Override
    public long resetXXH3HashState()
    {
        return XXH3Hash128.resetXXH3Hash128State(lStateAddress);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#resetXXH3HashStateWithSeed()
     */
    @Override
    public long resetXXH3HashStateWithSeed()
    {
        return XXH3Hash128.resetXXH3Hash128StateWithSeed(lStateAddress, lSeed);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#resetXXH3HashStateWithSecret()
     */
    @Override
    public long resetXXH3HashStateWithSecret()
    {
        return XXH3Hash128.resetXXH3Hash128StateWithSecret(lStateAddress, lSecret, lSecretSize);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#copyXXH3HashState(long)
     */
    @Override
    public void copyXXH3HashState(long lCopyStateAddress)
    {
        // Resolves to the inherited two-argument static native, not to this method, so it copies
        // this state into the given address.
        XXH3Hash128.copyXXH3HashState(lStateAddress, lCopyStateAddress);
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.XXH3HashNative#freeXXH3HashState()
     */
    @Override
    public int freeXXH3HashState()
    {
        // Calls the inherited static one-argument native rather than recursing; lStateAddress
        // keeps its value afterwards.
        return XXH3Hash128.freeXXH3HashState(lStateAddress);
    }
}
