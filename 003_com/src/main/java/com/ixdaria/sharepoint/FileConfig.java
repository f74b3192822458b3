/*
 * Represents one file as a configuration entry with no managed entity and no children, and it is
 * never visible. Subclasses fill the protected fields when they build an entry. writeTo appends
 * the type, path, folder and file name to the base record. Equality rests on the checksum alone,
 * and the entity path is built by walking up through the parent entries.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataOutput;
import java.util.ArrayList;

public class FileConfig extends ConfigEntry
{
    private static final ConfigType fileKind = ConfigType.File;

    protected String name2 = ""; // file name
    protected DriveFileType type;
    protected String folder  = ""; // file container
    protected String fileName = "";
    protected String path = ""; // file path
    protected ConfigEntry parent;
    protected String description = "";
    protected boolean registered = false;
    protected long    size = 0;
    
    protected String vmId = null;

    protected FileConfig(VCenterContext context, short version, int checksum, int recordlen,
            String label, byte[] record)
    {
        super(context, version, checksum, recordlen, label, record);

    }

    @Override
    protected String getTypeName()
    {
        return "FileConfig";
    }

    @Override
    public ConfigType getType2()
    {
        return fileKind;
    }

    @Override
    public String getTitle()
    {
        return VmObjectType.File.toString();
    }

    /**
     * Returns null, so getEntity and getManagedObject also return null for every file entry.
     */
    public ManagedEntity getKey3()
    {
        return null;
    }

    @Override
    public ManagedEntity getEntity()
    {
        return getKey3();
    }

    @Override
    protected void listChildren(ArrayList list)
    {
    }

    @Override
    public boolean isVisible()
    {
        return false;
    }

    @Override
    public void writeTo(DataOutput w)
    {
        super.writeTo( w );
        // Only these four fields follow the base record, in this order; name2, parent,
        // description, registered, size and vmId are not written.
        writeEnum(w, type);
        writeString( w, path );
        writeString(w, folder);
        writeString(w, fileName);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (null == obj)
        {
            return false;
        }
        if (!(obj instanceof FileConfig))
        {
            return false;
        }

        FileConfig anotherFile = (FileConfig) obj;
        // Two file entries with the same checksum are equal even when their names or paths differ.
        return getChecksum() == anotherFile.getChecksum();
    }
    
	public DriveFileType getType() {
		return type;
	}
	
	@Override
	protected String resolveEntityPath() {
		if (parent != null) {
			// A parent whose entity path is "top/vm" and a name of "a.vmx" give "top/vm/a.vmx";
			// the parent resolves its own path the same way up the chain.
			return parent.getEntityPath() + "/" + getName4();
		}
		return getName4();
	}
	
	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return getKey3();
	}

}
