package com.ixdaria.sharepoint;

public interface ChunkEventHandler {

    /**
     * Callback interface for chunk events.
     */
    void handleEvent(BackupFileReader fp, BlockRestoreTask2 tb);

    ChunkSourceManager getState();

    Boolean checkStatus(int status, long blockId);

}
