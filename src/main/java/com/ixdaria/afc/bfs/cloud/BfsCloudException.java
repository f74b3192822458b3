// Written for this build: the cloud file system's exception under the name 13 v10 files declare (StreamCodec, the hot
// uploads, AbstractCommandInfo's index migration, ...; in no file, never made or caught by name there). It is a cloud
// exception: the 008 hot uploads declare it where their base methods throw afc.cloud.CloudException.
package com.ixdaria.afc.bfs.cloud;

public class BfsCloudException extends com.ixdaria.afc.cloud.CloudException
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
