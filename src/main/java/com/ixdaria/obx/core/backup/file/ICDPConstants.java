// Written for this build (in no file): the constants the 008 continuous data protection classes
// share by implementing or naming this interface (RunCDPCmd, Add2DestQueue, CDPFileBackupCmd): the
// CDP debug switch, the case-insensitive path order RunCDPCmd compares watch lists with, and the
// three-state answer Add2DestQueue keeps while it checks whether a change lies in a backup set.
package com.ixdaria.obx.core.backup.file;

import java.util.Comparator;

public interface ICDPConstants
{
	/**
	 * CDP debug output (change records, watch list updates, skipped sets): on only when the system
	 * property com.ixdaria.obx.core.backup.file.ICDPConstants.debug is "true", ignoring case.
	 */
	boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.file.ICDPConstants.debug"));

	/** RunCDPCmd's name for {@link #DEBUG}. */
	boolean debugMode = DEBUG;

	/** Path order that ignores case, as Windows paths are compared. */
	Comparator<String> caseInsensitiveOrder = String.CASE_INSENSITIVE_ORDER;

	/** Whether a changed path lies in a backup set's selection: not yet checked, in it, or not. */
	enum PathMatched
	{
		Unknown,
		True,
		False
	}
}
