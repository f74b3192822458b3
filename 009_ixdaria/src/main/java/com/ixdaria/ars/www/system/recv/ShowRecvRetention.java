/*
 * Struts action for a receiver's retention restore page. It checks that the session holds a
 * logged-on system user and a receiver, reports the progress of any restore thread stored in the
 * session, and fills the form with the receiver's top-level replicated folders. listDir resolves
 * the folder through getReplicatedPath, which maps a path either into the receiver's files folder
 * or into a home mapping's RPS folder. It then lists subfolders while hiding retention-point
 * folders, adds a Current entry and builds breadcrumbs with getParentList.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.afc.adt.ArrayObjectStack;
import com.ixdaria.afc.adt.ObjectStack;
import com.ixdaria.afc.bfs.ObsCommonInfo;
import com.ixdaria.afc.net.rps.ReplicationReceiver;
import com.ixdaria.afc.net.rps.ReplicationSystem;
import com.ixdaria.afc.net.rps.RpsPathUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.ArsResource;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.ArsServiceMarker;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.ars.log.LogManager;
import com.ixdaria.ars.www.StrutsAction;
import com.ixdaria.cbs.DirEntryComparators;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowRecvRetention extends StrutsAction implements ArsServiceMarker
{
	public ActionForward execute(ActionMapping a_mapping, 
			                		 ActionForm a_form, 
			                		 HttpServletRequest a_request, 
			                		 HttpServletResponse a_response)
	{
		HttpSession l_session = a_request.getSession();
	
		// Both session keys must be present; if either is missing the user is sent to logon.
		Object l_systemSessionID = l_session.getAttribute("SYSTEM_SESSION_KEY");
		if (l_systemSessionID == null)
			// The user is not logged on yet.
			return getActionForward(a_mapping, "system-logon", a_request, a_response);
		
		ReplicationReceiver l_rps = (ReplicationReceiver)l_session.getAttribute("RECEIVER_SESSION_KEY");
		if (l_rps == null)
			return getActionForward(a_mapping, "system-logon", a_request, a_response);
		
		LogManager l_log = ReplicationManager.getSystemLog();
		
		try
		{
			ShowRecvRetentionForm l_recvRetentionForm = (ShowRecvRetentionForm)a_form;

			// The thread started by StartRecvRetentionRestore is kept under this attribute between
			// requests.
			RetentionRestoreThread l_retRestoreThread = (RetentionRestoreThread)l_session.getAttribute("restoration_thread");
			if (l_retRestoreThread != null)
			{
				l_recvRetentionForm.setStatus(l_retRestoreThread.getStatus());
				l_recvRetentionForm.setStatusMsg("");

				if (l_retRestoreThread.isFinished() == false)
				{
					String l_statusMsg = "";
					// Phase 1 shows the path being restored and phase 2 the folder being cleaned,
					// with stop disabled because cleanUp is already under way. Before restore sets
					// a phase it is 0 and the message stays empty.
					switch (l_retRestoreThread.getPhase())
					{
						case 1: // restoring
							l_statusMsg = ArsResource.getMessage(a_request, "jsp.system.recv.showRecvRetention.jsp.RestoringDir", l_retRestoreThread.getCurrentPath());
							break;
						case 2: // cleaning
							l_statusMsg = ArsResource.getMessage(a_request, "jsp.system.recv.showRecvRetention.jsp.CleaningDir", l_retRestoreThread.getCurrentPath());
							l_recvRetentionForm.setDisableStop(true);
							break;
					}
					l_recvRetentionForm.setStatusMsg(l_statusMsg);
				}
				else
				{
					// A finished thread is shown once with its final status, then dropped from the
					// session so later views show no restore.
					l_session.removeAttribute("restoration_thread");
				}
			}

			// Always lists the top level; the empty directory clears the home directory, so
			// getReplicatedPath returns the receiver's files folder.
			listDir(l_rps, l_recvRetentionForm, "");

			return getActionForward(a_mapping, "success", a_request, a_response);
		}
		catch (Exception e)
		{
			l_log.logException(e, SystemLog.Type.GUIConfigError, -1);
			return getActionForward(a_mapping, "failure", a_request, a_response);
		}
	}
	
	private void listDir(ReplicationReceiver a_rps,  ShowRecvRetentionForm a_recvRetentionForm, String a_dir)
	{
		a_recvRetentionForm.reset();

		a_recvRetentionForm.setDirectory(a_dir);		

		ArrayList l_dirList = new ArrayList();
		
		String l_rpsRootDir = StringUtil.rTrim(a_rps.getRootDir(), File.separator) + File.separator + "files" + File.separator;
		int l_lastChar = l_rpsRootDir.length();
		
		File l_dir = null;
		String l_realDiretory = null;
		
		if (a_dir.length() == 0)
		{			
			a_recvRetentionForm.setHomeDir("");
		} 		
		
		ReplicatedPath l_replicatePath;
		
		if (a_recvRetentionForm.getHomeDir().length() > 0)
		{
			// The home directory has been set, use home directory for replicated path operation (mapping)
			l_replicatePath = new ReplicatedPath(this);
			l_replicatePath.setRootPath(a_recvRetentionForm.getHomeDir());
			l_replicatePath.setRealPath(a_recvRetentionForm.getHomeDir() + File.separator + a_dir);
		}
		else
		{
			// Home directory is not set, resolve the path from the receiver
			l_replicatePath = getReplicatedPath(a_rps, a_dir);
		}
    l_realDiretory = l_replicatePath.getRealPath();
    String l_rootPath = l_replicatePath.getRootPath();
		// A root other than <receiver root>/files means a home mapping resolved the path. If that
		// mapped folder is missing, the path is resolved again from the receiver with the home
		// directory cleared.
		if (!l_rootPath.equals(a_rps.getRootDir() + File.separator + "files"))
		{
			// This is a mapping, remember its home directory
			a_recvRetentionForm.setHomeDir(l_rootPath);
			l_dir = new File(l_realDiretory);		
			if (! l_dir.exists())
			{
				// The mapped directory doesn't exist, resolve the path again without a home directory
				a_recvRetentionForm.setHomeDir("");
				l_replicatePath = getReplicatedPath(a_rps, a_dir);
		    l_realDiretory = l_replicatePath.getRealPath();
			}
		}

		// add the real content

		FolderIterator l_failIterator = FolderIterator.getInstance(l_realDiretory);
		
		try
		{
			while(l_failIterator.hasNext())
			{
				ChildFile l_childFile = (ChildFile)l_failIterator.next();
				String l_childName = l_childFile.getName();
				
				File l_tempFile = new File(l_realDiretory, l_childName);
				
				// The relative path is the child's full path minus the root plus a trailing
				// separator; for example, root /r/files and child /r/files/docs give docs.
				String l_home = new File(l_replicatePath.getRootPath()).getPath();
				if (!l_home.endsWith(File.separator))
				{
					l_home = l_home + File.separator;
				}
				int l_homeLength = l_home.length();
				
				String l_dirPath = l_tempFile.getPath().substring(l_homeLength);
				l_dirPath = PathNormalizer.normalize(l_dirPath);
				String l_dirName = PathNormalizer.normalize(l_tempFile.getName());
				
				if (l_childFile.isDirectory())
				{
					if ((l_dirName.length() == 2) && (l_dirName.charAt(1) == ':'))
					{
						// Drive letter. Append extra "\".
						l_dirPath += "\\";
						l_dirName += "\\";
					}
					
					if ((l_dirName == null) || (l_dirName.equals(""))) 
					{
						l_dirName = l_dirPath;
					}
					
					DirEntry2 l_dir2 = new DirEntry2(l_dirPath, l_dirName);
					
					// Retention point folders are not listed
					if (!ObsCommonInfo.RETENTION_DIR_PATTERN.matcher(l_dirName).matches()){
						l_dirList.add(l_dir2);
					}
				}
			}
		}
		finally
		{
			l_failIterator.close();
		}

		// The Current entry is always added, so the list is never empty even when the folder has
		// no subfolders; it is sorted in with the others.
		DirEntry2 l_defaultDirEntry = new DirEntry2("Current", "Current");
		l_dirList.add(l_defaultDirEntry);
	
		// sort the entries
		Collections.sort(l_dirList, DirEntryComparators.DEFAULT);

		a_recvRetentionForm.setDirs(l_dirList);
		a_recvRetentionForm.setParentList(getParentList(a_dir));	
		
		// The up crumb points at the parent of the listed folder and is labelled with that
		// folder's last name element.
		String l_upDir   = FileUtil.getParent(a_dir);
	  String l_upLabel = FileUtil.getName(a_dir);
		
		a_recvRetentionForm.setUp(new PathCrumb(l_upDir, l_upLabel));		
	}
	
	/**
	 * Pushes the path and each parent from FileUtil.getParent until null, then pops them so the
	 * root comes first. Each crumb keeps its full path and is labelled with the text after the
	 * previous crumb, skipping one extra character unless the previous part ended in / or \. For
	 * example, popping a then a/b gives labels a and b.
	 */
	private List<PathCrumb> getParentList(String a_dir)
	{
		ArrayList<PathCrumb> l_parentList = new ArrayList<PathCrumb>();
		
		if ((a_dir == null) || a_dir.equals(""))
		{
			return l_parentList;
		}

		if ((a_dir.length() == 2) && (a_dir.charAt(1) == ':'))
		{
			// Drive letter. Append extra "\".
			a_dir += "\\";
		}
	
		String l_parent = null;
		
		ObjectStack s = new ArrayObjectStack();
		s.push(a_dir);		
		l_parent = FileUtil.getParent(a_dir);		
		while (l_parent != null)
		{
			s.push(l_parent);
			l_parent = FileUtil.getParent(l_parent);
		}
		
		String l_pathPart = null;
		int    l_pos      = 0;
		while ((l_pathPart = (String)s.pop()) != null)
		{
			String l_dirPrev  = l_pathPart;
			String l_dirDescr = l_pathPart.substring(l_pos);			
			l_parentList.add(new PathCrumb(l_dirPrev, l_dirDescr));			
			l_pos = l_pathPart.length();
			if ((!l_pathPart.endsWith("/")) && (!l_pathPart.endsWith("\\")))
			{
				l_pos += 1;
			}			
		}
		return l_parentList;
	}
	
	/**
	 * Picks the first home mapping whose OBS home contains the path. If one is found, the root
	 * becomes that mapping's RPS folder; otherwise both the root and the real path lie under
	 * <receiver root>/files.
	 */
	private ReplicatedPath getReplicatedPath(ReplicationReceiver a_rps, String a_dir)
	{
		String l_rpsRootPath = a_rps.getRootDir();
		boolean  l_mapFound = false;
		String   l_obsHome  = "";
		String   l_rpsDir2  = "";
		
		String l_sourcePathMap = null;
		ReplicatedPath l_replicatePath = new ReplicatedPath(this);
		
		if ((a_dir != null) && (a_dir.length() > 0))
		{
			for (ReplicationSystem.HomeMappingBean l_homeMapping : a_rps.getHomeMappings())
			{
				if (l_homeMapping.isUnderOBSHome(a_dir))
				{
					l_rpsRootPath = l_homeMapping.getRPSDir();
					l_mapFound = true;
					l_obsHome  = l_homeMapping.getOBSHome();
					break;					
				}
			}
		}
		
		if (l_mapFound && (l_obsHome.length() > 0))
		{
			// need to do mapping before getting the real path
			
			l_replicatePath.setRootPath(l_rpsRootPath);
			
			char l_sep  = FileUtil.getFileSeparator(a_dir);
			String l_sep2  = l_sep == '/' ? "/" : "\\";
			
			String l_dirpath = a_dir;
			// The leading slash is trimmed before separators are converted, so only a
			// forward-slash prefix is removed.
			l_dirpath = StringUtil.lTrim(l_dirpath, "/");
			if (! l_sep2.equals(File.separator))
			{
				l_dirpath = StringUtil.StringReplace(l_dirpath, l_sep2, File.separator);
			}
			
			l_obsHome = StringUtil.rTrim(l_obsHome, File.separator);
			// Length alone decides the split: a home of 7 characters and a 12-character path keep
			// the last 5 characters of the path. A path no longer than the home maps to the RPS
			// folder itself.
			if(l_obsHome.length() >= l_dirpath.length())
				l_sourcePathMap = l_rpsRootPath;
			else
				l_sourcePathMap = l_rpsRootPath + File.separator + l_dirpath.substring(l_obsHome.length());			
		}
		else
		{
			l_rpsDir2 = l_rpsRootPath + File.separator + "files";

			// need to do mapping before getting the real path			
			l_replicatePath.setRootPath(l_rpsDir2);
			
			if ((a_dir == null) || ("".equals(a_dir)))
			{
				l_replicatePath.setRealPath(l_rpsDir2);
				return l_replicatePath;
			}
			
			// The path is converted by RpsPathUtil, then its own separator is swapped for the
			// local one before it is joined under files.
			a_dir = RpsPathUtil.toLocalPath(a_dir);
			
			char l_sep  = FileUtil.getFileSeparator(a_dir);
			String l_sep2  = l_sep == '/' ? "/" : "\\";
			
			a_dir = StringUtil.lTrim(a_dir, "/");
			if (! l_sep2.equals(File.separator))
			{
				a_dir = StringUtil.StringReplace(a_dir, l_sep2, File.separator);
			}
			l_sourcePathMap = l_rpsDir2 + File.separator + a_dir;
		}
		
	  l_replicatePath.setRealPath(l_sourcePathMap);
	  return l_replicatePath;
	}
}
