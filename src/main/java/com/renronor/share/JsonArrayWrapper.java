/*
 * Wraps a json-simple JSONArray with typed index getters, each of which throws a RuntimeException
 * naming the index and the element's class when the element has the wrong type. The wrapper shares
 * the array it is given, so changes made through either one are seen by both.
 */
package com.renronor.share;

import java.io.Serializable;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class JsonArrayWrapper implements Serializable
{
    private JSONArray array;
    
    public JsonArrayWrapper()
    {
        this(new JSONArray());
    }
    
    public JsonArrayWrapper(JSONArray array)
    {
        this.array = array;
    }
    
    @lombok.SneakyThrows
    public JsonArrayWrapper(String s)
    {
        // @lombok.SneakyThrows lets the parser's checked ParseException escape undeclared; valid
        // JSON that is not an array, such as "{}" or "null", fails below instead.
        Object obj = new JSONParser().parse(s);
        if (obj instanceof JSONArray)
        {
            this.array = (JSONArray)obj;
        }
        else
        {
            throw new RuntimeException("Fail to parse as a JSONArray '" + ((obj != null) ? obj.getClass() : "null") + "'");
        }
    }

    @Override
    public String toString()
    {
        return array.toString();
    }
    
    public JSONArray getJsonArray()
    {
        return array;
    }
    
    public int size()
    {
        return array.size();
    }
    
    public void addString(String s)
    {
        array.add(s);
    }
    
    public void addObject(JSONObject obj)
    {
        array.add(obj);
    }
    
    public String getString(int i)
    {
        Object obj = array.get(i);
        if (!(obj instanceof String))
        {
            throw new RuntimeException("Fail to get at '" + i + "' as a String (" + ((obj != null) ? obj.getClass() : "null") + ")");
        }
        
        return (String)obj;
    }
    
    public Long getLong(int i)
    {
        Object obj = array.get(i);
        try
        {
            // A Number converts through longValue, so 2.7 gives 2; a String must parse as a long,
            // and null or any other type fails through the caught exception.
            return (obj instanceof Number) ? ((Number)obj).longValue() : Long.parseLong((String)obj);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Fail to get at '" + i + "' as a Long (" + ((obj != null) ? obj.getClass() : "null") + ")");
        }
    }
    
    public JsonObjectWrapper getJsonObject(int i)
    {
        Object obj = array.get(i);
        if (obj instanceof JSONObject)
        {
            // The element is wrapped without copying, so puts on the returned wrapper change the
            // object held in this array.
            return new JsonObjectWrapper((JSONObject)obj);
        }
        else
        {
            throw new RuntimeException("Fail to get at '" + i + "' as a JSONObject (" + ((obj != null) ? obj.getClass() : "null") + ")");
        }
    }
}
