/*
 * Builds a file entry for a host profile. create returns null unless the context, spec, folder and
 * file name are all non-null. The private constructor then starts from a blank record and copies
 * the spec's file path and file name into it.
 */
package com.ixdaria.sharepoint;

public class FileHpConfig extends FileConfig
{
    private static final ConfigType fileKind = ConfigType.FileHostProfile;
    private HostProfileSpecConfig hostProfile;

    private FileHpConfig( VCenterContext context, HostProfileSpecConfig hostProfileSpec, ParallelLists lists,
		    		String folder, String fileName, ConfigEntry parent)
    {   
        this( context, (short) 0, 0, 0, "<INIT>", ConfigEntry.EMPTY );
        hostProfile = hostProfileSpec;
        type = DriveFileType.HostProfile;
        name2 = hostProfile.getFilePath();
        path = "";
        this.folder = folder;
        this.fileName = fileName;
        this.parent = parent;
        // The label comes from the file path and is set before initialize(lists); the name from
        // the file name is set after it. Neither lists nor parent is checked for null.
        setLabel( hostProfile.getFilePath() );
        initialize( lists );
        setName( hostProfile.getFileName() );
    }

    protected FileHpConfig( VCenterContext context, short version, int checksum, int recordlen,
            String label, byte[] record )
    {
        super( context, version, checksum, recordlen, label, record );
    }
    
    public static FileHpConfig create(  VCenterContext context, HostProfileSpecConfig hostProfileSpec, ParallelLists lists,
    		String folder, String fileName, ConfigEntry parent)
    {
    	if (context != null && hostProfileSpec != null && folder != null && fileName != null) {
    		return new FileHpConfig(context, hostProfileSpec, lists, folder, fileName, parent);
    	}
    	return null;
    }
    
    @Override
    protected String getTypeName()
    {
        return "FileHpConfig";
    }

    @Override
    public ConfigType getType2()
    {
        return fileKind;
    }

}
