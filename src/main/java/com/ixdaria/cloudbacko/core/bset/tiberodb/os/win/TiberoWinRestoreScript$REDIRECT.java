package com.ixdaria.cloudbacko.core.bset.tiberodb.os.win;

/**
 * Written for this build (no copy has it): the on/off switch TiberoWinRestoreScript takes for
 * redirecting the command output to the .out file (a null value counts as OFF).
 */
public enum TiberoWinRestoreScript$REDIRECT
{
	ON,
	OFF
}
