/*
 * Serves a Struts request that streams one stored backup file to the client as the raw response
 * body, prefixed by the status "00", or answers "01" and an Err element inside a Reply element
 * when something fails. execute wraps the response stream and hands it to restoreFile. restoreFile
 * authenticates the caller, finds the backup file for the requested job and type, and either
 * copies its input stream or, for a full-file request with MERGE_DELTA=Y, merges a full file with
 * its delta files on a second thread through a pipe. The copy loop and the merge thread share
 * errorMessage, so an error from either merge side ends the copy. Keys from KEY and from KEY0,
 * KEY1, ... are probed against the merged files, and the result decides which exception, and so
 * which key attribute, the error reply carries.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileList;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.DirHashException;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.EncryptedRandomAccessFile;
import com.ixdaria.afc.io.FastPipeOutputStream;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.io.GZipReadInputStream;
import com.ixdaria.cbs.ConsolidatedReportResult;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.DeltaSettings;
import com.ixdaria.cbs.ErrorHandler;
import com.ixdaria.cbs.ErrorListener;
import com.ixdaria.cbs.MergeDeltaToFullGenerator;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.ByteCountingOutputStream;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.connector.ClientAbortException;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * <b>RestoreFile.java</b>
 * <p>This class handles the file restore action.
 *  It sends the content of a file back to the client.
 */
public class RestoreFile extends AbstractRestore
{
	/**
	 * Login name of the user.
	 */
	String loginName = "";

	private String userKey = "";

	/**
	 * Set by errorHandler and by DeltaMergerToOS on the merge thread, and checked by the copy loop
	 * in restoreFile; empty means no error. Reset to empty at the start of each restoreFile call.
	 */
	String errorMessage = "";

	/**
	 * Backup job of the delta file that no supplied key opened; written into the backup job
	 * attribute of the error reply for key failures.
	 */
	private String deltaBackupJob = "";

	/**
	 * Passed to the merge generator through DeltaSettings. It casts the event's object to
	 * Exception, logs it, and stores its message, or its toString when the message is null, in
	 * errorMessage so the copy loop stops.
	 */
	private ErrorListener errorHandler = new ErrorHandler()
	{
		@Override
		public void doError(CorruptedIndexEvent x)
		{
			Exception e = (Exception)x.getObject();
			e.printStackTrace();
			errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
			ServerContext.getLogger().log(
				"[RestoreFile]", e, loginName, "",
				SystemLog.Type.V6ServiceError);
		}
	};
	
	/**
	 * Returns null, so Struts forwards nowhere and the whole reply is written here. On failure
	 * "01" and the error element follow whatever restoreFile already wrote, so a failure during
	 * the transfer leaves the error after "00" and partial data.
	 */
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		response.setContentType("application/octet-stream");

		OutputStream os = null;
		try
		{
			os = new FlushOnCloseOutputStream(response.getOutputStream(), 64 * 1024);
			restoreFile(request, os);
		}
		catch (Throwable e)
		{
			if (e instanceof ClientAbortException)
			{
				// Ignore aborted connection
			}
			else
			{
				ServerContext.getLogger().log(e, loginName, "", SystemLog.Type.V6ServiceError);
				
				ActionMessages errors = new ActionMessages();
				errors.add(
					"org.apache.struts.action.ERROR",
					new ActionMessage(e.getMessage()));
				saveErrors(request, errors);

				os.write("01".getBytes());
				
				String errMessage = "<Reply><Err " + ConsolidatedReportResult.ATTR_TYPE + "=\"";			
				// Key failures get type NotInGZipFormat, a key attribute and the delta backup job:
				// IncorrectNewKeyException yields the new-key value and any other
				// IncorrectKeyException the old-key value. Other errors put the exception class
				// name in the type attribute.
				if (e instanceof IncorrectKeyException)
				{
					errMessage += "NotInGZipFormat";
					errMessage += "\" " + ConsolidatedReportResult.ATTR_KEY + "=\"";
					if (e instanceof IncorrectNewKeyException)
					{
						errMessage += ConsolidatedReportResult.VALUE_NEW_KEY;
					}
					else
					{
						errMessage += ConsolidatedReportResult.VALUE_OLD_KEY;
					}
					errMessage += "\" " + ConsolidatedReportResult.ATTR_BACKUP_JOB + "=\"";
					errMessage += deltaBackupJob + "\"";
					errMessage += ">";
				}
				else
				{
					errMessage += e.getClass().getName();
					errMessage += "\">";				
				}
				if (e.getMessage() != null)
				{
					errMessage += e.getMessage();
				}
				os.write(errMessage.getBytes());
				os.write("</Err></Reply>".getBytes());
			}
		}
		finally
		{
			if (os != null)
			{
				os.close();
			}
		}

		return null;
	}

	/**
	 * Opens the random-access handles used for merging. Converted files use
	 * EncryptedRandomAccessFile with the given settings. Unencrypted, uncompressed files use a
	 * plain buffered handle whose seek offset is set to 1536, the value also given to its
	 * constructor. Any other case returns null, and the handle kept for the merge is skipped when
	 * null.
	 */
	private BufferedRandomAccessFile getBufferedRandomAccessFile(
			BackupFile backupFile, CryptoSettings settings)
		throws IOException
	{
		if (backupFile.isEncryptedRaf())
		{
			return new EncryptedRandomAccessFile(backupFile.getFile().getPath(), 1536, settings);
		}
		else if (settings.isNoEncryption() && settings.isNoCompression())
		{
			BufferedRandomAccessFile raf = new BufferedRandomAccessFile(
					backupFile.getFile(), "rw", 16, 32 * 1024 * 1024, 1536);
			raf.setSeekOffset(1536);
			return raf;
		}
		return null;
	}
	
	/**
	 * Parameters are checked in order, and the first missing one raises an IOException naming it,
	 * before authentication or logging. The finally block below logs the bytes sent even when the
	 * copy fails; failures before that try, such as a backup file that can't be found, skip those
	 * logs.
	 */
	private void restoreFile(HttpServletRequest request, OutputStream os)
		throws Exception
	{
		errorMessage = "";
		String debugStr = "";
		long startTime = System.currentTimeMillis();
		String ipAddress = Util.getRemoteAddr(request);
		String user = request.getParameter("LOGIN");
		String password = request.getParameter("PWD");
		String restoreJobID = request.getParameter("RJOB");
		String backupSetID = request.getParameter("BSET");
		String backupJobID = request.getParameter("BJOB");
		String fullPath = request.getParameter("PATH");
		String deltaJobID = request.getParameter("DJOB");
		String keyString = request.getParameter("KEY");
		// Collects KEY0, KEY1, ... until the first missing index, so a gap ends the list; for
		// example KEY0 and KEY2 give a one-key list. These keys are tried one by one against
		// merged files, separately from the single KEY.
		ArrayList listOfKeys = new ArrayList();		
		for (int i = 0; true; i++)
		{
			String key = request.getParameter("KEY" + i);
			if (key == null)
			{
				break;
			}
			listOfKeys.add(key);
		}
		String fileType = request.getParameter("TYPE");
		String mergeDelta = request.getParameter("MERGE_DELTA");

		if (user == null || user.equals(""))
		{
			throw new IOException("Login name is empty");
		}

		if (password == null || password.equals(""))
		{
			throw new IOException("Password is empty");
		}

		if (restoreJobID == null || restoreJobID.equals(""))
		{
			throw new IOException("Restore Job is empty");
		}

		if (backupSetID == null || backupSetID.equals(""))
		{
			throw new IOException("Backup Set ID is empty");
		}

		if (backupJobID == null || backupJobID.equals(""))
		{
			throw new IOException("Backup Job ID is empty");
		}

		if (fullPath == null || fullPath.equals(""))
		{
			throw new IOException("Full path is empty");
		}

		if (fileType == null || fileType.equals(""))
		{
			throw new IOException("File type is empty");
		}

		// A missing DJOB becomes an empty string; fileType is already known to be non-empty here.
		if (deltaJobID == null || fileType.equals(""))
		{
			deltaJobID = "";
		}

		String domain = Util.getSubAdminHostName(request);
		// The user key is found from the sub-admin host name and login; it is used for
		// authentication and passed to both restore logs.
		String vkey = ServerContext.getUserKeyManager().getUserKey(domain, user);

		DbsManager dbsManager = ServerContext.getDbsManager();

		User dbsUser =
			dbsManager.authenticateUser(user, password, vkey);
		// loginName is set only after authentication succeeds, so errors raised earlier are logged
		// with an empty name.
		loginName = dbsUser.getLongLoginName();
		userKey = vkey;
		checkIPRestriction(dbsUser, backupSetID, Util.getRemoteAddr(request));

		// backup set info
		BackupSet backupSet = dbsUser.getBackupSet(backupSetID);
		String backupSetName = "";
		String destinationId = "";
		String destinationName = "";
		// Set name and destination stay empty when the user has no set with this ID; they only
		// feed the restore logs.
		if (backupSet != null)
		{
			backupSetName = backupSet.getName();
			destinationId = backupSet.getDestinationSettings().getObsDestinationID();
			destinationName = backupSet.getDestinationSettings().getDestination(
				destinationId).getName();
		}

		String version = getVersion(request);

		// SystemLog the start of restore
		dbsManager.logRestoreStart(user, restoreJobID, ipAddress, vkey, backupSetID, backupSetName,
			destinationId, destinationName, version);

		ServerContext.getOperationTracker().recordOperation(loginName, backupSetID, "Restore Operation");

		BfsManager bfsManager = ServerContext.getBfsManager();
		BackupFile backupFile = null;
		BackupFile fullBackupFile = null;
		ArrayList deltaFiles = null;
		
		mergeDelta = mergeDelta != null && "Y".equals(mergeDelta) ? mergeDelta : null;
		if (mergeDelta != null && "F".equals(fileType))
		{
			fileType = "I";
		}
		else
		{
			mergeDelta = null;
		}
		
		BackupFile delta = null;
		try
		{
			backupFile = bfsManager.getBackupFileForJob(
				dbsUser.getHomeDir(), backupSetID, backupJobID, fullPath, fileType, deltaJobID);
		}
		catch (DirHashException e)
		{
			// Fallbacks when the direct entry is absent: C and CD retry as LC, F follows the link
			// to the full file, and other types retry as LD, after a D attempt when merging. A
			// fallback failure is rethrown with the path, type and jobs.
			try
			{
				if ("C".equals(fileType) || "CD".equals(fileType))
				{
					backupFile = bfsManager.getBackupFileForJob(
						dbsUser.getHomeDir(), backupSetID, backupJobID, fullPath, "LC", deltaJobID);
				}
				else if ("F".equals(fileType))
				{
					backupFile = bfsManager.getLinkToFullFile(
						dbsUser.getHomeDir(), backupSetID, fullPath, backupJobID);
				}
				else
				{
					if (mergeDelta != null && "I".equals(fileType))
					{
						try
						{
							backupFile = bfsManager.getBackupFileForJob(
								dbsUser.getHomeDir(), backupSetID, backupJobID, fullPath, "D", deltaJobID);
						}
						catch (DirHashException e1) {}
					}
					if (backupFile == null)
					{
						backupFile = bfsManager.getBackupFileForJob(
							dbsUser.getHomeDir(), backupSetID, backupJobID, fullPath, "LD", deltaJobID);
					}
				}
			}
			catch (DirHashException e1)
			{
				throw new DirHashException(
					"Cannot find backup file " + fullPath + ", type = " + fileType +
					", backup job = " + backupJobID + ", delta job = " + deltaJobID, e1);
			}
		}
		
		// Date and size come from the entry found for the job, before a link is replaced by its
		// target. The restore log reports them as the original values.
		String lastModified = backupFile.getLastModified();
		long originalSize = backupFile.getDataSize();
		long restoredSize = 0;

		if (backupFile.isLinkFile())
		{
			// A link entry is replaced by the file at its target path, and everything after this
			// reads the target.
			backupFile = bfsManager.getBackupFileByPath(dbsUser.getHomeDir(), backupSetID, backupFile.getTarget());
		}

		InputStream is = null;

		if (DebugFlags2.deltaMergeDebug && keyString != null)
		{
			ServerContext.getLogger().log("[Debug:DeltaMerge] [RestoreFile] " +
				"Merge delta = " + (mergeDelta != null) + ", have key = " + (keyString != null) +
				", file = " + backupFile.getFullPath() + ", type = " + backupFile.getType() + ", crypto = " +
				backupFile.getCrypto() + ", new format = " + backupFile.isEncryptedRaf(), loginName, "",
				SystemLog.Type.V6ServiceInfo);
		}

		FastPipeOutputStream fastPipeOutputStream = new FastPipeOutputStream();

		// Only converted non-full files take this branch; full and unconverted files fall through
		// with is still null.
		if (backupFile.isEncryptedRaf() && !backupFile.isFullBackupFile())
		{
			if (DebugFlags2.deltaMergeDebug)
			{
				ServerContext.getLogger().log("[RestoreFile] Writing new format file '" + backupFile.getFullPath() +
					"', type = " + backupFile.getType(), loginName, "", SystemLog.Type.V6ServiceInfo);
			}

			if (mergeDelta != null && backupFile.isDeltaFile())
			{
				BackupFile full;
				{
					BackupFileFilter bff = new BackupFileFilter();
					BackupFileList bfl = bfsManager.listBackupFileRangeFull(
						dbsUser.getHomeDir(), backupSetID, backupFile.getParent(),
						bff, 0, -1, backupFile.getFullPath(), false, "", "", true);

					full = null;
					deltaFiles = new ArrayList();
					Iterator i = bfl.getBackupFiles().iterator();
					// isBase is true when the entry found is not at the requested path, as after a
					// fallback lookup. The job cut-off is then that entry's backup job, otherwise
					// DJOB. Later jobs are skipped, and non-full files are kept only when they
					// share the found file's in-backup-job.
					boolean isBase = !backupFile.getFullPath().equals(fullPath);
					while (i.hasNext())
					{
						BackupFile bf = (BackupFile)i.next();
						if (!bf.isFullBackupFile() && !bf.getInBackupJob().equals(backupFile.getInBackupJob()))
						{
							continue;
						}
						if (!bf.isEncryptedRaf())
						{
							// Error in converting backup files. Shouldn't have non-converted file. Stop everything now!
							throw new BfsException(bf.getFullPath() + " is not converted.");
						}
						if (isBase ? bf.getBackupJob().compareTo(backupFile.getBackupJob()) > 0 : bf.getBackupJob().compareTo(deltaJobID) > 0)
						{
							continue;
						}
						// The last full file or link-to-full seen wins. A full link whose target
						// is missing leaves the earlier full file, and a delta link with a missing
						// target is dropped.
						if (bf.isFullBackupFile())
						{
							full = bf;
						}
						else if (bf.isDeltaFile())
						{
							deltaFiles.add(bf);
						}
						else if (bf.isLink2Full())
						{
							try
							{
								full = bfsManager.getBackupFileByPath(dbsUser.getHomeDir(), backupSetID, bf.getTarget());
							}
							catch (DirHashException e)
							{
							}
						}
						else if (bf.isLink2Delta())
						{
							try
							{
								bf = bfsManager.getBackupFileByPath(dbsUser.getHomeDir(), backupSetID, bf.getTarget());
							}
							catch (DirHashException e)
							{
								bf = null;
							}
							if (bf != null)
							{
								deltaFiles.add(bf);
							}
						}
					}
					// Merging needs a full file and at least one delta; otherwise the found delta
					// is streamed alone with KEY and merging is turned off. Deltas are sorted by
					// job, the order the generator receives them.
					if (full != null && deltaFiles.size() > 0)
					{
						Collections.sort(deltaFiles, CbsComparators.backupFileByJobComparator);
						is = fastPipeOutputStream.getPipedInputStream();
						if (DebugFlags2.deltaMergeDebug)
						{
							ServerContext.getLogger().log("[Debug:DeltaMerge] [RestoreFile] " +
								"Created PipedInputStream for delta file " + backupFile.getFullPath() + ". " +
								"Number of delta files = " + deltaFiles.size(), loginName, "",
								SystemLog.Type.V6ServiceInfo);
						}
					}
					else
					{
						mergeDelta = null;
						is = backupFile.getInputStream(true, keyString);
					}
				}
				
				// fullBackupFile may be set even when merging was turned off, but it is read only
				// while mergeDelta is set. In both cases the stream is then wrapped in
				// GZipReadInputStream.
				fullBackupFile = full;
				
				is = new GZipReadInputStream(is);
			}
			else
			{
				mergeDelta = null;
				is = backupFile.getInputStream(true);
			}
		}

		if (backupFile.isFullBackupFile())
		{
			mergeDelta = null;
			if (DebugFlags2.deltaMergeDebug)
			{
				ServerContext.getLogger().log("[RestoreFile] Writing encrypted data of full file '" +
					backupFile.getFullPath(), loginName, "", SystemLog.Type.V6ServiceInfo);
			}
		}

		// Still null here when no stream was opened above; the file is then read as it is.
		if (is == null)
		{
			mergeDelta = null;
			is = backupFile.getInputStream(true);
		}
		BufferedRandomAccessFile fullFile = null;
		ArrayList deltas = null;
		try
		{
			byte[] tmpBuf = new byte[64 * 1024];

			int read = 0;
			
			// Reached only with a full file and a non-empty deltaFiles, so the first next() in the
			// loop below cannot fail. arrayList receives each delta's File and deltas its open
			// handle, and both go to the generator.
			if (mergeDelta != null)
			{
				ArrayList arrayList = new ArrayList(deltaFiles.size());
				deltas = new ArrayList(deltaFiles.size());
				CryptoSettings settings;
				long start;
				// doNextDelta turns false once a delta opens with no supplied key, and after that
				// the listed keys are no longer tried; validKey records that KEY has opened some
				// file.
				boolean doNextDelta = true;
				boolean validKey = false;
				Iterator i = deltaFiles.iterator();
				do
				{
					BackupFile delta1 = (BackupFile)i.next();
					arrayList.add(delta1.getFile());
					settings = new CryptoSettings();
					settings.applyFlags(delta1.getCrypto());
					start = System.currentTimeMillis();
					boolean hasOldKey = false;
					BufferedRandomAccessFile raf = null;
					if (settings.isNoEncryption())
					{
						hasOldKey = true;
					}
					else if (doNextDelta)
					{
						// Probes the listed keys in order by opening the file and reading one
						// byte. The first key that reads stays in settings, a NotInGZipFormat
						// failure marks the key wrong, and each probe handle is closed.
						Iterator j = listOfKeys.iterator();
						while (j.hasNext())
						{
							String oldKey = (String)j.next();
							settings.setPassword(oldKey);
							try
							{
								raf = getBufferedRandomAccessFile(delta1, settings);
								raf.readSingleByte();
								raf.seek(0);
								hasOldKey = true;
								break;
							}
							catch (IOException e)
							{
								if ("NotInGZipFormat".equals(e.getMessage()))
								{
									hasOldKey = false;
								}
							}
							finally
							{
								if (raf != null)
								{
									raf.close();
								}
							}
						}
					}
					if (DebugFlags2.deltaMergeDebug)
					{
						ServerContext.getLogger().log("[Debug:DeltaMerge] [RestoreFile](" +
							Thread.currentThread().hashCode() + ") " +
							"Creating Encrypted raf for file " + delta1.getFile().getPath(), loginName, "", SystemLog.Type.V6ServiceInfo);
					}
					// The handle opened for the merge uses the old key the probe above accepted, or
					// the new key when no old key opened the file. If the file is neither an
					// encrypted raf nor plain, the delta is skipped, but it stays in arrayList, so
					// arrayList and deltas can differ in length.
					if (!hasOldKey && keyString != null)
					{
						settings.setPassword(keyString);
					}
					raf = getBufferedRandomAccessFile(delta1, settings);
					if (raf == null)
					{
						continue;
					}
					deltas.add(raf);
					if (DebugFlags2.deltaMergeDebug)
					{
						long end = System.currentTimeMillis();
						ServerContext.getLogger().log("[Debug:DeltaMerge] [RestoreFile] (" +
							Thread.currentThread().hashCode() + ") " +
							"Created Encrypted raf for delta file " + delta1.getFile().getPath() +
							" in " + (end - start) + " ms. Size of file = " + delta1.getFile().length(),
							loginName, "", SystemLog.Type.V6ServiceInfo);
					}
					// KEY is probed on each delta until it first succeeds. A success after an
					// earlier delta already failed ends the loop, because that earlier failure
					// already fixes the old-key reply.
					if (settings.isNoEncryption())
					{
						hasOldKey = true;
					}
					else if (keyString != null && !validKey)
					{
						try
						{
							settings.setPassword(keyString);
							raf = getBufferedRandomAccessFile(delta1, settings);
							raf.readSingleByte();
							raf.seek(0);
							validKey = true;
							hasOldKey = true;
							if (!doNextDelta)
							{
								break;
							}
						}
						catch (IOException e)
						{
							if ("NotInGZipFormat".equals(e.getMessage()))
							{
								validKey = false;
								hasOldKey = false;
							}
						}
						finally
						{
							if (raf != null)
							{
								raf.close();
							}
						}
					}
					// continue in this do-while jumps to the hasNext() test, so a delta opened
					// with any key moves on to the next delta or ends the loop.
					if (hasOldKey)
					{
						continue;
					}
					// No key opened this delta, so its job is recorded for the error reply. If KEY
					// has already proved valid, no later delta can change the outcome, so the loop
					// ends.
					doNextDelta = false;
					deltaBackupJob = delta1.getBackupJob();
					if (validKey)
					{
						// already ok and have new key
						// no need to iterate
						break;
					}
				}
				while (i.hasNext());
				
				File f = fullBackupFile.getFile();
				// The response stream is set aside while os points at a byte-counting wrapper over
				// the pipe, which the generator writes to. os is restored once the merge thread
				// starts, so the copy below goes to the client.
				OutputStream os2 = os;
				os = new ByteCountingOutputStream(fastPipeOutputStream);
				start = System.currentTimeMillis();

				if (DebugFlags2.deltaMergeDebug)
				{
					ServerContext.getLogger().log("[Debug:DeltaMerge] [RestoreFile] Creating Encrypted raf for full file "
						+ f.getPath(), loginName, "", SystemLog.Type.V6ServiceInfo);
				}

				settings = new CryptoSettings();
				settings.applyFlags(fullBackupFile.getCrypto());
				boolean hasOldKey = false;
				// deltaKeysOk keeps the delta-loop result, so a failed KEY probe on the full file
				// is undone if a listed key then opens it.
				boolean deltaKeysOk = doNextDelta;
				if(settings.isNoEncryption())
				{
					hasOldKey = true;
				}
				else if (keyString != null)
				{
					settings.setPassword(keyString);
					try
					{
						fullFile = getBufferedRandomAccessFile(fullBackupFile, settings); 	
						fullFile.readSingleByte();
						hasOldKey = true;
						validKey = true;
					}
					catch (IOException e)
					{
						if ("NotInGZipFormat".equals(e.getMessage()))
						{
							doNextDelta = false;
							validKey = false;
						}
					}
					finally
					{
						if (fullFile != null)
						{
							fullFile.close();
						}
					}
				}
				// When neither KEY nor any listed key opens the full file, the merge is refused.
				// With no listed keys at all, fullKeyWrong stays false, and the earlier state
				// alone decides.
				if (!hasOldKey)
				{
					String key;
					boolean fullKeyWrong = false;
					Iterator i2 = listOfKeys.iterator();
					while (i2.hasNext())
					{
						key = (String)i2.next();
						settings.setPassword(key);
						try
						{
							fullFile = getBufferedRandomAccessFile(fullBackupFile, settings); 	
							fullFile.readSingleByte();
							fullFile.seek(0);
							fullKeyWrong = false;
							doNextDelta = deltaKeysOk;
							break;
						}
						catch (IOException e)
						{
							if ("NotInGZipFormat".equals(e.getMessage()))
							{
								fullKeyWrong = true;
							}
						}
						finally
						{
							if (fullFile != null)
							{
								fullFile.close();
							}
						}
					}
					if (fullKeyWrong)
					{
						doNextDelta = false;
					}
				}
				// KEY missing, or KEY proven valid, means a listed key failed, and this is
				// reported as the old key. KEY given but never valid is reported as the new key.
				if (!doNextDelta)
				{
					if (keyString == null || validKey)
					{
						throw new IncorrectKeyException();
					}
					throw new IncorrectNewKeyException();
				}
				// Reopened for the merge with the key last set in settings, which is the one whose
				// probe read successfully.
				fullFile = getBufferedRandomAccessFile(fullBackupFile, settings);
				if (DebugFlags2.deltaMergeDebug)
				{
					long end = System.currentTimeMillis();
					ServerContext.getLogger().log("[Debug:DeltaMerge] [RestoreFile] (" +
						Thread.currentThread().hashCode() + ") " +
						"Created Encrypted raf for delta file " + f.getPath() +
						" in " + (end - start) + " ms. Size of file = " + f.length(),
						loginName, "", SystemLog.Type.V6ServiceInfo);
				}
				DeltaSettings ds = new DeltaSettings();
				// errorHandler lets generator errors reach errorMessage and stop the copy loop.
				ds.setErrorHandler(errorHandler);
				MergeDeltaToFullGenerator generator = new MergeDeltaToFullGenerator(
					fullFile,
					os,
					ds,
					arrayList,
					deltas);
				// The generator fills the pipe on its own thread while this thread reads the
				// pipe's other end through is.
				new Thread(new DeltaMergerToOS(generator, os)).start();
				os = os2;
			}
			
			// Status 00 goes out before any data; a later failure still makes execute append the
			// 01 reply after it.
			os.write("00".getBytes());
			if (DebugFlags2.deltaMergeDebug)
			{
				ServerContext.getLogger().log("[Debug:DeltaMerge] [RestoreFile] Reading bytes...", loginName, "", SystemLog.Type.V6ServiceInfo);
			}
			if (DebugFlags2.restoreDebug)
			{
				ServerContext.getLogger().log("[Debug:StartRestore] [RestoreFile] " +
					"Reading file : Filename" + backupFile.getName(), loginName, "", SystemLog.Type.V6ServiceInfo);
			}
			
			// errorMessage is checked after each read and before the write, so a merge error stops
			// the copy at the next block of up to 64 KB and is rethrown as an IOException.
			while ((read = is.read(tmpBuf)) != -1 && errorMessage.length() == 0)
			{
				os.write(tmpBuf, 0, read);
				restoredSize += read;
			}
			if (errorMessage.length() != 0)
			{
				if (DebugFlags2.deltaMergeDebug)
					ServerContext.getLogger().log("[Debug:DeltaMerge] [RestoreFile] ("
							+ Thread.currentThread().hashCode() + ")"
							+ " Error message = " + errorMessage, loginName, "",
							SystemLog.Type.V6ServiceInfo);
				throw new IOException(errorMessage);
			}
			if (DebugFlags2.deltaMergeDebug)
				ServerContext.getLogger().log("[Debug:DeltaMerge] [RestoreFile] Finsished writing '" + backupFile.getFullPath() + "', restored size = " + restoredSize, loginName, "", SystemLog.Type.V6ServiceInfo);
		}
		finally
		{
			// Runs on success and failure alike: every handle is closed, then the file and the job
			// are logged with the bytes actually sent; the job log passes -1 as its second count.
			if (is != null)
			{
				is.close();
			}
			if (deltas != null)
			{
				Iterator i = deltas.iterator();
				while (i.hasNext())
				{
					((BufferedRandomAccessFile)i.next()).close();
				}
			}
			if (fullFile != null)
			{
				fullFile.close();
			}

			// Logging
			dbsManager.logRestoreFile(
				dbsUser,
				startTime,
				System.currentTimeMillis(),
				fullPath,
				backupSetID,
				restoreJobID,
				lastModified,
				ipAddress,
				restoredSize,
				originalSize,
				version);
			dbsManager.logRestoreJob(
				user,
				restoreJobID,
				restoredSize,
				-1,
				ipAddress,
				vkey,
				backupSetID,
				backupSetName,
				destinationId,
				destinationName,
				"");
		}
	}
	
	/**
	 * Runs the merge on a separate thread. Any Throwable's message, or its toString when the
	 * message is null, goes into the enclosing instance's errorMessage, which the copy loop
	 * checks.
	 */
	private class DeltaMergerToOS implements Runnable
	{
		private MergeDeltaToFullGenerator merger;
		private OutputStream output;
		
		public DeltaMergerToOS(MergeDeltaToFullGenerator merger, OutputStream output)
		{
			this.merger = merger;
			this.output = output;
		}
		
		@Override
		public void run()
		{
			try
			{
				merger.generateTo(output);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();
				if (DebugFlags2.deltaMergeDebug)
				{
					ServerContext.getLogger().log("[Debug:DeltaMerge] Error merging file. ", t, loginName, "", SystemLog.Type.V6ServiceError);
				}
			}
		}
	}

	/**
	 * Thrown when a listed key fails; execute reports it with the old-key value.
	 */
	private class IncorrectKeyException extends Exception{}
	
	/**
	 * Thrown when KEY itself fails; execute reports it with the new-key value.
	 */
	private class IncorrectNewKeyException extends IncorrectKeyException{}
}
