// Written for this build: the redirector licence page's form bean; members from its callers (cbs.system.lic.rdr.EditLicense, rdr.api.json.system.config.UpdateLicense), dates shown as in cbs.system.lic.obs.EditLicenseForm.
package com.ixdaria.cbs.system.lic.rdr;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ListTableBean;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;
import java.util.Locale;

import org.apache.struts.action.ActionForm;

/**
 * Shows what EditLicense reads from the redirector's licence parameters: licensee, product,
 * expiry and support dates, the module quota table and the status messages of the licence
 * checks. It only displays these values; it decides nothing about the licence.
 */
public class EditLicenseBean extends ActionForm
{
	private static final long serialVersionUID = 1L;

	private String licenseeName = "";
	private String licenseKey = "";
	private boolean useProxy = false;
	private String productName = "";
	private String productVersion = "";
	/** Epoch milliseconds; 0 means no expiry. */
	private long expiryDate = 0L;
	/** Epoch milliseconds; 0 means not set. */
	private long supportExpiryDate = 0L;

	private String errMsg = "";
	private String supportErrMsg = "";
	private String instanceQuotaErrMsg = "";
	private String macErrMsg = "";
	private String licenseErrMsg = "";
	private String otherErrMsg = "";
	private String serverStopMsg = "";
	private String infoMsg = "";
	private boolean showBuyButton = false;

	private ListTableBean licenseModules = new ListLicenseModuleBean();

	private String dateFormat = "";
	private Locale locale = Locale.getDefault();

	public EditLicenseBean()
	{
	}

	public String getLicenseeName()
	{
		return licenseeName;
	}

	public void setLicenseeName(String licenseeName)
	{
		this.licenseeName = licenseeName != null ? licenseeName : "";
	}

	public String getLicenseKey()
	{
		return licenseKey;
	}

	public void setLicenseKey(String licenseKey)
	{
		this.licenseKey = licenseKey != null ? licenseKey : "";
	}

	public boolean isUseProxy()
	{
		return useProxy;
	}

	public void setUseProxy(boolean useProxy)
	{
		this.useProxy = useProxy;
	}

	public String getProductName()
	{
		return productName;
	}

	public void setProductName(String productName)
	{
		this.productName = productName != null ? productName : "";
	}

	public String getProductVersion()
	{
		return productVersion;
	}

	public void setProductVersion(String productVersion)
	{
		this.productVersion = productVersion != null ? productVersion : "";
	}

	/**
	 * 0 shows "UNLIMITED" and the "no date" value -9058118400000 shows blank, as on the OBS licence
	 * page (EditLicenseForm.getExpiryDate); other values are formatted with the page's date format.
	 */
	public String getExpiryDate()
	{
		if (expiryDate == 0L)
		{
			return "UNLIMITED";
		}
		if (expiryDate == -9058118400000L)
		{
			return "";
		}
		return formatDate(expiryDate);
	}

	public void setExpiryDate(long expiryDate)
	{
		this.expiryDate = expiryDate;
	}

	/** 0 (not set) shows blank. */
	public String getSupportExpiryDate()
	{
		return supportExpiryDate == 0L ? "" : formatDate(supportExpiryDate);
	}

	public void setSupportExpiryDate(long supportExpiryDate)
	{
		this.supportExpiryDate = supportExpiryDate;
	}

	private String formatDate(long time)
	{
		if (dateFormat == null || dateFormat.length() == 0)
		{
			return DateUtil.formatDate(new Date(time));
		}
		return DateUtil.formatDate(new Date(time), dateFormat, locale);
	}

	public String getErrMsg()
	{
		return errMsg;
	}

	public void setErrMsg(String errMsg)
	{
		this.errMsg = errMsg != null ? errMsg : "";
	}

	@JsonIgnore
	public String getSupportErrMsg()
	{
		return supportErrMsg;
	}

	@JsonIgnore
	public void setSupportErrMsg(String supportErrMsg)
	{
		this.supportErrMsg = supportErrMsg != null ? supportErrMsg : "";
	}

	@JsonIgnore
	public String getInstanceQuotaErrMsg()
	{
		return instanceQuotaErrMsg;
	}

	@JsonIgnore
	public void setInstanceQuotaErrMsg(String instanceQuotaErrMsg)
	{
		this.instanceQuotaErrMsg = instanceQuotaErrMsg != null ? instanceQuotaErrMsg : "";
	}

	@JsonIgnore
	public String getMacErrMsg()
	{
		return macErrMsg;
	}

	@JsonIgnore
	public void setMacErrMsg(String macErrMsg)
	{
		this.macErrMsg = macErrMsg != null ? macErrMsg : "";
	}

	@JsonIgnore
	public String getLicenseErrMsg()
	{
		return licenseErrMsg;
	}

	/** Messages accumulate one per line, as in EditLicenseForm.addLicenseErrMsg. */
	@JsonIgnore
	public void addLicenseErrMsg(String msg)
	{
		if (this.licenseErrMsg.length() > 0)
			this.licenseErrMsg += "\n" + msg;
		else
			this.licenseErrMsg = msg;
	}

	@JsonIgnore
	public void setLicenseErrMsg(String licenseErrMsg)
	{
		this.licenseErrMsg = licenseErrMsg != null ? licenseErrMsg : "";
	}

	@JsonIgnore
	public String getOtherErrMsg()
	{
		return otherErrMsg;
	}

	@JsonIgnore
	public void setOtherErrMsg(String otherErrMsg)
	{
		this.otherErrMsg = otherErrMsg != null ? otherErrMsg : "";
	}

	@JsonIgnore
	public String getServerStopMsg()
	{
		return serverStopMsg;
	}

	@JsonIgnore
	public void setServerStopMsg(String serverStopMsg)
	{
		this.serverStopMsg = serverStopMsg != null ? serverStopMsg : "";
	}

	public String getInfoMsg()
	{
		return infoMsg;
	}

	public void setInfoMsg(String infoMsg)
	{
		this.infoMsg = infoMsg != null ? infoMsg : "";
	}

	public boolean isShowBuyButton()
	{
		return showBuyButton;
	}

	public void setShowBuyButton(boolean showBuyButton)
	{
		this.showBuyButton = showBuyButton;
	}

	@JsonIgnore
	public ListTableBean getLicenseModules()
	{
		return licenseModules;
	}

	@JsonIgnore
	public void setLicenseModules(ListTableBean licenseModules)
	{
		this.licenseModules = licenseModules;
	}

	@JsonIgnore
	public String getDateFormat()
	{
		return dateFormat;
	}

	@JsonIgnore
	public void setDateFormat(String dateFormat)
	{
		this.dateFormat = dateFormat;
	}

	@JsonIgnore
	public Locale getLocale()
	{
		return locale;
	}

	@JsonIgnore
	public void setLocale(Locale locale)
	{
		this.locale = locale != null ? locale : Locale.getDefault();
	}
}
