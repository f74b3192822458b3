/*
 * Builds the list of dates a retention schedule keeps by asking each rule in each NamedEntryList
 * for its dates since a lower bound. getDatesSince resets the dates field, collectDates and its
 * helpers append to and dedupe that same field, and formatDates then normalises each entry, so
 * they must run in that order. An active list is tiered: finer-grained dates are kept only while
 * they compare later than the coarser tiers' reference dates. An inactive list contributes every
 * date from all its rules.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

/**
 * A class to list out the dates in a retention schedule.
 *
 */
public class DateSchedule
{
    private String unit;
    private int count;
    /**
     * Output of the last getDatesSince call; until then it holds whatever list the four-argument
     * constructor was given.
     */
    private ArrayList dates = null;
    /**
     * NamedEntryList objects read by collectDates; empty by default, so a new schedule yields no
     * dates.
     */
    private ArrayList schedules = null;
    /**
     * Shared ordering for every sort here; mergeSchedules treats each tier's first element after
     * sorting as its reference date.
     */
    private Comparator comparator = RepBSetList.descendingComparator;

    /**
     * Creates a DateSchedule with a default value of DAYS = 7
     */
    public DateSchedule()
    {
        this("DAYS", 7);
    }

    /**
     * Creates a DateSchedule with the specified value
     *
     * @param unit the time unit for the default schedule
     * @param count the count of the time unit units for the default schedule
     */
    public DateSchedule(String unit, int count)
    {
        this(unit, count, new ArrayList(1), new ArrayList(1));
    }

    /**
     * Creates a date schedule with the specified unit, count, dates and schedules
     *
     * @param unit the time unit for the default schedule
     * @param count the count of the time unit units for the default schedule
     * @param dates an arraylist of dates included in the retention schedule
     * @param schedules an ArrayList of NamedEntryLists that make up the retention schedule
     */
    public DateSchedule(String unit, int count, ArrayList dates, ArrayList schedules)
    {
        this.unit = unit;
        this.count = count;
        this.dates = dates;
        this.schedules = schedules;
    }

    public ArrayList getDates()
    {
        return getDatesSince(com.ixdaria.afc.util.DateUtil.parseDate("1990-01-01", "yyyy-MM-dd").getTime());
    }

    public ArrayList getDatesSince(long fromDate)
    {
        // The reset comes first because the collect and merge helpers append to this field;
        // without it, repeated calls would accumulate earlier results.
        dates = new ArrayList(1);
        collectDates(fromDate);
        formatDates();
        return dates;
    }

    private void formatDates()
    {
    	ArrayList list = new ArrayList(1);
        for (String date: (ArrayList<String>) dates)
        {
            list.add(normalizeTimestamp(date));
        }
        dates = list;
    }

    private String normalizeTimestamp(String timestamp)
    {
        StringBuffer buf = new StringBuffer(timestamp);
        // Strings under 18 characters, such as the 10-character yyyy-MM-dd values the rules
        // produce, pass through unchanged. Longer ones are taken as yyyy-MM-dd HH:mm:ss: indices
        // 11-12, 14-15 and 17-18 become zeros and the rest is cut, giving yyyy-MM-dd 00:00:00.
        if (timestamp.length() < 18)
        {
            return timestamp;
        }
        buf.setCharAt(11, '0');
        buf.setCharAt(12, '0');
        buf.setCharAt(14, '0');
        buf.setCharAt(15, '0');
        buf.setCharAt(17, '0');
        buf.setCharAt(18, '0');
        return buf.substring(0, 19);
    }

    public String getUnit()
    {
        return unit;
    }

    public int getCount()
    {
        return count;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj != null && obj instanceof DateSchedule)
        {
            DateSchedule target = (DateSchedule) obj;
            // The target's dates are recomputed through getDates(), while this side compares
            // whatever list this.dates holds now.
            return unit.equals(target.getUnit()) && count == target.getCount() && dates.equals(target.getDates());
        }
        return false;
    }

    private void collectDates(long fromDate)
    {
        // Every list appends to the shared dates field, so later dedupes span all lists.
        for (NamedEntryList namedList: (ArrayList<NamedEntryList>) getSchedules())
        {
            if (namedList.getActive())
            {
            	collectSchedule(namedList, fromDate);
            }
            else
            {
                collectAllDates(namedList, fromDate);
            }
        }
    }

    private void collectSchedule(NamedEntryList namedList, long fromDate)
    {
        ArrayList dailyDates = new ArrayList(1);
        ArrayList weeklyDates = new ArrayList(1);
        ArrayList monthlyDates = new ArrayList(1);
        ArrayList quarterlyDates = new ArrayList(1);
        ArrayList yearlyDates = new ArrayList(1);
        ArrayList customDates = new ArrayList(1);
        // Each rule's whole list is added as one element, giving lists of lists that
        // mergeSchedules flattens; rules of any other type are ignored.
        for (RetentionRule rule: (ArrayList<RetentionRule>) namedList.getEntries())
        {
            if ("DAILY".equals(rule.getType()))
            {
                dailyDates.add(rule.listDates(fromDate));
            }
            else if ("WEEKLY".equals(rule.getType()))
            {
                weeklyDates.add(rule.listDates(fromDate));
            }
            else if ("MONTHLY".equals(rule.getType()))
            {
                monthlyDates.add(rule.listDates(fromDate));
            }
            else if ("QUARTERLY".equals(rule.getType()))
            {
                quarterlyDates.add(rule.listDates(fromDate));
            }
            else if ("YEARLY".equals(rule.getType()))
            {
                yearlyDates.add(rule.listDates(fromDate));
            }
            else if ("CUSTOM".equals(rule.getType()))
            {
                customDates.add(rule.listDates(fromDate));
            }
        }
        mergeSchedules(dailyDates, weeklyDates, monthlyDates, quarterlyDates, yearlyDates, customDates);
    }

    private void mergeSchedules(ArrayList dailyDates, ArrayList weeklyDates, ArrayList monthlyDates, ArrayList quarterlyDates, ArrayList yearlyDates, ArrayList customDates)
    {
    	ArrayList newDailyDates = new ArrayList(1);
    	String oldestDailyDate = "";
        String oldestWeeklyDate = "";
        String oldestMonthlyDate = "";
        String oldestQuarterlyDate = "";
        String oldestDate = new String("");

        dailyDates = flattenDates(dailyDates, new ArrayList());
        Collections.sort(dailyDates, comparator);

        weeklyDates = flattenDates(weeklyDates, new ArrayList());
        Collections.sort(weeklyDates, comparator);

        monthlyDates = flattenDates(monthlyDates, new ArrayList());
        Collections.sort(monthlyDates, comparator);

        quarterlyDates = flattenDates(quarterlyDates, new ArrayList());
        Collections.sort(quarterlyDates, comparator);

        yearlyDates = flattenDates(yearlyDates, new ArrayList());
        Collections.sort(yearlyDates, comparator);

        customDates = flattenDates(customDates, new ArrayList());
        Collections.sort(customDates, comparator);

        // Any date string starting with a digit above zero compares greater than "0", so the first
        // non-empty tier checked always sets the cutoffs.
        String latestDate = new String("0");

        // Cutoffs cascade from coarse to fine: the yearly reference sets the daily, weekly,
        // monthly and quarterly cutoffs, and each finer tier whose reference compares greater
        // replaces the cutoffs below it. For example, a yearly reference Y and a monthly reference
        // M greater than Y leave the quarterly cutoff at Y but move the daily and weekly cutoffs
        // to M.
        if (yearlyDates.size() > 0)
        {
            oldestDate = (String) yearlyDates.get(0);
            if (oldestDate.compareTo(latestDate) > 0)
            {
                oldestDailyDate = oldestDate;
                oldestWeeklyDate = oldestDate;
                oldestMonthlyDate = oldestDate;
                oldestQuarterlyDate = oldestDate;
                latestDate = oldestDate;
            }
        }

        if (quarterlyDates.size() > 0)
        {
            oldestDate = (String) quarterlyDates.get(0);
            if (oldestDate.compareTo(latestDate) > 0)
            {
                oldestDailyDate = oldestDate;
                oldestWeeklyDate = oldestDate;
                oldestMonthlyDate = oldestDate;
                latestDate = oldestDate;
            }
        }

        if (monthlyDates.size() > 0)
        {
            oldestDate = (String) monthlyDates.get(0);
            if (oldestDate.compareTo(latestDate) > 0)
            {
                oldestDailyDate = oldestDate;
                oldestWeeklyDate = oldestDate;
                latestDate = oldestDate;
            }
        }

        if (weeklyDates.size() > 0)
        {
            oldestDate = (String) weeklyDates.get(0);
            if (oldestDate.compareTo(latestDate) > 0)
            {
                oldestDailyDate = oldestDate;
            }
        }

        // Each finer tier keeps its leading dates while they compare greater than its cutoff and
        // stops at the first that does not. An empty cutoff, left when no coarser tier applies,
        // keeps every non-empty date.
        for (String date: (ArrayList<String>) dailyDates)
        {
            if (date.compareTo(oldestDailyDate) <= 0)
            {
                break;
            }
            dates.add(date);
        }

        for (String date: (ArrayList<String>) weeklyDates)
        {
            if (date.compareTo(oldestWeeklyDate) <= 0)
            {
                break;
            }
            dates.add(date);
        }

        for (String date: (ArrayList<String>) monthlyDates)
        {
            if (date.compareTo(oldestMonthlyDate) <= 0)
            {
                break;
            }
            dates.add(date);
        }

        for (String date: (ArrayList<String>) quarterlyDates)
        {
            if (date.compareTo(oldestQuarterlyDate) <= 0)
            {
                break;
            }
            dates.add(date);
        }

        // Yearly and custom dates are kept in full, with no cutoff.
        for (String date: (ArrayList<String>) yearlyDates)
        {
            dates.add(date);
        }

        for (String date: (ArrayList<String>) customDates)
        {
            dates.add(date);
        }
        
        Collections.sort(dates, comparator);
        removeDuplicates(dates);
    }

    private final void removeDuplicates(ArrayList dates)
    {
        // The set is built before clearing because both callers pass this.dates itself; clearing
        // first would empty it too. The refilled list takes the HashSet's iteration order, not the
        // sorted order.
        HashSet set = new HashSet(dates);
        this.dates.clear();
        this.dates.addAll(set);
    }

    private ArrayList flattenDates(ArrayList datelists, ArrayList result)
    {
        // appends every list of dates in datelists to result
        if (datelists.size() > 1)
        {
            // With lists A, B and C, the loop appends A then B through the three-argument
            // appendDates, and the step below appends C, so each list is added once, in order.
            for  (int i = 0; i < datelists.size() - 1; i++)
            {
            	if (i < datelists.size())
            	{
                	result = appendDates(result, (ArrayList) datelists.get(i), (ArrayList) datelists.get(i + 1));
            	}
            }
        }

        // An empty datelists leaves result unchanged; a single list is appended only here.
        if (datelists.size() > 0)
        {
        	result = appendDates(result, (ArrayList) datelists.get(datelists.size() - 1));
        }

        return result;
    }

    /**
     * Copies srcDate1 only; srcDate2 is not read, which flattenDates relies on so that no list is
     * added twice.
     */
    private ArrayList appendDates(ArrayList dest, ArrayList srcDate1, ArrayList srcDate2)
    {
        for (String date: (ArrayList<String>) srcDate1)
        {
            dest.add(date);
        }
        return dest;
    }

    private ArrayList appendDates(ArrayList dest, ArrayList srcDate)
    {
        for (String date: (ArrayList<String>) srcDate)
        {
            dest.add(date);
        }
        return dest;
    }

    private void collectAllDates(NamedEntryList namedList, long fromDate)
    {
        for (RetentionRule rule: (ArrayList<RetentionRule>) namedList.getEntries())
        {
            for (String date: (ArrayList<String>) rule.listDates(fromDate))
            {
                // Empty strings are dropped here, and every rule type is included with no tier
                // cutoffs.
                if (!"".equals(date))
                {
                    dates.add(date);
                }
            }
        }
        removeDuplicates(dates);
    }

    public void setSchedules(ArrayList schedules)
    {
        this.schedules = schedules;
    }

    public ArrayList getSchedules()
    {
        return schedules;
    }
}
