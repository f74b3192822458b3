package com.ixdaria.afc.io;

/**
 * Check run by {@link CheckedReader} before each of its operations.
 */
@FunctionalInterface
public interface ReadChecker
{
    /**
     * Throwing from here stops the CheckedReader operation before it starts.
     */
    void check() throws java.io.IOException;
}
