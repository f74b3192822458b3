/*
 * Builds a file config for a host profile, taking its label and default name from a
 * HostProfileItem.
 */
package com.ixdaria.afc.vmware.attrib;

public class FileHostProfileAttrib extends FileAttrib
{
	private static final ClassType classType = ClassType.FileHostProfile;

	private HostProfileItem profileRef;

	/**
	 * Constructor is private, instances are made through create
	 * 
	 * @param context
	 * @param profile
	 * @param options
	 * @param dirPath
	 * @param fileName
	 * @param parent
	 */
	private FileHostProfileAttrib(ServiceContext context, HostProfileItem profile, AttribOptions options, String dirPath, String fileName, ManagedEntityConfig parent)
	{
		// Chains to the package constructor with zero flag, checksum and offset and the name
		// "<INIT>", then sets the file fields from the profile.
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.profileRef = profile;

		// Other fields		
		fileType = FileType.HostProfile;
		label = this.profileRef.getFileKey();
		path = "";
		this.dirPath = dirPath;
		this.fileName = fileName;
		this.parent = parent;
		setDisplayName(label);
		
		// Without caller options, defaults are used with the name taken from the profile's file
		// name; initFromContext runs last, once every field is set.
		if ( options == null )
		{
			options = AttribOptions.defaults();
			options.setName(this.profileRef.getFileName());
		}
		initFromContext(options);
	}

	FileHostProfileAttrib(ServiceContext context, short flag, int crc, int offset, String name, byte[] values)
	{
		super(context, flag, crc, offset, name, values);
	}

	public static FileHostProfileAttrib create(ServiceContext context, HostProfileItem profile, AttribOptions options, String dirPath, String fileName, ManagedEntityConfig parent)
	{
		// Returns null instead of throwing when context, profile, dirPath or fileName is null;
		// parent and options may be null.
		if(context == null || 
		   profile == null || 
		   dirPath == null || 
		   fileName == null) return null;

		return new FileHostProfileAttrib(context, profile, options, dirPath, fileName, parent);
	}

	/**
	 * Class type of this config
	 */
	@Override
	public ClassType getStreamHelper()
	{
		return classType;
	}
}
