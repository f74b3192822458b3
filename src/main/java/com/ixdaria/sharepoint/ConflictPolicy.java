/*
 * The choices held in RestoreOption's policy field: Overwrite or Rename.
 */
package com.ixdaria.sharepoint;

public enum ConflictPolicy
{
	Overwrite,
	Rename
}
