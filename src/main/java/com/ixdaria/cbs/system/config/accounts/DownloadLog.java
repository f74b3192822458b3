/*
 * Sends a logged-in system admin the OBC or CBS log zip of the account being edited, taken from
 * that account's installer download directory. getLogFile maps a product and an account display
 * name to a path, and may create the download folder through BuildInstaller.getDownloadDir.
 * execute checks that the file exists and then streams it as an attachment. Problems are logged
 * and shown through the error forward.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DownloadLog extends StrutsAction implements IConstant, com.ixdaria.cbs.IConstant
{

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	{
		HttpSession  session = request.getSession();
		String logonUser  = "";
		
		try
		{
			// The form is cast before the logon check, so another form type raises
			// ClassCastException, which ends in the error forward.
			EditSysUserBean bean        = (EditSysUserBean)form;
			Admin system      = (Admin)session.getAttribute("system");
			if (system == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			
	        if (!system.getName().equals(ServerConfig.getServerSettings().getSystemUser()) ||
	                !StringUtil.hashPwd(system.getPwd()).equals(ServerConfig.getServerSettings().getSystemPwd()))
	        	logonUser = system.getName();

	        String product = request.getParameter("product"); // OBC or CBS
	        
	        // The empty subDir places the zip directly in the account's download folder.
	        File file = getLogFile(bean.getGeneral().getEditGeneralBean().getName(), product, "");
            
            if (file == null)
            {
            	String errMsg = "Log file is null";
                ServerConfig.getSystemLogger().logMessage("[DownloadLog] " + errMsg, "", logonUser, SystemLog.Type.GUIConfigError);
                return ErrorForwards.getErrorForward(errMsg);
            }

            // A path that does not exist is reported with its absolute path rather than streamed.
            if (!FileUtil.exists(file))
            {
            	String errMsg = "Invalid file '" + file.getAbsolutePath() + "'";
                ServerConfig.getSystemLogger().logMessage("[DownloadLog] " + errMsg, "", logonUser, SystemLog.Type.GUIConfigError);
                return ErrorForwards.getErrorForward(errMsg);
            }
            
            doDownload(file, response);            

			return null;
		} 
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException(e, "", logonUser, SystemLog.Type.GUIConfigError);
			return ErrorForwards.getErrorForward(e.getMessage());
		}
	}
	
	/**
	 * <p>The OBC or CBS log zip file in the download directory of the account.</p>
	 * 
	 * @param accountName account name
	 * @param product OBC or CBS
	 * @param subDir sub directory for OBC, ignored when empty or for CBS
	 * @return the OBC or CBS log zip file, or null if the product or the account is not found
	 */
	public static File getLogFile(String accountName, String product, String subDir)
	{
		IConstant.Product prod;
		try 
		{
			// Any failure to read the product, whatever it throws, means no log file.
			prod = IConstant.Product.getValue(product);
		}
		catch (Throwable t)
		{
			return null;
		}
		
    	// The account is matched by display name, not by id.
    	Admin admin = AccountManager.getAdminByDisplayName(accountName);
    	if (admin == null)
    	{
    		return null;
    	}
    	
    	IConstant.DownloadFile downloadFile;
    	if (IConstant.Product.CBS == prod)
    	{
    		downloadFile = IConstant.DownloadFile.CBS_LOG_ZIP;
    	}
    	else if (IConstant.Product.OBC == prod)
    	{
	    	downloadFile = IConstant.DownloadFile.OBC_LOG_ZIP;
    	}
    	else
    	{
    		return null;
    	}
    	
    	// subDir applies only to a non-CBS product and only when it is non-empty. For example, OBC
    	// with subDir "x" gives <download dir>/x/<OBC log zip name>.
    	if (!"".equals(subDir) && IConstant.Product.CBS != prod)
    	{
    		File dir = new File(BuildInstaller.getDownloadDir(admin), subDir);
    		return new File(dir, downloadFile.getFilename());
    	}
    	else
    	{
    		return new File(BuildInstaller.getDownloadDir(admin), downloadFile.getFilename());
    	}
	}
	
	private void doDownload(File file, HttpServletResponse response)
	throws 
		FileNotFoundException, 
		IOException
	{
		response.setContentType("application/octet-stream");
		// The length is cast to int, so the header only matches files under 2 GB.
		response.setContentLength((int)file.length());
		
     	String fileName = FileUtil.getName(file.getAbsolutePath());
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");

		OutputStream output = null;
		try
		{
			// The wrapper around the response stream is closed in finally even when the copy
			// fails.
			output = new BufferedSocketOutput(response.getOutputStream());
			CbsWebUtil.copyFileToStream(file, output);
		}
		finally
		{
			if (output != null)
			{
				output.close();
			}
		}
	}
}
