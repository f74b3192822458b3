/*
 * Writes the catalogue entries of a backup set as backup events arrive, turning each event's
 * payload into a file-block, file or file-record insert and ignoring payloads of other types.
 * Block requests go through the owner's DAO with the set's job time, a starting destination id and
 * the listener's job, destination and storage details. The returned key is stored back on the
 * request, then either reported to the listener as a new block or, when the block already existed,
 * added to the set's total block size. Requests that name no backup file are attributed to the
 * handler's own backup set, and insert failures are recorded rather than thrown.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.IOException;

import org.sqlite.SQLiteException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

class BlockInsertHandler extends BlockHandler
{
   /**
    * Used for requests that name no backup file, as the source of the job time, and as the holder
    * of the running total block size.
    */
   final BackupFile backupSet;
   /**
    * Supplies the job id, destination type, storage id and block options for inserts, and receives
    * new-block counts and insert errors.
    */
   final BlockListener listener;
   /**
    * Provides the destination, the DAO (cast to FileBlockDao for blocks) and the insert methods
    * for files, directories and records.
    */
   final CloudBasic owner;
   
   BlockInsertHandler(CloudBasic owner, BackupFile backupSet, BlockListener listener)
   {
      this.owner = owner;
      this.backupSet = backupSet;
      this.listener = listener;
   }

   @Override
   public void handleFileBlock(BackupEvent be)
   {
      Object obj = be.getPayload();
      if (obj instanceof FileBlockRequest)
      {
         FileBlockRequest req = (FileBlockRequest)obj;
         
         // A null file means the block belongs to the main file
         BackupFile file = (req.getBackupFile() == null ? this.backupSet : (BackupFile)req.getBackupFile());
   
         try
         {
            long jobTime = this.backupSet.getJobTime();
            // Local destinations record 0 as the starting destination id; otherwise the id of
            // destination index 0 is used, whatever destination the block later goes to.
            long startDestID = this.owner.destination.isLocal() ? 0 : this.owner.destination.getDestinationId(0);
            BlockKey bd =
            ((FileBlockDao)this.owner.dao).insertFileBlock(file,
                                                                    jobTime,
                                                                    req.getFilePath(),
                                                                    req.getBlockIndex(),
                                                                    req.getOffset(),
                                                                    req.getSize(),
                                                                    req.getChecksum(),
                                                                    req.getCompressedSize(),
                                                                    req.getCompressedChecksum(),
                                                                    req.getModifiedTime(),
                                                                    req.getStoredPath(),
                                                                    req.getEncryptionKey(),
                                                                    req.getAttributes(),
                                                                    req.getParentId(),
                                                                    req.getVersion(),
                                                                    req.getStatus(),
                                                                    startDestID,
                                                                    this.listener.getBackupJobId(),
                                                                    this.listener.getDestinationType(),
                                                                    this.listener.getStorageId(),
                                                                    listener.getBlockOptions(false),
                                                                    (byte)0);
            // The key is kept on the request so the outcome of the insert can be read from the
            // request after handling.
            req.setResult(bd);

            // A new row is reported with a first argument that is true unless the block was
            // reused; a row that already existed only adds its size to the set's total.
            if (!bd.isExisting())
            {
               this.listener.addBlock(!bd.isReused(), bd.getCount(), bd.getSize());
            }
            else
            {
               // Accumulate the block size
               this.backupSet.setTotalBlockSize(this.backupSet.getTotalBlockSize()+bd.getSize());
            }
         }
         catch(Throwable t)
         {
            // Only optional requests may swallow an error: the cause chain is searched for a
            // SQLiteException, and the handler returns silently when SqliteErrorCodes accepts its
            // result code. Every other failure falls through to be reported.
            if (req.isOptional())
            {
               // Ignore the SQLite errors accepted for this request
               Throwable t2 = CloudManager.findCause(t, new Class[]{SQLiteException.class});
               if (t2 instanceof SQLiteException)
               {
                  SQLiteException sqle = (SQLiteException)t2;
                  if (SqliteErrorCodes.isIgnorable(sqle.getResultCode()))
                     return;
               }
            }
            
            String msg = "Failed to insert File Block: " + obj.toString();
            // The error goes to the listener wrapped in an IOException that carries the request's
            // text, instead of being thrown from the handler.
            this.listener.setError(new IOException(msg, t));
         }
      }
   }

   @Override
   public void handleFile(BackupEvent be)
   {
      Object obj = be.getPayload();
      if (obj instanceof FileRequest)
      {
         FileRequest fr = (FileRequest)obj;
         
         try
         {
            // Files record their size, modification time and the path of their backup file;
            // directories need only the parent path, name and type.
            if (!fr.directory)
            {
               // A null file means the entry belongs to the main file
               BackupFile file = (fr.getBackupFile() == null ? this.backupSet : (BackupFile)fr.getBackupFile());
               fr.result = this.owner.insertFile(fr.parentPath, fr.name, fr.type, file.getPath(), fr.size, fr.modifiedTime);
            }
            else
            {
               fr.result = this.owner.insertDirectory(fr.parentPath, fr.name, fr.type);
            }
         }
         catch(IOException ioe)
         {
            // Only IOException is caught, and it is kept on the request so whoever issued it can
            // check for failure.
            fr.setError(ioe);
         }
      }
   }
   
   @Override
   public void handleFileRecord(BackupEvent be)
   {
      Object obj = be.getPayload();
      if (obj instanceof FileRecordRequest)
      {
         FileRecordRequest frr = (FileRecordRequest)obj;
         try
         {
            // The record is stamped with the backup set's job time, not with a time taken from the
            // request.
            this.owner.insertFileRecord(frr.getParentPath(), frr.getName(), this.backupSet.getJobTime(), frr.getAttributes());
         }
         catch(IOException ioe)
         {
            frr.setError(ioe);
         }
      }
   }
}
