/*
 * Reads a JSON record with two arrays: tbls, whose elements are tablespace JSON strings, and
 * atbls, a list of tablespace ids. getTablespaces parses tbls into an id-keyed map, and
 * getAttachedTablespaces looks each atbls id up in such a map, so only attached ids also present
 * in tbls come back. Unparsable input becomes an empty object and so yields empty maps.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TiberoTablespaceMap
{
    private JSONObject json;

    public TiberoTablespaceMap()
    {
        json = new JSONObject();
    }

    public TiberoTablespaceMap( String json )
    {
        try
        {
            this.json = new JSONObject( json );
        }
        catch( Throwable e )
        {
            this.json = new JSONObject();
        }
    }

    @Override
    public String toString()
    {
        return json.toString();
    }

    public Map<String, TiberoTablespace> getTablespaces()
    {
        Map<String, TiberoTablespace> obj = new HashMap<String, TiberoTablespace>();
        JSONArray arry = json.optJSONArray( "tbls" );
        if( arry != null )
        {
            TiberoTablespace tbls;
            for( int i = 0; i < arry.length(); ++i )
            {
                // Elements that fail to parse are skipped; a later tablespace with the same id
                // replaces the earlier one.
                tbls = TiberoTablespace.fromJson( arry.optString( i ) );
                if( tbls != null )
                {
                    obj.put( tbls.getId(), tbls );
                }
            }
        }
        return obj;
    }

    /**
     * Passing the map from getTablespaces avoids parsing tbls twice; with null it is built here.
     * An id in atbls with no match, such as "7" when tbls holds only 3 and 5, is dropped.
     */
    public Map<String, TiberoTablespace> getAttachedTablespaces( Map<String, TiberoTablespace> tbls_id_map )
    {
        if( tbls_id_map == null )
        {
            tbls_id_map = getTablespaces();
        }
        Map<String, TiberoTablespace> obj = new HashMap<String, TiberoTablespace>();
        JSONArray arry = json.optJSONArray( "atbls" );
        if( arry != null )
        {
            TiberoTablespace tbls;
            for( int i = 0; i < arry.length(); i++ )
            {
                tbls = tbls_id_map.get( arry.optString( i ) );
                if( tbls != null )
                {
                    obj.put( tbls.getId(), tbls );
                }
            }
        }
        return obj;
    }
}
