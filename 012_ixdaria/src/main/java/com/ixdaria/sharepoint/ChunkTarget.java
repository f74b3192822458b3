/*
 * Holds a cloud manager with a source and a destination path. All three are set only in the
 * constructor, are not checked, and are read back through getters.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

public class ChunkTarget
{

    private CloudManager cloudManager = null;

    private String sourcePath = null;

    private String destPath = null;

    public ChunkTarget( CloudManager cloudManager, String sourcePath, String destPath )
    {
        this.cloudManager = cloudManager;
        this.sourcePath = sourcePath;
        this.destPath = destPath;
    }

    public CloudManager getCloudManager()
    {
        return cloudManager;
    }

    public String getSourcePath()
    {
        return sourcePath;
    }

    public String getDestPath()
    {
        return destPath;
    }

}
