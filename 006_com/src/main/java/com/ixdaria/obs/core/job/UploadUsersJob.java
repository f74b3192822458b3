/*
 * Reports license usage to a license server and applies the license the server sends back. execute
 * first calls prepareLicenseRequest, which gathers the licensee, keys, MAC addresses, hardware
 * info and a usage report into licenseStore. It stops unless uploads are allowed, a license key
 * exists and the license type is 7 or 5. Otherwise it sends licenseStore through a connector built
 * from the license server address and proxy settings. When the reply carries a registration date,
 * it stores the returned licensee, product key and license key and triggers a license reload; once
 * an update has succeeded, runs that see an unchanged key in isMonthChanged skip the upload.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.net.SocketCreator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.MacAddressHelper;
import com.ixdaria.cbs.Constants;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.DayCodeMapper;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerInitializer;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.LicenseEntry;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.core.lic.LicenceErrorCode;
import com.ixdaria.obs.core.lic.LicenseInfo2;
import com.ixdaria.obs.core.lic.LicenseRecord;
import com.ixdaria.obs.core.lic.LicenseResponseXml;
import com.ixdaria.obs.core.lic.LicenseSerializer;
import com.ixdaria.obs.core.lic.LicenseXml;
import com.ixdaria.obs.core.lic.QuotaUsage2;
import com.ixdaria.obs.core.lic.RequestInfo;
import com.ixdaria.obs.core.lic.SystemInfo2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public class UploadUsersJob extends ScheduledJob
{
    private static final String productCode = LicenceErrorCode.PRODUCT_CODE;

    /**
     * Captured once, when the class is initialized, from the thread doing that initialization;
     * execute uses a local of the same name for its start message and this field only in its error
     * log.
     */
    private static final String threadName = Thread.currentThread().getName();

    /**
     * Becomes "Y" once replication is found enabled; no code here sets it back to "N", so it stays
     * "Y" for the life of this object.
     */
    private String replicationUsage = "N";

    /**
     * The key seen by the previous isMonthChanged call; it starts empty, so the first call
     * compares against "".
     */
    private String lastLicenseMonth = "";

    private LicenseSerializer licenseStore;

    private LicenseRecord licenseRequest;

    private String licensee;

    private String productKey;

    private String licenseKey;

    private Constants connector;

    /**
     * Holds the MAC addresses from MacAddressHelper, which are sent in the request.
     */
    private ArrayList userList;

    private Licence licenseType;

    /**
     * True after a reply that carried a registration date; cleared by a reply without one, by any
     * upload failure, and whenever isMonthChanged sees a new key.
     */
    private boolean licenseUpdated = false;

    /**
     * Static, so all instances share it; buildLicenseList writes it for types 7 and 5, and execute
     * reads it after a license update to decide whether the quota snapshot is refreshed.
     */
    private static boolean replicationAllowed = true;

    public UploadUsersJob()
    {
    }

    /**
     * <p>
     * check if the schedule is enable
     * <p>
     **/
    @Override
    public boolean isEnabled()
    {
        return true;
    }

    /**
     * <p>
     * check if it is a scheduled time
     * <p>
     **/
    @Override
    public boolean isScheduledTime()
    {
        Calendar c = Calendar.getInstance();
        // True for the whole of minute 20 of every hour.
        return (c.get(Calendar.MINUTE) == 20);
    }

    /**
     * Rebuilds licenseStore and licenseRequest on every run; if any step throws, a request with
     * REQUEST_ERROR, an empty license list and an empty SystemInfo2 is stored instead, so execute
     * still has a record to send.
     */
    private void prepareLicenseRequest()
    {
        licensee = ServerContext.getLicenseeConfig().getLicenseeName();
        productKey = ServerContext.getLicenseeConfig().getProductKey();
        licenseKey = ServerContext.getLicenseStore().getLicenseKey();
        if (ServerContext.getReplicationConfig().isEnabled())
        {
            replicationUsage = "Y";
        }

        try
        {
            userList = MacAddressHelper.getInstance().getMacAddresses();
            licenseType = ServerInitializer.getObsConfig().getLicence();
            if (DebugFlags2.uploadUsersDebug)
            {
                // The debug line masks a non-empty license key as "****" and shows the type from
                // the OBS config, read before the license-key check below may replace it.
                String infoMsg = (new StringBuilder("[Debug:UploadUsers] Licensee Name = ''")).append(licensee).append("'', Product Key 15 = ''")
                        .append(productKey).append("'',").append(" License Key = ''").append("".equals(licenseKey) ? "" : "****").append("'', Replication Usage = ''")
                        .append(replicationUsage).append("'', license type = ''").append(Integer.toString(licenseType.getLicenseType()))
                        .append("''").toString();
                ServerContext.getLogger().logUserMessage(infoMsg, "", "", Type.RoutineJobInfo);
            }
            // With no license key, the license type comes from the licence config instead of the
            // OBS config.
            if ("".equals(licenseKey))
            {
                licenseType = ServerInitializer.getLicConfig().getLicence();
            }
            licenseStore = new LicenseXml();
            SystemInfo2 hwInfo = RequestInfo.loadSystemInfo();
            (new UsrModuleCheck()).execute();
            // The license list is built from the chosen type, so buildLicenseList also refreshes
            // replicationAllowed here; the usage from calculateUsage is attached before the record
            // goes into licenseStore.
            licenseRequest = new RequestInfo("request", productCode, LicenceErrorCode.NO_ERROR, licensee, productKey, licenseKey, userList, buildLicenseList(licenseType.getLicenseType()), replicationUsage, ServerContext.getLicenseeConfig().getServerInfo(), hwInfo);
            licenseRequest.setUsage(RequestInfo.calculateUsage(licenseType));
            licenseStore.setRecord(licenseRequest);
        }
        catch (Exception ex)
        {
            ServerContext.getLogger().logErrorWithStack(threadName, ex, "", "", Type.RoutineJobError);
            licenseStore = new LicenseXml();
            licenseRequest = new RequestInfo("request", productCode, LicenceErrorCode.REQUEST_ERROR, licensee, productKey, licenseKey, userList, new LinkedList(), replicationUsage, ServerContext.getLicenseeConfig().getServerInfo(), new SystemInfo2());
            licenseRequest.setUsage(RequestInfo.calculateUsage(licenseType));
            licenseStore.setRecord(licenseRequest);
            SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", ex.getMessage());
        }
    }

    /**
     * <p>
     * Uploads the license usage information to the license server and applies the updated license it returns.
     * <p>
     **/
    @Override
    public void execute()
    {
        // prepareLicenseRequest must run first, because the checks below read the licenseType and
        // licenseKey it sets.
        prepareLicenseRequest();
        if (licenseType.isUploadDisabled())
        {
            return;
        }
        else
        {
            if ("".equals(licenseKey))
            {
                return;
            }
        }
        // Only license types 7 and 5 are uploaded; every other type returns here.
        if (licenseType.getLicenseType() != 7 && licenseType.getLicenseType() != 5)
        {
            return;
        }

        // isMonthChanged is evaluated first, so lastLicenseMonth is updated on every run that gets
        // this far; the upload is skipped only when the key matches the previous run's and an
        // update already succeeded.
        if (isMonthChanged() && licenseUpdated)
        {
            return;
        }
        String threadName = Thread.currentThread().getName();
        ServerContext.getLogger().logUserMessage(threadName + "Starting upload user", "", "", Type.RoutineJobInfo);
        try
        {
            String destServer = ServerContext.getLicenseeConfig().getLicenseServerAddress();
            // The connector targets the configured license server address and goes through the
            // proxy type, host, port and credentials from CbsConfig.
            connector = Constants.create(destServer,
                    CbsConfig.getInstance().getProxyType(), CbsConfig.getInstance().getProxyHost(),
                    CbsConfig.getInstance().getProxyPort(), CbsConfig.getInstance().getProxyUsername(), CbsConfig.getInstance().getProxyPassword());
            connector.setSocketCreator(SocketCreator.DEFAULT);
            InputStream reply = null;
            try
            {
                reply = connector.send(licenseStore);
                LicenseResponseXml responseStore = new LicenseResponseXml();
                LicenseRecord responseRecord = responseStore.readRecord(reply);
                // The last check time is set to -1 and the license entries are reloaded after
                // every reply, whether or not it carries a new license.
                ServerContext.getLicenseStore().setLastCheckTime(-1L);
                ServerContext.getLicenseStore();
                LicenseEntry.reload();
                // An empty registration date in the reply means no new license; otherwise the
                // reply's version, host id and registration date become the licensee, product key
                // and license key.
                if (!"".equals(responseRecord.getRegistrationDate()))
                {
                    licenseUpdated = true;
                    licensee = responseRecord.getVersion();
                    productKey = responseRecord.getHostId();
                    licenseKey = responseRecord.getRegistrationDate();
                    if (DebugFlags2.uploadUsersDebug)
                    {
                        String dbgMsg = (new StringBuilder("[Debug:UploadUsers]  License Updated. Licensee Name = ''")).append(licensee).append("'', Product Key 15 = ''")
                                .append(productKey).append("'', License Key = ''").append("".equals(licenseKey) ? "" : "****").append("''")
                                .toString();
                        ServerContext.getLogger().logUserMessage(dbgMsg, "", "", Type.RoutineJobInfo);
                    }
                    // The licensee config is updated first, then the license store; the change is
                    // then applied and announced, and the module check reruns against the new
                    // license.
                    ServerContext.getLicenseeConfig().setLicensee(licensee, productKey);
                    ServerContext.getLicenseStore().updateLicense(licensee, productKey, licenseKey, responseRecord.getNotes());
                    ServerContext.applyLicenseChange();
                    ServerContext.notifyLicenseChange();
                    (new UsrModuleCheck()).execute();
                    // When the last usage report denied replication, the quota snapshot is
                    // refreshed from the request just sent.
                    if (!replicationAllowed)
                    {
                        QuotaUsage2.refreshSnapshot(licenseStore);
                    }
                }
                else
                {
                    licenseUpdated = false;
                }
            }
            finally
            {
                // The reply stream is closed even when parsing or applying the license throws.
                if (reply != null)
                {
                    reply.close();
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure, including connection errors, clears licenseUpdated, so the next run
            // with the same key uploads again.
            licenseUpdated = false;
            ServerContext.getLogger().logErrorWithStack(UploadUsersJob.threadName, ex, "", "", Type.RoutineJobError);
            SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", ex.getMessage());
        }
    }

    /**
     * Returns true when the current key equals the one from the previous call, which execute
     * treats as the same period. The key is the license key of the first module in a record from
     * licenseStore; if there is none, it is the current time as yyyy-MM in US locale, passed
     * through DayCodeMapper.normalizeCode. A different key clears licenseUpdated, stores the key
     * and returns false.
     */
    private boolean isMonthChanged()
    {
        String liceseKey = "";
        if ((licenseStore != null) && (licenseStore.createRecord().getModules().size() > 0))
        {
            LicenseInfo2 info = (LicenseInfo2) licenseStore.createRecord().getModules().get(0);
            liceseKey = info.getLicenseKey();
        }
        else
        {
            long now = System.currentTimeMillis();
            String time = DateUtil.formatWithLocale(new Date(now), "yyyy-MM", Locale.US);
            liceseKey = DayCodeMapper.normalizeCode(time);
        }
        if (lastLicenseMonth.equals(liceseKey))
        {
            return true;
        }
        else
        {
            licenseUpdated = false;
            lastLicenseMonth = liceseKey;
        }
        return false;
    }

    /**
     * <p>
     * build license list.
     * 
     * @return LinkedList
     * <p>
     **/
    public static final LinkedList buildLicenseList(int licenseType)
    {
        // Returns a single-element list. For types 7 and 5, the LicenseInfo2 is filled by
        // QuotaUsage2.writeUsageReport and its result is stored in replicationAllowed; for other
        // types, the info is left as constructed and replicationAllowed keeps its previous value.
        LinkedList txList = new LinkedList();
        LicenseInfo2 info = new LicenseInfo2();
        if (licenseType == 7 || licenseType == 5)
        {
            replicationAllowed = QuotaUsage2.writeUsageReport(info);
        }
        txList.add(info);
        return txList;
    }
}
