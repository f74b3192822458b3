/*
 * Supplies, per restore file, the restorer that reads its data and the queue that collects
 * results, plus selection checks and a marking hook taking an isDvRestore flag; it is handed to
 * each shared source.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreResultQueue;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;

public interface FileSourceProvider
{
	public FileRestorer getFileSource(RestoreFile file) throws Exception;

	public boolean isSelected(RestoreSelection sel);

	public RestoreResultQueue createOutput(RestoreFile file) throws Exception;
	
	public void markFile(RestoreFile file, boolean isDvRestore);
}
