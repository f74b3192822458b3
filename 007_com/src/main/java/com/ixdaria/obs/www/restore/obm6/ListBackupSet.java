/*
 * Streams, as gzip-compressed UTF-8 text, the backup sets of the user named by the LOGIN and PWD
 * request parameters, one B element per set carrying its id and name. Set ids come from the user's
 * home directory through BackupFileManager and are kept only when the user's profile has a
 * matching BackupSet and the set is not marked deleted. The kept sets are sorted by name before
 * writing. Failures are logged and sent as an Err element, and the end tag is written from finally
 * before the streams close.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListBackupSet extends AbstractRestore {
	/**
	 * Performs the required work for this action and writes the response directly.
	 */
	@SneakyThrows
	public ActionForward execute(
	ActionMapping mapping,
	ActionForm form,
	HttpServletRequest request,
	HttpServletResponse response) {
    	response.setContentType("application/octet-stream");
    	OutputStream os = null;
    	Writer w = null;
    	String login = request.getParameter("LOGIN");			
		String pswd	= request.getParameter("PWD");			
		String subAdminHostName = Util.getSubAdminHostName(request);
    	// Resolved before the try so the catch block can still build the logged login name from
    	// it.
    	String adminId = ServerConfig.getAdminManager().resolveAdminId(subAdminHostName, login);
		try {
	    	os = new GZIPOutputStream(response.getOutputStream());
	    	w = new OutputStreamWriter(os, "UTF8");
		   	writeStartTag(w);
	    	DbsManager dbs = ServerConfig.getDbsManager();
	    	User user = dbs.getUser(login, pswd, adminId);
			BackupFileManager bfs = ServerConfig.getBackupFileManager();
			Collection cl = bfs.listBackupSetIds(user.getHomeDir());	
			// Sized to the id count as an upper bound; skipped ids leave the list shorter.
			ArrayList<ShowBackupFileForm.BackupSetBean> bsetList = new ArrayList<ShowBackupFileForm.BackupSetBean>(cl.size());
			ShowBackupFileForm.BackupSetBean[] bsetArr = null;
			Iterator iter = cl.iterator();
			while (iter.hasNext()) {
				String idStr = (String)iter.next();
				// An id listed by BackupFileManager but with no BackupSet in the user's profile is
				// skipped.
				BackupSet bset = user.getBackupSet(idStr);
				if (bset == null) {
					continue;
				}
				boolean isDeleted = bfs.isBackupSetDeleted(user.getHomeDir(), idStr);
				if (isDeleted) {
					continue;
				}
				// For ids 1, 2 and 3 where 2 has no profile entry and 3 is deleted, only set 1
				// reaches the list.
				bsetList.add(new ShowBackupFileForm.BackupSetBean(idStr, bset.getName()));
			}
			// Sorting by set name makes the output order independent of the order the ids were
			// listed in.
			Collections.sort(bsetList, ComparatorUtil.backupSetBeanNameComparator);
			bsetArr = bsetList.toArray(new ShowBackupFileForm.BackupSetBean[0]);
			for (int i = 0; i < bsetArr.length; i++) {
				ShowBackupFileForm.BackupSetBean bset = bsetArr[i];
				// Here B marks a single set, with its id in BSET and its name in N; no wrapper
				// element surrounds them.
				w.write("<B");
				w.write(getAttrib("BSET", bset.getId()));
				w.write(getAttrib("N", bset.getName()));
				w.write("/>");
			}
		} catch (Exception e) {
			String adminStyleIdenticalLoginName = UserKeyBuilder.appendAdminSuffix(login, adminId);
			ServerConfig.getSystemLogger().logError(e, adminStyleIdenticalLoginName, "", SystemLog.Type.V6ServiceError);
			// Pushes characters still buffered in the writer into the gzip stream, so written sets
			// come before the Err bytes written straight to the stream.
			if (w != null) w.flush();
			os.write("<Err>".getBytes());
			String msg = e.getMessage();
			if (msg == null) {
				os.write(e.getClass().getName().getBytes());
			} else {
				// Encoded as UTF-8 to match the writer's charset.
				os.write(msg.getBytes("UTF8"));
			}
			os.write("</Err>".getBytes());
		} finally {
	  		// From finally, the end tag follows either the set elements or the Err element.
	  		writeEndTag(w);
			if (w != null) w.close();
			if (os != null) os.close();
		}
    	// A null forward tells Struts the response is already written.
    	return null;
	}
}
