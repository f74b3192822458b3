/*
 * Works out which dates a retention setup keeps. getDatesSince resets the date list and walks each
 * RetentionPolicy from getJobs: an enabled one has its rules grouped by period type and merged so
 * that longer periods cut off older shorter-period dates, while a disabled one simply contributes
 * every non-empty date its rules return. Long date strings then have their time zeroed.
 * getRetainedJobs matches backup job names to the resulting days. The dates field is rebuilt
 * state: each query replaces it, and equals triggers getAllDates on the other rule.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class DateRetentionRule
{
    private String unit;
    private int count;
    private java.util.List<String> dates;
    private java.util.List<RetentionPolicy> jobs;

    /**
     * Orders every period list before merging; the merge cutoffs read index 0 of each sorted list.
     */
    private Comparator<String> comparator = EntryList.STRING_COMPARATOR;

    public DateRetentionRule()
    {
        // Default is unit "DAYS", count 7, with empty date and policy lists; unit and count are
        // only read by the getters and equals.
        this("DAYS", 7);
    }

    public DateRetentionRule(String unit, int count)
    {
        this(unit, count, new ArrayList<String>(1), new ArrayList<RetentionPolicy>(1));
    }

    public DateRetentionRule(String unit, int count, java.util.ArrayList<String> dates, java.util.ArrayList<RetentionPolicy> jobs)
    {
        this.unit = unit;
        this.count = count;
        this.dates = dates;

        this.jobs = jobs;
    }

    public List<String> getAllDates()
    {
        // Uses a fixed early start time parsed by DateUtil, which is passed on to each rule's
        // getRetainedDates.
        return getDatesSince(DateUtil.parseDate("1990-01-01", "yyyy-MM-dd").getTime());
    }

    public List<String> getDatesSince(long startTime)
    {
        //collect all the dates first
        //then do the normalization at the end
        this.dates = new ArrayList<String>(1);
        // Order matters: the list is emptied first so dates from an earlier call do not leak in,
        // then filled by collectDates, then normalized; the field itself is returned, not a copy.
        this.collectDates(startTime);
        normalizeDates();
        return this.dates;
    }

    private void normalizeDates()
    {
        ArrayList<String> normalized = new ArrayList<String>(1);
        for (String date : this.dates)
        {
            normalized.add(normalizeDate(date));
        }

        this.dates = normalized;
    }

    private String normalizeDate(String date)
    {
        StringBuffer sb = new StringBuffer(date);
        // Strings shorter than 18 characters are taken as carrying no time part and are returned
        // unchanged.
        if (date.length() < 12 + 6) //too short to carry a time part
        {
            return date;
        }

        //its format is yyyy-MM-dd HH:mm:ss
        //Switch all the time digits to zero
        sb.setCharAt(11, '0'); //hours ten digit
        sb.setCharAt(12, '0'); //hours unit digit

        sb.setCharAt(14, '0'); //minutes ten digit
        sb.setCharAt(15, '0'); //minutes unit digit

        sb.setCharAt(17, '0'); //seconds ten digit
        sb.setCharAt(18, '0'); //seconds unit digit

        // Keeps the first 19 characters, so a value such as yyyy-MM-dd 13:45:07 comes back as
        // yyyy-MM-dd 00:00:00 and anything past the seconds is dropped.
        return sb.substring(0, 12 + 6 + 1);
    }

    /**
     * The backup jobs (named yyyy-MM-dd-HH-mm-ss) the advanced policy keeps (RetentionPolicyJob): every job
     * started on a retained date (getAllDates, its day) is retained, so nothing on a retained date is removed.
     */
    public List<String> getRetainedJobs(List<String> backupJobs)
    {
        // Only the first ten characters of each retained date (its yyyy-MM-dd day) go into the
        // set; null or shorter values are skipped.
        java.util.Set<String> days = new java.util.HashSet<String>();
        for (String date : getAllDates())
        {
            if (date != null && date.length() >= 10)
                days.add(date.substring(0, 10));
        }
        List<String> retained = new ArrayList<String>();
        // A null job list gives an empty result; a job is kept when its first ten characters equal
        // a retained day, e.g. yyyy-MM-dd-02-00-00 is kept whenever that day is retained.
        if (backupJobs != null)
        {
            for (String job : backupJobs)
            {
                if (job != null && job.length() >= 10 && days.contains(job.substring(0, 10)))
                    retained.add(job);
            }
        }
        return retained;
    }

    public String getUnit()
    {
        return this.unit;
    }

    public int getCount()
    {
        return this.count;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof DateRetentionRule))
            return false;
        DateRetentionRule rule = (DateRetentionRule)obj;
        // The other rule's freshly computed getAllDates is compared, which also replaces that
        // rule's dates field, while this rule's list is used as it stands.
        return this.unit.equals(rule.getUnit()) && this.count == rule.getCount() && this.dates.equals(rule.getAllDates());
    }

    private void collectDates(long startTime)
    {
        java.util.List<RetentionPolicy> modes = getJobs();
        if (modes == null)
            return;

        for (RetentionPolicy mode : modes)
        {
            // Enabled policies go through the period merge; disabled ones keep every date their
            // rules return.
            if (mode.getEnabled())
            { //it's enabled
                collectJobPeriods(mode, startTime);
            }
            else
            { //it's not enabled
                collectJobDates(mode, startTime);
            }
        }
    }

    private void collectJobPeriods(RetentionPolicy mode, long startTime)
    {
        java.util.List<List<String>> dailyDates = new ArrayList<List<String>>(1);
        java.util.List<List<String>> weeklyDates = new ArrayList<List<String>>(1);
        java.util.List<List<String>> monthlyDates = new ArrayList<List<String>>(1);
        java.util.List<List<String>> quarterlyDates = new ArrayList<List<String>>(1);
        java.util.List<List<String>> yearlyDates = new ArrayList<List<String>>(1);
        java.util.List<List<String>> customDates = new ArrayList<List<String>>(1);

        // Each rule's dates are filed by its type string; rules of any other type, a null type
        // included, are ignored.
        for (RetentionRule rule : mode.getRules())
        {
            if ("DAILY".equals(rule.getType()))
            {
                dailyDates.add(rule.getRetainedDates(startTime));
            }
            else if ("WEEKLY".equals(rule.getType()))
            {
                weeklyDates.add(rule.getRetainedDates(startTime));
            }
            else if ("MONTHLY".equals(rule.getType()))
            {
                monthlyDates.add(rule.getRetainedDates(startTime));
            }
            else if ("QUARTERLY".equals(rule.getType()))
            {
                quarterlyDates.add(rule.getRetainedDates(startTime));
            }
            else if ("YEARLY".equals(rule.getType()))
            {
                yearlyDates.add(rule.getRetainedDates(startTime));
            }
            else if ("CUSTOM".equals(rule.getType()))
            {
                customDates.add(rule.getRetainedDates(startTime));
            }
        }
        mergeDates(dailyDates, weeklyDates, monthlyDates, quarterlyDates, yearlyDates, customDates);
    }

    private void mergeDates(java.util.List<List<String>> dailyDates, java.util.List<List<String>> weeklyDates, java.util.List<List<String>> monthlyDates, java.util.List<List<String>> quarterlyDates, java.util.List<List<String>> yearlyDates, java.util.List<List<String>> customDates)
    {
        String startDaily = "";
        String startWeekly = "";
        String startMonthly = "";
        String startQuarterly = "";

        //collect dates from smallest period to highest period
        java.util.List<String> daily = collectPeriodDates(dailyDates, new ArrayList<String>(1));
        Collections.sort(daily, comparator);

        java.util.List<String> weekly = collectPeriodDates(weeklyDates, new ArrayList<String>(1));
        Collections.sort(weekly, comparator);

        java.util.List<String> monthly = collectPeriodDates(monthlyDates, new ArrayList<String>(1));
        Collections.sort(monthly, comparator);

        java.util.List<String> quarterly = collectPeriodDates(quarterlyDates, new ArrayList<String>(1));
        Collections.sort(quarterly, comparator);

        java.util.List<String> yearly = collectPeriodDates(yearlyDates, new ArrayList<String>(1));
        Collections.sort(yearly, comparator);

        java.util.List<String> custom = collectPeriodDates(customDates, new ArrayList<String>(1));
        Collections.sort(custom, comparator);

        // "0" compares lower than year-prefixed dates, so the first non-empty period checked sets
        // the cutoff. Checking yearly, quarterly, monthly and weekly in turn, a period's first
        // sorted date replaces the cutoffs of all shorter periods when it compares greater than
        // the cutoff so far.
        String startDate = "0";
        // Example: if yearly's first date is Y and monthly's first date M compares greater than Y,
        // daily and weekly are cut at M while monthly and quarterly keep Y.
        if (yearly.size() > 0)
        {
            if (yearly.get(0).compareTo(startDate) > 0)
            {
                //yearly starting point is the most recent
                String start = yearly.get(0);
                startDaily = start;
                startWeekly = start;
                startMonthly = start;
                startQuarterly = start;
                startDate = start;
            }
        }

        if (quarterly.size() > 0)
        {
            if (quarterly.get(0).compareTo(startDate) > 0)
            {
                //quarterly starting point is now the most recent
                String start = quarterly.get(0);
                startDaily = start;
                startWeekly = start;
                startMonthly = start;
                startDate = start;
            }
        }

        if (monthly.size() > 0)
        {
            if (monthly.get(0).compareTo(startDate) > 0)
            { //monthly starting point is now the most recent
                String start = monthly.get(0);
                startDaily = start;
                startWeekly = start;
                startDate = start;
            }
        }

        if (weekly.size() > 0)
        {
            if (weekly.get(0).compareTo(startDate) > 0)
            { //weekly starting point is now the most recent
                // The weekly check only moves the daily cutoff and does not update startDate.
                startDaily = weekly.get(0);
            }
        }

        // An empty cutoff ("") lets every non-empty date through; otherwise each loop stops at the
        // first date not greater than its cutoff, so how many dates are taken depends on the sort
        // order.
        for (String date : daily)
        {
            if (date.compareTo(startDaily) <= 0) //exclusive of end
                break;

            this.dates.add(date);
        }

        for (String date : weekly)
        {
            if (date.compareTo(startWeekly) <= 0) //exclusive of end
                break;

            this.dates.add(date);
        }

        for (String date : monthly)
        {
            if (date.compareTo(startMonthly) <= 0) //exclusive of end
                break;

            this.dates.add(date);
        }

        for (String date : quarterly)
        {
            if (date.compareTo(startQuarterly) <= 0) //exclusive of end
                break;

            this.dates.add(date);
        }

        // Yearly and custom dates are added with no cutoff.
        for (String date : yearly)
        {
            this.dates.add(date);
        }

        for (String date : custom)
        {
            this.dates.add(date);
        }

        // After sorting, removeDuplicates rebuilds this.dates from a HashSet, so each date appears
        // once and the final order is the set's iteration order.
        Collections.sort(this.dates, comparator);
        removeDuplicates(this.dates);
    }

    private void removeDuplicates(java.util.List<String> dates)
    {
        // The set is built before this.dates is cleared, so its contents survive the clear and
        // repeated strings collapse to one.
        HashSet<String> uniques = new HashSet<String>(dates);

        this.dates.clear();
        this.dates.addAll(uniques);
    }

    private java.util.List<String> collectPeriodDates(java.util.List<List<String>> periodDates, java.util.List<String> dates)
    {
        // The net effect is the concatenation of every inner list in order, the last included;
        // e.g. inner lists [a, b] and [c] give [a, b, c], and no inner lists return the passed
        // list unchanged.
        if (periodDates.size() > 1)
        {
            for (int i = 0; i < periodDates.size() - 1; i++)
            {
                if (i < periodDates.size())
                    dates = appendDates(dates, periodDates.get(i), periodDates.get(i + 1));
            }
        }
        if (periodDates.size() > 0)
        {
            //get the dates of the most recent period
            dates = appendDates(dates, periodDates.get(periodDates.size() - 1));
        }

        return dates;
    }

    //only the dates of start are appended, end is not used
    private java.util.List<String> appendDates(java.util.List<String> dates, java.util.List<String> start, java.util.List<String> end)
    {
        dates.addAll(start);
        return dates;
    }

    private java.util.List<String> appendDates(java.util.List<String> dates, java.util.List<String> start)
    {

        dates.addAll(start);
        return dates;
    }

    /**
     * A null rule list, a null date list or an empty string is skipped; other dates join the
     * shared list, which is deduplicated after each disabled policy.
     */
    private void collectJobDates(RetentionPolicy mode, long startTime)
    {
        java.util.List<RetentionRule> rules = mode.getRules();
        if (rules == null)
            return;
        for (RetentionRule rule : rules)
        {
            java.util.List<String> retainedDates = rule.getRetainedDates(startTime);
            if (retainedDates == null)
                continue;
            for (String ret : retainedDates)
            {
                if (!"".equals(ret))
                    this.dates.add(ret);
            }
        }
        //remove all the duplicates
        removeDuplicates(this.dates);
    }

    public void setJobs(java.util.List<RetentionPolicy> jobs)
    {
        this.jobs = jobs;
    }


    /**
     * Returns the held list itself; collectDates reads it on every date query, so changes made to
     * it affect the next result.
     */
    public java.util.List<RetentionPolicy> getJobs()
    {
        return jobs;
    }
}
