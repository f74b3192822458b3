/*
 * Directory cache that fills itself by asking the owning CalendarManager to list a path.
 * listFromCloud hands straight to listDirectFromCloud, which passes true for the manager's two
 * flags after isCaseSensitive. It also turns any throwable from the manager into an
 * AuthConfigException.
 */
package com.ixdaria.gsuite;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.CloudStorage;

class CalendarCloudCache extends BaseDirectoryCache
{
	final CalendarManager calendarManager; 
	
	CalendarCloudCache(
			CalendarManager calendarManager, CloudStorage cloudManager, Class aCloudNodeClass, boolean aIsCaseSensitive)
	{
		super(cloudManager, aCloudNodeClass, aIsCaseSensitive);
		
		this.calendarManager = calendarManager;
	}
 	
	@SneakyThrows
	protected CalendarStore listDirectFromCloud(
			String aDirectoryListProgress
			, String pathToList
			, boolean isForced
			, boolean isCaseSensitive
			, boolean disableDefer
			, String cursor
			, ListOptions options)
	{
		CalendarStore dir;

		try
		{
			// By position, the two fixed trues are isFileTimeRetrieved and isPublicSharedFolder,
			// and disableDefer lands in aIsComputeDirTreeSize; the manager's listDirectory uses
			// only the path and the progress name.
			dir = calendarManager.listDirectory(pathToList, isForced, isCaseSensitive, true, true, aDirectoryListProgress, disableDefer, cursor, options);			
		}
		catch (Throwable t)
		{			
			throw new AuthConfigException("[CalendarManager.init.CloudCache.listDirectFromCloud] Unexpected Throwable: " + t.getMessage(), t);
		}				

		return dir;
	}
	
	@Override
	protected BaseStore listFromCloud(String aDirectoryListProgress,
			String pathToList, boolean isForced, boolean isCaseSensitive,
			boolean disableDefer, String cursor,
			ListOptions options)
	{
		return listDirectFromCloud(
				aDirectoryListProgress,
				pathToList, isForced, isCaseSensitive, disableDefer, cursor,
				options);
	}
}
