package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.util.CalendarUtil;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Holds one ScheduleDay per calendar day of a single month, built for the given time zone.
 */
class MonthlyDays {
    private int month;

    private int year;

    final MonthlySchedule schedule;

    /**
     * list of schedule days per month.
     */
    private ScheduleDay days[];

    /**
     * month is zero-based, so 0 is January, and year is the full year.
     */
    public MonthlyDays(MonthlySchedule schedule, int month, int year, TimeZone timeZone) {
        this.schedule = schedule;

        this.month = month;
        this.year = year;

        initDays(timeZone);
    }

    public void initDays(TimeZone timeZone) {
        // The +1 turns the zero-based month into the one-based form passed to CalendarUtil. For
        // example, month 1 with year 2024 asks for February.
        int daysOfMonth = CalendarUtil.getDaysOfMonth(month + 1, year);
        days = new ScheduleDay[daysOfMonth];
        for (int i = 0; i < daysOfMonth; i++) {
            // days[i] holds day-of-month i + 1, so index 0 is the 1st.
            ScheduleDay scheduleDay = new ScheduleDay(schedule, i + 1, month, year, timeZone);
            days[i] = scheduleDay;
        }
    }

    /**
     * Returns the time for the specified day and natural week.
     *
     * @param dayName the day name (in English, e.g., "Sunday").
     * @param naturalWeek the natural week: "First", "Second", "Third", "Fourth" or "Last".
     * @return the time in milliseconds, or -1 if there is no such day in this month.
     */
    public long getTime(String dayName, String naturalWeek) {
        // A weekday occurs at most five times in a month, hence capacity 5. The list keeps
        // calendar order.
        ArrayList list = new ArrayList(5);
        for (int i = 0; days != null && i < days.length; i++) {
            ScheduleDay scheduleDay = days[i];
            if (scheduleDay.matches(dayName)) {
                list.add(scheduleDay);
            }
        }
        if ("First".equals(naturalWeek) && list.size() >= 1) {
            return ((ScheduleDay) list.get(0)).getTimeInMillis();
        } else if ("Second".equals(naturalWeek) && list.size() >= 2) {
            return ((ScheduleDay) list.get(1)).getTimeInMillis();
        } else if ("Third".equals(naturalWeek) && list.size() >= 3) {
            return ((ScheduleDay) list.get(2)).getTimeInMillis();
        } else if ("Fourth".equals(naturalWeek) && list.size() >= 4) {
            return ((ScheduleDay) list.get(3)).getTimeInMillis();
        } else if ("Last".equals(naturalWeek) && list.size() >= 1) {
            return ((ScheduleDay) list.get(list.size() - 1)).getTimeInMillis();
        }
        // Also reached for an unknown naturalWeek or day name, or when the requested occurrence
        // does not exist.
        return -1;
    }

}
