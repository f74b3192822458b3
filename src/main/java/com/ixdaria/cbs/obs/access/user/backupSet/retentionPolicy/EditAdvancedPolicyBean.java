/*
 * Backs the page that adds or edits an advanced retention policy. It holds the policy id, name and
 * selected type, one sub-bean per schedule kind, the type choices, and the read-only and type-list
 * flags. The constructor hands a fixed tab, button and form layout to EditTabsBean. reset lets
 * Struts reset the weekly sub-bean only for requests tied to the two advanced-policy edit actions.
 * clone produces a copy whose sub-beans come from their own clone methods instead of being shared.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditAdvancedPolicyBean extends EditTabsBean implements IConstant
{
	/**
	 * Computed once when the class loads and returned by getSetterMethods, so every instance
	 * shares the same array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditAdvancedPolicyBean.class);

	private static final boolean USE_FORM = true;

	/**
	 * Left empty. The constructor passes this array, LEFT_BUTTONS and MID_BUTTONS to the
	 * superclass, so no tab labels and no left or middle buttons are supplied.
	 */
	private static final TabInfo[] TAB_LABELS = {
		};

	public static final ButtonInfo[] LEFT_BUTTONS = {
		};

	private static final ButtonInfo[] MID_BUTTONS = {};

	/**
	 * Holds the OK, Cancel and Help buttons in that order. OK uses the save trigger, Cancel the
	 * cancel trigger, and Help the empty trigger. This is the set the constructor passes to the
	 * superclass.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditAdvancedPolicy.saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdvancedPolicy.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditAdvancedPolicy.emptyTrigger)
		};

	/**
	 * Has the same layout as RIGHT_BUTTONS_EDIT but is labelled Add. It shares the save trigger,
	 * so adding and editing both submit through that trigger.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditAdvancedPolicy.saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdvancedPolicy.cancelTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditAdvancedPolicy.emptyTrigger)
		};

	/**
	 * The NO_HELP variants match the edit and add sets without the Help button.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditAdvancedPolicy.saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdvancedPolicy.cancelTrigger)
		};

	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditAdvancedPolicy.saveTrigger),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdvancedPolicy.cancelTrigger)
		};

	/**
	 * Used as the custom sub-bean's default yearly date type.
	 */
	public static final String EXACT_OR_WEEK_OF_MONTH_DATE_TYPE = "EXACT_OR_WEEK_OF_MONTH";

	private String advancedPolicyId;

	private String name;

	private String type;

	private boolean typeListEnable;

	private EditAdvancedPolicyBean$DailyBean dailyBean;

	private EditAdvancedPolicyBean$WeeklyBean weeklyBean;

	private EditAdvancedPolicyBean$MonthlyBean monthlyBean;

	private EditAdvancedPolicyBean$QuarterlyBean quarterlyBean;

	private EditAdvancedPolicyBean$YearlyBean yearlyBean;

	private EditAdvancedPolicyBean$CustomBean customBean;

	private List<SelectOption> typeList;

	private boolean readOnly;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	public EditAdvancedPolicyBean()
	{
		// Defaults are an id from Key.generateID(), an empty name, type DAILY, the type list
		// enabled, not read-only, one default sub-bean of each kind and an empty type list.
		this(Key.generateID(), "", "DAILY", true, new EditAdvancedPolicyBean$DailyBean(), new EditAdvancedPolicyBean$WeeklyBean(),
				new EditAdvancedPolicyBean$MonthlyBean(), new EditAdvancedPolicyBean$QuarterlyBean(), new EditAdvancedPolicyBean$YearlyBean(),
				new EditAdvancedPolicyBean$CustomBean(), new ArrayList<SelectOption>(), false);
	}

	public EditAdvancedPolicyBean(String advancedPolicyId, String name, String type, boolean typeListEnable, EditAdvancedPolicyBean$DailyBean dailyBean,
			EditAdvancedPolicyBean$WeeklyBean weeklyBean, EditAdvancedPolicyBean$MonthlyBean monthlyBean, EditAdvancedPolicyBean$QuarterlyBean quarterlyBean,
			EditAdvancedPolicyBean$YearlyBean yearlyBean, EditAdvancedPolicyBean$CustomBean customBean,
			List<SelectOption> typeList, boolean readOnly)
	{
		// The right-hand buttons passed here are always the edit set.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);

		this.advancedPolicyId = advancedPolicyId;
		this.name = name;
		this.type = type;
		this.typeListEnable = typeListEnable;
		this.dailyBean = dailyBean;
		this.weeklyBean = weeklyBean;
		this.monthlyBean = monthlyBean;
		this.quarterlyBean = quarterlyBean;
		this.yearlyBean = yearlyBean;
		this.customBean = customBean;
		this.typeList = typeList;
		this.readOnly = readOnly;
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
		return dailyBean;
	}

	public void setDaily(EditAdvancedPolicyBean$DailyBean dailyBean)
	{
		this.dailyBean = dailyBean;
	}

	public EditAdvancedPolicyBean$WeeklyBean getWeekly()
	{
		return weeklyBean;
	}

	public void setWeekly(EditAdvancedPolicyBean$WeeklyBean weeklyBean)
	{
		this.weeklyBean = weeklyBean;
	}

	public EditAdvancedPolicyBean$MonthlyBean getMonthly()
	{
		return monthlyBean;
	}

	public void setMonthly(EditAdvancedPolicyBean$MonthlyBean monthlyBean)
	{
		this.monthlyBean = monthlyBean;
	}

	public EditAdvancedPolicyBean$QuarterlyBean getQuarterly()
	{
		return quarterlyBean;
	}

	public void setQuarterly(EditAdvancedPolicyBean$QuarterlyBean quarterlyBean)
	{
		this.quarterlyBean = quarterlyBean;
	}

	public EditAdvancedPolicyBean$YearlyBean getYearly()
	{
		return yearlyBean;
	}

	public void setYearly(EditAdvancedPolicyBean$YearlyBean yearlyBean)
	{
		this.yearlyBean = yearlyBean;
	}

	public EditAdvancedPolicyBean$CustomBean getCustom()
	{
		return customBean;
	}

	public void setCustom(EditAdvancedPolicyBean$CustomBean customBean)
	{
		this.customBean = customBean;
	}

	public List<SelectOption> getTypeList()
	{
		return typeList;
	}

	public void setTypeList(List<SelectOption> typeList)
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
	 * Only the weekly sub-bean is reset here. The other sub-beans and this bean's own fields are
	 * left untouched by this method.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only reset when the request comes from one of the advanced policy edit pages
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_RETENTIONPOLICY_EDITADVANCEDPOLICY,
				IConstant$ParentAction.OBS_POLICY_VALUES_RETENTIONPOLICY_EDITADVANCEDPOLICY)))
		{
			return;
		}

		// The weekly sub-bean can be null after setWeekly(null) or after cloning a bean that has
		// none, so it is checked before it is reset.
		if (weeklyBean != null)
		{
			weeklyBean.reset(mapping, request);
		}
	}

	/**
	 * Fills a default bean through clone(bean). That bean's newly built sub-beans are replaced, so
	 * a null sub-bean here stays null in the copy.
	 */
	@Override
	public EditAdvancedPolicyBean clone()
	{
		return clone(new EditAdvancedPolicyBean());
	}

	/**
	 * Copies this bean into bean and returns it. A null argument falls back to clone(), which
	 * always passes a new bean.
	 */
	public EditAdvancedPolicyBean clone(EditAdvancedPolicyBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		bean.setAdvancedPolicyId(getAdvancedPolicyId());
		bean.setName(getName());
		bean.setType(getType());
		bean.setTypeListEnable(isTypeListEnable());
		// Each sub-bean is replaced by the result of its own no-argument clone and is not merged
		// into the target's existing sub-bean. For the daily, monthly, quarterly and custom kinds,
		// that result is a newly built bean.
		bean.setDaily(getDaily() == null ? null : getDaily().clone());
		bean.setWeekly(getWeekly() == null ? null : getWeekly().clone());
		bean.setMonthly(getMonthly() == null ? null : getMonthly().clone());
		bean.setQuarterly(getQuarterly() == null ? null : getQuarterly().clone());
		bean.setYearly(getYearly() == null ? null : getYearly().clone());
		bean.setCustom(getCustom() == null ? null : getCustom().clone());
		// Unlike the sub-beans, the type list is merged: this bean's list goes first to
		// ListMerger.merge and the target's list second.
		bean.setTypeList(ListMerger.merge(getTypeList(),bean.getTypeList()));
		bean.setReadOnly(isReadOnly());

		return bean;
	}
}
