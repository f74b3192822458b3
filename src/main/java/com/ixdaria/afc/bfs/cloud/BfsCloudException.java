// Written for this build: the cloud file system's exception under the name 13 v10 files declare (StreamCodec, the hot
// uploads, AbstractCommandInfo's index migration, ...; in no file, never made or caught by name there) - a thin join on
// this package's CbfsException, the same exception of the cloud backup file system.
package com.ixdaria.afc.bfs.cloud;

public class BfsCloudException extends CbfsException
{
    public BfsCloudException()
    {
        super();
    }

    public BfsCloudException( String ssMessage )
    {
        super( ssMessage );
    }

    public BfsCloudException( String ssMessage, Throwable eCause )
    {
        super( ssMessage, eCause );
    }
}
