/*
 * Streams a user's Backup or Restore PDF report to the browser. doPost reads the user-id, bset-id,
 * job-id, dest-id and mode parameters, resolves the report path through getPdfFilePath and
 * ReportGenerator, and hands the file to doDownload. When a sibling file ending in _2.pdf exists
 * beside the report, PdfTableWriter merges the two parts and the result is sent under a .zip name.
 * Otherwise the single file is copied as is. getPdfFile, convertExt and isReportValid are static
 * helpers that can be called without a servlet instance.
 */
package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.PdfTableWriter;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.obs.core.cxp.User;

import java.io.File;
import java.io.OutputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Serves a user's PDF report as a download
 */
public class DownloadPdf extends HttpServlet implements IConstant {
  public void doPost(HttpServletRequest request, HttpServletResponse response) {
    try {
      String userId = request.getParameter("user-id");
      String accId = request.getParameter("bset-id");
      String sessId = request.getParameter("job-id");
      String tranId = request.getParameter("dest-id");
      String rptName = request.getParameter("mode");
      // dest-id is not required here; it is passed on even when null and is only used when
      // building Backup paths.
      if (userId == null || accId == null || sessId == null || rptName == null) {
        return;
      }
      String pdfName = getPdfFilePath(userId, accId, sessId, tranId, rptName);
      // getPdfFilePath returns null for an unknown mode or a failed user lookup; new File(null)
      // then throws NullPointerException, which ends in the 500 handling below.
      File pdfFile = new File(pdfName);
      // Derives the second-part name by swapping the extension, e.g. /r/job.pdf becomes
      // /r/job_2.pdf.
      File pdfFile2 = new File(convertExt(pdfName, ".pdf", "_2.pdf"));

      if (pdfFile == null || !PlatformFileUtil.exists3(pdfFile)) {
        return;
      }
      if (PlatformFileUtil.exists3(pdfFile)) {
        if (PlatformFileUtil.exists3(pdfFile2)) {
          doDownload(pdfFile, response, true);
        }
        else {
          doDownload(pdfFile, response, false);
        }
      }
    }
    catch (Exception ae) {
      ae.printStackTrace();
      new ActionMessages().add("org.apache.struts.action.ERROR", new ActionMessage(ae.getMessage()));
      if (!response.isCommitted()) {
        response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }
    }
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response) {
    doPost(request, response);
  }

  /**
   * Returns the Java File instance of the user's report, null if the report does not exist or
   * available
   * @param userId String
   * @param accId String
   * @param sessId String
   * @param tranId String
   * @param rptName String
   * @return File
   */
  public static File getPdfFile(String userId, String accId, String sessId, String tranId,
      String rptName) {
    File file = new File(getPdfFilePath(userId, accId, sessId, tranId, rptName));
    if (PlatformFileUtil.exists3(file)) {
      return file;
    }
    else {
      return null;
    }
  }

  /**
   * Returns the PDF file name. Check only the <code>rptName</code> parameter to tell the report
   * type. <br>
   * It's either "Backup" or "Restore"
   * @param userId String
   * @param accId String
   * @param sessId String
   * @param tranId String
   * @param rptName String
   * @return String
   */
  public static String getPdfFilePath(String userId, String accId, String sessId, String tranId,
      String rptName) {
    String rv = null;
    // Returns null when a required id is missing, when the user lookup throws, or when rptName is
    // neither Backup nor Restore. Restore paths do not use tranId.
    if (userId == null || accId == null || sessId == null || rptName == null) {
      return null;
    }
    User user = null;
    try {
      ServerContext serverContext = ServerContext.getInstance();
      user = serverContext.getUser(userId);
    }
    catch (Exception e) {
      return null;
    }
    if ("Backup".equals(rptName)) {
      rv = ReportGenerator.backupReportPath(user, accId, sessId, tranId);
    }
    else if ("Restore".equals(rptName)) {
      rv = ReportGenerator.restoreReportPath(user, accId, sessId);
    }
    return rv;
  }

  /**
   * Cuts orgExt.length() characters off the end without checking that the name actually ends with
   * orgExt, then appends ext, e.g. ("a.pdf", ".pdf", ".zip") gives "a.zip".
   */
  public static String convertExt(String pdfFileName, String orgExt, String ext) {
    return pdfFileName.substring(0, pdfFileName.length() - orgExt.length()) + ext;
  }

  /**
   * True only for a non-null name whose file exists.
   */
  public static boolean isReportValid(String pdfFileName) {
    if (pdfFileName == null) {
      return false;
    }
    File file = new File(pdfFileName);
    return PlatformFileUtil.exists3(file);
  }

  @SneakyThrows
  private void doDownload(File file, HttpServletResponse response, boolean twoPart) {
    response.setContentType("application/octet-stream");
    String downloadFileName = "";
    // For a two-part report no Content-Length is set, since the size of the merged output is not
    // known before writing.
    if (twoPart)
      downloadFileName = convertExt(
          PlatformFileUtil.getLastPathComponent(file.getAbsolutePath()), ".pdf", ".zip");
    else {
      downloadFileName = PlatformFileUtil.getLastPathComponent(file.getAbsolutePath());
      response.setContentLength((int) file.length());
    }

    response.setHeader("Content-Disposition", "attachment; filename=\"" + downloadFileName + "\"");
    OutputStream ostream = null;
    try {
      // Closing in finally releases the response stream even when merging or copying fails.
      ostream = new FlushOnCloseOutputStream(response.getOutputStream());
      if (twoPart) {
        PdfTableWriter.mergeParts(file, ostream);
      }
      else
        CbsFileUtil.copyFileToStream(file, ostream);
    }
    finally {
      if (ostream != null) {
        ostream.close();
      }
    }
  }
}
