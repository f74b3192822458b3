/*
 * Struts action that lists the folders a receiver keeps under each home mapping's RPS directory,
 * so a retention point can be browsed. execute checks that the session holds both a system logon
 * and a receiver's ReplicationSettings, reads the dir parameter, and hands it to listDir, which
 * fills the ShowRecvRetentionForm. listDir walks every home mapping and calls addDirBeans to
 * gather child entries no newer than a cutoff time, then builds the breadcrumbs from getParentList
 * and the up link. Any exception while listing is logged and routed to the failure forward.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.adt.Stack2;
import com.ixdaria.afc.adt.ArrayStack;
import com.ixdaria.afc.bfs.BfsNames;
import com.ixdaria.afc.net.rps.ReplicationSettings;
import com.ixdaria.afc.net.rps.ReplicationPaths;
import com.ixdaria.afc.net.rps.ReplicationSystem$HomeMappingBean;
import com.ixdaria.afc.net.rps.ReplicationService;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.ArsServiceMarker;
import com.ixdaria.ars.log.LogManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.ars.www.StrutsAction;
import com.ixdaria.cbs.DirEntryComparator;
import com.ixdaria.cbs.ParamEncoder;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditRecvRetention extends StrutsAction implements ArsServiceMarker
{

	private static int modeNone = 0;
	private static int modeOne = 1;
	
	private static boolean enabledFlag = true;

	/**
	 * Returns system-logon when either session attribute is missing, so an earlier action such as
	 * ShowRecv must have stored the receiver under RECEIVER_SESSION_KEY before this page works.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			 HttpServletRequest request, HttpServletResponse response) {
			
		HttpSession session = request.getSession();

		if (session.getAttribute("SYSTEM_SESSION_KEY") == null)
			return getActionForward(mapping, "system-logon", request, response);

		ReplicationSettings conf = (ReplicationSettings) session.getAttribute("RECEIVER_SESSION_KEY");
		if (conf == null)
			return getActionForward(mapping, "system-logon", request, response);

		LogManager logger = ReplicationManager.getSystemLog();

		try {
			ShowRecvRetentionForm receiveRetentionForm = (ShowRecvRetentionForm) form;
			String dir = request.getParameter("dir");
			// A missing dir parameter becomes the empty string, which listDir treats as the top
			// level.
			if (dir == null)
				dir = "";
			// The encoded value is what listDir tests against the timestamp pattern and joins onto
			// home paths; the raw dir is used for the directory field, the breadcrumbs and the up
			// link.
			String dirEncode = ParamEncoder.encodeParam(dir);

			this.listDir(conf, receiveRetentionForm, dir, dirEncode);
			// Set after listDir, because listDir begins by calling form.reset().
			receiveRetentionForm.setRetentionPath(dirEncode);

			return getActionForward(mapping, "success", request, response);

		} catch (Exception e) {
			logger.logException((Throwable) e, SystemLog.Type.GUIConfigError, -1L);
			return getActionForward(mapping, "failure", request, response);
		}

	}
	
	/**
	 * Fills the form for one level: it resets the form, records dir, collects entries from every
	 * home mapping, then sets the breadcrumb list and the up link.
	 */
	private void listDir(ReplicationSettings rconf, ShowRecvRetentionForm form, String dir, String dirEncode)
	{
		form.reset();
		form.setDirectory(dir);
		
		if (dir.length() == 0)
		{
			form.setHomeDir("");
			
		} // end of if
		
		ComparatorUtil dirs = new ComparatorUtil(DirEntryComparator.INSTANCE);
		List homeMappings = rconf.getHomeMappings();
		
		for (Iterator it = homeMappings.iterator(); it.hasNext(); )
		{
			ReplicationSystem$HomeMappingBean hm = (ReplicationSystem$HomeMappingBean)it.next();
			// Trailing separators are stripped so each later join with File.separator yields
			// exactly one separator.
			String rpsHome = StringUtil.rTrim(hm.getRPSDir(), File.separator);
			
			// A dir shaped like yyyy-MM-dd-HH-mm-ss (four digits, then five dash-prefixed
			// two-digit groups) is a retention point: the cutoff becomes that moment, and both the
			// home folder and its subfolder named by the timestamp are listed.
			if (dirEncode.matches("\\d{4}(-\\d{2}){5}"))
			{
				// The parse layout matches the field order the regex checks, and getTime yields
				// epoch milliseconds that are compared directly with each entry's last-modified
				// value.
				long retentionTime = DateUtil.parseDate(dirEncode, "yyyy-MM-dd-HH-mm-ss").getTime();

				this.addDirBeans(dirs, rpsHome, "", retentionTime);
				this.addDirBeans(dirs, rpsHome, dirEncode, retentionTime);
				
			} else 
			{
				// Any other dir, including a non-empty one, lists only the home folder, with
				// Long.MAX_VALUE as the cutoff, so no entry is dropped for age.
				this.addDirBeans(dirs, rpsHome, "", Long.MAX_VALUE);
				
			} //end of if
			
		} //end of for

		form.setDirs(new ArrayList(dirs));
		
		form.setParentList(getParentList(dir));

		String up = FileUtil.getParent(dir);
		String name = FileUtil.getName(dir);
		form.setUp(new PathCrumb(up, name));

	} // end of listDir

	/**
	 * Adds one DirEntry2 for each child of rpsHome, or of rpsHome/dir when dir is non-empty, that
	 * passes both the name and age filters; lrpsHome keeps the unjoined home for building entry
	 * paths.
	 */
	private void addDirBeans (ComparatorUtil<DirEntry2> dirs, String rpsHome, String dir, long retentionTime)
	{
		String lrpsHome = rpsHome;
		
		if (dir.length() > 0)
			rpsHome += File.separator + dir;
			
		FolderIterator it = FolderIterator.getInstance(rpsHome);
		
		try
		{
			while (it.hasNext())
			{
				ChildFile cf = (ChildFile)it.next();

				String cn = cf.getName();

				// skip entries whose names match the excluded pattern
				if (BfsNames.EXCLUDED_NAME_PATTERN.matcher(cn).matches()) continue;

				File f = new File(rpsHome, cn);
				
				long lastModified = cf.getLastModified();
				
				if (ReplicationService.DEBUG)
				{
					ReplicationManager.getSystemLog().logMessage("directory " + f.getName() + ", last modified = " + lastModified + " in string = " + DateUtil.formatDate(new Date(lastModified), "yyyy-MM-dd-HH-mm-ss") + ", retention time = " + retentionTime, SystemLog.Type.GUIConfigError, -1L);
					
				} //end of if
				
				// Entries modified after the cutoff are skipped; an entry stamped exactly at the
				// cutoff is kept.
				if (lastModified > retentionTime) continue;

				// Built from lrpsHome rather than the joined path, so a child x found under
				// home/stamp is recorded as home + separator + x.
				String dirEncode = lrpsHome + File.separator + cf.getName();

				String decodeName = PathNormalizer.decode(cf.getName());
				
				// When decoding gives null or an empty name, the full encoded path is shown
				// instead.
				if ((decodeName == null) || (decodeName.equals("")))
				{
					decodeName = dirEncode;
					
				} //end of if

				dirs.add(new DirEntry2(dirEncode, decodeName));
				
			}
			
		} finally
		{
			// Runs even if logging or decoding throws, so the iterator is always closed.
			it.close();
		
		} // end of finally
	
	} //end of addDirBeans
	
	/**
	 * Builds breadcrumbs from the root down to dir: dir and each successive getParent result are
	 * pushed, then popped root first. Each crumb's name is its path after the previous path plus
	 * one separator, or directly after it when the previous path already ends in a slash or
	 * backslash.
	 */
	private List<PathCrumb> getParentList(String dir){
		List<PathCrumb> result = new ArrayList<PathCrumb>();
		
		if(dir == null || dir.equals("")) return result;
		
		// A bare drive such as C: gets a trailing backslash, so the chain and the crumb are formed
		// from C:\ instead.
		if(dir.length() == 2 && dir.charAt(1) == ':'){
			dir = dir + "\\";
		}
		
		Stack2 stack = new ArrayStack();
		stack.push(dir);
		String next = FileUtil.getParent(dir);
		while(next != null){
			stack.push(next);
			next = FileUtil.getParent(next);
		}
		
		String tmp;
		int index = 0;
		while((tmp = (String)stack.pop()) != null){
			String name = tmp.substring(index);
			result.add(new PathCrumb(tmp, name));
			
			// Example: if /a is popped before /a/b, index becomes 2 + 1 = 3, and
			// "/a/b".substring(3) gives the name b.
			index = tmp.length();
			if(!tmp.endsWith("/") && !tmp.endsWith("\\")){
				index += 1;
			}
		}
		
		return result;
	}
	
	//get restore Path
	//if the dir is in the home mapping, will return the folder in OBS
	//if the dir is not in any home mapping, will return the folder in 'files' folder
	//dir is encoded
	private ReplicatedPath getReplicatedPath(ReplicationSettings conf, String dir){
		String dest = conf.getHomeDir();
		String obsHome = "";
		String sep = "";
		ReplicatedPath ent = new ReplicatedPath(this);
		
		boolean in = false;
		//if in home mapping approved list then use the RPSDir + OBSPath
		if(dir != null && dir.length() > 0){
			for(Iterator it = conf.getHomeMappings().iterator(); it.hasNext();){
				ReplicationSystem$HomeMappingBean hm = (ReplicationSystem$HomeMappingBean)it.next();
				if(hm.isUnderOBSHome(dir)){
					dest = hm.getRPSDir();
					obsHome = hm.getOBSHome();
					in = true;
					break;
				}
			}
		}
		
		if(in && obsHome.length() > 0){
			ent.setRootPath(dest);
			
			// The separator is detected from dir itself, a leading '/' is trimmed, and the
			// detected separator is then replaced by the platform one.
			sep = FileUtil.getFileSeparator(dir) == '/' ? "/" : "\\";
			dir = StringUtil.lTrim(dir, "/");
			if(!sep.equals(File.separator))
				dir = StringUtil.StringReplace(dir, sep, File.separator);
			
			String trimmedObsHome = StringUtil.rTrim(obsHome, File.separator);
			// The suffix is cut by the length of the OBS home without its trailing separators;
			// when dir is not longer than that, dest stays the RPS directory itself.
			if(trimmedObsHome.length() < dir.length())
				dest = dest + File.separator + dir.substring(trimmedObsHome.length());
		}else{
			dest += File.separator + "files";
			ent.setRootPath(dest);
			
			// An empty or null dir resolves to the files folder itself.
			if(dir == null || "".equals(dir)){
				ent.setPath(dest);
				return ent;
			}
			
			// Only this branch decodes dir; the mapped branch uses the encoded value as it is.
			dir = ReplicationPaths.decode(dir);
			
			sep = FileUtil.getFileSeparator(dir) == '/' ? "/" : "\\";
			dir = StringUtil.lTrim(dir, "/");
			if(!sep.equals(File.separator))
				dir = StringUtil.StringReplace(dir, sep, File.separator);
			
			dest += File.separator + dir;
		}
		
		ent.setPath(dest);
		return ent;
		
		
	}
	
}
