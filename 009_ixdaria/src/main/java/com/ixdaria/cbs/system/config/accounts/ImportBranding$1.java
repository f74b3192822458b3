/*
 * Handles a Struts upload that imports a JSON branding file for one system user. execute checks
 * the uploaded file. importBranding then parses it and checks the user, the branding images and
 * the toast icon. It merges the imported server and client settings into the user's stored
 * branding, stores and saves it, and refreshes the configuration index. Errors are logged with
 * text gathered in a shared StringBuilder and shown through the index bean, except an image
 * mismatch, which ends in the cancel forward.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.BrandingConverter;
import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.cbs.ServerVersion;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.ClientVersions;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.AdminFinder;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.InputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

class ImportBranding$1 implements ITrigger<ImportBranding>
{
	@Override
	public ActionForward execute(StrutsAction strutsAction, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
	{
		ImportBrandingBean formBean = (ImportBrandingBean) actionForm;
		HttpSession session = request.getSession();
		IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
		// importBranding fills this just before it throws, so the log entry names the check that
		// failed; it stays empty when validateBrandingFile rejects the upload.
		final StringBuilder sbDestinationMessage = new StringBuilder();
		try
		{
			validateBrandingFile(formBean.getBrandingFile(), request);
			EditSysUserBean sysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");
			importBranding(formBean.getBrandingFile(), request, sysUserBean, sbDestinationMessage, indexBean, response);
		}
		catch (Exception e)
		{
			DestinationManager.getSystemLog().logError(sbDestinationMessage.toString(), e, SystemLog.Type.SystemConfigError);
			// "ImageNotMatch" is the sentinel importBranding throws after it has already put the
			// image errors on the system user bean, so the page leaves through the cancel forward
			// instead of showing an index error.
			if ("ImageNotMatch".equals(e.getMessage())) {
				return ImportBranding.getActionForward(actionMapping, "triggerCancel", request, response);
			}
			// Every other failure keeps its localized message on the index bean and still goes to
			// the import forward.
			indexBean.setResetErrorMessage(false);
			indexBean.setErrorMessage(e.getMessage());
		}
		return ImportBranding.getActionForward(actionMapping, "triggerImport", request, response);
	}
	
	/**
	 * Scans the configuration's system users and returns the first one whose general id equals id;
	 * returns null when configBean is null or nothing matches.
	 */
	public EditSysUserBean findSysUserById(EditConfigBean configBean, long id)
	{
		if (configBean == null) {
			return null;
		}
		for (EditSysUserBean systemUserBean : configBean.getSysUsersCol())
		{
			if (id == systemUserBean.getGeneral().getEditGeneralBean().getId()) {
				return systemUserBean;
			}
		}
		return null;
	}
	
	private void validateBrandingFile(FormFile brandingFile, HttpServletRequest request)
			throws Exception
	{
		// A missing upload and a zero-byte upload get the same message.
		if ((brandingFile == null) || (brandingFile.getFileData() == null) || (brandingFile.getFileData().length == 0)) {
			throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.sysUser.error.InvalidBrandingFile"));
		}
		String fileName = brandingFile.getFileName();
		// The suffix test is case-sensitive, so "brand.JSON" is rejected.
		if ((fileName == null) || (!fileName.endsWith(".json"))) {
			throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.sysUser.error.InvalidBrandingFileExt"));
		}
	}
	
	private void importBranding(FormFile brandingFile, HttpServletRequest request, EditSysUserBean sysUserBean, StringBuilder sbDestinationMessage, IndexBean indexBean, HttpServletResponse response)
			throws Exception
	{
		String strBranding;
		// try-with-resources closes the upload stream once the whole file has been read as UTF-8
		// text.
		try (InputStream brandingIn = brandingFile.getInputStream())
		{
			strBranding = IOUtils.toString(brandingIn, "UTF-8");
		}
		if ((strBranding == null) || ("".equals(strBranding)))
		{
			sbDestinationMessage.append("[ImportBranding] Empty branding file");
			throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.sysUser.error.EmptyBrandingFile"));
		}
		BrandingConverter samConv = new BrandingConverter();
		Key brandingSettings = samConv.fromJson(new BrandingSettings(), strBranding);
		// instanceof is false for null, so a null result from the converter is also reported as a
		// bad format.
		if (!(brandingSettings instanceof BrandingSettings))
		{
			sbDestinationMessage.append("[ImportBranding] Invalid branding file format");
			throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.sysUser.error.InvalidBrandingFileFormat"));
		}
		BrandingSettings brandingSet = (BrandingSettings) brandingSettings;
		
		EditGeneralBean editGeneralBean = sysUserBean.getGeneral().getEditGeneralBean();
		String adminUserName = editGeneralBean.getName();
		
		// The admin is looked up again by id, so the steps below use the stored account rather
		// than only the form values.
		Admin admin = AccountManager.getAdminById(Long.toString(sysUserBean.getGeneral().getEditGeneralBean().getId()));
		if (admin == null)
		{
			sbDestinationMessage.append("[ImportBranding] Invalid system user, " + sysUserBean.getGeneral().getEditGeneralBean().getName());
			throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.sysUser.error.InvalidAdmin", adminUserName));
		}
		EditBrandingCBSBean editBrandingCbsBean = Index.getEditBrandingCbsBean(admin, brandingSet.getServerSettings(), request);
		EditBrandingOBCBean editBrandingObcBean = Index.getEditBrandingObcBean(admin, brandingSet.getClientSettings(), request);
		List errorItemCol = ImportBranding.getErrorImagesLocationList(sysUserBean, editBrandingCbsBean, editBrandingObcBean, request);
		// If any image location is wrong, the built branding beans go on the user bean so the form
		// can show them with the error text. A failure while setting that text is put on the bean
		// instead, and the sentinel is thrown either way.
		if (!errorItemCol.isEmpty())
		{
			sysUserBean.setBrandingCbs(editBrandingCbsBean);
			sysUserBean.setBrandingObc(editBrandingObcBean);
			try
			{
				EditSysUser.setErrorMsgIfImgInvalid(errorItemCol, sysUserBean, request);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				sysUserBean.setErrorMessage(ex.getMessage());
				sysUserBean.setResetErrorMessage(false);
			}
			throw new Exception("ImageNotMatch");
		}
		try
		{
			ClientBuildTaskBase.validateToastIcon(brandingSet);
		}
		catch (Throwable e)
		{
			sbDestinationMessage.append("[ImportBranding] Customized " + FileType.TOAST_ICO.getName() + " is invalid in the branding file, id = '" + brandingSet.getID() + "'");
			throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.sysUser.error.InvalidCustomizedToastIco", Integer.toString(FileType.TOAST_ICO.getWidth()), Integer.toString(FileType.TOAST_ICO.getHeight())));
		}
		AdminFinder.prepareServerSettings(brandingSet);
		AdminFinder.prepareClientSettings(brandingSet);
		
		String brandingId = AdminFinder.getBrandingId(editGeneralBean.getOwner(), Long.toString(editGeneralBean.getId()), editGeneralBean.getType());
		BrandingSettings currentBrandingSettings = DestinationManager.getBrandingManager().getBrandingSettings(brandingId);
		// A user with no stored branding gets a fresh settings object under the computed branding
		// id, so the merge below always has a target.
		if (currentBrandingSettings == null)
		{
			currentBrandingSettings = new BrandingSettings();
			currentBrandingSettings.setID(brandingId);
		}
		ServerSettings currentServerSettings = currentBrandingSettings.getServerSettings();
		
		ClientSettings currentClientSettings = currentBrandingSettings.getClientSettings();
		ClientVersions currentClientVersions = currentClientSettings.getInstallerVersions();
		
		// Both version objects are read before the copy calls so they can be set back afterwards.
		ServerVersion currentServerVersions = currentServerSettings.getServerVersion();
		
		ServerSettings newServerSettings = brandingSet.getServerSettings();
		newServerSettings.copy(currentServerSettings);
		
		ClientSettings newClientSettings = brandingSet.getClientSettings();
		newClientSettings.copy(currentClientSettings);
		
		// keep the existing installer and server versions after copying the imported settings
		currentClientSettings.setInstallerVersions(currentClientVersions);
		
		currentServerSettings.setServerVersion(currentServerVersions);
		
		// Processing, storing and saving all act on currentBrandingSettings, the object from the
		// lookup above, not on the parsed brandingSet.
		ClientBuildTaskBase.processServerSettings(currentBrandingSettings);
		ClientBuildTaskBase.processClientSettings(currentBrandingSettings);
		ClientBuildTaskBase.processCustomFiles(currentBrandingSettings);
		AdminFinder.storeServerSettings(currentBrandingSettings);
		AdminFinder.storeClientSettings(currentBrandingSettings);
		DestinationManager.getBrandingManager().clearBrandingCache(brandingId);
		DestinationManager.getBrandingManager().saveBrandingSettings(currentBrandingSettings, admin);
		
		// Asks the index to reload its values and marks the matching user bean, if one is found,
		// as updated before the branding view is refreshed.
		indexBean.setLoadValues(true);
		
		EditSysUserBean matchedSysUserBean = findSysUserById(indexBean.getEditConfigBean(), editGeneralBean.getId());
		if (matchedSysUserBean != null) {
			matchedSysUserBean.setUpdate(true);
		}
		EditSysUser.setAdminConfigBranding(request, admin, matchedSysUserBean);
		
		Index.updateBranding(admin, indexBean, request, response);
	}
}
