/*
 * Streams the checked users of the list form to the browser as a CSV download named "stat.csv". It
 * writes a fixed header line, then looks up each checked row id through the user manager and
 * writes one line of name, alias, owner, used bytes and quota bytes. Failures are logged to the
 * system log and their message is put on the session's access bean. The body is written straight
 * to the response, so the bean is told to return a null forward and the method itself returns
 * null.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.CsvWriter;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure4 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction pStrutsAction, ActionMapping pActionMapping, ActionForm pActionForm, HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse)
	{
		HttpSession httpSession = pHttpServletRequest.getSession();
		ListUsersBean listUsersBean = (ListUsersBean) pActionForm;
		ShowAccessBean showAccessBean = (ShowAccessBean) httpSession.getAttribute("ShowAccessBean");
		
		// The octet-stream type and the attachment disposition make the browser save the body as a
		// file instead of showing it.
		pHttpServletResponse.setContentType("application/octet-stream");
		pHttpServletResponse.setHeader("Content-Disposition", "attachment; filename=\"stat.csv\"");
		try {
			FlushOnCloseOutputStream out = new FlushOnCloseOutputStream(pHttpServletResponse.getOutputStream());
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out));
			CsvWriter csvWriter = new CsvWriter(bw);
			try {
				csvWriter.writeLine("Name,Alias,Owner,Usage (Bytes),Quota (Bytes)");
				Iterator<ListTableRow> iterator = listUsersBean.getRows().iterator();
				
				while (iterator.hasNext()) {
					ListTableRow listTableRow = (ListTableRow) iterator.next();
					if (!listTableRow.isChecked()) {
						continue;
					}
					// If a lookup or a field write throws, the lines already written stay in the
					// output and the remaining rows are skipped.
					User user = ServerContext.getUserManager().getUser(Long.toString(listTableRow.getId()));
					csvWriter.writeField(user.getName());
					csvWriter.writeField(user.getAlias());
					csvWriter.writeField(user.getOwner());
					csvWriter.writeField(Long.toString(user.getUsedQuota()));
					csvWriter.writeField(Long.toString(user.getQuota()));
					csvWriter.newLine();
				}
			}
			catch (Exception exception) {
				ServerContext.getSystemLog().logError(exception.getMessage(), exception, "", "", SystemLog.Type.GUIConfigError);
				showAccessBean.setResetErrorMessage(false);
				showAccessBean.setErrorMessage(exception.getMessage());
			}
			finally {
				try {
					// Flushing before closing pushes buffered lines out through the writer chain,
					// even after a failure in the loop.
					csvWriter.flush();
					csvWriter.close();
				}
				catch (IOException ioexception) {
					ServerContext.getSystemLog().logError(ioexception.getMessage(), ioexception, "", "", SystemLog.Type.GUIConfigError);
					showAccessBean.setResetErrorMessage(false);
					showAccessBean.setErrorMessage(ioexception.getMessage());
				}
			}
		}
		catch (IOException ioexception) {
			ServerContext.getSystemLog().logError(ioexception.getMessage(), ioexception, "", "", SystemLog.Type.GUIConfigError);
			showAccessBean.setResetErrorMessage(false);
			showAccessBean.setErrorMessage(ioexception.getMessage());
		}
		showAccessBean.setReturnNullActionFwd(true);
		// The list form is reset once the download has been written, whether or not an error
		// occurred.
		listUsersBean.reset(pActionMapping, pHttpServletRequest);
		return null;
	}
}
