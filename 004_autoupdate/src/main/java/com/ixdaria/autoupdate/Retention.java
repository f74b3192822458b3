/*
 * Holds a retention setting as a unit string, a count and two lists of include and exclude rules.
 * The no-argument constructor chains to the two-argument one with "DAYS" and 7, which chains to
 * the four-argument one with fresh empty lists. equals compares all four fields, and clone builds
 * a separate instance whose new lists hold a clone of each rule.
 */
package com.ixdaria.autoupdate;

import java.util.ArrayList;
import java.util.Comparator;

public class Retention
{
    private Comparator comparator = new RetentionComparator(this);
    private String     unit;
    private int        count;
    /**
     * Elements are expected to be RetentionRule objects; clone casts each one and throws
     * ClassCastException on anything else.
     */
    private ArrayList  includes;
    private ArrayList  excludes;

    public Retention()
    {
        this("DAYS", 7);
    }

    /**
     * @param unit
     * @param count
     */
    public Retention(String unit, int count)
    {
        this(unit, count, new ArrayList(1), new ArrayList(1));
    }

    /**
     * @param unit
     * @param count
     * @param includes
     * @param excludes
     */
    public Retention(String unit, int count, ArrayList includes, ArrayList excludes)
    {
        this.unit = unit;
        this.count = count;
        // The lists are stored as given, so later changes made through the caller's references
        // show up in getIncludes and getExcludes.
        this.includes = includes;
        this.excludes = excludes;
    }

    /**
     * @return the unit
     */
    public String getUnit()
    {
        return unit;
    }

    /**
     * @return the count
     */
    public int getCount()
    {
        return count;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof Retention))
            return false;
        Retention other = (Retention) obj;
        // List equality is element by element and depends on order, so the same rules in a
        // different order make two retentions unequal.
        return this.unit.equals(other.getUnit()) && this.count == other.getCount()
              && this.includes.equals(other.getIncludes()) && this.excludes.equals(other.getExcludes());
    }

    public String toString()
    {
        return "Retention";
    }

    

    /**
     * @return the includes
     */
    public ArrayList getIncludes()
    {
        return includes;
    }

    

    /**
     * @param excludes the excludes to set
     */
    public void setExcludes(ArrayList excludes)
    {
        this.excludes = excludes;
    }

    /**
     * @return the excludes
     */
    public ArrayList getExcludes()
    {
        return excludes;
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        ArrayList cloneExcludes = new ArrayList();
        // The two-argument constructor gives the copy its own empty include list, which the second
        // loop fills through getIncludes.
        Retention clonedRetention = new Retention(this.unit, this.count);
        for (int i = 0; i < this.excludes.size(); i++)
        {
            RetentionRule rr = (RetentionRule)this.excludes.get(i);
            cloneExcludes.add(rr.clone());
        }
        clonedRetention.setExcludes(cloneExcludes);
        for (int i = 0; i < this.includes.size(); i++)
        {
            RetentionRule rr = (RetentionRule)this.includes.get(i);
            clonedRetention.getIncludes().add(rr.clone());
        }
        return clonedRetention;
    }
}
