package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.util.StringUtil;

import java.util.Comparator;

/**
 * Sorts backup job names in a natural string order.
 */
class NaturalStringComparator implements Comparator
{
    /**
     * Back reference to the owning command. compare never reads it.
     */
    final LotusNotesBackupCmd owner;

    NaturalStringComparator(LotusNotesBackupCmd owner)
    {
        this.owner = owner;
    }

    /**
     * Compares two names.
     *
     * @param s1Value The first string.
     * @param s2Value The second string.
     *
     * @return the comparison result, or 0 when the comparison fails
     */
    public int compareNames(String s1Value, String s2Value)
    {
        int result = 0;
    	
        try
        {
            // Any exception yields 0, so the two names are treated as equal instead of failing the
            // sort.
            result = StringUtil.naturalCompare(s1Value, s2Value);
        }
        catch (Exception e)
        {
        }

        return result;
    }

	@Override
	public int compare(Object o1, Object o2)
	{
        String s1Value = (String) o1;
        String s2Value = (String) o2;
		
		return compareNames(s1Value, s2Value);
	}
}
