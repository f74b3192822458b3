/*
 * Holds the state of the license editing page as a Struts form bean. The action fills it through
 * setters with license details, quotas, flags and messages, and the page reads it back through
 * getters that mostly turn numbers into display strings. Several getters work out their result
 * instead of returning a field: dates use the server's configured pattern, and special values
 * become "UNLIMITED" or an empty string. The used and remaining quota figures combine a stored
 * quota with live usage read from the shared LicenseInfo. Struts calls reset before each
 * population, which clears most error messages and the proxy flag.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.LicenseInfo;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.Util;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class EditLicenseForm extends ActionForm
{   
	/**
	 * Text fields start empty so the page shows nothing, not null, until the action sets them; a
	 * setter can still store null.
	 */
	private String productName = "";
	private String version = "";
	private String description = "";
	/**
	 * Epoch milliseconds. The getters treat 0 differently: no support date is shown, but the
	 * expiry date reads "UNLIMITED".
	 */
	private long supExpDate = 0L;
	private long expiryDate = 0L;
	/**
	 * Only -1 is shown as "UNLIMITED" by getMaxUsers; the starting 0 prints as "0".
	 */
	private long maxUsers = 0L;
	private long maxQuota = 0L;
	/**
	 * reset clears all of these except otherErrMsg, which keeps its value across submissions.
	 */
	private String errMsg = "";
	private String macErrMsg = "";
	private String supportErrMsg = "";
	private String userQuotaErrMsg = "";
	private String licenseErrMsg = "";
	private String otherErrMsg = "";	
	private String serverStopMsg = "";
		
	private String licensee = "";
	private String key = "";
	
	private boolean enableReplication = false;
	
	private boolean enableMSExchangeMailbox = false;
	private boolean enableNasServer = false;
	private boolean enableNasClient = false;
	private boolean showUpgrade = false;	
	private boolean enableUbs = false;
	private boolean enableHa = false;
	private boolean enableMsVm = false;
	private boolean enableVMware = false;	
	
	/**
	 * Module quotas start at -1 and their getters print that value as it is; for mobile, -1 also
	 * makes getEnableMobile false. maxObmUsers alone starts at -2 and prints "-2" until set.
	 */
	private long exchangeMailboxQuota = -1L;
	private long nasClientQuota = -1L;	
	private long msVmQuota = -1L;
	private long msVmSocketQuota = -1L;
	private long vmwareQuota = -1L;
	private long vmwareSocketQuota = -1L;
	private long mobileQuota = -1L;
	private long maxAcbUsers = -1L;
	private long usedAcbQuota = -1L;
	private long maxObmUsers = -2L;
	private long usedObmQuota = -1L;
	private long remainObmQuota = -1L;
	private long remainAcbQuota = -1L;
	private boolean acbClientEnabled = false;
	private long acbUseObm = -1L;
	private long dagUseObm = -1L;
	
	private boolean licenseUnlimited = false;
	
	private boolean showSubmitButton = true;	
	
	/**
	 * Fetched once, when the form is built; the usage getters and getBrandedProductName read it
	 * afresh on each call.
	 */
	private LicenseInfo licenseInfo = ServerContext.getLicenseInfo();
	
	private String brandedProductName = "";    
    
	private String infoMsg = "";
	
	private boolean requestFreeLic = false;
	
	private boolean showBuyButton = false;
	private boolean showDeactivate = false;
	private boolean deactivated = false;
		    
    /**
     * The uploaded license file that Struts binds from a multipart request.
     */
    private FormFile licenseFile;
    
    private String mac;
    private String ip;
    private String port;
    private boolean connectExpt = false;
    private boolean clearConnectExptMsg = false;
    private String div = "";
    
    /**
     * -1 until set, which getFormattedLicTestConnTime shows as an empty string.
     */
    private long licTestConnTime = -1;
    private String licTestConnResult = "";
    
    /**
     * Must be supplied through setRequest before getDisplayLicTestConnResult, which passes it to
     * the message lookup.
     */
    private HttpServletRequest request = null; 
    
    private int licType;
    private boolean useProxy;
    private String licTypeName;
    
    /**
     * Built with the form; the client module table is given a null request, which it passes to its
     * view.
     */
    private ListTableBean listClientTable = new ListLicClientBean();
    private ListTableBean listClientModuleTable = new ListLicClientModuleBean(null);
    private ListTableBean listServerModuleTable = new ListLicServerModuleBean();
	
	/***
	 * @return the brandedProductName
	 */
	public String getBrandedProductName() {
		// Overwrites the field from LicenseInfo on every call, so the page always sees the current
		// branded name and there is no setter.
		this.brandedProductName = this.licenseInfo.getBrandedProductName();
		return this.brandedProductName;
	}
	
	public boolean showButton(int buttonId) {
		// button 1 is the deactivate button
		if( buttonId == 1) {
			if( getShowDeactivate() ) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Struts calls this before copying request parameters, so old errors from an earlier
	 * submission are not shown again. useProxy goes back to false because browsers send nothing
	 * for an unchecked box, so an unchecked box stays off. otherErrMsg, infoMsg and all other
	 * fields keep their values.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	    errMsg = "";
	    macErrMsg = "";
	    supportErrMsg = "";
	    userQuotaErrMsg = "";
	    licenseErrMsg = "";
	    serverStopMsg = "";
	    useProxy = false;
	}	
	
	public void setLicenseUnlimited(boolean licenseUnlimited) {
		this.licenseUnlimited = licenseUnlimited;
	}
	
	public boolean getLicenseUnlimited() {
		return this.licenseUnlimited;
	}
	
	public void setAcbUseObm(long acbUseObm) {
		this.acbUseObm = acbUseObm;
	}
	
	public long getAcbUseObm() {
		return this.acbUseObm;
	}
	
	public boolean getAcbClientEnabled() {
		return this.acbClientEnabled;
	}
	
	public void setAcbClientEnabled(boolean acbClientEnabled) {
		this.acbClientEnabled = acbClientEnabled;
	}
	
	public String getMaxObmUsers() {
		// Quota getters return strings for the page through Long.toString, so sentinels such as -1
		// or -2 appear as those digits.
		return Long.toString(this.maxObmUsers);
	}
	
	public void setMaxObmUsers(long maxObmUsers) {
		this.maxObmUsers = maxObmUsers;
	}
	
	public void setUsedObmQuota(long usedObmQuota) {
		this.usedObmQuota = usedObmQuota;
	}
	
	public String getUsedObmQuota() {
		return Long.toString(this.usedObmQuota);
	}
	
	public void setRemainObmQuota(long remainObmQuota) {
		this.remainObmQuota = remainObmQuota;
	}
	
	public String getRemainObmQuota() {
		return Long.toString(this.remainObmQuota);
	}
	
	
	public String getMaxAcbUsers() {
		return Long.toString(this.maxAcbUsers);
	}
	
	public void setMaxAcbUsers(long maxAcbUsers) {
		this.maxAcbUsers = maxAcbUsers;
	}
	
	public void setRemainAcbQuota(long remainAcbQuota) {
		this.remainAcbQuota = remainAcbQuota;
	}
	
	public String getRemainAcbQuota() {
		return Long.toString(this.remainAcbQuota);
	}
	
	public void setUsedAcbQuota(long usedAcbQuota) {
		this.usedAcbQuota = usedAcbQuota;
	}
	
	public String getUsedAcbQuota() {
		return Long.toString(this.usedAcbQuota);
	}
	
	public String getRemainExchangeMailboxQuota() {
		// Returns the usage figure from LicenseInfo unchanged, while the matching used getter
		// subtracts that figure from the stored quota. For example, quota 50 and usage 20 give
		// used "30" and remain "20".
		return Long.toString( this.licenseInfo.getExchangeMailboxUsage());
	}
	
	public String getRemainNasClientQuota() {
		return Long.toString( this.licenseInfo.getNasClientUsage() );
	}
	
	public String getUsedExchangeMailboxQuota() {
		// With the starting quota of -1, this result is negative for any usage of zero or more.
		return Long.toString( this.exchangeMailboxQuota - this.licenseInfo.getExchangeMailboxUsage() );
	}
			
	public String getUsedNasClientQuota() {
		return Long.toString( this.nasClientQuota - this.licenseInfo.getNasClientUsage() );
	}
		
	public String getExchangeMailboxQuota() {
		return Long.toString(this.exchangeMailboxQuota);
	}
	
	public void setExchangeMailboxQuota(long exchangeMailboxQuota) {
		this.exchangeMailboxQuota = exchangeMailboxQuota;
	}	
	
	public String getNasClientQuota() {
		return Long.toString(this.nasClientQuota);
	}
	
	public void setNasClientQuota(long nasClientQuota) {
		this.nasClientQuota = nasClientQuota;
	}
	
	public String getServerStopMsg() {
	    return this.serverStopMsg;
	}
	
	public void setServerStopMsg(String serverStopMsg) {
	    this.serverStopMsg = serverStopMsg;
	}
	
	public String getOtherErrMsg() {
		return this.otherErrMsg;
	}
	
	public void setOtherErrMsg(String otherErrMsg) {
		this.otherErrMsg = otherErrMsg;
	}
	
	public String getLicenseErrMsg() {
		return this.licenseErrMsg;
	}
	
	public void addLicenseErrMsg(String licenseErrMsg) {
		// Adds to the existing text with one space between parts: "A" then "B" gives "A B". The
		// current message must not be null, since its length is read, so setLicenseErrMsg(null)
		// followed by this throws NullPointerException.
		if(this.licenseErrMsg.length() > 0) {
			this.licenseErrMsg = this.licenseErrMsg + " " + licenseErrMsg; 	
		} else {
			this.licenseErrMsg = licenseErrMsg;	
		}
	}
	
	public void setLicenseErrMsg(String licenseErrMsg) {
		this.licenseErrMsg = licenseErrMsg; 
	}	
	
	public String getMacErrMsg() {
		return this.macErrMsg;
	}
	
	public void setMacErrMsg(String macErrMsg) {
		this.macErrMsg = macErrMsg;
	}
	
	public String getSupportErrMsg() {
		return this.supportErrMsg;
	}
	
	public void setSupportErrMsg(String supportErrMsg) {
		this.supportErrMsg = supportErrMsg;
	}
	
	public String getUserQuotaErrMsg() {
		return this.userQuotaErrMsg;
	}
	
	public void setUserQuotaErrMsg(String userQuotaErrMsg) {
	    this.userQuotaErrMsg = userQuotaErrMsg;
	}
	
	public String getErrMsg() {
	    return this.errMsg;
	}
	
	public void setErrMsg(String errMsg) {
	    
	    this.errMsg = errMsg;
	}
	
	public String getLicensee() {
	    return this.licensee;
	}
	
	public void setLicensee(String licensee) {
	    this.licensee = licensee;    
	}
	
	public String getKey() {
	    return this.key;
	}
	
	public void setKey(String key) {
	    this.key = key;
	}
	
	public String getProductName() {
	    return this.productName;
	}
	
	public void setProductName(String productName) {
	    this.productName = productName;
	}
	
	public String getVersion() {
	    return this.version;
	}
	
	public void setVersion(String version) {
	    this.version = version;
	}
	
	public String getDescription() {
	    return this.description;
	}
	
	public void setDescription(String description) {
	    this.description = description;
	}
	
	public String getSupExpDate() {
	    String retval = "";
	
	    // 0 means no support date, so the page gets an empty string and no formatting is done.
	    if(this.supExpDate == 0L) {
	        retval = "";
	    } else {
			// Uses the server's date pattern when it is set and not empty; otherwise it falls back
			// to year/month/day with slashes.
			if(ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat)) {
				retval = DateUtil.format(new Date(supExpDate), ServerContext.dateFormat);    	
			} else {				
				retval = DateUtil.format(new Date(supExpDate), "yyyy/MM/dd");
			}
		}
	    return retval;
	}
	
	public void setSupExpDate(long supExpDate) {
	    this.supExpDate = supExpDate;    
	}
	
	public String getExpiryDate() {
	    String retval = "";
	    
	    // Unlike the support date, an expiry of 0 is shown as "UNLIMITED".
	    if(this.expiryDate == 0L) {
	        
	        retval = "UNLIMITED";
	    } else if(this.expiryDate == -9058118400000L) {
	        retval = "";
	    } else {
						
			if(ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat)) {
				retval = DateUtil.format(new Date(this.expiryDate), ServerContext.dateFormat);    	
			} else {				
				retval = DateUtil.format(new Date(this.expiryDate), "yyyy/MM/dd");
			}
		}
			 
	    return retval;
	}
	
	public void setExpiryDate(long expiryDate) {
	    this.expiryDate = expiryDate;    
	}
	
	public String getMaxUsers() {
	    String retval = "";
	    
	    // Only exactly -1 reads "UNLIMITED"; any other negative number is printed as a number.
	    if(this.maxUsers == -1L) {
	        retval = "UNLIMITED";
	    } else {
	        retval = Long.toString(this.maxUsers);
	    }
	    
	    return retval;
	}
	
	public void setMaxUsers(long maxUsers) {
	    this.maxUsers = maxUsers;    
	}
	
	public String getMaxQuota() {
	    String retval = "";
	    
	    // Only this exact size reads "UNLIMITED"; every other value is formatted as a size by
	    // NumberUtil.formatSize.
	    if(this.maxQuota == 68718428160L) {
	        retval = "UNLIMITED";
	    } else {
	        retval = NumberUtil.formatSize(this.maxQuota);    
	    }
	    
	    return retval;
	}
	
	public void setMaxQuota(long maxQuota) {
	    this.maxQuota = maxQuota;    
	}
	
	
	public boolean getEnableReplication() {
	    return this.enableReplication;
	}
	
	public void setEnableReplication(boolean enableReplication) {
	    this.enableReplication = enableReplication;    
	}
	
	public void setShowSubmitButton(boolean showSubmitButton) {
		this.showSubmitButton = showSubmitButton;
	}
	
	public boolean getShowSubmitButton() {
		return this.showSubmitButton;
	}	
	
	public boolean getEnableMSExchangeMailbox() {
		return this.enableMSExchangeMailbox;
	}
	
	public void setEnableMSExchangeMailbox(boolean enableMSExchangeMailbox) {
		this.enableMSExchangeMailbox = enableMSExchangeMailbox;	 	 
	}	
	
	public boolean getEnableNasServer() {
		return this.enableNasServer;
	}
	
	public void setEnableNasServer(boolean enableNasServer) {
		this.enableNasServer = enableNasServer;	 	 
	}
	
	public boolean getEnableNasClient() {
		return this.enableNasClient;			
	}
	
	public void setEnableNasClient(boolean enableNasClient) {
		this.enableNasClient = enableNasClient;	 	 
	}
	
	public boolean getEnableUbs() {
		return this.enableUbs;
	}
	
	public void setEnableUbs(boolean enableUbs) {
		this.enableUbs = enableUbs;			
	}
	
	public boolean getEnableHa() {
		return this.enableHa;
	}
	
	public void setEnableHa(boolean enableHa) {
		this.enableHa = enableHa;
	}
	
	public boolean getEnableMsVm() {
		return this.enableMsVm;
	}
	
	public void setEnableMsVm(boolean enableMsVm) {
		this.enableMsVm = enableMsVm;	 	 
	}
	
	public String getMsVmQuota() {
		return Long.toString(this.msVmQuota);
	}
	
	public void setMsVmQuota(long msVmQuota) {
		this.msVmQuota = msVmQuota;
	}	
		
	public String getUsedMsVmQuota() {
		return Long.toString(this.msVmQuota-this.licenseInfo.getMsVmUsage() );
	}	
	
	public String getRemainMsVmQuota() {
		return Long.toString( this.licenseInfo.getMsVmUsage() );
	}		
	
	public String getMsVmSocketQuota() {
		return Long.toString( this.msVmSocketQuota );
	}
	
	public void setMsVmSocketQuota(long msVmSocketQuota) {
		this.msVmSocketQuota = msVmSocketQuota;
	}	
	
	public String getUsedMsVmSocketQuota() {
		return Long.toString( this.msVmSocketQuota - this.licenseInfo.getMsVmSocketUsage() );
	}	
	
	public String getRemainMsVmSocketQuota() {
		return Long.toString( this.licenseInfo.getMsVmSocketUsage() );
	}
	
	public boolean getEnableVMware() {
		return this.enableVMware;
	}
	
	public void setEnableVMware(boolean enableVMware) {
		this.enableVMware = enableVMware;	 	 
	}
	
	public String getVMwareQuota() {
		return Long.toString( this.vmwareQuota );
	}
	
	public void setVMwareQuota(long vmwareQuota) {
		this.vmwareQuota = vmwareQuota;
	}
	
	public String getUsedVMwareQuota() {
		return Long.toString( this.vmwareQuota - this.licenseInfo.getVmwareUsage() );
	}
	
	public String getRemainVMwareQuota() {
		return Long.toString( this.licenseInfo.getVmwareUsage() );
	}
	
	public String getVMwareSocketQuota() {
		return Long.toString( this.vmwareSocketQuota );
	}
	
	public void setVMwareSocketQuota(long vmwareSocketQuota) {
		this.vmwareSocketQuota = vmwareSocketQuota;
	}
	
	public String getUsedVMwareSocketQuota() {
		return Long.toString( this.vmwareSocketQuota - this.licenseInfo.getVmwareSocketUsage() );
	}
	
	public String getRemainVMwareSocketQuota() {
		return Long.toString( this.licenseInfo.getVmwareSocketUsage() );
	}
	
	public boolean getEnableMobile() {
		// There is no separate flag: mobile counts as enabled only when its quota is positive, so
		// the starting -1 and a quota of 0 both give false.
		return this.mobileQuota > 0;
	}
	
	public String getMobileQuota() {
		return Long.toString( this.mobileQuota );
	}
	
	public void setMobileQuota(long quota) {
		this.mobileQuota = quota;
	}
	
	public String getUsedMobileQuota() {
		return Long.toString( this.mobileQuota - this.licenseInfo.getMobileUsage() );
	}
	
	public String getRemainMobileQuota() {
		return Long.toString( this.licenseInfo.getMobileUsage() );
	}	
	
	public long getDagUseObm() {
		return this.dagUseObm;
	}
	
	public void setDagUseObm(long dagUseObm) {
		this.dagUseObm = dagUseObm;	 	 
	}

	public boolean getShowUpgrade() {
		return this.showUpgrade;
	}
	
	public void setShowUpgrade(boolean showUpgrade) {
		this.showUpgrade = showUpgrade;	 	 
	}
	
	
	/**
	 * @return the infoMsg
	 */
	public String getInfoMsg() {
		return this.infoMsg;
	}
	
	/**
	 * @param infoMsg the infoMsg to set
	 */
	public void setInfoMsg(String infoMsg) {
		this.infoMsg = infoMsg;
	}
	
	public boolean getHaveInfoMsg() {
		boolean retVal = false;
		
		// True only when the message is non-null and non-empty.
		if(this.infoMsg != null && this.infoMsg.length() > 0) {
			retVal = true;	
		}
		return retVal;
	}	
	
	public void setRequestFreeLic(boolean requestFreeLic) {
		this.requestFreeLic = requestFreeLic;
		
		// Setting this to true also turns the buy button on. Setting it to false leaves
		// showBuyButton as it was, so hiding the button needs setShowBuyButton(false).
		if(requestFreeLic) {
			setShowBuyButton(requestFreeLic);	
		}
	}
	
	public boolean getRequestFreeLic() {
		return this.requestFreeLic;		
	}
	
	public void setShowBuyButton(boolean showBuyButton) {
		this.showBuyButton = showBuyButton;
	}
	
	public boolean getShowBuyButton() {
		return this.showBuyButton;		
	}	
	
	public void setShowDeactivate(boolean showDeactivate) {
		this.showDeactivate = showDeactivate;
	}
	
	public boolean getShowDeactivate() {				
		return this.showDeactivate;		
	}
	
	public void setDeactivated(boolean deactivated) {
		this.deactivated = deactivated;
	}
	
	public boolean getDeactivated() {
		return this.deactivated;		
	}
		
	public void setLicenseFile(FormFile file) {
	    this.licenseFile = file;
	}

	public FormFile getLicenseFile() {
	    return this.licenseFile;
	}
	
	public void setMac(String mac) {
	    this.mac = mac;
	}
	
	public String getMac() {
	    return this.mac;    
	}
	
	public void setIp(String ip) {
	    this.ip = ip;
	}
	
	public String getIp() {
	    return this.ip;    
	}
	
	public void setPort(String port) {
	    this.port = port;
	}
	
	public String getPort() {
	    return this.port;    
	}	  
	
	public void setConnectExpt(boolean connectExpt) {
	    this.connectExpt = connectExpt;
	}
	
	public boolean getConnectExpt() {
	    return this.connectExpt;    
	}
	
	public void setClearConnectExptMsg(boolean clearConnectExptMsg) {
	    this.clearConnectExptMsg = clearConnectExptMsg;
	}
	
	public boolean getClearConnectExptMsg() {
	    return this.clearConnectExptMsg;    
	}
	
	public void setDiv(String div) {
	    this.div = div;
	}
	
	public String getDiv() {
	    return this.div;    
	}
    
    public void setLicTestConnTime(long licTestConnTime) {
        this.licTestConnTime = licTestConnTime;
    }
    
    public String getFormattedLicTestConnTime() {
        String licTestConnTime = "";
        
        // The starting -1, or any lower value, gives an empty string; 0 and above are formatted by
        // Util.getFormattedTimestamp.
        if (this.licTestConnTime > -1) {
            licTestConnTime = Util.getFormattedTimestamp(this.licTestConnTime); 
        }
        
        return licTestConnTime;
    }
    
    public String getLicTestConnTime() {
        // The raw millisecond value, which is "-1" until a test time is set.
        return Long.toString(this.licTestConnTime);
    }
    
    public void setLicTestConnResult(String licTestConnResult) {
        this.licTestConnResult = licTestConnResult;
    }
    
    public String getLicTestConnResult() {
        return this.licTestConnResult;    
    }
    
    public String getDisplayLicTestConnResult() {
    	String displayLicTestConnResult = "";
    	
    	// The stored result is used as a message key and looked up through Resource with the
    	// stored request. A null or empty result returns "" without any lookup.
    	if (this.licTestConnResult != null && !"".equals(this.licTestConnResult)) {
    		displayLicTestConnResult = Resource.getMessage(this.request, this.licTestConnResult);
    	}
    
    	return displayLicTestConnResult;    
    }  
    
    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }
    
    public HttpServletRequest getRequest() {
        return this.request;    
    }
    
    public int getLicType() {
    	return this.licType;
    }

    
    public void setLicType(int licType) {
        this.licType = licType;
    }
    
    public String getLicTypeName() {
    	return this.licTypeName;
    }
    
    public void setLicTypeName(String licTypeName) {
        this.licTypeName = licTypeName;
    }
    
    public boolean getUseProxy() {
    	return this.useProxy;
    }
    
    public void setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
    }  

	public ListTableBean getListClientTable() {
		// These return the live table beans, so whatever the caller changes shows up in this form.
		return listClientTable;
	}

	public void setListClientTable(ListTableBean listClientTable) {
		this.listClientTable = listClientTable;
	}

	public ListTableBean getListClientModuleTable() {
		return listClientModuleTable;
	}
	
	public void setListClientModuleTable(ListTableBean listClientModuleTable) {
		this.listClientModuleTable = listClientModuleTable;
	}
	
	public ListTableBean getListServerModuleTable() {
		return listServerModuleTable;
	}
	
	public void setListServerModuleTable(ListTableBean listServerModuleTable) {
		this.listServerModuleTable = listServerModuleTable;
	}
}
