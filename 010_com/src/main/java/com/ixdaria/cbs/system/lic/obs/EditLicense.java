/*
 * Builds the license page's form for the web console from the license manager, the support period
 * and the license info held by ServerContext, and works out which error or info message the page
 * shows. setBean fills the header fields when its flag is set, then always rebuilds five table
 * beans: client quotas, client modules, server modules, the second client-module table and
 * supported languages. The quota cells share display rules: a negative limit shows the localized
 * Minus text, a limit of 32767 or more shows Unlimited, and any other limit shows the number, with
 * negative amounts styled red. setErrMsg runs setMsg's chain of checks, each of which writes one
 * message field on the form, and then copies one of those fields into the form's single error
 * message.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.MacAddress;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.EnvironmentFlags;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.PlatformCheck;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SupportPeriod;
import com.ixdaria.cbs.LicenseManager2;
import com.ixdaria.cbs.NetworkAddress;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obs.core.lic.LicConstants;
import com.ixdaria.obs.core.lic.LicenseInfo;
import com.ixdaria.obs.core.lic.ReqInfo2;
import com.ixdaria.obs.www.StrutsAction;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

/**
 * Has only static helpers, so callers pass the form and request into every method and no state is
 * kept between calls.
 */
public class EditLicense
	extends StrutsAction
	implements IConstant
{
    /**
     * checkExpiryDate places this text in the form's other-error field when the license info
     * reports another error.
     */
    public static final String otherErrorMessage = LicConstants.OTHER_ERROR_MSG;

    /**
     * When flag is false, only the tables, the upgrade and deactivation flags, the MAC list and
     * the server address are refreshed, and the header fields keep their earlier values. The date
     * format and locale are set first so that later code sees the request's language.
     */
    public static void setBean(EditLicenseForm editLicenseForm, String sPlatform, HttpServletRequest httpServletRequest, boolean flag)
    {
        editDateFormat(httpServletRequest, editLicenseForm);
        LicenseManager2 licensemanager = ServerContext.getLicenseManager();
        SupportPeriod syspref = ServerContext.getSupportPeriod();
        LicenseInfo licenseinfo = licensemanager.getLicenseInfo();
        if(flag)
        {
            editLicenseForm.setUseProxy(licensemanager.getUseProxy());
            editLicenseForm.setShowSubmitButton(true);
            editLicenseForm.setKey(licensemanager.getLicenseKey());
            editLicenseForm.setLicensee(licensemanager.getLicensee());
            editLicenseForm.setLicTestConnTime(licensemanager.getLicTestConnTime());
            // The stored test-connection result is read and then reset to an empty string on the
            // manager, so a result shows on one render only. A null result becomes an empty
            // string.
            if(ServerContext.getLicenseManager().getLicTestConnResult() != null)
                editLicenseForm.setLicTestConnResult(licensemanager.getLicTestConnResult());
            else
                editLicenseForm.setLicTestConnResult("");
            licensemanager.setLicTestConnResult("");
            editLicenseForm.setRequest(httpServletRequest);
            editLicenseForm.setDescription("");
            editLicenseForm.setVersion("7.13.0.65");
            editLicenseForm.setProductName(licenseinfo.getProductName());
            editLicenseForm.setMaxQuota(licenseinfo.getMaxQuota());
            editLicenseForm.setMaxUsers(licenseinfo.getMaxUsers());
            editLicenseForm.setLicType(licenseinfo.getLicType());
            editLicenseForm.setLicTypeName(licenseinfo.getLicTypeName());
            // With no registered key, the support expiry shown is 0 instead of the license's date.
            if("".equals(syspref.getRegisteredKey()))
                editLicenseForm.setSupExpDate(0);
            else
                editLicenseForm.setSupExpDate(licenseinfo.getSupportExpiryDate());
            long l = licenseinfo.getExpiryDate();
            // without a license the expiry is 60 days after the start time
            if(!licenseinfo.isCbsEnabled() && !LicenseInfo.isLicensed(licenseinfo))
                l = licenseinfo.getTrialStartTime() + 5184000000L;
            editLicenseForm.setExpiryDate(l);
        }
        new JobTrigger(false).execute();
        setClientTable(editLicenseForm, licenseinfo, licensemanager, httpServletRequest);
        setClientModuleTable(editLicenseForm, licenseinfo, licensemanager, httpServletRequest);
        setServerModuleTable(editLicenseForm, licenseinfo, licensemanager, httpServletRequest);
        setAcbClientModuleTable(editLicenseForm, licenseinfo, licensemanager, httpServletRequest);
        setSupportLanguageTable(editLicenseForm, httpServletRequest);
        // The upgrade option is shown only for license types 10 and 11.
        if(licenseinfo.getLicType() == 10 || licenseinfo.getLicType() == 11)
            editLicenseForm.setShowUpgrade(true);
        else
            editLicenseForm.setShowUpgrade(false);
        // The license counts as deactivated only when it can be deactivated and its expiry time is
        // already earlier than the current clock.
        if(licenseinfo.isDeactivatable() && licenseinfo.getExpiryDate() < System.currentTimeMillis())
            editLicenseForm.setDeactivated(true);
        else
            editLicenseForm.setDeactivated(false);
        // Because this reads the flag set just above, the deactivate button and the deactivated
        // state are never shown together.
        editLicenseForm.setShowDeactivate(licenseinfo.isDeactivatable() && !editLicenseForm.getDeactivated());
        ArrayList<String> arraylist = new ArrayList(3);
        try
        {
            arraylist = MacAddress.getInstance().getMacAddresses();
            String s = "";
            // Joins the addresses with a comma and a space, with no leading separator. For
            // example, the addresses a and b give "a, b".
            for(final String aArrayList : arraylist)
                if(s.length() == 0)
                    s += aArrayList;
                else
                    s += ", " + aArrayList;

            editLicenseForm.setMac(s);
        }
        catch(Exception exception)
        {
            // On failure the error is logged and the form's MAC field keeps its previous value.
            ServerContext.getSystemLog().logError("[MacAddress.getInstance]", exception, "", "", SystemLog.Type.GUIConfigError);
        }
        NetworkAddress iface = ReqInfo2.getServerAddress(true);
        // When no server address is found, the IP and port fields keep their previous values.
        if(iface != null)
        {
            editLicenseForm.setIp(iface.getAddress());
            editLicenseForm.setPort(iface.getPort());
        }
    }

    /**
     * Each non-empty field below overwrites errMsg, so the last non-empty field in the order
     * support, user quota, MAC, license, other, server stop is the one shown. For example, with
     * both a MAC error and a license error set, the license error is shown.
     */
    public static void setErrMsg(EditLicenseForm editlicenseform, HttpServletRequest httpservletrequest, String s)
    {
        editlicenseform = setMsg(editlicenseform, httpservletrequest, s);
        String s1 = editlicenseform.getSupportErrMsg();
        if(!"".equals(s1))
            editlicenseform.setErrMsg(s1);
        String s2 = editlicenseform.getUserQuotaErrMsg();
        if(!"".equals(s2))
            editlicenseform.setErrMsg(s2);
        String s3 = editlicenseform.getMacErrMsg();
        if(!"".equals(s3))
            editlicenseform.setErrMsg(s3);
        String s4 = editlicenseform.getLicenseErrMsg();
        if(!"".equals(s4))
            editlicenseform.setErrMsg(s4);
        String s5 = editlicenseform.getOtherErrMsg();
        if(!"".equals(s5))
            editlicenseform.setErrMsg(s5);
        String s6 = editlicenseform.getServerStopMsg();
        if(!"".equals(s6))
            editlicenseform.setErrMsg(s6);
        // When all six fields are empty, errMsg is cleared. This also removes any errMsg set
        // earlier, including the general error that setMsg sets when it fails.
        if("".equals(editlicenseform.getSupportErrMsg()) && "".equals(editlicenseform.getUserQuotaErrMsg()) && "".equals(editlicenseform.getMacErrMsg()) && "".equals(editlicenseform.getLicenseErrMsg()) && "".equals(editlicenseform.getOtherErrMsg()) && "".equals(editlicenseform.getServerStopMsg()))
        {
            editlicenseform.setErrMsg("");
        }
        // The deactivated message overrides every field-based message above.
        if(editlicenseform.getDeactivated())
            editlicenseform.setErrMsg(LicConstants.DEACTIVATED_MSG);
        ServerContext.getSupportPeriod();
        String s7 = SupportPeriod.getErrorMessage();
        // A non-empty error from SupportPeriod's static getter overrides everything, including the
        // deactivated message.
        if(s7.length() > 0)
            editlicenseform.setErrMsg(s7);
        return;
    }

    /**
     * Computes used and remaining counts for the two client rows. For the first row, used is max
     * users minus remaining: a maximum of 100 with 40 remaining gives 60 used. For the second row,
     * used is the ACB maximum minus the manager's remaining count, and remaining is the maximum
     * minus that used count.
     */
    private static void setClientTable(EditLicenseForm editlicenseform, LicenseInfo licenseinfo, LicenseManager2 licensemanager, HttpServletRequest httpservletrequest)
    {
        boolean flag = licenseinfo.isAcbClientEnabled();
        long l = licenseinfo.getMaxAcbUsers() - licensemanager.getRemainAcbQuota();
        long l1 = licensemanager.getRemainObmQuota();
        long obmMaxQuota = licenseinfo.getMaxUsers();
        boolean flag1 = false;
        // A maximum of exactly -1 selects the Unlimited text below. Any value below -1 shows
        // Minus.
        if(licenseinfo.getMaxUsers() == -1L)
            flag1 = true;
        long obmQuotaUsed = obmMaxQuota - l1;
        long obmReportUsed = licensemanager.getDagUseObm();
        long l4 = licenseinfo.getMaxAcbUsers() - l;
        long obmReportUsed2 = licensemanager.getAcbUseObm();
        editlicenseform.setAcbClientEnabled(flag);
        editlicenseform.setUsedAcbQuota(l);
        editlicenseform.setRemainObmQuota(l1);
        editlicenseform.setMaxObmUsers(obmMaxQuota);
        editlicenseform.setUsedObmQuota(obmQuotaUsed);
        editlicenseform.setDagUseObm(obmReportUsed);
        editlicenseform.setRemainAcbQuota(l4);
        editlicenseform.setAcbUseObm(obmReportUsed2);
        editlicenseform.setMaxAcbUsers(licenseinfo.getMaxAcbUsers());
        String s = "";
        // The used and remaining cells are filled only when the maximum is above -1, so an
        // unlimited or Minus row shows empty counts.
        if(obmMaxQuota < -1L)
            s += Localizer.getMessage(httpservletrequest, "jsp.system.config.license.jsp.LicenseDetails.Minus");
        else
        if(flag1)
            s += Localizer.getMessage(httpservletrequest, "jsp.system.config.license.jsp.LicenseDetails.Unlimited");
        else
            s += obmMaxQuota;
        String s1 = "";
        if(obmMaxQuota > -1L)
        {
            s1 += obmQuotaUsed;
            // Adds the two shared counts as suffixes marked * and **. For example, 60 used with an
            // ACB count of 5 and a DAG count of 0 gives "60(5)*".
            if(obmReportUsed2 > 0L)
                s1 += "(" + obmReportUsed2 + ")*";
            if(obmReportUsed > 0L)
                s1 += "(" + obmReportUsed + ")**";
        }
        String s2 = "";
        if(obmMaxQuota > -1L)
            s2 += l1;
        String s3 = "";
        String s4 = "";
        String s5 = "";
        if(flag)
        {
            // Unlike the first row, a negative ACB maximum still fills the used and remaining
            // cells, because those cells depend only on the maximum being below 32767. A maximum
            // of exactly 32767 shows Unlimited with empty counts.
            if(licenseinfo.getMaxAcbUsers() < 0L)
                s3 += Localizer.getMessage(httpservletrequest, "jsp.system.config.license.jsp.LicenseDetails.Minus");
            else
            if(licenseinfo.getMaxAcbUsers() == 32767L)
                s3 += Localizer.getMessage(httpservletrequest, "jsp.system.config.license.jsp.LicenseDetails.Unlimited");
            else
                s3 += licenseinfo.getMaxAcbUsers();
            if(licenseinfo.getMaxAcbUsers() < 32767L)
            {
                s4 += l;
                s5 += l4;
            }
        } else
        {
            // When this client type is disabled, all three cells show the Minus text.
            s3 += Localizer.getMessage(httpservletrequest, "jsp.system.config.license.jsp.LicenseDetails.Minus");
            s4 = s3;
            s5 = s3;
        }
        ArrayList<ListTableRow> arraylist = new ArrayList();
        ListTableBean listlicclientbean = editlicenseform.getListClientTable();
        // A bean already stored on the form is reused, but its rows are replaced on each call.
        if(listlicclientbean == null)
            listlicclientbean = new ListLicClientBean();
        setClientRow(arraylist, "GLOBAL.Software.OnlineBackupManager", s, s1, s2, httpservletrequest);
        setClientRow(arraylist, "GLOBAL.Software.OnlineBackupAClick", s3, s4, s5, httpservletrequest);
        listlicclientbean.setRows(arraylist);
        listlicclientbean.setViews(ClientColumns.VIEWS);
        editlicenseform.setListClientTable(listlicclientbean);
    }

    /**
     * Builds a four-column row: localized name, maximum, used and remaining. Both client rows get
     * row id 1.
     */
    private static void setClientRow(ArrayList arraylist, String s, String maxQuota, String sQuotaUsed, String sRemainder, HttpServletRequest httpservletrequest)
    {
        ArrayList<ListTableColumn> arraylist1 = new ArrayList();
        ListTableColumn listtablecolumn = new ListTableColumn(new Column(ClientColumns.NAME, true, false), Localizer.getMessage(httpservletrequest, s));
        arraylist1.add(listtablecolumn);
        ListTableColumn listtablecolumn1 = new ListTableColumn(new Column(ClientColumns.MAX, true, false), maxQuota);
        arraylist1.add(listtablecolumn1);
        ListTableColumn listtablecolumn2 = new ListTableColumn(new Column(ClientColumns.USED, true, false), sQuotaUsed);
        arraylist1.add(listtablecolumn2);
        long l = 0L;
        try
        {
            // The remaining text is parsed only to pick the cell style. Text that is empty or not
            // a number, such as Unlimited, leaves 0 and the normal style, while a negative number
            // turns the cell red.
            l = Long.parseLong(sRemainder);
        }
        catch(Exception exception) { }
        ListTableColumn listtablecolumn3 = new ListTableColumn(new Column(ClientColumns.getRemainColumn(getStyle(l)), true, false), sRemainder);
        arraylist1.add(listtablecolumn3);
        ListTableRow listtablerow = new ListTableRow(arraylist1, 1L, false, false, false);
        arraylist.add(listtablerow);
    }

    /**
     * Unlike the other tables, this bean is rebuilt when it has no request, because its
     * constructor takes the request. After the rows, the raw quotas and enabled flags are copied
     * to the form.
     */
    private static void setClientModuleTable(EditLicenseForm editlicenseform, LicenseInfo licenseinfo, LicenseManager2 licensemanager, HttpServletRequest httpservletrequest)
    {
        ArrayList<ListTableRow> arraylist = new ArrayList();
        ListLicClientModuleBean listlicclientmodulebean = (ListLicClientModuleBean)editlicenseform.getListClientModuleTable();
        if(listlicclientmodulebean == null || listlicclientmodulebean.getRequest() == null)
            listlicclientmodulebean = new ListLicClientModuleBean(httpservletrequest);
        // The fifth argument of each call is the manager's remaining count for that module, and
        // addClientModuleRow uses it as the amount for its cells.
        addClientModuleRow(arraylist, 0, "GLOBAL.Software.MSExMailbox", licenseinfo.getExchangeMailboxQuota(), licensemanager.getRemainExchangeMailbox(), httpservletrequest);
        addClientModuleRow(arraylist, 2, "GLOBAL.Software.HyperVPerGuestVM", licenseinfo.getMsVmQuota(), licensemanager.getRemainHyperVVm(), httpservletrequest);
        addClientModuleRow(arraylist, 3, "GLOBAL.Software.VmwarePerGuestVM", licenseinfo.getVMwareQuota(), licensemanager.getRemainVmwareVm(), httpservletrequest);
        addClientModuleRow(arraylist, 4, "GLOBAL.Software.HyperVPerSocket", licenseinfo.getMsVmSocketQuota(), licensemanager.getRemainHyperVSocket(), httpservletrequest);
        addClientModuleRow(arraylist, 5, "GLOBAL.Software.VmwarePerSocket", licenseinfo.getVMwareSocketQuota(), licensemanager.getRemainVmwareSocket(), httpservletrequest);
        addClientModuleRow(arraylist, 5, "GLOBAL.Software.NASJREClient", licenseinfo.getNasClientQuota(), licensemanager.getRemainNasClient(), httpservletrequest);
        addClientModuleRow(arraylist, 6, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.Mobile", licenseinfo.getMobileQuota(), licensemanager.getRemainMobile(), httpservletrequest);
        addClientModuleRow(arraylist, 7, "GLOBAL.Software.Office365Mail", licenseinfo.getOffice365MailQuota(), licensemanager.getRemainOffice365Mail(), httpservletrequest);
        addClientModuleRow(arraylist, 8, "GLOBAL.Software.OpenDirectGranularRestore", licenseinfo.getOpenDirectQuota(), licensemanager.getRemainOpenDirect(), httpservletrequest);
        listlicclientmodulebean.setRows(arraylist);
        listlicclientmodulebean.setViews(ClientModuleColumns.VIEWS);
        editlicenseform.setListClientModuleTable(listlicclientmodulebean);
        editlicenseform.setExchangeMailboxQuota(licenseinfo.getExchangeMailboxQuota());
        editlicenseform.setEnableMSExchangeMailbox(licenseinfo.isMSExchangeMailboxEnabled());
        editlicenseform.setMsVmQuota(licenseinfo.getMsVmQuota());
        editlicenseform.setMsVmSocketQuota(licenseinfo.getMsVmSocketQuota());
        editlicenseform.setEnableMsVm(licenseinfo.isMsVmEnabled());
        editlicenseform.setVMwareQuota(licenseinfo.getVMwareQuota());
        editlicenseform.setVMwareSocketQuota(licenseinfo.getVMwareSocketQuota());
        editlicenseform.setEnableVMware(licenseinfo.isVMwareEnabled());
        editlicenseform.setMobileQuota(licenseinfo.getMobileQuota());
        editlicenseform.setNasClientQuota(licenseinfo.getNasClientQuota());
        editlicenseform.setEnableNasClient(licenseinfo.isNasClientEnabled());
        editlicenseform.setOffice365MailQuota(licenseinfo.getOffice365MailQuota());
        editlicenseform.setOffice365SharePointQuota(licenseinfo.getOffice365SharePointQuota());
        editlicenseform.setOpenDirectQuota(licenseinfo.getOpenDirectQuota());
    }

    private static void setAcbClientModuleTable(EditLicenseForm editlicenseform, LicenseInfo licenseinfo, LicenseManager2 licensemanager, HttpServletRequest httpservletrequest)
    {
        ArrayList<ListTableRow> arraylist = new ArrayList();
        ListAcbLicClientModuleBean listacblicclientmodulebean = (ListAcbLicClientModuleBean)editlicenseform.getListAcbClientModuleTable();
        if(listacblicclientmodulebean == null || listacblicclientmodulebean.getRequest() == null)
            listacblicclientmodulebean = new ListAcbLicClientModuleBean(httpservletrequest);
        // This table has a single row, which is filled from the ACB quota and the matching
        // remaining count.
        addClientModuleRow(arraylist, 1, "GLOBAL.Software.Office365Mail", licenseinfo.getAcbOffice365MailQuota(), licensemanager.getRemainAcbOffice365Mail(), httpservletrequest);
        listacblicclientmodulebean.setRows(arraylist);
        listacblicclientmodulebean.setViews(ClientModuleColumns.VIEWS);
        editlicenseform.setListAcbClientModuleTable(listacblicclientmodulebean);
        editlicenseform.setAcbOffice365MailQuota(licenseinfo.getAcbOffice365MailQuota());
    }

    /**
     * For a numeric limit, the max cell shows the limit, the USED-column cell shows the limit
     * minus quotaUsed floored at 0, and the last cell shows quotaUsed. For example, a limit of 10
     * with quotaUsed 3 gives "10", "7" and "3". For Minus or Unlimited limits, the last two cells
     * are empty but the style is still picked from quotaUsed.
     */
    private static void addClientModuleRow(ArrayList<ListTableRow> arraylist, int row, String fieldName, long quotaLimit, long quotaUsed, HttpServletRequest httpservletrequest)
    {
        String s = "";
        String s1 = "";
        String s2 = "";
        if(quotaLimit < 0L)
            s += Localizer.getMessage(httpservletrequest, "jsp.system.config.license.jsp.LicenseDetails.Minus");
        else
        if(quotaLimit >= 32767L)
            s += Localizer.getMessage(httpservletrequest, "jsp.system.config.license.jsp.LicenseDetails.Unlimited");
        else
        {
            s += quotaLimit;
            long l = quotaLimit - quotaUsed;
            // The floor at 0 keeps an overdrawn module from showing a negative count in the middle
            // cell. The negative value still appears in the last cell.
            if(l < 0L)
                l = 0L;
            s1 += l;
            s2 += quotaUsed;
        }
        ArrayList<ListTableColumn> arraylist1 = new ArrayList();
        // The first column holds a selection cell with the value 0. The name column comes from
        // ClientModuleColumns and depends on the request.
        ListTableColumn listtablecolumn = new ListTableColumn(new Column(ClientModuleColumns.SELECT, false, true), Integer.valueOf(0));
        arraylist1.add(listtablecolumn);
        ListTableColumn listtablecolumn1 = new ListTableColumn(new Column(ClientModuleColumns.getNameColumn(httpservletrequest), true, false), Localizer.getMessage(httpservletrequest, fieldName));
        arraylist1.add(listtablecolumn1);
        ListTableColumn listtablecolumn2 = new ListTableColumn(new Column(ClientColumns.MAX, true, false), s);
        arraylist1.add(listtablecolumn2);
        ListTableColumn listtablecolumn3 = new ListTableColumn(new Column(ClientColumns.USED, true, false), s1);
        arraylist1.add(listtablecolumn3);
        ListTableColumn listtablecolumn4 = new ListTableColumn(new Column(ClientColumns.getRemainColumn(getStyle(quotaUsed)), true, false), s2);
        arraylist1.add(listtablecolumn4);
        ListTableRow listtablerow = new ListTableRow(arraylist1, row, false, false, false);
        arraylist.add(listtablerow);
    }

    /**
     * A negative remaining ACB replication count is shown as 0, and its size is passed as a shared
     * amount to the OBM replication row. For example, -3 gives a displayed 0 and obmUseRep 3.
     */
    private static void setServerModuleTable(EditLicenseForm editlicenseform, LicenseInfo licenseinfo, LicenseManager2 licensemanager, HttpServletRequest httpservletrequest)
    {
        ArrayList<ListTableRow> arraylist = new ArrayList();
        ListTableBean listlicservermodulebean = editlicenseform.getListServerModuleTable();
        if(listlicservermodulebean == null)
            listlicservermodulebean = new ListLicServerModuleBean();
        long l = licensemanager.getRemainAcbRepQuota();
        long obmUseRep = 0L;
        if(licensemanager.getRemainAcbRepQuota() < 0L)
        {
            l = 0L;
            obmUseRep = -1L * licensemanager.getRemainAcbRepQuota();
        }
        // Only this row uses the shared amount. The other rows go through the overload that passes
        // -1.
        addServerModuleRow(arraylist, 1, "GLOBAL.Software.ObmReplicationModule", licenseinfo.getObmRepQuota(), licensemanager.getRemainObmRepQuota(), obmUseRep, httpservletrequest);
        addServerModuleRow(arraylist, 1, "GLOBAL.Software.AcbReplicationModule", licenseinfo.getAcbRepQuota(), l, httpservletrequest);
        // This row gets a limit of 0 and an amount of 0, so it always shows "0" in all three
        // cells.
        addServerModuleRow(arraylist, 2, "GLOBAL.Software.HighAvailability", 0L, 0L, httpservletrequest);
        int sTrialUBS = licenseinfo.isUbsEnabled()?1:0;
        // The limit is 1 when the module is enabled and 0 otherwise, and the amount subtracts 1
        // when the environment flag is set. For example, enabled with the flag set gives a limit
        // of 1 and an amount of 0, so the cells show "1", "1" and "0".
        addServerModuleRow(arraylist, 4, "GLOBAL.Software.UBSModule", sTrialUBS, sTrialUBS - (EnvironmentFlags.IS_AHSAYUBS?1:0), httpservletrequest);
        int sTrialCBS = licenseinfo.isCbsEnabled()?1:0;
        // The amount is the limit minus 1. Enabled gives 1 and 0, so the cells show "1", "1" and
        // "0". Disabled gives 0 and -1, so the cells show "0", "1" and a red "-1".
        addServerModuleRow(arraylist, 5, "GLOBAL.Product.CBS.ShortName", sTrialCBS, sTrialCBS - 1, httpservletrequest);
        listlicservermodulebean.setRows(arraylist);
        listlicservermodulebean.setViews(ServerModuleColumns.VIEWS);
        editlicenseform.setListServerModuleTable(listlicservermodulebean);
        editlicenseform.setEnableCbs(licenseinfo.isCbsEnabled());
        editlicenseform.setEnableUbs(licenseinfo.isUbsEnabled());
        editlicenseform.setObmRepQuota(licenseinfo.getObmRepQuota());
        editlicenseform.setRemainObmQuota(licensemanager.getRemainObmQuota());
        // Used counts are the configured quota minus the manager's remaining count, so a negative
        // remainder produces a used count above the quota.
        editlicenseform.setUsedObmRepQuota(licenseinfo.getObmRepQuota() - licensemanager.getRemainObmRepQuota());
        editlicenseform.setAcbRepQuota(licenseinfo.getAcbRepQuota());
        editlicenseform.setRemainAcbRepQuota(licensemanager.getRemainAcbRepQuota());
        editlicenseform.setUsedAcbRepQuota(licenseinfo.getAcbRepQuota() - licensemanager.getRemainAcbRepQuota());
        editlicenseform.setAcbUseObmRep(obmUseRep);
    }

    /**
     * Passes -1 as the shared amount, so the shared branch in the full overload is never taken.
     */
    private static void addServerModuleRow(ArrayList<ListTableRow> arraylist, int row, String fieldName, long quotaLimit, long quotaUsed, HttpServletRequest httpservletrequest)
    {
        addServerModuleRow(arraylist, row, fieldName, quotaLimit, quotaUsed, -1, httpservletrequest);
    }

    /**
     * Same cell rules as addClientModuleRow, with one addition: a positive sharedQuotaUsed is
     * added to the middle cell, marked with "(n)*", and subtracted from quotaUsed before that
     * value is shown and styled.
     */
    private static void addServerModuleRow(ArrayList<ListTableRow> arraylist, int row, String fieldName, long quotaLimit, long quotaUsed, long sharedQuotaUsed, HttpServletRequest httpservletrequest)
    {
        String s = "";
        String s1 = "";
        String s2 = "";
        if(quotaLimit < 0L)
            s += Localizer.getMessage(httpservletrequest, "jsp.system.config.license.jsp.LicenseDetails.Minus");
        else
        if(quotaLimit >= 32767L)
            s += Localizer.getMessage(httpservletrequest, "jsp.system.config.license.jsp.LicenseDetails.Unlimited");
        else
        {
            s += quotaLimit;
            long l = quotaLimit - quotaUsed;
            if(l < 0L)
                l = 0L;
            if(sharedQuotaUsed > 0L)
            {
                // The sum is computed as a number before concatenation. For example, a limit of
                // 10, quotaUsed 4 and shared 3 give l 6 and "9 (3)*", after which quotaUsed
                // becomes 1 and the last cell shows "1".
                s1 += l + sharedQuotaUsed + " (" + sharedQuotaUsed + ")*";
                quotaUsed -= sharedQuotaUsed;
            } else
            {
                s1 += l;
            }
            s2 += quotaUsed;
        }
        ArrayList<ListTableColumn> arraylist1 = new ArrayList();
        ListTableColumn listtablecolumn = new ListTableColumn(new Column(ServerModuleColumns.SELECT, false, true), Integer.valueOf(0));
        arraylist1.add(listtablecolumn);
        ListTableColumn listtablecolumn1 = new ListTableColumn(new Column(ServerModuleColumns.NAME, true, false), Localizer.getMessage(httpservletrequest, fieldName));
        arraylist1.add(listtablecolumn1);
        ListTableColumn listtablecolumn2 = new ListTableColumn(new Column(ClientColumns.MAX, true, false), s);
        arraylist1.add(listtablecolumn2);
        ListTableColumn listtablecolumn3 = new ListTableColumn(new Column(ClientColumns.USED, true, false), s1);
        arraylist1.add(listtablecolumn3);
        Style style = null;
        ListTableColumn listtablecolumn4 = new ListTableColumn(new Column(ClientColumns.getRemainColumn(getStyle(quotaUsed)), true, false), s2);
        arraylist1.add(listtablecolumn4);
        ListTableRow listtablerow = new ListTableRow(arraylist1, row, false, false, false);
        arraylist.add(listtablerow);
    }

    /**
     * Lists each language from Localizer except those in EditLanguage's excluded list. Row numbers
     * start at 1 and count only the languages shown, so they stay consecutive.
     */
    private static void setSupportLanguageTable(EditLicenseForm editlicenseform, HttpServletRequest httpservletrequest)
    {
        ArrayList<ListTableRow> arraylist = new ArrayList();
        ListTableBean listlicsupportlangbean = editlicenseform.getListSupportLanguageTable();
        if(listlicsupportlangbean == null)
            listlicsupportlangbean = new ListLicSupportLangBean();
        int i = 0;
        for(String aSupport : Localizer.getSupportLanguages())
            if(!Arrays.asList(EditLanguage.EXCLUDED_LANGUAGES).contains(aSupport))
            {
                i++;
                addSupportLanguageRow(arraylist, i, aSupport, httpservletrequest);
            }

        listlicsupportlangbean.setRows(arraylist);
        listlicsupportlangbean.setViews(SupportLangColumns.VIEWS);
        editlicenseform.setListSupportLanguageTable(listlicsupportlangbean);
    }

    /**
     * Each row has a selection cell, the language name looked up through its property key, and an
     * enabled cell.
     */
    private static void addSupportLanguageRow(ArrayList<ListTableRow> arraylist, int row, String languageCode, HttpServletRequest httpservletrequest)
    {
        ArrayList<ListTableColumn> arraylist1 = new ArrayList();
        ListTableColumn listtablecolumn = new ListTableColumn(new Column(ServerModuleColumns.SELECT, false, true), Integer.valueOf(0));
        arraylist1.add(listtablecolumn);
        ListTableColumn listtablecolumn1 = new ListTableColumn(new Column(SupportLangColumns.LANGUAGE, true, false), Localizer.getMessage(httpservletrequest, Localizer.getLanguagePropertyName(languageCode)));
        arraylist1.add(listtablecolumn1);
        // These are HTML character references for a check mark and a cross, so the page must
        // render the cell as HTML.
        ListTableColumn listtablecolumn2 = new ListTableColumn(new Column(SupportLangColumns.ENABLED, true, false), EditLanguage.isLicenseEnabledLang(languageCode)?"&#x2713;":"&#x2717;");
        arraylist1.add(listtablecolumn2);
        ListTableRow listtablerow = new ListTableRow(arraylist1, row, false, false, false);
        arraylist.add(listtablerow);
    }

    /**
     * Runs the checks in order, each one writing its own message field. The MAC, IP and support
     * checks run only when a registered key exists. Any exception stops the chain and sets the
     * general error. setErrMsg can still replace that error later.
     */
    private static EditLicenseForm setMsg(EditLicenseForm editlicenseform, HttpServletRequest httpservletrequest, String s)
    {
        try
        {
            LicenseInfo licenseinfo = ServerContext.getSupportPeriod().getLicenseInfo();
            // Two flags make a connection-exception message last for exactly one render. A call
            // that finds connectExpt set raises the clear flag, and the next call empties
            // otherErrMsg. The clear check must come first, or the message would be emptied on the
            // same call that flagged it.
            if(editlicenseform.getClearConnectExptMsg())
            {
                editlicenseform.setOtherErrMsg("");
                editlicenseform.setClearConnectExptMsg(false);
            }
            if(editlicenseform.getConnectExpt())
            {
                editlicenseform.setClearConnectExptMsg(true);
                editlicenseform.setConnectExpt(false);
            }
            // checkIPAdd runs after checkExpiryDate and can reset the license message that this
            // call appends.
            editlicenseform = checkExpiryDate(editlicenseform, licenseinfo, httpservletrequest);
            editlicenseform = checkUserQuota(editlicenseform, licenseinfo);
            editlicenseform = checkServerStopped(httpservletrequest, editlicenseform);
            if(!"".equals(ServerContext.getSupportPeriod().getRegisteredKey()))
            {
                editlicenseform = checkSupportDate(editlicenseform, licenseinfo);
                editlicenseform = checkMacAdd(editlicenseform, licenseinfo, s);
                editlicenseform = checkIPAdd(editlicenseform, licenseinfo);
            }
        }
        catch(Exception exception1)
        {
            editlicenseform.setErrMsg(LicConstants.GENERAL_ERROR_MSG);
        }
        return editlicenseform;
    }

    /**
     * Compares the support expiry with the platform's release time, not the current clock. Support
     * counts as expired when this build's release time is later than the support expiry date.
     */
    private static EditLicenseForm checkSupportDate(EditLicenseForm editlicenseform, LicenseInfo licenseinfo)
    {
        long supDate = licenseinfo.getSupportExpiryDate();
        long currentDate = PlatformCheck.RELEASE_TIME;
        if(currentDate > supDate)
            editlicenseform.setSupportErrMsg(LicConstants.SUPPORT_EXPIRED_MSG);
        else
            editlicenseform.setSupportErrMsg("");
        return editlicenseform;
    }

    /**
     * checkQuota is called with four empty strings, and only whether it throws matters. The
     * exception text is compared exactly, so any other message shows the general quota error
     * instead.
     */
    private static EditLicenseForm checkUserQuota(EditLicenseForm editlicenseform, LicenseInfo licenseinfo)
    {
        try
        {
            licenseinfo.checkQuota("", "", "", "");
            editlicenseform.setUserQuotaErrMsg("");
        }
        catch(Exception exception)
        {
            if(LicConstants.USER_QUOTA_EXCEEDED_MSG.equals(exception.getMessage()))
                editlicenseform.setUserQuotaErrMsg(LicConstants.USER_QUOTA_EXCEEDED_MSG);
            else
                editlicenseform.setUserQuotaErrMsg(LicConstants.USER_QUOTA_ERROR_MSG);
        }
        return editlicenseform;
    }

    private static EditLicenseForm checkExpiryDate(EditLicenseForm editlicenseform, LicenseInfo licenseinfo, HttpServletRequest httpservletrequest)
    {
        try
        {
            // The info message is built in the first branch when the CBS module is enabled and
            // activated, or when the license info is not licensed. The second branch handles a
            // licensed state without an activated CBS module.
            if(licenseinfo.isCbsEnabled() && licenseinfo.isCbsActivated() || !LicenseInfo.isLicensed(licenseinfo))
            {
                if(licenseinfo.getLicType() == 12 || licenseinfo.getLicType() == 13)
                {
                    // Division by one day truncates. For example, 216,000,000 ms left gives "2",
                    // and a time already past gives a negative or zero count.
                    if(licenseinfo.getExpiryDate() > 0L)
                    {
                        // remaining days until expiry
                        String s = "" + (licenseinfo.getExpiryDate() - System.currentTimeMillis()) / 86400000L;
                        editlicenseform.setInfoMsg(Localizer.formatMessage(httpservletrequest, LicConstants.DAYS_REMAINING_MSG, s));
                    }
                }
            } else
            {
                // remaining days of the 60 days after the start time
                String s1 = "" + (5184000000L + licenseinfo.getTrialStartTime() - System.currentTimeMillis()) / 86400000L;
                String s2 = "";
                // A negative remaining OBM quota puts the localized quota-exceeded text, followed
                // by a space, in front of the days-remaining text.
                if(ServerContext.getLicenseManager().getRemainObmQuota() < 0L)
                    s2 = s2 + Localizer.getMessage(httpservletrequest, LicConstants.OBM_QUOTA_EXCEEDED_MSG) + " ";
                editlicenseform.setInfoMsg(s2 + Localizer.formatMessage(httpservletrequest, LicConstants.DAYS_REMAINING_MSG, s1));
            }
            // Any exception from checkExpiry, or from building the messages above, is handled by
            // the catch below. That catch leaves any info message already set in place.
            licenseinfo.checkExpiry();
            editlicenseform.setLicenseErrMsg("");
            // When there is no other error, the other-error field is left as it was and not
            // cleared.
            if(licenseinfo.hasOtherError())
                editlicenseform.setOtherErrMsg(otherErrorMessage);
            else
                editlicenseform.setLicenseErrMsg("");
        }
        catch(Exception exception)
        {
            long l = licenseinfo.getExpiryDate();
            // An expiry of 0, or the specific negative constant below, produces no license error
            // in the catch.
            if(l == 0L)
                editlicenseform.setLicenseErrMsg("");
            else
            if(l == -9058118400000L)
                editlicenseform.setLicenseErrMsg("");
            else
            {
                // The expired message is appended, so it joins any license text the form already
                // holds rather than replacing it.
                editlicenseform.addLicenseErrMsg(LicConstants.LICENSE_EXPIRED_MSG);
                // Only license types 12 and 13 get the extra free-license or evaluation-expired
                // handling.
                if(licenseinfo.getLicType() == 12 || licenseinfo.getLicType() == 13)
                    if(licenseinfo.isFreeLicAvailable())
                    {
                        // The free-license hint does not replace an info message that is already
                        // present, such as the days-remaining text. The evaluation-expired text
                        // always replaces it.
                        if(!editlicenseform.getHaveInfoMsg())
                            editlicenseform.setInfoMsg(Localizer.getMessage(httpservletrequest, "jsp.system.config.license.jsp.RequestFreeLic.Msg"));
                        editlicenseform.setRequestFreeLic(true);
                    } else
                    {
                        editlicenseform.setInfoMsg(Localizer.getMessage(httpservletrequest, "jsp.system.config.license.jsp.EvalExpired.Msg"));
                        editlicenseform.setRequestFreeLic(false);
                        editlicenseform.setShowBuyButton(true);
                    }
            }
        }
        return editlicenseform;
    }

    private static EditLicenseForm checkMacAdd(EditLicenseForm editlicenseform, LicenseInfo licenseinfo, String s)
    {
        try
        {
            // The MAC error is set first and cleared only when the license reports a valid MAC
            // address, so any failure leaves the error in place.
            editlicenseform.setMacErrMsg(LicConstants.MAC_ERROR_MSG);
            boolean flag = false;
            try
            {
                if(licenseinfo.isMacAddressValid())
                    editlicenseform.setMacErrMsg("");
            }
            catch(Exception exception)
            {
                // The third argument of setErrMsg is logged as detail text with the error.
                ServerContext.getSystemLog().logError("EditLicense", exception, "", s, SystemLog.Type.GUIConfigError);
                editlicenseform.setMacErrMsg(LicConstants.MAC_ERROR_MSG);
            }
        }
        catch(Exception exception1)
        {
            editlicenseform.setMacErrMsg(LicConstants.MAC_ERROR_MSG);
        }
        return editlicenseform;
    }

    private static EditLicenseForm checkIPAdd(EditLicenseForm editlicenseform, LicenseInfo licenseinfo)
    {
        // The IP error is appended when any of the IP, host name or network checks fails. A
        // license that can be deactivated gets its own variant of the message.
        if(!licenseinfo.isIpAddressValid() || !licenseinfo.isHostNameValid() || !licenseinfo.isNetworkValid())
        {
            if(licenseinfo.isDeactivatable())
                editlicenseform.addLicenseErrMsg(LicConstants.DEACTIVATABLE_IP_ERROR_MSG);
            else
                editlicenseform.addLicenseErrMsg(LicConstants.IP_ERROR_MSG);
            // An address conflict or change empties the license message first, which drops
            // anything appended earlier, including the expiry message from checkExpiryDate. It
            // then adds the longer composed text.
            if(licenseinfo.isIpAddressConflict())
            {
                // For a conflict, the base message is followed directly by the detail text, then a
                // space and the hint.
                editlicenseform.setLicenseErrMsg("");
                String s = "";
                if(licenseinfo.isDeactivatable())
                    s = s + LicConstants.DEACTIVATABLE_IP_ERROR_MSG;
                else
                    s = s + LicConstants.IP_ERROR_MSG;
                editlicenseform.addLicenseErrMsg(s + LicConstants.IP_ERROR_DETAIL_MSG + " " + LicConstants.IP_ERROR_HINT_MSG);
            } else
            if(licenseinfo.isIpAddressChanged())
            {
                // For a changed address, the prefix text comes first, followed by a space and the
                // base message.
                editlicenseform.setLicenseErrMsg("");
                String s1 = "" + LicConstants.IP_ERROR_PREFIX_MSG;
                if(licenseinfo.isDeactivatable())
                    s1 = s1 + " " + LicConstants.DEACTIVATABLE_IP_ERROR_MSG;
                else
                    s1 = s1 + " " + LicConstants.IP_ERROR_MSG;
                editlicenseform.addLicenseErrMsg(s1);
            }
        }
        return editlicenseform;
    }

    private static EditLicenseForm checkServerStopped(HttpServletRequest httpservletrequest, EditLicenseForm editlicenseform)
    {
        // When the server is stopped, the stop message is used as a key for the localizer if no
        // key is registered, and as literal text otherwise. When the server is neither stopped nor
        // stopping, the field keeps its previous value.
        if(ServerContext.getSupportPeriod().isServerStopped())
            if(ServerContext.getSupportPeriod().getRegisteredKey().length() == 0)
            {
                ServerContext.getSupportPeriod();
                editlicenseform.setServerStopMsg(Localizer.getMessage(httpservletrequest, SupportPeriod.getServerStopMessage()));
            } else
            {
                ServerContext.getSupportPeriod();
                editlicenseform.setServerStopMsg(SupportPeriod.getServerStopMessage());
            }
        else
        {
            ServerContext.getSupportPeriod();
            // A stopping server gets the localized stopping text, and a server that is already
            // stopped never reaches this check.
            if(SupportPeriod.isServerStopping())
                editlicenseform.setServerStopMsg(Localizer.getMessage(httpservletrequest, LicConstants.SERVER_STOPPING_MSG));
        }
        return editlicenseform;
    }

    /**
     * Callers pass remaining or used amounts, not limits. Any negative amount gets an inline red
     * text color, and every other amount, including 0, gets the shared empty style.
     */
    private static Style getStyle(long quotaLimit)
    {
        if(quotaLimit < 0L)
            return new Style("color:#ff0000;", "", "");
        else
            return EMPTY_STYLE;
    }

    /**
     * A null form is skipped. Otherwise, the date format comes from the request's language code
     * and the locale from the request.
     */
    private static void editDateFormat(HttpServletRequest httpservletrequest, EditLicenseForm editlicenseform)
    {
        if(editlicenseform == null)
            return;
        String sLang = Localizer.getLanguage(httpservletrequest);
        editlicenseform.setDateFormat(DateParser.getDateFormat(sLang));
        editlicenseform.setLocale(Localizer.getLocale(httpservletrequest));
    }

}
