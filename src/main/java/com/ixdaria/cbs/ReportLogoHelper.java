/*
 * Resolves the image file used as a report logo for a given administrator login. It falls back to
 * a default large logo from Util when there is no such admin, no branding, or an empty
 * CBS_REPORT_LOGO entry. When the admin's branding holds logo bytes, they are written to a fresh
 * temporary file and its path is returned. getLogoFiles pairs that path with a fixed stub image,
 * and getLogoNames returns two fixed file names.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.util.ArrayList;

public class ReportLogoHelper implements IConstant
{
	/**
	 * Built once from ServerConfig.baseDir when the class loads; getLogoPath itself takes its
	 * default from Util instead.
	 */
	public static final String DEFAULT_LARGE_LOGO = ServerConfig.baseDir.getPath() + "/webapps/cbs/images/default.large.gif";

	public static final String STUB_IMAGE = ServerConfig.baseDir.getPath() + "/webapps/obs/jsp/images/stub.gif";

	/**
	 * The list always holds two files, the resolved logo then the stub image. The initial capacity
	 * of 1 just grows on the second add.
	 */
	public static ArrayList<File> getLogoFiles(String loginName)
	{
		ArrayList<File> fileList = new ArrayList<>(1);
		fileList.add(new File(getLogoPath(loginName)));
		fileList.add(new File(STUB_IMAGE));

		return fileList;
	}

	public static ArrayList<String> getLogoNames()
	{
		ArrayList<String> fileNameList = new ArrayList<>(1);
		fileNameList.add("default.large.gif");
		fileNameList.add("stub.gif");

		return fileNameList;
	}

	/**
	 * Returns a path but may create a file: each call for an admin with custom logo bytes writes a
	 * new temporary copy.
	 */
	public static String getLogoPath(String loginName)
	{
		try
		{
			String logoFilePath = Util.getDefaultEmailLogoFile("default.large.gif").getAbsolutePath();

			final Admin admin = AccountManager.getAdmin(loginName);
			if (admin == null)
				return logoFilePath;

			final BrandingSettings brandingSettings = admin.getBrandingSettings(); // the admin's own branding (BrandingManager.getBrandingID(admin)), as the v7 key lookup
			if (brandingSettings == null)
				return logoFilePath;

			final FileBean logoFileBean = brandingSettings.getServerSettings().getFile(FileType.CBS_REPORT_LOGO);
			// A null bean, null bytes or zero-length bytes all count as no custom logo.
			if (logoFileBean == null || logoFileBean.getSubstance() == null || logoFileBean.getSubstance().length == 0)
			{
				return logoFilePath;
			}

			// The temporary name is the file type's name plus "-", a generated part, and "." with
			// the type's extension.
			File badgeFile = File.createTempFile(FileType.CBS_REPORT_LOGO.getName() + "-", "." + FileType.CBS_REPORT_LOGO.getExt());

			File dir = new File(PlatformFileUtil.getParentPath(badgeFile.getAbsolutePath()));
			if (!PlatformFileUtil.exists3(dir))
			{
				PlatformFileUtil.mkdirs(dir);
			}

			// The copy is removed only when the JVM exits normally, so files from repeated calls
			// remain until then.
			badgeFile.deleteOnExit();
			FileUtil2.writeFileBytes(badgeFile, logoFileBean.getSubstance());
			logoFilePath = badgeFile.getAbsolutePath();
			return logoFilePath;
		}
		catch (Throwable t)
		{
			// Any failure, checked or not, propagates as the original throwable. Writing "throw"
			// before the call lets the compiler see that the method ends here.
			throw sneakyThrow(t);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased at run time, so the same object is thrown
		// unwrapped.
		throw (T) thrown;
	}
}
