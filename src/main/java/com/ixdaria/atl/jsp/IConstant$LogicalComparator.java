package com.ixdaria.atl.jsp;

/**
 * Comparison of a column against one or two bind parameters. The ordinal is stored as the
 * log-cmp attribute of the view XML, so the order of the constants must not change.
 * toString() gives the SQL that follows the column name, bind markers included: a criteria on
 * column "size" builds "(size=?)", and BETWEEN builds "(size BETWEEN ? AND ?)". WITHIN keeps the
 * values from the parameter onwards (a date window up to now).
 */
public enum IConstant$LogicalComparator
{
    EQUALS("=?"),
    LESS_THAN("<?"),
    LESS_THAN_OR_EQUALS("<=?"),
    GREATER_THAN_OR_EQUALS(">=?"),
    GREATER_THAN(">?"),
    BETWEEN(" BETWEEN ? AND ?"),
    LIKE(" LIKE ?"),
    WITHIN(">=?"),
    NOT_EQUALS("<>?");

    private final String sql;

    private IConstant$LogicalComparator(String sql)
    {
        this.sql = sql;
    }

    @Override
    public String toString()
    {
        return sql;
    }

    public static IConstant$LogicalComparator getInstance(int ordinal)
    {
        return values()[ordinal];
    }

    /**
     * The access check of GenericSQL.checkRestriction for one column: true when every value that
     * this comparator selects with param1 and param2 also passes the restriction term
     * (cmpR, param1R, param2R), so the input lies within the restriction. Comparisons follow
     * IConstant$Criteria.isMatch: strings by compareTo, numbers by value, dates by time; LIKE
     * takes a % at the start and/or end of its value. Where that cannot be shown (a missing or
     * incomparable value, a LIKE against a range) the answer is false, so access is refused.
     * BETWEEN is taken as inclusive for the input and half-open for the restriction, so the
     * answer holds under both the SQL and the isMatch reading.
     */
    public boolean isWithinRestriction(IConstant$CriteriaParam param1, IConstant$CriteriaParam param2,
        IConstant$LogicalComparator cmpR, IConstant$CriteriaParam param1R, IConstant$CriteriaParam param2R)
    {
        Object v1 = param1 == null ? null : param1.getValue();
        Object v2 = param2 == null ? null : param2.getValue();
        Object r1 = param1R == null ? null : param1R.getValue();
        Object r2 = param2R == null ? null : param2R.getValue();
        if (cmpR == null || v1 == null || r1 == null || (this == BETWEEN && v2 == null) || (cmpR == BETWEEN && r2 == null))
            return false;

        // A LIKE value without a wildcard selects that one string.
        IConstant$LogicalComparator cmp = this;
        if (cmp == LIKE && v1 instanceof String && likeForm((String) v1) == 'E')
            cmp = EQUALS;

        if (cmp == EQUALS)
            return isMatch(v1, cmpR, r1, r2);

        if (cmp == NOT_EQUALS)
            return cmpR == NOT_EQUALS && Integer.valueOf(0).equals(compare(v1, r1));

        if (cmp == LIKE)
        {
            if (!(v1 instanceof String) || !(r1 instanceof String))
                return false;
            String p = (String) v1;
            char pf = likeForm(p);
            String pc = likeCore(p);
            // Wildcards inside the input pattern select more than its plain text.
            if (pc.indexOf('%') >= 0 || pc.indexOf('_') >= 0)
                return false;
            if (cmpR == NOT_EQUALS)
                return !likeMatches((String) r1, p);
            if (cmpR != LIKE)
                return false;
            String q = (String) r1;
            char qf = likeForm(q);
            String qc = likeCore(q);
            switch (qf)
            {
                case 'C': return pc.contains(qc);
                case 'P': return (pf == 'P') && pc.startsWith(qc);
                case 'S': return (pf == 'S') && pc.endsWith(qc);
                default: return false;
            }
        }

        // The input is a range.
        if (cmpR == NOT_EQUALS)
            return !inRange(cmp, v1, v2, true, r1);
        if (cmpR == LIKE || cmpR == EQUALS)
            return false;
        return lowerWithin(cmp, v1, cmpR, r1) && upperWithin(cmp, v1, v2, cmpR, r1, r2);
    }

    /** 'P' for "x%", 'S' for "%x", 'C' for "%x%", 'E' for no wildcard at either end. */
    private static char likeForm(String pattern)
    {
        boolean first = pattern.startsWith("%");
        boolean last = pattern.length() > 1 && pattern.endsWith("%");
        return first && last ? 'C' : first ? 'S' : pattern.endsWith("%") ? 'P' : 'E';
    }

    private static String likeCore(String pattern)
    {
        switch (likeForm(pattern))
        {
            case 'C': return pattern.substring(1, pattern.length() - 1);
            case 'S': return pattern.substring(1);
            case 'P': return pattern.substring(0, pattern.length() - 1);
            default: return pattern;
        }
    }

    private static boolean likeMatches(String s, String pattern)
    {
        String core = likeCore(pattern);
        switch (likeForm(pattern))
        {
            case 'C': return s.contains(core);
            case 'S': return s.endsWith(core);
            case 'P': return s.startsWith(core);
            default: return s.equals(core);
        }
    }

    /** Whether the single value v passes the restriction term. */
    private static boolean isMatch(Object v, IConstant$LogicalComparator cmpR, Object r1, Object r2)
    {
        if (cmpR == LIKE)
            return v instanceof String && r1 instanceof String && likeMatches((String) v, (String) r1);
        if (cmpR == NOT_EQUALS)
        {
            Integer c = compare(v, r1);
            return c != null && c.intValue() != 0;
        }
        return inRange(cmpR, r1, r2, false, v);
    }

    /**
     * Whether v lies in the range of cmp with lo (and hi for BETWEEN); bInclusiveBetween reads
     * BETWEEN as [lo, hi] instead of [lo, hi). An incomparable value counts as inside when
     * bInclusiveBetween is set (the input side) and outside otherwise, so doubt refuses access.
     */
    private static boolean inRange(IConstant$LogicalComparator cmp, Object lo, Object hi, boolean bInclusiveBetween, Object v)
    {
        Integer c1 = compare(v, lo);
        if (c1 == null)
            return bInclusiveBetween;
        int c = c1.intValue();
        switch (cmp)
        {
            case EQUALS: return c == 0;
            case LESS_THAN: return c < 0;
            case LESS_THAN_OR_EQUALS: return c <= 0;
            case GREATER_THAN_OR_EQUALS:
            case WITHIN: return c >= 0;
            case GREATER_THAN: return c > 0;
            case BETWEEN:
            {
                Integer c2 = compare(v, hi);
                if (c2 == null)
                    return bInclusiveBetween;
                return c >= 0 && (bInclusiveBetween ? c2.intValue() <= 0 : c2.intValue() < 0);
            }
            default: return bInclusiveBetween;
        }
    }

    /** The input range's lower end is not below the restriction's. */
    private static boolean lowerWithin(IConstant$LogicalComparator cmp, Object v1, IConstant$LogicalComparator cmpR, Object r1)
    {
        boolean rBounded = cmpR == GREATER_THAN || cmpR == GREATER_THAN_OR_EQUALS || cmpR == WITHIN || cmpR == BETWEEN;
        if (!rBounded)
            return true;
        boolean iBounded = cmp == GREATER_THAN || cmp == GREATER_THAN_OR_EQUALS || cmp == WITHIN || cmp == BETWEEN;
        if (!iBounded)
            return false;
        Integer c = compare(v1, r1);
        if (c == null)
            return false;
        // Equal ends fit unless the restriction excludes its end and the input includes it.
        return c.intValue() > 0 || (c.intValue() == 0 && !(cmpR == GREATER_THAN && cmp != GREATER_THAN));
    }

    /** The input range's upper end is not above the restriction's. */
    private static boolean upperWithin(IConstant$LogicalComparator cmp, Object v1, Object v2,
        IConstant$LogicalComparator cmpR, Object r1, Object r2)
    {
        boolean rBounded = cmpR == LESS_THAN || cmpR == LESS_THAN_OR_EQUALS || cmpR == BETWEEN;
        if (!rBounded)
            return true;
        boolean iBounded = cmp == LESS_THAN || cmp == LESS_THAN_OR_EQUALS || cmp == BETWEEN;
        if (!iBounded)
            return false;
        Object iHi = cmp == BETWEEN ? v2 : v1;
        Object rHi = cmpR == BETWEEN ? r2 : r1;
        Integer c = compare(iHi, rHi);
        if (c == null)
            return false;
        // The restriction's BETWEEN excludes its upper end; the input's BETWEEN includes it.
        boolean rOpen = cmpR == LESS_THAN || cmpR == BETWEEN;
        boolean iOpen = cmp == LESS_THAN;
        return c.intValue() < 0 || (c.intValue() == 0 && (!rOpen || iOpen));
    }

    /** Sign of a - b, or null when the two values cannot be compared. */
    private static Integer compare(Object a, Object b)
    {
        if (a == null || b == null)
            return null;
        if (a instanceof java.util.Date && b instanceof java.util.Date)
            return Integer.valueOf(Long.compare(((java.util.Date) a).getTime(), ((java.util.Date) b).getTime()));
        if (a instanceof Number && b instanceof Number)
        {
            if ((a instanceof Double || a instanceof Float) || (b instanceof Double || b instanceof Float))
                return Integer.valueOf(Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue()));
            return Integer.valueOf(Long.compare(((Number) a).longValue(), ((Number) b).longValue()));
        }
        if (a instanceof String && b instanceof String)
            return Integer.valueOf(Integer.signum(((String) a).compareTo((String) b)));
        if (a instanceof Boolean && b instanceof Boolean)
            return a.equals(b) ? Integer.valueOf(0) : null;
        return null;
    }
}
