package com.ixdaria.ani.fsutil;

import sun.nio.ch.DirectBuffer;

/**
 * Abstract class for XXH3Hash implementation
 */
public abstract class XXH3HashNative
{
    /**
     * Address of the native hash state; it is made in the constructor and released only by
     * freeXXH3HashState.
     */
    protected long lStateAddress;

    protected long lSeed = -1;

    protected long lSecret = -1;

    protected long lSecretSize = -1;

    public static native void init();

    public static native long createXXH3HashState();

    public static native void copyXXH3HashState(long bval, long bval_copy);

    public static native int freeXXH3HashState(long bval);

    /**
     * Loading the library must come before init, because init is itself a native method of that
     * library.
     */
    static
    {
        // Load native library
        NativeLibLoader.loadLibrary();

        // Initialize native lookup
        XXH3HashNative.init();
    }

    /**
     * Initialize variables and call reset method
     */
    public XXH3HashNative(long lSeed, long lSecret, long lSecretSize)
    {
        // The state must exist before the reset below, which works on this address.
        this.lStateAddress = XXH3HashNative.createXXH3HashState();
        this.lSeed = lSeed;
        this.lSecret = lSecret;
        this.lSecretSize = lSecretSize;

        // A virtual call from the constructor: it runs the subclass reset before any subclass
        // constructor body has run.
        resetXXH3HashState();
    }

    /**
     * Derived version for getting digest
     * @return implementation digest
     */
    public abstract byte[] getXXH3HashDigest();

    /**
     * Derived update definition for direct byte buffer
     * @return implementation update result
     */
    public abstract long updateXXH3Hash(DirectBuffer db, int iOffset, int iSize);

    /**
     * Derived update definition for normal byte array
     * @return implementation update result
     */
    public abstract long updateXXH3Hash(byte[] data, int offset, int size);

    /**
     * Derived reset call
     * @return implementation reset result
     */
    public abstract long resetXXH3HashState();

    /**
     * Derived reset call with seed value
     * @return implementation reset result
     */
    public abstract long resetXXH3HashStateWithSeed();

    /**
     * Derived reset call with secret passed via arguments
     * @return implementation reset result
     */
    public abstract long resetXXH3HashStateWithSecret();

    /**
     * Derived copy call
     * @param bval_copy target where the state data is to be copied
     */
    public abstract void copyXXH3HashState(long bval_copy);

    /**
     * Derived free call
     * @return free result
     */
    public abstract int freeXXH3HashState();
}
