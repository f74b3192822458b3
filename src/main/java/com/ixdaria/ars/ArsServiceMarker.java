package com.ixdaria.ars;

/**
 * The name the v10.1 replication console gives RpsPaths, with the two default homes of a
 * receiver: its system home (rps-system) and the folder its backup data goes under (rcvshome),
 * both beside the conf directory.
 */
public interface ArsServiceMarker extends RpsPaths
{
	String DEFAULT_SYSTEM_HOME = rpsSystemDir;

	String DEFAULT_HOME_DIR = rcvsHomeDir;
}
