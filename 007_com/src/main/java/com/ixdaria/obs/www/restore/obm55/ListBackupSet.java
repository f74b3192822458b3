/*
 * Serves a gzip-compressed, UTF-8 listing of the requesting user's backup sets, with one B element
 * per set carrying its id in BSET and its name in N. The set ids come from the user's home
 * directory. Ids that the User object cannot resolve to a BackupSet are skipped, and the rest are
 * sorted with the shared backup-set bean comparator before they are written. The login and
 * encrypted password are used to look the user up on the server resolved from the host name.
 * Failures are logged and returned as an Err element.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.ComparatorUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obs.www.user.bean.ShowBackupFileForm.BackupSetBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is to retrieve a sorted list of backup set for a particular user.
 */
public class ListBackupSet extends AbstractRestore
{
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("application/octet-stream");

		OutputStream out = null;
		Writer writer = null;
		String userName = request.getParameter("LOGIN");
		String encryptedPassword = request.getParameter("PWD");

		// The server id is resolved before the try block so that the error log can name the user
		// even when the lookup fails.
		String sServerID = ServerConfig.getServerResolver().resolveServerId(request.getServerName(), userName);
		try
		{
			out = new GZIPOutputStream(response.getOutputStream());
			writer = new OutputStreamWriter(out, "UTF8");
			writeStartTag(writer);

			User user = ServerConfig.getDbsManager().getUserOnServer(userName, encryptedPassword, sServerID);
			List<String> userBackupSetIDList = ServerConfig.getUserFileManager().listBackupSetIds(user.getHomeDir());

			// The capacity is set from the id count, which is an upper bound because unresolved
			// ids are skipped.
			ArrayList<BackupSetBean> backupSetNameList = new ArrayList<BackupSetBean>(userBackupSetIDList.size());
			for (String id : userBackupSetIDList)
			{
				BackupSet backupSet = user.getBackupSet(id);
				if (backupSet == null)
				{
					continue; // id is invalid, skip to next
				}
				backupSetNameList.add(new BackupSetBean(id, backupSet.getName()));
			}
			// Sorting happens on the beans, after the names are known, so the comparator can see
			// both the id and the name.
			Collections.sort(backupSetNameList, ComparatorUtil.BACKUP_SET_BEAN_COMPARATOR);
			for (BackupSetBean bsb : backupSetNameList)
			{
				writer.write("<B");
				writer.write(getAttrib("BSET", bsb.getId()));
				writer.write(getAttrib("N", bsb.getName()));
				writer.write("/>");
			}
		}
		catch (Exception e)
		{
			String exceptionUserID = UserKeyBuilder.build(userName, sServerID);
			ServerConfig.getSystemLogger().logError(e, exceptionUserID, "", SystemLog.Type.V6ServiceError);
			// Flushing puts any sets already written ahead of the Err bytes that go straight to
			// the gzip stream.
			if (writer != null)
			{
				writer.flush();
			}
			out.write("<Err>".getBytes());
			String errMsg = e.getMessage();
			if (errMsg == null)
			{
				out.write(e.getClass().getName().getBytes());
			}
			else
			{
				out.write(errMsg.getBytes());
			}
			out.write("</Err>".getBytes());
		}
		finally
		{
			// The end tag closes the output on both the success path and the error path. Closing
			// the writer completes the gzip trailer.
			writeEndTag(writer);
			if (writer != null)
			{
				writer.close();
			}
			if (out != null)
				out.close();
		}
		// A null forward means Struts renders nothing further, because the response body is
		// already written.
		return null;
	}

}
