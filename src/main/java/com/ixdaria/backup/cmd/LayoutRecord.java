/*
 * Empty abstract base for the disk and partition records of a layout.
 */
package com.ixdaria.backup.cmd;

public abstract class LayoutRecord
{
	public LayoutRecord()
	{
	}
}
