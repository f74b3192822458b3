/*
 * Describes the services a restore download needs: resolving restore files, building and
 * cancelling output writers, recording which file or block IDs are done, and handing out download
 * sources per chunk. RestoreFileDownloader implements it by passing file-level questions to a
 * RestoreFileProvider. There, createTask may return null, and createSource returns null while the
 * chunk's block ID already has a source, so a chunk gets no new source until releaseSource removes
 * the old one.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.cbs.OutputFileWriter;
import com.ixdaria.obx.core.restore.file.KeyRequestHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.SourceSelector;

import java.util.List;

public interface RestoreDownloadService
{
    RestoreFile resolveFile(CloudBasic cloud, String fileLabel, long blockId, boolean isCustomBlockSize) throws Exception;
    boolean isSharedBlock();
    RestoreSourceOption getSourceRegistry();
    KeyRequestHandler getRestoreContext();
    OutputFileWriter<?> createTask(CloudBasic cloud, RestoreFile restoreFile) throws Exception;
    void cancelDownload(OutputFileWriter<?> task);
    boolean accepts(RestoreSelection restoreSelection);
    boolean canRestore(CloudBasic cloud, String fileLabel, long fileID, boolean useFileOnly) throws Exception;
    boolean isFileCompleted(long blockId);
    boolean isChunkDone(long blockId);
    void markChunkDone(long blockId);
    SourceSelector createSource(CloudBasic cloud, FileChunk chunk, RestoreFile restoreFile, List<SegmentInfo> segments, DownloadTracker downloadTracker);
    void releaseSource(SourceSelector source);
    TemporaryTableManager getTempDb();
}
