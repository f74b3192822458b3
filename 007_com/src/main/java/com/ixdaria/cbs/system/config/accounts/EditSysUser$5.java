/*
 * Downloads the edited system user's branding settings as a JSON attachment. A branding id is
 * resolved from the owner, id and type of the general bean. The stored settings for that id are
 * copied and have their file contents loaded; if none are stored, new default settings are built
 * instead. The result is written to the response as UTF-8 JSON. On any Throwable the error goes on
 * the index bean from the session and the request forwards to "failure". On success the form bean
 * is marked to return a null forward, since the response body has already been written.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.AfcDefaults;
import com.ixdaria.afc.acp.brand.BrandingJsonWriter;
import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

class EditSysUser$5 implements ITrigger<EditSysUser> {
   @Override
   public ActionForward execute(
      StrutsAction<?> strutsAction,
      ActionMapping actionMapping,
      ActionForm actionForm,
      HttpServletRequest req,
      HttpServletResponse response
   ) {
      EditSysUserBean editSysUserBeanSession = (EditSysUserBean)actionForm;
      IndexBean sessionBean = (IndexBean)req.getSession().getAttribute("ShowConfigurationIndexBean");

      try {
         EditGeneralBean editGeneralBean = editSysUserBeanSession.getGeneral().getEditGeneralBean();
         String brandingId = BrandingManager.resolveBrandingId(
            editGeneralBean.getOwner(), Long.toString(editGeneralBean.getId()), editGeneralBean.getType()
         );
         BrandingSettings settings = CbsConfig.removeBuiltInLanguages().getBrandingSettings(brandingId);
         if (settings != null) {
            // loadFileSubstances is applied to the clone, not to the object returned by
            // getBrandingSettings.
            settings = settings.clone();
            BrandingManager.loadFileSubstances(settings);
         } else {
            // When no settings are stored for this id, fresh ones are built from
            // AfcDefaults.DEFAULT.
            settings = BrandingManager.newBrandingSettings(brandingId, AfcDefaults.DEFAULT);
         }

         BufferedWriter bw = null;

         try {
            JSONObject json = new BrandingJsonWriter().toJson(settings);
            // Headers are set before the output stream is opened and written, because a committed
            // response no longer accepts header changes.
            setDownloadHeaders(editGeneralBean.getName(), response);
            bw = new BufferedWriter(new OutputStreamWriter(new BufferedSocketOutput(response.getOutputStream()), StandardCharsets.UTF_8));
            json.write(bw);
         } finally {
            if (bw != null) {
               // Closing flushes the buffered JSON to the response. An error while closing reaches
               // the outer catch like any other failure.
               bw.close();
            }
         }
      } catch (Throwable e) {
         CbsConfig.migrateS3Locations().logError("", e, SystemLog.Type.SystemConfigError);
         sessionBean.setResetErrorMessage(false);
         sessionBean.setErrorMessage(e.getMessage());
         // Errors are reported on the configuration index bean, not on the form bean, and a normal
         // forward is returned instead of null.
         return EditSysUser.getActionForward(actionMapping, "failure", req, response);
      }

      editSysUserBeanSession.setReturnNullActionFwd(true);
      return null;
   }

   private void setDownloadHeaders(String userName, HttpServletResponse response) {
      response.setContentType("application/octet-stream");
      response.setHeader("Content-Disposition", "attachment; filename=\"" + getDownloadFileName(userName) + "\"");
   }

   private String getDownloadFileName(String userName) {
      // The user name goes into the name as it is, for example "admin" gives
      // "branding-admin.json".
      return "branding-" + userName + ".json";
   }
}
