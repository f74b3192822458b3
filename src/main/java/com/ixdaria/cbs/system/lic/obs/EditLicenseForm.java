/*
 * Holds the data behind a Struts licence page: licence details, module flags, per-module quotas,
 * error and info messages, test-connection results and the tables listed on the page. An action
 * fills it through the setters and the page reads it through the getters. Many getters turn raw
 * numbers into display text, such as dates formatted with ServerConfig.dateFormatOverride or the
 * form's own format and locale, and sentinel values shown as "UNLIMITED" or blank. For the
 * mailbox, NAS, VM, socket, mobile, Office 365 and QNAP quotas, remaining is a count from the
 * LicenseProduct read from ServerConfig when the form is built, used is the stored quota minus
 * that count, and combined getters add pairs of modules. reset clears most messages and useProxy
 * before Struts repopulates the form, and setRequest must be called before the test-connection
 * result can be turned into text.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.LicenseProduct;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.Util;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Date;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Extends Struts ActionForm, so Struts calls reset and then fills the writable properties from
 * request parameters by setter name. Several getters return String for long fields, so the page
 * receives ready-made text rather than numbers.
 */
public class EditLicenseForm extends ActionForm
{
	/**
	 * Text fields start as empty strings, so their getters return "" rather than null until an
	 * action sets them.
	 */
	private String productName = "";
	private String version = "";
	private String description = "";
	/**
	 * Both dates are epoch milliseconds. In each of them 0 is a sentinel, but they read it
	 * differently: supExpDate shows it as blank and expiryDate shows it as "UNLIMITED".
	 */
	private long supExpDate = 0L;
	private long expiryDate = 0L;
	/**
	 * maxUsers uses -1 as its unlimited marker, while maxQuota is a byte count that is passed
	 * through SizeFormatter when shown.
	 */
	private long maxUsers = 0L;
	private long maxQuota = 0L;
	/**
	 * Each message is plain text read by the page. licenseErrMsg can also grow line by line
	 * through addLicenseErrMsg.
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

	// option lists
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
	 * Module quotas default to -1. Each used getter computes the quota minus the live count, so an
	 * untouched quota with a count of 0 shows -1 - 0 = -1 used.
	 */
	private long exchangeMailboxQuota = -1L;
	private long nasClientQuota = -1L;
	private long msVmQuota = -1L;
	private long msVmSocketQuota = -1L;
	private long vmwareQuota = -1L;
	private long vmwareSocketQuota = -1L;
	private long mobileQuota = -1L;
	private long office365MailQuota = -1L;
	private long openDirectQuota = -1L;
	private long acbOffice365MailQuota = -1L;
	private long qnapQuota = -1L;
	private long mobileQuotaV2 = -1L;
	/**
	 * The OBM and ACB user figures below are stored values that an action sets and the getters
	 * print. None of them is computed from licenseInfo.
	 */
	private long maxAcbUsers = -1L;
	private long usedAcbQuota = -1L;
	/**
	 * This defaults to -2, unlike the -1 of the neighbouring quota fields.
	 */
	private long maxObmUsers = -2L;
	private long usedObmQuota = -1L;
	private long remainObmQuota = -1L;
	private long remainAcbQuota = -1L;

	private boolean acbClientEnabled = false;
	private long acbUseObm = -1L;
	/**
	 * Replication quotas default to 0 rather than -1, and their getters return the raw long
	 * instead of a String.
	 */
	private long obmRepQuota = 0L;
	private long usedObmRepQuota = 0L;
	private long remainObmRepQuota = 0L;
	private long acbRepQuota = 0L;
	private long usedAcbRepQuota = 0L;
	private long remainAcbRepQuota = 0L;
	private long acbUseObmRep = -1L;
	private boolean enableCbs = false;
	private long dagUseObm = -1L;
	/**
	 * This is set by an action and read back unchanged. Nothing in this form derives it from
	 * maxUsers or expiryDate.
	 */
	private boolean licenseUnlimited = false;
	/**
	 * showSubmitButton is the only flag in the form that starts true.
	 */
	private boolean showSubmitButton = true;

	/**
	 * This is the source of the live counts read by every used/remaining getter. It is set once at
	 * construction and has no setter.
	 */
	private LicenseProduct licenseInfo = ServerConfig.getLicenseProduct();

	private String infoMsg = "";
	private boolean requestFreeLic = false;
	/**
	 * This can be turned on directly or as a side effect of setRequestFreeLic(true).
	 */
	private boolean showBuyButton = false;

	private boolean showDeactivate = false;
	private boolean deactivated = false;

	// For upload license file
	private FormFile licenseFile;

	private String mac;

	private String ip;
	private String port;

	private boolean connectExpt = false;
	private boolean clearConnectExptMsg = false;

	private String div = "";

	/**
	 * -1 means no test has run, and getFormattedLicTestConnTime shows blank for it.
	 */
	private long licTestConnTime = -1;
	/**
	 * Holds a message key rather than display text. getDisplayLicTestConnResult resolves it.
	 */
	private String licTestConnResult = "";

	/**
	 * This is only needed to resolve the test-connection message. It stays null until setRequest
	 * is called.
	 */
	private HttpServletRequest request = null;

	/**
	 * licType defaults to 0 and licTypeName to null, since neither has an initialiser.
	 */
	private int licType ;
	private boolean useProxy;
	private String licTypeName;
	/**
	 * Each table bean is created along with the form, so its getter returns a non-null bean until
	 * a setter replaces it.
	 */
	private ListTableBean listClientTable = new ListLicClientBean();
	private ListTableBean listClientModuleTable = new ListLicClientModuleBean(null);
	private ListTableBean listServerModuleTable = new ListLicServerModuleBean();
	private ListTableBean listSupportLanguageTable = new ListLicSupportLangBean();

	private String dateFormat = null;
	/**
	 * dateFormat and locale start null. They are only consulted when
	 * ServerConfig.dateFormatOverride is null or empty.
	 */
	private Locale locale     = null;

	/**
	 * Only calls the ActionForm constructor. The field initialisers have already captured
	 * licenseInfo and built the table beans as part of construction.
	 */
	public EditLicenseForm()
	{
		super();
	}

	/**
	 * Delegates to the LicenseProduct captured at construction, not to one fetched from
	 * ServerConfig at call time.
	 */
	public String getBrandedProductName()
	{
		return licenseInfo.getBrandedProductName();
	}

	// shown for times other than 1, or when deactivation is available
	public boolean showButton(int iTimes)
	{
		// For iTimes 1 the button appears only when deactivation is offered. Any other value,
		// including 0 or a negative, always shows it.
		if (iTimes == 1)
		{
			// For example, showButton(1) gives false when showDeactivate is false, and
			// showButton(2) gives true whatever the flag is.
			if (getShowDeactivate())
				return true;

			return false;
		}

		return true;
	}

	/**
	 * Struts calls reset before copying request parameters in. Clearing these messages here means
	 * text set during an earlier request does not show again if the same instance is reused.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		this.errMsg = "";
		this.macErrMsg = "";
		this.supportErrMsg = "";
		this.userQuotaErrMsg = "";
		this.licenseErrMsg = "";
		this.serverStopMsg = "";
		// An unchecked checkbox submits no parameter, so useProxy must be reset to false before
		// population or it could never turn off. otherErrMsg and infoMsg are not cleared here.
		this.useProxy = false;

	}

	@JsonIgnore
	public void setLicenseUnlimited(boolean licenseIsUnlimited) {
		this.licenseUnlimited = licenseIsUnlimited;
	}

	@JsonIgnore
	public boolean getLicenseUnlimited() {
		return this.licenseUnlimited;
	}

	/**
	 * Stored and returned as a long, unlike the OBM and ACB user getters below, which return
	 * strings.
	 */
	public void setAcbUseObm(long acbUseObm) {
		this.acbUseObm = acbUseObm;
	}

	public long getAcbUseObm() {
		return this.acbUseObm;
	}

	public boolean getAcbClientEnabled(){

		return this.acbClientEnabled;

	}

	public void setAcbClientEnabled(boolean clientEnbl){

		this.acbClientEnabled = clientEnbl;

	}

	/**
	 * Returns text, so the -2 default prints as "-2". setMaxObmUsers takes a long, so the getter
	 * and setter types differ.
	 */
	public String getMaxObmUsers(){

		return Long.toString(this.maxObmUsers);

	}

	public void setMaxObmUsers(long max){
		this.maxObmUsers = max;
	}

	public void setUsedObmQuota(long q){
		this.usedObmQuota=q;

	}

	public String getUsedObmQuota(){
		return Long.toString(this.usedObmQuota);
	}

	public void setRemainObmQuota(long q){
		this.remainObmQuota = q;
	}

	public String getRemainObmQuota(){
		return Long.toString(this.remainObmQuota);
	}
	public String getMaxAcbUsers(){

		return Long.toString(this.maxAcbUsers);

	}

	public void setMaxAcbUsers(long max){
		this.maxAcbUsers = max;
	}

	public void setRemainAcbQuota(long q){
		this.remainAcbQuota = q;
	}

	public String getRemainAcbQuota(){
		return Long.toString(this.remainAcbQuota);
	}

	public void setUsedAcbQuota(long q){
		this.usedAcbQuota = q;
	}

	public String getUsedAcbQuota(){
		return Long.toString(this.usedAcbQuota);
	}


	/**
	 * Remaining is the live count from licenseInfo, read on each call. Used subtracts that count
	 * from the stored quota, so used plus remaining equals the quota.
	 */
	public String getRemainExchangeMailboxQuota() {
		return Long.toString(licenseInfo.getExchangeMailboxCount());
	}

	public String getRemainNasClientQuota() {
		return Long.toString(licenseInfo.getNasClientCount());
	}

	/**
	 * For example, a quota of 50 and a count of 20 give 30 used and 20 remaining.
	 */
	public String getUsedExchangeMailboxQuota() {
		return Long.toString((this.exchangeMailboxQuota - licenseInfo.getExchangeMailboxCount()));
	}

	public String getUsedNasClientQuota() {
		return Long.toString((this.nasClientQuota - licenseInfo.getNasClientCount()));
	}

	public String getExchangeMailboxQuota() {
		return Long.toString(this.exchangeMailboxQuota);
	}

	public void setExchangeMailboxQuota(long quota) {
		this.exchangeMailboxQuota = quota;
	}

	public String getNasClientQuota() {
		return Long.toString(this.nasClientQuota);
	}

	public void setNasClientQuota(long quota) {
		this.nasClientQuota = quota;
	}

    @JsonIgnore
	public String getServerStopMsg() {
		return serverStopMsg;
	}

    @JsonIgnore
	public void setServerStopMsg(String serverStopMsg) {
		this.serverStopMsg = serverStopMsg;
	}

    @JsonIgnore
	public String getOtherErrMsg() {
		return otherErrMsg;
	}

    @JsonIgnore
	public void setOtherErrMsg(String otherErrMsg) {
		this.otherErrMsg = otherErrMsg;
	}

    @JsonIgnore
	public String getLicenseErrMsg() {
		return licenseErrMsg;
	}

    /**
     * For example, adding "A" and then "B" leaves "A\nB". The current value must not be null,
     * because its length is read first; reset puts it back to "".
     */
    @JsonIgnore
	public void addLicenseErrMsg(String licenseErrMsg) {
		// Messages accumulate one per line. The first one is stored without a leading newline.
		if (this.licenseErrMsg.length() > 0)
			this.licenseErrMsg += "\n" + licenseErrMsg;
		else
			this.licenseErrMsg = licenseErrMsg;
	}

    /**
     * Replaces all accumulated lines at once, unlike addLicenseErrMsg.
     */
    @JsonIgnore
	public void setLicenseErrMsg(String licenseErrMsg) {
		this.licenseErrMsg = licenseErrMsg;
	}

    @JsonIgnore
	public String getMacErrMsg() {
		return macErrMsg;
	}

    @JsonIgnore
	public void setMacErrMsg(String macErrMsg) {
		this.macErrMsg = macErrMsg;
	}

    @JsonIgnore
	public String getSupportErrMsg() {
		return supportErrMsg;
	}

    @JsonIgnore
	public void setSupportErrMsg(String supportErrMsg) {
		this.supportErrMsg = supportErrMsg;
	}

    @JsonIgnore
	public String getUserQuotaErrMsg() {
		return userQuotaErrMsg;
	}

    @JsonIgnore
	public void setUserQuotaErrMsg(String userQuotaErrMsg) {
		this.userQuotaErrMsg = userQuotaErrMsg;
	}

    @JsonIgnore
	public String getErrMsg() {
		return errMsg;
	}

    @JsonIgnore
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getLicensee() {
		return licensee;
	}

	public void setLicensee(String licensee) {
		this.licensee = licensee;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSupExpDate() {
		// 0 means unset and renders as an empty string rather than as the epoch date. A non-empty
		// dateFormatOverride takes precedence over the per-form dateFormat and locale.
		if(this.supExpDate == 0L)
		{
			return "";
		}
		else
		{
			if (ServerConfig.dateFormatOverride != null && !"".equals(ServerConfig.dateFormatOverride))
				return DateUtil.formatDate(new Date(this.supExpDate), ServerConfig.dateFormatOverride);
			else
				return DateUtil.formatDate(new Date(this.supExpDate), this.dateFormat, this.locale);
		}
	}

	public void setSupExpDate(long supExpDate) {
		this.supExpDate = supExpDate;
	}

	public String getExpiryDate() {
		// 0 means no expiry and shows "UNLIMITED". Only this exact sentinel value shows blank.
		// Anything else is formatted as epoch milliseconds, using ServerConfig.dateFormatOverride
		// when it is non-empty and otherwise this form's dateFormat and locale.
		if(this.expiryDate == 0L)
		{
			return "UNLIMITED";
		}
		else if(this.expiryDate == -9058118400000L)
		{
			return "";
		}
		else
		{
			if (ServerConfig.dateFormatOverride != null && !"".equals(ServerConfig.dateFormatOverride))
				return DateUtil.formatDate(new Date(this.expiryDate), ServerConfig.dateFormatOverride);
			else
				return DateUtil.formatDate(new Date(this.expiryDate), this.dateFormat, this.locale);
		}
	}

	public void setExpiryDate(long expiryDate) {
		this.expiryDate = expiryDate;
	}

	/**
	 * For example, -1 gives "UNLIMITED" and 25 gives "25".
	 */
	public String getMaxUsers() {
		// Here -1 is the unlimited marker. 0 prints as "0".
		return (this.maxUsers == -1L) ? "UNLIMITED" : Long.toString(this.maxUsers);
	}

	public void setMaxUsers(long maxUsers) {
		this.maxUsers = maxUsers;
	}

	public String getMaxQuota() {
		// Only this exact byte count shows "UNLIMITED". Every other value, 0 included, goes
		// through SizeFormatter, so changing the constant changes which licences read as
		// unlimited.
		if (this.maxQuota == 68718428160L)
		{
			return "UNLIMITED";
		}
		else
		{
			return SizeFormatter.formatSize(this.maxQuota);
		}
	}

	public void setMaxQuota(long maxQuota) {
		this.maxQuota = maxQuota;
	}

	/**
	 * These enable flags are stored booleans set by an action. Unlike the mobile and Office 365
	 * mail options, they are not derived from a quota.
	 */
	public boolean getEnableReplication() {
		return enableReplication;
	}

	public void setEnableReplication(boolean enable) {
		this.enableReplication = enable;
	}

    @JsonIgnore
	public void setShowSubmitButton(boolean showSubmitButton) {
		this.showSubmitButton = showSubmitButton;
	}

    @JsonIgnore
	public boolean getShowSubmitButton() {
		return this.showSubmitButton;
	}

	public boolean getEnableMSExchangeMailbox() {
		return enableMSExchangeMailbox;
	}

	public void setEnableMSExchangeMailbox(boolean enable) {
		this.enableMSExchangeMailbox = enable;
	}

	public boolean getEnableNasServer() {
		return enableNasServer;
	}

	public void setEnableNasServer(boolean enableNasServer) {
		this.enableNasServer = enableNasServer;
	}

	public boolean getEnableNasClient() {
		return enableNasClient;
	}

	public void setEnableNasClient(boolean enableNasClient) {
		this.enableNasClient = enableNasClient;
	}

	public boolean getEnableUbs()
	{
		return enableUbs;
	}

	public void setEnableUbs(boolean enable)
	{
		this.enableUbs = enable;
	}

	public boolean getEnableHa()
	{
		return enableHa;
	}

	public void setEnableHa(boolean enable)
	{
		this.enableHa = enable;
	}

	public boolean getEnableMsVm()
	{
		return enableMsVm;
	}

	public void setEnableMsVm(boolean enable)
	{
		this.enableMsVm = enable;
	}

	/**
	 * msVm and vmware each keep a VM quota and a socket quota. Their used and remaining getters
	 * follow the same quota-minus-count pattern.
	 */
	public String getMsVmQuota()
	{
		return Long.toString(msVmQuota);
	}

	public void setMsVmQuota(long msVmQuota)
	{
		this.msVmQuota = msVmQuota;
	}

	public String getUsedMsVmQuota()
	{
		return Long.toString((this.msVmQuota - licenseInfo.getMsVmCount()));
	}

	public String getRemainMsVmQuota()
	{
		return Long.toString(licenseInfo.getMsVmCount());
	}

	public String getMsVmSocketQuota()
	{
		return Long.toString(msVmSocketQuota);
	}

	public void setMsVmSocketQuota(long msVmSocketQuota)
	{
		this.msVmSocketQuota = msVmSocketQuota;
	}

	public String getUsedMsVmSocketQuota()
	{
		return Long.toString((this.msVmSocketQuota - licenseInfo.getMsVmSocketCount()));
	}

	public String getRemainMsVmSocketQuota()
	{
		return Long.toString(licenseInfo.getMsVmSocketCount());
	}

	public boolean getEnableVMware()
	{
		return enableVMware;
	}

	public void setEnableVMware(boolean enable)
	{
		this.enableVMware = enable;
	}

	public String getVMwareQuota()
	{
		return Long.toString(vmwareQuota);
	}

	public void setVMwareQuota(long vmwareQuota)
	{
		this.vmwareQuota = vmwareQuota;
	}

	public String getUsedVMwareQuota()
	{
		return Long.toString((this.vmwareQuota - licenseInfo.getVmwareCount()));
	}

	public String getRemainVMwareQuota()
	{
		return Long.toString(licenseInfo.getVmwareCount());
	}

	public String getVMwareSocketQuota()
	{
		return Long.toString(vmwareSocketQuota);
	}

	public void setVMwareSocketQuota(long vmwareSocketQuota)
	{
		this.vmwareSocketQuota = vmwareSocketQuota;
	}

	public String getUsedVMwareSocketQuota()
	{
		return Long.toString((this.vmwareSocketQuota - licenseInfo.getVmwareSocketCount()));
	}

	public String getRemainVMwareSocketQuota()
	{
		return Long.toString(licenseInfo.getVmwareSocketCount());
	}

	public String getVMQuota()
	{
		// The combined VM figures add the vmware and msVm fields. For example, quotas 10 + 5 give
		// 15, remaining 3 + 2 gives 5, and used is 15 - 5 = 10. Because both quotas default to -1,
		// an untouched form shows -2 here.
		return Long.toString(vmwareQuota + msVmQuota);
	}

	public String getUsedVMQuota()
	{
		// This equals getUsedVMwareQuota plus getUsedMsVmQuota. Keep the two in step if either
		// formula changes.
		return Long.toString(vmwareQuota - licenseInfo.getVmwareCount() + msVmQuota - licenseInfo.getMsVmCount());
	}

	public String getRemainVMQuota()
	{
		return Long.toString(licenseInfo.getVmwareCount() + licenseInfo.getMsVmCount());
	}

	public String getHypervisorSocketQuota()
	{
		// Like getVMQuota, two -1 defaults sum to -2.
		return Long.toString(vmwareSocketQuota + msVmSocketQuota);
	}

	/**
	 * This equals the sum of the two per-type used socket getters. For example, a vmware socket
	 * quota of 8 with count 3 and an msVm socket quota of 4 with count 1 give 5 + 3 = 8 used and 4
	 * remaining, out of a total of 12.
	 */
	public String getUsedHypervisorSocketQuota()
	{
		return Long.toString(vmwareSocketQuota - licenseInfo.getVmwareSocketCount() + msVmSocketQuota - licenseInfo.getMsVmSocketCount());
	}

	public String getRemainHypervisorSocketQuota()
	{
		return Long.toString(licenseInfo.getVmwareSocketCount() + licenseInfo.getMsVmSocketCount());
	}

	public boolean getEnableMobile()
	{
        // There is no separate flag here. Enabled means a quota above zero, so both 0 and the -1
        // default read as disabled.
        return mobileQuota > 0L;
    }

	public String getMobileQuota()
	{
		return Long.toString(this.mobileQuota);
	}

	public void setMobileQuota(long quota)
	{
		this.mobileQuota = quota;
	}

	/**
	 * For example, a quota of 5 with a count of 5 gives 0 used and 5 remaining.
	 */
	public String getUsedMobileQuota()
	{
		return Long.toString((this.mobileQuota - licenseInfo.getMobileCount()));
	}

	public String getRemainMobileQuota()
	{
		return Long.toString(licenseInfo.getMobileCount());
	}

	public boolean getEnableOffice365Mail()
	{
        // Enabled is derived from the quota in the same way as getEnableMobile.
        return office365MailQuota > 0L;
    }

	public String getOffice365MailQuota()
	{
		return Long.toString(this.office365MailQuota);
	}

	public void setOffice365MailQuota(long quota)
	{
		this.office365MailQuota = quota;
	}

	public String getUsedOffice365MailQuota()
	{
		return Long.toString((this.office365MailQuota - licenseInfo.getOffice365MailCount()));
	}

	public String getRemainOffice365MailQuota()
	{
		return Long.toString(licenseInfo.getOffice365MailCount());
	}

	public String getOpenDirectQuota()
	{
		// This always reports Long.MAX_VALUE whatever quota was stored. The used figure below is
		// always 0.
		return Long.toString(Long.MAX_VALUE);
	}

	public void setOpenDirectQuota(long quota)
	{
		this.openDirectQuota = quota;
	}

	public String getUsedOpenDirectQuota()
	{
		return Long.toString(0L);
	}

	public String getRemainOpenDirectQuota()
	{
		return Long.toString(Long.MAX_VALUE);
	}

	public boolean getEnableAcbOffice365Mail()
	{
        // Enabled is derived from the quota in the same way as getEnableMobile.
        return acbOffice365MailQuota > 0L;
    }

	public String getAcbOffice365MailQuota()
	{
		return Long.toString(this.acbOffice365MailQuota);
	}

	public void setAcbOffice365MailQuota(long quota)
	{
		this.acbOffice365MailQuota = quota;
	}

	public String getUsedAcbOffice365MailQuota()
	{
		return Long.toString((this.acbOffice365MailQuota - licenseInfo.getAcbOffice365MailCount()));
	}

	public String getRemainAcbOffice365MailQuota()
	{
		return Long.toString(licenseInfo.getAcbOffice365MailCount());
	}

	public String getOffice365Quota()
	{
		// This adds the two Office 365 quotas. Both default to -1, so an unset form shows -2.
		return Long.toString(office365MailQuota + acbOffice365MailQuota);
	}

	/**
	 * This sums the per-type used figures. For example, a mail quota of 20 with count 5 plus an
	 * ACB quota of 10 with count 4 gives 15 + 6 = 21 used and 9 remaining.
	 */
	public String getUsedOffice365Quota()
	{
		return Long.toString(office365MailQuota - licenseInfo.getOffice365MailCount() + acbOffice365MailQuota - licenseInfo.getAcbOffice365MailCount());
	}

	public String getRemainOffice365Quota()
	{
		return Long.toString(licenseInfo.getOffice365MailCount() + licenseInfo.getAcbOffice365MailCount());
	}

	public String getQnapQuota()
	{
		return Long.toString(this.qnapQuota);
	}

	public void setQnapQuota(long quota)
	{
		this.qnapQuota = quota;
	}

	/**
	 * This follows the same quota-minus-count rule. getUsedNasQuota adds this result to the NAS
	 * client figure.
	 */
	public String getUsedQnapQuota()
	{
		return Long.toString((this.qnapQuota - licenseInfo.getQnapCount()));
	}

	public String getRemainQnapQuota()
	{
		return Long.toString(licenseInfo.getQnapCount());
	}

	/**
	 * The matching used and remaining getters are named UsedMobileV2Quota and RemainMobileV2Quota,
	 * with V2 before Quota, so page expressions must use those exact names.
	 */
	public String getMobileQuotaV2()
	{
		return Long.toString(this.mobileQuotaV2);
	}

	public void setMobileQuotaV2(long quota)
	{
		this.mobileQuotaV2 = quota;
	}

	public String getUsedMobileV2Quota()
	{
		return Long.toString((this.mobileQuotaV2 - licenseInfo.getMobileV2Count()));
	}

	public String getRemainMobileV2Quota()
	{
		return Long.toString(licenseInfo.getMobileV2Count());
	}

	public String getNasQuota()
	{
		// This combines the nasClient and qnap quotas. Used and remaining below follow the same
		// per-type subtraction and sum.
		return Long.toString(nasClientQuota + qnapQuota);
	}

	public String getUsedNasQuota()
	{
		return Long.toString(nasClientQuota - licenseInfo.getNasClientCount() + qnapQuota - licenseInfo.getQnapCount());
	}

	public String getRemainNasQuota()
	{
		return Long.toString(licenseInfo.getNasClientCount() + licenseInfo.getQnapCount());
	}

	/**
	 * Defaults to -1 and is returned as the raw long.
	 */
	public long getDagUseObm() {
		return dagUseObm;
	}

	public void setDagUseObm(long dagUseObm) {
		this.dagUseObm = dagUseObm;
	}

    @JsonIgnore
	public boolean getShowUpgrade() {
		return showUpgrade;
	}

    @JsonIgnore
	public void setShowUpgrade(boolean showUpgrade) {
		this.showUpgrade = showUpgrade;
	}

    @JsonIgnore
	public String getInfoMsg() {
		return infoMsg;
	}

    @JsonIgnore
	public void setInfoMsg(String infoMsg)
	{
		this.infoMsg = infoMsg;
	}

    @JsonIgnore
	public boolean getHaveInfoMsg()
	{
		// A null or an empty infoMsg both count as no message.
		return (infoMsg != null && infoMsg.length() > 0);
	}

    @JsonIgnore
	public void setRequestFreeLic(boolean autoDisp)
	{
		this.requestFreeLic = autoDisp;

        // Turning requestFreeLic on also turns the buy button on. Turning it off leaves
        // showBuyButton unchanged.
        if (requestFreeLic) this.setShowBuyButton(requestFreeLic);
	}

    @JsonIgnore
	public boolean getRequestFreeLic()
	{
		return requestFreeLic;
	}

    @JsonIgnore
	public void setShowBuyButton(boolean showBuyButton)
	{
		this.showBuyButton = showBuyButton;
	}

    @JsonIgnore
	public boolean getShowBuyButton()
	{
		return showBuyButton;
	}

    @JsonIgnore
	public void setShowDeactivate(boolean showDeactivate)
	{
		this.showDeactivate = showDeactivate;
	}

    @JsonIgnore
	public boolean getShowDeactivate()
	{
		return showDeactivate;
	}

    @JsonIgnore
	public void setDeactivated(boolean deactivated)
	{
		this.deactivated = deactivated;
	}

    @JsonIgnore
	public boolean getDeactivated()
	{
		return deactivated;
	}

	/**
	 * Holds whatever FormFile Struts or the action supplies. It is null until one is set.
	 */
	public void setLicenseFile(FormFile licenseFile)
	{
		this.licenseFile = licenseFile;
	}

	public FormFile getLicenseFile()
	{
		return this.licenseFile;
	}

    /**
     * mac, ip and port are stored as given, with no parsing. port stays a String, so any numeric
     * check belongs to the caller.
     */
    public void setMac(String mac)
	{
		this.mac = mac;
	}

    public String getMac()
	{
		return mac;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public String getIp()
	{
		return ip;
	}

	public void setPort(String port)
	{
		this.port = port;
	}

	public String getPort()
	{
		return port;
	}

	/**
	 * connectExpt and clearConnectExptMsg are stored flags that an action sets and the page reads.
	 * Nothing in this form sets either one.
	 */
	@JsonIgnore
	public void setConnectExpt(boolean connectExpt)
	{
		this.connectExpt = connectExpt;
	}

	@JsonIgnore
	public boolean getConnectExpt()
	{
		return connectExpt;
	}

	@JsonIgnore
	public void setClearConnectExptMsg(boolean clearConnectExptMsg)
	{
		this.clearConnectExptMsg = clearConnectExptMsg;
	}

	@JsonIgnore
	public boolean getClearConnectExptMsg()
	{
		return clearConnectExptMsg;
	}

	/**
	 * Holds text that the page reads back as is. It starts empty.
	 */
	@JsonIgnore
	public void setDiv(String div)
	{
		this.div = div;
	}

	@JsonIgnore
	public String getDiv()
	{
		return div;
	}

    @JsonIgnore
	public void setLicTestConnTime(long licTestConnTime)
	{
		this.licTestConnTime = licTestConnTime;
	}

	@JsonIgnore
	public String getFormattedLicTestConnTime()
	{
		// -1 is the default before any test. Any value above it, including 0, is formatted.
		if (licTestConnTime > -1)
			return Util.getFormattedTimestamp(licTestConnTime);

		return "";
	}

    /**
     * Returns the raw milliseconds as text, which is "-1" before any test.
     * getFormattedLicTestConnTime gives the display form.
     */
    @JsonIgnore
	public String getLicTestConnTime()
	{
		return Long.toString(licTestConnTime);
	}

    @JsonIgnore
	public void setLicTestConnResult(String licTestConnResult)
	{
		this.licTestConnResult = licTestConnResult;
	}

    @JsonIgnore
	public String getLicTestConnResult()
	{
		return licTestConnResult;
	}

	@JsonIgnore
	public String getDisplayLicTestConnResult()
	{
		// The stored result is a message key resolved against the request given to setRequest. A
		// null or empty result returns blank without using the request.
		if (licTestConnResult != null && !"".equals(licTestConnResult))
			return WebResources.getRequestMessage(request, licTestConnResult);

		return "";
	}

    /**
     * The form keeps a reference to this request. Set it during the request that renders the
     * result, because getDisplayLicTestConnResult passes it to WebResources on each call.
     */
    @JsonIgnore
	public void setRequest(HttpServletRequest request)
	{
		this.request = request;
	}

	@JsonIgnore
	public HttpServletRequest getRequest()
	{
		return this.request;
	}

	/**
	 * Returned as stored. The int defaults to 0 until setLicType is called.
	 */
	public int getLicType()
	{
		return this.licType;
	}
	public void setLicType(int type)
	{
		this.licType = type;
	}

	public String getLicTypeName()
	{
		return this.licTypeName;
	}
	public void setLicTypeName(String typeName)
	{
		this.licTypeName = typeName;
	}

	/**
	 * reset sets this back to false, so after a submit it is true only when the request carried a
	 * value that Struts converts to true.
	 */
	public boolean getUseProxy()
	{
		return this.useProxy;
	}

	public void setUseProxy(boolean isUseProxy)
	{
		this.useProxy = isUseProxy;
	}

	/**
	 * The table getters and setters are ignored by Jackson, so the table beans never appear in the
	 * form's JSON.
	 */
	@JsonIgnore
	public ListTableBean getListClientTable()
	{
		return listClientTable;
	}

    @JsonIgnore
	public void setListClientTable(ListTableBean table)
	{
		listClientTable = table;
	}

    @JsonIgnore
	public ListTableBean getListClientModuleTable()
	{
		return listClientModuleTable;
	}

    @JsonIgnore
	public void setListClientModuleTable(ListTableBean table)
	{
		listClientModuleTable = table;
	}

    @JsonIgnore
	public ListTableBean getListServerModuleTable()
	{
		return listServerModuleTable;
	}

    @JsonIgnore
	public void setListServerModuleTable(ListTableBean table)
	{
		listServerModuleTable = table;
	}

    @JsonIgnore
	public ListTableBean getListSupportLanguageTable()
	{
		return listSupportLanguageTable;
	}

    @JsonIgnore
	public void setListSupportLanguageTable(ListTableBean table)
	{
		listSupportLanguageTable = table;
	}

	/**
	 * getSupExpDate and getExpiryDate read this on each call, so changing it after the dates are
	 * set changes how they display.
	 */
	public String getDateFormat()
	{
		return dateFormat;
	}

	public void setDateFormat(String dateFormat)
	{
		this.dateFormat = dateFormat;
	}

	@JsonIgnore
	public void setLocale(Locale locale)
	{
		this.locale = locale;
	}

	@JsonIgnore
	public Locale getLocale()
	{
		return this.locale;
	}

	/**
	 * The replication getters return the stored long values as they are. Nothing here derives used
	 * or remaining replication quota from licenseInfo.
	 */
	public long getObmRepQuota() {
		return obmRepQuota;
	}

	public void setObmRepQuota(long obmRepQuota) {
		this.obmRepQuota = obmRepQuota;
	}

	public long getUsedObmRepQuota() {
		return usedObmRepQuota;
	}

	public void setUsedObmRepQuota(long usedObmRepQuota) {
		this.usedObmRepQuota = usedObmRepQuota;
	}

	public long getRemainObmRepQuota() {
		return remainObmRepQuota;
	}

	public void setRemainObmRepQuota(long remainObmRepQuota) {
		this.remainObmRepQuota = remainObmRepQuota;
	}

	public long getAcbRepQuota() {
		return acbRepQuota;
	}

	public void setAcbRepQuota(long acbRepQuota) {
		this.acbRepQuota = acbRepQuota;
	}

	public long getUsedAcbRepQuota() {
		return usedAcbRepQuota;
	}

	public void setUsedAcbRepQuota(long usedAcbRepQuota) {
		this.usedAcbRepQuota = usedAcbRepQuota;
	}

	public long getRemainAcbRepQuota() {
		return remainAcbRepQuota;
	}

	public void setRemainAcbRepQuota(long remainAcbRepQuota) {
		this.remainAcbRepQuota = remainAcbRepQuota;
	}

	public long getAcbUseObmRep() {
		return acbUseObmRep;
	}

	public void setAcbUseObmRep(long acbUseObmRep) {
		this.acbUseObmRep = acbUseObmRep;
	}

	/**
	 * Uses the is prefix that JavaBeans allows for boolean properties, so Struts and page
	 * expressions still see the property as enableCbs.
	 */
	public boolean isEnableCbs() {
		return enableCbs;
	}

	public void setEnableCbs(boolean enableCbs) {
		this.enableCbs = enableCbs;
	}
}
