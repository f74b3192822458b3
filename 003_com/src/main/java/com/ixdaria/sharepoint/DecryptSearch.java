/*
 * Index search that BackupDecryptor.loadDecryptInfo builds, passing all constructor arguments
 * except the decryptor straight to CloudBfs. Its initIndex closes the index with
 * closeIndex(false). This lets the decryptor's finally block, which calls initIndex after reading
 * job attributes, release the index whether the lookup succeeded or threw.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.File;

class DecryptSearch extends CloudBfs {
	DecryptSearch(BackupDecryptor decryptor,
				  RemoteBDB$Cloud context,
				  String term,
				  String backupSetId,
				  String backupSetName,
				  boolean needsLocking,
				  File indexDir,
				  String accessMode,
				  Logger3 logger,
				  CloudManagerList clouds,
				  CorruptedIndexEventSource eventListener,
				  int indexPartId,
				  boolean useTreeIndex,
				  boolean useCache,
				  boolean saveDiscriminators,
				  boolean leanMode,
				  BlockDbListener listener,
				  boolean onlyInit)
	throws BpTreeIoException, BpTreeStateException, BpTreeFormatException, BackupFileException {
		super(context, term, backupSetId, backupSetName, needsLocking, indexDir, accessMode, logger, clouds,
		      eventListener, indexPartId, useTreeIndex, useCache, saveDiscriminators, leanMode, listener, onlyInit);
	}

	@Override
	public void initIndex() throws IndexClosedException {
		closeIndex(false);
	}
}
