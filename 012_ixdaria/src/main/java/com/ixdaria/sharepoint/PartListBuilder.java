/*
 * Collects part entries and turns them into JSON text; all three methods synchronize on the
 * builder, so parts added from several threads appear in toJson in the order addPart ran.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Build part entry list JSON
 * 
 */
public class PartListBuilder implements CloudConstants
{
    private ArrayList parts = null;
    private int nextId = 1;

    public PartListBuilder()
    {
        parts = new ArrayList(4);
    }

    public synchronized void addPart(int id, String content, ChecksumAlgorithm contentType, long length)
    {
        PartEntry2 part = new PartEntry2(this, id, content, contentType, length);
        parts.add( part );
    }

    public synchronized String toJson()
    {
        // An empty list yields null, not an empty document, so callers get no JSON until a part
        // exists.
        if( parts == null || parts.isEmpty() )
            return null;
        
        // Example: one part (2, "ab", an algorithm named X, 10) gives
        // {"ver":1,"parts":[{"idx":2,"c":"ab","ct":"X","len":10}]}, though org.json may order keys
        // differently.
        JSONObject obj = new JSONObject();
        obj.put("ver", 1);
        
        JSONArray array = new JSONArray();
        for( Object o : parts )
        {
            PartEntry2 e = (PartEntry2)o; 
            JSONObject x = new JSONObject();
            x.put("idx", e.index);
            x.put("c", e.content);
            x.put("ct", e.contentType.getAlgorithmName() );
            x.put("len", e.length);
            array.put(x);
        }
        obj.put("parts", array);
        return obj.toString();
    }
    
    public synchronized void clear()
    {
        if( parts != null )
            parts.clear();
    }
}
