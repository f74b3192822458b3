/*
 * Handles the BuildInstaller JSON action. It reads a product name and a list of system users from
 * the request body, then for each user looks up the account, validates that account's custom
 * branding properties and queues an installer build job. A ProductName of OBC gets an OBC build
 * job, and every other product name gets a CBS build job. Each job has queueMessage called on it
 * before it is handed to a scheduler held in a static field, so jobs from every request share one
 * queue. Users whose properties fail validation are logged and skipped while the rest continue,
 * and the action returns null instead of a result object.
 */
package com.ixdaria.obs.api.json.system.branding;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.system.config.accounts.SystemPropertyValidator;
import com.ixdaria.cbs.system.config.accounts.SystemPropertyValidator.Result;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BuildInstaller extends JSONApi {
   /**
    * Reported through getMandatoryParam; getSysUserList still checks on its own that SystemUsers
    * is a non-empty array.
    */
   private static final String[] mandatoryParams = {"ProductName", "SystemUsers"};
   /**
    * Static, so a single scheduler instance receives the build jobs of all requests handled by
    * this class.
    */
   private static ReplicateScheduler jobQueue = new ReplicateScheduler(8);

   @Override
   protected String getActionName() {
      return "BuildInstaller";
   }

   @Override
   protected String[] getMandatoryParam() {
      return mandatoryParams;
   }

   @Override
   protected JSONObject doAction(JSONApiCommon.CommonParams _commonParams) {
      JSONObject reqParam = _commonParams.getParamJSONObject();

      Admin sysAdmin = AccountManager.getAdminByName("");
      // ProductName goes through the inherited getString helper, with the OBC name passed as
      // default alongside the OBC and CBS names.
      String productName = getString(reqParam, "ProductName", false, Product.OBC.name(), Product.OBC.name(), Product.CBS.name());
      // Mode decides how each SystemUsers entry is resolved: "ID" in any letter case looks it up
      // by account ID, and any other value or a missing Mode looks it up by name.
      String queryBy = reqParam.optString("Mode", "Name");
      startBuildJobs(_commonParams.getRequest(), sysAdmin, getSysUserList(reqParam), productName, queryBy);
      return null;
   }

   private List<String> getSysUserList(JSONObject _reqParam) {
      List sysUserList = null;

      try {
         // A missing body, or an empty or absent SystemUsers array, becomes an exception that
         // sneakyThrow rethrows unchecked, so startBuildJobs is never reached in those cases.
         if (_reqParam == null) {
            throw new Exception("Request not contained JSON request body");
         }

         JSONArray sysUserArray = _reqParam.getJSONArray("SystemUsers");
         int sysUserArraySize = -1;
         if (sysUserArray != null) {
            sysUserArraySize = sysUserArray.length();
         }

         if (sysUserArraySize <= 0) {
            throw new Exception("Request not contained 'SystemUsers'");
         }

         sysUserList = new ArrayList(sysUserArraySize);

         // Entries are copied in order with duplicates kept, so a user listed twice gets two build
         // jobs.
         for (int j = 0; j < sysUserArraySize; j++) {
            sysUserList.add(sysUserArray.getString(j));
         }
      } catch (Throwable e) {
         throw this.sneakyThrow(e);
      }

      return (List<String>)sysUserList;
   }

   /**
    * Users are handled one at a time in list order; an unchecked exception from one user stops the
    * loop, and later users get no job.
    */
   public static void startBuildJobs(HttpServletRequest _request, Admin _sysAdmin, List<String> userIds, String _productName, String _queryBy) {
      for (String sysUser : userIds) {
         startBuildJob(_request, _sysAdmin, sysUser, _productName, _queryBy);
      }
   }

   private static void startBuildJob(HttpServletRequest _request, Admin _sysAdmin, String _sysUser, String _productName, String _queryBy) {
      Admin admin = "ID".equalsIgnoreCase(_queryBy) ? AccountManager.getAdminByID(_sysUser) : AccountManager.getAdminByName(_sysUser);
      ArrayList customPropertyBeans = BrandingManager.getCustomPropertyBeans(admin, CustomProperties.class.getCanonicalName(), (String) null);
      // Only an ERROR result skips the user, with an info entry logged under the calling admin's
      // name; any other result goes on to build.
      if (SystemPropertyValidator.validateSysProp(new CustomProperties(customPropertyBeans), _request) == SystemPropertyValidator.Result.ERROR) {
         ServerConfig.getSystemLogger().logInfo("[BuildInstaller] Contained invalid system properties, skipped building installer", "", _sysAdmin.getName(), SystemLog.Type.GUIConfigInfo);
      } else {
         BuildInstaller$BuildJob buildJob;
         // This is an exact, case-sensitive match, so "obc", "CBS" or any other string takes the
         // CBS branch.
         if (Product.OBC.name().equals(_productName)) {
            BuildInstaller$BuildOBCJob obcJob = new BuildInstaller$BuildOBCJob(WebResources.getRequestLocale(_request), _sysAdmin, _sysAdmin.getName(), _productName, admin, null);
            obcJob.queueMessage();
            buildJob = obcJob;
         } else {
            BuildInstaller$BuildCbsJob cbsJob = new BuildInstaller$BuildCbsJob(WebResources.getRequestLocale(_request), _sysAdmin, _sysAdmin.getName(), _productName, admin, null);
            cbsJob.queueMessage();
            buildJob = cbsJob;
         }

         try {
            // The label joins product and display name, e.g. product OBC and display name Sales
            // give [BuildInstaller-OBC][Sales]. If scheduling is interrupted, the error is logged
            // and the job is not retried.
            jobQueue.schedule(buildJob, "[BuildInstaller-" + _productName + "][" + admin.getDisplayName() + "]", false);
         } catch (InterruptedException e) {
            ServerConfig.getSystemLogger().logError(e, "", _sysAdmin.getName(), SystemLog.Type.GUIConfigError);
         }
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
