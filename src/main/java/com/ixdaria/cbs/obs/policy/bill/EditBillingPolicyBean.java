/*
 * Holds the form state for editing a billing policy: option lists for the package, issue date and
 * suspend account choices, plus the chosen package, discount, currency, expiry and day settings.
 * The constructors pass empty tab and button arrays to EditTabsBean and fill the fields; the
 * no-argument one uses empty lists, empty strings, zeros and the current time. Getters and setters
 * expose each field, with getDiscountFix turning the stored scaled amount into a float through
 * ScaledValueUtil. The setter list used by the base class is found once per class by reflection.
 */
package com.ixdaria.cbs.obs.policy.bill;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.ScaledValueUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditBillingPolicyBean extends EditTabsBean
{
	/**
	 * Computed once when the class loads, so reflection is not repeated per bean; it is keyed to
	 * this class, so a subclass still gets these setters unless it overrides getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditBillingPolicyBean.class);

	/** The bean's setters, collected once per class as the other JSON form beans do (JSONBean). */
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * The empty tab and button arrays are static and shared by every instance; the constructor
	 * hands them to the base class unchanged.
	 */
	private static final TabInfo	tabInfos[]							= new TabInfo[]
										{
					};


	
	private static final ButtonInfo topButtons[]							= new ButtonInfo[]
	{
	};

	private static final ButtonInfo bottomButtons[]						= new ButtonInfo[]
	{
	};
	
	private static final ButtonInfo sideButtons[]							= new ButtonInfo[]
	{	
	};
	
	/**
	 * Option lists for the form's select controls; the constructor keeps the list references it is
	 * given.
	 */
	private ArrayList<SelectOption> packageOptions;
	private ArrayList<SelectOption> issueDateOptions;
	private ArrayList<SelectOption> suspendAccountOptions;
	
	//main contents
	private String packageId;
	private boolean fixDiscount;
	private String currency;
	/**
	 * Stored in scaled long form; getDiscountFix_l returns it as is, and getDiscountFix unscales
	 * it to a float.
	 */
	private long discountFixAmount;
	private long discountPercentage;
	private Date discountExpiry;
	private int issueDate;
	private int paymentDue;
	private int suspendAccountAfterDay;
	
	public EditBillingPolicyBean()
	{
		// Defaults are empty option lists, empty packageId and currency, no fixed discount, zero
		// amounts and days, and a discountExpiry set to the moment of construction.
		this( new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(),"", false, "", 0, 0, new Date(), 0, 0, 0 );
	}

	public EditBillingPolicyBean( ArrayList<SelectOption> packageOps,ArrayList<SelectOption> issueDateOps,ArrayList<SelectOption> suspendAccountOps,String packageId,boolean fixDiscount,String currency,long discountFixAmount,long discountPercentage,Date discountExpiry,int issueDate,int paymentDue,int daysfromIssueDate )
	{
		super( tabInfos, true, topButtons, bottomButtons, sideButtons );
		this.packageOptions = packageOps;
		this.issueDateOptions = issueDateOps;
		this.suspendAccountOptions = suspendAccountOps;
		
		this.packageId = packageId;
		this.fixDiscount = fixDiscount;
		this.currency = currency;
		this.discountFixAmount = discountFixAmount;
		this.discountPercentage = discountPercentage;
		this.discountExpiry = discountExpiry;
		this.issueDate = issueDate;
		this.paymentDue = paymentDue;
		// The last constructor argument, daysfromIssueDate, is the value that fills
		// suspendAccountAfterDay.
		this.suspendAccountAfterDay = daysfromIssueDate;
			
	}
	


	public long getDiscountPercentage()
	{
		return discountPercentage;
	}

	public void setDiscountPercentage( long discountPercentage )
	{
		this.discountPercentage = discountPercentage;
	}

	public ArrayList<SelectOption> getPackageOptions()
	{
		return packageOptions;
	}

	public void setPackageOptions( ArrayList<SelectOption> packageOptions )
	{
		this.packageOptions = packageOptions;
	}

	public ArrayList<SelectOption> getIssueDateOptions()
	{
		return issueDateOptions;
	}

	public void setIssueDateOptions( ArrayList<SelectOption> issueDateOptions )
	{
		this.issueDateOptions = issueDateOptions;
	}

	/**
	 * Second name for the packageOptions field: this pair and getPackageOptions/setPackageOptions
	 * read and write the same list.
	 */
	public ArrayList<SelectOption> getPackagesOptions()
	{
		return packageOptions;
	}

	public void setPackagesOptions( ArrayList<SelectOption> packageOptions )
	{
		this.packageOptions = packageOptions;
	}

	public ArrayList<SelectOption> getSuspendAccountOptions()
	{
		return suspendAccountOptions;
	}

	public void setSuspendAccountOptions( ArrayList<SelectOption> suspendAccountOptions )
	{
		this.suspendAccountOptions = suspendAccountOptions;
	}

	public String getPackageId()
	{
		return packageId;
	}

	public void setPackageId( String packageId )
	{
		this.packageId = packageId;
	}

	public boolean isFixDiscount()
	{
		return fixDiscount;
	}

	public void setFixDiscount( boolean fixDiscount )
	{
		this.fixDiscount = fixDiscount;
	}

	

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency( String currency )
	{
		this.currency = currency;
	}

	public long getDiscountFix_l()
	{
		return discountFixAmount;
	}
	
	public float getDiscountFix()
	{
		return ScaledValueUtil.unscaleToFloat( discountFixAmount );
	}

	/**
	 * Takes the scaled long, the form getDiscountFix_l returns, not the float from getDiscountFix;
	 * an unscaled number passed here is stored as if it were already scaled.
	 */
	public void setDiscountFix( long discountFix_l )
	{
		this.discountFixAmount = discountFix_l;
	}

	public Date getDiscountExpiry()
	{
		return discountExpiry;
	}

	public void setDiscountExpiry( Date discountExpiry )
	{
		this.discountExpiry = discountExpiry;
	}

	public int getIssueDate()
	{
		return issueDate;
	}

	public void setIssueDate( int issueDate )
	{
		this.issueDate = issueDate;
	}

	public int getPaymentDue()
	{
		return paymentDue;
	}

	public void setPaymentDue( int paymentDue )
	{
		this.paymentDue = paymentDue;
	}

	public int getSuspendAccountAfterDay()
	{
		return suspendAccountAfterDay;
	}

	public void setSuspendAccountAfterDay( int suspendAccountAfterDay )
	{
		this.suspendAccountAfterDay = suspendAccountAfterDay;
	}

	/**
	 * Only the base reset runs; this bean's own fields keep their current values.
	 */
	@Override
	public void reset( ActionMapping mapping, HttpServletRequest request )
	{
		super.reset( mapping, request );
	}
	
	public void clear()
	{
	}
}
