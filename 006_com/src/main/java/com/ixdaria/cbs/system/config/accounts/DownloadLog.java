/*
 * Streams a zipped log archive for a product to the logged-in admin. execute checks the session
 * admin, then getLogFile maps the account name from the form's general settings and the product
 * parameter to a file. That file sits in the same tenant directory BuildInstaller.getDownloadDir
 * returns. A missing mapping or a file that does not exist is logged as a message and answered
 * with an error forward; otherwise doDownload copies the file into the response.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AjaxForwards;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import java.io.File;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DownloadLog
	extends StrutsAction
	implements IConstant,com.ixdaria.cbs.IConstant
{
	public ActionForward execute(ActionMapping     pMapping,
							     ActionForm        pForm,
							     HttpServletRequest  pRequest,
							     HttpServletResponse pResponse)
	{
		HttpSession session  = pRequest.getSession();
		String      running  = "";
		try
		{
			// The form must be an EditSysUserBean; its general name picks the account whose logs
			// are fetched, which can differ from the session admin.
			EditSysUserBean bean = (EditSysUserBean)pForm;

			Admin admin = (Admin) session.getAttribute("system");
            if (admin == null) {
                return getActionForward( pMapping,
                                         "system-logon",
                                         pRequest,
                                         pResponse);
            }
            // get the current running user name
            if (!(admin.getUserName().equals(ServerContext.getServerSettings().getSystemUser()) &&
                  StringUtil.encodePassword(admin.getPassword()).equals(ServerContext.getServerSettings().getSystemPwd()))) {
                // a real user, get the running user name
                running = admin.getUserName();
            }

            String  id = pRequest.getParameter("product");
            File        file = getLogFile(bean.getGeneral().getName(), id);
			// Null covers a missing product parameter, an unknown account name, an unknown
			// product, and any product other than CBS or OBC.
			if (file == null)
			{
				String message = "Log file is null";
				ServerContext.getSystemLog().logMessage("[DownloadLog] " + message,
                                                        "",
                                                        running,
                                                        com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
                return AjaxForwards.errorForward(message);
			}

			// The archive is only located here, not built; if none has been produced yet, the
			// error message carries its absolute path.
			if(!PlatformFileUtil.exists3(file))
			{
				String  message = "Invalid file '"+file.getAbsolutePath()+"'";
				ServerContext.getSystemLog().logMessage("[DownloadLog] " + message,
                                                        "",
                                                        running,
                                                        com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
		        return AjaxForwards.errorForward(message);
			}

			// On success execute returns null because the response has been written directly.
			doDownload(file, pResponse);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError(e,
                                                  "",
                                                  running,
                                                  SystemLog.Type.GUIConfigError);
	        return AjaxForwards.errorForward(e.getMessage());
		}

		return null;
	}

	/**
	 * Example: a pId naming CBS resolves to the CBS_LOG_ZIP file name inside
	 * getDownloadDir(admin), and OBC uses OBC_LOG_ZIP. Calling getDownloadDir with a found admin
	 * also creates the tenant directory if it is missing.
	 */
	public static File getLogFile(String pName, String pId) {
		if (pId == null) return null;
		Admin admin = CbsServer.applySnmpDefaults().getAdminByName(pName);
	    if (admin == null) return null;

	    IConstant.Product product = IConstant.Product.getValue(pId);
	    if (product == null) return null;
	    IConstant.DownloadFile downloadFile = null;

	    if (IConstant.Product.CBS == product) {
	        downloadFile = IConstant.DownloadFile.CBS_LOG_ZIP;
	    } else if (IConstant.Product.OBC == product) {
	        downloadFile = IConstant.DownloadFile.OBC_LOG_ZIP;
	    } else {
	        return null;
	    }
	    File file = new File(BuildInstaller.getDownloadDir(admin), downloadFile.getFilename());
		return file;
	}

	@SneakyThrows
	private void doDownload(File pFile, HttpServletResponse  pResponse)
	{
		pResponse.setContentType("application/octet-stream");
		pResponse.setContentLength((int) pFile.length());
		pResponse.setHeader("Content-Disposition", "attachment; filename=\"" + PlatformFileUtil.getLastPathComponent(pFile.getAbsolutePath()) + "\"");
        OutputStream fos = null;
		try
		{
	        // copy the file to the response stream
	        fos = new FlushOnCloseOutputStream(pResponse.getOutputStream());
	        CbsFileUtil.copyFileToStream(pFile, fos);
		}
		finally
		{
			if (fos != null)
				fos.close();
		}
	}
}
