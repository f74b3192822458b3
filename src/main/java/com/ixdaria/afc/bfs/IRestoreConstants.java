package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.cloud.IConstant;

public interface IRestoreConstants extends IConstant
{
	/**
	 * These hold 7 and 19, the character counts of the literals.
	 */
	public static final int CURRENT_LENGTH 	  	 = "Current".length();
	public static final int DATE_PATTERN_LENGTH  = "yyyy-MM-dd-HH-mm-ss".length();
	public static final FlagSet FLAGS_NONE = new FlagSet(false, false, false);
	public static final FlagSet FLAGS_ALL  = new FlagSet(true, true, true);

	/**
	 * Which versions a restore lists: every backed-up version (ALL) or the versions at one point
	 * in time (PIT).
	 */
	public static enum RestoreView
	{
		ALL,
		PIT
	}
}
