/*
 * Streams a user's gzip-compressed client log to the browser. A request carries a numeric id and a
 * report type. getKey matches the id against the hash codes of the report keys held in the
 * session's EditUserBean. getGzFile parses the matched key and searches the user's home directory
 * for a .gz file, and doDownload copies that file to the response. The session must already hold
 * the EditUserBean with its report key lists; otherwise nothing is found and the response is left
 * empty.
 */
package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.KeyParts;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.ListIterator;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Serves a user's client log file as a download
 */
public class DownloadLog extends HttpServlet implements IConstant {
  public void doPost(HttpServletRequest request, HttpServletResponse response) {
    try {
      HttpSession session = request.getSession();
      String logId = request.getParameter("id");
      String rptName = request.getParameter("type");
      // Missing parameters end the request without writing a body or setting an error status.
      if (logId == null || rptName == null) {
        return;
      }
      File srcFile = getGzFile(session, logId, rptName);
      if (srcFile == null)
        return;
      doDownload(srcFile, response);
    }
    catch (Exception ae) {
      ae.printStackTrace();
      new ActionMessages().add("org.apache.struts.action.ERROR", new ActionMessage(ae.getMessage()));
      // Once the copy has started the response is committed and its status can no longer change,
      // so the 500 is only set when the failure came before any output.
      if (!response.isCommitted()) {
        response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }
    }
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response) {
    doPost(request, response);
  }

  /**
   * Returns the Java File instance of the user's log, null if the log does not exist or is not
   * available
   * @param session HttpSession
   * @param logId String
   * @param rptName String
   * @return File
   */
  private File getGzFile(HttpSession session, String logId, String rptName) throws DbsException {
    String key = getKey(session, logId, rptName);
    if (key == null || "".equals(key)) {
      return null;
    }
    // The key's first part selects the user, its second part a directory name under each log
    // folder, and its fourth part the file-name prefix to match.
    KeyParts keyParts = KeyParts.parse(key);
    User user = ServerContext.getInstance().getUser(keyParts.first);
    File dbDir = new File(user.getHomeDir(), "db");
    File cltLogsDir = new File(dbDir, "ClientLogs");
    if (!PlatformFileUtil.exists3(cltLogsDir)) {
      return null;
    }
    File[] cltLogsList = cltLogsDir.listFiles();
    if (cltLogsList == null) {
      return null;
    }
    // Searches <home>/db/ClientLogs/<entry>/log/<second>/<rptName>/ for each entry and returns the
    // first file whose name starts with the fourth key part and ends in .gz. File.listFiles gives
    // no ordering, so when several files match, which one is returned is not fixed.
    for (int ii = 0; ii < cltLogsList.length; ii++) {
      File cltLogsEntry = cltLogsList[ii];
      File logRoot = new File(cltLogsEntry, "log");
      File cltIdDir = new File(logRoot, keyParts.second);
      File rptTypeDir = new File(cltIdDir, rptName);
      if (!PlatformFileUtil.exists3(rptTypeDir)) {
        continue;
      }
      File[] logList = rptTypeDir.listFiles();
      if (logList == null) {
        continue;
      }
      for (int i = 0; i < logList.length; ++i) {
        File logPart = logList[i];
        String fname = PlatformFileUtil.getLastPathComponent(logPart.getAbsolutePath());
        if (!fname.startsWith(keyParts.fourth) || !fname.endsWith(".gz")) {
          continue;
        }
        return logPart;
      }
    }
    return null;
  }

  private String getKey(HttpSession session, String logId, String rptName) {
    if (session == null || logId == null || rptName == null) {
      return "";
    }
    EditUserBean eubean = (EditUserBean) session.getAttribute("EditUserBean");
    if (eubean == null) {
      return "";
    }
    EditReportsBean erbean = eubean.getReports();
    if (erbean == null) {
      return "";
    }
    ArrayList<String> keyList = new ArrayList<String>();
    // Any type other than Backup or Restore keeps the empty list, so the loop finds nothing and
    // the empty key makes getGzFile return null.
    if ("Backup".equals(rptName)) {
      keyList = erbean.getBkpRptKeyList();
    }
    else if ("Restore".equals(rptName)) {
      keyList = erbean.getResRptKeyList();
    }
    for (ListIterator<String> it = keyList.listIterator(); it.hasNext();) {
      String key = (String) it.next();
      // The id is the key's String.hashCode written as a decimal number; for example, id "-12345"
      // selects the key whose hashCode is -12345. A non-numeric id throws NumberFormatException,
      // which doPost turns into a 500.
      if (key.hashCode() != Long.parseLong(logId))
        continue;
      return key;
    }
    return "";
  }

  @SneakyThrows
  private void doDownload(File file, HttpServletResponse response) {
    response.setContentType("application/octet-stream");
    response.setContentLength((int) file.length());
    response.setHeader("Content-Disposition", "attachment; filename=\""
        + PlatformFileUtil.getLastPathComponent(file.getAbsolutePath()) + "\"");
    // The stream is closed in finally, so it is closed even when the copy fails midway.
    OutputStream ostream = null;
    try {
      ostream = new FlushOnCloseOutputStream(response.getOutputStream());
      CbsFileUtil.copyFileToStream(file, ostream);
    }
    finally {
      if (ostream != null) {
        ostream.close();
      }
    }
  }
}
