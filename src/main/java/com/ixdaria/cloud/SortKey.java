/*
 * Table row key ordered first by the primary string and then by the secondary string, both
 * compared with StringUtil.compare.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.StringUtil;

public class SortKey implements com.ixdaria.afc.db.tmp.TableRow
{
    private String primary = null;
    private String secondary = null;

    private SortKey()
    {
    }

    public SortKey(String primary, String secondary)
    {
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getSecondary()
    {
        return secondary;
    }

    public int compareKeys(SortKey rhs)
    {
        // A null rhs returns 1, so null sorts before any key.
        if (rhs == null)
        {
            return 1;
        }

        int nc = StringUtil.compare(this.primary, rhs.primary);

        if (nc != 0)
        {
            return nc;
        }

        // The secondary string decides only when the primary strings compare equal.
        return StringUtil.compare(this.secondary, rhs.secondary);
    }

    @Override
    public int compareTo(Object rhs)
    {
        // Comparing with anything that is not a SortKey throws ClassCastException.
        return compareKeys((SortKey) rhs);
    }

}
