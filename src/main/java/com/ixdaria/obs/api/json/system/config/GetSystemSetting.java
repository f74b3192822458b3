/*
 * Builds the read-only settings response for this API from the live server configuration. It first
 * copies the current traffic limits onto the server config form and serializes the form with the
 * caller's SysUser and SysPwd. It then keeps only user and trial keys and adds disk figures to the
 * user homes. It also adds the report settings and folds the trial quota list into
 * BackupQuotaSize. The helpers run in a set order on one shared result object, and the finished
 * object is wrapped under "Data".
 */
package com.ixdaria.obs.api.json.system.config;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.TrafficLimit;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSystemSetting extends JSONApi {

  @Override
  protected boolean isReadOnly() {
    return true;
  }

  @Override
  protected JSONObject doAction(JSONApiCommon.CommonParams commonParams) {
    JSONObject paramJSONObject = commonParams.getParamJSONObject();
    EditServerConfigForm serverConfigForm = ServerConfig.getServerConfigForm();
    IXProtocol.Option.TrafficLimit trafficLimit = ServerConfig.getRpsSender().getTrafficLimit();
    // Each limit becomes a form bean whose limit value is divided by 1024 with truncation, so 1536
    // gives "1" and 1023 gives "0"; the limit's hashCode is passed as the bean's last argument.
    ArrayList limitBeans = new ArrayList();
    for (TrafficLimit limit : trafficLimit.getAll()) {
      limitBeans.add(
          new EditServerConfigForm.LimitBean(
              limit.getType(),
              limit.getFromDay(),
              limit.getFromHour(),
              limit.getFromMinute(),
              limit.getToDay(),
              limit.getToHour(),
              limit.getToMinute(),
              Long.toString(limit.getLimit() / 1024L),
              limit.hashCode()));
    }

    // The limits are set on the form before the form is serialized below.
    serverConfigForm.setTrafficLimits(limitBeans);

    // getString throws JSONException when SysUser or SysPwd is missing, so both are required.
    LoginUser loginUser =
        new LoginUser(paramJSONObject.getString("SysUser"), paramJSONObject.getString("SysPwd"));
    JSONObject jsonReqParam =
        Util.getJSONReqParam(ServerConfig.getServerConfigForm(), loginUser, true);
    JSONObject returnJsonObject = new JSONObject();
    String key;
    // only user and trial related settings are returned
    for (Iterator keys = jsonReqParam.keys(); keys.hasNext(); ) {
      key = (String) keys.next();
      // Exclusions are tested before inclusions, so they win. "TrialRemoveDays" starts with Trial
      // but is dropped, and a key such as "UserQuotas" is dropped by its Quotas suffix.
      // "UserHomes" and "TrialQuotaList" pass, and the helpers below depend on them.
      if (!key.equals("TrialRemoveDays")
          && !key.equals("TrialResetSuspendDays")
          && !key.startsWith("Ldap")
          && !key.endsWith("Quotas")) {
        if (key.startsWith("User")
            || key.startsWith("Trial")
            || key.startsWith("ExpTrial")
            || key.endsWith("UserDays")
            || key.equals("EnableFreeTrial")
            || key.equals("SinceInactive")
            || key.equals("BackupQuotaSize")
            || key.equals("EnableRemoveUser")) {
          returnJsonObject.put(key, jsonReqParam.get(key));
        }
      }
    }
    // addUserHomeDetail and modifyTrialQuotaInfo read keys from the filtered result, so they must
    // run after the loop. modifyTrialQuotaInfo runs after the loop so that it overwrites any
    // BackupQuotaSize copied there.
    addUserHomeDetail(commonParams, returnJsonObject, jsonReqParam);
    addReportSetting(returnJsonObject);
    modifyTrialQuotaInfo(returnJsonObject);
    removeTotalQuotaParameters(returnJsonObject);

    JSONObject resultJSONObject = new JSONObject();
    resultJSONObject.put("Data", returnJsonObject);
    return resultJSONObject;
  }

  @Override
  protected String getActionName() {
    return "GetSystemSetting";
  }

  @Override
  protected String getCustomMessage() {
    return "Deprecated. As of version 7.15.6.38, replaced by v2 API /obs/api/json/2/GetSystemSetting.";
  }

  /**
   * Normalizes each trial quota entry and records the OBS destination's quota as BackupQuotaSize,
   * then removes "TrialQuotaList" from the settings. The reshaped list is therefore not returned,
   * and only BackupQuotaSize carries its result. If the list is absent, the method returns early
   * and BackupQuotaSize is left untouched.
   */
  protected void modifyTrialQuotaInfo(JSONObject settings) {
    JSONArray trialQuotaList = settings.optJSONArray("TrialQuotaList");
    if (trialQuotaList == null) {
      return;
    }
    // Stays 0, giving "0", when no entry has the OBS destination key.
    BigDecimal backupQuotaSize = new BigDecimal(0);
    Iterator iterator = trialQuotaList.iterator();
    while (iterator.hasNext()) {
      Object item = iterator.next();
      if (!(item instanceof JSONObject)) {
        continue;
      }
      JSONObject quotaInfo = (JSONObject) item;
      String destinationKey = quotaInfo.optString("DestinationKey", "");
      boolean isObsDestination;
      if (IConstant.DestinationType.OBS.name().equals(destinationKey)) {
        isObsDestination = true;
        // An OBS entry always takes the English branded label as its name, whatever name it
        // arrived with.
        String obsName =
            WebResources.getLanguageMessage(
                "en",
                com.ixdaria.cbs.core.rpt.ReportUtil.getBrandingProperties(""),
                "jsp.obs.access.user.backupSets.destination.CBS");
        if (!quotaInfo.optString("Name", "").equals(obsName)) {
          quotaInfo.put("Name", obsName);
        }
      } else {
        isObsDestination = false;
        EditConfigBean cbsConfig = CbsConfig.getInstance();
        EditDestinationBean destination = cbsConfig.getDestinationById(destinationKey);
        if (destination == null) {
          // An entry whose destination key is not found in the CBS config is removed in place and
          // skipped.
          iterator.remove();
          continue;
        }
        quotaInfo.put("Name", destination.getName());
      }
      // Quota times QuotaUnit gives the size, e.g. 5 × 1073741824 = 5368709120. A missing unit
      // defaults to 0 and gives 0, and a missing Quota with a unit of 1024 gives -1024.
      BigDecimal quota =
          quotaInfo.optBigDecimal("Quota", new BigDecimal(-1))
              .multiply(quotaInfo.optBigDecimal("QuotaUnit", new BigDecimal(0)));
      quotaInfo.remove("Show");
      quotaInfo.remove("Enabled");
      quotaInfo.remove("QuotaUnit");
      quotaInfo.remove("Readonly");
      quotaInfo.remove("ImgId");
      quotaInfo.put("Quota", quota);
      if (isObsDestination) {
        // If several entries carry the OBS key, the last one processed sets the value.
        backupQuotaSize = quota;
      }
    }
    // longValue drops any fractional part of the product.
    settings.put("BackupQuotaSize", Long.toString(backupQuotaSize.longValue()));
    settings.remove("TrialQuotaList");
  }

  /**
   * Copies the low disk space and low destination space flags and thresholds, plus the
   * consolidated report flag and send time, into a nested "ReportSettingsBean" object. Nothing is
   * added when the CBS config has no report settings.
   */
  private void addReportSetting(JSONObject returnJsonObject) {
    if (returnJsonObject == null) {
      return;
    }
    EditConfigBean cbsConfig = CbsConfig.getInstance();
    EditConfigBean.ReportSettingsBean reportSettings = cbsConfig.getReportSettingsBean();
    if (reportSettings == null) {
      return;
    }
    JSONObject reportSettingsJson = new JSONObject();
    reportSettingsJson.put("SendLowDiskSpaceReminderAlertReport", reportSettings.isSendLowDiskSpaceReminderAlertReport());
    reportSettingsJson.put("LowDiskSpaceReminderThreshold", reportSettings.getLowDiskSpaceReminderThreshold());
    reportSettingsJson.put("LowDiskSpaceAlertThreshold", reportSettings.getLowDiskSpaceAlertThreshold());
    reportSettingsJson.put(
        "SendLowDestinationSpaceReminderAlertReport",
        reportSettings.isSendLowDestinationSpaceReminderAlertReport());
    reportSettingsJson.put(
        "LowDestinationSpaceReminderThreshold", reportSettings.getLowDestinationSpaceReminderThreshold());
    reportSettingsJson.put("LowDestinationSpaceAlertThreshold", reportSettings.getLowDestinationSpaceAlertThreshold());
    reportSettingsJson.put(
        "SendAdministratorConsolidatedReport",
        reportSettings.isSendAdministratorConsolidatedReport());
    reportSettingsJson.put("ConsolidatedReportSendHour", reportSettings.getConsolidatedReportSendHour());
    reportSettingsJson.put("ConsolidatedReportSendMin", reportSettings.getConsolidatedReportSendMin());
    returnJsonObject.put("ReportSettingsBean", reportSettingsJson);
  }

  /**
   * For each user home with a non-empty Path, it adds the filesystem's total size, the quota
   * allocated on that path across all user groups, and their ratio as a percentage. Homes are
   * changed in place inside the result array.
   */
  private void addUserHomeDetail(
      JSONApiCommon.CommonParams commonParams,
      JSONObject returnJsonObject,
      JSONObject jsonReqParam) {
    if (jsonReqParam == null || returnJsonObject == null) {
      return;
    }
    JSONArray userHomes = returnJsonObject.optJSONArray("UserHomes");
    if (userHomes == null) {
      return;
    }
    FileSystemStat fileSystemStat = null;
    // Throwable is caught, so errors as well as exceptions from FileSystemStat leave every home
    // unchanged. A localized message with the OS name, version and architecture is logged instead.
    try {
      fileSystemStat = FileSystemStat.getInstance();
    } catch (Throwable e) {
      String osInfo =
          SystemInfo.OS_NAME
              + ", "
              + SystemInfo.OS_VERSION
              + ", "
              + SystemInfo.OS_ARCH;
      String message =
          WebResources.getRequestMessage(
              commonParams.getRequest(),
              "jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.disabled",
              osInfo);
      ServerConfig.getSystemLogger()
          .logError(
              "[GetSystemSetting.addUserHomeDetail] " + message,
              e,
              "",
              "",
              SystemLog.Type.APIServiceError);
      return;
    }
    for (int i = 0; i < userHomes.length(); ++i) {
      JSONObject userHome = userHomes.getJSONObject(i);
      String path = userHome.optString("Path");
      if (path != null && !path.equals("")) {
        long totalSpace = 0L;
        long quotaSum = 0L;
        float ratio = 0.0F;
        try {
          // The user group list is fetched again for each home.
          List userGroups = ServerConfig.getUserGroupStore().getUserGroups();
          totalSpace = fileSystemStat.getTotalSpace(path);
          quotaSum = ServerConfig.getDefaultValues().getAllocatedQuota(path, userGroups);
          // For example, quotaSum 500 and totalSpace 2000 give 25.0. A total of zero or less gives
          // 0.0 instead of dividing by zero.
          ratio = totalSpace > 0L ? (float) quotaSum * 100.0F / (float) totalSpace : 0.0F;
        } catch (Exception e) {
          ServerConfig.getSystemLogger()
              .logError(
                  "[GetSystemSetting.addUserHomeDetail] Cannot get QPS Ratio of user home "
                      + path,
                  e,
                  "",
                  "",
                  SystemLog.Type.APIServiceError);
          // If a lookup fails, that home keeps its original fields, including Pwd, and the loop
          // moves on.
          continue;
        }
        userHome.put("QuotaSum", quotaSum);
        userHome.put("CurrentRatio", ratio);
        userHome.put("Size", totalSpace);
        // Pwd is removed only from homes whose figures were added.
        userHome.remove("Pwd");
      }
    }
  }

  /**
   * JSONObject.remove does nothing for absent keys, so this is safe to call whether or not the
   * trial keys survived filtering.
   */
  protected void removeTotalQuotaParameters(JSONObject returnJsonObject) {
    returnJsonObject.remove("TrialQuotaType");
    returnJsonObject.remove("TrialStorageQuota");
  }
}
