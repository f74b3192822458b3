/*
 * Tallies how often each distinct value appears in five categories (cpu, ram, hv, tz, os). Each
 * category has its own raw HashMap from String to Integer. Callers add values one at a time, and
 * the getters return the live maps, which SurveyXmlReport walks to write count elements.
 */
package com.ixdaria.obs.core.util.survey;

import java.util.HashMap;

public class SurveyCounter
{
    /**
     * The maps are package-visible and returned directly, so outside changes affect the counts.
     */
    HashMap cpuCounts, ramCounts, hvCounts, tzCounts, osCounts;

    public SurveyCounter()
    {
        cpuCounts = new HashMap();
        ramCounts = new HashMap();
        hvCounts = new HashMap();
        tzCounts = new HashMap();
        osCounts = new HashMap();
    }

    public void addOs(String data)
    {
        increment(osCounts, data);
    }

    public void addRam(String data)
    {
        increment(ramCounts, data);
    }

    public void addHv(String data)
    {
        increment(hvCounts, data);
    }

    public void addTz(String data)
    {
        increment(tzCounts, data);
    }

    public void addCpu(String data)
    {
        increment(cpuCounts, data);
    }

    /**
     * Null and empty values are ignored, so they never appear as keys. Otherwise the count for the
     * value goes up by one. For example, adding "x" twice stores "x" mapped to 2. Integer boxes
     * are replaced rather than mutated, and counts wrap past Integer.MAX_VALUE.
     */
    public static void increment(HashMap data, String value)
    {
        if(value == null || value.length() == 0)
            return;

        Integer count = (Integer) data.get(value);
        if(count == null)
        {
            data.put(value, new Integer(1));
        }
        else
        {
            data.put(value, new Integer(count.intValue() + 1));
        }
    }

    public HashMap getOsCounts()
    {
        return osCounts;
    }

    public HashMap getCpuCounts()
    {
        return cpuCounts;
    }

    public HashMap getRamCounts()
    {
        return ramCounts;
    }

    public HashMap getHvCounts()
    {
        return hvCounts;
    }

    public HashMap getTzCounts()
    {
        return tzCounts;
    }
}
