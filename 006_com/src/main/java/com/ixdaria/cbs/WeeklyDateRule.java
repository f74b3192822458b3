/*
 * Lists past occurrences of each selected weekday, up to count per weekday, stepping back one week
 * at a time. getDates calls weekdayDates once per enabled flag and concatenates the results in
 * Monday-to-Sunday order, so the list is grouped by weekday rather than sorted by date. No
 * constructor takes a timestamp or label; DateRule.createWeeklyRule sets those after building the
 * rule.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class WeeklyDateRule extends DateRule
{
    private int count;
    private boolean su;
    private boolean mo;
    private boolean tu;
    private boolean we;
    private boolean th;
    private boolean fr;
    private boolean sa;

    public WeeklyDateRule()
    {
        this(false, false, false, false, false, false, false, -1);
    }

    public WeeklyDateRule(
        boolean su, boolean mo, boolean tu, boolean we,
        boolean th, boolean fr, boolean sa, int count)
    {
        this.su = su;
        this.mo = mo;
        this.tu = tu;
        this.we = we;
        this.th = th;
        this.fr = fr;
        this.sa = sa;
        this.count = count;
    }

    @Override
    public ArrayList getDates(long fromDate)
    {
        ArrayList deltaDates = new ArrayList(1);

        if (mo)
        {
            deltaDates.addAll(weekdayDates(Calendar.MONDAY, count, fromDate));
        }
        if (tu)
        {
            deltaDates.addAll(weekdayDates(Calendar.TUESDAY, count, fromDate));
        }
        if (we)
        {
            deltaDates.addAll(weekdayDates(Calendar.WEDNESDAY, count, fromDate));
        }
        if (th)
        {
            deltaDates.addAll(weekdayDates(Calendar.THURSDAY, count, fromDate));
        }
        if (fr)
        {
            deltaDates.addAll(weekdayDates(Calendar.FRIDAY, count, fromDate));
        }
        if (sa)
        {
            deltaDates.addAll(weekdayDates(Calendar.SATURDAY, count, fromDate));
        }
        if (su)
        {
            deltaDates.addAll(weekdayDates(Calendar.SUNDAY, count, fromDate));
        }

        return deltaDates;
    }

    /**
     * Moves a calendar for now to the requested weekday within its current week, keeping the time
     * of day, then picks the latest such day before today. For example, on a Wednesday, MONDAY
     * gives this week's Monday, while WEDNESDAY or FRIDAY give last week's, since neither lies
     * earlier in the week.
     */
    private ArrayList weekdayDates(int weekdayCode, int count, long fromDate)
    {
        // Seven days of 86,400,000 ms each.
        long oneWeek = 604800000L;
        String date = "";
        ArrayList dates = new ArrayList();
        GregorianCalendar firstDate = new GregorianCalendar();
        GregorianCalendar date1 = new GregorianCalendar();
        int currentDay = firstDate.get(Calendar.DAY_OF_WEEK);
        firstDate.set(Calendar.DAY_OF_WEEK, weekdayCode);

        long time1 = firstDate.getTimeInMillis();
        long time2 = date1.getTimeInMillis();
        long timestamp;

        // Weekday codes compare numerically, with SUNDAY as 1; the time check also rejects a
        // target that the calendar's week layout puts after now.
        if (weekdayCode < currentDay && time1 < time2)
        {
            timestamp = firstDate.getTimeInMillis();
        }
        else
        {
            timestamp = firstDate.getTimeInMillis() - oneWeek;
        }

        if (timestamp < fromDate)
        {
            return dates;
        }
        dates.add(com.ixdaria.afc.util.DateUtil.formatDate(new Date(timestamp), "yyyy-MM-dd"));

        // The first date is added before the loop, so a count of zero or less still yields one
        // date per selected weekday.
        for (int i = 0; i < count - 1; i++)
        {
            timestamp -= oneWeek;

            if (timestamp < fromDate)
            {
                break;
            }
            dates.add(com.ixdaria.afc.util.DateUtil.formatDate(new Date(timestamp), "yyyy-MM-dd"));
        }

        return dates;
    }
}
