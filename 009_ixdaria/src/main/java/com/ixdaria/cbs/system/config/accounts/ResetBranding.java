/*
 * Struts action that resets one system user's branding for a single product. It deletes that
 * product's stored settings trees and resets its custom properties. execute checks the logged-on
 * system admin, the form type and the target admin, and sends any failure to the system log and an
 * error forward.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.AdminFinder;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.cbsdb.BrandingCustomProperties$PRODUCT_NAME;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.sql.SQLException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ResetBranding extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		Admin systemAdmin;
		String strBuildResults = "";
		try
		{
			systemAdmin = (Admin)session.getAttribute("system");
			if (systemAdmin == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}
			// A form of any other type is treated like a missing logon, and so is an unknown admin
			// id below.
			if (!(actionForm instanceof EditSysUserBean)) {
				return getActionForward(mapping, "system-logon", request, response);
			}
			EditSysUserBean bean = (EditSysUserBean)actionForm;
			
			Admin admin = AccountManager.getAdminById(Long.toString(bean.getGeneral().getEditGeneralBean().getId()));
			if (admin == null) {
				return getActionForward(mapping, "system-logon", request, response);
			}
			String sProduct = request.getParameter("product");
			// The product parameter is passed unchanged; a value that matches neither product,
			// including null, makes resetBranding do nothing.
			resetBranding(sProduct, AdminFinder.getBrandingIdForAdmin(admin));
		}
		catch (Exception e)
		{
			ServerContext.getInstance().logError(e, "", strBuildResults, SystemLog.Type.GUIConfigError);
			return ErrorForwards.createErrorForward(e.getMessage());
		}
		// Returning null tells Struts that no forward follows, both after a reset and when nothing
		// matched.
		return null;
	}
	
	private static void resetBranding(String sProduct, String sID)
			throws SQLException
	{
		// CBS clears four settings trees and OBC clears two; each path is built from the branding
		// id and a settings class name.
		if (Product.CBS.name().equals(sProduct))
		{
			FileUtil.deleteTree(AdminFinder.getBrandingSettingsPath(sID, "com.ixdaria.obx.cxp.cloud.ServerSettings"));
			
			FileUtil.deleteTree(AdminFinder.getBrandingSettingsPath(sID, "com.ixdaria.afc.acp.brand.cbs.helpSettings.HelpSettings"));
			
			FileUtil.deleteTree(AdminFinder.getBrandingSettingsPath(sID, "com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings"));
			
			FileUtil.deleteTree(AdminFinder.getBrandingSettingsPath(sID, "com.ixdaria.afc.acp.brand.cbs.customFiles.CustomFiles"));
			
			DestinationManager.getBrandingManager().resetCustomProperties(sID, BrandingCustomProperties$PRODUCT_NAME.CBS.name());
		}
		else if (Product.OBC.name().equals(sProduct))
		{
			FileUtil.deleteTree(AdminFinder.getBrandingSettingsPath(sID, "com.ixdaria.afc.acp.brand.obc.digitalSignature.DigitalSignature"));
			
			FileUtil.deleteTree(AdminFinder.getBrandingSettingsPath(sID, "com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles"));
			
			DestinationManager.getBrandingManager().resetCustomProperties(sID, BrandingCustomProperties$PRODUCT_NAME.OBC.name());
		}
	}
}
