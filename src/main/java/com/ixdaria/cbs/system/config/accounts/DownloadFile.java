/*
 * Streams one branding custom file of the account being edited to the browser as an attachment.
 * The category parameter picks a group of custom files from the EditSysUserBean held in the
 * session, and type and name pick the file. Unsaved new data is preferred, then the stored bytes,
 * then a default: the built-in mobile app icon, a default logo for CBS categories, or a file read
 * from a major-version directory. An empty result makes doDownload throw, and execute then puts
 * the message on the form and redirects back to EditSysUser.do.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.compress.utils.IOUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DownloadFile extends StrutsAction implements IConstant, com.ixdaria.afc.acp.ws.IConstant, com.ixdaria.cbs.IConstant
{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	{
		HttpSession session   = request.getSession();
		String      logonUser = "";
		
		try
		{
			Admin system = (Admin)session.getAttribute("system");
			if (system == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			
	        // logonUser stays empty only for the built-in system user with a matching hashed
	        // password, and is used only for logging.
	        if (!system.getName().equals(ServerConfig.getServerSettings().getSystemUser()) ||
	            !StringUtil.hashPwd(system.getPwd()).equals(ServerConfig.getServerSettings().getSystemPwd()))
	        logonUser = system.getName();

			String category = request.getParameter("category");
	        String type     = request.getParameter("type");
	        String name     = request.getParameter("name");
	        // The majorVersion parameter names the folder that defaults are read from, and may be
	        // null.
	        String baseDir  = request.getParameter("majorVersion");
	        byte[] source   = getSource(session, category, type, name, baseDir);
	        
	        doDownload(source, name, response);
			return null;
		}
		catch (Exception e)
		{
			// On failure the form is cast to EditSysUserBean, and the message is kept from being
			// reset so it can be shown after the client-side redirect to EditSysUser.do.
			EditSysUserBean bean = (EditSysUserBean)form;
            bean.setResetErrorMessage(false);
            bean.setErrorMessage("[Error] " + e.getMessage());
			ServerConfig.getSystemLogger().logException(e, "", logonUser, SystemLog.Type.GUIConfigError);
			return new ActionForward("/system/config/accounts/EditSysUser.do", true);
		}
	}
	
	private byte[] getSource(HttpSession session, String category, String type, String name, String baseDir)
	{
		// A null session or any missing parameter gives an empty array, which doDownload reports
		// as not found.
		if (session == null || category == null || type == null || name == null)
		{
			return new byte[0];
		}
	    
        // Files come from the bean stored in the session under "EditSysUserBean", not from the
        // form argument.
        EditSysUserBean     bean = (EditSysUserBean)session.getAttribute("EditSysUserBean");
        EditAbstractCustomFilesBean customFiles;
        if      (EditAbstractCustomFilesBean.Category.OBM.getName().equals(category))
        {
            customFiles = bean.getBrandingObc().getObmCustomFiles();
        }
        else if (EditAbstractCustomFilesBean.Category.ACB.getName().equals(category))
        {
            customFiles = bean.getBrandingObc().getAcbCustomFiles();
        }
        else if (EditAbstractCustomFilesBean.Category.OBC.getName().equals(category))
        {
            customFiles = bean.getBrandingObc().getObcCustomFiles();
        }
        else if (EditAbstractCustomFilesBean.Category.DIGITAL_CERT.getName().equals(category))
        {
            customFiles = bean.getBrandingObc().getDigitalSignature();
        }
        else if (EditAbstractCustomFilesBean.Category.CBS_USER_INTERFACE.getName().equals(category))
        {
            customFiles = bean.getBrandingCbs().getUserInterface();
        }
        else if (EditAbstractCustomFilesBean.Category.CBS_REPORT.getName().equals(category))
        {
            customFiles = bean.getBrandingCbs().getReportSettings();
        }
        else if (EditAbstractCustomFilesBean.Category.CBS_HELP.getName().equals(category))
        {
            customFiles = bean.getBrandingCbs().getHelpSettings();
        }
        else if (EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES.getName().equals(category) || 
        	EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_IMAGES.getName().equals(category) ||
            EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_SPLASH.getName().equals(category))
        {
            customFiles = bean.getBrandingCbs().getCustomFiles();
        }
        else if (EditAbstractCustomFilesBean.Category.AUTH.getName().equals(category))
        {
        	customFiles = bean.getBrandingObc().getAuthenticator();
        }
        else
        {
        	// An unknown category gives an empty array.
        	return new byte[0];
        }

        EditAbstractCustomFilesBean.CustomFileBean ff = customFiles.getCustomFile(type, name);
        if (ff == null)
        {
            return new byte[0];
        }
        else
        {
        	// Pending new data is a string, and it is converted to bytes with the platform default
        	// charset before stored bytes are considered.
        	if (ff.getNewData() != null && !"".equals(ff.getNewData()))
        	{
        		return ff.getNewData().getBytes();
        	}
        	else if (ff.getSubstance() != null && ff.getSubstance().length != 0)
        	{
        		return ff.getSubstance();
        	}
        	else
        	{
        		// no data: fall back to the default file
        		return getDefaultFile(ff, baseDir);
        	}
        }
	}
	
    @SuppressWarnings("deprecation")
    private byte[] getDefaultFile(EditAbstractCustomFilesBean.CustomFileBean cf, String baseDir)
	{
		// CBS user interface, report, help and custom files categories get a default by file type.
		// The UBS image and splash categories fall into the client branch below even though their
		// files come from the CBS group.
		if (EditAbstractCustomFilesBean.Category.CBS_USER_INTERFACE.getName().equals(cf.getCategory()) ||
		    EditAbstractCustomFilesBean.Category.CBS_REPORT.getName().equals(cf.getCategory()) ||
		    EditAbstractCustomFilesBean.Category.CBS_HELP.getName().equals(cf.getCategory()) ||
		    EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES.getName().equals(cf.getCategory()))
		{
			FileType ftype = FileType.getFileType(cf.getType());
			return ListUsersView.loadDefaultLogo(ftype);
		}
		else if (EditAbstractCustomFilesBean.Category.OBM.getName().equals(cf.getCategory()) ||
			     EditAbstractCustomFilesBean.Category.ACB.getName().equals(cf.getCategory()) ||
			     EditAbstractCustomFilesBean.Category.OBC.getName().equals(cf.getCategory()) ||
	             EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_IMAGES.getName().equals(cf.getCategory()) ||
	             EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_SPLASH.getName().equals(cf.getCategory()) ||
	             EditAbstractCustomFilesBean.Category.AUTH.getName().equals(cf.getCategory()))
		{
			// The mobile app icon is not read from disk; it is decoded from the base64 text
			// MFAUtils supplies.
			if (FileType.OBC_MOBILE_APP_ICON_PNG.getName().equals(cf.getName()))
			{
				return Base64Codec.decode(MFAUtils.getAppIconBase64());
			}
			else
			{
				return getDefaultLogo(cf.getPath(), cf.getName(), baseDir);
			}
		}
		else
		{
			return new byte[0];
		}
	}
	
    public static byte[] getDefaultLogo(String relativePath, String fileName, String baseDir)
    {
        // A null path or name gives an empty array. A non-null baseDir must be a single folder
        // name, so the file is read from under that major version folder. A null baseDir is passed
        // on to getMajorVersionDir as it is.
        if (relativePath == null || fileName == null)
        {
            return new byte[0];
        }
        if (baseDir != null && !isPlainDirName(baseDir))
        {
            return new byte[0];
        }

        try
        {
            File path  = new File(CbsConfig.getMajorVersionDir(baseDir), relativePath);
            File image = new File(path, fileName);
            return CbsWebUtil.readFileBytes(image);
        }
        catch (IOException e)
        {
            return new byte[0];
        }
    }

    // a single directory name without any parent or separator parts
    private static boolean isPlainDirName(String dirName)
    {
        // Rejects ".", "..", any forward or back slash, and any name that File.getName would
        // change. For example, "v2" passes, while "a/b" and "..\\x" fail.
        return !".".equals(dirName) && !"..".equals(dirName)
            && dirName.indexOf('/') < 0 && dirName.indexOf('\\') < 0
            && new File(dirName).getName().equals(dirName);
    }
    
    private void doDownload(byte[] file, String fileName, HttpServletResponse response) 
	throws
		IOException
	{
		// An empty or null file is an error here, and its message reaches the user through
		// execute's catch block.
		if (file == null || file.length == 0)
		{
			throw new IOException("'" + fileName + "' is not found");
		}

		response.setContentType("application/octet-stream");
		response.setContentLength(file.length);
		// The name comes straight from the request parameter and is placed in quotes in the
		// header.
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");

		InputStream dataInput = null;
		try
		{
		   dataInput = new ByteArrayInputStream(file);
		   // The whole array is copied; only the input stream is closed here, and the response
		   // stream is left to the container.
		   IOUtils.copy(dataInput, response.getOutputStream());
	    }
		finally
		{
		   if (dataInput != null)
		   {
			  dataInput.close();
		   }
		}
	}
}
