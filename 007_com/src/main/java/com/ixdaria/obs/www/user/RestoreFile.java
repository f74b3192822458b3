/*
 * Turns the rows a user ticked on a backup-file search page into the form's restore lists. An
 * ordinary session needs a "user" attribute, and the system session also needs a "system"
 * attribute; if either is missing, the request goes to the matching logon forward. For non-system
 * sessions, DBS checks the account status, and suspended or locked accounts come back as
 * exceptions that are shown as localized errors on the form. Each selected SearchDirBean becomes a
 * selected DirBean in getDirsList, and each selected SearchFileBean becomes a selected FileBean in
 * getFilesList. Other exceptions are logged and saved as Struts errors.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.bfs.v6.BackupFileSearcher.SearchDirBean;
import com.ixdaria.afc.bfs.v6.BackupFileSearcher.SearchFileBean;
import com.ixdaria.cbs.LogKeys;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.LockedUserException;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm.DirBean;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm.FileBean;

import java.util.Iterator;
import java.util.List;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * <p>Search restore file(s) and directory(s) class.</p><br><br>
 */

public class RestoreFile extends StrutsAction{

	public ActionForward execute(ActionMapping aMapping, ActionForm aForm,
			HttpServletRequest aRequest, HttpServletResponse aResponse) {
		HttpSession session = aRequest.getSession();
		User user = (User) session.getAttribute("user");

		if (!SystemContext.getSystemSessionId().equals(session.getId())) {
			// User request
			if (user == null) {
				return getActionForward(aMapping, "user-logon", aRequest, aResponse);
			}
		} else { // System request
			if (user == null || session.getAttribute("system") == null) {
				return getActionForward(aMapping, "system-logon", aRequest, aResponse);
			}
		}

		ShowBackupFileForm form = (ShowBackupFileForm) aForm;
		String userName = user.getName();
		String owner = user.getOwner();

		try {
			DbsManager dbs = SystemContext.getDbsManager();
			// The system session skips the account status check.
			if (session.getAttribute("system") == null)
				dbs.checkUserStatus(userName, owner);

			// The session id and long login name are set on the form even when no rows are
			// selected.
			form.setSessionID(session.getId());
			form.setUserKey(user.getLongLoginName());

			// Only the file list below is null-checked; a null directory list throws here and ends
			// in the generic catch as "failure".
			List searchDirList = form.getSearchDirDisplayList();
			if (searchDirList.size() > 0) {
				for (int i = 0; i < searchDirList.size(); i++) {
					SearchDirBean item = (SearchDirBean) searchDirList.get(i);
					if (item.isSelected()) {
						DirBean di = new DirBean(item.getFullPath(),item.getName());
						di.setSelected(true);
						// Rows are appended to whatever the form's list already holds, because
						// nothing is cleared here.
						form.getDirsList().add(di);
					}
				}
			}

			List searchFileList = form.getSearchFileDisplayList();
			if (null != searchFileList) {
				for (Iterator i = searchFileList.iterator(); i.hasNext();) {
					SearchFileBean bean = (SearchFileBean) i.next();
					if (!bean.isSelected())
						continue;

					// The size defaults to 0. If the text does not parse as a long, for example ""
					// or "12KB", the exception is logged and the file is still added with a size
					// of 0.
					long origSize = 0;
					try {
						origSize = Long.parseLong(bean.getActOriginalFileSize());
					} catch (Exception e) {
						e.printStackTrace();
						SystemContext.getSystemLog().logTaggedException("[RestoreFile]", e, user.getLongLoginName(), "", SystemLog.Type.GUIConfigError);
					}

					// The raw original size and the parsed origSize are both passed, and the last
					// argument is an empty string.
					FileBean fi = new FileBean(bean.getFullPath(),bean.getName(), bean.getRawSize(),
							bean.getDateLastModified(), bean.getRawOriginalSize(),bean.getTimezone(),
							bean.getBackupByJob(),
							bean.getInBackupJob(),
							bean.getType(),
							bean.getFullBackupJob(),
							bean.getFrom(),
							bean.getTo(),
							bean.getSubject(),
							bean.getReceivedDate(),
							bean.getSentDate(),
							bean.isDeleted(),
							bean.getDisplayType(),
							origSize,
							"");
					fi.setSelected(true);
					form.getFilesList().add(fi);
				}
			}

			return getActionForward(aMapping, "success", aRequest, aResponse);
		} catch (SuspendedUserException e) {
			SystemContext.getSystemLog().logException(e, userName, owner, SystemLog.Type.GUIConfigError);
			// The error text joins two localized messages with ". ", giving "restricted message.
			// suspended message".
			form.setError(Resource.getMessage(aRequest, "jsp.js_variable.ActionRestricted") + ". " + Resource.getMessage(aRequest, "jsp.user.logon.jsp.SuspendedUser"));
			return getActionForward(aMapping, "failure", aRequest, aResponse);
		} catch (LockedUserException e) {
			SystemContext.getSystemLog().logException(e, userName, owner, SystemLog.Type.GUIConfigError);
			form.setError(Resource.getMessage(aRequest, "jsp.js_variable.ActionRestricted") + ". " + Resource.getMessage(aRequest, "jsp.user.logon.jsp.LockedUser"));
			return getActionForward(aMapping, "failure", aRequest, aResponse);
		} catch (Exception e) {
			// For any other failure, the log name is built from the session user's name and owner.
			String logName = LogKeys.getLogName(user.getName(), user.getOwner());
			SystemContext.getSystemLog().logException(e, logName, "", SystemLog.Type.GUIConfigError);
			ActionMessages msgs = new ActionMessages();
			msgs.add("org.apache.struts.action.ERROR",new ActionMessage(e.getMessage()));
			saveErrors(aRequest, msgs);
			return getActionForward(aMapping, "failure", aRequest, aResponse);
		}
	}
}
