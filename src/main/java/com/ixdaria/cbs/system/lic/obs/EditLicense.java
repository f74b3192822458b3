/*
 * Fills an EditLicenseForm for the licence page from the current License2, the LicenseProduct
 * usage counts and the request locale. setBean formats dates and, when forceSet is true, copies
 * the licence header figures. It then rebuilds four tables: user, client module, server module and
 * language. Each table is a list of ListTableRow whose cells hold display strings, and each
 * builder reuses the form's existing bean when it has one. setErrMsg runs a chain of checks, each
 * writing one sub-message on the form, then picks the main error by a fixed priority. setErrMsg
 * reads the deactivated flag that setBean stores, so it reflects setBean's result only when called
 * after it.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NetworkInterfaceLister;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.Connector2;
import com.ixdaria.cbs.LicenseNode;
import com.ixdaria.cbs.LicenseProduct;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.obs.core.Constant;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.core.lic.CloudLicense;
import com.ixdaria.obs.core.lic.ExpiredLicense;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.core.lic.ReqInfo2;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Every member shown is static: the form is passed in and filled in place rather than held by the
 * class.
 */
public class EditLicense extends StrutsAction implements IConstant
{

   /**
    * checkExpiryDate shows this as the other error when the refreshed licence reports itself
    * invalid; the text is LicenseConstants.INVALID_LICENSE_MSG.
    */
   public static final String OTHER_ERR_MSG = LicenseConstants.INVALID_LICENSE_MSG;
   /** The message of an update refused for want of a licence slot (UpdateLicense; text from its comment). */
   public static final String NO_LICENSE_SLOT_MSG = "No license slot left, additional acquisition is not allowed";
   
   /**
    * Fills f from the current licence and its usage. When forceSet is false, only the tables and
    * the replication, upgrade, deactivation, MAC and address fields are refreshed, and the form
    * keeps the header values it already holds.
    */
   public static void setBean(EditLicenseForm f, String cmd, HttpServletRequest request, boolean forceSet) 
   {
       	// this method must be called first
    	editDateFormat(request, f);
    	
        LicenseProduct licprod = ServerConfig.getLicenseProduct();
        LicenseNode licnode = ServerConfig.getLicenseNode();
        License2 lv = licprod.getLicense();
        
        // set lv 
        if (forceSet) {
            f.setUseProxy(licprod.isEnabled());  
            f.setShowSubmitButton(true); 
            f.setKey(licprod.getVersion()); 
            f.setLicensee(licprod.getProductCode()); 
            f.setLicTestConnTime(licprod.getLicTestConnTime());
            // The last connection-test result is copied to the form and then cleared on the
            // product, so it appears on one page load only; a null result shows as an empty
            // string.
            if (ServerConfig.getLicenseProduct().getExtraInfo() != null) {
                f.setLicTestConnResult(licprod.getExtraInfo());
            } else {
                f.setLicTestConnResult("");
            }
            licprod.setExtraInfo(""); // clear extra info message in lic prod for later use
            f.setRequest(request);      
            f.setDescription(""); 
            // A fixed version literal is shown rather than one read from the licence.
            f.setVersion("10.3.0.0");  
            f.setProductName(lv.getProductName());
            f.setMaxQuota(lv.getMaxQuota());
            
            // Total user limit: an OBM limit of -1 is kept as -1. Otherwise ACB users are added
            // only when the ACB client is enabled, e.g. 100 OBM plus 20 ACB gives 120, or 100 with
            // ACB disabled.
            long maxObmUsers = lv.getMaxUsers();
            long maxACBUsers = (lv.isAcbClientEnabled() ? lv.getMaxAcbUsers() : 0);
            Long maxUserCount = maxObmUsers == -1 ? -1L : maxObmUsers + maxACBUsers;
            
            f.setMaxUsers(maxUserCount.longValue());
            f.setLicType(lv.getLicType());
            f.setLicTypeName(lv.getLicTypeName());
            // With no licence key stored, the support expiry shows as 0 instead of the licence's
            // date.
            if ("".equals(licnode.getLicenseKey())) {
                f.setSupExpDate(0);
            } else {
                f.setSupExpDate(lv.getSupExpDate());
            }
            long expDate = lv.getExpiryDate();
            // A licence that is neither CBS-enabled nor valid shows the end of its grace period,
            // expiry offset plus License2.gracePeriod, instead of its expiry date.
            if (!(lv.isCbsEnabled()) && !(License2.isValidLicense(lv))) {
                expDate = lv.getExpiryOffset() + License2.gracePeriod;
            }
            f.setExpiryDate(expDate);
        }
        
        (new UserModuleCheckJob()).execute();
        // UserModuleCheckJob runs just before these builders, so they read the licence and product
        // counts after it has executed.
        setClientTable (f, lv, licprod, request); 
        setClientModuleTable (f, lv, licprod, request);
        setServerModuleTable (f, lv, licprod, request);
        setSupportLanguageTable (f, request);
        
        f.setEnableReplication(lv.isReplicationEnabled());
        
        // Licence types 10 and 11 turn on the upgrade option; every other type hides it.
        if (lv.getLicType() == 10 || 
        	lv.getLicType() == 11) {
        	f.setShowUpgrade(true);
        } else {
        	f.setShowUpgrade(false);
        }

        // A deactivatable licence counts as deactivated once its expiry time is in the past; the
        // deactivate option is then shown only for a deactivatable licence not yet deactivated.
        if (lv.isDeactivatable() && lv.getExpiryDate() < System.currentTimeMillis()) {
            f.setDeactivated(true);
        } else {
            f.setDeactivated(false);
        }
        f.setShowDeactivate(lv.isDeactivatable() && !f.getDeactivated());
        
        // MAC address is informational only, so an exception is just logged and does not disrupt the UI
        try
        {
        	// Addresses are joined with a comma and space, so [a, b] gives "a, b" and an empty
        	// list gives an empty string; if listing throws, the form keeps its previous MAC
        	// value.
        	List<String> macAddrs = NetworkInterfaceLister.forCurrentPlatform().listMacAddresses();
			String strMacAddrs = "";
			for (String macAddr : macAddrs)
			{
				if (strMacAddrs.length() == 0)
				{
					strMacAddrs += macAddr;
				}
				else
				{
					strMacAddrs += ", " + macAddr;
				}
			}
			f.setMac(strMacAddrs);
        }
        catch(Exception e)
        {
        	ServerConfig.getSystemLogger().logError("[MacAddress.getInstance]", e, "", "", SystemLog.Type.GUIConfigError);
        }

        // show ip and port in licence summary
        Connector2 con = ReqInfo2.findLocalConnector(true);
        // With no local connector found, IP and port keep their former values.
        if(con != null)
        {
        	f.setIp(con.getAddress());
        	f.setPort(con.getPort());
        }
   }
   
    
/**
 * Builds the two-row user table, OBM then ACB, and stores raw counts on the form beside the
 * display strings. The OBM remainder is the product's OBM count and used is the limit minus it,
 * e.g. limit 50 and count 20 give used 30, remaining 20. For ACB, used is the limit minus the
 * product's ACB count and the remainder is the limit minus used, so limit 10 and count 3 give used
 * 7, remaining 3.
 */
private static void setClientTable(EditLicenseForm f, License2 lv, LicenseProduct licprod, HttpServletRequest request) {
    boolean isACBEnable = lv.isAcbClientEnabled();
    long lACBNum = lv.getMaxAcbUsers() - licprod.getAcbCount();
    long lOBMRemain = licprod.getObmCount();
    long lOBMMax = lv.getMaxUsers();
    boolean isUnlimitedUser = (lv.getMaxUsers() == -1) ? true : false; 
    long lOBMNum = lOBMMax - lOBMRemain;
    long lOBMUseDag = licprod.getDagUseObmCount();
    long lACBRemain = lv.getMaxAcbUsers() - lACBNum;
    long lOBMUseACB = licprod.getAcbUseObmCount();
    
    f.setAcbClientEnabled(isACBEnable);
    f.setUsedAcbQuota(lACBNum);
    f.setRemainObmQuota(lOBMRemain);
    f.setMaxObmUsers(lOBMMax);
    f.setUsedObmQuota(lOBMNum);        
    f.setDagUseObm (lOBMUseDag);  
    f.setRemainAcbQuota(lACBRemain);     
    f.setAcbUseObm(lOBMUseACB);                  
    f.setMaxAcbUsers(lv.getMaxAcbUsers());

    String strMaxObmUsers = "";    
    String strUsedObmUsers = "";  
    String strRemainObmUsers = ""; 
    
    String strMaxCndUsers = "";    
    String strUsedCndUsers = "";  
    String strRemainCndUsers = ""; 

    // process OBM display
    if (lOBMMax < -1) // -1 for unlimited, -2 (<0) for -ve umlimited, i.e. should display "-" instead
    {                          
        strMaxObmUsers = WebResources.getRequestMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Minus");
    }
    else
    {
        if (isUnlimitedUser)
        {
            strMaxObmUsers = WebResources.getRequestMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Unlimited");
        }
        else
        {
            strMaxObmUsers += lOBMMax;			                                  
        }
    } 

    // Used and remaining stay blank for an unlimited or "-" limit. Otherwise positive ACB and DAG
    // usage counts are appended in brackets with one and two asterisks, e.g. used 30, ACB 3 and
    // DAG 2 give "30(3)*(2)**".
    if (lOBMMax <= -1) // unlimited or "-"
    {
        strUsedObmUsers = "";
        strRemainObmUsers = "";
    }
    else
    {		
        strUsedObmUsers += lOBMNum;
        
        if (lOBMUseACB > 0)//display lOBMUseACB
        {
            strUsedObmUsers += "(" + lOBMUseACB + ")*";
        }
        
        if (lOBMUseDag > 0)//display lOBMUseDag
        {
            strUsedObmUsers += "(" + lOBMUseDag + ")**";
        }
        
        strRemainObmUsers += lOBMRemain;                              
    }

    // process ACB display
    if (isACBEnable)
    {
        // ACB limits below zero show "-", exactly 32767 shows the Unlimited message, and other
        // values show the number; at 32767 or above the used and remaining cells are left blank.
        if (lv.getMaxAcbUsers() < 0) // negative should display "-"
        {                          
            strMaxCndUsers = WebResources.getRequestMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Minus");
        }
        else
        {
            if (lv.getMaxAcbUsers() == 32767L)
            {
                strMaxCndUsers = WebResources.getRequestMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Unlimited");
            }
            else
            {
                strMaxCndUsers += lv.getMaxAcbUsers();			                                  
            }
        } 

        if (lv.getMaxAcbUsers() >= 32767L) // unlimited
        {
            strUsedCndUsers += "";
            strRemainCndUsers += "";
        }
        else
        {		
            strUsedCndUsers += lACBNum;   
            strRemainCndUsers += lACBRemain;     
        }
    }		
    else
    {		
        // With the ACB client disabled, all three ACB cells show the "-" message.
        strMaxCndUsers = WebResources.getRequestMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Minus");
        strUsedCndUsers = strMaxCndUsers;
        strRemainCndUsers = strMaxCndUsers;
    }                
    List rows = new ArrayList();
    ListTableBean newTable = f.getListClientTable();
    // An existing table bean on the form is reused, and only its rows and views are replaced.
    if (newTable == null) {
        newTable = new ListLicClientBean();
    }
    
    setClientRow(rows, "GLOBAL.Software.OnlineBackupManager", strMaxObmUsers, strUsedObmUsers, strRemainObmUsers, request);
    setClientRow(rows, "GLOBAL.Software.OnlineBackupAClick", strMaxCndUsers, strUsedCndUsers, strRemainCndUsers, request);

    newTable.setRows(rows);  
    newTable.setViews(ColumnSpecs.clientViews);
    f.setListClientTable(newTable);
}

/**
 * Adds one row with name, max, used and remaining cells in that order, the name looked up as a
 * message key. The remaining text is parsed only to choose a style. A negative number turns the
 * cell red, while blank or message text fails to parse, leaves 0 and gets the default style.
 */
private static void setClientRow(List<ListTableRow> rows, String labelName, String maxUser, String usedUser, String remainUser, HttpServletRequest request) {
    long remainVal = 0;
    List cols = new ArrayList<ListTableColumn>();

    cols.add(new ListTableColumn(new IConstant$Column(ColumnSpecs.nameColumnSpec, true, false), WebResources.getRequestMessage(request, labelName)));
    cols.add(new ListTableColumn(new IConstant$Column(ColumnSpecs.maxColumnSpec, true, false), maxUser));
    cols.add(new ListTableColumn(new IConstant$Column(ColumnSpecs.usedColumnSpec, true, false), usedUser));        
    
    try { remainVal = Long.parseLong(remainUser);}
    catch (Exception e) {}              
    cols.add(new ListTableColumn(new IConstant$Column(ColumnSpecs.remainColumnSpec(getStyle(remainVal)), true, false), remainUser));
    rows.add(new ListTableRow(cols, 1L, false, false, false));
}

/**
 * Builds the add-on module rows, pairing licence quotas with the product's counts and summing
 * related modules into one row, e.g. per-VM quotas of 5 and 3 make a quota of 8. Row numbers come
 * from a counter starting at 0. The raw quotas and enable flags are copied to the form after the
 * table.
 */
private static void setClientModuleTable(EditLicenseForm f, License2 license, LicenseProduct licinfo, HttpServletRequest request) {
    List rows = new ArrayList();
    ListLicClientModuleBean newTable = (ListLicClientModuleBean)f.getListClientModuleTable();
    // A bean without a request is also replaced, since the new bean is built around the current
    // request.
    if (newTable == null || newTable.getRequest()==null) {
        newTable = new ListLicClientModuleBean(request);
    }
    int rowCount = 0;
    		              
    // MS Exchange Mailbox 
    addClientModuleRow(rows, rowCount ++, WebResources.getRequestMessage(request, "GLOBAL.Software.MSExMailbox"), license.getExchangeMailboxQuota(), licinfo.getExchangeMailboxCount(), request);
    
    // Hyper-V / VMWare (Per VM)
    addClientModuleRow(rows, rowCount ++, WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV") + " / " + WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware") + " " + WebResources.getRequestMessage(request, "GLOBAL.Label.OpenRoundBracket") + WebResources.getRequestMessage(request, "GLOBAL.Software.PerGuestVM") + WebResources.getRequestMessage(request, "GLOBAL.Label.CloseRoundBracket"), license.getMsVmQuota() + license.getVmwareQuota(), licinfo.getMsVmCount() + licinfo.getVmwareCount(), request);
    
    // Hyper-V / VMWare (Per Socket)
    addClientModuleRow(rows, rowCount ++, WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV") + " / " + WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware") + " " + WebResources.getRequestMessage(request, "GLOBAL.Label.OpenRoundBracket") + WebResources.getRequestMessage(request, "GLOBAL.Software.PerSocket") + WebResources.getRequestMessage(request, "GLOBAL.Label.CloseRoundBracket"), license.getMsVmSocketQuota() + license.getVmwareSocketQuota(), licinfo.getMsVmSocketCount() + licinfo.getVmwareSocketCount(), request);
    // NAS
    addClientModuleRow(rows, rowCount ++, WebResources.getRequestMessage(request, "GLOBAL.Software.NASJREClient") + " / " + WebResources.getRequestMessage(request, "GLOBAL.Software.Qnap"), license.getNasClientQuota() + license.getQnapQuota(), licinfo.getNasClientCount() + licinfo.getQnapCount(), request);
    // Mobile
    long iMobileQuota = license.getMobileQuota()+licinfo.getMobileCount();
    // The legacy mobile row appears only when legacy quota plus legacy count is positive; the
    // newer mobile row is always added.
    if (iMobileQuota > 0)
    	addClientModuleRow(rows, rowCount++, WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.Mobile") + " " + WebResources.getRequestMessage(request, "GLOBAL.Label.OpenRoundBracket") + WebResources.getRequestMessage(request, "GLOBAL.General.Legacy") + WebResources.getRequestMessage(request, "GLOBAL.Label.CloseRoundBracket"), license.getMobileQuota(), licinfo.getMobileCount(), request);
    addClientModuleRow(rows, rowCount++, WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.Mobile"), license.getMobileQuotaV2(), licinfo.getMobileV2Count(), request);
    // O365 / GWS
    addClientModuleRow(rows, rowCount ++, ObxMessages.MESSAGES.getMessage("OFFICE365", WebResources.getRequestLocale(request)) + " / " + ObxMessages.MESSAGES.getMessage("GWS", WebResources.getRequestLocale(request)), license.getOffice365MailQuota() + license.getAcbOffice365MailQuota() + license.getGwsQuota(), licinfo.getOffice365MailCount() + licinfo.getAcbOffice365MailCount() + licinfo.getGwsCount(), request);

    newTable.setRows(rows);  
    newTable.setViews(ClientModuleView.viewList); // the view list ClientModuleView keeps
    f.setListClientModuleTable(newTable);
    
    // exchange mailbox
    f.setExchangeMailboxQuota(license.getExchangeMailboxQuota());
    f.setEnableMSExchangeMailbox(license.isMsExchangeEnabled());

    // Hyper-V / VMWare 
    f.setMsVmQuota(license.getMsVmQuota()); 
    f.setMsVmSocketQuota(license.getMsVmSocketQuota()); 
    f.setEnableMsVm(license.isMsVmEnabled());
    f.setVMwareQuota(license.getVmwareQuota()); 
    f.setVMwareSocketQuota(license.getVmwareSocketQuota()); 
    f.setEnableVMware(license.isVmwareEnabled());

    // Mobile
    f.setMobileQuota(license.getMobileQuota()); 

    // NAS
    f.setNasClientQuota(license.getNasClientQuota()); 
    f.setEnableNasClient(license.isNasClientEnabled());
    
    // O365 / GWS
    f.setOffice365MailQuota(license.getOffice365MailQuota());
    f.setAcbOffice365MailQuota(license.getAcbOffice365MailQuota());
    
    // Open Direct
    f.setOpenDirectQuota(license.getOpenDirectQuota());
    
    // Qnap
    f.setQnapQuota(license.getQnapQuota());  
    
    // MobileV2
    f.setMobileQuotaV2(license.getMobileQuotaV2());
}

/**
 * Formats one module row; bundleKey receives text that is already localized and is shown as given.
 * Cells are id, name, max, remaining and used, in that order. A negative max shows "-" and leaves
 * used and remaining blank. A max of 32767 or more shows the Unlimited message for max and used,
 * while remaining is still max minus used floored at 0. Otherwise max 10 with 4 used shows
 * remaining 6 and used 4, and used values of zero or less show 0.
 */
private static void addClientModuleRow(List<ListTableRow> rows, int rowNum, String bundleKey, long maxUser, long usedUser, HttpServletRequest request) {
    long remainLong = 0;
    String strMax = "";
    String strUsed = "";
    String strRemain = "";
    
    if (maxUser < 0) {
        strMax = WebResources.getRequestMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Minus");
    }
    else
    {
        if (maxUser >= 32767L){
            strMax = WebResources.getRequestMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Unlimited");  
            remainLong = maxUser - usedUser;
            if (remainLong < 0) remainLong = 0;        
            strRemain += remainLong;
            strUsed = WebResources.getRequestMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Unlimited"); 
        }
        else {
            strMax += maxUser;
            remainLong = maxUser - usedUser;
            if (remainLong < 0) remainLong = 0;        
            strRemain += remainLong;
            if (usedUser > 0) strUsed += usedUser;
            else strUsed += 0;
        }
    }
    
    List cols = new ArrayList<ListTableColumn>();
    cols.add(new ListTableColumn(new IConstant$Column(ClientModuleView.idColumnSpec, false, true), 0));  
    cols.add(new ListTableColumn(new IConstant$Column(ClientModuleView.createClientModuleColumnSpec(request), true, false), bundleKey));
    cols.add(new ListTableColumn(new IConstant$Column(ColumnSpecs.maxColumnSpec, true, false), strMax));
    // The style of the remaining cell is chosen from usedUser, so only a negative used count turns
    // it red.
    cols.add(new ListTableColumn(new IConstant$Column(ColumnSpecs.moduleRemainColumnSpec(getStyle(usedUser)), true, false), strRemain));
    cols.add(new ListTableColumn(new IConstant$Column(ColumnSpecs.moduleUsedColumnSpec, true, false), strUsed));    
    rows.add(new ListTableRow(cols, rowNum, false, false, false));
}

private static void setServerModuleTable(EditLicenseForm f, License2 license, LicenseProduct licinfo, HttpServletRequest request) {       
    List rows = new ArrayList();
    ListTableBean newTable = f.getListServerModuleTable();
    if (newTable == null) {
        newTable = new ListLicServerModuleBean();
    }
    
    // A negative spare count is split out: its size becomes the ACB share of OBM replication and
    // the ACB remainder is set to 0, e.g. -3 gives 3 and 0.
    long lACBRep = licinfo.getSpareCount();
    long lOBMUseRep = 0;
    
    if (lACBRep < 0)
    {
        lOBMUseRep = lACBRep * -1;
        lACBRep = 0;
    }
    
    // OBM Replication
    addServerModuleRow(rows, 1, "GLOBAL.Software.ObmReplicationModule", license.getObmRepQuota(), licinfo.getQuota(), lOBMUseRep, request);
        
    // Image Replication
    addServerModuleRow(rows, 1, "GLOBAL.Software.AcbReplicationModule", license.getAcbRepQuota(), lACBRep, request);
    
    // HA
    addServerModuleRow(rows, 2, "GLOBAL.Software.HighAvailability", 0, 0, request);
    
    // UBS
    {
        // UBS row: quota 1 when enabled; the remainder is the quota minus 1 when the SystemInfo
        // flag is set. Enabled with the flag set gives max 1, used 1, remaining 0, and enabled
        // without it gives used 0, remaining 1.
        int iUbsQuota = license.isUbsEnabled() ? 1 : 0;
        int iUbsCount = iUbsQuota - (SystemInfo.IS_AHSAYUBS ? 1 : 0);
        addServerModuleRow(rows, 4, "GLOBAL.Software.UBSModule", iUbsQuota, iUbsCount, request);                       
    }
    
    // CBS
    {
        // CBS row: the remainder is always quota minus 1. Enabled gives max 1, used 1, remaining
        // 0, while disabled gives max 0, used 1 (0 minus -1) and remaining -1, shown in red.
        int iCbsQuota = license.isCbsEnabled() ? 1 : 0;
        int iCbsCount = iCbsQuota - 1;
        addServerModuleRow(rows, 5, "GLOBAL.Product.CBS.ShortName", iCbsQuota, iCbsCount, request);                       
    }
    
    newTable.setRows(rows);  
    newTable.setViews(LicServerModuleView.views);
    f.setListServerModuleTable(newTable);

    // CBS
    f.setEnableCbs(license.isCbsEnabled());

    // UBS
    f.setEnableUbs(license.isUbsEnabled());

    // OBM Replication
    f.setObmRepQuota(license.getObmRepQuota());
    
    // Remaining OBM replication on the form is the product quota less the ACB share, and used is
    // the licence quota less that. For example, licence quota 10, product quota 6 and ACB share 2
    // give remaining 4 and used 6.
    long lOBMRep = licinfo.getQuota() - lOBMUseRep;
    f.setRemainObmRepQuota(lOBMRep);

    f.setUsedObmRepQuota(license.getObmRepQuota() - lOBMRep);
    
    // Image Replication
    f.setAcbRepQuota(license.getAcbRepQuota());
    // The ACB figures use the remainder after any negative spare count was zeroed.
    f.setRemainAcbRepQuota(lACBRep);
    
    f.setUsedAcbRepQuota(license.getAcbRepQuota() - lACBRep);
    f.setAcbUseObmRep(lOBMUseRep);
}

/**
 * Overload for rows with no ACB share; -1 keeps the bracketed marker off.
 */
private static void addServerModuleRow(List<ListTableRow> rows, int rowNum, String bundleKey, long maxQuota, long remainQuota, HttpServletRequest request) {
    addServerModuleRow(rows, rowNum, bundleKey, maxQuota, remainQuota, -1, request);
}

/**
 * Formats one server module row as id, name, max, used and remaining. remainQuota is the amount
 * left, and used is max minus it floored at 0. A positive lAcbUseObmRep is added to used, marked
 * after it, and subtracted from the remainder: max 10, remaining 6 and share 2 show used "6 (2)*"
 * and remaining 4. Negative or 32767-plus maxima show "-" or Unlimited with blank used and
 * remaining.
 */
private static void addServerModuleRow(List<ListTableRow> rows, int rowNum, String bundleKey, long maxQuota, long remainQuota, long lAcbUseObmRep, HttpServletRequest request) {
    long remainLong = 0;
    String strMax = "";
    String strUsed = "";
    String strRemain = "";
    
    if (maxQuota < 0) {
        strMax = WebResources.getRequestMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Minus");
    }
    else
    {
        if (maxQuota >= 32767L)
        {
            strMax = WebResources.getRequestMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Unlimited");  
        }
        else {
            strMax += maxQuota;
            remainLong = maxQuota - remainQuota;
            if (remainLong < 0) remainLong = 0;
            
            if (lAcbUseObmRep > 0)
            {
                // remainLong + lAcbUseObmRep is a numeric sum, evaluated before the string
                // concatenation starts.
                strUsed += remainLong + lAcbUseObmRep + " (" + lAcbUseObmRep + ")*";
                remainQuota -= lAcbUseObmRep;
            }
            else
            {
                strUsed += remainLong;                              
            }
            
            strRemain += remainQuota;
        }
    }
    List cols = new ArrayList<ListTableColumn>();
    cols.add(new ListTableColumn(new IConstant$Column(LicServerModuleView.idColumnSpec, false, true), 0));  
    cols.add(new ListTableColumn(new IConstant$Column(LicServerModuleView.nameColumnSpec, true, false), WebResources.getRequestMessage(request, bundleKey)));
    cols.add(new ListTableColumn(new IConstant$Column(ColumnSpecs.maxColumnSpec, true, false), strMax));
    cols.add(new ListTableColumn(new IConstant$Column(ColumnSpecs.usedColumnSpec, true, false), strUsed));
    // The style follows the final remainder, so a negative value such as the disabled CBS row's -1
    // shows red.
    cols.add(new ListTableColumn(new IConstant$Column(ColumnSpecs.remainColumnSpec(getStyle(remainQuota)), true, false), strRemain));
    rows.add(new ListTableRow(cols, rowNum, false, false, false));
}

/**
 * Lists each supported language except those in EditLanguage.EXCLUDED_LANGUAGES. The counter rises
 * before each row is added, so numbering starts at 1 and excluded languages take no number.
 */
private static void setSupportLanguageTable(EditLicenseForm f, HttpServletRequest request) {
	List rows = new ArrayList();
	ListTableBean newTable = f.getListSupportLanguageTable();
		
	if (newTable == null) {
		newTable = new ListLicSupportLangBean();
	}

	String[] languages = WebResources.getSupportLanguages();
	int rowCount = 0;
	for (String language : languages)
	{
		if(Arrays.asList(EditLanguage.EXCLUDED_LANGUAGES).contains(language)) continue;
		rowCount++;
		addSupportLanguageRow(rows, rowCount, language, request);	
	}

	newTable.setRows(rows);
	newTable.setViews(SupportLangView.views);
	f.setListSupportLanguageTable(newTable);
}

/**
 * Each row shows the language's display name, found through its property key. It also shows one of
 * two HTML character references, chosen by whether EditLanguage reports the language as enabled by
 * the licence.
 */
private static void addSupportLanguageRow(List<ListTableRow> rows, int rowNum, String language, HttpServletRequest request) {
	List cols = new ArrayList<ListTableColumn>();
	cols.add(new ListTableColumn(new IConstant$Column(LicServerModuleView.idColumnSpec, false, true), 0));
	cols.add(new ListTableColumn(new IConstant$Column(SupportLangView.languageColumnSpec, true, false), WebResources.getRequestMessage (request, WebResources.getLanguagePropertyName(language))));	
	cols.add(new ListTableColumn(new IConstant$Column(SupportLangView.enabledColumnSpec, true, false), EditLanguage.isLicenseEnabledLang(language) ? "&#x2713;" : "&#x2717;"));
	rows.add(new ListTableRow(cols, rowNum, false, false, false));
}

/**
 * Refreshes every sub-message through setMsg, then sets the main error from them. Each later
 * non-empty sub-message overwrites the one before, so priority from lowest to highest is support,
 * user quota, MAC, licence, other, then server stop.
 */
public static void setErrMsg(EditLicenseForm f, HttpServletRequest request, String savedMsg) {
    // set sub messages
    f = setMsg(f, request, savedMsg);

    // set main message        
    String strSupport = f.getSupportErrMsg(); 
    if (!"".equals(strSupport)) 
    {
        f.setErrMsg(strSupport);
    }
    
    String strUserQuota = f.getUserQuotaErrMsg(); 
    if (!"".equals(strUserQuota)) 
    {
        f.setErrMsg(strUserQuota);
    }
    
    String strMac = f.getMacErrMsg(); 
    if (!"".equals(strMac)) 
    {
        f.setErrMsg(strMac);
    }
    
    String strLicense = f.getLicenseErrMsg(); 
    if (!"".equals(strLicense)) 
    {
        f.setErrMsg(strLicense);
    }
    
    String strOther = f.getOtherErrMsg(); 
    if (!"".equals(strOther)) 
    {
        f.setErrMsg(strOther);
    }      
    
    String strStopped = f.getServerStopMsg();
    if (!"".equals(strStopped))
    {
    	f.setErrMsg(strStopped);
    }
    

    // With every sub-message empty, any main message left from an earlier call is cleared.
    if ("".equals(f.getSupportErrMsg()) &&
        "".equals(f.getUserQuotaErrMsg()) &&
        "".equals(f.getMacErrMsg()) &&
        "".equals(f.getLicenseErrMsg()) &&
        "".equals(f.getOtherErrMsg()) &&
        "".equals(f.getServerStopMsg()))
    {
        f.setErrMsg("");
    }     

    // The deactivated flag from setBean, and after it a non-empty pending licence key text,
    // override every sub-message as the main message.
    if (f.getDeactivated())
    {
        f.setErrMsg (LicenseConstants.DEACTIVATED_MSG); 
    }        
    
    String strPendingKey = LicenseNode.getPendingKey(); 
    if (strPendingKey.length() > 0) 
    {
    	f.setErrMsg(strPendingKey);
    }
}

/**
 * Runs the checks in order: expiry, user quota, server violation and server stop, then support
 * date and token only when a licence key is stored. Any exception from these steps puts the
 * licence-check-failed text in the main message and returns the form as it stands.
 */
private static EditLicenseForm setMsg(EditLicenseForm f, HttpServletRequest request, String savedMsg) {
    try {        
        License2 license = ServerConfig.getLicenseNode().getLicense();        

        // reset if needed
        if (f.getClearConnectExptMsg())
        {
            f.setOtherErrMsg("");
            f.setClearConnectExptMsg(false);
        }
        
        if (f.getConnectExpt())
        {
            f.setClearConnectExptMsg(true);
            f.setConnectExpt(false);
        }
        
        f = checkExpiryDate (f, license, request);
        f = checkUserQuota (f, license);
        f = checkServerViolation(f, license);
        f = checkServerStopped(request, f);
        if (!"".equals(ServerConfig.getLicenseNode().getLicenseKey())) {
            f = checkSupportDate (f, license);
            JSONObject tokenInput = ServerConfig.getLicenseNode().getSettings();
            String token = ServerConfig.getLicenseNode().getExtra();
            f = checkToken(f, license, token, tokenInput);
        }
    } catch (Exception e){
        f.setErrMsg(LicenseConstants.LICENSE_CHECK_FAILED_MSG); 
    }

    return f;
}

/**
 * A verified token leaves the form unchanged, and a failed one appends the invalid-token text. If
 * the licence requires a token, the licence message is emptied and replaced by invalid text,
 * required text and hint joined by spaces, dropping any licence error added earlier.
 */
private static EditLicenseForm checkToken(EditLicenseForm f, License2 license, String token, JSONObject tokenInput) {
    if (license.verifyToken(token, tokenInput)) return f;
    
    f.addLicenseErrMsg(LicenseConstants.TOKEN_INVALID_MSG);
    
    if (license.isTokenRequired()) {
        f.setLicenseErrMsg("");
        String message = LicenseConstants.TOKEN_INVALID_MSG + " ";
        message = message + LicenseConstants.TOKEN_REQUIRED_MSG + " " + LicenseConstants.TOKEN_REQUIRED_HINT;
        f.addLicenseErrMsg(message);
    }
    return f;
}

private static EditLicenseForm checkSupportDate(EditLicenseForm f, License2 license) {
    long lSupportDate = license.getSupExpDate();      
    // Support counts as expired when the software release date is later than the support expiry
    // date.
    if (Constant.SOFTWARE_RELEASE_DATE > lSupportDate) {
        f.setSupportErrMsg(LicenseConstants.SUPPORT_EXPIRED_MSG);
    } else {
        f.setSupportErrMsg("");
    }          
    return f;
} 

/**
 * validateQuota is called with four empty strings, and success clears the message. An exception
 * whose message is the exceeded text shows that text, and any other exception shows the
 * invalid-quota text.
 */
private static EditLicenseForm checkUserQuota(EditLicenseForm f, License2 license) {
    try {
        license.validateQuota("","","","");
        f.setUserQuotaErrMsg("");
    } catch (Exception e) {
        if (LicenseConstants.USER_QUOTA_EXCEEDED_MSG.equals(e.getMessage())) {
            f.setUserQuotaErrMsg(LicenseConstants.USER_QUOTA_EXCEEDED_MSG);
        } else {
            f.setUserQuotaErrMsg(LicenseConstants.USER_QUOTA_INVALID_MSG);
        }
    }
    return f;
}

/**
 * Sets an info line with the days left, then checks validity after a refresh; any exception in
 * these steps, including one from refresh, goes to the catch block.
 */
private static EditLicenseForm checkExpiryDate(EditLicenseForm f, License2 license, HttpServletRequest request) {
    try {
        // && binds tighter than ||, so this reads as (CBS-enabled and check required) or not
        // valid.
        if (license.isCbsEnabled() && license.isLicenseCheckRequired() || !(License2.isValidLicense(license))) {   
            if ((license.getLicType() == 12)
                    || (license.getLicType() == 13))
            {
                if (license.getExpiryDate() > 0) {
                    // Integer division by 86400000 milliseconds truncates toward zero, so 2.5 days
                    // left shows 2 and less than a day shows 0.
                    String day = "" + (license.getExpiryDate() - System.currentTimeMillis()) / 86400000L;
                    f.setInfoMsg(WebResources.getRequestMessage(request, LicenseConstants.DAYS_LEFT_KEY, day));
                }
            }
        }  
        else {
            if (license.getExpiryOffset() > 0) {
                // The days left run to the end of the grace period after the expiry offset; a
                // negative product OBM count puts the quota-exceeded text in front.
                String day = "" + (License2.gracePeriod + license.getExpiryOffset() - System.currentTimeMillis()) / 86400000L;
                String msg = "";
                
                if (ServerConfig.getLicenseProduct().getObmCount() < 0)
                {
                    msg += WebResources.getRequestMessage(request, LicenseConstants.OBM_QUOTA_EXCEEDED_KEY) + " ";
                }
                msg += WebResources.getRequestMessage(request, LicenseConstants.DAYS_LEFT_KEY, day);
                
                f.setInfoMsg(msg);
            }
        }

        license.refresh();
        f.setLicenseErrMsg("");                
        // After the refresh, an invalid licence sets the other message; the licence message is
        // cleared either way.
        if (license.isInvalidLicense()) {
            f.setOtherErrMsg(OTHER_ERR_MSG);
        } else {
            f.setLicenseErrMsg("");
        }   
    } catch (Exception e) {
        long expDate = license.getExpiryDate();
        // An expiry of 0, or of the specific value tested next, clears the licence message instead
        // of adding an error.
        if (expDate == 0) {
            f.setLicenseErrMsg("");
        } else if(expDate == -9058118400000L) {
            f.setLicenseErrMsg("");
    	} else {    		
            f.addLicenseErrMsg(LicenseConstants.LICENSE_ERROR_MSG);

            // The exception message is logged only for a licence that is not CBS-enabled, is a
            // CloudLicense or ExpiredLicense, or is not a server licence.
            if (!license.isCbsEnabled() || 
                license instanceof CloudLicense || license instanceof ExpiredLicense || 
                !license.isServerLicense()) {
                CbsConfig.logMessage(e.getMessage());
            }
            
            // For types 12 and 13, the page offers a free licence request when one is allowed,
            // keeping any info message already set; otherwise it shows the evaluation-expired text
            // with the buy button.
            if ((license.getLicType() == 12) || 
                (license.getLicType() == 13)) {
                if (license.isFreeLicRequestable()) {
                    if (!f.getHaveInfoMsg()) {
                        f.setInfoMsg(WebResources.getRequestMessage(request, "jsp.system.config.license.jsp.RequestFreeLic.Msg"));
                    }
                    
                    f.setRequestFreeLic(true);
                } else {
                    f.setInfoMsg(WebResources.getRequestMessage(request, "jsp.system.config.license.jsp.EvalExpired.Msg"));
                    f.setRequestFreeLic(false);
                    f.setShowBuyButton(true);
                }
            }
        }
    }   

    return f;
}  

private static EditLicenseForm checkServerViolation(EditLicenseForm f, License2 license) {
    long lServerViolation = license.getServerViolationCount();
    // A count of -1 or an allowed violation leaves the server stop message untouched; otherwise
    // the message is described from the count.
    if (lServerViolation != -1 && !(license.isServerViolationAllowed())) {            
        f.setServerStopMsg(License2.describeServerViolation(lServerViolation));
    }
    return f;
}

private static EditLicenseForm checkServerStopped (HttpServletRequest request, EditLicenseForm f) {
    // A stopped server shows the node's alert; otherwise a ready node sets the server stop text.
    // If neither holds, the message from checkServerViolation stays.
    if (ServerConfig.getLicenseNode().isServerStopped()) {
        f.setServerStopMsg(LicenseNode.getAlertMessage());
    } else if (LicenseNode.isReady()) {  
        f.setServerStopMsg(WebResources.getRequestMessage(request, LicenseConstants.SERVER_STOP_KEY));
    }
    return f;
}

/**
 * Negative values get an inline red text colour; zero and positive values get the shared
 * EMPTY_STYLE.
 */
private static IConstant$Style getStyle(long value) {
    if (value < 0)
    {
        return new IConstant$Style("color:#ff0000;", "", "");
    }
    else
    {
        return EMPTY_STYLE;
    }
}

/**
 * Stores the request locale and a date format chosen by its language code; a null form is skipped.
 */
private static void editDateFormat(HttpServletRequest request, EditLicenseForm f){
	if (f == null) return;
	Locale locale = WebResources.getRequestLocale(request);
	f.setDateFormat(DateUtil.getDateFormat(WebResources.getLanguageCode(locale)));
	f.setLocale(locale);
}
}
