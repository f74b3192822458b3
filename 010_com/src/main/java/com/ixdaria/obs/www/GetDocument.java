/*
 * Struts action that downloads a document named by the "doc" request parameter. It prefers, in
 * order, a customized localized copy, a customized copy, a localized copy and the plain copy. The
 * localized name inserts "_" plus the "locale" parameter before the extension. Both the plain and
 * localized paths under InitFile2.WebAppsOBSDir must pass Util.hasPrivilege2Access against the
 * canonical "doc" folder there. Customized copies come from Util.getCustomPdfFile for the first
 * host system user that allows customizing and has a custom zip file. Failures are printed, and
 * execute always returns null.
 */
package com.ixdaria.obs.www;

import com.ixdaria.afc.io.SizedBufferedStream;
import com.ixdaria.cbs.InitFile2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SystemUserEntry;

import java.io.File;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class GetDocument
	extends StrutsAction
{
	/**
	 * Serves both as the request parameter name and as the name of the folder under WebAppsOBSDir
	 * that bounds access.
	 */
	private final String docParamName = "doc";
	private final String localeParamName = "locale";
	private final String className = "GetDocument";
	private final String docName = "doc";
	
	public ActionForward execute(ActionMapping mapping,
																	ActionForm form,
																	HttpServletRequest request,
																	HttpServletResponse response)
	{
		try
		{
			String serverName = request.getServerName();
			String docName = request.getParameter(docParamName);
			String locale = request.getParameter(localeParamName);
			String locName = null;
			// A missing doc parameter makes this throw NullPointerException, which the catch below
			// prints. A name without a dot is rejected just after.
			int pos = docName.lastIndexOf(".");

			if (pos == -1)
			{
				throw new ServletException("[" + className + ".execute] '" +
																		docName + "' is invalid");
			}

			// make file name for localized document
			locName = docName.substring(0, pos) + "_" + locale + docName.substring(pos);

			// With doc "guide/manual.pdf" and locale "fr", locName is "guide/manual_fr.pdf". Both
			// names resolve against WebAppsOBSDir.
			File docFile = new File(InitFile2.WebAppsOBSDir, docName);
			File locDocFile = new File(InitFile2.WebAppsOBSDir, locName);

			// check whether the specific folder has the privilege of access
			if (!Util.hasPrivilege2Access(new File(InitFile2.WebAppsOBSDir, docParamName).getCanonicalPath(),
																			locDocFile.getCanonicalPath()))
			{
				throw new ServletException("[" + className + ".execute] User has no privilege to access " +
																		locDocFile.getCanonicalPath());
			}

			// The same rule applies to the plain name. Both checks must pass even when only one of
			// the two files exists.
			if (!Util.hasPrivilege2Access(new File(InitFile2.WebAppsOBSDir, docParamName).getCanonicalPath(),
																			docFile.getCanonicalPath()))
			{
				throw new ServletException("[" + className + ".execute] User has no privilege to access " +
																		docFile.getCanonicalPath());
			}

			// The result is "" when no system user qualifies. In that case the customized
			// candidates are never chosen below.
			String useCustomizePdf = getSysUserCustomizeEnabled(serverName);
			
			// Only the last path segment is passed, so "guide/manual_fr.pdf" is looked up as
			// "manual_fr.pdf" among the custom files.
			File cusDoc = Util.getCustomPdfFile(useCustomizePdf, getTrimmedFilePath(docName), className);
			File cusLocDoc = Util.getCustomPdfFile(useCustomizePdf, getTrimmedFilePath(locName), className);

			// The first clause covers the case with no customizing user and neither plain file
			// present. The second covers all four candidates missing. For example, with
			// useCustomizePdf "" and both plain files absent, the request fails even if a custom
			// copy exists.
			if (("".equals(useCustomizePdf) && !isFileExisted(docFile) && !isFileExisted(locDocFile))
				|| (!isFileExisted(docFile) && !isFileExisted(locDocFile) && !isFileExisted(cusDoc) && !isFileExisted(cusLocDoc)))
			{
				throw new ServletException("[" + className + ".execute] Both '" +
																		docName + "' and '" + locName +
																		"' do not exist");
			}
			
			// not default and localized customize document
			if(!"".equals(useCustomizePdf) && isFileExisted(cusLocDoc))
			{
				downloadFile(cusLocDoc, response);
			}
			else if(!"".equals(useCustomizePdf) && isFileExisted(cusDoc)) // not default document
			{
				downloadFile(cusDoc, response);
			}
			else if(isFileExisted(locDocFile)) // localized document
			{
				downloadFile(locDocFile, response);
			}
			else if (isFileExisted(docFile))
			{
				downloadFile(docFile, response);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			ActionMessages errors = new ActionMessages();
			errors.add(Globals.ERROR_KEY, new ActionMessage(e.getMessage()));
		}
		
		return null;
	}
	
	private String getTrimmedFilePath(String filePath)
	{
		// lastIndexOf returns -1 when there is no slash, so substring(0) keeps the whole name.
		return filePath.substring(filePath.lastIndexOf("/") + 1);
	}
	
	/**
	 * Users are tried in the collection's order, and the first one that allows customizing and has
	 * a custom zip file wins. Unlike GetCSS, no NullPointerException is caught here; one
	 * propagates to execute's catch.
	 */
	private String getSysUserCustomizeEnabled(String serverName)
	{
		Collection candidateSystemUserEntries = ServerContext.getSystemUserManager().getSystemUsersByHost(serverName);
		SystemUserEntry candidateSystemUserEntry;

		for(Iterator csEntryIter = candidateSystemUserEntries.iterator(); csEntryIter.hasNext();)
		{
			candidateSystemUserEntry = (SystemUserEntry)csEntryIter.next();

			if(candidateSystemUserEntry.getAttributes().isCustomizeAllowed() && Util.hasCustomZipFile(candidateSystemUserEntry.getName())) // check the CustomizeAllowed attribute
				return candidateSystemUserEntry.getName();
		}
		
		return "";
	}
	
	/**
	 * Headers and content length are set before the stream is opened, because they must precede
	 * the body. Any throwable is rethrown unchanged, so execute's catch prints it.
	 */
	private void downloadFile(File file, HttpServletResponse response)
	{
		try
		{
			OutputStream out = null;
			
			response.setContentType("application/octet-stream");
			response.setContentLength((int)file.length());
			response.setHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
			
			try
			{
				out = new SizedBufferedStream(response.getOutputStream());
				Util.downloadFile(file, out);
			}
			finally
			{
				if(out != null) out.close();
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	private boolean isFileExisted(File file)
	{
		// null counts as a missing file, so a null candidate falls through to the next choice.
		if(file != null && file.exists())
			return true;
		
		return false;
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
