/*
 * Resolves the image file used as the logo in outgoing email for an administrator. The admin's
 * branding report logo is read and copied to a temporary file. The default large logo is used when
 * the admin or the branded logo is absent. getLogoFiles pairs that path with a stub image, and
 * getLogoFileNames lists names in the same order.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.util.ArrayList;

import lombok.SneakyThrows;

public class EmailLogo implements IConstant
{
	public static final String DEFAULT_LARGE_LOGO_PATH = ServerContext.HOME_DIR.getPath() + "/webapps/cbs/images/default.large.gif";
	public static final String STUB_IMAGE_PATH = ServerContext.HOME_DIR.getPath() + "/webapps/obs/jsp/images/stub.gif";
	
	public static ArrayList<File> getLogoFiles(String pAdminName)
	{	
		// Index 0 is the admin's logo and index 1 the stub image, matching the order of the names
		// in getLogoFileNames.
		ArrayList<File> vResult = new ArrayList<File>(1);
		vResult.add(new File(getEmailLogoPath(pAdminName)));
		vResult.add(new File(STUB_IMAGE_PATH));
		return vResult;
	}

	public static ArrayList<String> getLogoFileNames()
	{	
		ArrayList<String> vResult = new ArrayList<String>(1);
		vResult.add("default.large.gif");
		vResult.add("stub.gif");
		return vResult;
	}
	
	@SneakyThrows
	public static String getEmailLogoPath(String pAdminName)
	{
		String vDefaultPath = Util.getDefaultEmailLogoFile("default.large.gif").getAbsolutePath();
		
		Admin vAdmin = AccountManager.getAdminByName(pAdminName);
		// An unknown admin name falls back to the default large logo.
		if(vAdmin == null) return vDefaultPath;
		
		String vBrandingId = BrandingManager.getBrandingId(vAdmin);
		
		FileBean vFileBean = CbsConfig.removeBuiltInLanguages().getFileBean(
											vBrandingId, 
											"com.ixdaria.obx.cxp.cloud.ServerSettings", 
											IConstant.FileType.CBS_REPORT_LOGO);
		
		// A branding without a stored report logo file also gets the default path.
		if (vFileBean == null || vFileBean.getLocalFilePath() == null || vFileBean.getLocalFilePath().isEmpty())
			return vDefaultPath;
		
		vFileBean.setSubstance(BrandingManager.readFileSubstance(vFileBean));

		// The logo bytes go into a fresh temporary file named after the report-logo file type, so
		// each call yields a new file; deleteOnExit removes it only when the JVM stops.
		File vTempLogoFile = File.createTempFile(IConstant.FileType.CBS_REPORT_LOGO.getName() + "-", "." + IConstant.FileType.CBS_REPORT_LOGO.getExt());
		File vTempLogoDir = new File(FileUtil.getParent(vTempLogoFile.getAbsolutePath()));
		
		if(!FileUtil.exists(vTempLogoDir))
			FileUtil.mkdirs(vTempLogoDir);
		
		vTempLogoFile.deleteOnExit();
		FileBytes.writeFile(vTempLogoFile, vFileBean.getSubstance());
		
		return vTempLogoFile.getAbsolutePath();
	}
}
