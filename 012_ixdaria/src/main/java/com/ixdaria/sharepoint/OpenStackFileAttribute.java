package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class OpenStackFileAttribute extends AbstractFileEntry
{

    /**
     * OpenStack object Key
     */
    private String key;

    /**
     * A distinct name of the entry (may be different from path)
     */
    private String name = "";

    public OpenStackFileAttribute()
    {
    }

    public OpenStackFileAttribute(String pKey, String pPath, FileType2 pType, long pSize, long pLastModified, int pPermissions, Key2 pSecurityInfo, RowId pExtraInfo, boolean pHidden, boolean pReadOnly)
    {
        super(pPath, pType, pSize, pLastModified, pPermissions, pSecurityInfo, pExtraInfo, pHidden, pReadOnly);
        key = pKey;
        // The name is derived from the key, not from the path.
        name = normalize(key);
    }

    public OpenStackFileAttribute(OpenStackFileAttribute pAttr)
    {
        // The key comes from the source attribute while the path may differ, which allows renaming
        // the path without changing the object key.
        this(pAttr.getPath(), pAttr);
    }

    public OpenStackFileAttribute(String pPath, OpenStackFileAttribute pAttr)
    {
        this(pAttr.getKey2(), pPath, pAttr);
    }

    public OpenStackFileAttribute(String pKey, String pPath, FileAttribute pAttr)
    {
        this(pKey, pPath, pAttr.getType(), pAttr.getSize(), pAttr.getModifiedTime(), pAttr.getPermissions(), pAttr.getSecurityInfo(), pAttr.getExtraInfo(), pAttr.isHidden(), pAttr.isReadOnly());
    }

    /**
     * Access the object key
     * 
     * @return OpenStack object key
     */
    public String getKey2()
    {
        return key;
    }

    @Override
    public String getName4()
    {
        return name;
    }

    @Override
    public void setName(String pName)
    {
        name = pName;
    }

    @Override
    public int readFrom(byte[] pBinary, int pIndex, int pAvailable)
    {
        // The key is stored after the fields of the base class; readFrom and writeTo must keep
        // this order.
        int lNext = super.readFrom(pBinary, pIndex, pAvailable);
        try
        {
            StringBuffer lBuf = new StringBuffer(1024);
            lNext = StringUtil.readString(pBinary, lNext, true, "UTF8", lBuf);

            // The key is restored and the name is derived from it, as in the constructor.
            key = lBuf.toString();
            name = normalize(key);

            return lNext;
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException("[OpenStackFileAtttribute.parseBytes] Unexpected UnsupportedEncodingException", e);
        }
    }

    @Override
    public int writeTo(DataWriter pByteWriter)
    {
        super.writeTo(pByteWriter);
        // The returned value is the writer's total length, not the number of bytes this call
        // added.
        pByteWriter.writeString(key);
        return pByteWriter.getLength();
    }

    /**
     * Make a clone (deep copy) of the attributes.
     */
    public OpenStackFileAttribute copy4()
    {
        // The copy takes its name from normalize(key), so a name set with setName is lost in the
        // copy.
        return (new OpenStackFileAttribute(key, path, type, size, modifiedTime, permissions, securityInfo, extraInfo, hidden, readOnly));
    }

    /**
     * Compare the attributes. It returns value less than zero if the first object is smaller than the second object. It returns zero if the two objects are the same. It returns value more than zero if the first object is greater than the second object
     * 
     * @param pAttr The file attribute object to be compared
     * @return compared value
     */
    public int compareAttributes(OpenStackFileAttribute pAttr)
    {
        // Compare the names first
        int lResult = 0;
        // A null name sorts before any other name; two null names compare as equal and fall
        // through to the common attributes.
        if (name != null && pAttr.getName4() != null)
        {
            lResult = name.compareTo(pAttr.getName4());
        }
        else if (name == null && pAttr.getName4() != null)
        {
            lResult = -1;
        }
        else if (name != null && pAttr.getName4() == null)
        {
            lResult = 1;
        }

        if (lResult != 0)
        {
            return lResult;
        }

        // Compare the common attributes
        return super.compareAttributes(pAttr);
    }

    @Override
    public int compareAttributes(FileAttribute pAttr)
    {
        // The cast throws ClassCastException if the argument is not an OpenStackFileAttribute.
        return compareAttributes((OpenStackFileAttribute)pAttr);
    }

    @Override
    public FileAttribute copy3()
    {
        return copy4();
    }

    @Override
    public Object copy()
    {
        return copy4();
    }

    @Override
    public int compareTo(Object pObj)
    {
        return compareAttributes((OpenStackFileAttribute)pObj);
    }
}
