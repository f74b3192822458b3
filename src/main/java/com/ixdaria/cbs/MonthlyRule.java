/*
 * Pairs one DeltaMonthlyDate rule with twelve month values, held in an array indexed 0 for January
 * to 11 for December. toString reads the rule's date, occurrence and criteria, then all twelve
 * months, into one line of KEY="value" pairs.
 */
package com.ixdaria.cbs;

/**
 * The monthly rule combines one date rule with a value for each month
 */
public class MonthlyRule {
    /**
     * Ten criteria names in this order; nothing in this class reads them.
     */
    public static final String[] criteriaNames = {
            "Day",
            "Weekday",
            "Weekend",
            "Sunday",
            "Monday",
            "Tuesday",
            "Wednesday",
            "Thursday",
            "Friday",
            "Saturday"};

    /**
     * Five occurrence names, from First to Last.
     */
    public static final String[] occurrenceNames = {
            "First",
            "Second",
            "Third",
            "Fourth",
            "Last"};

    private String[] months = new String[12];
    private DeltaMonthlyDate dateRule = new DeltaMonthlyDate();

    public MonthlyRule() {
        // Every month starts as an empty string, and the date rule as the new DeltaMonthlyDate
        // from the field initializer.
        this("","","","","","","","","","","","");
    }

    public MonthlyRule(String jan,String feb,String mar,String apr,String may,String jun,
                       String jul,String aug,String sep,String oct,String nov,String dec) {

        this.months[0] = jan;
        this.months[1] = feb;
        this.months[2] = mar;
        this.months[3] = apr;
        this.months[4] = may;
        this.months[5] = jun;
        this.months[6] = jul;
        this.months[7] = aug;
        this.months[8] = sep;
        this.months[9] = oct;
        this.months[10] = nov;
        this.months[11] = dec;
    }

    public void setDateRule(DeltaMonthlyDate dateRule) {
        this.dateRule = dateRule;
    }

    public DeltaMonthlyDate getDateRule() {
        return dateRule;
    }

    /**
     * Returns the internal array, so writes into it change this rule.
     */
    public String[] getMonths() {
        return months;
    }

    /**
     * Index must be 0 to 11, with 0 for January; setMonth(12, x) or getMonth(-1) throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setMonth(int index, String month) {
        this.months[index] = month;
    }

    public String getMonth(int index) {
        return months[index];
    }


    @Override
    public String toString() {
        // A null dateRule set through setDateRule makes this throw NullPointerException.
        return "DATE=\"" + dateRule.getDate() + "\" " +
                "OCCURRENCE" + "=\"" + dateRule.getOccurrence() + "\" " +
                "CRITERIA" + "=\"" + dateRule.getCriteria() + "\" " +
                "JAN" + "=\"" + months[0] + "\" " +
                "FEB" + "=\"" + months[1] + "\" " +
                "MAR" + "=\"" + months[2] + "\" " +
                "APR" + "=\"" + months[3] + "\" " +
                "MAY" + "=\"" + months[4] + "\" " +
                "JUN" + "=\"" + months[5] + "\" " +
                "JUL" + "=\"" + months[6] + "\" " +
                "AUG" + "=\"" + months[7] + "\" " +
                "SEP" + "=\"" + months[8] + "\" " +
                "OCT" + "=\"" + months[9] + "\" " +
                "NOV" + "=\"" + months[10] + "\" " +
                "DEC" + "=\"" + months[11] + "\"";
    }
}
