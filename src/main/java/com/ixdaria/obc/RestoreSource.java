package com.ixdaria.obc;

/**
 * The window a restore or decrypt explorer works for (the restore wizard): the explorers keep it
 * and hand it on to the tree they build.
 */
public interface RestoreSource
{
}
