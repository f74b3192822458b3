/*
 * Struts action that starts a retention restore. It creates the restore folder, gathers the
 * directories selected on the form and takes the retention point from the last breadcrumb. It then
 * replaces any restore thread kept in the session with a new RetentionRestoreThread and returns to
 * the same page, where ShowRecvRetention reports progress.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.afc.net.rps.ReplicationReceiver;
import com.ixdaria.ars.ArsResource;
import com.ixdaria.ars.ArsServiceMarker;
import com.ixdaria.ars.www.StrutsAction;
import com.ixdaria.cbs.RetentionPathUtil;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StartRecvRetentionRestore extends StrutsAction implements ArsServiceMarker
{
	public ActionForward execute(ActionMapping a_mapping, 
															 ActionForm a_form, 
															 HttpServletRequest a_request, 
															 HttpServletResponse a_response)
	{
		HttpSession l_session = a_request.getSession();
		
		ShowRecvRetentionForm l_recvRetentionForm = (ShowRecvRetentionForm)a_form;
		
		l_recvRetentionForm.setStatusMsg("");
		l_recvRetentionForm.setErrMsg("");
		l_recvRetentionForm.setDisableStop(false);	
		
		String l_restoredPath = l_recvRetentionForm.getRestorePath();

		File l_targetDir = new File(l_restoredPath);

		// Create the restore directory if not exists
		if (!l_targetDir.exists() && !l_targetDir.mkdirs())
		{
			// Stops before any thread starts when the folder can't be created, and shows the error
			// on the same page.
			l_recvRetentionForm.setErrMsg(ArsResource.getMessage(a_request, "jsp.system.recv.showRecvRetention.jsp.CannotCreateRestoreDirectory", l_restoredPath));
			return getActionForward(a_mapping, "success", a_request, a_response);
		}

		// Collect the selected directories
		DirEntry2[] l_radioSelectDir = l_recvRetentionForm.getDirs();
		ArrayList<DirEntry2> l_dirList = new ArrayList<DirEntry2>();
		ReplicationReceiver l_rps = (ReplicationReceiver)l_session.getAttribute("RECEIVER_SESSION_KEY");
		String l_rpsRootDir = l_rps.getRootDir();
		// The source is always <receiver root>/files, the folder the listing shows.
		File l_sourceDir = new File(l_rpsRootDir, "files");
		
		for (int i = 0; i < l_radioSelectDir.length; i++)
  	{
  		DirEntry2 l_dirEntry = (DirEntry2)l_radioSelectDir[i];
  		if (l_dirEntry.isSelected())
  		{
  			l_dirList.add(l_dirEntry);
  		}
  	}

		// An earlier thread is only interrupted, not cancelled, so it ends through reportFinished
		// and keeps what it had written; the new thread then takes its session slot.
		RetentionRestoreThread l_retentionRestoreThread = (RetentionRestoreThread)l_session.getAttribute("restoration_thread");
		if (l_retentionRestoreThread != null)
			l_retentionRestoreThread.interrupt();

		// Identify the retention point name
		String  l_retentionId   = "";
		String  l_retentionName = "";
		PathCrumb[] l_parentList = l_recvRetentionForm.getParentList();
		// With no breadcrumbs the retention name stays empty, so the new thread restores from
		// every retention point.
		if (l_recvRetentionForm.getParentList().length > 0)
		{
			PathCrumb l_lastPathCrumb = (PathCrumb)l_parentList[l_parentList.length - 1];
			l_retentionName = RetentionPathUtil.getRetentionName(l_lastPathCrumb.getPath());
			l_retentionId = l_lastPathCrumb.getPath();
		}
		
		// Run the restoration thread
		l_retentionRestoreThread = new RetentionRestoreThread(l_rps.getName(), l_restoredPath, l_retentionName, l_sourceDir.getAbsolutePath(), l_dirList, l_rps);
		l_retentionRestoreThread.start();
		l_session.setAttribute("restoration_thread", l_retentionRestoreThread);
		
		return getActionForward(a_mapping, "success", a_request, a_response);
	}
}
