package com.ixdaria.cloud;

/**
 * File restriction.
 *
 *
 */
public abstract class AbstractRestriction implements Restriction {
    /**
     * rules
     */
    private RestrictionRule[] rules;

    /**
     * context
     */
    private RestrictionContext context;

    /**
     * pattern match mode
     */
    private MatchMode matchMode;

    /**
     * match pattern
     */
    private String pattern;

    /**
     * checking schedule
     */
    private ScheduleMode scheduleMode;

    /**
     * start time for checking schedule
     */
    private String startTime;

    /**
     * end time for checking schedule
     */
    private String endTime;

    /**
     * @return startTime (start time for checking schedule)
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * @return endTime (end time for checking schedule)
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * @return context
     */
    @Override
    public RestrictionContext getContext() {
        return context;
    }

    /**
     * Check if current rule is valid.
     *
     * @return true if yes
     */
    @Override
    public boolean isValid() {
        // A restriction with no rules is never valid, whatever its pattern or schedule.
        if (rules.length == 0) {
            return false;
        }

        // check by pattern
        if (matchMode.ordinal() > MatchMode.DISABLE.ordinal() && matchMode.ordinal() < MatchMode.COUNT.ordinal() && pattern != null && !"".equals(pattern)) {
            return true;
        }

        // check by schedule
        if (scheduleMode.ordinal() > ScheduleMode.DISABLE.ordinal() && scheduleMode.ordinal() < ScheduleMode.COUNT.ordinal() && startTime != null && !"".equals(startTime) && endTime != null && !"".equals(endTime)) {
            return true;
        }

        return false;
    }

    @Override
    public RestrictionRule[] getRules() {
        return rules;
    }

    @Override
    public boolean matches(String[] paths) {
        // an invalid restriction lets everything pass
        if (!isValid()) {
            return true;
        }

        return matchEntry(new RestrictionEntry(paths, context));
    }

    /**
     * Match given entry.
     *
     * @param e
     *            entry
     *
     * @return true if matches
     */
    protected abstract boolean matchEntry(RestrictionEntry e);

}
