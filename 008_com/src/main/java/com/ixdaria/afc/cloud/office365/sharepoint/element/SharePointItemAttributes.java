/*
 * Holds four serialized strings for a list item or folder: relative path, display relative path,
 * item info and item data. They are written and read as one JSON object. The package constructor
 * fetches the item through the element's manager and fills all four. loadEntry rebuilds the fields
 * one JSON property at a time when stored data is read back. getDescriptor writes the object back
 * out under the same four keys, so the key names in loadEntry and getDescriptor must stay in step.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.renronor.share.AbstractJsonMapEntity;
import com.renronor.share.EntityOptions;
import com.renronor.share.JsonObjectWrapper;
import com.renronor.share.ListItem;
import com.renronor.share.SerializableRawStringEntity;

import java.util.List;

/**
 * Store list item attribute, folder attribute
 */
public class SharePointItemAttributes extends AbstractJsonMapEntity
{
    /**
     * Stored under "RPath", the element's relative path.
     */
    private SerializableRawStringEntity attrRPath;
    /**
     * Stored under "DRPath", the display relative path.
     */
    private SerializableRawStringEntity attrDRPath;
    /**
     * Stored under "IInfo", the text from getItemInfo for the fetched item.
     */
    private SerializableRawStringEntity attrIInfo;
    /**
     * Stored under "Data", the text from getItemData for the fetched item.
     */
    private SerializableRawStringEntity attrData;

    public SharePointItemAttributes()
    {
        super();
    }

    /**
     * Constructor used to get serialized item attributes
     */
    SharePointItemAttributes(ElementEntry elemEntry) throws Exception
    {
        // The item is fetched again through the element's manager, and the same item and property
        // list then feed both getItemInfo and getItemData.
        @SuppressWarnings("unchecked") ListItem item = (ListItem) elemEntry.element.getManager().fetchItem(elemEntry.element, 1, new EntityOptions(0), true);
        List properties = elemEntry.element.getProperties(item, true);
        // The same option object is shared by all four raw string entities built below.
        final EntityOptions opt = new EntityOptions(2);

        SerializableRawStringEntity attrRPath = new SerializableRawStringEntity();
        attrRPath.setRawString(opt, elemEntry.sRelativePath);
        this.setRPath(attrRPath);

        SerializableRawStringEntity attrDRPath = new SerializableRawStringEntity();
        attrDRPath.setRawString(opt, elemEntry.sDisplayRelativePath);
        this.setDRPath(attrDRPath);

        SerializableRawStringEntity attrIInfo = new SerializableRawStringEntity();
        attrIInfo.setRawString(opt, elemEntry.element.getItemInfo(item, properties));
        this.setIInfo(attrIInfo);

        SerializableRawStringEntity attrData = new SerializableRawStringEntity();
        attrData.setRawString(opt, elemEntry.element.getItemData(item, properties));
        this.setData(attrData);
    }

    /**
     * Called once per JSON property; unknown property names are ignored, so a partly stored object
     * leaves the missing fields null.
     */
    @Override
    protected void loadEntry(EntityOptions opt, JsonObjectWrapper props, String propName)
    {
        if (propName.equals("RPath"))
        {
            SerializableRawStringEntity attrRPath = new SerializableRawStringEntity();
            attrRPath.load(opt, props.getString(propName));
            this.setRPath(attrRPath);
        }
        else if (propName.equals("DRPath"))
        {
            SerializableRawStringEntity attrDRPath = new SerializableRawStringEntity();
            attrDRPath.load(opt, props.getString(propName));
            this.setDRPath(attrDRPath);
        }
        else if (propName.equals("IInfo"))
        {
            SerializableRawStringEntity attrIInfo = new SerializableRawStringEntity();
            attrIInfo.load(opt, props.getString(propName));
            this.setIInfo(attrIInfo);
        }
        else if (propName.equals("Data"))
        {
            SerializableRawStringEntity attrData = new SerializableRawStringEntity();
            attrData.load(opt, props.getString(propName));
            this.setData(attrData);
        }
    }

    @Override
    public String getDescriptor()
    {
        // Every field is dereferenced, so all four must have been set by the fetching constructor
        // or by loadEntry before this is called.
        JsonObjectWrapper props = new JsonObjectWrapper();

        props.putString("RPath", attrRPath.getDescriptor());
        props.putString("DRPath", attrDRPath.getDescriptor());
        props.putString("IInfo", attrIInfo.getDescriptor());
        props.putString("Data", attrData.getDescriptor());

        return props.toString();
    }

    private void setRPath(SerializableRawStringEntity attrRPath)
    {
        this.attrRPath = attrRPath;
    }

    private void setDRPath(SerializableRawStringEntity attrDRPath)
    {
        this.attrDRPath = attrDRPath;
    }

    private void setIInfo(SerializableRawStringEntity attrIInfo)
    {
        this.attrIInfo = attrIInfo;
    }

    private void setData(SerializableRawStringEntity attrData)
    {
        this.attrData = attrData;
    }
}
