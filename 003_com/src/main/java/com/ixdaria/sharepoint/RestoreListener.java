/*
 * Declares progress callbacks per cloud handler and task, a status accessor and a coded query.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

public interface RestoreListener
{
	public void onProgress(RemoteBDB$Cloud handler, ChunkRequester task);

	public RestoreSourceManager getStatus();

	public Boolean queryResult(int what, long param2);

}
