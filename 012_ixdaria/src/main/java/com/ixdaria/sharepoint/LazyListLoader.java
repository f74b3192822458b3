/*
 * Retryable call that lists items under the two paths through GraphService2.listItems and returns
 * the raw List. pathA is passed first and pathB second. A BackupException from the listing passes
 * through load and call unchanged.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

class LazyListLoader extends RetryableGraphCall
{

	final String pathA;
	final String pathB;
	final GraphService2 graphService;

	LazyListLoader(GraphService2 graphService, String pathA, String pathB)
	{
		this.graphService = graphService;
		this.pathA = pathA;
		this.pathB = pathB;
	}
	
	public List load() throws BackupException
	{
		return graphService.listItems(pathA, pathB);
	}

	@Override
	public Object call() throws BackupException
	{
		return load();
	}
}
