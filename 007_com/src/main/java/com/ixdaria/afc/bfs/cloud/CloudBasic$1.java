/*
 * Listens to chunk-processing events for one backup file and carries out their results through the
 * owning CloudBasic. When a block unit starts, its chunk record is inserted into the index and its
 * sizes are tallied on the iterator. When a process unit finishes, its bytes are written as a
 * block. When a sub-chunk container is updated, its sub-chunks are migrated to this file's ID.
 * Failures are handed back to the unit or the iterator instead of leaving the callback.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.db.sqlite.BackupSetIndexDB;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.db.sqlite.SqliteErrorCodes;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.ChunkIterator;
import com.ixdaria.cbs.FileBlockUnit;
import com.ixdaria.cbs.ModelListenerAdapter;
import com.ixdaria.cbs.ProcessUnit;
import com.ixdaria.cbs.SubChunksContainer;

import java.io.IOException;

import org.sqlite.SQLiteException;

class CloudBasic$1 extends ModelListenerAdapter {
   final CloudBasic owner;
   final BackupFile backupFile;
   final ChunkIterator chunks;

   CloudBasic$1(CloudBasic owner, BackupFile backupFile, ChunkIterator chunks) {
      this.owner = owner;
      this.backupFile = backupFile;
      this.chunks = chunks;
   }

   public void onStarted(EventModel.ModelObject o) {
      Object obj = o.getObject();
      if (obj instanceof FileBlockUnit) {
         FileBlockUnit unit = (FileBlockUnit)obj;
         // A unit with no file of its own is booked against the file this listener was built for.
         BackupFile file = unit.getFile() == null ? this.backupFile : (BackupFile)unit.getFile();

         try {
            // The chunk is tagged with the offset of the first destination, or 0 when there are no
            // destinations.
            long destID = this.owner.destinations.isEmpty() ? 0L : this.owner.destinations.getOffset(0);
            FileChunk chunk = ((BackupSetIndexDB)this.owner.index).insertFileChunk(file, this.backupFile.getFileID(), unit.getSeq(),
               unit.getBlockSeq(), unit.getOffset(), unit.getLength(), unit.getOriginalLength(), unit.getShrinkCount(),
               unit.getChecksum(), unit.getType(), unit.getCrypto(), unit.getFlags(), unit.getDestId(), unit.getBackupFileStore(),
               unit.getBakFileSize(), unit.getBakOriginalSize(), destID, this.chunks.isSupportBlockEncrypt(),
               this.chunks.isCompressed(), this.chunks.isDedupe(), this.chunks.getDedupeSize(false), (byte)0);
            unit.setChunk(chunk);
            // Dummy chunks hold no stored data, so their original length is added to the file's
            // zero-data size instead of being recorded on the iterator. For other chunks, the
            // duplicate flag decides whether the iterator counts the bytes as new.
            if (!chunk.isDummyType()) {
               this.chunks.recordChunk(!chunk.isDuplicate(), chunk.getLength(), chunk.getOriginalLength());
            } else {
               this.backupFile.setZeroDataSize(this.backupFile.getZeroDataSize() + chunk.getOriginalLength());
            }
         } catch (Throwable t) {
            // For units marked ignorable, an insert failure whose SQLite result code is classed as
            // ignorable is dropped silently. Anything else is reported to the iterator as an
            // IOException wrapping the cause.
            if (unit.isIgnorable()) {
               Throwable cause = CloudStorage.findCause(t, new Class[]{SQLiteException.class});
               if (cause instanceof SQLiteException && SqliteErrorCodes.isIgnorableError(((SQLiteException)cause).getResultCode())) {
                  return;
               }
            }

            String msg = "Failed to insert File Block: " + obj.toString();
            this.chunks.reportError(new IOException(msg, t));
         }
      }
   }

   public void onFinished(EventModel.ModelObject o) {
      Object obj = o.getObject();
      if (obj instanceof ProcessUnit) {
         ProcessUnit unit = (ProcessUnit)obj;

         try {
            // Uncompressed units are written with the file path, position and last flag.
            // Compressed units pass only their data range.
            if (!unit.compressed) {
               BackupFile file = unit.getTag() == null ? this.backupFile : (BackupFile)unit.getTag();
               unit.output = this.owner.writeBlock(unit.data, unit.startOffset, unit.size, file.getFullPath(), unit.position, unit.last);
            } else {
               unit.output = this.owner.writeBlock(unit.data, unit.startOffset, unit.size);
            }
         } catch (IOException e) {
            unit.setError(e);
         }
      }
   }

   public void onUpdated(EventModel.ModelObject o) {
      Object obj = o.getObject();
      if (obj instanceof SubChunksContainer) {
         SubChunksContainer unit = (SubChunksContainer)obj;

         try {
            this.owner.migrateSubChunks(unit.getChunkSeq(), unit.getFromFileId(), this.backupFile.getFileID(), unit.getSubChunkCount());
         } catch (IOException e) {
            unit.setError(e);
         }
      }
   }
}
