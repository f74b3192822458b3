/*
 * Serves a job's PDF report, generating it first when it is not yet on disk. doPost works out the
 * expected path with getPdfFilePath from user, backup set, job, destination and mode. If no file
 * is there, it asks PdfReportGenerator to build a backup, restore or restore-drill report and
 * checks the path again. When a sibling file ending in _2.pdf exists, the download is named .zip
 * and written through PdfTableWriter.exportPdf; otherwise the PDF bytes are copied as they are. If
 * no report can be found, a script is written that shows a localized alert and reloads the parent
 * page.
 */
package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.PdfTableWriter;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.PdfReportGenerator;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.OutputStream;
import java.util.TimeZone;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class DownloadPdf extends HttpServlet implements IConstant
{
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		ActionMessages errors = null;

		try
		{
			String strUserId = request.getParameter("user-id");
			String strSet = request.getParameter("bset-id");
			String strJob = request.getParameter("job-id");
			String strLbe = request.getParameter("dest-id");
			String strType = request.getParameter("mode");
			// dest-id is not checked and is passed on as given, possibly null.
			if (strUserId == null || strSet == null || strJob == null || strType == null)
				return;
			String strPdfPath = getPdfFilePath(strUserId, strSet, strJob, strLbe, strType);
			File pdfFile = new File(strPdfPath);
			// For example, "/r/77.pdf" becomes "/r/77_2.pdf"; only the existence of this file is
			// used, to choose zip mode.
			File zipFile = new File(convertExt(strPdfPath, ".pdf", "_2.pdf"));
			boolean blnFound = FileUtil.exists(pdfFile);
			if (!blnFound)
			{
				// An unknown mode leaves the path null, and new File(null) has already thrown
				// NullPointerException above, which the catch turns into status 500.
				User user = ServerConfig.removeUnsafeUserXmlValues().getUser(strUserId);
				if ("Backup".equals(strType))
				{
					TimeZone timeZone = DateUtil.getTimeZone(user.getTimezone());
					new PdfReportGenerator().generatePdfBackupReports(null, user, strSet, strJob, WebResources.getLocale(user.getLanguage()), false, timeZone);
					// Success is judged only by whether a file now exists at the path computed
					// before generation.
					blnFound = FileUtil.exists(pdfFile);
				}
				else if ("Restore".equals(strType))
				{
					new PdfReportGenerator().generateRestoreReport(user, strJob, WebResources.getLocale(user.getLanguage()), strSet);
					blnFound = FileUtil.exists(pdfFile);
				}
				else if ("RestoreDrill".equals(strType))
				{
					new PdfReportGenerator().generatePdfRestoreDrillReport(user, strSet, strLbe, strJob, WebResources.getLocale(user.getLanguage()));
					blnFound = FileUtil.exists(pdfFile);
				}
			}
			if (blnFound)
			{
				if (FileUtil.exists(zipFile))
					doDownload(pdfFile, response, true);
				else
					doDownload(pdfFile, response, false);
			}
			else
			{
				// The alert is written with the default status and no content type set.
				OutputStream out = response.getOutputStream();
				out.write(("<script language=\"JavaScript\">" +
					"alert(\"" + WebResources.getRequestMessage(request, "jsp.obs.access.user.report.PdfNotFound") + "\");" +
					"parent.location.reload();</script>").getBytes());
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
			errors = new ActionMessages();
			errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
			if (!response.isCommitted())
			{
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
	}

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		doPost(request, response);
	}

	/**
	 * The result is the report file only when FileUtil.exists confirms it; missing parameters, a
	 * failed user lookup, an unknown mode or an absent file all give null.
	 */
	public static File getPdfFile(String strUserName, String strSet, String strJob, String strLbe, String strType)
	{
		File file = null;
		String pdfPath = getPdfFilePath(strUserName, strSet, strJob, strLbe, strType);
		if (pdfPath != null)
			file = new File(pdfPath);
		return FileUtil.exists(file) ? file : null;
	}

	public static String getPdfFilePath(String strUserName, String strSet, String strJob, String strLbe, String strType)
	{
		if (strUserName == null || strSet == null || strJob == null || strType == null)
			return null;
		User user = null;
		try
		{
			user = ServerConfig.removeUnsafeUserXmlValues().getUser(strUserName);
		}
		catch (Exception ex)
		{
			// Any failure looking up the user yields null instead of propagating, so callers
			// cannot tell it apart from missing parameters.
			return null;
		}

		String strPdfPath = null;
		if ("Backup".equals(strType))
		{
			strPdfPath = PdfReportGenerator.buildBackupPdfPath(user, strSet, strJob, strLbe);
		}
		else if ("Restore".equals(strType))
		{
			strPdfPath = PdfReportGenerator.buildRestorePdfPath(user, strSet, strJob);
		}
		else if ("OpenDirect".equals(strType))
		{
			strPdfPath = PdfReportGenerator.findOpenDirectLogPath(user, strSet, strJob);
		}
		else if ("RestoreDrill".equals(strType))
		{
			// Restore drill paths are built from the user's home folder rather than the User
			// object, and, like backup paths, use the destination id.
			strPdfPath = PdfReportGenerator.buildRestoreDrillPdfPath(user.getHomeDir(), strSet, strJob, strLbe);
		}
		return strPdfPath;
	}

	public static String convertExt(String strPdfPath, String strOld, String strNew)
	{
		// The suffix is not checked: exactly strOld.length() characters are cut from the end, so
		// "a.pdf" with ".pdf" and ".zip" gives "a.zip", and a path shorter than strOld throws
		// StringIndexOutOfBoundsException.
		return strPdfPath.substring(0, strPdfPath.length() - strOld.length()) + strNew;
	}

	public static boolean isReportValid(String strPdfPath)
	{
		if (strPdfPath == null)
			return false;
		File file = new File(strPdfPath);
		return FileUtil.exists(file);
	}

	private void doDownload(File pdfFile, HttpServletResponse response, boolean blnZip) throws Exception
	{
		response.setContentType("application/octet-stream");
		String strName = "";
		// In zip mode the bytes sent come from exportPdf rather than from the PDF file itself, so
		// the PDF's length is not sent as Content-Length.
		if (blnZip)
		{
			strName = convertExt(FileUtil.getName(pdfFile.getAbsolutePath()), ".pdf", ".zip");
		}
		else
		{
			response.setContentLength((int)pdfFile.length());
			strName = FileUtil.getName(pdfFile.getAbsolutePath());
		}
		response.setHeader("Content-Disposition", "attachment; filename=\"" + strName + "\"");
		OutputStream out = null;
		try
		{
			out = new BufferedSocketOutput(response.getOutputStream());
			if (blnZip)
			{
				PdfTableWriter.exportPdf(pdfFile, out, "");
			}
			else
			{
				CbsWebUtil.copyFileToStream(pdfFile, out);
			}
		}
		finally
		{
			// Closing in finally releases the output even when exporting or copying throws, and
			// the exception still reaches doPost.
			if (out != null)
				out.close();
		}
	}
}
