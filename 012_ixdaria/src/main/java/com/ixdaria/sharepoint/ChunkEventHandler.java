/*
 * Callback contract that handles a cloud handle with a restore task, exposes a source manager and
 * checks a block's status.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

public interface ChunkEventHandler {

    void handleEvent(CloudBasic fp, BlockRestoreTask2 tb);

    ChunkSourceManager getState();

    Boolean checkStatus(int status, long blockId);

}
