/*
 * Holds the editing state for one advanced policy: an id, a name, the chosen type with its option
 * list, a read-only flag, and one nested settings bean each for daily, weekly, monthly, quarterly,
 * yearly and custom schedules. The no-argument constructor builds defaults and delegates to the
 * full constructor, which also hands a fixed tab and button layout to the superclass. reset acts
 * only on requests that EditTabs.isReset4NoIframe accepts, and then it resets just the weekly
 * bean. clone copies the scalars, clones each non-null nested bean through its own clone(), and
 * merges the type option list into the target's list.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditAdvancedPolicyBean extends EditTabsBean implements IConstant
{
	/**
	 * Zero-length arrays go to the superclass in place of tabs and the first two button sets; they
	 * have no elements, so one shared static instance serves every bean.
	 */
	private static final TabInfo [] noTabs            = new TabInfo[0];
	public static final  ButtonInfo [] noButtons      = new ButtonInfo[0];
	private static final ButtonInfo [] emptyButtons   = new ButtonInfo[0];
	/**
	 * Every constructor passes this button set to the superclass; each entry pairs a label key and
	 * an icon path with an EditAdvancedPolicy action constant.
	 */
	public static final  ButtonInfo [] okCancelHelpButtons  = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",     "images/btn_ico_ok_72.png",     EditAdvancedPolicy.ACTION_SUBMIT),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdvancedPolicy.ACTION_CANCEL),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",   "images/btn_ico_help_72.png",   EditAdvancedPolicy.ACTION_HELP)
	};
	/**
	 * Add takes the place of OK but still maps to ACTION_SUBMIT, so the action value alone does
	 * not tell which label was shown; okCancelButtons and addCancelButtons below are the same
	 * pairs without Help.
	 */
	public static final ButtonInfo [] addCancelHelpButtons  = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",    "images/btn_ico_add_72.png",    EditAdvancedPolicy.ACTION_SUBMIT),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdvancedPolicy.ACTION_CANCEL),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help",   "images/btn_ico_help_72.png",   EditAdvancedPolicy.ACTION_HELP)
	};
	public static final ButtonInfo [] okCancelButtons = new ButtonInfo [] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK",     "images/btn_ico_ok_72.png",     EditAdvancedPolicy.ACTION_SUBMIT),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdvancedPolicy.ACTION_CANCEL)
        };
	public static final ButtonInfo [] addCancelButtons = new ButtonInfo[] {
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add",    "images/btn_ico_add_72.png",    EditAdvancedPolicy.ACTION_SUBMIT),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdvancedPolicy.ACTION_CANCEL)
        };

	/**
	 * Defaults to the clock reading in milliseconds as a decimal string, e.g. a reading of
	 * 1234567890123 gives "1234567890123", so beans built in the same millisecond share a default
	 * id.
	 */
	private String advancedPolicyId;
	private String name;
	private String type;
	private boolean typeListEnable;
	private EditAdvancedPolicyBean$DailyBean daily;
	private EditAdvancedPolicyBean$WeeklyBean weekly;
	private EditAdvancedPolicyBean$MonthlyBean monthly;
	private EditAdvancedPolicyBean$QuarterlyBean quarterly;
	private EditAdvancedPolicyBean$YearlyBean yearly;
	private EditAdvancedPolicyBean$CustomBean custom;
	/**
	 * The getter returns this list object itself, so a caller that adds options changes this
	 * bean's list.
	 */
	private ArrayList<SelectOption> typeList;
	private boolean readOnly;
	
	/**
	 * Defaults are a fresh time-based id, an empty name, type DAILY, the type list enabled, not
	 * read-only, and a default-constructed bean for every schedule kind, so no nested bean starts
	 * null.
	 */
	public EditAdvancedPolicyBean()
	{
		this(
			Long.toString(System.currentTimeMillis()),           //String advancedPolicyId, 
			"",                                                  //String name,
			"DAILY",                                             //String type,
			true,                                                //boolean typeListEnable,
			new EditAdvancedPolicyBean$DailyBean(),              //DailyBean daily,
			new EditAdvancedPolicyBean$WeeklyBean(),             //WeeklyBean weekly,
			new EditAdvancedPolicyBean$MonthlyBean(),            //MonthlyBean monthly,
			new EditAdvancedPolicyBean$QuarterlyBean(),          //QuarterlyBean quarterly,
			new EditAdvancedPolicyBean$YearlyBean(),             //YearlyBean yearly,
                    new EditAdvancedPolicyBean$CustomBean(),             //CustomBean custom,
			new ArrayList<SelectOption>(),                       //ArrayList<SelectOption> typeList,
			false                                                //boolean readOnly
		);
	}
	
	public EditAdvancedPolicyBean(
			String advancedPolicyId, 
			String name, 
			String type, 
			boolean typeListEnable,
			EditAdvancedPolicyBean$DailyBean daily, 
			EditAdvancedPolicyBean$WeeklyBean weekly, 
			EditAdvancedPolicyBean$MonthlyBean monthly, 
			EditAdvancedPolicyBean$QuarterlyBean quarterly,			
                  EditAdvancedPolicyBean$YearlyBean yearly,
                  EditAdvancedPolicyBean$CustomBean custom,
			ArrayList<SelectOption> typeList,
			boolean readOnly
                  )
	{
		super(noTabs, true, noButtons, emptyButtons, okCancelHelpButtons);
		this.advancedPolicyId = advancedPolicyId;
		this.name             = name;
		this.type             = type;
		this.typeListEnable   = typeListEnable;
		// Nested beans and the list are stored as given, not copied, so the caller and this bean
		// share them afterwards.
		this.daily            = daily;
		this.weekly           = weekly;
		this.monthly          = monthly;
		this.quarterly        = quarterly;
		this.yearly           = yearly;
		this.custom           = custom;
		this.typeList         = typeList;
		this.readOnly         = readOnly;
	}

	public String getAdvancedPolicyId()
	{
		return advancedPolicyId;
	}

	public void setAdvancedPolicyId(String advancedPolicyId)
	{
		this.advancedPolicyId = advancedPolicyId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public boolean isTypeListEnable()
	{
		return typeListEnable;
	}

	public void setTypeListEnable(boolean typeListEnable)
	{
		this.typeListEnable = typeListEnable;
	}

	public EditAdvancedPolicyBean$DailyBean getDaily()
	{
		return daily;
	}

	public void setDaily(EditAdvancedPolicyBean$DailyBean daily)
	{
		this.daily = daily;
	}

	public EditAdvancedPolicyBean$WeeklyBean getWeekly()
	{
		return weekly;
	}

	public void setWeekly(EditAdvancedPolicyBean$WeeklyBean weekly)
	{
		this.weekly = weekly;
	}

	public EditAdvancedPolicyBean$MonthlyBean getMonthly()
	{
		return monthly;
	}

	public void setMonthly(EditAdvancedPolicyBean$MonthlyBean monthly)
	{
		this.monthly = monthly;
	}

	public EditAdvancedPolicyBean$QuarterlyBean getQuarterly()
	{
		return quarterly;
	}

	public void setQuarterly(EditAdvancedPolicyBean$QuarterlyBean quarterly)
	{
		this.quarterly = quarterly;
	}

	public EditAdvancedPolicyBean$YearlyBean getYearly()
	{
		return yearly;
	}

	public void setYearly(EditAdvancedPolicyBean$YearlyBean yearly)
	{
		this.yearly = yearly;
	}

	public EditAdvancedPolicyBean$CustomBean getCustom()
	{
		return custom;
	}

	public void setCustom(EditAdvancedPolicyBean$CustomBean custom)
	{
		this.custom = custom;
	}

	public ArrayList<SelectOption> getTypeList()
	{
		return typeList;
	}

	public void setTypeList(ArrayList<SelectOption> typeList)
	{
		this.typeList = typeList;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}
	
	/**
	 * Struts calls reset before it fills the form from a request. The URL list built from the two
	 * edit-advanced-policy parent actions decides, through EditTabs.isReset4NoIframe, whether
	 * anything happens; even then only the weekly bean is reset, and this bean's own fields keep
	 * their values.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_RETENTIONPOLICY_EDITADVANCEDPOLICY, IConstant$ParentAction.OBS_POLICY_VALUES_RETENTIONPOLICY_EDITADVANCEDPOLICY)))
		{
			return;
		}
		// A weekly bean set to null is skipped rather than reset.
		if (weekly != null)
		{
			weekly.reset(mapping, request);
		}
	}
	
	/**
	 * The fresh target gets a new time-based id and default nested beans, but clone(bean)
	 * overwrites all of them, so the copy carries this bean's id.
	 */
	@Override
	public EditAdvancedPolicyBean clone()
	{
		return clone(new EditAdvancedPolicyBean());
	}
	
	/**
	 * Fills the given bean and returns it. A null target falls back to clone(), which calls back
	 * here with a new non-null bean, so the recursion ends after one step.
	 */
	public EditAdvancedPolicyBean clone(EditAdvancedPolicyBean bean)
	{
		if (bean == null)
		{
			return clone();
		}
		bean.setAdvancedPolicyId(this.getAdvancedPolicyId());
		bean.setName(this.getName());
		bean.setType(this.getType());
		bean.setTypeListEnable(this.isTypeListEnable());
		// Nested beans are cloned rather than shared, so editing the copy's settings leaves this
		// bean alone; a null nested bean stays null.
		bean.setDaily(this.getDaily() == null ? null : this.getDaily().clone());
		bean.setWeekly(this.getWeekly() == null ? null : this.getWeekly().clone());
		bean.setMonthly(this.getMonthly() == null ? null : this.getMonthly().clone());
		bean.setQuarterly(this.getQuarterly() == null ? null : this.getQuarterly().clone());
		bean.setYearly(this.getYearly() == null ? null : this.getYearly().clone());
		bean.setCustom(this.getCustom() == null ? null : this.getCustom().clone());
		// The target's list is read before setTypeList replaces it; when the call comes through
		// clone(), that list is the empty one from the default constructor.
		bean.setTypeList(CbsFileUtil.mergeSelectOptions(this.getTypeList(), bean.getTypeList()));
		bean.setReadOnly(this.isReadOnly());
		return bean;
	}
}
