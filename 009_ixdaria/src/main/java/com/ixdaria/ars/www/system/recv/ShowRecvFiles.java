/*
 * Serves a Struts request that lists one directory of the receiver's replicated files and fills a
 * ShowRecvFilesForm with its subdirectories, files, breadcrumb links and an up link. execute
 * checks the session, picks the path to show and hands it to listDir. listDir maps the client-side
 * path onto a server directory, either through getReplicatedPath or through the home directory
 * remembered in the form. The form's homeDir and OBSHomeDir survive between requests and steer how
 * later paths resolve, so listDir clears them when the user moves to the top or above the mapped
 * home. Paths that leave the resolved root are rejected before anything is listed.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.afc.adt.ArrayStack;
import com.ixdaria.afc.adt.Stack2;
import com.ixdaria.afc.net.rps.PathConverter;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.afc.net.rps.ReplicationService;
import com.ixdaria.afc.net.rps.ReplicationSystem;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.ArsServiceMarker;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.ars.log.LogManager;
import com.ixdaria.ars.www.StrutsAction;
import com.ixdaria.cbs.EntryComparators;
import com.ixdaria.cbs.ParamEncoder;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowRecvFiles extends StrutsAction implements ArsServiceMarker
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
	{
		HttpSession session = req.getSession();
		// Both session attributes must be present; a missing one sends the user back to the system
		// logon page instead of listing anything.
		if (session.getAttribute("SYSTEM_SESSION_KEY") == null)
		{
			return getActionForward(mapping, "system-logon", req, res);
		}
		
		ReplicationSettings repConf =	(ReplicationSettings)session.getAttribute("RECEIVER_SESSION_KEY");
		if(repConf == null)
		{
			return getActionForward(mapping, "system-logon", req, res);
		}
		
		LogManager logger = ReplicationManager.getSystemLog();
		try
		{
			ShowRecvFilesForm _form = (ShowRecvFilesForm)form;
			String home = req.getParameter("home");
			String dir = req.getParameter("dir");
			// Path choice by priority: a non-empty home parameter lists the top level, a dir
			// parameter lists its decoded value, and otherwise the form's current directory is
			// listed again.
			if(home!=null && !home.equals(""))
			{
				listDir(repConf, _form, "");				
			}
			else if (dir != null)
			{
				listDir(repConf, _form, ParamEncoder.decode(dir));
			}
			else
			{
				listDir(repConf, _form, _form.getDirectory());
			}
			return getActionForward(mapping, "success", req, res);
		}
		catch (Exception e)
		{
			logger.logError((Throwable)e, SystemLog.Type.GUIConfigError, -1L);
			return getActionForward(mapping, "failure", req, res);
		}
	}

	/**
	 * list a directory
	 */
	private void listDir(ReplicationSettings repConf,
			ShowRecvFilesForm form, String pathPara)
	{
		// The form's own reset clears the directory, breadcrumbs and entry lists but leaves
		// homeDir, OBSHomeDir and the up link, which the steps below depend on.
		form.reset();
		String root = repConf.getHomePath();
		form.setDirectory(pathPara);
		List dirList = new ArrayList();
		List fileList = new ArrayList();

		
		StringBuffer _rootTemp = new StringBuffer(StringUtil.rTrim(root, File.separator));
		_rootTemp.append(File.separator).append("files").append(File.separator);	
		int homeLen = _rootTemp.length();
		_rootTemp = null;
		String rt = null;
		
		//- reset the home directories when listing the top or a path above the OBS home
		if (pathPara.length() == 0 || form.getOBSHomeDir().startsWith(pathPara))
		{
			form.setHomeDir("");
			form.setOBSHomeDir("");
		}			
		
		// Turns a full client path into one relative to the OBS home, e.g. home C:\Users\a and
		// path C:\Users\a\docs give docs. A path equal to the home never gets here because the
		// reset above has cleared it, so the substring past the separator stays in range.
		if(form.getOBSHomeDir().length()>0)
			if(pathPara.startsWith(form.getOBSHomeDir()))
				pathPara=pathPara.substring(form.getOBSHomeDir().length()+1);
			
		PathInfo pathInfo;
		// With a remembered home the relative path is appended to it directly; otherwise the
		// mapping tables are consulted.
		if(form.getHomeDir().length() > 0)
		{
			pathInfo = new PathInfo(this);
			pathInfo.setRootDir(form.getHomeDir());
			pathInfo.setPath(form.getHomeDir() + File.separator + pathPara);
		}
		else
			pathInfo = getReplicatedPath(repConf, pathPara, form);
			
		String sPath = pathInfo.getPath();
		// A root other than the default files folder means a home mapping matched, so it is
		// remembered for the next request. If the mapped path does not exist on disk, the
		// remembered homes are dropped and the form's directory is resolved again from scratch.
		if(!pathInfo.getRootDir().equals(repConf.getHomePath() + File.separator + "files"))
		{
		
			form.setHomeDir(pathInfo.getRootDir());
			//- reinitialise <sPath> for the replicated path of <home>
			File f = new File(sPath);
			if(!f.exists())
			{
				form.setHomeDir("");
				form.setOBSHomeDir("");
				pathPara = form.getDirectory();
				pathInfo = getReplicatedPath(repConf, pathPara, form);
				sPath = pathInfo.getPath();
			}
		}

		// Stops the listing when the normalised path leaves the root, e.g. through a .. segment.
		if (!isWithinRoot(pathInfo.getRootDir(), sPath))
		{
			throw new IllegalArgumentException("Path '" + sPath + "' is outside of '" + pathInfo.getRootDir() + "'");
		}

		FolderIterator i = FolderIterator.getInstance(sPath);
		try
		{
			while (i.hasNext())
			{
				ChildFile file = (ChildFile)i.next(); 
				String name = file.getName();
				File childFile = new File(sPath, name);
				// The root always ends in a separator, so cutting its length off a child path
				// leaves the path relative to the root without a leading separator.
				String localRoot = new File(pathInfo.getRootDir()).getPath();
				if(!localRoot.endsWith(File.separator))
				{
					localRoot += File.separator;
				}
				int rootLen = localRoot.length();
				String path = childFile.getPath().substring(rootLen);
				path = decodePath(path);
				String d = decodePath(childFile.getName());
				if (file.isDirectory())
				{
					// A directory named like a drive letter, such as C:, gets a trailing backslash
					// so it is shown and linked as C:\.
					if (d.length() == 2 && d.charAt(1) ==':')
					{
						path += "\\";
						d += "\\";
					}
					// An entry whose decoded name is empty is shown under its relative path
					// instead.
					if(d == null || d.equals(""))
					{
						d = path;
					}
					dirList.add(new DirEntry(path, d));
				}
				else
				{
					long file_size = file.getSize();
					long file_time = file.getLastModified();
					TimeZone tz = TimeZone.getDefault();
					
					fileList.add(
							new FileEntry(path, d, file_size, file_time, tz));
				}
			}
		}
		finally
		{
			// The iterator is closed even when reading an entry throws.
			i.close();
		}
		Collections.sort(dirList, EntryComparators.ENTRY_ORDER);
		Collections.sort(fileList, EntryComparators.ENTRY_ORDER);
		form.setDirs(dirList);
		form.setFiles(fileList);
		
		String curPath = pathPara;
		
		//- if OBS home is defined; append the home to the current path
		if(form.getOBSHomeDir().length()>0)
		{
			if(!curPath.equals(form.getOBSHomeDir()))
				curPath = form.getOBSHomeDir() + File.separator + curPath;
		}
		
		form.setParentList(getParentList(curPath));
		String parentPath = pathPara;
		int index = parentPath.indexOf(File.separator);
		String jobID = "";
		// A leading segment matching the job ID pattern is set aside so the parent is worked out
		// on the rest and then prefixed again. For J/a/b the parent of a/b is a, giving J/a; when
		// FileUtil.getParent returns null the up link points at J alone.
		if(index>0 && parentPath.length() > index)
		{
			jobID = parentPath.substring(0, index);
			if(jobID.matches("\\d{4}(-\\d{2}){5}"))
				parentPath = parentPath.substring(index+1);
			else
				jobID = "";
		}
		
		String parent = FileUtil.getParent(parentPath);
		if(jobID.length() > 0)
		{
			parent = (parent != null) ? jobID + File.separator + parent : jobID;
		}
		
		form.setUp(new ParentLink(parent, FileUtil.getName(parentPath)));
	}

	/**
	 * Builds breadcrumb links from the top down. Each ancestor from FileUtil.getParent is pushed,
	 * then popped so the top-most comes first. Each display name is the part after the previous
	 * ancestor: for a/b/c with ancestors a/b and a, the links show a, b and c. fromIndex skips one
	 * extra character unless the ancestor already ends in a separator, as C:\ does. A job ID
	 * prefix gets its own first link and is put back in front of every link path. An empty or null
	 * path gives an empty list.
	 */
	private ArrayList<ParentLink> getParentList(String curPath)
	{
		ArrayList<ParentLink> a = new ArrayList<ParentLink>();
		if(curPath!=null && !curPath.equals(""))
		{
			if(curPath.length()==2 && curPath.charAt(1)==':')
				curPath=curPath+"\\";
			int index = curPath.indexOf(File.separator);
			String jobID = "";
			if(index>0 && curPath.length() > index)
			{
				jobID = curPath.substring(0, index);
				if(jobID.matches("\\d{4}(-\\d{2}){5}"))
					curPath = curPath.substring(index+1);
				else
					jobID = "";
			}
						
			Stack2 parentStack = new ArrayStack();
			parentStack.push(curPath);
			for (String parentPath = FileUtil.getParent(curPath); parentPath != null; parentPath = FileUtil.getParent(parentPath))
			{
				parentStack.push(parentPath);
			}
			int fromIndex = 0;
			
			if(jobID.length() > 0)
				a.add(new ParentLink(jobID, jobID));
			
			// The loop ends when pop yields null, after every pushed path has been taken.
			for (String parentPath = (String)parentStack.pop(); parentPath != null; parentPath = (String)parentStack.pop())
			{
				String displayName = parentPath.substring(fromIndex);
				String parentPathTemp=parentPath;
				if(jobID.length() > 0)
					parentPathTemp = jobID + File.separator + parentPath;
					
				a.add(new ParentLink(parentPathTemp, displayName));
				if (parentPath.endsWith("/") || parentPath.endsWith("\\"))
				{
					fromIndex = parentPath.length();
				}
				else
				{
					fromIndex = parentPath.length() + 1;
				}
			}
			return a;
		}
		else
			return a;
	}

	/**
	 * Resolves a client path to a server root and path. A leading job ID matching the pattern is
	 * split off, then the home mappings are tried in order and the first whose OBS home contains
	 * the path wins, giving its RPS directory as root. A mapped path becomes root, then the job ID
	 * if any, then the part after the OBS home. With no match the root is the files folder under
	 * the home path and the whole path, after PathConverter.toRealPath, is appended to it. The
	 * matched OBS home is stored in the form, which listDir then keeps across requests.
	 */
	private PathInfo getReplicatedPath(ReplicationSettings repConf, String pathPara, ShowRecvFilesForm form)
	{
		boolean bfound = false;
		String root = repConf.getHomePath();
		String repHome = "";
		String realPathPara = "";
		PathInfo pathInfo = new PathInfo(this);
		String sJobID ="";
		if((pathPara!=null)&&(pathPara.length()>0))
		{
			realPathPara = pathPara;
			int index = pathPara.indexOf(File.separator);
			if(index>0)
			{
				sJobID = pathPara.substring(0, index);

				// The job ID is stripped from the path only when it matches dddd-dd-dd-dd-dd-dd;
				// otherwise sJobID is cleared.
				if(sJobID.matches("\\d{4}(-\\d{2}){5}") && pathPara.length() > index)
					realPathPara = realPathPara.substring(index+1);
				else
					sJobID = "";
			}
			char chOBSFileSeparator= File.separatorChar;
			boolean bFirstTime=true;
			String pathWithoutJobId=realPathPara;
			Iterator it=repConf.getHomeMappings().iterator();
			while(it.hasNext())
			{
				ReplicationSystem.HomeMappingBean homeBean = (ReplicationSystem.HomeMappingBean)it.next();

				if(ReplicationService.DEBUG)
				ReplicationManager.getSystemLog().logMessage("[ShowRecvFiles] Path Without job = " + pathWithoutJobId + ", obs home = " + homeBean.getOBSHome() + " bFirstTime = " + bFirstTime, SystemLog.Type.GUIConfigInfo, -1L);
				// Separators are converted once, using the first mapping's OBS home, before any
				// isUnderOBSHome test.
				if(bFirstTime)
				{
					//- check the OBS separator character
					//- NOTE: assume all OBS HOME for a backup account use the same separator
					chOBSFileSeparator=FileUtil.getFileSeparator(homeBean.getOBSHome());
					bFirstTime = false;
					if(chOBSFileSeparator != File.separatorChar)
						pathWithoutJobId =pathWithoutJobId.replace(File.separatorChar , chOBSFileSeparator);
					if(ReplicationService.DEBUG)
					ReplicationManager.getSystemLog().logMessage("[ShowRecvFiles] Path Without job = " + pathWithoutJobId + ", obs home = " + homeBean.getOBSHome() + ", OBS Separator = "+chOBSFileSeparator, SystemLog.Type.GUIConfigInfo, -1L);
				}					

				if(homeBean.isUnderOBSHome(pathWithoutJobId))
				{
					if(ReplicationService.DEBUG)
					ReplicationManager.getSystemLog().logMessage("[ShowRecvFiles] " + pathWithoutJobId + " is under obs home " + homeBean.getOBSHome() + ", OBS Separator = "+chOBSFileSeparator, SystemLog.Type.GUIConfigInfo, -1L);
					//- user home found
					root = homeBean.getRPSDir();
					bfound = true;
					repHome = homeBean.getOBSHome();
					break;
				}
			}
		}
		if(ReplicationService.DEBUG)
		ReplicationManager.getSystemLog().logMessage("[ShowRecvFiles]  map user home = " + bfound + ", obs home = " + repHome, SystemLog.Type.GUIConfigInfo, -1L);
		if(bfound && repHome.length() > 0)
		{
			pathInfo.setRootDir(root);
			String sCliFileSeparator = FileUtil.getFileSeparator(pathPara) == '/' ? "/" : "\\";
			String sPathTemp = StringUtil.lTrim(pathPara, "/");
			
			//- if same, no translation is required, just use the path as it is
			//- else we will change all client OS file separator to server file separator
			if(!sCliFileSeparator.equals(File.separator))
				sPathTemp = StringUtil.StringReplace(sPathTemp, sCliFileSeparator, File.separator);
			
			repHome=StringUtil.rTrim(repHome, File.separator);
			form.setOBSHomeDir(repHome);
			if(ReplicationService.DEBUG)
			ReplicationManager.getSystemLog().logMessage("[ShowRecvFiles] obs home = " + repHome + ", sPath = " + sPathTemp , SystemLog.Type.GUIConfigInfo, -1L);
			// A path no longer than the OBS home is the home itself, so the mapped root is listed.
			if(repHome.length() >= sPathTemp.length())
				pathPara = root;
			else
			{
				if(sJobID.length() > 0 && realPathPara.length() > 0)
				{
					pathPara = root + File.separator + sJobID + File.separator + realPathPara.substring(repHome.length());
				}
				else
					pathPara = root + File.separator + sPathTemp.substring(repHome.length());
			}
		}
		else
		{
			if(ReplicationService.DEBUG)
			ReplicationManager.getSystemLog().logMessage("[ShowRecvFiles] not map home", SystemLog.Type.GUIConfigInfo, -1L);
			root = root + File.separator + "files";
			
			pathInfo.setRootDir(root);
			if(pathPara == null || "".equals(pathPara))
			{
				pathInfo.setPath(root); 
				return pathInfo;
			}
			else
			{
				realPathPara = PathConverter.toRealPath(pathPara);
			}
			String sCliFileSeparator = FileUtil.getFileSeparator(realPathPara) == '/' ? "/" : "\\";
			String sPathTemp = StringUtil.lTrim(realPathPara, "/");

			//- if same, no translation is required, just use the path as it is
			//- else we will change all client OS file separator to server file separator
			if(!sCliFileSeparator.equals(File.separator))
				sPathTemp = StringUtil.StringReplace(sPathTemp, sCliFileSeparator, File.separator);
			
			pathPara = root + File.separator + sPathTemp;
			
		}
		pathInfo.setPath(pathPara);
		
		return pathInfo;
	}
	
	/**
	 * Compares whole path segments after making both absolute and normalised, so /r/files2 is not
	 * within /r/files while /r/files/x is.
	 */
	private boolean isWithinRoot(String root, String path)
	{
		Path base = new File(root).toPath().toAbsolutePath().normalize();
		Path target = new File(path).toPath().toAbsolutePath().normalize();
		return target.startsWith(base);
	}
	
	private String encodePath(String strPath)
	{
		StringBuffer buffer = new StringBuffer((int)(strPath.length()*1.5f));
		for (int i=0;(strPath!=null) && (i<strPath.length());i++)
		{
			char ch = strPath.charAt(i);
			if (ch == ':')
				buffer.append("%3A");
			else if (ch == '%')
				buffer.append("%25");
			else
				buffer.append(ch);
		}
		return buffer.toString();
	}
	
	/**
	 * Undoes the two escapes in entry names: %3A becomes a colon and %25 a percent sign, e.g. C%3A
	 * becomes C:. It makes one pass, so %253A gives %3A. Any other percent sign, or one too near
	 * the end to have two following characters, is copied unchanged.
	 */
	private String decodePath(String strPath)
	{
		StringBuffer buffer = new StringBuffer(strPath.length());
		for (int i=0;(strPath!=null) && (i<strPath.length());i++)
		{
			char ch = strPath.charAt(i);
			if (ch == '%')
			{
				try
				{
					char ch1 = strPath.charAt(i+1);
					char ch2 = strPath.charAt(i+2);
					if ((ch1 == '3') && (ch2 == 'A'))
					{
						buffer.append(':');
						i = i+2;
					}
					else if ((ch1 == '2') && (ch2 == '5'))
					{
						buffer.append('%');
						i = i+2;
					}
					else
					{
						buffer.append(ch);
					}
				}
				catch(StringIndexOutOfBoundsException e)
				{
					buffer.append(ch);
				}
			}
			else
			{
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}
}
