package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

/**
 * Adapter exposing a {@link DestCloudMap} as a {@link SegmentSource}.
 */
class RecordListAdapter
    implements SegmentSource
{

    /**
     * The backup list for this adapter.
     */
    private DestCloudMap list;

    RecordListAdapter( DestCloudMap list )
    {
        this.list = list;
    }

    @Override
    public int seekIndex( long timestamp )
    {
        // With a single record, every timestamp resolves to index 0.
        if( list.isSingle() )
            return 0; // always return the only record regardless of the passed timestamp
        else
            return list.indexOf( timestamp );
    }

    @Override
    public CloudManager getItem( int index )
    {
        // Out-of-range indexes yield null instead of an exception.
        try
        {
            if( list.isSingle() )
                return list.get( 0 );
            else
                return list.get( index );
        }
        catch( IndexOutOfBoundsException ioobe )
        {
            return null;
        }

    }

    @Override
    public int size()
    {
        return list.size();
    }

    @Override
    public boolean isFileList()
    {
        // Only a single-record list whose record is a SyncCloudManager counts as a file list.
        return ( list.isSingle() && list.get( 0 ) instanceof SyncCloudManager );
    }

}
