package com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site;

import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.db.tmp.Column;
import com.renronor.share.H;
import com.renronor.share.ListSettings;
import com.renronor.share.af;
import com.renronor.share.z;

import java.util.List;

/**
 * Per-list row holding the source definition of a list, its id in the dest, and flags for what the
 * restore should change. It is keyed and sorted ascending on sKey.
 */
@TableSpec(
    keyColumn = "sKey",
    sortOrder = TemporaryTable$SortOrder.ASCEND
)
public class SiteListDepcyInfo implements Row2<Object>
{
    public static final String CLASS_NAME = "SiteListDepcyInfo";

    @Column
    private String sKey;

    @Column
    private af oriList;  // the List info in the source

    @Column
    private ListSettings oriSettings;  // the Settings of this List in the source

    @Column
    private List<z> lOriContentTypes;  // the ContentType's of this List in the source

    @Column
    private List<String> lOriDefaultViewFieldNames;  // the field names in the default view of this list in the source

    @Column
    private List<H> lOriFields;  // the Fields of this List in the source

    @Column
    private String sCurrListId;  // the id of this List in the dest before the restore was done

    @Column
    private boolean bUpdateSettings;  // update the Settings of the list in restore?

    @Column
    private boolean bUpdateItems;  // this List must be updated in restore?

    /**
     * A default row holds null for every source object and list, an empty list id, and false for
     * both update flags.
     */
    public SiteListDepcyInfo()
    {
        this("", null, null, null, null, null, "", false, false);
    }

    /**
     * Objects and lists are stored as given, not copied, so later changes made by the caller show
     * up in this row.
     */
    public SiteListDepcyInfo(String sKey, af oriList, ListSettings oriSettings, List<z> lOriContentTypes,
                             List<String> lOriDefaultViewFieldNames, List<H> lOriFields, String sCurrListId,
                             boolean bUpdateSettings, boolean bUpdateItems)
    {
        this.sKey = sKey;
        this.oriList = oriList;
        this.oriSettings = oriSettings;
        this.lOriContentTypes = lOriContentTypes;
        this.lOriDefaultViewFieldNames = lOriDefaultViewFieldNames;
        this.lOriFields = lOriFields;
        this.sCurrListId = sCurrListId;
        this.bUpdateSettings = bUpdateSettings;
        this.bUpdateItems = bUpdateItems;
    }

    public af getOriList()
    {
        return oriList;
    }

    public ListSettings getOriSettings()
    {
        return oriSettings;
    }

    public List<z> getOriContentTypes()
    {
        return lOriContentTypes;
    }

    public List<String> getOriDefaultViewFieldNames()
    {
        return lOriDefaultViewFieldNames;
    }

    public List<H> getOriFields()
    {
        return lOriFields;
    }

    public String getCurrListId()
    {
        return sCurrListId;
    }

    public boolean isUpdateSettings()
    {
        return bUpdateSettings;
    }

    public boolean isUpdateItems()
    {
        return bUpdateItems;
    }

    @Override
    public String toString()
    {
        // Only the key and the current list id are printed; the source objects and lists are left
        // out.
        return "[" + CLASS_NAME + "]" +
               "[sKey=" + sKey + "]" +
               "[sCurrListId=" + sCurrListId + "]";
    }

    /**
     * Order and equality depend on sKey alone. A null argument or one of another type throws.
     */
    @Override
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }
        else if (!(other instanceof SiteListDepcyInfo))
        {
            throw new RuntimeException("[SiteListDepcyInfo.compareTo] other is not of SiteListDepcyInfo type");
        }
        return StringUtil.compareTo(sKey, ((SiteListDepcyInfo)other).sKey);

    }

    @Override
    public boolean equals(Object other)
    {
        return compareTo(other) == 0;
    }

    /**
     * Shallow copy: the clone shares the same lists and source objects as this row.
     */
    @Override
    public Object clone()
    {
        return new SiteListDepcyInfo(sKey, oriList, oriSettings, lOriContentTypes, lOriDefaultViewFieldNames,
                                     lOriFields, sCurrListId, bUpdateSettings, bUpdateItems);
    }
}
