/*
 * Lists the three values an integrity check mode can take.
 */
package com.ixdaria.obx.core.action.backup.file;

public enum IntegrityCheckMode
{
	NONE,
	FULL,
	PERIODIC
}
