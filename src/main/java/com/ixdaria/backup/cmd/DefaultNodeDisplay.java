package com.ixdaria.backup.cmd;

/**
 * Restore node display using the default icons and labels.
 */
public class DefaultNodeDisplay implements NodeDisplay
{

}
