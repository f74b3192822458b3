package com.ixdaria.gsuite;

/**
 * Determines what a net share is used for.
 * <p>
 */
public enum NetShareUsage
{
	/**
	 * Each value names one purpose that supports(os, usage) is asked about.
	 */
	BackupSource,
	BackupSourceFilter,
	Destination,
	CommandLineToolWorkDir,
	RestoreAlternate;
}
