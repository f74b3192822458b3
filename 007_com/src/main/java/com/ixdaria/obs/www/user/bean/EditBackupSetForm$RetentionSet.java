package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This is the form bean for a retention set
 */
public class EditBackupSetForm$RetentionSet extends ActionForm
{
	/**
	 * The id comes from the clock in milliseconds, both in the default constructor and in reset,
	 * so two sets created in the same millisecond share an id.
	 */
	private long retentionId;

	private String retentionName;

	/**
	 * settingList is the combined list, and the twelve per-type lists below are kept apart from
	 * it. Per-type add methods only touch their own list, while per-type remove methods delete
	 * from both that list and settingList.
	 */
	private List<EditBackupSetForm$RetentionSetting> settingList = new ArrayList(1);

	private List<EditBackupSetForm$Daily> dailyList = new ArrayList(1);

	private List<EditBackupSetForm$Weekly> weeklyList = new ArrayList(1);

	private List<EditBackupSetForm$MonthlyExact> monthlyExactList = new ArrayList(1);

	private List<EditBackupSetForm$MonthlyWeekOfMonth> monthlyWeekOfMonthList = new ArrayList(1);

	private List<EditBackupSetForm$QuarterlyExact> quarterlyExactList = new ArrayList(1);

	private List<EditBackupSetForm$QuarterlyWeekOfMonth> quarterlyWeekOfMonthList = new ArrayList(1);

	private List<EditBackupSetForm$YearlyExact> yearlyExactList = new ArrayList(1);

	private List<EditBackupSetForm$YearlyWeekOfMonth> yearlyWeekOfMonthList = new ArrayList(1);

	private List<EditBackupSetForm$YearlyWeekOfYear> yearlyWeekOfYearList = new ArrayList(1);

	private List<EditBackupSetForm$CustomExact> customExactList = new ArrayList(1);

	private List<EditBackupSetForm$CustomWeekOfMonth> customWeekOfMonthList = new ArrayList(1);

	private List<EditBackupSetForm$CustomWeekOfYear> customWeekOfYearList = new ArrayList(1);

	/**
	 * Default constructor
	 */
	public EditBackupSetForm$RetentionSet()
	{
		// Starts with an empty name and an empty combined list.
		this(System.currentTimeMillis(), "", false, new ArrayList(1));
	}

	/**
	 * RetentionSet constructor
	 */
	public EditBackupSetForm$RetentionSet(long retentionId, String retentionName, boolean retentionForEveryOneElse,
	                    List<EditBackupSetForm$RetentionSetting> settingList)
	{
		this.retentionId = retentionId;
		this.retentionName = retentionName;
		// The list passed in is stored as it is, so changes made through this form show up in the
		// caller's list, and the reverse.
		this.settingList = settingList;
	}

	/**
	 * Resets the retention setting fields with default values
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only the id and name are reset, and the id is taken from the clock again. Every settings
		// list keeps its contents across a Struts reset.
		retentionId = System.currentTimeMillis();
		retentionName = "";
	}

	/**
	 * Sets retention id
	 */
	public void setRetentionId(long retentionId)
	{
		this.retentionId = retentionId;
	}

	/**
	 * Gets retention id
	 */
	public long getRetentionId()
	{
		return retentionId;
	}

	/**
	 * Sets retention name
	 */
	public void setRetentionName(String retentionName)
	{
		this.retentionName = retentionName;
	}

	/**
	 * Gets retention name
	 */
	public String getRetentionName()
	{
		return retentionName;
	}

	public List<EditBackupSetForm$RetentionSetting> getSettingList()
	{
		// Returns the live list, so callers that change it change this form.
		return settingList;
	}

	/**
	 * Sets retention setting list
	 */
	public void setSettingList(List<EditBackupSetForm$RetentionSetting> settingList)
	{
		this.settingList = settingList;
	}

	/**
	 * Adds all retention settings for a retention set.
	 */
	public void addAllRetentionSetting()
	{
		// Appends without clearing first, so entries already in settingList remain and a second
		// call adds each per-type item again. The call order fixes the order in settingList: daily
		// first, then weekly, monthly, quarterly, yearly and the custom kinds, with custom week of
		// year last.
		settingList.addAll(dailyList);
		settingList.addAll(weeklyList);
		settingList.addAll(monthlyExactList);
		settingList.addAll(monthlyWeekOfMonthList);
		settingList.addAll(quarterlyExactList);
		settingList.addAll(quarterlyWeekOfMonthList);
		settingList.addAll(yearlyExactList);
		settingList.addAll(yearlyWeekOfMonthList);
		settingList.addAll(yearlyWeekOfYearList);
		settingList.addAll(customExactList);
		settingList.addAll(customWeekOfMonthList);
		settingList.addAll(customWeekOfYearList);
	}

	/**
	 * Adds retention setting
	 */
	public void addRetentionSetting(EditBackupSetForm$RetentionSetting item)
	{
		// Adds straight to the combined list and to no per-type list. A per-type removal therefore
		// never finds the item and leaves it in settingList.
		settingList.add(item);
	}

	/**
	 * Gets retention setting
	 * 
	 * @param id setting id
	 */
	public EditBackupSetForm$RetentionSetting getRetentionSetting(long id)
	{
		// Linear scan that returns the first item with a matching id. Returns null when the list
		// is empty or nothing matches.
		for (Iterator i = settingList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$RetentionSetting item = (EditBackupSetForm$RetentionSetting) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Removes retention setting of a retention set
	 * 
	 * @param id setting id
	 */
	public void removeRetentionSetting(long id)
	{
		// Unlike the per-type removals, this does not stop at the first match. Every entry with
		// the id is removed, including repeats added by more than one addAllRetentionSetting call.
		for (Iterator i = settingList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$RetentionSetting item = (EditBackupSetForm$RetentionSetting) i.next();
			if (id == item.getId())
				i.remove();
		}
	}

	/**
	 * Removes custom week of year retention setting
	 */
	public void removeCustomWeekOfYear(long id)
	{
		// Removes only the first match from the type list, then every match from settingList. When
		// the id is not in the type list, settingList is left unchanged, even if it holds that id.
		for (Iterator i = customWeekOfYearList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$CustomWeekOfYear item = (EditBackupSetForm$CustomWeekOfYear) i.next();
			if (id == item.getId())
			{
				i.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	/**
	 * Gets custom week of year retention setting
	 */
	public EditBackupSetForm$CustomWeekOfYear getCustomWeekOfYear(long id)
	{
		// Returns the first match, or null when none is found.
		for (Iterator i = customWeekOfYearList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$CustomWeekOfYear item = (EditBackupSetForm$CustomWeekOfYear) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Adds custom week of year retention setting
	 */
	public void addCustomWeekOfYear(EditBackupSetForm$CustomWeekOfYear item)
	{
		// Adds to the type list only. The item reaches settingList only through
		// addAllRetentionSetting.
		customWeekOfYearList.add(item);
	}

	/**
	 * Sets list of custom week of year retention settings
	 * 
	 * @param items List of custom week of year retention settings
	 */
	public void setCustomWeekOfYearList(List<EditBackupSetForm$CustomWeekOfYear> items)
	{
		// Replaces the list reference. Passing null makes the later add, get and remove methods
		// for this type throw NullPointerException.
		customWeekOfYearList = items;
	}

	/**
	 * Gets a list of custom week of year retention setting
	 * 
	 * @return a List of custom week of year retention settings
	 */
	public List<EditBackupSetForm$CustomWeekOfYear> getCustomWeekOfYearList()
	{
		// Returns the live list, so changes made by callers act on this form directly.
		return customWeekOfYearList;
	}

	/**
	 * Removes custom week of month retention setting
	 */
	public void removeCustomWeekOfMonth(long id)
	{
		// Same two-step removal as removeCustomWeekOfYear: the first match leaves the type list,
		// then every match leaves settingList.
		for (Iterator i = customWeekOfMonthList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$CustomWeekOfMonth item = (EditBackupSetForm$CustomWeekOfMonth) i.next();
			if (id == item.getId())
			{
				i.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	/**
	 * Gets custom week of month retention setting
	 */
	public EditBackupSetForm$CustomWeekOfMonth getCustomWeekOfMonth(long id)
	{
		for (Iterator i = customWeekOfMonthList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$CustomWeekOfMonth item = (EditBackupSetForm$CustomWeekOfMonth) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Adds custom week of month retention setting
	 */
	public void addCustomWeekOfMonth(EditBackupSetForm$CustomWeekOfMonth item)
	{
		customWeekOfMonthList.add(item);
	}

	/**
	 * Sets list of custom week of month retention settings
	 * 
	 * @param items List of custom week of month retention settings
	 */
	public void setCustomWeekOfMonthList(List<EditBackupSetForm$CustomWeekOfMonth> items)
	{
		customWeekOfMonthList = items;
	}

	/**
	 * Gets a list of custom week of month retention setting
	 * 
	 * @return a List of custom week of month retention settings
	 */
	public List<EditBackupSetForm$CustomWeekOfMonth> getCustomWeekOfMonthList()
	{
		return customWeekOfMonthList;
	}

	/**
	 * Removes custom exact retention setting
	 */
	public void removeCustomExact(long id)
	{
		// Same two-step removal as removeCustomWeekOfYear, for the custom exact list.
		for (Iterator i = customExactList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$CustomExact item = (EditBackupSetForm$CustomExact) i.next();
			if (id == item.getId())
			{
				i.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	/**
	 * Gets custom exact retention setting
	 */
	public EditBackupSetForm$CustomExact getCustomExact(long id)
	{
		for (Iterator i = customExactList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$CustomExact item = (EditBackupSetForm$CustomExact) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Adds custom exact retention setting
	 */
	public void addCustomExact(EditBackupSetForm$CustomExact item)
	{
		customExactList.add(item);
	}

	/**
	 * Sets list of custom exact retention settings
	 * 
	 * @param items List of custom exact retention settings
	 */
	public void setCustomExactList(List<EditBackupSetForm$CustomExact> items)
	{
		customExactList = items;
	}

	/**
	 * Gets a list of custom exact retention setting
	 * 
	 * @return a List of custom exact retention settings
	 */
	public List<EditBackupSetForm$CustomExact> getCustomExactList()
	{
		return customExactList;
	}

	/**
	 * Removes yearly week of year retention setting
	 */
	public void removeYearlyWeekOfYear(long id)
	{
		// Same two-step removal as removeCustomWeekOfYear, for the yearly week of year list.
		for (Iterator i = yearlyWeekOfYearList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$YearlyWeekOfYear item = (EditBackupSetForm$YearlyWeekOfYear) i.next();
			if (id == item.getId())
			{
				i.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	/**
	 * Gets yearly week of year retention setting
	 */
	public EditBackupSetForm$YearlyWeekOfYear getYearlyWeekOfYear(long id)
	{
		for (Iterator i = yearlyWeekOfYearList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$YearlyWeekOfYear item = (EditBackupSetForm$YearlyWeekOfYear) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Adds yearly week of year retention setting
	 */
	public void addYearlyWeekOfYear(EditBackupSetForm$YearlyWeekOfYear item)
	{
		yearlyWeekOfYearList.add(item);
	}

	/**
	 * Sets list of yearly week of year retention settings
	 * 
	 * @param items List of yearly week of year retention settings
	 */
	public void setYearlyWeekOfYearList(List<EditBackupSetForm$YearlyWeekOfYear> items)
	{
		yearlyWeekOfYearList = items;
	}

	/**
	 * Gets a list of yearly week of year retention setting
	 * 
	 * @return a List of yearly week of year retention settings
	 */
	public List<EditBackupSetForm$YearlyWeekOfYear> getYearlyWeekOfYearList()
	{
		return yearlyWeekOfYearList;
	}

	/**
	 * Removes yearly week of month retention setting
	 */
	public void removeYearlyWeekOfMonth(long id)
	{
		// Same two-step removal as removeCustomWeekOfYear, for the yearly week of month list.
		for (Iterator i = yearlyWeekOfMonthList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$YearlyWeekOfMonth item = (EditBackupSetForm$YearlyWeekOfMonth) i.next();
			if (id == item.getId())
			{
				i.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	/**
	 * Gets yearly week of month retention setting
	 */
	public EditBackupSetForm$YearlyWeekOfMonth getYearlyWeekOfMonth(long id)
	{
		for (Iterator i = yearlyWeekOfMonthList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$YearlyWeekOfMonth item = (EditBackupSetForm$YearlyWeekOfMonth) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Adds yearly week of month retention setting
	 */
	public void addYearlyWeekOfMonth(EditBackupSetForm$YearlyWeekOfMonth item)
	{
		yearlyWeekOfMonthList.add(item);
	}

	/**
	 * Sets list of yearly week of month retention settings
	 * 
	 * @param items List of yearly week of month retention settings
	 */
	public void setYearlyWeekOfMonthList(List<EditBackupSetForm$YearlyWeekOfMonth> items)
	{
		yearlyWeekOfMonthList = items;
	}

	/**
	 * Gets a list of yearly week of month retention setting
	 * 
	 * @return a List of yearly week of month retention settings
	 */
	public List<EditBackupSetForm$YearlyWeekOfMonth> getYearlyWeekOfMonthList()
	{
		return yearlyWeekOfMonthList;
	}

	/**
	 * Removes yearly exact retention setting
	 */
	public void removeYearlyExact(long id)
	{
		// Same two-step removal as removeCustomWeekOfYear, for the yearly exact list.
		for (Iterator i = yearlyExactList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$YearlyExact item = (EditBackupSetForm$YearlyExact) i.next();
			if (id == item.getId())
			{
				i.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	/**
	 * Gets yearly exact retention setting
	 */
	public EditBackupSetForm$YearlyExact getYearlyExact(long id)
	{
		for (Iterator i = yearlyExactList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$YearlyExact item = (EditBackupSetForm$YearlyExact) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Adds yearly exact retention setting
	 */
	public void addYearlyExact(EditBackupSetForm$YearlyExact item)
	{
		yearlyExactList.add(item);
	}

	/**
	 * Sets list of yearly exact retention settings
	 * 
	 * @param items List of yearly exact retention settings
	 */
	public void setYearlyExactList(List<EditBackupSetForm$YearlyExact> items)
	{
		yearlyExactList = items;
	}

	/**
	 * Gets a list of yearly exact retention setting
	 * 
	 * @return a List of yearly exact retention settings
	 */
	public List<EditBackupSetForm$YearlyExact> getYearlyExactList()
	{
		return yearlyExactList;
	}

	/**
	 * Removes quarterly week of month retention setting
	 */
	public void removeQuarterlyWeekOfMonth(long id)
	{
		// Same two-step removal as removeCustomWeekOfYear, for the quarterly week of month list.
		for (Iterator i = quarterlyWeekOfMonthList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$QuarterlyWeekOfMonth item = (EditBackupSetForm$QuarterlyWeekOfMonth) i.next();
			if (id == item.getId())
			{
				i.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	/**
	 * Gets quarterly week of month retention setting
	 * 
	 * @param id item id
	 */
	public EditBackupSetForm$QuarterlyWeekOfMonth getQuarterlyWeekOfMonth(long id)
	{
		for (Iterator i = quarterlyWeekOfMonthList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$QuarterlyWeekOfMonth item = (EditBackupSetForm$QuarterlyWeekOfMonth) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Adds quarterly week of month retention setting
	 */
	public void addQuaterlyWeekOfMonth(EditBackupSetForm$QuarterlyWeekOfMonth item)
	{
		quarterlyWeekOfMonthList.add(item);
	}

	/**
	 * Sets list of quarterly week of month retention settings
	 * 
	 * @param items List of quarterly week of month retention settings
	 */
	public void setQuarterlyWeekOfMonth(List<EditBackupSetForm$QuarterlyWeekOfMonth> items)
	{
		quarterlyWeekOfMonthList = items;
	}

	/**
	 * Gets a list of quarterly week of month retention setting
	 * 
	 * @return a List of quarterly week of month retention settings
	 */
	public List<EditBackupSetForm$QuarterlyWeekOfMonth> getQuarterlyWeekOfMonthList()
	{
		return quarterlyWeekOfMonthList;
	}

	/**
	 * Removes quarterly exact retention setting
	 */
	public void removeQuarterlyExact(long id)
	{
		// Same two-step removal as removeCustomWeekOfYear, for the quarterly exact list.
		for (Iterator i = quarterlyExactList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$QuarterlyExact item = (EditBackupSetForm$QuarterlyExact) i.next();
			if (id == item.getId())
			{
				i.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	/**
	 * Gets quarterly exact retention setting
	 */
	public EditBackupSetForm$QuarterlyExact getQuarterlyExact(long id)
	{
		for (Iterator i = quarterlyExactList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$QuarterlyExact item = (EditBackupSetForm$QuarterlyExact) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Adds quarterly exact retention setting
	 */
	public void addQuarterlyExact(EditBackupSetForm$QuarterlyExact item)
	{
		quarterlyExactList.add(item);
	}

	/**
	 * Sets list of quarterly exact retention settings
	 * 
	 * @param items List of quarterly exact retention settings
	 */
	public void setQuarterlyExactList(List<EditBackupSetForm$QuarterlyExact> items)
	{
		quarterlyExactList = items;
	}

	/**
	 * Gets a list of quarterly exact retention setting
	 * 
	 * @return a List of quarterly exact retention settings
	 */
	public List<EditBackupSetForm$QuarterlyExact> getQuarterlyExactList()
	{
		return quarterlyExactList;
	}

	/**
	 * Removes monthly week of month retention setting
	 */
	public void removeMonthlyWeekOfMonth(long id)
	{
		// Same two-step removal as removeCustomWeekOfYear, for the monthly week of month list.
		for (Iterator i = monthlyWeekOfMonthList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$MonthlyWeekOfMonth item = (EditBackupSetForm$MonthlyWeekOfMonth) i.next();
			if (id == item.getId())
			{
				i.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	/**
	 * Gets monthly week of month retention setting
	 */
	public EditBackupSetForm$MonthlyWeekOfMonth getMonthlyWeekOfMonth(long id)
	{
		for (Iterator i = monthlyWeekOfMonthList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$MonthlyWeekOfMonth item = (EditBackupSetForm$MonthlyWeekOfMonth) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Adds monthly week of month retention setting
	 */
	public void addMonthlyWeekOfMonth(EditBackupSetForm$MonthlyWeekOfMonth item)
	{
		monthlyWeekOfMonthList.add(item);
	}

	/**
	 * Sets list of monthly week of month retention settings
	 * 
	 * @param items List of monthly week of month retention settings
	 */
	public void setMonthlyWeekOfMonthList(List<EditBackupSetForm$MonthlyWeekOfMonth> items)
	{
		monthlyWeekOfMonthList = items;
	}

	/**
	 * Gets a list of monthly week of month retention setting
	 * 
	 * @return a List of monthly week of month retention settings
	 */
	public List<EditBackupSetForm$MonthlyWeekOfMonth> getMonthlyWeekOfMonthList()
	{
		return monthlyWeekOfMonthList;
	}

	/**
	 * Removes monthly exact retention setting
	 */
	public void removeMonthlyExact(long id)
	{
		// Same two-step removal as removeCustomWeekOfYear, for the monthly exact list.
		for (Iterator i = monthlyExactList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$MonthlyExact item = (EditBackupSetForm$MonthlyExact) i.next();
			if (id == item.getId())
			{
				i.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	/**
	 * Gets monthly exact retention setting
	 */
	public EditBackupSetForm$MonthlyExact getMonthlyExact(long id)
	{
		for (Iterator i = monthlyExactList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$MonthlyExact item = (EditBackupSetForm$MonthlyExact) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Adds monthly exact retention setting
	 */
	public void addMonthlyExact(EditBackupSetForm$MonthlyExact item)
	{
		monthlyExactList.add(item);
	}

	/**
	 * Sets list of monthly exact retention settings
	 * 
	 * @param items List of monthly exact retention settings
	 */
	public void setMonthlyExactList(List<EditBackupSetForm$MonthlyExact> items)
	{
		monthlyExactList = items;
	}

	/**
	 * Gets a list of monthly exact retention setting
	 * 
	 * @return a List of monthly exact retention settings
	 */
	public List<EditBackupSetForm$MonthlyExact> getMonthlyExactList()
	{
		return monthlyExactList;
	}

	/**
	 * Removes weekly retention setting
	 */
	public void removeWeekly(long id)
	{
		// Same two-step removal as removeCustomWeekOfYear, for the weekly list.
		for (Iterator i = weeklyList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$Weekly item = (EditBackupSetForm$Weekly) i.next();
			if (id == item.getId())
			{
				i.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	/**
	 * Gets weekly retention setting
	 * 
	 * @param id item id
	 */
	public EditBackupSetForm$Weekly getWeekly(long id)
	{
		for (Iterator i = weeklyList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$Weekly item = (EditBackupSetForm$Weekly) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Adds a weekly retention setting
	 * 
	 * @param item weekly retention setting to be added
	 */
	public void addWeekly(EditBackupSetForm$Weekly item)
	{
		weeklyList.add(item);
	}

	/**
	 * Gets a list of weekly retention setting
	 * 
	 * @return a List of weekly retention settings
	 */
	public List<EditBackupSetForm$Weekly> getWeeklyList()
	{
		return weeklyList;
	}

	/**
	 * Sets list of weekly retention settings
	 * 
	 * @param items List of weekly retention settings
	 */
	public void setWeeklyList(List<EditBackupSetForm$Weekly> items)
	{
		weeklyList = items;
	}

	/**
	 * Removes daily retention setting
	 * 
	 * @param id selected item id
	 */
	public void removeDaily(long id)
	{
		// Same two-step removal as removeCustomWeekOfYear, for the daily list. A missing id
		// changes nothing.
		for (Iterator i = dailyList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$Daily item = (EditBackupSetForm$Daily) i.next();
			if (id == item.getId())
			{
				i.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	/**
	 * Gets daily retention setting
	 * 
	 * @param id item id
	 * 
	 * @return selected daily retention item
	 */
	public EditBackupSetForm$Daily getDaily(long id)
	{
		for (Iterator i = dailyList.iterator(); i.hasNext();)
		{
			EditBackupSetForm$Daily item = (EditBackupSetForm$Daily) i.next();
			if (id == item.getId())
				return item;
		}
		return null;
	}

	/**
	 * Adds daily retention setting
	 * 
	 * @param item daily retention item to be added
	 */
	public void addDaily(EditBackupSetForm$Daily item)
	{
		dailyList.add(item);
	}

	/**
	 * Sets daily retention setting list
	 * 
	 * @param dailyList daily retention setting list
	 */
	public void setDailyList(List<EditBackupSetForm$Daily> dailyList)
	{
		this.dailyList = dailyList;
	}

	/**
	 * Gets daily retention setting list
	 * 
	 * @return daily retention setting list
	 */
	public List<EditBackupSetForm$Daily> getDailyList()
	{
		return dailyList;
	}
}
