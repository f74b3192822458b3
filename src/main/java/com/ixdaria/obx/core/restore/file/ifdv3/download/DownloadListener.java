/*
 * Callbacks for a multi-file download: start, skip and progress per file ID and offset, data
 * delivered as length bytes from srcOff of an array, per-chunk errors, and pause requests.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BlockChunk;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public interface DownloadListener
{
    void onProgress(int numberOfFiles, long fileID, long offset, boolean completed, boolean done, Object info);

    void onStart(int numberOfFiles, long fileID, Object info);

    boolean onSkip(int numberOfFiles, long fileID, Object info);

    void onData(int numberOfFiles, CloudBasic cloudBasic, BlockChunk chunk, long fileID, long offset, byte[] data, int srcOff, int length, Object info);

    void onError(int numberOfFiles, CloudBasic cloudBasic, BlockChunk chunk, long fileID, long offset, Throwable error, Object info);

    boolean onPause(boolean pauseRequested);
}
