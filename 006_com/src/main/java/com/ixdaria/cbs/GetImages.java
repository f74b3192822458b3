/*
 * Servlet that returns a branding image to a logged-in system user. It checks the session and the
 * request parameters, then looks for an uploaded custom image in the EditSysUserBean held in the
 * session. If there is none, it falls back to a default file on disk. That file must resolve
 * inside its base directory and must exist. The bytes are then written with content headers, and
 * POST is handled exactly like GET.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean.Category;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean.CustomFileBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class GetImages extends HttpServlet implements IConstant
{
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		// getSession() creates a session if none exists, so a missing "system" attribute, not a
		// missing session, is what rejects the caller.
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null)
		{
			throw new IOException("Invalid system user");
		}
		
		// The file name is the path info without its leading slash, e.g. "/logo.png" becomes
		// "logo.png".
		String filename = request.getPathInfo().substring(1);
		String category = request.getParameter("category");
		String type = request.getParameter("type");
		String path = request.getParameter("path");
		
		if (category == null || "".equals(category))
			throw new IOException("category cannot be null or empty");
		if (type == null || "".equals(type))
			throw new IOException("type cannot be null or empty");
		// An empty path is allowed, unlike category and type, because for the CBS categories it
		// selects the images directory.
		if (path == null)
			throw new IOException("path cannot be null");
		// Rejecting ".." keeps the path parameter from stepping into parent directories of the
		// branding directory.
		if (path.contains(".."))
			throw new IOException("Invalid path '" + path  + "'");
		
		// A missing custom file comes back as an empty array, so both "not uploaded" and "empty
		// upload" fall through to the default image.
		byte[] customImage = getCustomImage(session, category, type, filename);
		if (customImage != null && customImage.length != 0)
		{
			writeFromByte(customImage, filename, response);
		}
		else
		{	
			File image = getDefaultImage(category, filename, path);
			writeFromFile(image, filename, response);
		}
	}
	
	private byte[] getCustomImage(HttpSession session, String category
		, String type, String filename) throws IOException
	{
		EditSysUserBean editSysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean"); 			
		
		CustomFileBean cfile = null;
		// The category picks which branding collection to search; the three CBS and UBS
		// custom-file categories share one collection, and an unknown category throws.
		if (Category.CBS_USER_INTERFACE.getName().equals(category))
		{
			cfile = editSysUserBean.getBrandingCbs().getUserInterface().getCustomFile(type, filename);
		}		
		else if (Category.CBS_CUSTOM_FILES.getName().equals(category) || Category.UBS_CUSTOM_FILES_IMAGES.getName().equals(category) || Category.UBS_CUSTOM_FILES_SPLASH.getName().equals(category))
		{
			cfile = editSysUserBean.getBrandingCbs().getCustomFiles().getCustomFile(type, filename);
		}	
		else if (Category.OBC.getName().equals(category))
		{
			cfile = editSysUserBean.getBrandingObc().getObcCustomFiles().getCustomFile(type, filename);
		}		
		else if (Category.OBM.getName().equals(category))
		{
			cfile = editSysUserBean.getBrandingObc().getObmCustomFiles().getCustomFile(type, filename);
		}
		else if (Category.ACB.getName().equals(category))
		{
			cfile = editSysUserBean.getBrandingObc().getAcbCustomFiles().getCustomFile(type, filename);
		}
		else
		{
			throw new IOException("Invalid category '" + category + "'");
		}
		return cfile == null? new byte[0] : cfile.getSubstance();
	}
	
	/**
	 * CBS categories map to the images or icons directory according to the path text, while the
	 * other categories resolve path below the branding directory; baseDir is recorded so the final
	 * file can be checked against it.
	 */
	private File getDefaultImage(String category, String filename
		, String path) throws IOException 
	{
		File file = null;
		File baseDir = null;
		if (Category.CBS_USER_INTERFACE.getName().equals(category)
			|| Category.CBS_CUSTOM_FILES.getName().equals(category))
		{
			if ("".equals(path) || path.contains(FilePath.IMAGES.getPath()))
			{
				baseDir = new File(CbsConfig.imagesDir, ".");
				file = new File(CbsConfig.imagesDir, filename);
			}
			else if (path.contains(FilePath.ICONS.getPath()))
			{
				baseDir = new File(CbsConfig.iconsDir, ".");
				file = new File(CbsConfig.iconsDir, filename);
			}
			else
				throw new IOException("Invalid path '" + path + "' for CBS image '" + filename + "'");
		}
		else if (Category.OBC.getName().equals(category)
			|| Category.OBM.getName().equals(category)
			|| Category.ACB.getName().equals(category)
			|| Category.UBS_CUSTOM_FILES_IMAGES.getName().equals(category)
			|| Category.UBS_CUSTOM_FILES_SPLASH.getName().equals(category))
		{
			File rootFolder = new File(CbsConfig.brandingDir, path);
			baseDir = rootFolder;
			file = new File(rootFolder, filename);
		}
		else
		{
			throw new IOException("Invalid category '" + category + "'");
		}
		
		// The file name itself may still hold "../" segments, so the resolved file is checked
		// against its base directory.
		if (!isInsideDir(baseDir, file))
		{
			throw new IOException("Invalid file name '" + filename + "'");
		}
		
		if(!PlatformFileUtil.exists3(file))
		{
			throw new IOException("Invalid file '" + file.getAbsolutePath() + "'");
		}
		
		return file;
	}
	
	/**
	 * Canonical paths resolve "." and "..". The separator is appended so that "/data/img2/a.png"
	 * does not count as inside "/data/img", which a bare prefix test would accept.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException
	{
		String base = dir.getCanonicalPath();
		String target = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(prefix);
	}
	
	private void setHeader(String filename, long length
		, HttpServletResponse response) 
	{
		// The MIME type is looked up by the servlet context from the file name's extension.
		response.setHeader("Content-Type", getServletContext().getMimeType(filename));
		response.setHeader("Content-Length", String.valueOf(length));
		response.setHeader("Content-Disposition", "inline; filename=\"" + filename + "\"");
	}

	
	/**
	 * Copies the file in 64 KiB chunks; only the input stream is closed here.
	 */
	private void writeFromFile(File file, String filename, HttpServletResponse response) throws IOException
	{
		setHeader(filename, file.length(), response);
		  
		OutputStream out = response.getOutputStream();
		InputStream in = BackupInputStream.open(file.getPath(), false);
		try
		{
			int count;
		    byte[] buffer = new byte[65536];
		    while ((count = in.read(buffer, 0, buffer.length)) != -1) 
		    {
		      out.write(buffer, 0, count);
		    }
		}
		finally
		{
			in.close();
		}
	}
	
	/**
	 * Unlike writeFromFile, this closes the response output stream after the single write.
	 */
	private void writeFromByte(byte[] bytes, String filename, HttpServletResponse response) throws IOException
	{
		setHeader(filename, bytes.length, response);
		  
		OutputStream out = null;
		try
		{
			out = response.getOutputStream();
			out.write(bytes);
		}
		finally
		{
			if(out != null) out.close();
		}
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		doGet(request, response);
	}

}
