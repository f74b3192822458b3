/*
 * A Struts action that logs a user in and streams back, as gzip-compressed UTF-8 text, the list of
 * backup entries to restore for one backup set. Requests without a backup job walk every version
 * through listBackupFileAll; requests with one walk a point-in-time tree through
 * listBackupFilePIT. Both recurse one directory at a time over a cursor, decide inclusion with a
 * selected/partial pair of tests, and write entries with RestoreXmlWriter. Delta files go through
 * writeDeltaFile, which collects the chain of earlier records and writes them as consecutive delta
 * pairs. Under an enabled filter, ancestor directories are written through a temporary BlockDb
 * shared by the whole recursion so each path is recorded once.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileSetOwner;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.DirHashException;
import com.ixdaria.afc.bfs.basic.LinkTarget;
import com.ixdaria.afc.bfs.basic.RestoreXmlWriter;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.microsoft.MsExchangeHelper;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BackupFileCursor;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobKey;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StartRestore extends AbstractRestore
{

	/**
	 * Length of the literal "Current" (7), stripped from the end of a path entry that names the
	 * current job in isSelected and isPartial.
	 */
	private static final int currentLength = "Current".length();

	/**
	 * Length of the job stamp pattern (19 characters), used by isSelected and isPartial to split a
	 * point-in-time job stamp off the end of a path entry.
	 */
	private static final int dateTimeLength = "yyyy-MM-dd-HH-mm-ss".length();

	/**
	 * Shared across requests so that two temporary "Parents" tables opened in the same millisecond
	 * still get distinct names.
	 */
	private static final AtomicLong parentsTableCounter = new AtomicLong();

	private static final int timestampLength = "yyyyMMddHHmmssSSS".length();

	/**
	 * Reads the request parameters, builds the file filter, and writes the listing between a start
	 * tag and an end tag on the compressed stream. On any exception the error is logged and its
	 * message, or the exception class name when the message is null, is written as an Err element.
	 * Returns null in both cases, so no Struts forward follows.
	 */
	@SneakyThrows
	public ActionForward execute( ActionMapping mapping, ActionForm form, final HttpServletRequest request, HttpServletResponse response)
	{
		DbsManager dbs = ServerContext.getDbsManager();
		String sLogin = request.getParameter("LOGIN");
		String sPwd = request.getParameter("PWD");
		String sBkSet = request.getParameter("BSET");
		String sBkJob = request.getParameter("BJOB");
		String sRsJob = request.getParameter("RJOB");
		String sRemoteIP = Util.getRemoteAddr(request);
		String ver = request.getParameter("ver");
		// String comparison, not numeric: "0.5" and "1.0" pass while "0.4" fails. A null or empty
		// ver gives false.
		boolean hasVer = ver != null && !"".equals(ver) && ver.compareTo("0.5") >= 0;
		boolean flg = false;
		// flg is set whenever the ver parameter is present at all, even when it is empty or below
		// "0.5".
		if(ver != null)flg = true;
		String owner = ServerContext.getUserAccessManager().resolveOwner(request.getServerName(), sLogin);
		// Source entries come from S1, S2, … and destination entries from D1, D2, …; collection
		// stops at the first missing number.
		List sRestorePaths_source = getPaths(request, "S");
		List sRestorePaths_destination = getPaths(request, "D");

		String version = getVersion(request);

		// Set before the output stream is obtained, because every later byte, including an error,
		// goes to that stream.
		response.setContentType("application/octet-stream");
		OutputStream out = null;
		Writer w = null;

		try
		{
			// The writer and the raw Err bytes below share this gzip stream, so the error text
			// arrives compressed and inside the same document.
			out = new GZIPOutputStream(response.getOutputStream());
			w = new OutputStreamWriter(out, "UTF8");

			// Written before login, so a failed login still yields a start tag, an Err element,
			// and the end tag from the finally block.
			writeStartTag(w);
			
			User u = dbs.login(sLogin, sPwd, owner);			

			String matchedTimeStamp = "";
			String matchedPattern = "";
			String matchedFileFilterType = "";
			String matchedPathType = "";
			
			Locale locale = getLocale(request);
			
			BackupFileFilter filter = null;
			// Each matching parameter defaults to the empty string when absent, so the filter
			// constructor and the debug message never see null.
			if( request.getParameter("useMatching") != null)
			{
				matchedTimeStamp = request.getParameter("useMatching");								
			}
			
			if( request.getParameter("matchPattern") != null)
			{
				matchedPattern = request.getParameter("matchPattern");				
			}

			if( request.getParameter("matchType") != null)
			{
				matchedFileFilterType = request.getParameter("matchType");				
			}
			
			if( request.getParameter("matchTarget") != null)
			{
				matchedPathType = request.getParameter("matchTarget");							
			}
			
			// Only useMatching equal to "F" builds a pattern filter, which also needs the backup
			// set type. Any other value keeps the no-argument filter, and the listing code
			// branches on filter.isEnabled().
			if ("F".equals(matchedTimeStamp))
			{
				BackupSet bs = u.getBackupSet(sBkSet);
				filter = new BackupFileFilter(true, matchedPattern, matchedFileFilterType, matchedPathType, locale, bs.getType());
			}
			else
			{
				filter = new BackupFileFilter();	
			}			
					
			// The password is masked and never written to the system log.
			if (DebugFlags2.restoreDebug)
			{
				String szMsg = "Login name = '" + sLogin +
							"', Password = '" + "********" +
							"', Backupset = '" + sBkSet +
							"', Backup job = '" + sBkJob +
							"', Restore job = '" + sRsJob +
							"', IP = '" + sRemoteIP + "'";
					for (int i = 0; i < sRestorePaths_source.size(); i++)
						szMsg += ", S" + i + " = '" + sRestorePaths_source.get(i).toString() + "'";
					for (int i = 0; i < sRestorePaths_destination.size(); i++)
						szMsg += ", D" + i + " = '" + sRestorePaths_destination.get(i).toString() + "'";
				if (!"".equals(matchedTimeStamp))
				{
					szMsg += ", Pattern = '" + matchedPattern + "', Type = '" + matchedFileFilterType + "', Target = '" + matchedPathType + "'";
				}
				
					szMsg = "[Debug:StartRestore] " + szMsg;
					ServerContext.getUserAccessManager();
					String sOwner = UserAccessManager.appendOwnerSuffix(sLogin, owner);
					
					ServerContext.getSystemLog().logMessage(szMsg, sOwner,
														 "", SystemLog.Type.V6ServiceInfo);
			}
			// A missing or empty BJOB lists every version. Otherwise the listing is taken as of
			// that job.
			if ((sBkJob == null) || "".equals(sBkJob))
			{
				listBackupFileAll(u, sBkSet, sRestorePaths_source, sRestorePaths_destination, w, hasVer, flg, filter);
			}
			else
			{
					listBackupFilePIT(u, sBkSet, sBkJob, sRestorePaths_source, sRestorePaths_destination, w, hasVer, flg, filter);
			}

			// Reached only when listing finished without an exception, so a failed request records
			// no restore.
			dbs.recordRestore(u, sRsJob, sRemoteIP, sBkSet, version);

		}
		catch (Exception e)
		{
			// The writer is flushed before raw bytes are written to the gzip stream, so text
			// already buffered in the writer comes before the Err element instead of after it.
			ServerContext.getUserAccessManager();
			owner = UserAccessManager.appendOwnerSuffix(sLogin, owner);
			ServerContext.getSystemLog().logException(e, owner,
													 "", SystemLog.Type.V6ServiceError);
			if (w != null)
				w.flush();
			out.write("<Err>".getBytes());
			String sMsg = e.getMessage();
			if (sMsg == null)
				sMsg = e.getClass().getName();
			out.write(sMsg.getBytes());
			out.write("</Err>".getBytes());
			// The finally block still runs after this return, writing the end tag and closing the
			// writer and then the stream.
			return null;
		}
		finally
		{
			writeEndTag(w);
			if (w != null)
				w.close();
			if (out != null)
				out.close();
		}

		return null;

	}

	/**
	 * List point-in-time backup file structure
	 */
	private void listBackupFilePIT(User u,String sBkSet,String sRightAfterJob,
																 List sRestorePaths_source, List sRestorePaths_destination, Writer w,
																 boolean hasVer,boolean flg, BackupFileFilter filter) throws IOException
	{
		// An empty directory string stands for the root of the backup set.
		String sDir = "";
		// The temporary parents table gets a unique name from the current milliseconds plus the
		// counter. For example, millis 1234 and counter 7 give "Parents12347".
		BlockDb bdbParent = BlockDb.open(ServerContext.tempDbDir, "Parents" + new Long(System.currentTimeMillis()).toString() + parentsTableCounter.incrementAndGet(), true);
		try
		{
			listBackupFilePIT(u, sBkSet, sRightAfterJob, sDir, sRestorePaths_source, sRestorePaths_destination, w, hasVer, flg, filter, bdbParent);
		}
		finally
		{
			// Flushed even when listing throws, since the table is shared by every level of the
			// recursion below.
			bdbParent.flush();
		}
	}

	/**
	 * Lists one directory of the set as of sRightAfterJob and recurses into child directories that
	 * are selected or on the way to a selection. Entries are written to w in cursor order,
	 * depth-first.
	 */
	private void listBackupFilePIT(User u,String sBkSet,String sRightAfterJob, String sDir,
																 List sRestorePaths_source, List sRestorePaths_destination, Writer w,
																 boolean hasVer, boolean flg, BackupFileFilter filter, BlockDb bdbParent) throws IOException
	{
		if (DebugFlags2.restoreDebug)
		{
			String szMsg = "[StartRestore.listBackupFilePIT] sRightAfterJob=''" + sRightAfterJob + "'' sDir=''" + sDir + "''";
			
				szMsg = "[Debug:StartRestore] " + szMsg;
				ServerContext.getUserAccessManager();
				String sOwner = UserAccessManager.appendOwnerSuffix(u.getName(), u.getOwner());
				
				ServerContext.getSystemLog().logMessage(szMsg, sOwner, "", SystemLog.Type.V6ServiceInfo);
		}

		String sUserHome = u.getHomeDir();
		BfsManager bfsMgr = ServerContext.getBfsManager();
		// The cursor yields the children of sDir as they existed for sRightAfterJob, already
		// narrowed by the filter.
		Iterator iter = bfsMgr.openBackupFileCursor(sUserHome,sBkSet,sRightAfterJob,sDir,filter,"");
		// Reset on each call, so ancestor directory entries are written at most once per listed
		// directory, triggered by its first selected file.
		boolean bAdded=false;
		try
		{
			while (iter.hasNext())
			{
				BackupFile bfChild = (BackupFile) iter.next();
				boolean bSelected = isSelected(bfChild,sRestorePaths_source,sRestorePaths_destination);
				boolean bPartial = isPartial(bfChild,sRestorePaths_source,sRestorePaths_destination);
				BackupSet bs = u.getBackupSet(sBkSet);
				// For Exchange VSS backup sets, log and system files are always included, whatever
				// the user selected.
				if(bs.isMsExchangeVssType() && (MsExchangeHelper.isExchangeLogName(bfChild.getName()) || MsExchangeHelper.isExchangeSystemName(bfChild.getName())))
				{
					bSelected = true;
				}
				
				if (DebugFlags2.restoreDebug)
				{
					String szMsg = "[StartRestore.listBackupFilePIT] bfChild=''" + bfChild + "'' bSelected=" + bSelected + " bPartial=" + bPartial;
					ServerContext.getUserAccessManager();
					String sOwner = UserAccessManager.appendOwnerSuffix(u.getName(), u.getOwner());
					
						szMsg = "[Debug:StartRestore] " + szMsg;
						ServerContext.getSystemLog().logMessage(szMsg, sOwner, "", SystemLog.Type.V6ServiceInfo);
				}
				// A child that is neither selected nor an ancestor of a selection is skipped
				// together with its whole subtree.
				if (bSelected || bPartial)
				{
					String sChildPath = bfChild.getFullPath();
					if (bfChild.isDir())
					{
						// Directory entries are written here only without a filter. With a filter,
						// directories appear only as ancestors of matching files, written below.
						if (bSelected && !filter.isEnabled())
							RestoreXmlWriter.writeFileEntryFlags(w,sBkSet,bfChild,hasVer,flg);
						listBackupFilePIT(u,sBkSet,sRightAfterJob, sChildPath, sRestorePaths_source, sRestorePaths_destination, w, hasVer, flg, filter, bdbParent);
					}
					else
					{
						if (bSelected)
						{
							// With a filter, the first selected file in this directory triggers
							// writing of every ancestor directory not yet recorded in bdbParent.
							if(filter.isEnabled() && bAdded == false)
							{
								String sPath = bfChild.getParent();
								
								if(sPath != null)
								{
									Stack sDirs = new Stack();
									
									File f = new File(u.getHomeDir(), "db");
									File fTemp = new File(f, "BackupSet");
									String lastBackupJob = "";
									
									try
									{
										// Reads the backup job table stored under the user's
										// db/BackupSet directory and keeps the first row's job
										// name. If that fails, lastBackupJob stays empty and the
										// per-job lookup is used as is.
										BlockDb bdbTmp = BlockDb.openTypedFlagged(fTemp, sBkSet, BackupJobKey.class, BackupJobRow.class, false, true);
										try
										{
											Iterator iterTmp = bdbTmp.iterateAll();
											if (iterTmp.hasNext())
											{
												BackupJobRow row = (BackupJobRow)iterTmp.next();
												lastBackupJob = row.getBackupJob();
											}
										}
										finally
										{
											bdbTmp.closeWithoutCommit();
										}
									}
									catch(Exception e1)
									{
										e1.printStackTrace();
									}
									
									// Climbs from the file's parent through getParentPath until
									// null, pushing and recording each path not already in
									// bdbParent. A second file sharing those ancestors therefore
									// pushes none of them again.
									do
									{
										if(!bdbParent.containsKey(new IBptree$SimpleKey(sPath)))
										{
											sDirs.push(sPath);
											bdbParent.put(new IBptree$SimpleKey(sPath), new IBptree$SimpleValue(""));
										}
	
										sPath = PlatformFileUtil.getParentPath(sPath);
	
									}while(sPath != null);
									
									// Stack order pops the outermost ancestor first, so directory
									// entries come out top-down.
									while(!sDirs.isEmpty())
									{
										String s = (String)sDirs.pop();
										
										String tmpBackupJob = sRightAfterJob;
										
										// When the requested job is at or after the first job in
										// the table (by string order), the directory is looked up
										// in "Current" instead.
										if(lastBackupJob.length() > 0 && sRightAfterJob.compareTo(lastBackupJob) >= 0)
										{
											tmpBackupJob = "Current";
										}
										
										BackupFile tmpBf = null;
										try
										{
											tmpBf = bfsMgr.getBackupFileForJob(sUserHome,sBkSet,tmpBackupJob,s,"T", sRightAfterJob);
										}
										catch(DirHashException e)
										{
											if(!"Current".equals(tmpBackupJob))
											{
												try
												{
													tmpBf = bfsMgr.getBackupFileForJob(sUserHome,sBkSet,"Current",s,"T", sRightAfterJob);
												}
												catch(DirHashException e1)
												{
													Iterator iter2 = ServerContext.getBfsManager().listJobs(u.getHomeDir(), sBkSet).iterator();
													while(iter2.hasNext() && tmpBf == null)
													{
														String tmp = (String)iter2.next(); 
														if(tmp.compareTo(sRightAfterJob) > 0 && !tmp.equals("Current"))
														{
															try
															{
																tmpBf = ServerContext.getBfsManager().getBackupFileForJob(u.getHomeDir(),sBkSet,tmp,s,"T", sRightAfterJob);
															}
															catch(DirHashException e3){}
														}
													}																			
												}
											}
										}
										
										// An ancestor that no job could resolve is left out of the
										// listing but stays recorded in bdbParent.
										if(tmpBf != null)
										{	
											RestoreXmlWriter.writeFileEntryFlags(w,sBkSet,tmpBf,hasVer,flg);
										}
									}
									
									bAdded = true;
								}
							}
							
							// Delta files and links to deltas need their whole chain of earlier
							// records, so they go through writeDeltaFile instead of a single
							// entry.
							if(bfChild.isDeltaFile() || bfChild.isLink2Delta())
							{
								writeDeltaFile(u.getHomeDir(),sBkSet,bfChild,w,hasVer,flg);
							}
							else
							{
								// The two trailing true flags are what separates this
								// point-in-time entry from the false, false used in
								// listBackupFileAll.
								RestoreXmlWriter.writeFileEntryFlagged(w,sBkSet,bfChild,hasVer,flg, true, true);	
							}
						}
					}
				}
			}
		}
		finally
		{
			// Only BackupFileCursor instances are closed; other iterators need no release.
			if (iter instanceof BackupFileCursor)
			{
				((BackupFileCursor)iter).close();
			}
		}
	}

	/**
	 * List all (current + point-in-time) backup file structure
	 */
	private void listBackupFileAll(User u, String sBkSet,
																 List sRestorePaths_source, List sRestorePaths_destination, Writer w,
																 boolean hasVer, boolean flg, BackupFileFilter filter) throws IOException
	{
		// As in the point-in-time case, the empty string is the root.
		String sDir = "";
		
		// Opened with explicit key and value types, unlike the point-in-time variant, and named
		// the same way: milliseconds plus the shared counter.
		BlockDb bdbParent = BlockDb.openTyped(ServerContext.tempDbDir, "Parents" + new Long(System.currentTimeMillis()).toString() + parentsTableCounter.incrementAndGet(), IBptree$SimpleKey.class, IBptree$SimpleValue.class, true);
		try
		{
			listBackupFileAll(u, sBkSet, sDir, sRestorePaths_source, sRestorePaths_destination, w, hasVer, flg, filter, bdbParent);
		}
		finally
		{
			bdbParent.flush();
		}
	}

	/**
	 * Same walk as the point-in-time listing, but across every version of each path, using the
	 * job-aware isAllSelected and isAllPartial tests.
	 */
	private void listBackupFileAll(User u,String sBkSet,
																 String sDir,
																 List sRestorePaths_source, List sRestorePaths_destination, Writer w,
																 boolean hasVer, boolean flg, BackupFileFilter filter, BlockDb bdbParent) throws IOException
	{
		BfsManager bfsMgr = ServerContext.getBfsManager();
		if (PlatformFileUtil.getParentPath(sDir) == null)
		{
			String sParentDir = "";
		}

		// Lists the children of sDir across all jobs, narrowed by the filter.
		Iterator iter = ServerContext.getBfsManager().openBackupFileCursorForPath(u.getHomeDir(), sBkSet, sDir, filter, "", "");
		boolean bAdded=false;
		try
		{
			while (iter.hasNext())
			{
				BackupFile bfChild = (BackupFile) iter.next();
				boolean bSelected = isAllSelected(bfChild,sRestorePaths_source,sRestorePaths_destination, u.getHomeDir(), sBkSet);
				boolean bPartial = isAllPartial(bfChild,sRestorePaths_source,sRestorePaths_destination, u.getHomeDir(), sBkSet);
				
				BackupSet bs = u.getBackupSet(sBkSet);
				if(bs.isMsExchangeVssType() && (MsExchangeHelper.isExchangeLogName(bfChild.getName()) || MsExchangeHelper.isExchangeSystemName(bfChild.getName())))
				{
					bSelected = true;
				}
				
				if (bSelected || bPartial)
				{
					String sChildPath = bfChild.getFullPath();
					// The child's own in-backup job drives the ancestor lookups below, where the
					// point-in-time variant uses the requested job.
					String sChildBkp = bfChild.getInBackupJob();
					if (bfChild.isDir())
					{
						if (bSelected && !filter.isEnabled())
							RestoreXmlWriter.writeFileEntryFlags(w,sBkSet,bfChild,hasVer,flg);
						listBackupFileAll(u,
															sBkSet, sChildPath, sRestorePaths_source, sRestorePaths_destination, w, hasVer, flg, filter, bdbParent);
					}
					else
					{
						if (bSelected)
						{
							if(filter.isEnabled() && bAdded == false)
							{
								String sPath = bfChild.getParent();
								
								if(sPath != null)
								{
									Stack sDirs = new Stack();
									String lastBackupJob = "";

									try
									{
										// The first row of the backup job table, opened read-only
										// through DbsManager, gives the job against which
										// "Current" is preferred.
										BlockDb bdbTmp = ServerContext.getDbsManager().openBackupJobDb(u, sBkSet, false);
										try
										{
											Iterator iterTmp = bdbTmp.iterateAll();
											if (iterTmp.hasNext())
											{
												BackupJobRow row = (BackupJobRow)iterTmp.next();
												lastBackupJob = row.getBackupJob();
											}
										}
										finally
										{
											bdbTmp.closeWithoutCommit();
										}
									}
									catch(Exception e1)
									{
										e1.printStackTrace();
									}
									
									do
									{
										if(!bdbParent.containsKey(new IBptree$SimpleKey(sPath)))
										{
											sDirs.push(sPath);
											bdbParent.put(new IBptree$SimpleKey(sPath), new IBptree$SimpleValue(""));
										}
	
										sPath = PlatformFileUtil.getParentPath(sPath);
	
									}while(sPath != null);
									
									while(!sDirs.isEmpty())
									{
										String s = (String)sDirs.pop();
										
										String tmpBackupJob = sChildBkp;
										
										// Example: with table job J5, a child in job J5 or later
										// (by string order) looks its ancestors up in "Current",
										// while a child in J3 uses J3.
										if(lastBackupJob.length() > 0 && sChildBkp.compareTo(lastBackupJob) >= 0)
										{
											tmpBackupJob = "Current";
										}
										
										BackupFile tmpBf = null;
										try
										{
											tmpBf = bfsMgr.getBackupFileForJob(u.getHomeDir(),sBkSet,tmpBackupJob,s,"T", "");
										}
										catch(DirHashException e)
										{
											if(!"Current".equals(tmpBackupJob))
											{
												try
												{
													tmpBf = bfsMgr.getBackupFileForJob(u.getHomeDir(),sBkSet,"Current",s,"T", "");
												}
												catch(DirHashException e1)
												{
													// The last fallback tries every listed job except
													// "Current", with no lower bound on the job name,
													// and keeps the first one that resolves.
													Iterator iter2 = ServerContext.getBfsManager().listJobs(u.getHomeDir(), sBkSet).iterator();
													while(iter2.hasNext() && tmpBf == null)
													{
														String tmp = (String)iter2.next();

														if(tmp.equals("Current"))
															continue;

														try
														{
															tmpBf = ServerContext.getBfsManager().getBackupFileForJob(u.getHomeDir(),sBkSet,tmp,s,"T", "");
														}
														catch(DirHashException e3){}
													}																			
												}
											}
										}
										
										if(tmpBf != null)
										{
											RestoreXmlWriter.writeFileEntryFlags(w,sBkSet,tmpBf,hasVer,flg);
										}
									}
									
									bAdded = true;
								}
							}
							
							if(bfChild.isDeltaFile() || bfChild.isLink2Delta())
							{
								writeDeltaFile(u.getHomeDir(),sBkSet,bfChild,w,hasVer,flg);
							}
							else
							{
								// Written with both trailing flags false, unlike the point-in-time
								// listing.
								RestoreXmlWriter.writeFileEntryFlagged(w,sBkSet,bfChild,hasVer,flg, false, false);		
							}
						}
					}
				}
			}
		}
		finally
		{
			if (iter instanceof BackupFileCursor)
			{
				((BackupFileCursor)iter).close();
			}
		}
	}

	/**
	 * Write delta file
	 */
	protected void writeDeltaFile(String sUserHome,String sBkSet,BackupFile bfChild,Writer w,boolean hasVer,boolean flg)
	{
		// The list always starts with bfChild, which writeBkpFileInfo treats as the head of the
		// chain.
		ArrayList alBFileInfo = new ArrayList(50);
		alBFileInfo.add(bfChild);
		String sPath = bfChild.getFullPath();
		String sParent = bfChild.getParent();
		BfsManager bfsMgr = ServerContext.getBfsManager();
		
		// For a link, the chain is looked up under the target's path, but the job limit below
		// still comes from the link record itself.
		if(bfChild.isLinkFile())
		{
			BackupFile bfChildForLink = bfsMgr.getBackupFileByPath(sUserHome, sBkSet, bfChild.getTarget());
												 
			if(bfChildForLink != null)
			{
				sPath = bfChildForLink.getFullPath();
				sParent = bfChildForLink.getParent();
			}	
		}
		
		String sBackupJob = bfChild.getBackupJob();
		Collection col = bfsMgr.listBackupFileSinceAll(sUserHome,sBkSet,sParent,sPath).getFiles();
		Iterator iter = col.iterator();
		while(iter.hasNext())
		{
			BackupFile bf = (BackupFile)iter.next();
			// Checksum pair and link checksum records are ignored, as are records from the same or
			// a later job.
			if(sPath.equals(bf.getFullPath())&&
				(!bf.isChecksumPairFile())&&
				(!bf.isLinkChecksumFile())&&
				(sBackupJob.compareTo(bf.getBackupJob())>0))
			{
				
				// A differential needs only itself plus the full record of its full backup job, so
				// collection stops here.
				if("D".equals(bf.getType()) || bf.isLink2DiffDelta())
				{
					alBFileInfo.add(bf);
					
					// getFullFile searches the same collection, so the full record must also have
					// been returned by listBackupFileSinceAll.
					String sFullBackupJob = bf.getFullBackupJob();
					{					
						BackupFile bfFull = getFullFile(sFullBackupJob, sPath, col);
						if(bfFull != null)
						{
							alBFileInfo.add(bfFull);
						}
					}
					
					break;
				}
				else if(bf.isFullBackupFile() || bf.isLink2Full())
				{
					alBFileInfo.add(bf);
					// A full record ends the chain.
					break;
				}
				else
				{
					// Incrementals are collected and the scan continues. Example: child I@J3, then
					// collection I@J2 and F@J1 gives [child, I@J2, F@J1].
					if(alBFileInfo.size() == 1 && bfChild.isLink2IncDelta() && !bfChild.getFullBackupJob().equals(bf.getBackupJob()))
					{
						// skip increments not based on the linked file's full backup job
					}
					else
					{
						alBFileInfo.add(bf);	
					}
				}
			}
		}		
		
		writeBkpFileInfo(sBkSet, w, alBFileInfo, hasVer, flg);
	}

	/**
	 * Returns the first full or link-to-full record of sPath whose full backup job equals
	 * sFullBackupJob, or null when none matches.
	 */
	private BackupFile getFullFile(String sFullBackupJob, String sPath, Collection col)
	{
		BackupFile bfFull = null,bf = null;
		Iterator it = col.iterator();
		while(it.hasNext())
		{
			bf = (BackupFile)it.next();
			if(sPath.equals(bf.getFullPath()) && 
					(bf.isFullBackupFile() || bf.isLink2Full()))
			{
				// return the full file belonging to the given full backup job
				if(sFullBackupJob.equals(bf.getFullBackupJob()))
				{
					bfFull = bf;
					break;
				}
			}	
		}
		
		return bfFull;
	}
	
	/**
	 * Narrows the collected records to the ordered chain to write: head plus full for a
	 * differential, head plus linked incrementals and full for an incremental, or the head alone
	 * when it is itself full. A chain that cannot be completed is reported through
	 * notInSquenceFound and nothing else is written for that file.
	 */
	private void writeBkpFileInfo(String sBkSet,Writer w,ArrayList alBFileInfo,boolean hasVer,boolean flg)
	{
		ArrayList al = new ArrayList(5);
		Iterator it = alBFileInfo.iterator();
//Head
		if(it.hasNext())
		{
			BackupFile bfHead = (BackupFile)it.next();
			if(!bfHead.isFullBackupFile() && ! bfHead.isLink2Full())
			{
				if("D".equals(bfHead.getType()) || bfHead.isLink2DiffDelta())
				{
					// The first full record in list order is taken, not necessarily the one
					// matching the head's full backup job.
					BackupFile bfFull = findFullBackupFile(alBFileInfo);
					if(bfFull == null)
					{
						notInSquenceFound(w, bfHead);
						return;
					}
					
					al.add(bfHead);
					al.add(bfFull);
				}
				else  // incremental
				{
					// An incremental head with nothing after it cannot be rebuilt.
					if(!it.hasNext())
					{
						notInSquenceFound(w, bfHead);
						return;
					}
					
					al.add(bfHead);
					
					BackupFile bfNext;
					
					// follow the chain of full backup jobs starting from the head
					BackupFile bfTmp = bfHead;
					// One forward pass: each record whose job equals the current link's full
					// backup job is appended and becomes the next link. Example: head fullJob J2,
					// list [head, I@J2 (fullJob J1), F@J1] gives [head, I@J2, F@J1]. A link placed
					// earlier in the list than the record pointing to it is missed.
					for (int i=0, size=alBFileInfo.size(); i<size; i++)
					{
						bfNext = (BackupFile)alBFileInfo.get(i);
						
						if ((bfNext.getBackupJob()).equals(bfTmp.getFullBackupJob()))
						{
							al.add(bfNext);
							bfTmp = bfNext;
						}
					}
				}
			}
			else 
			{
				al.add(bfHead);
			}			
		}
		
		writeBkpFilesInfo(sBkSet, w, al, hasVer, flg);
	}
	
	/**
	 * Writes each adjacent pair of the chain as one delta entry. The last record is paired with a
	 * dummy full entry copied from the first, with job "Dummy", crypto "Dummy" and size 0.
	 * Example: [A, B, C] gives (A,B), (B,C), (C,Dummy), and [A] gives (A,Dummy).
	 */
	private void writeBkpFilesInfo(String sBkSet,Writer w,ArrayList al,boolean hasVer,boolean flg)
	{
		BackupFile bfDummy = new BackupFile((BackupFile)al.get(0));
		bfDummy.setBackupJob("Dummy");
		bfDummy.setType("F");
		bfDummy.setCrypto("Dummy");
		bfDummy.setFileSize(0);
		BackupFile bfFrom = null;
		BackupFile bfTo = null;
		
     	for(int i = 0, size = al.size(); i < size; i++)
     	{
     		BackupFile bf = (BackupFile)al.get(i);
     		bfFrom = bf;
     		bfTo = getNext(al,i);
     		if(	bfTo == null)
     		{
     			RestoreXmlWriter.writeDeltaEntryPlain(w,sBkSet,bfFrom,bfDummy,hasVer,flg,"");
     			return;
     		}
     		
     		RestoreXmlWriter.writeDeltaEntryPlain(w,sBkSet,bfFrom,bfTo,hasVer,flg,"");
     	}		
	}

	/**
	 * Returns the element after index, or null at the end of the list.
	 */
	private BackupFile getNext(ArrayList al,int index)
	{
		BackupFile bf = null;
		index++;
		if(al.size() > index)
		{
			bf = (BackupFile)al.get(index);
		}
		
		return bf;
	}

	/**
	 * First full or link-to-full record in list order, or null.
	 */
	private BackupFile findFullBackupFile(ArrayList al)
	{
		BackupFile bf = null;
		
		Iterator it = al.iterator();
		while(it.hasNext())
		{
			BackupFile bfTmp = (BackupFile)it.next();
			if(bfTmp.isFullBackupFile() || bfTmp.isLink2Full())
			{
				bf = bfTmp;
				break;
			}
		}
		
		return bf;
	}
	
	/**
	 * Collects request parameters sType+1, sType+2, … until one is missing, so a gap ends the
	 * list. Example: S1, S2 and S4 present gives two entries. If the request encoding is not
	 * UTF-8, each value is reinterpreted by taking its ISO-8859-1 bytes and decoding them as
	 * UTF-8; if that fails, the value is kept unchanged.
	 */
	private List getPaths(HttpServletRequest req, String sType)
	{
		String sEncoding = req.getCharacterEncoding();
		boolean bUTF8 = ((sEncoding != null) && (sEncoding.equalsIgnoreCase("utf8") || sEncoding.equalsIgnoreCase("utf-8")));
		ArrayList v = new ArrayList(32);
		String sPath;
		int counter = 1;
		while ((sPath = req.getParameter(sType + Integer.toString(counter))) != null)
		{
			if (!bUTF8)
			{
				try
				{
					sPath = new String(sPath.getBytes("ISO8859-1"), "UTF8");
				}
				catch (Exception e)
				{
				}
			}
			v.add(sPath);
			counter++;
		}
		return v;
	}

	/**
	 * Decides whether a version of a file is selected. Source entries select it by exact type and
	 * job match, by a link pointing at the selected record, or by a directory entry above it.
	 * Destination entries can then deselect it, and the deepest matching path wins. Each entry has
	 * the form path + backup job + in-job + type, parsed from the end.
	 */
	private boolean isAllSelected(BackupFile bf,List list_source,List list_destination, String sUserHome, String sBkSet) throws BfsException
	{
		boolean bSel = false;
		String sFullPath = bf.getFullPath();
		String sPathType = bf.getType();

		String sInputBackupJob = bf.getBackupJob();
		String sInputBackupJob2 = bf.getInBackupJob();

		String sPath = null;

		String sSelectedFullPath = "";
		for (int i = 0, size = list_source.size(); i < size; i++)
		{
			sPath = (String) list_source.get(i);

			String sType = "";
			String sInJob = "";
			String sB = "";
			boolean isAll = false;
			// The type suffix is two characters when it is LC or LD and one character otherwise.
			// An empty entry keeps an empty type and path.
			if (sPath.length() > 0)// in case contains no type info in the file list
			{
				sType = sPath.substring(sPath.length() - 2);
				if(!"LC".equals(sType) && !"LD".equals(sType))
				{
					sType = sPath.substring(sPath.length() - 1);
					sPath = sPath.substring(0, sPath.length() - 1);
				}
				else
				{
					sPath = sPath.substring(0, sPath.length() - 2);
				}
			}

			// The in-job tail is "Current", "ALL" (which marks every version), or a
			// BACKUP_JOB_LENGTH job name. A second "ALL" or job-length tail is then the backup job
			// sB. Example: path + B + "Current" + "F" gives type F, in-job Current, sB B.
			if(sPath.endsWith("Current"))
			{
				sInJob = sPath.substring(sPath.length() - BackupFileSetOwner.CURRENT_LENGTH);
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.CURRENT_LENGTH);
			}
			else if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
				isAll = true;
			}
			else if (sPath.length() >= BackupFileSetOwner.BACKUP_JOB_LENGTH)
			{
				sInJob = sPath.substring(sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
			}

			if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
				isAll = true;
			}
			else if (sPath.length() >= BackupFileSetOwner.BACKUP_JOB_LENGTH)
			{
				sB = sPath.substring(sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
			}

			// An entry whose path is empty after stripping selects everything, so the method
			// returns at once.
			if ("".equals(sPath))
			{
				return true;
			}

			String sBkpFullPath = sPath;

			BackupFile bfBkSrc = null;

			// If the named record cannot be found, the entry's type is rewritten to LC for C or CD
			// and to LD otherwise, so it is then matched as a link.
			if (!isAll)
			{
				try
				{
					bfBkSrc = ServerContext.getBfsManager().getBackupFileForJob(sUserHome,sBkSet,sInJob,sPath,sType,sB);
				}
				catch(DirHashException e)
				{
					if("C".equals(sType) || "CD".equals(sType))
					{
						sType = "LC";
					}
					else
					{
						sType = "LD";
					}
				}
			}
			
			// A link or link checksum file is selected when its parsed target equals the source
			// record in path, backup job, in-job and type.
			if (bf.isLinkFile() || bf.isLinkChecksumFile())
			{
				LinkTarget linkAttr = LinkTarget.parse(bf.getTarget());
				if (bfBkSrc != null && linkAttr.getFullPath().equals(bfBkSrc.getFullPath()) && linkAttr.getBackupJob().equals(bfBkSrc.getBackupJob()) && 
															 linkAttr.getInBackupJob().equals(bfBkSrc.getInBackupJob()) && linkAttr.getType().equals(bfBkSrc.getType()))
				{
					bSel = true;
				}
			}
			
			if (!bSel)
			{
				if (isMatchType(sType, sPathType))
				{
					if ((sB.equals("") || sInputBackupJob.equals(sB)) && sBkpFullPath.equals(sFullPath) && (sInJob.equals("") || sInputBackupJob2.equals(sInJob)))
					{
						sSelectedFullPath = sBkpFullPath;
						bSel = true;
					}
				}
				else if ("T".equals(sType))
				{
					// A directory entry selects descendants only when it is deeper than the
					// current selecting path. Climbing through getParentPath rejects plain string
					// prefixes such as /a for /ab unless that climb reaches /a exactly.
					if (!sFullPath.startsWith(sBkpFullPath) || (sFullPath.length() < sBkpFullPath.length()) || (sSelectedFullPath.length() >= sBkpFullPath.length()))
					{
						continue;
					}

					String sParent = sFullPath;
					while (sParent != null)
					{
						if (sParent.equals(sBkpFullPath))
						{
							sSelectedFullPath = sBkpFullPath;
							bSel = true;
							break;
						}
						sParent = PlatformFileUtil.getParentPath(sParent);
					}
				}
			}
		}

		// Here a job tail is split off only when the remaining path is strictly longer than
		// BACKUP_JOB_LENGTH, and the lookup result is used only for its type fallback.
		for (int i = 0, size = list_destination.size(); i < size; i++)
		{
			sPath = (String) list_destination.get(i);
			String sType = "";
			String sInJob = "";
			String sB = "";
			boolean isAll = false;
			if (sPath.length() > 0)// in case contains no type info in the file list
			{
				sType = sPath.substring(sPath.length() - 2);
				if(!"LC".equals(sType) && !"LD".equals(sType))
				{
					sType = sPath.substring(sPath.length() - 1);
					sPath = sPath.substring(0, sPath.length() - 1);
				}
				else
				{
					sPath = sPath.substring(0, sPath.length() - 2);
				}
			}
			if(sPath.endsWith("Current"))
			{
				sInJob = sPath.substring(sPath.length() - BackupFileSetOwner.CURRENT_LENGTH);
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.CURRENT_LENGTH);
			}
			else if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
				isAll = true;
			}
			else if (sPath.length() > BackupFileSetOwner.BACKUP_JOB_LENGTH)
			{
				sInJob = sPath.substring(sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
			}

			if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
				isAll = true;
			}
			else if (sPath.length() > BackupFileSetOwner.BACKUP_JOB_LENGTH)
			{
				sB = sPath.substring(sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
			}

			String sBkpFullPath = sPath;
			
			if (!isAll)
			{
				try
				{
					ServerContext.getBfsManager().getBackupFileForJob(sUserHome,sBkSet,sInJob,sPath,sType,sB);
				}
				catch(DirHashException e)
				{
					if("C".equals(sType) || "CD".equals(sType))
					{
						sType = "LC";
					}
					else
					{
						sType = "LD";
					}
				}
			}
			
			// An entry deselects when it is ALL. Otherwise its in-job must match, and a directory
			// must be involved, the paths must differ, or the types must be equal.
			boolean dirSel = !"T".equals(sPathType) && (!"T".equals(sType));
			
			boolean fileEq = sBkpFullPath.equals(sFullPath);
			boolean typeEq = (sType.equals(sPathType));
			boolean bkEq = sB.equals(sInputBackupJob);
			boolean bkEq2 = sInJob.equals(sInputBackupJob2);
			boolean isDiffOverlapping = ("D".equals(sType) && "D".equals(sPathType) && !bkEq && fileEq);
			boolean isIncOverlapping = ("I".equals(sType) && "I".equals(sPathType) && !bkEq && fileEq);
			boolean isLinkOverlapping = ("LD".equals(sType) && "LD".equals(sPathType) && !bkEq && fileEq);
			
			// a matching deselected destination path excludes the file
			if (isAll
					|| (bkEq2 && ((!dirSel || !fileEq || typeEq) && !isDiffOverlapping && !isIncOverlapping && !isLinkOverlapping)))

			{
				// Deselects only when the destination path is an ancestor-or-self of the file and
				// longer than the selecting source path. Example: source /a selects /a/b/c, and
				// destination /a/b removes it; a destination equal to the selecting path leaves it
				// selected.
				if (sFullPath.startsWith(sBkpFullPath) && (sFullPath.length() >= sBkpFullPath.length()) && (sSelectedFullPath.length() < sBkpFullPath.length()))
				{
					String sParent = sFullPath;
					while (sParent != null)
					{
						if (sParent.equals(sBkpFullPath))
						{
							sSelectedFullPath = sBkpFullPath;
							bSel = false;
							break;
						}
						sParent = PlatformFileUtil.getParentPath(sParent);
					}
				}
			}			
		}

		return bSel;
	}
	
	private boolean isMatchType(String bfType, String pathType)
	{
		boolean isMatch = false;
		
		boolean isFullMatch = "F".equals(bfType) && "F".equals(pathType);
		
		boolean isDiffMatch = "D".equals(bfType) && "D".equals(pathType);
		
		boolean isIncMatch = "I".equals(bfType) && "I".equals(pathType);
		
		boolean isLinkMatch = "LD".equals(bfType) && "LD".equals(pathType);
		
		isMatch = isFullMatch || isDiffMatch || isIncMatch || isLinkMatch;
		
		return isMatch;
	}
	
	/**
	 * True when the file is a strict ancestor of some source or destination path, meaning the walk
	 * must descend into it. Example: file /a with entry /a/b/c gives true, while file /a/b/c with
	 * entry /a gives false. An empty source path returns false at once.
	 */
	private boolean isAllPartial(BackupFile bf, List list_source, List list_destination, String sUserHome, String sBkSet) throws BfsException
	{
		String sFullPath = bf.getFullPath();
		String sBkpFullPath = null;

		for (int i = 0, size = list_source.size(); i < size; i++)
		{
			String sPath = (String) list_source.get(i);
			String sB = "";
			String sJ = "";
			String sType = "";
			boolean isAll = false;			
			if (sPath.length() > 0)// in case contains no type info in the file list
			{
				sType = sPath.substring(sPath.length() - 2);
				if(!"LC".equals(sType) && !"LD".equals(sType))
				{
					sType = sPath.substring(sPath.length() - 1);
					sPath = sPath.substring(0, sPath.length() - 1);
				}
				else
				{
					sPath = sPath.substring(0, sPath.length() - 2);
				}
			}

			if(sPath.endsWith("Current"))
			{
				sJ = sPath.substring(sPath.length() - BackupFileSetOwner.CURRENT_LENGTH);
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.CURRENT_LENGTH);
			}
			else if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
				isAll = true;
			}
			else if (sPath.length() >= BackupFileSetOwner.BACKUP_JOB_LENGTH)
			{
				sJ = sPath.substring(sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
			}

			if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
				isAll = true;
			}
			else if (sPath.length() >= BackupFileSetOwner.BACKUP_JOB_LENGTH)
			{
				sB = sPath.substring(sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
			}
			
			if ("".equals(sPath))
			{
				return false;
			}

			sBkpFullPath = sPath;
			
			if (!isAll)
			{
				try
				{
					ServerContext.getBfsManager().getBackupFileForJob(sUserHome,sBkSet,sJ,sPath,sType,sB);
				}
				catch(DirHashException e)
				{
					if("C".equals(sType) || "CD".equals(sType))
					{
						sType = "LC";
					}
					else
					{
						sType = "LD";
					}	
				}
			}
			
			// The parent climb confirms /a is a real ancestor of /a/b/c and not just a string
			// prefix such as /ab.
			if (sBkpFullPath.startsWith(sFullPath) && (sBkpFullPath.length() > sFullPath.length()))
			{

				String sParent = sBkpFullPath;
				while (sParent != null)
				{
					if (sParent.equals(sFullPath))
					{
						return true;
					}
					sParent = PlatformFileUtil.getParentPath(sParent);
				}
			}
		}

		// Destination entries are stripped the same way but without any lookup, and they also mark
		// ancestors as partial.
		for (int i = 0, size = list_destination.size(); i < size; i++)
		{
			String sPath = (String) list_destination.get(i);
			if (sPath.length() > 0)// in case contains no type info in the file list
			{
				String sType = sPath.substring(sPath.length() - 2);
				if(!"LC".equals(sType) && !"LD".equals(sType))
				{
					sType = sPath.substring(sPath.length() - 1);
					sPath = sPath.substring(0, sPath.length() - 1);
				}
				else
				{
					sPath = sPath.substring(0, sPath.length() - 2);
				}
			}
			if(sPath.endsWith("Current"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.CURRENT_LENGTH);
			}
			else if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
			}
			else if (sPath.length() > BackupFileSetOwner.BACKUP_JOB_LENGTH)
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
			}

			if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
			}
			else if (sPath.length() > BackupFileSetOwner.BACKUP_JOB_LENGTH)
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.BACKUP_JOB_LENGTH);
			}

			sBkpFullPath = sPath;

			if (sBkpFullPath.startsWith(sFullPath) && (sBkpFullPath.length() > sFullPath.length()	))
			{
				String sParent = sBkpFullPath;
				while (sParent != null)
				{
					if (sParent.equals(sFullPath))
					{
						return true;
					}
					sParent = PlatformFileUtil.getParentPath(sParent);
				}
			}
		}

		return false;
	}
	
	/**
	 * Point-in-time version of the selection test: job tails are fixed 19-character stamps,
	 * "Current" or "ALL", and the type suffix is dropped. The deepest source ancestor selects, a
	 * deeper destination ancestor deselects, and an empty source path selects everything. Example:
	 * /a/b + 19-character stamp + "T" strips to /a/b.
	 */
	private boolean isSelected(BackupFile bf,List list_source,List list_destination)
	{
		boolean bSel = false;
		String sFullPath = bf.getFullPath();

		String sBkpFullPath = null;
		String sSelectedFullPath = "";
		for (int i = 0, size = list_source.size(); i < size; i++)
		{
			String sPath = (String) list_source.get(i);
			if (sPath.length() > 0)// in case contains no type info in the file list
			{
				String sType = sPath.substring(sPath.length() - 2);
				if(!"LC".equals(sType) && !"LD".equals(sType))
				{
					sType = sPath.substring(sPath.length() - 1);
					sPath = sPath.substring(0, sPath.length() - 1);
				}
				else
				{
					sPath = sPath.substring(0, sPath.length() - 2);
				}
			}
			if(sPath.endsWith("Current"))
			{
				sPath = sPath.substring(0, sPath.length() - currentLength);
			}
			else if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
			}
			else if (sPath.length() >= dateTimeLength)
			{
				sPath = sPath.substring(0, sPath.length() - dateTimeLength);
			}

			if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
			}
			else if (sPath.length() >= dateTimeLength)
			{
				sPath = sPath.substring(0, sPath.length() - dateTimeLength);
			}

			if ("".equals(sPath))
			{
				return true;
			}

			sBkpFullPath = sPath;

			if (!sFullPath.startsWith(sBkpFullPath) || (sFullPath.length() < sBkpFullPath.length()) || (sSelectedFullPath.length() >= sBkpFullPath.length()))
			{
				continue;
			}

			String sParent = sFullPath;
			while (sParent != null)
			{
				if (sParent.equals(sBkpFullPath))
				{
					sSelectedFullPath = sBkpFullPath;
					bSel = true;
					break;
				}
				sParent = PlatformFileUtil.getParentPath(sParent);
			}
		}

		// Destination stamps are split off only when the path is strictly longer than 19
		// characters.
		for (int i = 0, size = list_destination.size(); i < size; i++)
		{
			String sPath = (String) list_destination.get(i);
			if (sPath.length() > 0)// in case contains no type info in the file list
			{
				String sType = sPath.substring(sPath.length() - 2);
				if(!"LC".equals(sType) && !"LD".equals(sType))
				{
					sType = sPath.substring(sPath.length() - 1);
					sPath = sPath.substring(0, sPath.length() - 1);
				}
				else
				{
					sPath = sPath.substring(0, sPath.length() - 2);
				}
			}

			if(sPath.endsWith("Current"))
			{
				sPath = sPath.substring(0, sPath.length() - currentLength);
			}
			else if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
			}
			else if (sPath.length() > dateTimeLength)
			{
				sPath = sPath.substring(0, sPath.length() - dateTimeLength);
			}

			if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
			}
			else if (sPath.length() > dateTimeLength)
			{
				sPath = sPath.substring(0, sPath.length() - dateTimeLength);
			}
			sBkpFullPath = sPath;

			// Deselects only when this destination path is longer than the path that selected the
			// file, so the deepest entry decides.
			if (!sFullPath.startsWith(sBkpFullPath) || (sFullPath.length() < sBkpFullPath.length()) || (sSelectedFullPath.length() >= sBkpFullPath.length()))
			{
				continue;
			}

			String sParent = sFullPath;
			while (sParent != null)
			{
				if (sParent.equals(sBkpFullPath))
				{
					sSelectedFullPath = sBkpFullPath;
					bSel = false;
					break;
				}
				sParent = PlatformFileUtil.getParentPath(sParent);
			}
		}

		return bSel;
	}
	
	/**
	 * Point-in-time version of isAllPartial: true when the file is a strict ancestor of any source
	 * or destination path. An empty source path returns false at once.
	 */
	private boolean isPartial(BackupFile bf,List list_source,List list_destination)
	{
		String sFullPath = bf.getFullPath();

		String sBkpFullPath = null;
		for (int i = 0, size = list_source.size(); i < size; i++)
		{
			String sPath = (String) list_source.get(i);
			if (sPath.length() > 0)// in case contains no type info in the file list
			{
				String sType = sPath.substring(sPath.length() - 2);
				if(!"LC".equals(sType) && !"LD".equals(sType))
				{
					sType = sPath.substring(sPath.length() - 1);
					sPath = sPath.substring(0, sPath.length() - 1);
				}
				else
				{
					sPath = sPath.substring(0, sPath.length() - 2);
				}
			}
			if(sPath.endsWith("Current"))
			{
				sPath = sPath.substring(0, sPath.length() - currentLength);
			}
			else if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
			}
			else if (sPath.length() >= dateTimeLength)
			{
				sPath = sPath.substring(0, sPath.length() - dateTimeLength);
			}

			if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
			}
			else if (sPath.length() >= dateTimeLength)
			{
				sPath = sPath.substring(0, sPath.length() - dateTimeLength);
			}

			if ("".equals(sPath))
			{
				return false;
			}
			sBkpFullPath = sPath;

			if (!sBkpFullPath.startsWith(sFullPath) || (sBkpFullPath.length() <= sFullPath.length()))
			{
				continue;
			}

			String sParent = sBkpFullPath;
			while (sParent != null)
			{
				if (sParent.equals(sFullPath))
				{
					return true;
				}
				sParent = PlatformFileUtil.getParentPath(sParent);
			}
		}

		for (int i = 0, size = list_destination.size(); i < size; i++)
		{
			String sPath = (String) list_destination.get(i);
			if (sPath.length() > 0)// in case contains no type info in the file list
			{
				String sType = sPath.substring(sPath.length() - 2);
				if(!"LC".equals(sType) && !"LD".equals(sType))
				{
					sType = sPath.substring(sPath.length() - 1);
					sPath = sPath.substring(0, sPath.length() - 1);
				}
				else
				{
					sPath = sPath.substring(0, sPath.length() - 2);
				}
			}

			if(sPath.endsWith("Current"))
			{
				sPath = sPath.substring(0, sPath.length() - currentLength);
			}
			else if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
			}
			else if (sPath.length() > dateTimeLength)
			{
				sPath = sPath.substring(0, sPath.length() - dateTimeLength);
			}

			if(sPath.endsWith("ALL"))
			{
				sPath = sPath.substring(0, sPath.length() - BackupFileSetOwner.ALL_LENGTH);
			}
			else if (sPath.length() > dateTimeLength)
			{
				sPath = sPath.substring(0, sPath.length() - dateTimeLength);
			}

			sBkpFullPath = sPath;

			// Equal paths are rejected here, so a file is never partial to itself; that case
			// belongs to isSelected.
			if (!sBkpFullPath.startsWith(sFullPath) || (sBkpFullPath.length() <= sFullPath.length()))
			{
				continue;
			}

			String sParent = sBkpFullPath;
			while (sParent != null)
			{
				if (sParent.equals(sFullPath))
				{
					return true;
				}
				sParent = PlatformFileUtil.getParentPath(sParent);
			}
		}

		return false;
	}
	
}
