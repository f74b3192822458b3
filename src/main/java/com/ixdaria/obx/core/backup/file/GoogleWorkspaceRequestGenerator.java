/*
 * Cloud request generator for workspace items that chooses how each item's bytes are read from its
 * ext type. Items carrying raw data are served from that string instead of the source.
 * GMAIL_MESSAGE items are read through a MIME multipart splitter whose close records the parts and
 * lists block data, and several other types are first staged in a temp-database cache so their
 * length is known; the rest use the parent's stream. GoogleCallback's retry test applies to every
 * failure the parent does not already treat as transient.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.bfs.cloud.ChunkedStreamException;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.cloud.google.workspace.gmail.MimeMultipartSplitStream;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.BaseFilterInputStream;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

public class GoogleWorkspaceRequestGenerator extends CloudRequestGenerator
{

	public GoogleWorkspaceRequestGenerator(AbstractCommandInfo session,
			BackupSetEvent backupSetEvent, BackupSet backupSet,
			String jobDirectory, BufferPool targetDir, String path,
			CloudBackupFileIndex cloudFileSystem,
			AbstractCloudBackupMgr backupManager,
			DeltaTracker backupSource,
			String sName, int maxThreadCount,
			RuntimeContext runContext, boolean runTaskDirectly,
			Runnable command)
	{
		super(session, backupSetEvent, backupSet, jobDirectory, targetDir, path,
				cloudFileSystem, backupManager, backupSource, sName, maxThreadCount,
				runContext, runTaskDirectly, command);
	}
	
	
	
	@Override
	protected ContentReader getDeltaSinkFor(BackupFileLocal sfile, DeltaSettings dc, InputStream source) 
	{		
		// A null file, or raw data that is null or empty, falls through to the parent's sink.
		String rawData = sfile != null ? sfile.getRawData() : null;
		
		if(rawData != null && rawData.isEmpty() == false)
		{
			return new ContentReader()
			{	
				@Override
				public InputStream openContent(String path, long offset)
				{
					// The offset is ignored: every open, at any offset, starts a fresh stream at
					// the first byte of the raw data.
					return openFileStream(path);
				}
				
				@Override
				public InputStream openFileStream(String path) 
				{
					// The text is encoded as UTF-8 on each call, so callers get independent
					// streams.
					return IOUtils.toInputStream(rawData, StandardCharsets.UTF_8);
				}
			};
		}
		
		return super.getDeltaSinkFor(sfile, dc, source);
	}
	
	
	private InputStream openStagingStream(BackupFileLocal file) throws Exception
	{
		String path = file.getFullPath();
		// Passes null delta settings.
		ContentReader inProvider = getDeltaSink(file, (DeltaSettings) null);

		// A null reader becomes an exception naming the path, instead of a NullPointerException
		// later.
		if (inProvider == null)
			throw new Exception("[GWS.getStreamForStaging] Failed to create InputStreamUtil for " + path);

		InputStream in = inProvider.openFileStream(path);

		return in;
	}
	
	
	@Override
	@SneakyThrows
	protected SizedStream getSizedStream(BackupFileLocal sfile)
	{
		// @SneakyThrows lets the checked Exception from openStagingStream leave this override
		// without being declared.
		String extType = sfile.getExtType();
		
		if("GMAIL_MESSAGE".equals(extType) == true) 
		{
			InputStream inProvider = openStagingStream(sfile);
				
			MimeMultipartSplitStream splitStream = new MimeMultipartSplitStream(inProvider);
					
			BaseFilterInputStream ccis = new BaseFilterInputStream(splitStream)
			{
				@Override
				public void close() throws ChunkedStreamException
				{						
					// On close, the splitter's parts JSON is stored as the file's site ID, and
					// then the block data is listed.
					sfile.setSiteID(((MimeMultipartSplitStream) in).getPartsJson());
					
					cloudFileSystem.listBlockData(sfile);
				}					
			};
			
			// The reported size is the item's recorded file size, not a count of bytes read.
			return new SizedStream(ccis, sfile.getFileSize());
		}
		else
		{
			boolean useCache = false;

			if ("DRIVE_REVISION_CONTENT".equals(extType) == true)
			{
				String revMimeType = sfile.getExMailClass();
				// Revision content is cached only when getExMailClass is non-null and non-empty.
				useCache = revMimeType != null && revMimeType.isEmpty() == false;
			}
			else if ("CHAT_SHARED_MEDIA".equals(extType) == true
				|| "TASK_TASK_POSITIONS".equals(extType) == true
				|| "TASK_TASKLIST_POSITIONS".equals(extType) == true 
				|| "CONTACTS_PERSON_PHOTO".equals(extType) == true)
			{
				useCache = true;
			}

			if (useCache == false)
			{
				return super.getSizedStream(sfile);
			}
			else
			{
				// Stage the content in a temp-database backed cache to learn its length
				try (InputStream inProvider = openStagingStream(sfile);)
				{
					// taskSource must be an AbstractCloudBackupMgr, or this cast throws
					// ClassCastException.
					TempDatabase tdb = ((AbstractCloudBackupMgr) taskSource).getTempDb();

					CachedInputStream cc = new CachedInputStream(0x100000, tdb);
					try
					{
						// The whole source is read into the cache before returning, so the length
						// is exact; try-with-resources closes the source afterwards.
						cc.cacheStream(inProvider);

						return new SizedStream(cc, cc.getCachedLength());
					}
					catch (Exception e)
					{
						// On failure the cache is closed quietly and the original exception
						// propagates, while the outer try still closes the source.
						IOUtils.closeQuietly(cc);

						throw e;
					}
				}
			}
		}
	}
	
	
	@Override
	public boolean isTransient(Throwable t)
	{
		if (super.isTransient(t))
			return true;
		
		// Unlike the parent's check, this applies the retry test regardless of the cloud source
		// type.
		return GoogleCallback.isRetryableThrowable(t);
	}
	
	
}
