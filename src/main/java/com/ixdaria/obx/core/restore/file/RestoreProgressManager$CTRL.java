package com.ixdaria.obx.core.restore.file;

/**
 * Tells an update method of RestoreProgressManager whether to add the amount to its counter or
 * take it away.
 */
public enum RestoreProgressManager$CTRL
{
	ADD,
	REMOVE
}
