/*
 * Returns a branding image for the system user in the session, choosing between a custom upload
 * and a shipped default. doGet validates the session and parameters, then asks getCustomFileBean
 * for stored bytes; it dispatches on category to the matching branding section of the session's
 * EditSysUserBean. If bytes exist, writeFromByte sends them. Otherwise it serves the built-in
 * mobile app icon when that file is requested and available. Failing that, getDefaultImage
 * resolves a default file, using isInsideDir to keep the name inside its base folder, and
 * writeFromFile streams it. doPost behaves the same.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Base64;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean.Category;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean.CustomFileBean;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.SneakyThrows;

/**
 * Serves custom or default branding images to a logged-in system user
 */
public class GetImages extends HttpServlet implements IConstant
{
	/**
	 * Lombok's SneakyThrows lets the checked IOExceptions below escape without a throws clause, so
	 * bad requests reach the container as errors.
	 */
	@SneakyThrows
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		// Only a session that already holds the "system" attribute may fetch images; the check
		// does not look at the attribute's contents.
		if (session.getAttribute("system") == null)
		{
			throw new IOException("Invalid system user");
		}

		// The image name is the path after the servlet mapping minus its leading slash, e.g.
		// "/logo.png" gives "logo.png".
		String fileName = request.getPathInfo().substring(1);
		String category = request.getParameter("category");
		String type = request.getParameter("type");

		if (category == null || "".equals(category))
		{
			throw new IOException("category cannot be null or empty");
		}

		if (type == null || "".equals(type))
		{
			throw new IOException("type cannot be null or empty");
		}

		byte[] imageBytes = getCustomImage(session, category, type, fileName);

		if (imageBytes == null || imageBytes.length == 0)
		{
			// no custom image stored, fall back to the built-in mobile app icon or the default image file
			if (FileType.OBC_MOBILE_APP_ICON_PNG.getName().equals(fileName))
			{
				// base 64 encoded, so call decode() to decode it
				// MFAUtils.getAppIconBase64 (in no file) -> the default branding's icon as the built
				// MFAUtils.getAppIconDataUri gives it (a PNG data URI, "" when there is none)
				String appIconDataUri = MFAUtils.getAppIconDataUri(null);
				if (!"".equals(appIconDataUri))
				{
					// Keeps only the text after the first comma, which for a data URI such as
					// "data:image/png;base64,<payload>" is the Base64 payload.
					imageBytes = Base64.decode(appIconDataUri.substring(appIconDataUri.indexOf(',') + 1));

					writeFromByte(imageBytes, fileName, response);
					return;
				}
			}

			// The bean is looked up a second time only to get its stored path, which decides which
			// default folder is searched.
			EditAbstractCustomFilesBean.CustomFileBean customFileBean = getCustomFileBean(session, category, type, fileName);
			String customFilePath = customFileBean.getPath();
			File defaultImgFile = getDefaultImage(category, fileName, customFilePath);

			writeFromFile(defaultImgFile, fileName, response);
		}
		else
		{
			// custom image stored
			writeFromByte(imageBytes, fileName, response);
		}
	}

	@SneakyThrows
	private CustomFileBean getCustomFileBean(HttpSession session, String category, String type, String fileName)
	{
		EditSysUserBean sysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");
		CustomFileBean customFileBean;

		// Category names are compared exactly. The CBS custom files category and both UBS
		// categories share one lookup in the CBS custom files section.
		if (Category.CBS_USER_INTERFACE.getName().equals(category))
		{
			customFileBean = sysUserBean.getBrandingCbs().getUserInterface().getCustomFile(type, fileName);
		}
		else if (Category.CBS_CUSTOM_FILES.getName().equals(category) || Category.UBS_CUSTOM_FILES_IMAGES.getName().equals(category) || Category.UBS_CUSTOM_FILES_SPLASH.getName().equals(category))
		{
			customFileBean = sysUserBean.getBrandingCbs().getCustomFiles().getCustomFile(type, fileName);
		}
		else if (Category.OBC.getName().equals(category))
		{
			customFileBean = sysUserBean.getBrandingObc().getObcCustomFiles().getCustomFile(type, fileName);
		}
		else if (Category.OBM.getName().equals(category))
		{
			customFileBean = sysUserBean.getBrandingObc().getObmCustomFiles().getCustomFile(type, fileName);
		}
		else if (Category.ACB.getName().equals(category))
		{
			customFileBean = sysUserBean.getBrandingObc().getAcbCustomFiles().getCustomFile(type, fileName);
		}
		else if (Category.AUTH.getName().equals(category))
		{
			customFileBean = sysUserBean.getBrandingObc().getAuthenticator().getCustomFile(type, fileName);
		}
		else
		{
			// An unrecognised category ends the request here, before any default image is tried.
			throw new IOException("Invalid category '" + category + "'");
		}

		return customFileBean;
	}

	private byte[] getCustomImage(HttpSession session, String category, String type, String fileName)
	{
		CustomFileBean customFileBean = getCustomFileBean(session, category, type, fileName);
		// A missing bean becomes an empty array, so doGet treats it like an empty upload and falls
		// back to defaults.
		return customFileBean == null ? new byte[0] : customFileBean.getSubstance();
	}

	private File getDefaultImage(String category, String fileName, String path) throws IOException
	{
		File file;
		File baseDir;

		if (Category.CBS_USER_INTERFACE.getName().equals(category) || Category.CBS_CUSTOM_FILES.getName().equals(category))
		{
			// An empty stored path counts as the images folder; a path matching neither folder is
			// rejected.
			if ("".equals(path) || path.contains(FilePath.IMAGES.getPath()))
			{
				// Appending "." gives a base File whose canonical form is the folder itself, for
				// the containment check below.
				baseDir = new File(CbsConfig.cbsImagesDir, ".");
				file = new File(CbsConfig.cbsImagesDir, fileName); // (dir, fileName)
			}
			else if (path.contains(FilePath.ICONS.getPath()))
			{
				baseDir = new File(CbsConfig.iconsDir, ".");
				file = new File(CbsConfig.iconsDir, fileName); // (dir, fileName)
			}
			else
			{
				throw new IOException("Invalid path '" + path + "' for CBS image '" + fileName + "'");
			}
		}
		else if (Category.OBC.getName().equals(category) || Category.OBM.getName().equals(category) || Category.ACB.getName().equals(category) || Category.UBS_CUSTOM_FILES_IMAGES.getName().equals(category) || Category.UBS_CUSTOM_FILES_SPLASH.getName().equals(category) || Category.AUTH.getName().equals(category))
		{
			// OBC, OBM, ACB, UBS and Authenticator images are under the engine framework directory
			file = new File(CbsConfig.engineFrameworkDir, path);
			// For these categories the stored path is itself the base folder, so the check
			// confines fileName to that folder.
			baseDir = file;
			file = new File(file, fileName);
		}
		else
		{
			throw new IOException("Invalid category '" + category + "'");
		}

		// Rejects names such as "../x.png" whose canonical path leaves the base folder.
		if (!isInsideDir(baseDir, file))
		{
			throw new IOException("Invalid file name '" + fileName + "'");
		}

		// A missing default is reported as an error instead of sending an empty body.
		if (!FileUtil.exists(file))
		{
			throw new IOException("Invalid file '" + file.getAbsolutePath() + "'");
		}

		return file;
	}

	private static boolean isInsideDir(File dir, File file) throws IOException
	{
		String sDir = dir.getCanonicalPath();
		String sFile = file.getCanonicalPath();
		// The trailing separator stops a sibling folder sharing the prefix from passing, e.g.
		// "/img2/a.png" against base "/img".
		String sPrefix = sDir.endsWith(File.separator) ? sDir : sDir + File.separator;
		return sFile.startsWith(sPrefix);
	}

	private void setHeader(String fileName, long size, HttpServletResponse response)
	{
		// The content type comes from the servlet container's mapping of the file name's
		// extension, not from the bytes themselves.
		response.setHeader("Content-Type", getServletContext().getMimeType(fileName));
		response.setHeader("Content-Length", String.valueOf(size));
		response.setHeader("Content-Disposition", "inline; filename=\"" + fileName + "\"");
	}

	/**
	 * Write image from file on disk
	 *
	 * @throws IOException
	 */
	@SneakyThrows
	private void writeFromFile(File file, String fileName, HttpServletResponse response)
	{
		// Content-Length is taken from the file size at this call, before any bytes are streamed.
		setHeader(fileName, file.length(), response);

		OutputStream out = response.getOutputStream();

		InputStream fis = BackupInputStream.open(file.getPath(), false);
		try
		{
			// A pooled 64 KiB buffer is borrowed and returned in the finally block, even if
			// reading or writing fails.
			byte[] aby = BufferPool.SINGLETON.allocByteArray(65536);

			try
			{
				int iBytesRead;

				while ((iBytesRead = fis.read(aby, 0, aby.length)) != -1)
				{
					out.write(aby, 0, iBytesRead);
				}
			}
			finally
			{
				BufferPool.SINGLETON.recycle(aby);
			}
		}
		finally
		{
			fis.close();
		}
	}

	/**
	 * Write image from byte array
	 *
	 * @throws IOException
	 */
	@SneakyThrows
	private void writeFromByte(byte[] ab, String fileName, HttpServletResponse response)
	{
		setHeader(fileName, ab.length, response);

		OutputStream out = null;

		try
		{
			out = response.getOutputStream();
			out.write(ab);
		}
		finally
		{
			if (out != null)
			{
				// Closing the response stream here ends the response once the bytes are written.
				out.close();
			}
		}
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		doGet(request, response);
	}
}
