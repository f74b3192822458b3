/*
 * Serves an API request with an XML report of each user's storage use and backup settings for one
 * month. execute opens a UTF-8 writer on the response and hands it to getBillingInfo, which checks
 * the system password, the YearMonth parameter, the support licence and the Owner filter before
 * reading any user data. For each login name that passes the filter, the month's storage
 * statistics are loaded and writeUser appends one self-closing User element to a shared buffer.
 * The buffer is written to the response only after the last user, so a failure part-way through
 * sends just the err element and no partial user list.
 */
package com.ixdaria.obs.api.support.bill;

import com.ixdaria.afc.util.DateParser;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.cbs.SupportPeriod;
import com.ixdaria.cbs.LicenseManager2;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.lic.LicenseInfo;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm.StorageStatBean;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Provide billing information of the users as XML.
 */
public class getBillingInfo extends ApiStructsAction
{
  /**
   * Platform line separator, appended after the opening Users tag and after each User element.
   */
  private static final String lineSeparator = System.getProperty("line.separator");

  /**
   * Always returns null because the reply is written straight to the response body rather than
   * forwarded to a view.
   */
  public ActionForward execute(ActionMapping am,
                               ActionForm form,
                               HttpServletRequest req,
                               HttpServletResponse res) throws Exception
  {
    Writer writer = null;
    res.setContentType("text/xml");

    String owner = req.getParameter("Owner");

    try
    {
      writer = new OutputStreamWriter(res.getOutputStream(), "UTF8");

      getBillingInfo(req,
                    writer,
                    owner);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ServerContext.getSystemLogger().logError("[Api][getBillingInfo]", e, "", "", SystemLog.Type.APIServiceError);
      // The exception message is inserted as is, so any markup characters in it reach the client
      // unescaped.
      writer.write(MessageFormat.format("<err>{0}</err>", new Object[]{e.getMessage()}));
    }
    finally
    {
      // The writer is closed even after an error, which also flushes the err element or the report
      // to the client.
      if (writer != null)
        writer.close();
    }

    return null;
  }

  private void getBillingInfo(HttpServletRequest req,
                              Writer writer,
                              String owner) throws Exception
  {
    // Every check runs before any user is read, so a bad password, missing YearMonth, expired
    // support or rejected owner ends the request without output beyond the err element.
    checkSysPwd(req);

    String yearMonth = req.getParameter("YearMonth");
    validateMandatoryParameter("YearMonth", yearMonth);
    // Support is checked only after YearMonth, so a request that is missing both reports the
    // parameter error first.
    checkSupportExpired(ServerContext.getLicenseManager(), ServerContext.getSupportPeriod());
    validateOwner(owner);

    AccountUtil accountUtil = ServerContext.getAccountUtil();
    DbsManager dbsMan = ServerContext.getDbsManager();
    // The false argument is passed through unchanged; the loop then loads each name with getUser
    // and an empty second argument.
    Collection loginNames = dbsMan.getLoginNames(false);

    // The disk collection is read once and reused by writeUser for every user's quota lookup.
    Collection hdds = ServerContext.getHddManager().getHdds();

    StringBuffer tmp = new StringBuffer("");
    tmp.append("<Users>");
    tmp.append(lineSeparator);

    String loginName;
    for (Iterator iLoginNames = loginNames.iterator(); iLoginNames.hasNext();)
    {
      loginName = (String)iLoginNames.next();
      User user = dbsMan.getUser(loginName, "");

      // A null Owner keeps every user, an empty Owner takes the first branch, and any other value
      // keeps only users whose owner string matches it exactly.
      if (owner != null)
      {
        // With an empty Owner, a user is kept if its own owner is also empty, or if the account
        // found for the empty owner exists and has type admin, in which case every user passes.
        if ("".equals(owner))
        {
          //its own user or a subuser of "admin"
          if (!owner.equals(user.getOwner()) &&
              (accountUtil.getAccount(owner, false) == null || !"admin".equals(accountUtil.getAccount(owner, false).getType())))
          {
            continue;
          }
        }
        else
        {
          if (!owner.equals(user.getOwner()))
          {
            continue;
          }
        }
      }

      ShowUserStorageStatForm form = new ShowUserStorageStatForm();
      // The "all" argument and the YearMonth value go straight to the loader, which fills the
      // form's minimum, maximum, average and total beans read on the next line.
      dbsMan.loadStorageStat(user, form, yearMonth, "all");
      // An empty user id makes writeUser fall back to the user's long login name.
      writeUser(tmp, user, "", form.getMininumStorage(), form.getMaxinumStorage(),
                form.getAverageStorage(), form.getTotalStorage(), hdds);
    }

    tmp.append("</Users>");
    // The whole report is sent in one write once every user has been appended.
    writer.write(tmp.toString());
  }

  /**
   * Check whether the billing support period has expired.
   * @param licenseMan
   *            Instance of the LicenseManager
   * @param supportPeriod
   *            Instance of the SupportPeriod
   * @throws BackupSetException
   *             If billing module disabled or license key error.
   */
  private void checkSupportExpired(LicenseManager2 licenseMan, SupportPeriod supportPeriod)
      throws BackupSetException
  {
    try
    {
      // get license info
      LicenseInfo lic = licenseMan.getLicenseInfo();
      boolean hasLicense = (0 != lic.getLicenseCount());

      if (hasLicense)
      {
        long expiryTime = lic.getSupportExpiryTime();
        if (System.currentTimeMillis() > expiryTime)
        {
          String date = DateParser.format(new Date(expiryTime), "dd-MMM-yyyy",
                                     Locale.US);
          throw new BackupSetException("This billing module has been disabled because your " +
                          "support and maintenance subscription has expired on " +
                          date + ". Please contact our sales representative to renew your subscription.");
        }
      }
    }
    catch (LicenseException licenseException)
    {
      ServerContext.getSystemLogger().logError(licenseException, "", "", SystemLog.Type.APIServiceError);
      throw new BackupSetException("License key error! Error=" + licenseException.getMessage());
    }
  }

  /**
   * Appends one User element built from the user, its module settings and up to four statistics
   * beans. Each null bean leaves out its whole attribute group: the min, max and average groups
   * carry data, retention and upload sizes and file counts, while the total group carries only the
   * upload size. Hyper-V and VMware quotas appear twice, once as a guest-VM count and once as a
   * socket count, and getQuota zeroes whichever one does not match the stored quota type. The
   * registration time is written as yyyy-MM-dd in the US locale.
   */
  private void writeUser(StringBuffer result,
                         User user,
                         String userId,
                         StorageStatBean minStorageStatBean,
                         StorageStatBean maxStorageStatBean,
                         StorageStatBean avgStorageStatBean,
                         StorageStatBean totalStorageStatBean,
                         Collection hkeys)
  {
    result.append("<User");
    result.append(getAttrib("loginName", user.getName()));
    result.append(getAttrib("Owner", user.getOwner()));

    // An empty userId means the caller has no id of its own, so the long login name is written
    // instead.
    if ("".equals(userId))
    {
      result.append(getAttrib("UserId", user.getLongLoginName()));
    }
    else
    {
      result.append(getAttrib("UserId", userId));
    }

    if (minStorageStatBean != null)
    {
      result.append(getAttrib("minDataSize", minStorageStatBean.getRawDataSize()));
      result.append(getAttrib("minDataFileNo", minStorageStatBean.getDataNo()));
      result.append(getAttrib("minRetainSize", minStorageStatBean.getRawRetainSize()));
      result.append(getAttrib("minRetainFileNo", minStorageStatBean.getRetainNo()));
      result.append(getAttrib("minUploadSize", minStorageStatBean.getRawUploadSize()));
      result.append(getAttrib("minUploadFileNo", minStorageStatBean.getUploadNo()));
    }

    if (maxStorageStatBean != null)
    {
      result.append(getAttrib("maxDataSize", maxStorageStatBean.getRawDataSize()));
      result.append(getAttrib("maxDataFileNo", maxStorageStatBean.getDataNo()));
      result.append(getAttrib("maxRetainSize", maxStorageStatBean.getRawRetainSize()));
      result.append(getAttrib("maxRetainFileNo", maxStorageStatBean.getRetainNo()));
      result.append(getAttrib("maxUploadSize", maxStorageStatBean.getRawUploadSize()));
      result.append(getAttrib("maxUploadFileNo", maxStorageStatBean.getUploadNo()));
    }

    if (avgStorageStatBean != null)
    {
      result.append(getAttrib("avgDataSize", avgStorageStatBean.getRawDataSize()));
      result.append(getAttrib("avgDataFileNo", avgStorageStatBean.getDataNo()));
      result.append(getAttrib("avgRetainSize", avgStorageStatBean.getRawRetainSize()));
      result.append(getAttrib("avgRetainFileNo", avgStorageStatBean.getRetainNo()));
      result.append(getAttrib("avgUploadSize", avgStorageStatBean.getRawUploadSize()));
      result.append(getAttrib("avgUploadFileNo", avgStorageStatBean.getUploadNo()));
    }

    if (totalStorageStatBean != null)
    {
      result.append(getAttrib("totalUploadSize", totalStorageStatBean.getRawUploadSize()));
    }

    ModuleSettings ms = user.getModuleSettings();

    result.append(getAttrib("exchangeMailboxQuota", ms.getMSExMailboxQuota()));
    result.append(getAttrib("enableExchangeMailbox", ms.isMSExchangeMailboxBackupEnabled()));
    result.append(getAttrib("enableMSSQL", ms.isMSSQLBackupEnabled()));
    result.append(getAttrib("enableMSExchange", ms.isMSExchangeBackupEnabled()));
    result.append(getAttrib("enableOracle", ms.isOracleBackupEnabled()));
    result.append(getAttrib("enableLotusNotes", ms.isLotusNotesBackupEnabled()));
    result.append(getAttrib("enableLotusDomino", ms.isLotusDominoBackupEnabled()));
    result.append(getAttrib("enableMySQL", ms.isMySQLBackupEnabled()));
    result.append(getAttrib("enableInFileDelta", ms.isInFileDeltaEnabled()));
    result.append(getAttrib("enableShadowCopy", ms.isShadowCopyEnabled()));

    result.append(getAttrib("EnableNASClient", ms.isNasClientEnabled()));

    // For example, a Hyper-V quota of 4 stored with type SOCKET gives msVMQuota 0 here and
    // msVMSocketQuota 4 further down.
    result.append(getAttrib("msVMQuota", getQuota(ms.getMSHyperVVMQuota(), ms.getMSHypervVMQuotaType(), "GUESTVM")));
    result.append(getAttrib("enableMsVm", ms.isMSHyperVBackupEnabled()));

    result.append(getAttrib("VMwareQuota", getQuota(ms.getVMwareVMQuota(), ms.getVMwareVMQuotaType(), "GUESTVM")));
    result.append(getAttrib("enableVMware", ms.isVMwareBackupEnabled()));

    result.append(getAttrib("EnableCDP", ms.isCDPEnabled()));
    result.append(getAttrib("EnableShadowProtectBareMetal", ms.isShadowProtectBackupEnabled()));
    result.append(getAttrib("EnableWinServer2008BareMetal", ms.isMSWindowsSystemBackupEnabled()));

    result.append(getAttrib("msVMSocketQuota", getQuota(ms.getMSHyperVVMQuota(),  ms.getMSHypervVMQuotaType(), "SOCKET")));
    result.append(getAttrib("VMwareSocketQuota", getQuota(ms.getVMwareVMQuota(),  ms.getVMwareVMQuotaType(), "SOCKET")));

    result.append(getAttrib("enableWinSysState", ms.isMSWindowsSystemStateBackupEnabled()));

    result.append(getAttrib("enableMobile", ms.isMobileEnabled()));
    result.append(getAttrib("mobileQuota", ms.getMobileQuota()));

    result.append(getAttrib("enableOffice365ExOnlineBkp", ms.isOffice365MailEnabled()));
    result.append(getAttrib("office365ExOnlineBkpQuota", ms.getOffice365MailQuota()));

    // The user's quota is worked out from the disk collection read once in getBillingInfo.
    result.append(getAttrib("quota", user.getQuota(hkeys)));
    result.append(getAttrib("type", user.getType()));
    result.append(getAttrib("clientType", user.getClientType()));
    result.append(getAttrib("bandwidth", user.getBandwidth()));
    result.append(getAttrib("registrationDate", DateParser.format(new Date(user.getRegistrationDate()), "yyyy-MM-dd", Locale.US)));
    result.append(getAttrib("status", user.getStatus()));
    // A self-closing element keeps each user on one line of the report.
    result.append("/>");
    result.append(lineSeparator);
  }

  /**
   * Returns the quota only when the stored type equals the requested one and zero otherwise, so
   * one stored value feeds exactly one of the guest-VM and socket attributes.
   */
  private long getQuota(long quota, String currentQuotaType, String matchQuotaType)
  {
    return  currentQuotaType.equals(matchQuotaType) ? quota : 0l;
  }
}
