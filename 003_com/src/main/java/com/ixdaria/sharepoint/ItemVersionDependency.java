/*
 * Dependency record for the versions of one item. It holds a list of version ids, writes them to
 * and reads them from JSON under "ids", and derives one deselected path and one dependency key per
 * id.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.DeselectionElement;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

public class ItemVersionDependency extends DeselectionElement
{
    /**
     * Null when no ids were given or the JSON had no "ids" array; an empty list gives the same
     * empty results in every method.
     */
    private List ids = null;
    
    ItemVersionDependency(boolean fdr, String type, String oid, String path, 
        String fn, String rp, int relation, boolean at_3rd_level, List ids)
    {
        super(fdr, type, oid, path, fn, rp, false, relation, at_3rd_level);
        this.ids = ids;
    }

    protected ItemVersionDependency(JsonObjectWrapper js)
    {
        super(js);
        // An absent array leaves ids null. Since toValues omits the key for an empty list, an
        // empty list also comes back as null after a round trip.
        JsonArrayWrapper ja = js.getArrayOr("ids", (JsonArrayWrapper)null);
        if (ja != null)
        {
            ids = new LinkedList();
            for (int i = 0; i < ja.size(); i++)
            {
                ids.add(ja.getString(i));
            }
        }
    }

    @Override
    public JsonObjectWrapper toValues()
    {
        JsonObjectWrapper values = super.toValues();
        if (ids != null && !ids.isEmpty())
        {
            JsonArrayWrapper array = new JsonArrayWrapper();
            for (String id : (List<String>)ids)
            {
                array.addString(id);
            }
            
            values.putArray("ids", array.getArray());
        }
        return values;
    }

    @Override
    public List getDependencyKeys() 
    {
        LinkedList keys = new LinkedList();
        if (ids != null && !ids.isEmpty())
        {
            // getDeselectedPaths yields one path per id in the same order, so index i pairs each id with
            // its path.
            List paths = getDeselectedPaths();
            for (int i = 0; i < ids.size(); i++)
            {
                keys.add(createKey((String)ids.get(i), (String)paths.get(i)));
            }
        }
        return keys;
    }

    @Override
    public List getDeselectedPaths() 
    {
        LinkedList fnAfters = new LinkedList();
        if (ids != null && !ids.isEmpty())
        {
            // Example: for path "/x/y" whose base name is "y", each id yields "/x" followed by "/"
            // and that id's formatted version metadata name.
            String lastName = "/" + FileUtil.getBaseName(path);
            for (String id : (List<String>)ids)
            {
                String base = "/" + ExtType.METADATA.format(
                    MetaDataType.LIST_FILE_ITEM_VERSION.format(id));
                String item = StringUtil.replace(path, lastName, base);
                fnAfters.add(item);
            }
        }
        return fnAfters;
    }
}
