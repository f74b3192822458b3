/*
 * Enumerates the script kinds RESTORE, DECRYPT and DEBUG_CB.
 */
package com.ixdaria.cloudbacko.core.restore.nixbaremetal.wizard.conf;

// script type
public enum RunScriptEditor$TYPE
{
	RESTORE,
	DECRYPT,
	DEBUG_CB
}
