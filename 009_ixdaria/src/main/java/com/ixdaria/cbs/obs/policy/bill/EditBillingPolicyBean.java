package com.ixdaria.cbs.obs.policy.bill;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.CurrencyUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

import org.apache.struts.action.ActionMapping;

/**
 * This class is the JavaBean for CBS policy/bill/editBillingPolicy screen.
 */

public class EditBillingPolicyBean extends EditTabsBean
{
	/**
	 * Stores the setter methods of this class.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditBillingPolicyBean.class);

	/**
	 * Should the form tag be shown.
	 */
	private static final boolean USE_FORM = true;

	/**
	 * Stores the array of tab labels.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	/**
	 * Stores the array of information of the left buttons.
	 */
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

	/**
	 * Stores the array of information of the middle buttons.
	 */
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	/**
	 * Stores the array of information of the right buttons.
	 */
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	/**
	 * Store the options for packages.
	 */
	private ArrayList<SelectOption> packagesOptions;

	/**
	 * Store the options for issue date.
	 */
	private ArrayList<SelectOption> issueDateOptions;

	/**
	 * Store the options for suspend account.
	 */
	private ArrayList<SelectOption> suspendAccountOptions;

	/**
     * Package ID.
     */
	private String packageId;

	/**
     * Indicates whether or not fix discount value, either percentage or currency.
     */
	private boolean fixDiscount;

	/**
     * Currency.
     */
	private String currency;

	/**
     * Discount fix.
     */
	private long discountFix;

	/**
     * Discount percentage.
     */
	private long discountPercentage;

	/**
     * Discount expiry.
     */
	private Date discountExpiry;

	/**
     * Issue date of every month.
     */
	private int issueDate;

	/**
     * Payment due.
     */
	private int paymentDue;

	/**
     * Suspend account after N day.
     */
	private int suspendAccountAfterDay;

	/**
	 * Initialize this class.
	 */
	public EditBillingPolicyBean()
	{
		// Struts creates form beans through the no-argument constructor, so every field gets a
		// usable default here: empty option lists, empty strings, zero amounts and days, and a
		// discount expiry set to the moment of creation rather than null.
		this(new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), "", false, "", 0, 0, new Date(),0,0,0);
	}

	/**
	 * Initialize this class.
	 * 
	 * @param packagesOptions - An array list of packages.
	 * @param issueDateOptions - An array list of issue date option.
	 * @param suspendAccountOptions - An array list of suspend date option.
	 * @param packageId - Package ID.
	 * @param fixDiscount - If it is fix discount value.
	 * @param currency - Currency value.
	 * @param discountFix - Fix discount.
	 * @param discountPercentage - Percentage.
	 * @param discountExpiry - Expiry date.
	 * @param issueDate - Issue date of every month.
	 * @param paymentDue - Payment due.
	 * @param suspendAccountAfterDay - Suspend account after day.
	 */
	public EditBillingPolicyBean(ArrayList<SelectOption> packagesOptions, ArrayList<SelectOption> issueDateOptions, ArrayList<SelectOption> suspendAccountOptions,
								 String packageId, boolean fixDiscount, String currency, long discountFix, long discountPercentage, Date discountExpiry,
								 int issueDate, int paymentDue, int suspendAccountAfterDay)
	{
		// The tab and button arrays are all empty, so this screen shows no tabs or buttons from
		// the base class, only the form tag.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		
		// The option lists are kept by reference, not copied, so later changes the caller makes to
		// them show up in this bean.
		this.packagesOptions = packagesOptions;
		this.issueDateOptions = issueDateOptions;
		this.suspendAccountOptions = suspendAccountOptions;
		this.packageId = packageId;
		// Both discountFix and discountPercentage are kept whatever this flag says; nothing here
		// clears the one that does not apply.
		this.fixDiscount = fixDiscount;
		this.currency = currency;
		this.discountFix = discountFix;
		this.discountPercentage = discountPercentage;
		// The Date is kept by reference; changing the object returned by getDiscountExpiry changes
		// this bean's expiry too.
		this.discountExpiry = discountExpiry;
		this.issueDate = issueDate;
		this.paymentDue = paymentDue;
		this.suspendAccountAfterDay = suspendAccountAfterDay;
	}

	/**
	 * Returns the setter methods of this class.
	 * 
	 * @return the setter methods of this class.
	 */
	@Override
	protected Method[] getSetterMethods()
	{
		// One array, built once when the class loads, is shared by every instance.
		return SETTER_METHODS;
	}
	
	
	/**
     * Returns the discount percentage.
     * 
     * @return the discount percentage.
     */
	public long getDiscountPercentage()
	{
		return discountPercentage;
	}

	/**
     * Sets the discount percentage.
     * 
     * @param discountPercentage is the discount percentage to set.
     */
	public void setDiscountPercentage(long discountPercentage)
	{
		// No range is enforced; any long, including negatives or values above 100, is stored as
		// given.
		this.discountPercentage = discountPercentage;
	}

	/**
	 * Returns packages options.
	 * 
	 * @return packages options.
	 */
	public ArrayList<SelectOption> getPackageOptions()
	{
		// getPackageOptions and getPackagesOptions read the same field, so a list set through
		// either setter is what both getters return.
		return packagesOptions;
	}

	/**
	 * Sets packages options.
	 * 
	 * @param packagesOptions - An array list of packages.
	 */
	public void setPackageOptions(ArrayList<SelectOption> packagesOptions)
	{
		// Replaces the list that getPackagesOptions returns as well.
		this.packagesOptions = packagesOptions;
	}

	/**
	 * Returns issue date options.
	 * 
	 * @return issue date options.
	 */
	public ArrayList<SelectOption> getIssueDateOptions()
	{
		return issueDateOptions;
	}

	/**
	 * Sets issue date options.
	 * 
	 * @param issueDateOptions - An array list of issue date option.
	 */
	public void setIssueDateOptions(ArrayList<SelectOption> issueDateOptions)
	{
		this.issueDateOptions = issueDateOptions;
	}

	/**
	 * Returns packages options.
	 * 
	 * @return packages options.
	 */
	public ArrayList<SelectOption> getPackagesOptions()
	{
		return packagesOptions;
	}

	/**
	 * Sets packages options.
	 * 
	 * @param packagesOptions - An array list of packages.
	 */
	public void setPackagesOptions(ArrayList<SelectOption> packagesOptions)
	{
		this.packagesOptions = packagesOptions;
	}

	/**
	 * Returns suspend account after day options.
	 * 
	 * @return suspend account after day options.
	 */
	public ArrayList<SelectOption> getSuspendAccountOptions()
	{
		return suspendAccountOptions;
	}

	/**
	 * Sets suspend account after day options.
	 * 
	 * @param suspendAccountOptions - An array list of suspend date option.
	 */
	public void setSuspendAccountOptions(ArrayList<SelectOption> suspendAccountOptions)
	{
		this.suspendAccountOptions = suspendAccountOptions;
	}

	/**
     * Returns package ID.
     * 
     * @return package ID.
     */
	public String getPackageId()
	{
		return packageId;
	}

	/**
     * Sets package ID.
     * 
     * @param packageId - Package ID.
     */
	public void setPackageId(String packageId)
	{
		this.packageId = packageId;
	}

	/**
     * Returns fix discount.
     * 
     * @return fix discount.
     */
	public boolean isFixDiscount()
	{
		return fixDiscount;
	}

	/**
     * Sets fix discount.
     * 
     * @param fixDiscount - If it is fix discount value.
     */
	public void setFixDiscount(boolean fixDiscount)
	{
		this.fixDiscount = fixDiscount;
	}

	/**
     * Returns currency.
     * 
     * @return currency.
     */
	public String getCurrency()
	{
		return currency;
	}

	/**
     * Sets currency.
     * 
     * @param currency - Currency value.
     */
	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	/**
     * Returns discount fix.
     * 
     * @return discount fix.
     */
	public long getDiscountFix_l()
	{
		// Returns the raw stored amount, the same unit that setDiscountFix and the constructor
		// take.
		return discountFix;
	}

	/**
     * Returns discount fix as a float value.
     * 
     * @return discount fix.
     */
	public float getDiscountFix()
	{
		// The float from CurrencyUtil is for display only; pass the long from getDiscountFix_l,
		// not this value, back into setDiscountFix.
		return CurrencyUtil.toFloat(discountFix);
	}

	/**
     * Sets discount fix.
     * 
     * @param discountFix - Fix discount.
     */
	public void setDiscountFix(long discountFix)
	{
		this.discountFix = discountFix;
	}

	/**
     * Returns discount expiry.
     * 
     * @return discount expiry.
     */
	public Date getDiscountExpiry()
	{
		return discountExpiry;
	}

	/**
     * Sets discount expiry.
     * 
     * @param discountExpiry - Expiry date.
     */
	public void setDiscountExpiry(Date discountExpiry)
	{
		this.discountExpiry = discountExpiry;
	}

	/**
     * Returns issue date.
     * 
     * @return issue date.
     */
	public int getIssueDate()
	{
		return issueDate;
	}

	/**
     * Sets issue date.
     * 
     * @param issueDate - Issue date of every month.
     */
	public void setIssueDate(int issueDate)
	{
		// The day of the month is stored unchecked; values outside the days of a month are not
		// rejected here.
		this.issueDate = issueDate;
	}

	/**
     * Returns payment due.
     * 
     * @return payment due.
     */
	public int getPaymentDue()
	{
		return paymentDue;
	}

	/**
     * Sets payment due.
     * 
     * @param paymentDue - Payment due.
     */
	public void setPaymentDue(int paymentDue)
	{
		this.paymentDue = paymentDue;
	}

	/**
     * Returns suspend account after N day.
     * 
     * @return suspend account after N day.
     */
	public int getSuspendAccountAfterDay()
	{
		return suspendAccountAfterDay;
	}

	/**
     * Sets suspend account after N day.
     * 
     * @param suspendAccountAfterDay - Suspend account after day.
     */
	public void setSuspendAccountAfterDay(int suspendAccountAfterDay)
	{
		// Stored unchecked; zero or a negative count passes through unchanged.
		this.suspendAccountAfterDay = suspendAccountAfterDay;
	}
	
	/**
	 * Reset this class.
	 * 
	 * @param mapping - The mapping used to select this instance.
	 * @param request - The servlet request we are processing.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only the base class state is reset; this bean's own fields keep their values between
		// requests.
		super.reset(mapping, request);
	}

	/**
	 * Clear this class.
	 */
	public void clear()
	{

	}
}
