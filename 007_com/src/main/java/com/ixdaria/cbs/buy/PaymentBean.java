/*
 * Backs a subscription purchase form: it loads the admin's current plan, fetches the package list,
 * records coupon limits, and builds the storage and user-account choices. populateItems is the
 * entry point and must run with a request before the other methods. It sets admin, creates
 * buyManager, copies or defaults the subscription settings, fills rawPackageMap and packageMap
 * through getSupportedPackage, and builds the select lists. getSupportedPackage asks buyManager
 * for plan info, stores coupon limits from its JSON coupon info, and parses the package config
 * into a map. sendPayment and getUpgradePlan pass the chosen keys and settings to buyManager, and
 * clone copies all this state into another bean.
 */
package com.ixdaria.cbs.buy;

import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.shop.bean.AMBaaSCobranding;
import com.ixdaria.afc.shop.bean.PackageKeyBuilder;
import com.ixdaria.afc.shop.bean.ResponseAMBaaSUpgradeSubscription;
import com.ixdaria.afc.shop.bean.ResponseCbkGoPlanInfo;
import com.ixdaria.afc.shop.bean.ShopPackage;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.NameCodec;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$EmailBean;
import com.ixdaria.obs.obc7.OnIxdariaService;
import com.ixdaria.obs.obc7.OnIxdariaService.ResponseCbkGoPayment;

import jakarta.servlet.http.HttpServletRequest;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class PaymentBean extends EditTabsBean implements IConstant, Serializable
{
	public final static String NAME = "PaymentBean";

	/**
	 * Built once from this class when the class loads and shared by every instance through
	 * getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(PaymentBean.class);
	
	/**
	 * Mailbox count that setDefault uses when the admin has no subscription yet.
	 */
	private static final int DEFAULT_M365_ACCOUNT = 10;
	private static final int DEFAULT_M365_STORAGE_FACTOR = 50;
	
	/**
	 * No tabs, left or middle buttons; only the right-hand buttons are passed to the parent
	 * constructor.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	
	/**
	 * The constructor uses these buttons: Next, Cancel and Help, each bound to a
	 * SubscriptionSelection trigger.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", SubscriptionSelection.confirmTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", SubscriptionSelection.cancelTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", SubscriptionSelection.blankTrigger)
	};
	
	/**
	 * Same as RIGHT_BUTTONS without the Help button.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", SubscriptionSelection.confirmTrigger),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", SubscriptionSelection.cancelTrigger),
	};
	
	/**
	 * Stays null until populateItems creates it for the current admin. getUpgradePlan, sendPayment
	 * and getTermsNConditions then return null or an empty string, but getSupportedPackage throws.
	 */
	private OnIxdariaService.BuyManager buyManager = null;
	private Admin admin = null;
	/**
	 * Either a clone of the admin's settings or a new default object; setDefault writes into it,
	 * and sendPayment reads the year plan, storage plan, VM/DB and co-branding flags from here
	 * rather than from this bean's own fields.
	 */
	private Admin$SubscriptionSettings clonedSubscriptionSettings = null;
	private EditConfigBean$EmailBean emailBean = null;
	private String sCompanyName = "";
	
	/**
	 * Packages priced without a coupon; getSelectedPackage looks keys up here. packageMap holds
	 * coupon-priced packages, or the very same map object when no coupon is set.
	 */
	private Map<String, ShopPackage> rawPackageMap;
	private Map<String, ShopPackage> packageMap;
	private UpgradePlanBean upgradePlanBean = new UpgradePlanBean();
	private TermsAndConditionBean termsAndConditionBean = new TermsAndConditionBean();
	private OrderCompleteBean orderCompleteBean = new OrderCompleteBean();
	private Locale locale;
	/**
	 * Both lists are cleared and refilled by populateItems, with zero and duplicate values left
	 * out.
	 */
	private List<SelectOption> storageList = new ArrayList<>();
	private List<SelectOption> userAccountList = new ArrayList<>();
	
	private String sKey;
	private String sStorageKey;
	private String sYearPlan;
	private String sStorage;
	private String sDriveStorage;
	private String sVat;
	/**
	 * Starts as an empty string and is only copied by clone in this class.
	 */
	private String sExistingCouponCode;
	private String sCouponCode;
	private int iM365Mailbox;
	private boolean bM365;
	private boolean bVmDb;
	private boolean bIxdariaDrive;
	private boolean bCobranding;
	private AMBaaSCobranding cobrandingInfo;
	private String sErrorMessage;
	private String sContactPerson;
	private String sEmail;
	/**
	 * Coupon limits from the coupon JSON; -1 means not set. iCouponAmount is the discount times
	 * 100, truncated to an int.
	 */
	private double dMinimumCouponPrice;
	private double dMinimumCouponDiscount;
	private double dMaximumCouponDiscount;
	private int iCouponType;
	private int iCouponAmount;

	@Override
	protected Method[] getSetterMethods()
	{
		// Returns the shared static array rather than building one per call.
		return SETTER_METHODS;
	}

	public PaymentBean()
	{
		// Empty strings, a mailbox count of -1, all four flags false, and a new empty co-branding
		// object.
		this("", "", "", "", "", "", -1, false, false, false, false, new AMBaaSCobranding());
	}

	public PaymentBean(String key, String storage, String driveStorage, String yearPlan, String vat, String sCouponCode, int m365Mailbox, boolean isM365, boolean vmDb,
					   boolean ixdariaDrive, boolean isCobranding, AMBaaSCobranding cobrandingInfo)
	{
		super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		sKey = key;
		sYearPlan = yearPlan;
		sStorage = storage;
		sDriveStorage = driveStorage;
		sVat = vat;
		sExistingCouponCode = "";
		this.sCouponCode = sCouponCode;
		iM365Mailbox = m365Mailbox;
		bM365 = isM365;
		bVmDb = vmDb;
		bIxdariaDrive = ixdariaDrive;
		bCobranding = isCobranding;
		this.cobrandingInfo = cobrandingInfo;
		// Same -1 "no coupon" values that resetCoupon sets.
		dMinimumCouponPrice = -1d;
		dMinimumCouponDiscount = -1d;
		dMaximumCouponDiscount = -1d;
		iCouponType = -1;
		iCouponAmount = -1;
	}

	private OnIxdariaService.BuyManager getBuyManager()
	{
		return buyManager;
	}

	private void setBuyManager(OnIxdariaService.BuyManager buyManager)
	{
		this.buyManager = buyManager;
	}

	private Admin getAdmin()
	{
		return admin;
	}

	private void setAdmin(Admin admin)
	{
		this.admin = admin;
	}
	
	public Admin$SubscriptionSettings getSubscriptionSettings()
	{
		return clonedSubscriptionSettings;
	}
	
	public void setSubscriptionSettings(Admin$SubscriptionSettings subscriptionSettings)
	{
		this.clonedSubscriptionSettings = subscriptionSettings;
	}
	
	public EditConfigBean$EmailBean getEmailBean()
	{
		return this.emailBean;
	}

	public void setEmailBean(EditConfigBean$EmailBean emailBean)
	{
		this.emailBean = emailBean;
	}

	public String getCompanyName()
	{
		return sCompanyName;
	}

	public void setCompanyName(String sCompanyName)
	{
		this.sCompanyName = sCompanyName;
	}
	
	public String getContactPerson()
	{
		return sContactPerson;
	}

	public void setContactPerson(String sContactPerson)
	{
		this.sContactPerson = sContactPerson;
	}

	public String getEmail()
	{
		return sEmail;
	}

	public void setEmail(String sEmail)
	{
		this.sEmail = sEmail;
	}

	public Map<String, ShopPackage> getRawPackageMap()
	{
		return rawPackageMap;
	}

	public void setRawPackageMap(Map<String, ShopPackage> rawPackageMap)
	{
		this.rawPackageMap = rawPackageMap;
	}

	public Map<String, ShopPackage> getPackageMap()
	{
		return packageMap;
	}

	public void setPackageMap(Map<String, ShopPackage> packageMap)
	{
		this.packageMap = packageMap;
	}

	public UpgradePlanBean getUpgradePlanBean()
	{
		return upgradePlanBean;
	}

	public void setUpgradePlanBean(UpgradePlanBean upgradePlanBean)
	{
		this.upgradePlanBean = upgradePlanBean;
	}

	public TermsAndConditionBean getTermsAndConditionBean()
	{
		return termsAndConditionBean;
	}

	public void setTermsAndConditionBean(TermsAndConditionBean termsAndConditionBean)
	{
		this.termsAndConditionBean = termsAndConditionBean;
	}

	public OrderCompleteBean getOrderCompleteBean()
	{
		return orderCompleteBean;
	}

	public void setOrderCompleteBean(OrderCompleteBean orderCompleteBean)
	{
		this.orderCompleteBean = orderCompleteBean;
	}

	private Locale getLocale()
	{
		return locale;
	}

	private void setLocale(Locale locale)
	{
		this.locale = locale;
	}

	public List<SelectOption> getStorageList()
	{
		return storageList;
	}

	public void setStorageList(List<SelectOption> storageList)
	{
		this.storageList = storageList;
	}

	public List<SelectOption> getUserAccountList()
	{
		return userAccountList;
	}

	public void setUserAccountList(List<SelectOption> userAccountList)
	{
		this.userAccountList = userAccountList;
	}

	public String getKey()
	{
		return sKey;
	}

	public void setKey(String key)
	{
		sKey = key;
	}
	
	public String getStorageKey()
	{
		return sStorageKey;
	}
	
	public void setStorageKey(String storageKey)
	{
		sStorageKey = storageKey;
	}

	public String getYearPlan()
	{
		return sYearPlan;
	}

	public void setYearPlan(String yearPlan)
	{
		sYearPlan = yearPlan;
	}

	public String getStorage()
	{
		return sStorage;
	}

	public void setStorage(String storage)
	{
		sStorage = storage;
	}
	
	public String getDriveStorage()
	{
		return sDriveStorage;
	}

	public void setDriveStorage(String sDriveStorage)
	{
		this.sDriveStorage = sDriveStorage;
	}

	public String getVat()
	{
		return sVat;
	}

	public void setVat(String vat)
	{
		sVat = vat;
	}
	
	public String getCouponCode()
	{
		return sCouponCode;
	}
	
	public void setCouponCode(String sCouponCode)
	{
		this.sCouponCode = sCouponCode;
	}
	
	public String getExistingCouponCode()
	{
		return sExistingCouponCode;
	}
	
	public void setExistingCouponCode(String sExistingCouponCode)
	{
		this.sExistingCouponCode = sExistingCouponCode;
	}

	public int getM365Mailbox()
	{
		return iM365Mailbox;
	}

	public void setM365Mailbox(int m365Mailbox)
	{
		iM365Mailbox = m365Mailbox;
	}

	public boolean isM365()
	{
		return bM365;
	}

	public void setM365(boolean isM365)
	{
		bM365 = isM365;
	}

	public boolean isVmDb()
	{
		return bVmDb;
	}

	public void setVmDb(boolean vmDb)
	{
		bVmDb = vmDb;
	}

	public boolean isIxdariaDrive()
	{
		return bIxdariaDrive;
	}

	public void setIxdariaDrive(boolean ixdariaDrive)
	{
		bIxdariaDrive = ixdariaDrive;
	}

	public boolean isCobranding()
	{
		return bCobranding;
	}

	public void setCobranding(boolean isCobranding)
	{
		bCobranding = isCobranding;
	}

	public AMBaaSCobranding getCobrandingInfo()
	{
		return cobrandingInfo;
	}

	public void setCobrandingInfo(AMBaaSCobranding cobrandingInfo)
	{
		this.cobrandingInfo = cobrandingInfo;
	}

	public double getMinimumCouponPrice()
	{
		return dMinimumCouponPrice;
	}

	public void setMinimumCouponPrice(double dMinimumCouponPrice)
	{
		this.dMinimumCouponPrice = dMinimumCouponPrice;
	}

	public double getMinimumCouponDiscount()
	{
		return dMinimumCouponDiscount;
	}

	public void setMinimumCouponDiscount(double dMinimumCouponDiscount)
	{
		this.dMinimumCouponDiscount = dMinimumCouponDiscount;
	}

	public double getMaximumCouponDiscount()
	{
		return dMaximumCouponDiscount;
	}

	public void setMaximumCouponDiscount(double dMaximumCouponDiscount)
	{
		this.dMaximumCouponDiscount = dMaximumCouponDiscount;
	}

	public int getCouponType()
	{
		return iCouponType;
	}

	public void setCouponType(int iCouponType)
	{
		this.iCouponType = iCouponType;
	}

	public int getCouponAmount()
	{
		return iCouponAmount;
	}

	public void setCouponAmount(int iCouponAmount)
	{
		this.iCouponAmount = iCouponAmount;
	}

	@Override
	public PaymentBean clone()
	{
		// Copies into a new default bean, so every field below is overwritten from this one.
		return clone(new PaymentBean());
	}

	public PaymentBean clone(PaymentBean paymentBean)
	{
		// A null target falls back to copying into a fresh bean.
		if (paymentBean == null)
		{
			return clone();
		}

		// Service, admin, settings and email bean are shared by reference: the target holds the
		// same objects as this bean.
		paymentBean.setBuyManager(getBuyManager());
		paymentBean.setAdmin(getAdmin());
		paymentBean.setSubscriptionSettings(getSubscriptionSettings());
		paymentBean.setEmailBean(getEmailBean());
		paymentBean.setCompanyName(getCompanyName());
		paymentBean.setContactPerson(getContactPerson());
		paymentBean.setEmail(getEmail());
		// Both maps must be non-null, or the HashMap copy constructor throws NullPointerException.
		// After copying, the two maps are separate objects even when the source used one object
		// for both.
		paymentBean.setRawPackageMap(new HashMap<String, ShopPackage>(getRawPackageMap()));
		paymentBean.setPackageMap(new HashMap<String, ShopPackage>(getPackageMap()));
		// The three step beans are cloned so that changes in the copy do not reach this bean
		// through them.
		paymentBean.setUpgradePlanBean(getUpgradePlanBean().clone());
		paymentBean.setTermsAndConditionBean(getTermsAndConditionBean().clone());
		paymentBean.setOrderCompleteBean(getOrderCompleteBean().clone());
		paymentBean.setLocale(getLocale());
		// The result depends on the target's own list as well as this one, because both are passed
		// to mergeSelectOptions.
		paymentBean.setStorageList(CbsWebUtil.mergeSelectOptions(getStorageList(), paymentBean.getStorageList()));
		paymentBean.setUserAccountList(CbsWebUtil.mergeSelectOptions(getUserAccountList(), paymentBean.getUserAccountList()));
		paymentBean.setKey(getKey());
		paymentBean.setStorageKey(getStorageKey());
		paymentBean.setYearPlan(getYearPlan());
		paymentBean.setStorage(getStorage());
		paymentBean.setDriveStorage(getDriveStorage());
		paymentBean.setVat(getVat());
		paymentBean.setCouponCode(getCouponCode());
		paymentBean.setExistingCouponCode(getExistingCouponCode());
		paymentBean.setM365Mailbox(getM365Mailbox());
		paymentBean.setM365(isM365());
		paymentBean.setVmDb(isVmDb());
		paymentBean.setIxdariaDrive(isIxdariaDrive());
		paymentBean.setCobranding(isCobranding());
		// The co-branding object is shared, not cloned.
		paymentBean.setCobrandingInfo(getCobrandingInfo());
		paymentBean.setMinimumCouponPrice(getMinimumCouponPrice());
		paymentBean.setMinimumCouponDiscount(getMinimumCouponDiscount());
		paymentBean.setMaximumCouponDiscount(getMaximumCouponDiscount());
		paymentBean.setCouponType(getCouponType());
		paymentBean.setCouponAmount(getCouponAmount());
		return paymentBean;
	}

	/**
	 * Only the four option flags are cleared, so that flags the next request leaves out read as
	 * false; all other fields keep their values.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setM365(false);
		setVmDb(false);
		setIxdariaDrive(false);
		setCobranding(false);
	}

	public Map<String, ShopPackage> getRawPackages()
	{
		// An empty code takes the no-coupon branch of getSupportedPackage, which also resets the
		// coupon fields.
		return getSupportedPackage("");
	}

	public Map<String, ShopPackage> getPackages()
	{
		// Uses the current coupon code; each call overwrites the coupon limit fields as a side
		// effect.
		return getSupportedPackage(getCouponCode());
	}

	/**
	 * SneakyThrows lets the checked exceptions from plan lookup, stream close and parsing pass up
	 * without being declared.
	 */
	@SneakyThrows
	public Map<String, ShopPackage> getSupportedPackage(String couponCode)
	{
		ResponseCbkGoPlanInfo info = null;
		String disConfig = null;

		if (buyManager != null)
		{
			info = buyManager.getPlanInfo(couponCode);
		}

		// Also reached when buyManager is null, so calling this before populateItems creates the
		// manager always throws.
		if (info == null)
		{
			throw new Exception("[PaymentBean.getSupportedPackage] Not able to get plan info.");
		}

		disConfig = info.getMessage();
		// Only a non-null, non-empty code reads the coupon JSON; otherwise the coupon fields go
		// back to -1.
		if (couponCode != null && !"".equals(couponCode))
		{
			String couponInfo = info.getCouponInfo();
			JSONObject jsonObj  = new JSONObject(couponInfo);
			// Keys missing from the JSON leave -1 in each limit, the same "not set" value
			// resetCoupon uses.
			dMinimumCouponPrice = jsonObj.optDouble("minAmount", -1d);
			dMinimumCouponDiscount = jsonObj.optDouble("minDiscountAmount", -1d);
			dMaximumCouponDiscount = jsonObj.optDouble("maxDiscountAmount", -1d);
			iCouponType = jsonObj.optInt("discountType", -1);
			// Only discount types 0 and 1 set the amount; any other type, including the
			// missing-key -1, leaves iCouponAmount as it was.
			switch (iCouponType)
			{
				case 0:
				case 1:
					// The discount is scaled by 100 and truncated: 0.15 gives 15.000000000000002,
					// stored as 15; a missing discount gives 0.
					iCouponAmount = (int) (jsonObj.optDouble("discount", 0d) * 100);
					break;
				default:
					break;
			}
		}
		else
		{
			resetCoupon();
		}

		// The plan message is the package config; it is turned into bytes with the platform
		// default charset and parsed into a key-to-package map.
		InputStream in = null;
		try
		{
			in = new BufferedInputStream(new ByteArrayInputStream(disConfig.getBytes()));
			return ShopPackage.parse(in, true, new PackageKeyBuilder());
		}
		catch (Exception e)
		{
			// If parsing fails, coupon limits set above are cleared before the exception is
			// rethrown, so no stale limits are left behind.
			resetCoupon();
			throw e;
		}
		finally
		{
			// Closed in every case, including when parse throws.
			if (in != null)
			{
				in.close();
			}
		}
	}

	private void resetCoupon()
	{
		// -1 is the "no coupon" value for every field.
		dMinimumCouponPrice = -1d;
		dMinimumCouponDiscount = -1d;
		dMaximumCouponDiscount = -1d;
		iCouponType = -1;
		iCouponAmount = -1;
	}

	public ShopPackage getSelectedPackage(String key)
	{
		// Returns null for an unknown key. rawPackageMap is null until populateItems has run, and
		// then this throws NullPointerException.
		return rawPackageMap.get(key);
	}

	/**
	 * Loads everything the purchase form needs from the request's admin. The loading runs at most
	 * once per bean, because it stops as soon as rawPackageMap is set.
	 */
	public void populateItems(HttpServletRequest request)
	{
		// Runs on every call, even when the rest is skipped, so the flags always follow the stored
		// settings.
		if (clonedSubscriptionSettings != null)
		{
			setM365(clonedSubscriptionSettings.getM365Mailbox() > 0);
			setVmDb(clonedSubscriptionSettings.isVmDb());
			setIxdariaDrive(clonedSubscriptionSettings.isStoragePlan());
			setCobranding(clonedSubscriptionSettings.isCobranding());
		}

		// A missing request or an already loaded package map ends the call here.
		if (request == null || rawPackageMap != null)
		{
			return;
		}
		admin = AccountManager.getCurrentAdmin(request);
		if (admin == null)
		{
			return;
		}

		// The version string is passed to the service as a fixed value.
		buyManager = new OnIxdariaService.BuyManager(admin, "10.3.0.0");

		Admin$SubscriptionSettings subscriptionSetting = admin.getSubscriptionSettings();
		// setDefault and sendPayment work on this object, not on the admin's own settings object.
		clonedSubscriptionSettings = subscriptionSetting != null ? subscriptionSetting.clone() : new Admin$SubscriptionSettings();

		// A negative amount counts as no subscription, so defaults are used.
		if (subscriptionSetting == null || !(subscriptionSetting.getAmount() > -1))
		{
			// No subscription yet, so use the default values
			setDefault();
		}
		else
		{
			String storage = Long.toString(subscriptionSetting.getStorageAmount());
			String driveStorage = Long.toString(subscriptionSetting.getDriveStorageSize());
			
			int m365Account = (int) subscriptionSetting.getM365Mailbox();
			// A negative mailbox count is clamped to 0. For example, -1 becomes 0, and the M365
			// flag below is then false.
			m365Account = m365Account > 0 ? m365Account : 0;
			// The storage-plan flag is passed twice to the key builder. The same key is stored as
			// both the plan key and the storage key.
			String key = PackageKeyBuilder.buildKey((int) subscriptionSetting.getStorageAmount(),
					m365Account,
					subscriptionSetting.isStoragePlan(),
					subscriptionSetting.isStoragePlan(),
					subscriptionSetting.isVmDb());
			setKey(key);
			setStorageKey(key);
			setM365Mailbox(m365Account);
			setM365(m365Account > 0);
			setVmDb(subscriptionSetting.isVmDb());
			setIxdariaDrive(subscriptionSetting.isStoragePlan());
			setYearPlan(subscriptionSetting.getYearPlan());
			setStorage(storage);
			setDriveStorage(driveStorage);
			setCobranding(subscriptionSetting.isCobranding());
			// Branding details are only read when the existing subscription uses co-branding.
			if (subscriptionSetting.isCobranding())
			{
				populateBrandingSettings(request);
			}
		}

		// The order matters: getRawPackages resets the coupon fields, and getPackages then sets
		// them again. With no coupon, packageMap is the same object as rawPackageMap.
		rawPackageMap = getRawPackages();
		packageMap = (sCouponCode != null && !"".equals(sCouponCode)) ? getPackages() : rawPackageMap;
		// Must be set before the lists are built, because the unit and account labels below are
		// looked up in this locale.
		locale = WebResources.getRequestLocale(request);

		userAccountList.clear();
		storageList.clear();

		// These local lists record values already added, so each storage amount and account count
		// appears once in the options.
		List<Integer> storageAmountList = new ArrayList<>();
		List<Integer> m365AccountList = new ArrayList<>();

		// The local variable hides the packageMap field; the options are built from the raw,
		// non-coupon packages.
		Map<String, ShopPackage> packageMap = getRawPackageMap();
		for (Map.Entry<String, ShopPackage> entry : packageMap.entrySet())
		{
			ShopPackage item = entry.getValue();			
			addToStorage(storageAmountList, item.getStorage());
			addToM365Accounts(m365AccountList, item.getM365Account());
		}

		emailBean = getContactInfo(admin);

		if (clonedSubscriptionSettings != null)
		{
			// The first and last name are joined with a space only when the first name is
			// non-empty. For example, "Ann" and "Lee" give "Ann Lee", while "" and "Lee" give
			// "Lee".
			String tmpContactPerson = clonedSubscriptionSettings.getFirstName();
			sContactPerson = tmpContactPerson + ("".equals(tmpContactPerson) ? "" : " ")
					+ clonedSubscriptionSettings.getLastName();
			sEmail = clonedSubscriptionSettings.getEmail();
			sCompanyName = clonedSubscriptionSettings.getCompanyName();
		}

		if (emailBean != null)
		{
			// The admin's configured contact replaces only empty-string values; a null email or
			// name is left as null.
			sEmail = "".equals(sEmail) ? emailBean.getEmail() : sEmail;
			sContactPerson = "".equals(sContactPerson) ? emailBean.getName() : sContactPerson;
		}
		// Without co-branding, a missing company name becomes an empty string.
		if (sCompanyName == null || "".equals(sCompanyName))
		{
			sCompanyName = bCobranding ? getCompanyNameFull(admin, request) : "";
		}
	}

	/**
	 * Fill the co-branding info from the admin's branding settings.
	 *
	 * @param request Servlet request with admin's session
	 */
	private void populateBrandingSettings(HttpServletRequest request)
	{
		// Without an admin, cobrandingInfo keeps whatever values it already has.
		if (admin == null)
		{
			return;
		}

		String brandingId = BrandingManager.getBrandingId(admin);
		// Title and product name come from the server settings of the branding config for the
		// admin's branding id.
		ServerSettings serverSettings = CbsConfig.removeBuiltInLanguages().getBrandingConfig(brandingId, true).getServerSettings();
		cobrandingInfo.setTitle(serverSettings.getTitle());
		cobrandingInfo.setProductName(serverSettings.getProductName());
		populateCustomProperties(request);
	}

	/**
	 * Copies four branding custom properties into cobrandingInfo, always read in English whatever
	 * the request locale, unlike getCompanyNameFull, which uses the request locale.
	 */
	private void populateCustomProperties(HttpServletRequest request)
	{
		String fullCompanyName = CbsConfig.removeBuiltInLanguages().getCustomPropertyValue(admin, request.getServerName(), CustomProperties$BrandingInfo.COMPANY_NAME_FULL,
				SupportedLanguages.ENGLISH.getAbbrev(), false);
		String shortCompanyName = CbsConfig.removeBuiltInLanguages().getCustomPropertyValue(admin, request.getServerName(), CustomProperties$BrandingInfo.COMPANY_NAME_SHORT,
				SupportedLanguages.ENGLISH.getAbbrev(), false);
		String companyWebsite = CbsConfig.removeBuiltInLanguages().getCustomPropertyValue(admin, request.getServerName(), CustomProperties$BrandingInfo.COMPANY_URL,
				SupportedLanguages.ENGLISH.getAbbrev(), false);
		String supportTeamName = CbsConfig.removeBuiltInLanguages().getCustomPropertyValue(admin, request.getServerName(), CustomProperties$BrandingInfo.SUPPORT_TEAM,
				SupportedLanguages.ENGLISH.getAbbrev(), false);

		cobrandingInfo.setFullCompanyName(fullCompanyName);
		cobrandingInfo.setShortCompanyName(shortCompanyName);
		cobrandingInfo.setCompanyWebsite(companyWebsite);
		cobrandingInfo.setSupportTeamName(supportTeamName);
	}

	/**
	 * Default plan for an admin with no subscription: 500 storage, 10 mailboxes, VM/DB and storage
	 * plan on, co-branding off. The values are written into clonedSubscriptionSettings too, so
	 * sendPayment sees them. Drive storage is set only there, and the bean's key is not set here.
	 */
	private void setDefault()
	{
		setStorage(Integer.toString(500));
		setM365(true);
		setM365Mailbox(DEFAULT_M365_ACCOUNT);
		setVmDb(true);
		setIxdariaDrive(true);
		setCobranding(false);
		clonedSubscriptionSettings.setCobranding(false);
		clonedSubscriptionSettings.setStorageAmount(500L);
		clonedSubscriptionSettings.setDriveStorageSize(500L);
		clonedSubscriptionSettings.setM365Mailbox(DEFAULT_M365_ACCOUNT);
		clonedSubscriptionSettings.setVmDb(true);
		clonedSubscriptionSettings.setStoragePlan(true);
	}

	private void addToStorage(List<Integer> storageAmountList, int storageAmount)
	{
		// Zero amounts and amounts already seen are skipped. The option label is the amount with
		// its unit, and its value is the plain number.
		if (!storageAmountList.contains(storageAmount) && storageAmount != 0)
		{
			storageAmountList.add(storageAmount);
			String storageWithUnit = getSizeWithUnit(storageAmount);
			storageList.add(new SelectOption(storageWithUnit, Integer.toString(storageAmount)));
		}
	}

	private void addToM365Accounts(List<Integer> m365AccountList, int m365Account)
	{
		// Zero counts and counts already seen are skipped. The label comes from a localized
		// message that takes the count as its argument.
		if (!m365AccountList.contains(m365Account) && m365Account != 0)
		{
			m365AccountList.add(m365Account);
			String accountWithUnit = WebResources.getResourceMessage(locale, "jsp.subscription.UserAccounts", Integer.toString(m365Account));
			userAccountList.add(new SelectOption(accountWithUnit, Integer.toString(m365Account)));
		}
	}

	private String getSizeWithUnit(int bytes)
	{
		// Appends the locale's gigabyte short form to the number, so 500 becomes "500" followed by
		// that unit text.
		String str = Integer.toString(bytes).concat(WebResources.getResourceMessage(locale, "GLOBAL.UnitGigaByteShortForm"));
		return str;
	}
	
	public ResponseAMBaaSUpgradeSubscription getUpgradePlan(String key,
															String storageKey,
															String yearPlan,
															boolean isM365,
															int m365Account,
															String offSiteStorage,
															boolean vmDb,
															boolean ixdariaDrive,
															String vat,
															String coupon,
															AMBaaSCobranding cobranding)
	{
		// Passes every argument straight to the service; returns null when populateItems has not
		// created buyManager.
		return buyManager != null ? buyManager.upgradePlan(key, storageKey, yearPlan, isM365, m365Account, offSiteStorage, vmDb, ixdariaDrive, vat, coupon, cobranding) : null;
	}

	/**
	 * Sends the order for the selected packages to the service. populateItems must have run first,
	 * because admin and clonedSubscriptionSettings are used before the buyManager null check.
	 */
	public ResponseCbkGoPayment sendPayment(HttpServletRequest request)
	{
		boolean isCobranding = clonedSubscriptionSettings.isCobranding();
		// The main package is looked up by the plan key. The storage package is looked up by the
		// storage key only when the settings have a storage plan; otherwise an empty id and a
		// storage of 0 are sent.
		ShopPackage pkg = getSelectedPackage(getKey());
		ShopPackage storagePkg = clonedSubscriptionSettings.isStoragePlan() ?
				getSelectedPackage(getStorageKey()) : null;
		// The admin name is encoded before it is sent.
		String encodedName = NameCodec.encode(admin.getName());
		// Contact person, email, company name, VAT and coupon code come from this bean. The
		// co-branding details are sent only when the settings enable co-branding; otherwise null
		// is sent.
		return buyManager != null ? buyManager.sendPayment(pkg.getPackageId(), storagePkg != null ? storagePkg.getPackageId() : "", storagePkg != null ? storagePkg.getStorage() : 0, 
				clonedSubscriptionSettings.getYearPlan(), clonedSubscriptionSettings.isStoragePlan(),
				sContactPerson, sEmail, sCompanyName, null, getVat(), clonedSubscriptionSettings.isVmDb(), isCobranding, 
				getCouponCode(), encodedName, isCobranding ? getCobrandingInfo() : null) : null;
	}

	private static String getCompanyNameFull(Admin admin, HttpServletRequest request)
	{
		// Reads the full company name in the request's locale.
		return CbsConfig.removeBuiltInLanguages().getCustomPropertyValue(admin, request.getServerName(), CustomProperties$BrandingInfo.COMPANY_NAME_FULL,
				WebResources.getRequestLocale(request).toString(), false);
	}

	/**
	 * Find the contact info configured for the specified admin.
	 * It is used as the default Contact Person and Email.
	 *
	 * @param admin Specified admin
	 * @return EmailBean
	 */
	private EditConfigBean$EmailBean getContactInfo(Admin admin)
	{
		if (admin == null)
		{
			return null;
		}

		EditConfigBean$EmailBean emailBean = null;
		// Every contact is checked, so when several belong to the admin, the last match wins.
		for (EditConfigBean$EmailBean contactBean : CbsConfig.getConfigBean().getAdminContactsCol())
		{
			if (!StringUtil.isEqual(admin.getName(), contactBean.getOwner()))
			{
				continue;
			}

			// Use the admin's configured contact as default
			emailBean = contactBean;
		}

		return emailBean;
	}

	public String getTermsNConditions()
	{
		// Returns an empty string until populateItems has created buyManager.
		return buyManager != null ? buyManager.getTermsNConditions() : "";
	}

	public String getErrorMessage()
	{
		// Only read and written through these accessors within this class.
		return sErrorMessage;
	}

	public void setErrorMessage(String sErrorMessage)
	{
		this.sErrorMessage = sErrorMessage;
	}
}
