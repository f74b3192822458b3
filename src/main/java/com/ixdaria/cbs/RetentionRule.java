/*
 * Describes a retention rule by type, count to keep, date type, weekday flags, and day, week,
 * month and year values, and turns it into a list of dates through ScheduleRule. listDates picks a
 * ScheduleRule factory by the type string, passes only the fields that factory takes, then copies
 * the computed dates into a new list. The remaining members are plain properties and a KEY="value"
 * toString.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.List;

/**
 * A retention rule that lists the dates it covers
 */
public class RetentionRule {
    /**
     * Passed to every ScheduleRule factory as the rule's start; the default constructor uses the
     * creation time in milliseconds.
     */
    private long startTime;
    private String name;
    private String type;
    private int numberToKeep;
    private String dateType;
    /**
     * Used only by the WEEKLY branch of listDates.
     */
    private boolean sunday, monday, tuesday, wednesday, thursday, friday, saturday;
    /**
     * Which of these reach ScheduleRule depends on the type: MONTHLY takes week and day, QUARTERLY
     * and YEARLY add month, and only CUSTOM passes year.
     */
    private int day, week, month, year;

    public RetentionRule() {
        // Defaults: an empty type and numberToKeep -1, so listDates returns an empty list until
        // both are set.
        this(System.currentTimeMillis(),"DefaultSetting","",-1,"",false,false,false,
                false,false,false,false,-1,-1,-1,-1);
    }

    public RetentionRule(long startTime,String name,String type,int numberToKeep,String dateType,boolean sunday,
                         boolean monday,boolean tuesday,boolean wednesday,boolean thursday,boolean friday,boolean saturday,
        int day,int week,int month,int year) {
            this.startTime = startTime;
            this.name = name;
            this.type = type;
            this.numberToKeep = numberToKeep;
            this.dateType = dateType;
            this.sunday = sunday;
            this.monday = monday;
            this.tuesday = tuesday;
            this.wednesday = wednesday;
            this.thursday = thursday;
            this.friday = friday;
            this.saturday = saturday;
            this.day = day;
            this.week = week;
            this.month = month;
            this.year = year;

    }

    /**
     * The type match is exact and case-sensitive, so "daily" or a null type falls through to the
     * empty result. For DAILY through YEARLY, numberToKeep must be above zero: a WEEKLY rule with
     * numberToKeep 0 returns an empty list without calling ScheduleRule.
     */
    public ArrayList listDates(long now) {
        if ("DAILY".equals(type) && numberToKeep > 0) {
            // Wrapping in a new ArrayList gives the caller its own list, so changing it does not
            // touch the collection computeDates returned.
            return new ArrayList(ScheduleRule.createInterval(startTime, name, numberToKeep).computeDates(now));
        } else if ("WEEKLY".equals(type) && numberToKeep > 0) {
            return new ArrayList(ScheduleRule.createFlags(startTime,name,numberToKeep,sunday,monday,tuesday,wednesday,thursday,friday,saturday).computeDates(now));
        } else if ("MONTHLY".equals(type) && numberToKeep > 0) {
            return new ArrayList(ScheduleRule.createOffset(startTime, name, dateType, numberToKeep, week, day).computeDates(now));
        } else if ("QUARTERLY".equals(type) && numberToKeep > 0) {
            return new ArrayList(ScheduleRule.createPartial(startTime, name, dateType, numberToKeep, month, week, day).computeDates(now));
        } else if ("YEARLY".equals(type) && numberToKeep > 0) {
            return new ArrayList(ScheduleRule.createShifted(startTime, name, dateType, numberToKeep, month, week, day).computeDates(now));
        } else if ("CUSTOM".equals(type)) {
            return new ArrayList(ScheduleRule.create(startTime, name, dateType, year, month, week, day).computeDates(now));
        } else {
            return new ArrayList(1);
        }
    }

    /** The dates this rule keeps (= listDates; the name the 007 DateRetentionRule calls). */
    @SuppressWarnings("unchecked")
    public List<String> getRetainedDates(long now) {
        // The raw list is returned under an unchecked conversion; the element type is not checked
        // here.
        return listDates(now);
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getWeek() {
        return week;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public void setSunday(boolean sunday) {
        this.sunday = sunday;
    }

    public boolean getSunday() {
        return sunday;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    public boolean getSaturday() {
        return saturday;
    }

    public void setFriday(boolean friday) {
        this.friday = friday;
    }

    public boolean getFriday() {
        return friday;
    }

    public void setThursday(boolean thursday) {
        this.thursday = thursday;
    }

    public boolean getThursday() {
        return thursday;
    }

    public void setWednesday(boolean wednesday) {
        this.wednesday = wednesday;
    }

    public boolean getWednesday() {
        return wednesday;
    }

    public void setTuesday(boolean tuesday) {
        this.tuesday = tuesday;
    }

    public boolean getTuesday() {
        return tuesday;
    }

    public void setMonday(boolean monday) {
        this.monday = monday;
    }

    public boolean getMonday() {
        return monday;
    }


    public void setDateType(String dateType) {
        this.dateType = dateType;
    }
    public String getDateType() {
        return dateType;
    }

    /**
     * Zero or a negative value makes every counted type in listDates return an empty list.
     */
    public void setNumberToKeep(int numberToKeep) {
        this.numberToKeep = numberToKeep;
    }

    public int getNumberToKeep() {
        return numberToKeep;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        // Flags render as Y or N. The defaults print TYPE="" NUMBERS_TO_KEEP="-1", and -1 for DAY,
        // WEEK, MONTH and YEAR.
        return "NAME=\"" + name + "\" " +
                "TYPE" + "=\"" + type + "\" " +
                "NUMBERS_TO_KEEP" + "=\"" + numberToKeep + "\" " +
                "DATE_TYPE" + "=\"" + dateType + "\" " +
                "SUN" + "=\"" + (sunday ? "Y" : "N") + "\" " +
                "MON" + "=\"" + (monday ? "Y" : "N") + "\" " +
                "TUE" + "=\"" + (tuesday ? "Y" : "N") + "\" " +
                "WED" + "=\"" + (wednesday ? "Y" : "N") + "\" " +
                "THU" + "=\"" + (thursday ? "Y" : "N") + "\" " +
                "FRI" + "=\"" + (friday ? "Y" : "N") + "\" " +
                "SAT" + "=\"" + (saturday ? "Y" : "N") + "\" " +
                "DAY" + "=\"" + day + "\" " +
                "WEEK" + "=\"" + week + "\" " +
                "MONTH" + "=\"" + month + "\" " +
                "YEAR" + "=\"" + year + "\"";
    }
}
