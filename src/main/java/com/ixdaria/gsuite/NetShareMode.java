package com.ixdaria.gsuite;

/**
 * Base of the net share mapping modes.
 */
public abstract class NetShareMode
{
}
