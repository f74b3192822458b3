package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class SortableCloudFile extends CloudFileEntry implements ExchangeConstants
{
    public static final Comparator FILE_COMPARATOR = new SortableCloudFileComparator();

    /**
     * Constructor.
     * @param name name
     * @param item item
     */
    public SortableCloudFile(String name, ExchangeAttribute item)
    {
        super(name, item);
    }

    /**
     * Set the path value..
     * @param path path value
     */
    public void setPath(String path)
    {
        this.path = path;
    }

    /**
     * Get the item
     * @return item
     */
    public ExchangeAttribute getItem()
    {
        return (ExchangeAttribute)fileObject;
    }

    /**
     * Override getFileType().
     * @return file type
     */
    @Override
    public String getFileType()
    {
        ExchangeAttribute item = getItem();
        Office365Folder containerType = item.getContainerType();
        if (containerType != null)
        {
            if (containerType instanceof WellKnownFolder)
            {
                return ((WellKnownFolder)containerType).getTypeName();
            }
            return containerType.name();
        }
        return isDir() ? item.getFolderClass() : item.getFileItemClass();
    }

    /**
     * Check if equals to another object.
     * @param object another object
     * @return true if equals; false otherwise
     */
    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof SortableCloudFile))
            return false;

        if (!super.equals(object))
            return false;

        SortableCloudFile sortableCloudFile = (SortableCloudFile)object;

        ExchangeAttribute item = getItem();
        ExchangeAttribute compareItem = sortableCloudFile.getItem();
        if (!com.ixdaria.afc.util.StringUtil.isEqual(item.getItemId(), compareItem.getItemId()))
            return false;

        return true;
    }
        
    /**
     * Compare to another item.
     * @param object another item
     * @return 0 if equals; less than 0 if less than; greater than 0 if greater than.
     */
    @Override
    public int compareTo(File object)
    {
        if (!(object instanceof SortableCloudFile))
        {
            return super.compareTo(object);
        }
        SortableCloudFile file = (SortableCloudFile)object;

        return compareItems(file);
    }

    /**
     * Compare items.
     * @param file file object
     * @return 0 if equals; less than 0 if less than; greater than 0 if greater than.
     */
    public int compareItems(SortableCloudFile file)
    {
        ExchangeAttribute item1 =  getItem();
        ExchangeAttribute item2 = file != null ? file.getItem() : null;
        if (item1 == null)
        {
            return item2 == null ? 0 : 1;
        }
        if (item2 == null)
        {
            return -1;
        }
        return item1.compareWith(item2);
    }
    
    /**
     * Format file name.
     * @param pathname path name
     * @param sSubject subject
     * @param locale locale
     * @return formatted name
     */
    public static String formatDisplayName(String pathname, String sSubject, Locale locale)
    {
        if (pathname != null && !"".equals(pathname))
        {
            String sRet = EwsManager.decodeName(pathname);
            if (sSubject != null && !"".equals(sSubject))
            {
                ChatPath item = new ChatPath(sRet);
                StringBuilder buf = new StringBuilder();
                buf.append(item.getParentPath());
                buf.append("/(");
                buf.append(ObxResources.resources.getMessage("SUBJECT", locale));
                buf.append("=");
                buf.append(sSubject);
                buf.append(", ID=");
                buf.append(item.getId());
                buf.append(")");
                sRet = buf.toString();
            }
            return sRet;
        }
        return pathname;
    }
    
    /**
     * Override getCloudFile().
     * @return ExchangeAttribute item
     */
    @Override
    public ObsItem getCloudFile()
    {
        return getItem();
    }

    /**
     * Override getFileObject.
     * @return ExchangeAttribute item
     */
    @Override
    public FileAttribute getFileObject()
    {
        return getItem();
    }
}
