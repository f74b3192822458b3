package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

/**
 * Written for this build (no copy has it): the on/off switch TiberoWinRestoreScript takes for
 * pausing the generated batch script at its end (ON when the file manager is redirected).
 */
public enum TiberoWinRestoreScript$PAUSE
{
	ON,
	OFF
}
