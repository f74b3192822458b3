/*
 * Maps a path to its replacement path, and BackupFilePathRemapper treats a null result as
 * unresolvable.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.SqlServerException;

public abstract interface PathResolver2
{
	public abstract String resolve(String sPath) throws SqlServerException;
}
