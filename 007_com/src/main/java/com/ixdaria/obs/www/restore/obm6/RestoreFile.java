/*
 * Streams one stored backup file to a restore client as the body of an HTTP response. execute
 * wraps the response in a buffered output and calls restoreFile, which checks the request
 * parameters, authenticates the user and records the restore start. It then finds the backup file,
 * trying fallback types when the first lookup fails, and opens a stream on it. A successful reply
 * is "00" followed by the raw file bytes; a failure is "01" followed by an XML error reply. When a
 * merged restore of a delta is requested, the keys of the full file and of each delta are checked,
 * and a background DeltaMergerToOS thread merges them into a pipe that the request thread reads.
 * The volatile errorMessage field carries errors from that thread and from errorListener to the
 * copy loop, which stops and fails when it becomes non-empty.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.afc.ErrorAttrs;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.bfs.PagedBackupFileResult;
import com.ixdaria.afc.delta.DeltaEventAdapter;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaFileSource;
import com.ixdaria.afc.delta.DeltaStatusListener;
import com.ixdaria.afc.delta.MergeDeltaToFullGenerator;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.io.ChecksumInputStream;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.CryptoFileReader;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.job.PipeOutputStream;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import lombok.SneakyThrows;

import org.apache.catalina.connector.ClientAbortException;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class RestoreFile extends AbstractRestore
{
	/**
	 * Set after authentication to the user's long login name and used by every log call, including
	 * those made from errorListener and the merge thread. restoreFile declares a local loginName
	 * that hides this field, so the field is always written through this.loginName.
	 */
	String loginName = "";
	private String userKey = "";
	/**
	 * Written by errorListener and DeltaMergerToOS on other threads, and read by the copy loop in
	 * restoreFile. An empty string means no error, so writers must never store an empty value.
	 */
	volatile String errorMessage = "";
	/**
	 * Backup job of the last delta whose key check failed. It is reported as the FAILED_JOB
	 * attribute of a key error reply.
	 */
	private String failedBackupJob = "";

	/**
	 * Receives errors raised during the delta merge and stores their text in errorMessage, which
	 * stops the copy loop in restoreFile.
	 */
	private DeltaStatusListener errorListener = new DeltaEventAdapter() 
	{
		public void doError(ModelObject modelObject) 
		{
			Exception e = (Exception) modelObject.getObject();
			e.printStackTrace();
			// toString is the fallback because a null message would leave errorMessage empty, and
			// the copy loop would then never notice the error.
			errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
			ServerConfig.getSystemLogger().logErrorWithTag("[RestoreFile]", e, loginName, "", Type.V6ServiceError);
		}
	};

	/**
	 * Returns null so Struts does no forward, because the response body is the whole reply. Every
	 * error except a client abort is turned into an error reply in the same stream.
	 */
	@SneakyThrows
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
	{
		response.setContentType("application/octet-stream");
		OutputStream out = null;

		try
		{
			// The 64 KB buffer matches the copy buffer used in restoreFile.
			out = new BufferedSocketOutput(response.getOutputStream(), 65536);
			restoreFile(request, out);
		}
		catch (Throwable t)
		{
			// The client has already closed the connection, so nothing is logged or written.
			if (t instanceof ClientAbortException)
			{
				// Client closed TCP connection during restore !
				;
			}
			else
			{
				ServerConfig.getSystemLogger().logException(t, loginName, "", Type.V6ServiceError);
				ActionMessages error = new ActionMessages();
				error.add("org.apache.struts.action.ERROR", new ActionMessage(t.getMessage()));
				saveErrors(request, error);
				// The "01" marker tells the client that an XML error reply follows instead of file
				// data. If "00" and some data were already sent, the marker is written after them.
				out.write("01".getBytes()); // indicate error message follows

				// For an exception with no key problem, for example a BackupFileNotFoundException
				// with message m, the reply is an Err element whose type attribute holds the
				// exception's fully qualified class name and whose text is m.
				String errMsg = "<Reply><Err "+ErrorAttrs.TYPE+"=\"";
				// Key failures are reported with the type NotInGZipFormat, a reason that tells a
				// bad KEY parameter apart from a bad key list, and the failed backup job.
				if (t instanceof IncorrectKeyException)
				{
					errMsg += "NotInGZipFormat";
					errMsg += "\" "+ErrorAttrs.REASON+"=\"";
					// This inner test can only match when the exception is both an
					// IncorrectKeyException and an IncorrectNewKeyException.
					if (t instanceof IncorrectNewKeyException)
						errMsg += ErrorAttrs.NEW_KEY_REASON;
					else
						errMsg += ErrorAttrs.KEY_REASON;
					errMsg += "\" "+ErrorAttrs.FAILED_JOB+"=\""+failedBackupJob+"\"";
					errMsg += ">";
				}
				else
					errMsg += t.getClass().getName()+"\">";

				if (t.getMessage() != null)
					errMsg += t.getMessage();

				errMsg += "</Err></Reply>";
				out.write(errMsg.getBytes());
			}
		}
		finally
		{
			// Closing the buffered output also sends whatever is still held in its buffer.
			if (out != null)
				out.close();
		}
		return null;
	}

	/**
	 * Opens a file for reading during key checks and merges. New-format encrypted files get a
	 * CryptoFileReader that uses the given settings. Plain, configured settings get a raw
	 * read-write file with a base offset of 1536. Any other case returns null, and the merge loop
	 * skips that delta.
	 */
	private BufferedRandomAccessFile getBufferedRandomAccessFile(BackupFile file, CryptoSettings crypto) throws IOException
	{
		if (file.isEncryptedRaf())
		{
			return new CryptoFileReader(file.getFile().getPath(), 1536, crypto);
		}
		else if (crypto.isPlain() && crypto.isConfigured())
		{
			int bufSize = 1536;
			final String mode = "rw";
			final int BASE_OFFSET = 1536;
			BufferedRandomAccessFile raf = new BufferedRandomAccessFile(file.getFile(), mode, 16, 33554432, bufSize);
			raf.setBaseOffset(BASE_OFFSET);
			return raf;
		}
		else
			return null;
	}

	/**
	 * Throws IOException for each missing required parameter before any authentication takes
	 * place. Its output always starts with "00" before any file data. It records the file and the
	 * restore end in a finally block, once the copy section has been entered.
	 */
	@SneakyThrows
	private void restoreFile(HttpServletRequest request, OutputStream out)
	{
		// These fields must be cleared first, because a leftover errorMessage would end the copy
		// loop at once.
		errorMessage = "";
		failedBackupJob = "";
		String backupJob = "";
		long restoreStartTime = System.currentTimeMillis();
		String clientIP = Util.getRemoteAddr(request);

		String loginName = request.getParameter("LOGIN");
		String password = request.getParameter("PWD");
		String restoreJob = request.getParameter("RJOB");
		String backupSetId = request.getParameter("BSET");
		String backupJobId = request.getParameter("BJOB");
		String fullPath = request.getParameter("PATH");
		String deltaJobId = request.getParameter("DJOB");
		String key = request.getParameter("KEY");
		// Collects KEY0, KEY1 and so on until the first missing index. For example, KEY0 and KEY1
		// present with KEY2 absent gives two keys, even if KEY3 exists.
		ArrayList allKeys = new ArrayList();
		int index = 0;
		String alternateKey = null;
		while ((alternateKey = request.getParameter("KEY"+index)) != null)
		{
			allKeys.add(alternateKey);
			index++;
		}
		String type = request.getParameter("TYPE");
		String merge = request.getParameter("MERGE_DELTA");

		if (loginName == null || loginName.equals(""))
			throw new IOException("Login name is empty");
		
		if (password == null || password.equals(""))
			throw new IOException("Password is empty");
		
		if (restoreJob == null || restoreJob.equals(""))
			throw new IOException("Restore Job is empty");
		
		if (backupSetId == null || backupSetId.equals(""))
			throw new IOException("Backup Set ID is empty");
		
		if (backupJobId == null || backupJobId.equals(""))
			throw new IOException("Backup Job ID is empty");
		
		if (fullPath == null || fullPath.equals(""))
			throw new IOException("Full path is empty");
		
		if (type == null || type.equals(""))
			throw new IOException("File type is empty");
		
		// type was already checked to be non-empty, so this only turns a missing DJOB parameter
		// into an empty string.
		if (deltaJobId == null || type.equals(""))
			deltaJobId = "";

		String subAdminHostName = Util.getSubAdminHostName(request);
		String key2 = ServerConfig.loadUsersXml().getLoginKey(subAdminHostName, loginName);
		DbsManager dbsMgr = ServerConfig.removeUnsafeUserXmlValues();
		User user = dbsMgr.authenticateUser(loginName, password, key2);
		this.loginName = user.getLongLoginName();
		userKey = key2;
		// The IP restriction is checked before the restore is recorded or any file is looked up.
		checkIPRestriction(user, backupSetId, Util.getRemoteAddr(request));

		BackupSet backupSet = user.getBackupSet(backupSetId);
		String backupSetName = "";
		String destinationID = "";
		String destinationName = "";
		// An unknown backup set or destination leaves the names and ID empty in the restore
		// record.
		if (backupSet != null)
		{
			backupSetName = backupSet.getName();
			AbstractDestination destination = DestinationUtil.getDestination(backupSet.getDestinationSettings());
			if (destination != null)
			{
				destinationID = destination.getID();
				destinationName = destination.getName();
			}
		}
		
		String version = getVersion(request);
		// The matching recordRestoreEnd call is made in the finally block of the copy section.
		dbsMgr.recordRestoreStart(	user.getLongLoginName(), restoreJob, clientIP, 
									backupSetId, backupSetName, destinationID, destinationName,
									version, false, false, "");

		ServerConfig.getOperationTxnManager().logRestoreOperation(this.loginName, backupSetId, "Restore Operation");

		BackupFileManager bfsManager = ServerConfig.getBfsManager();
		BackupFile backupFile = null;
		BackupFile fullFile = null;
		ArrayList deltaFiles = null;
		// With MERGE_DELTA=Y and TYPE=F, type becomes "I" and isMerge stays true. MERGE_DELTA=Y
		// with any other type clears isMerge.
		boolean isMerge = (merge != null && "Y".equals(merge));
		if (isMerge && "F".equals(type))
		{
			// in merge mode a full file request is looked up as an incremental file
			type = "I";
		}
		else
		{
			// merging only applies to full file requests
			isMerge = false;
		}
		IOException readException = null;

		try
		{
			backupFile = bfsManager.getBackupFile(user.getHomeDir(), backupSetId, backupJobId, fullPath, type, deltaJobId);
		}
		catch (BackupFileNotFoundException e)
		{
			try
			{
				if ("C".equals(type) || "CD".equals(type))
					backupFile = bfsManager.getBackupFile(user.getHomeDir(), backupSetId, backupJobId, fullPath, "LC", deltaJobId);
				else if ("F".equals(type))
				{
					backupFile = bfsManager.getLinkToFullFile(user.getHomeDir(), backupSetId, fullPath, backupJobId);
				}
				else
				{
					if (isMerge && "I".equals(type))
					{
						try
						{
							backupFile = bfsManager.getBackupFile(user.getHomeDir(), backupSetId, backupJobId, fullPath, "D", deltaJobId);
						}
						catch (BackupFileNotFoundException e1) { ; } // ignore, just try next type
					}
					if (backupFile == null)
						backupFile = bfsManager.getBackupFile(user.getHomeDir(), backupSetId, backupJobId, fullPath, "LD", deltaJobId);
				}
			}
			catch (BackupFileNotFoundException ee)
			{
				// Keeps the first lookup failure as the cause and adds the path, type and job IDs
				// to the message.
				throw new BackupFileNotFoundException("Cannot find backup file "+fullPath+", type = "+type+", backup job = "+backupJobId+", delta job = "+deltaJobId, ee);
			}
		}

		// The date and size are taken before a link is followed, so the restore record describes
		// the requested entry and not its target.
		String dateTime = backupFile.getLastModified();
		long backupFileLength = backupFile.getDataSize();
		long length2 = 0;
		if (backupFile.isLinkFile())
		{
			backupFile = bfsManager.getBackupFileAt(user.getHomeDir(), backupSetId, backupFile.getTarget());
		}

		InputStream in = null;
		if (DebugFlags.deltaMergeDebug && key != null)
		{
			ServerConfig.getSystemLogger().logInfo("[Debug:DeltaMerge] [RestoreFile] Merge delta = "+isMerge+", have key = "+(key != null)+", file = "+backupFile.getFullPath()+", type = "+backupFile.getType()+", crypto = "+backupFile.getCrypto()+", new format = "+backupFile.isEncryptedRaf(), this.loginName, "", Type.V6ServiceInfo);
		}
		PipeFactory pipeFactory = new PipeFactory();
		// Only new-format files that are not full files are opened here. Full files and other
		// files are opened further down.
		if (backupFile.isEncryptedRaf() && !backupFile.isFullBackupFile())
		{
			if (DebugFlags.deltaMergeDebug) ServerConfig.getSystemLogger().logInfo("[RestoreFile] Writing new format file '"+backupFile.getFullPath()+"', type = "+backupFile.getType(), this.loginName, "", Type.V6ServiceInfo);
			if (isMerge && backupFile.isDeltaFile())
			{
				// Try to restore file as full. We will use a background task to merge those delta files together
				PagedBackupFileResult result = bfsManager.listFilesPaged(user.getHomeDir(), backupSetId, backupFile.getParent(), new BackupFileFilter(), 0, -1, backupFile.getFullPath(), false, "", "", true);
				ArrayList backupFiles = result.getFiles();
				deltaFiles = new ArrayList();
				BackupFile temp = null;
				boolean shiftHybrid = false;
				// When the lookup returned a file at a different path, the job cutoff below uses
				// that file's backup job instead of DJOB.
				if (!backupFile.getFullPath().equals(fullPath))
				{
					// the found backup file is not the one at the requested path
					shiftHybrid = true;
				}

				for (int i = 0; i < backupFiles.size(); i ++)
				{
					temp = (BackupFile) backupFiles.get(i);
					// Keeps only full files and entries from the same backup job as the found
					// file.
					if (!(temp.isFullBackupFile() || temp.getInBackupJob().equals(backupFile.getInBackupJob())))
						continue;
					// Every entry that is kept must be in the new encrypted format, or the whole
					// restore fails.
					if (!temp.isEncryptedRaf())
						throw new InvalidTargetException(temp.getFullPath() + " is not converted.");
					// Job IDs are compared as strings. For example, with no shift and DJOB "J3",
					// entries in jobs "J1" and "J3" are used and "J4" is skipped.
					if ((shiftHybrid && temp.getBackupJob().compareTo(backupFile.getBackupJob()) <= 0) ||
						(!shiftHybrid && temp.getBackupJob().compareTo(deltaJobId) <= 0))
					{
						// A later full file or full link in the list replaces an earlier one. Link
						// targets that cannot be found are dropped without error.
						if (temp.isFullBackupFile())
							fullFile = temp;
						else if (temp.isDeltaFile())
							deltaFiles.add(temp);
						else if (temp.isLink2Full())
						{
							try
							{
								fullFile = bfsManager.getBackupFileAt(user.getHomeDir(), backupSetId, temp.getTarget());
							}
							catch (BackupFileNotFoundException e) { ; }
						}
						else if (temp.isLink2Delta())
						{
							try
							{
								temp = bfsManager.getBackupFileAt(user.getHomeDir(), backupSetId, temp.getTarget());
							}
							catch (BackupFileNotFoundException e) { temp = null; }
							if (temp != null)
								deltaFiles.add(temp);
						}
					}
				}

				// With no full file or no deltas to merge, the delta itself is sent, read with the
				// KEY parameter.
				if (fullFile == null || deltaFiles.size() <= 0)
				{
					// either no full or delta files, just send the delta
					isMerge = false;
					in = backupFile.getInputStream(true, key);
				}
				else
				{
					// The deltas are sorted by job. in becomes the reading end of a pipe that the
					// merge thread fills.
					Collections.sort(deltaFiles, ComparatorUtil.backupFileJobComparator); // sort files in job order
					in = pipeFactory.getPipedInputStream();
					if (DebugFlags.deltaMergeDebug) ServerConfig.getSystemLogger().logInfo("[Debug:DeltaMerge] [RestoreFile] Created PipedInputStream for delta file "+backupFile.getFullPath()+". Number of delta files = "+deltaFiles.size(), this.loginName, "", Type.V6ServiceInfo);
				}
				in = new ChecksumInputStream(in);
			}
			else
			{
				isMerge = false;
				in = backupFile.getInputStream(true);
			}
		}
		
		// A full file is never merged, even when merge mode was requested.
		if (backupFile.isFullBackupFile())
		{
			isMerge = false;
			if (DebugFlags.deltaMergeDebug) ServerConfig.getSystemLogger().logInfo("[RestoreFile] Writing encrypted data of full file '"+backupFile.getFullPath(), this.loginName, "", Type.V6ServiceInfo);
		}
		
		// in is left null only when no stream was opened above; the file is then read as it is.
		if (in == null)
		{
			// Files sent as they are never use the merge path below.
			isMerge = false;
			in = backupFile.getInputStream(true);
		}

		BufferedRandomAccessFile raf = null;
		ArrayList rafs = null;

		try
		{
			// 64 KB copy buffer, the same size as the output buffer in execute.
			byte[] b = new byte[65536];
			int flag = 0;
			int len = 0;
			
			// Builds a DeltaFileSource for each delta, checks its key and keeps an open file for
			// it in rafs, then checks the full file's key before starting the merge thread.
			if (isMerge)
			{
				ArrayList deltaSources = new ArrayList(deltaFiles.size());
				rafs = new ArrayList(deltaFiles.size());
				BufferedRandomAccessFile tempRaf = null;
				CryptoSettings tempCrypto = null;
				BackupFile temp = null;
				// isKeyListOK becomes false once a delta or the full file cannot be opened, and
				// after that the key list is no longer tried. isNewKeyOK becomes true once KEY
				// opens a delta or the full file.
				boolean isKeyListOK = true;
				boolean isNewKeyOK = false;
				for (int i = 0; i < deltaFiles.size(); i ++)
				{
					temp = (BackupFile) deltaFiles.get(i);
					deltaSources.add(new DeltaFileSource(temp.getFile(), temp.getOriginalFileSize()));

					// Check key valid
					tempCrypto = new CryptoSettings();
					boolean isCryptoOK = false;
					tempCrypto.load(temp.getCrypto());
					long cryptoLoadStart = System.currentTimeMillis();
					tempRaf = null;
					
					// Each key is probed by reading one raw byte. An IOException with the message
					// "NotInGZipFormat" means the key is wrong. Any other IOException leaves
					// isCryptoOK unchanged.
					if (tempCrypto.isPlain())
						isCryptoOK = true;
					else if (isKeyListOK)
					{
						Iterator iter = allKeys.iterator();
						String k = null;
						while (isKeyListOK && iter.hasNext())
						{
							k = (String) iter.next();
							tempCrypto.setKey(k);
							try
							{
								tempRaf = getBufferedRandomAccessFile(temp, tempCrypto);
								tempRaf.readRawByte();
								tempRaf.seek(0);
								isCryptoOK = true;
								break;
							}
							catch (IOException ioe)
							{
								if ("NotInGZipFormat".equals(ioe.getMessage()))
									isCryptoOK = false;
								else
									; // safe to ignore this check
							}
							finally
							{
								if (tempRaf != null)
									tempRaf.close();
							}
						}
					}
					
					// the key given by the user is tried after the key list
					if (DebugFlags.deltaMergeDebug)  ServerConfig.getSystemLogger().logInfo("[Debug:DeltaMerge] [RestoreFile]("+Thread.currentThread().hashCode()+") Creating Encrypted raf for file "+temp.getFile().getPath(), this.loginName, "", Type.V6ServiceInfo);
					// Uses whatever key tempCrypto holds last: the working list key, or the last
					// key that was tried.
					tempRaf = getBufferedRandomAccessFile(temp, tempCrypto);

					if (tempRaf == null)
						continue;
					rafs.add(tempRaf);
					if (DebugFlags.deltaMergeDebug)
					{
						long duration = System.currentTimeMillis() - cryptoLoadStart;
						ServerConfig.getSystemLogger().logInfo("[Debug:DeltaMerge] [RestoreFile] ("+Thread.currentThread().hashCode()+") Created Encrypted raf for delta file "+temp.getFile().getPath()+" in "+duration+" ms. Size of file = "+temp.getFile().length(), this.loginName, "", Type.V6ServiceInfo);
					}

					// The KEY parameter is tried until it works once. After that it is tried only
					// for deltas that the key list could not open.
					if (tempCrypto.isPlain())
						isCryptoOK = true;
					else if (key != null && (!isNewKeyOK || !isCryptoOK))
					{
						try
						{
							tempCrypto.setKey(key);
							tempRaf = getBufferedRandomAccessFile(temp, tempCrypto);
							tempRaf.readRawByte();
							tempRaf.seek(0);
							isCryptoOK = true;
							isNewKeyOK = true;
							if (!isKeyListOK)
								break;
						}
						catch (IOException ioe)
						{
							if ("NotInGZipFormat".equals(ioe.getMessage()))
								isCryptoOK = false;
							else
								; // safe to ignore this check
						}
						finally
						{
							if (tempRaf != null)
								tempRaf.close();
						}
					}

					// The failing job is recorded. Once KEY has worked on an earlier delta, no
					// more deltas are checked.
					if (!isCryptoOK)
					{
						isKeyListOK = false;
						failedBackupJob = temp.getBackupJob();
						if (isNewKeyOK) break;
					}
				}

				// fullFile is not null here, because isMerge stays true only when a full file and
				// at least one delta were found.
				File fullFile2 = fullFile.getFile();
				PipeOutputStream tempOut = new PipeOutputStream(pipeFactory);
				long fullCryptoLoadStart = System.currentTimeMillis();
				if (DebugFlags.deltaMergeDebug) ServerConfig.getSystemLogger().logInfo("[Debug:DeltaMerge] [RestoreFile] Creating Encrypted raf for full file "+fullFile2.getPath(), this.loginName, "", Type.V6ServiceInfo);
				
				CryptoSettings fullCrypto = new CryptoSettings();
				boolean isCryptoOK = false;
				fullCrypto.load(fullFile.getCrypto());
				// The full file is probed with KEY first. The key list is tried only if KEY is
				// missing or wrong.
				if (fullCrypto.isPlain())
					isCryptoOK = true;
				else if (key != null)
				{
					fullCrypto.setKey(key);
					try
					{
						raf = getBufferedRandomAccessFile(fullFile, fullCrypto);
						raf.readRawByte();
						isCryptoOK = isNewKeyOK = true;
					}
					catch (IOException ioe)
					{
						if ("NotInGZipFormat".equals(ioe.getMessage()))
							isCryptoOK = isNewKeyOK = isKeyListOK = false;
						else
							; // safe to ignore this check
					}
					finally
					{
						if (raf != null)
							raf.close();
					}
				}
				// isFullKeyWrong reflects only the last key tried. With an empty key list it stays
				// false and isKeyListOK keeps its value.
				if (!isCryptoOK)
				{
					boolean isFullKeyWrong = false;
					Iterator iter = allKeys.iterator();
					String k = null;
					while (iter.hasNext())
					{
						k = (String) iter.next();
						fullCrypto.setKey(k);
						try
						{
							raf = getBufferedRandomAccessFile(fullFile, fullCrypto);
							raf.readRawByte();
							raf.seek(0);
							isFullKeyWrong = false;
							break;
						}
						catch (IOException ioe)
						{
							if ("NotInGZipFormat".equals(ioe.getMessage()))
								isFullKeyWrong = true;
						}
						finally
						{
							if (raf != null)
								raf.close();
						}
					}
					if (isFullKeyWrong)
						isKeyListOK = false;
				}

				// For example, if KEY was supplied but never opened a file,
				// IncorrectNewKeyException is thrown. Otherwise IncorrectKeyException is thrown.
				// Both reach the client before "00" is written.
				if (!isKeyListOK)
				{
					if (key != null && !isNewKeyOK)
						// the new key takes priority over the key list
						throw new IncorrectNewKeyException();
					else
						throw new IncorrectKeyException();
				}
				
				// Reopened with the last key set on fullCrypto. It is closed in the finally block.
				raf = getBufferedRandomAccessFile(fullFile, fullCrypto);
				if (DebugFlags.deltaMergeDebug)
				{
					long duration = System.currentTimeMillis() - fullCryptoLoadStart;
					ServerConfig.getSystemLogger().logInfo("[Debug:DeltaMerge] [RestoreFile] ("+Thread.currentThread().hashCode()+") Created Encrypted raf for delta file "+fullFile2.getPath()+" in "+duration+" ms. Size of file = "+fullFile2.length(), this.loginName, "", Type.V6ServiceInfo);
				}
				// The generator reads the full file and the delta sources, writes merged bytes
				// into tempOut and reports errors to errorListener. It runs on its own thread
				// while this thread reads the other end of the pipe through in.
				DeltaEventSource eventSource = new DeltaEventSource();
				eventSource.addListener(errorListener);
				MergeDeltaToFullGenerator generator = new MergeDeltaToFullGenerator(raf, tempOut, eventSource, deltaSources, false);
				DeltaMergerToOS mergerOS = new DeltaMergerToOS(generator, tempOut);
				new Thread(mergerOS, "[RestoreFile]").start();
			}

			// Written only after the key checks, so a key failure still produces a clean "01"
			// reply with no data in front of it.
			out.write("00".getBytes()); // indicate ready to start restore

			if (DebugFlags.deltaMergeDebug) ServerConfig.getSystemLogger().logInfo("[Debug:DeltaMerge] [RestoreFile] Reading bytes...", this.loginName, "", Type.V6ServiceInfo);
			
			if (DebugFlags.restoreDebug)
				ServerConfig.getSystemLogger().logInfo("[Debug:StartRestore] [RestoreFile] Reading file : Filename" + backupFile.getName(), this.loginName, "", Type.V6ServiceInfo);
			// errorMessage is checked after each read, so an error in the merge thread stops the
			// copy at the next buffer.
			while ((len = in.read(b)) != -1 && errorMessage.length() == 0)
			{
				out.write(b, 0, len);
				length2 += len;
			}

			// The error becomes an IOException so that execute appends a "01" error reply after
			// the data already sent.
			if (errorMessage.length() > 0)
			{
				if (DebugFlags.deltaMergeDebug)
					ServerConfig.getSystemLogger().logInfo("[Debug:DeltaMerge] [RestoreFile] ("+Thread.currentThread().hashCode()+") Error message = "+errorMessage, this.loginName, "", Type.V6ServiceInfo);
				throw new IOException(errorMessage);
			}
			if (DebugFlags.deltaMergeDebug) ServerConfig.getSystemLogger().logInfo("[Debug:DeltaMerge] [RestoreFile] Finsished writing '"+backupFile.getFullPath()+"', restored size = "+length2, this.loginName, "", Type.V6ServiceInfo);
		}
		finally
		{
			// Runs whether the copy succeeds or fails. It closes the stream, the per-delta files
			// and the full file, then records the bytes actually sent next to the stored size.
			if (in != null)
				in.close();
			if (rafs != null)
			{
				Iterator iter = rafs.iterator();
				while (iter.hasNext())
				{
					((BufferedRandomAccessFile) iter.next()).close();
				}
			}
			if (raf != null)
				raf.close();
			dbsMgr.recordRestoreFile(user, restoreStartTime, System.currentTimeMillis(), fullPath, backupSetId, restoreJob, dateTime,
									clientIP, length2, backupFileLength, version);
			dbsMgr.recordRestoreEnd(user.getLongLoginName(), restoreJob, length2, -1, clientIP, backupSetId, backupSetName,
									destinationID, destinationName, "", false);
		}
	}
	
	/**
	 * Runs the merge on its own thread. Any Throwable is stored in errorMessage instead of being
	 * rethrown, so the request thread ends its copy loop and fails the restore.
	 */
	class DeltaMergerToOS implements Runnable
	{
		private MergeDeltaToFullGenerator merger;
		private OutputStream outputStream;
		
		public DeltaMergerToOS(MergeDeltaToFullGenerator merger, OutputStream out)
		{
			this.merger = merger;
			this.outputStream = out;
		}
		
		public void run()
		{
			try 
			{
				merger.generate(this.outputStream);
			}
			catch (Throwable t) 
			{
				t.printStackTrace();
				// toString is the fallback so that errorMessage is never left empty after a
				// failure.
				errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();
				if (DebugFlags.deltaMergeDebug)
					ServerConfig.getSystemLogger().logErrorWithTag("[Debug:DeltaMerge] Error merging file. ", t, loginName, "", Type.V6ServiceError);
			}
		}
	}
}
