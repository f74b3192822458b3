/*
 * Represents a host profile that is exported as a text file into the backup set. create returns
 * null when the context, profile, path or name is missing. Otherwise it builds the entry from the
 * profile's name and id, with an empty remote path. writeFile writes the profile content to
 * localPath, so buildPath must have set that path first, because it defaults to an empty string.
 * The entry counts as local, as inherited from FileConfig, so its reported size is the value that
 * writeFile stores.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

public class HostProfileFileConfig extends FileConfig
{
    // Reference
    private static final ConfigType   defaultType = ConfigType.FileHostProfile;
    private HostProfileRef          hostProfile;
    
    private HostProfileFileConfig(ServiceContext context, HostProfileRef hp, BackupSource setting, String path, String name, ConfigEntry parent) {
        this(context, (short) 0, 0, 0, "<INIT>", DEFAULT_DATA);
        this.hostProfile = hp;
        this.storeType = VmFileType.HostProfile;
        this.ownerName = this.hostProfile.getName();
        this.remotePath = "";
        this.dirPath = path;
        this.fileName = name;
        this.parent = parent;
        setName(this.hostProfile.getName());
        setBackupSource(setting);
        setId(this.hostProfile.getId());
    }
    
    protected HostProfileFileConfig(ServiceContext context, short version, int cid, int uid, String order, byte[] rawData)
    {
        super(context, version, cid, uid, order, rawData);
    }
    
    public static HostProfileFileConfig create(ServiceContext context, HostProfileRef hp, BackupSource setting, String path, String name, ConfigEntry parent) 
    {
        // The backup setting and the parent are not checked and may be null.
        if (context == null || hp == null || path == null || name == null) return null;
        
        return new HostProfileFileConfig(context, hp, setting, path, name, parent);
    }
    
    @Override
    protected String getTypeName() { return "FileHpConfig"; }
    
    @Override
    public ConfigType getConfigType() { return defaultType; }

    /**
     * Write content of host profile into filesystem
     * @throws IOException
     */
    @Override
    public void writeFile() throws AppException, IOException
    {
        // An existing file is kept as it is; it is not rewritten and its size is not reset.
        if (new File(this.localPath).exists()) {
            return;
        }
        
        // Create directories if not existed
        File m_dir = new File(FileUtil.getParentPath(this.localPath));
        if (!m_dir.exists()) m_dir.mkdirs();
        
        // These checks run after the directories are created, so a missing host or empty content
        // can leave an empty directory behind.
        if (this.hostProfile.getHost() == null)
        {
            throw new AppException("Referenced host is not found");
        }
        
        String content = this.hostProfile.getContent();
        if (content == null || "".equals(content))
        {
            throw new AppException("Profile does not have content");
        }
        
        // FileWriter encodes with the platform default charset.
        PrintWriter out = new PrintWriter(new FileWriter(this.localPath));
        try
        {
            out.print(content);
        }
        finally
        {
            out.close();
        }
        
        // The stored size is 0, so getSize reports 0 for this entry after a write.
        setSize(0);
    }

}
