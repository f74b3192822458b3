/*
 * Builds an OBC or CBS installer for the account being edited by a logged-in system admin, and
 * provides static helpers for installer branding. The request action checks the session and form,
 * looks up the target account, and runs one build job on the request thread with a cloned copy of
 * the form's client build options. The helpers work out the per-branding installer download
 * directory and compose a QNAP download link from the reseller's or server's web connector
 * settings. They also fill a missing customized image from another uploaded image by resizing,
 * re-encoding or alpha conversion, and add a download-URL property to the partner properties file.
 * The helpers hold no shared state: they read server configuration, change the given CustomFiles
 * in place and log each change.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant.FilePath;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ImageUtil;
import com.ixdaria.afc.util.ImageUtil$FormatName;
import lombok.SneakyThrows;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.accounts.client.EditClientBuildOptionsBean;
import com.ixdaria.obs.api.json.system.branding.BuildInstaller$BuildCbsJob;
import com.ixdaria.obs.api.json.system.branding.BuildInstaller$BuildOBCJob;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BuildInstaller extends StrutsAction implements IConstant, com.ixdaria.afc.acp.ws.IConstant
{
	/**
	 * Returns a null forward in every normal path, so Struts does no forward after the job has run
	 * or been skipped. Failures return the error forward instead.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	{
		HttpSession  session = request.getSession();
		String logonUser  = "";
		
		try
		{
			// Without a "system" session attribute there is no logged-in admin, so the request
			// goes to the logon forward.
			Admin system = (Admin)session.getAttribute("system");
			if (system == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			if (!(form instanceof EditSysUserBean))
			{
				return getActionForward(mapping, "system-logon", request, response);
			}
			EditSysUserBean bean       = (EditSysUserBean)form;
			// The options are cloned so the job gets its own instance rather than the one held by
			// the form.
			EditClientBuildOptionsBean buildOptions = bean.getBrandingObc().getClientBuildOptions().clone();
			EditSysUser.checkImage(bean, request);
			
			long	 id	         = bean.getGeneral().getEditGeneralBean().getId();
            // The id is that of the account being edited, not the logged-in admin; an unknown id
            // is sent to the logon forward.
            Admin    admin       = AccountManager.getAdminByID(Long.toString(id));
            if (admin == null)
            {
            	return getActionForward(mapping, "system-logon", request, response);
            }
            
            // logonUser stays empty only for the built-in system user whose hashed password
            // matches the server settings. Any other admin's name is used for logging and passed
            // to the job.
            if (!system.getName().equals(ServerConfig.getServerSettings().getSystemUser()) ||
                    !StringUtil.hashPwd(system.getPwd()).equals(ServerConfig.getServerSettings().getSystemPwd()))
            logonUser = system.getName();

            String product = request.getParameter("product"); // OBC or CBS
            
            // A top-level reseller in subscription mode without cobranding gets no build and no
            // error, just a null forward.
            if (ServerConfig.isSubscriptionMode() &&
			        system.isTopLevelResellerSysUser() &&
			        !system.getSubscriptionSettings().isCobranding())
			{
				return null;
			}
			
            Locale locale = WebResources.getRequestLocale(request);
            // A product other than OBC or CBS, including a missing parameter, runs no job.
            if (Product.OBC.name().equals(product))
            {
            	EditClientBuildOptionsBean buildOptions2 = buildOptions.clone();
                // run() is called directly, so the build finishes before the action returns. OBC
                // gets a second clone, while CBS gets the first clone.
                new BuildInstaller$BuildOBCJob(locale, system, logonUser, product, admin, buildOptions2).run();
            }
            else if (Product.CBS.name().equals(product))
            {
                new BuildInstaller$BuildCbsJob(locale, system, logonUser, product, admin, buildOptions).run();
            }
			
            return null;
		}
		catch (Exception e)
		{
			// Any exception is logged with the logon user, and its message is shown through the
			// error forward.
			ServerConfig.getSystemLogger().logException(e, "", logonUser, SystemLog.Type.GUIConfigError);
			return ErrorForwards.getErrorForward(e.getMessage());
		}
	}

	static String installerKey;	
	
	/**
	 * A null admin maps to Installers/ROOT under DOWNLOAD_HOME, and that folder is not created.
	 * Otherwise an empty branding id also maps to ROOT, and the folder is created if missing. For
	 * example, branding id "b1" gives DOWNLOAD_HOME/Installers/b1.
	 */
	public static File getDownloadDir(Admin admin)
	{
		File baseDir = new File(ServerConfig.DOWNLOAD_HOME, "Installers");
		
		if (admin == null)
		{
			return new File(baseDir, "ROOT");
		}
		
		String brandingId = BrandingManager.getBrandingId(admin);
		String brId = "".equals(brandingId) ? "ROOT" : brandingId;
		File dir = new File(baseDir, brId);
		if (!FileUtil.exists(dir))
		{
			FileUtil.mkdirs(dir);
		}
		
		return dir;
	}
	
	// QNAP download link: "<protocol>://<host>[:<port>]?ownerid=<admin ID>"
	static String getQnapDownloadLink(Admin admin)
	{
		// Resellers use their own hostname and connector port, and other admins use the global web
		// server config. An empty host gives the fixed loopback https link without consulting
		// connectors.
		String qnapDownloadLink = null;
        boolean isReseller = admin.isResellerSysUser();
        String host = isReseller ? admin.getHostname() : CbsConfig.getWebServerConfig().getHostname();
        if (host == null || "".equals(host))
        	return "https://127.0.0.1";

        String port = isReseller ? admin.getConnectorPort() : CbsConfig.getWebServerConfig().getPort();
        // A reseller must have a connector port; without one the link cannot be built and an
        // exception is thrown.
        if (isReseller && (port == null || "".equals(port)))
        	throw new RuntimeException("[BuildInstaller.getQnapDownloadLink] Connector port is null. Admin: " + admin.getDisplayName());

        
        if (!isReseller)
        {
        	String protocol = CbsConfig.getWebServerConfig().getProtocol();
        	if (!"".equals(port) && !"".equals(protocol))
        		return getQnapDownloadLink(protocol, host, port, admin.getID());
        }

        int iWebServerSize;
        EditConfigBean.WebServerBean[] WebServers = CbsConfig.getWebServerConfig().getWebServers();
        if (WebServers != null)
        	iWebServerSize = WebServers.length;
        else
        	iWebServerSize = 0;
        
        // An empty connector list is reloaded once and stored back into the config. If it is still
        // empty, a checked exception is thrown unchecked through sneakyThrow.
        if (iWebServerSize == 0)
        {
        	CbsConfig.getWebServerConfig().setWebServers(Index.getWebServerBeanList());
        	WebServers = CbsConfig.getWebServerConfig().getWebServers();
        	if (WebServers != null)
            	iWebServerSize = WebServers.length;
            else
            	iWebServerSize = 0;
        	if (iWebServerSize == 0)
        	{
        		throw sneakyThrow(new Exception("[BuildInstaller.getQnapDownloadLink] No connector can be found " +
        				"after reload server.xml, please set up your server properly."));
        	}
        }
        
        // The scan runs from last to first and stops at the first hit. With no port it picks the
        // last https or https-nio2 connector, or else index 0. With a port it picks the connector
        // whose port is equal. For example, [http:80, https:443] with no port hits https at index
        // 1.
        for (int i = iWebServerSize - 1; i >= 0; i--)
        {
        	EditConfigBean.WebServerBean webServer = WebServers[i];
			if (port == null ? 
					"https".equals(webServer.getProtocol()) || "https-nio2".equals(webServer.getProtocol()) || i == 0  // last https connector in list, or else the first connector
					: StringUtil.isEqual(port, webServer.getPort()))
			{
				String protocol = webServer.getProtocol();
				// An ajp hit gives an https link with no port. https-nio2 is shortened to "https",
				// and every other protocol becomes "http" with the connector's port.
				if("ajp".equals(protocol)) {
					qnapDownloadLink = getQnapDownloadLink("https", host, "", admin.getID());
				}
				else if ("https".equals(protocol) || "https-nio2".equals(protocol)) {
					qnapDownloadLink = getQnapDownloadLink(protocol = "https", host, webServer.getPort(), admin.getID());
				}
				else {
					qnapDownloadLink = getQnapDownloadLink(protocol = "http", host, webServer.getPort(), admin.getID());
				}
				break;
			}
        }
        
        // WebServers[0] exists here because an empty list has already thrown.
        if (DebugFlags.logQnapDownloadLinkDebug) {
	        ServerConfig.getSystemLogger().logMessage("[DEBUG][BuildInstaller.getQnapDownloadLink]: " +
	        		"Link generated = " + qnapDownloadLink + 
	        		"iWebServerSize = " + iWebServerSize + 
	        		" First in WebServers list's Protocol = " + WebServers[0].getProtocol() + 
	        		" First in WebServers list's Port = " + WebServers[0].getPort(), 
	        		"", "", SystemLog.Type.SystemInfo);
        }
        
        // A port that matches no connector leaves the link null, and that is reported as an
        // exception.
        if (qnapDownloadLink == null) {
        	throw new RuntimeException("[BuildInstaller.getQnapDownloadLink] Failed to generate QNAP download link. Admin: " + admin.getDisplayName());
        }
        
        return qnapDownloadLink;
	}

	private static String getQnapDownloadLink(String protocol, String host, String port, String id)
	{
		return protocol + "://" + host + ((port == null || "".equals(port)) ? "":":" + port) + "?ownerid=" + id;
	}

	
	static boolean handleCustomizedImage(CustomFiles customFiles, FilePath filepath, FileType sourceftype, FileType targetftype)
	{
		// Looks up the source image in customFiles by the source type's name and its path under
		// filepath.
		return handleCustomizedImage(customFiles, filepath, sourceftype, customFiles.getFile(sourceftype, sourceftype.getName(), filepath.getPath() + File.separator + sourceftype.getPath()), targetftype);
	}	
	
	static boolean handleCustomizedImage(CustomFiles customFiles, FilePath filepath, FileType sourceftype, FileBean sourceFileBean, FileType targetftype)
	{
		// Delegates with bConvertAlpha false.
		return handleCustomizedImage(customFiles, filepath, sourceftype, sourceFileBean, targetftype, false);
	}	
	
	@SneakyThrows(java.io.IOException.class) // ImageUtil decode/encode declare IOException
	static boolean handleCustomizedImage(CustomFiles customFiles, FilePath filepath, FileType sourceftype, FileBean sourceFileBean, FileType targetftype, boolean bConvertAlpha)
	{
		// Copies only when the source was uploaded (lastUploaded > -1) and has bytes. The target
		// is filled only if it is missing or empty; a target that was uploaded and is non-empty is
		// left alone and the call returns false. A missing target bean is created and added to
		// customFiles first.
		boolean isChanged = false;
		byte[] substance;
		if (sourceFileBean != null && sourceFileBean.getLastUploaded() > -1 && (substance = sourceFileBean.getSubstance()).length > 0)
		{
			FileBean targetFileBean = customFiles.getFile(targetftype, targetftype.getName(), filepath.getPath() + File.separator + targetftype.getPath());
			if (targetFileBean == null)
			{
				customFiles.addFile(targetFileBean = new FileBean(targetftype.getType(), targetftype.getName(), filepath.getPath() + File.separator + targetftype.getPath()));
			}
			else
			{
				if (targetFileBean.getLastUploaded() > -1 && targetFileBean.getSubstance().length > 0)
				{
					return false;
				}
			}
				
			substance = sourceFileBean.getSubstance();
			int targetWidth    = targetftype.getWidth();
			int targetHeight   = targetftype.getHeight();
			String targetExt    = targetftype.getExt().toLowerCase();
			// Dimensions that differ from the source's mean a resize. Decoding and encoding happen
			// only for a resize, an extension change (ignoring case), or alpha conversion;
			// otherwise the source bytes are copied as they are. For example, a 256x256 ".png"
			// source and a 48x48 ".png" target are decoded, scaled and encoded as png.
			boolean bResizing   = targetWidth != sourceftype.getWidth() || targetHeight != sourceftype.getHeight();
			
			if (bResizing || !StringUtil.isEqualIgnoreCase(targetExt, sourceftype.getExt()) || bConvertAlpha)
			{
				BufferedImage image = ImageUtil.decode(substance); // readImage: the built decode
				if (bResizing)
				{
					image = ImageUtil.scale(image, targetWidth, targetHeight); // resize: the built scale (exact size)
				}
				if (bConvertAlpha)
				{
					image = ImageUtil.convertAlpha(image);
				}
				// substring(1) drops the first character of the extension, so ".png" gives the
				// format name "png".
				substance = ImageUtil.encode(image, ImageUtil$FormatName.getInstance(targetExt.substring(1))); // toByteArray/FormatName: the built encode / ImageUtil$FormatName
			}
			targetFileBean.setSubstance(substance);
			// Setting lastUploaded marks the target as present, so a later call for the same
			// target returns false.
			targetFileBean.setLastUploaded(System.currentTimeMillis());
			
			ServerConfig.getSystemLogger().logMessage("[BuildInstaller.handleCustomizedImage] The image '" + targetftype.getName() + "' in '" + filepath.getPath() + File.separator + targetftype.getPath() + "' is outdated. Copied from " + sourceftype.getName() + " in '" + filepath.getPath() + File.separator + sourceftype.getPath() + "'.", "", "", SystemLog.Type.GUIConfigInfo);
			isChanged = true;
		}
		return isChanged;
	}

	static boolean handleQnapDownloadUrl(CustomFiles customFiles)
	{
		boolean isChanged = false;
		
		// Without a partner properties file there is nothing to update, and the call returns
		// false.
		FileBean fileBean = customFiles.getFile(FileType.OBM_CUSTOM_PARTNER_PROP);
		if (fileBean == null)
		{
			return false;
		}
		
		byte[] content = fileBean.getSubstance();
		String fileContent;
		try
		{
			fileContent = new String(content, "UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			// The checked exception is rethrown without being declared.
			throw sneakyThrow(e);
		}
		// This is a plain substring test, so the key found anywhere in the text, even in a comment
		// line, counts as present. Otherwise a line with the placeholder value is appended, the
		// text is encoded with the platform default charset and written back under the CUSTOM_OBM
		// path.
		if (!fileContent.contains("obm.deploy.common.product.download.url"))
		{
			String appendixStr = "obm.deploy.common.product.download.url=" + "%PRODUCT_DOWNLOAD_URL%";
			content = (fileContent + "\n" + appendixStr).getBytes();
			customFiles.setSubstance(FileType.OBM_CUSTOM_PARTNER_PROP, FilePath.CUSTOM_OBM.getPath(), "", FileType.OBM_CUSTOM_PARTNER_PROP.getName(), content);
			isChanged = true;
			
			ServerConfig.getSystemLogger().logMessage("[BuildInstaller.handleQnapDownloadUrl] Updated " + FileType.OBM_CUSTOM_PARTNER_PROP.getName() + " with new property 'obm.deploy.common.product.download.url=" + "%PRODUCT_DOWNLOAD_URL%" + "'", "", "", SystemLog.Type.GUIConfigInfo);
		}

		return isChanged;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The RuntimeException return type is never produced; it lets callers write "throw
		// sneakyThrow(e)" so the compiler sees the branch end.
		throw (T)thrown;
	}
}
