// Written for this build: the branding import action (009 ImportBranding$1 is its import trigger); it holds only what its
// callers use (EditSysUser, ImportBranding$1): the places of the branding images that fail their file type's checks.
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;

import jakarta.servlet.http.HttpServletRequest;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Imports a branding file into a system user (the import trigger, ImportBranding$1).
 */
public class ImportBranding extends StrutsAction<ImportBranding>
{
	/** The system user page's vertical tabs of the two brandings (EditSysUserBean's tab order). */
	private static final String BRANDING_CBS_TAB = "2";
	private static final String BRANDING_OBC_TAB = "3";

	/**
	 * Checks each stored branding image against its file type (EditSysUser.checkFileDimensionAndFormat: format and
	 * dimensions); a failing file keeps the check's message as its image error (so EditSysUser.checkImage takes it
	 * up again) and gives one place {vertical tab, inner tab, file name} for the page to jump to (editSysUser_jsp
	 * uses the first). Inner tabs: the server branding's User Interface (0); the client branding's OBM (3), ACB (4)
	 * and OBC (5) custom files and its mobile (Authenticator) tab (6), in EditBrandingCBSBean's and
	 * EditBrandingOBCBean's tab order. The system user bean is not read.
	 */
	public static List<String[]> getErrorImagesLocationList(EditSysUserBean sysUserBean, EditBrandingCBSBean cbsBean, EditBrandingOBCBean obcBean, HttpServletRequest request)
	{
		List<String[]> locations = new ArrayList<String[]>();
		if (cbsBean != null && cbsBean.getCustomFiles() != null)
		{
			addErrorImages(cbsBean.getCustomFiles().getCustomFileBeanList(), BRANDING_CBS_TAB, "0", request, locations);
		}
		if (obcBean != null)
		{
			if (obcBean.getObmCustomFiles() != null)
				addErrorImages(obcBean.getObmCustomFiles().getCustomFileBeanList(), BRANDING_OBC_TAB, "3", request, locations);
			if (obcBean.getAcbCustomFiles() != null)
				addErrorImages(obcBean.getAcbCustomFiles().getCustomFileBeanList(), BRANDING_OBC_TAB, "4", request, locations);
			if (obcBean.getObcCustomFiles() != null)
				addErrorImages(obcBean.getObcCustomFiles().getCustomFileBeanList(), BRANDING_OBC_TAB, "5", request, locations);
			if (obcBean.getAuthenticator() != null)
				addErrorImages(obcBean.getAuthenticator().getCustomFileBeanList(), BRANDING_OBC_TAB, "6", request, locations);
		}
		return locations;
	}

	private static void addErrorImages(List<EditAbstractCustomFilesBean.CustomFileBean> files, String tab, String innerTab, HttpServletRequest request, List<String[]> locations)
	{
		if (files == null)
		{
			return;
		}
		for (EditAbstractCustomFilesBean.CustomFileBean file : files)
		{
			FileType fileType = FileType.getFileType(file.getType());
			if (fileType == null || file.getSubstance() == null || file.getSubstance().length == 0)
			{
				continue;
			}
			try
			{
				EditSysUser.checkFileDimensionAndFormat(fileType, request, new ByteArrayInputStream(file.getSubstance()));
			}
			catch (Exception e)
			{
				file.setImgErrMsg(e.getMessage() == null ? "" : e.getMessage());
				locations.add(new String[] { tab, innerTab, file.getName() });
			}
		}
	}
}
