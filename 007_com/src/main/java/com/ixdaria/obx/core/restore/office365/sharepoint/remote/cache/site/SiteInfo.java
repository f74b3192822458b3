/*
 * Stores one row that keys two cz values and a prior id by sKey in a column-annotated table
 * record. Getters return the stored values unchanged, toString tolerates the null cz defaults, and
 * compareTo defines both order and equality through sKey.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site;

import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;
import com.renronor.share.cz;

@TableSpec(
    keyColumn = "sKey",
    sortOrder = TemporaryTable$SortOrder.ASCEND
)
public class SiteInfo implements Row2<Object>
{
    public static final String CLASS_NAME = "SiteInfo";

    @Column
    private String sKey;

    @Column
    private String sCurrId;  // the id of this Site in the dest before the restore was done

    @Column
    private cz oriTimeZone;  // the time zone of this Site in the source

    @Column
    private cz currTimeZone;  // the time zone of this Site in the dest

    /**
     * Defaults the strings to empty and both cz columns to null, so callers of getOriTimeZone and
     * getCurrTimeZone must handle null.
     */
    public SiteInfo()
    {
        this("", "", null, null);
    }

    public SiteInfo(String sKey, String sCurrId, cz oriTimeZone, cz currTimeZone)
    {
        this.sKey = sKey;
        this.sCurrId = sCurrId;
        this.oriTimeZone = oriTimeZone;
        this.currTimeZone = currTimeZone;
    }

    public String getCurrId()
    {
        return sCurrId;
    }

    public cz getOriTimeZone()
    {
        return oriTimeZone;
    }

    public cz getCurrTimeZone()
    {
        return currTimeZone;
    }

    /**
     * Prints "NULL" for an absent cz value instead of calling toString on it, so a
     * default-constructed row can still be logged.
     */
    @Override
    public String toString()
    {
        return "[" + CLASS_NAME + "]" +
               "[sKey=" + sKey + "]" +
               "[sCurrId=" + sCurrId + "]" +
               "[oriTimeZone=" + (oriTimeZone != null ? oriTimeZone.toString() : "NULL") + "]" +
               "[currTimeZone=" + (currTimeZone != null ? currTimeZone.toString() : "NULL") + "]";
    }

    /**
     * Only sKey decides order and equality; sCurrId and both cz fields are ignored. A null or
     * non-SiteInfo argument fails instanceof and throws.
     */
    @Override
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }
        else if (!(other instanceof SiteInfo))
        {
            throw new RuntimeException("[SiteInfo.compareTo] other is not of SiteInfo type");
        }
        return StringUtil.compareTo(sKey, ((SiteInfo)other).sKey);
    }

    /**
     * Shares compareTo's behavior: equal sKeys give true, and an argument of another type throws.
     */
    @Override
    public boolean equals(Object other)
    {
        return compareTo(other) == 0;
    }

    @Override
    public Object clone()
    {
        return new SiteInfo(sKey, sCurrId, oriTimeZone, currTimeZone);
    }
}
