/*
 * Holds seven strings indexed 0 for Sunday to 6 for Saturday, and prints them as SUN to SAT
 * KEY="value" pairs.
 */
package com.ixdaria.cbs;

/**
 * A value for each day of the week, starting with Sunday
 */
public class WeekdayValues {
    private String[] days = new String[7];

    public WeekdayValues() {
        this("","","","","","","");
    }

    public WeekdayValues(String sun,String mon,String tue,String wed,String thu,String fri,String sat) {
        this.days[0] = sun;
        this.days[1] = mon;
        this.days[2] = tue;
        this.days[3] = wed;
        this.days[4] = thu;
        this.days[5] = fri;
        this.days[6] = sat;
    }

    /**
     * No bounds check: setDay(7, x) throws ArrayIndexOutOfBoundsException.
     */
    public void setDay(int index, String day) {
        this.days[index] = day;
    }

    /**
     * Returns an empty string for an index outside 0 to 6, such as getDay(7) or getDay(-1),
     * instead of throwing.
     */
    public String getDay(int index) {
        if ((index >= days.length) || (index < 0)) {
            return "";
        }
        return days[index];
    }

    /**
     * Returns the internal array; writes through it change these values.
     */
    public String[] getDays() {
        return days;
    }

    @Override
    public String toString() {
        return "SUN=\"" + days[0] + "\" " +
                "MON" + "=\"" + days[1] + "\" " +
                "TUE" + "=\"" + days[2] + "\" " +
                "WED" + "=\"" + days[3] + "\" " +
                "THU" + "=\"" + days[4] + "\" " +
                "FRI" + "=\"" + days[5] + "\" " +
                "SAT" + "=\"" + days[6] + "\"";
    }
}
