/*
 * Listens for backup events and serves three of them against one cloud store, one backup file and
 * one chunk header, all fixed at construction. On start it records a file block in the store's
 * index and registers new, non-duplicate blocks with the chunk header. On unit emit it answers
 * file lookups, and on chunk start it checks a file against the store. Failures are handed back
 * through the chunk header or the event instead of being thrown.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import org.sqlite.SQLiteException;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

class BlockWriteHandler extends ListenerAdapter
{
	final CloudBasic store;
	final BackupFile2 file;
	final ChunkHeader callback;

	BlockWriteHandler(CloudBasic store_, BackupFile2 file_, ChunkHeader callback_)
	{
		store = store_;
		file = file_;
		callback = callback_;
	}

	@Override
	public void onStart(AppEvent event)
	{
		Object event_ = event.getData();

		if (event_ instanceof FileBlockEvent)
		{
			FileBlockEvent e = (FileBlockEvent)event_;
			// An event that carries no file falls back to the handler's own file.
			BackupFile2 f = e.getFile() == null ? file : (BackupFile2)e.getFile();
			try
			{
				// The timestamp always comes from the handler's file, even when the event names a
				// different file.
				long timestamp = file.getBackupTime();
				// Uses the offset of the pool's first destination, or 0 when the pool is empty.
				long offset = store.pool.isEmpty() ? 0L : store.pool.getOffset(0);
				// Any failure here, including the cast of store.index, lands in the Throwable
				// handler below.
				FileChunk c = ((BackupSetIndexDB)store.index).insertFileBlock(f, timestamp, e.getBlockType(), e.getBlockId(), e.getStartOffset(), e.getEndOffset(), e.getSize(), e.getCompressedSize(), e.getChecksum(), e.getCrc(), e.getEncodedSize(), e.getFlags(), e.getFileCount(), e.getCreateTime(), e.getModifyTime(), e.getUploadTime(), offset,
															callback.getChunkId(), callback.getChunkIndex(), callback.getChunkOffset(), callback.getKey(false), (byte) 0);

				e.setResult(c);
				// Only new blocks are added to the chunk header. A duplicate adds its size to the
				// file's unused-size total instead.
				if (!c.isDuplicate())
				{
					callback.addBlock(!c.isShared(), c.getChunkOffset(), c.getSize());
				}
				else
				{
					file.setSizeUnused(file.getSizeUnused() + c.getSize());
				}
			}
			catch (Throwable t)
			{
				// When duplicates are allowed and the root cause is an SQLite constraint
				// violation, the method returns quietly, with no result and no error recorded.
				if (e.isIgnoreDuplicate())
				{
					Throwable t_ = CloudManager.findCause(t, new Class[] {SQLiteException.class});
					if (t_ instanceof SQLiteException)
					{
						int code = ((SQLiteException)t_).getResultCode();
						if (SqliteErrorCodes.isConstraintViolation(code))
						{
							return;
						}
					}
				}
				String msg = "Failed to insert File Block: " + event_.toString();
				// The error is stored on the chunk header rather than thrown, so the caller must
				// check it there.
				callback.setError(new IOException(msg, t));
			}
		}
	}

	@Override
	public void onUnitEmit(AppEvent event)
	{
		Object event_ = event.getData();

		if (event_ instanceof FileLookupEvent)
		{
			FileLookupEvent e = (FileLookupEvent)event_;
			try
			{
				// A full lookup also passes the file's full path, size and flags; a simple lookup
				// uses only path, name and type.
				if (!e.simpleLookup)
				{
					BackupFile2 f = e.getFile() == null ? file : (BackupFile2)e.getFile();
					e.result = store.findFile(e.path, e.name, e.type, f.getFullPath(), e.size, e.flags);
				}
				else
				{
					e.result = store.findEntry(e.path, e.name, e.type);
				}
			}
			catch (IOException first)
			{
				e.setError(first);
			}
		}
	}

	@Override
	public void onChunkStart(AppEvent event)
	{
		Object event_ = event.getData();

		if (event_ instanceof FileCheckEvent)
		{
			FileCheckEvent e = (FileCheckEvent)event_;
			try
			{
				// The check uses the handler file's backup time, not a time carried by the event.
				store.checkFile(e.getPath(), e.getName(), file.getBackupTime(), e.getSize());
			}
			catch (IOException ioe)
			{
				e.setError(ioe);
			}
		}
	}
}
