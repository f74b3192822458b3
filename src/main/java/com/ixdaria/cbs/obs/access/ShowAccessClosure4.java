/*
 * Streams a CSV of usage statistics for the users selected in the list form, sent as a download
 * named stat.csv. With no selection, it only sets an error message and returns. Otherwise it
 * writes a header row and one row per user looked up through the user manager, then flushes and
 * closes the writer. Every failure is logged to the system log and becomes the only message in the
 * session bean's error list. After any attempted export, the bean is flagged to return a null
 * forward and the form is reset.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.CsvWriter;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure4 implements ITrigger<ShowAccess> {
  @Override
  public ActionForward execute(StrutsAction a_strutsAction, ActionMapping a_actionMapping, ActionForm a_actionForm, HttpServletRequest a_req, HttpServletResponse a_rsp) {
    HttpSession v_ssn = a_req.getSession();
    ListUsersBean v_bean = (ListUsersBean)a_actionForm;
    ShowAccessBean v_showAccessBean = (ShowAccessBean)v_ssn.getAttribute("ShowAccessBean");
    ArrayList v_alSelectedUserIdList = ShowAccess.getSelectedUserIDList(v_bean);
    // An empty selection adds a localized select-user message and returns before any header or
    // body is sent, so the response stays unwritten.
    if (v_alSelectedUserIdList.isEmpty()) {
      // Turning off the reset flag and clearing the list first leaves the new text as the only
      // message shown; each error branch below repeats this pattern.
      v_showAccessBean.setResetErrorMessage(false);
      ArrayList v_alError = v_showAccessBean.getErrorMessageList();
      v_alError.clear();
      v_alError.add(LocaleStrings.getString(a_req, "jsp.obs.access.user.backupUsers.SelectUser"));
      return null;
    }
    a_rsp.setContentType("application/octet-stream");
    a_rsp.setHeader("Content-Disposition", "attachment; filename=\"" + "stat.csv" + "\"");
    try {
      BufferedWriter v_bw = new BufferedWriter(new OutputStreamWriter(a_rsp.getOutputStream()));
      CsvWriter v_csvw = new CsvWriter(v_bw);
      try {
        // The header names five columns, matching the five fields written for each user below.
        v_csvw.writeLine( "Name,Alias,Owner,Usage (Bytes),Quota (Bytes)");
        String strSelectedUserID;
        for (Iterator v_iterUserIdList = v_alSelectedUserIdList.iterator(); v_iterUserIdList.hasNext(); ) {
          strSelectedUserID = (String)v_iterUserIdList.next();
          User v_user = ServerContext.getUserManager().getUser(strSelectedUserID);
          v_csvw.writeField(v_user.getName());
          v_csvw.writeField(v_user.getAlias());
          v_csvw.writeField(v_user.getOwner());
          // Usage comes from getUsedQuota(false) and quota from getQuota(), both written as
          // decimal strings under the byte-count headings.
          v_csvw.writeField(Long.toString(v_user.getUsedQuota(false)));
          v_csvw.writeField(Long.toString(v_user.getQuota()));
          v_csvw.endRecord(); // endLine -> endRecord (ends the CSV row)
        }
      }
      catch (Exception e) {
        // A failure partway through the loop stops the export; rows already written stay in the
        // stream, and the finally block still flushes and closes it.
        ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
        v_showAccessBean.setResetErrorMessage(false);
        ArrayList v_alError = v_showAccessBean.getErrorMessageList();
        v_alError.clear();
        v_alError.add(e.getMessage());
      }
      finally {
        try {
          v_csvw.flush();
          v_csvw.close();
        }
        catch (IOException ex) {
          ServerContext.getSystemLog().logError(ex.getMessage(), ex, "", "", SystemLog.Type.GUIConfigError);
          v_showAccessBean.setResetErrorMessage(false);
          ArrayList v_alError = v_showAccessBean.getErrorMessageList();
          v_alError.clear();
          v_alError.add(ex.getMessage());
        }
      }
    }
    catch (IOException e) {
      // This is reached only when opening the writer on the response fails, because the inner
      // handlers catch what is thrown while writing and the IOException thrown while closing.
      ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
      v_showAccessBean.setResetErrorMessage(false);
      ArrayList v_alError = v_showAccessBean.getErrorMessageList();
      v_alError.clear();
      v_alError.add(e.getMessage());
    }
    // This flag is set for both successful and failed exports, but not when the selection was
    // empty.
    v_showAccessBean.setReturnNullActionFwd(true);
    v_bean.reset(a_actionMapping, a_req);
    return null;
  }
}
