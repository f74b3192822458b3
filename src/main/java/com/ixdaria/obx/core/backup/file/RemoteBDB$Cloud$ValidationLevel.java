package com.ixdaria.obx.core.backup.file;

/**
 * How much a RemoteBDB$Cloud checks its index when it opens it: NONE checks nothing, BASIC
 * refuses an empty index, FULL also verifies the whole index.
 */
public enum RemoteBDB$Cloud$ValidationLevel
{
	NONE, BASIC, FULL;
}
