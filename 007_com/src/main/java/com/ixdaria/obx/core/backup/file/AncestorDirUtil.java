package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.Interruptible;

public class AncestorDirUtil
{
	
	/**
	 * Only conflict checks and new file tasks count. True when that task's file is a directory
	 * whose path is brt's path or a directory above it.
	 */
	static boolean isAncestorDir( BackupRequestTask brt, Interruptible i )
	{
		if( !( i instanceof ConflictChecker || i instanceof NewFileTask2 ) )
		{
			return false;
		}
		
		BackupRequestTask ignoredBrt = ( BackupRequestTask )i;
		String dstPath = brt.getLocalFile( ).getFullPath( );
		String ignoredPath = ignoredBrt.localFile.getFullPath( );
		
		return ( ignoredBrt.localFile.isDir( ) && dstPath.startsWith( ignoredPath )
			&& ( dstPath.length( ) == ignoredPath.length( ) || ignoredPath.endsWith( "/" ) || ignoredPath.endsWith( "\\" )
				|| dstPath.charAt( ignoredPath.length( ) ) == '/' || dstPath.charAt( ignoredPath.length( ) ) == '\\' ) );
	}
}
