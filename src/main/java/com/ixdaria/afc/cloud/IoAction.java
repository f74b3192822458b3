/*
 * An I/O step, usable as a lambda, that returns T or throws IOException.
 */
package com.ixdaria.afc.cloud;

import java.io.IOException;

@FunctionalInterface
public interface IoAction<T>
{
    public T action() throws IOException;
}
