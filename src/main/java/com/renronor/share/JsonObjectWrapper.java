/*
 * Wraps a json-simple JSONObject with typed put and get methods. Each getter throws a
 * RuntimeException naming the key and the value's class when the key is missing or the value has
 * the wrong type, and each OrDefault variant turns any such failure into its default. Nested
 * objects and arrays are wrapped without copying, so writes through them change the parent.
 */
package com.renronor.share;

import java.io.Serializable;
import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class JsonObjectWrapper implements Serializable
{
    private JSONObject json;
    
    public JsonObjectWrapper()
    {
        this(new JSONObject());
    }
    
    public JsonObjectWrapper(JSONObject json)
    {
        this.json = json;
    }
    
    @lombok.SneakyThrows
    public JsonObjectWrapper(String s)
    {
        // As with arrays, SneakyThrows lets ParseException escape undeclared, and JSON that is not
        // an object, such as "[1]", fails below.
        Object obj = new JSONParser().parse(s);
        if (obj instanceof JSONObject)
        {
            this.json = (JSONObject)obj;
        }
        else
        {
            throw new RuntimeException("Fail to parse as a JSONObject (" + ((obj != null) ? obj.getClass() : "null") + ")");
        }
    }

    @Override
    public String toString()
    {
        return json.toString();
    }
    
    public JSONObject getJson()
    {
        return json;
    }
    
    public Iterator<String> keys()
    {
        // Iterates the live key set in the map's own order; the map's iterator fails fast if keys
        // are added or removed during the iteration.
        return json.keySet().iterator();
    }
    
    public void putString(String key, String value)
    {
        json.put(key, value);
    }
    
    public void putInt(String key, int value)
    {
        // The value is stored as an Integer, but JSONParser returns integers as Long and decimals
        // as Double, which is why the numeric getters accept any Number.
        json.put(key, value);
    }
    
    public void putLong(String key, long value)
    {
        json.put(key, value);
    }
    
    public void putDouble(String key, double value)
    {
        json.put(key, value);
    }
    
    public void putBoolean(String key, boolean value)
    {
        json.put(key, value);
    }
    
    public void putJsonObject(String key, JSONObject value)
    {
        json.put(key, value);
    }
    
    public void putJsonArray(String key, JSONArray value)
    {
        json.put(key, value);
    }
    
    public String getString(String key)
    {
        Object obj = json.get(key);
        // Only an actual String passes, so a number stored under the key, such as 5, is rejected
        // rather than converted.
        if (!(obj instanceof String))
        {
            throw new RuntimeException("Fail to parse as a String from '" + key + "' (" + ((obj != null) ? obj.getClass() : "null") + ")");
        }
        
        return (String)obj;
    }
    
    public Integer getInt(String key)
    {
        Object obj = json.get(key);
        try
        {
            // A Number is narrowed with intValue, so 3.9 gives 3 and a long beyond int range wraps
            // around; a String must parse as an int, and a missing key passes null to parseInt,
            // which fails and is reported as a RuntimeException.
            return (obj instanceof Number) ? ((Number)obj).intValue() : Integer.parseInt((String)obj);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Fail to parse as a Integer from '" + key + "' (" + ((obj != null) ? obj.getClass() : null) + ")");
        }
    }
    
    public Long getLong(String key)
    {
        Object obj = json.get(key);
        try
        {
            return (obj instanceof Number) ? ((Number)obj).longValue() : Long.parseLong((String)obj);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Fail to parse as a Long from '" + key + "' (" + ((obj != null) ? obj.getClass() : "null") + ")");
        }    
    }
    
    public Double getDouble(String key)
    {
        Object obj = json.get(key);
        try
        {
            // Any Number widens to double, and a string such as "1e3" parses to 1000.0.
            return (obj instanceof Number) ? ((Number)obj).doubleValue() : Double.parseDouble((String)obj);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Fail to parse as a Double from '" + key + "' (" + ((obj != null) ? obj.getClass() : null) + ")");
        }            
    }
    
    public Boolean getBoolean(String key)
    {
        Object obj = json.get(key);
        // Accepts Boolean values and the strings "true" or "false" in any letter case; anything
        // else, such as "1" or "yes", throws.
        if ((obj != null) && 
            ((obj.equals(Boolean.FALSE)) || 
             ((obj instanceof String) && ((String)obj).equalsIgnoreCase("false"))))
        {
            return false;
        }
        else if ((obj != null) && 
                 ((obj.equals(Boolean.TRUE)) || 
                 ((obj instanceof String) && ((String)obj).equalsIgnoreCase("true"))))
        {
            return true;
        }
        
        throw new RuntimeException("Fail to parse as a Boolean from '" + key + "' (" + ((obj != null) ? obj.getClass() : null) + ")");
    }
    
    public JsonObjectWrapper getJsonObject(String key)
    {
        Object obj = json.get(key);
        if (obj instanceof JSONObject)
        {
            // Wraps the same JSONObject, so puts on the returned wrapper change this one.
            return new JsonObjectWrapper((JSONObject)obj);
        }
        else
        {
            throw new RuntimeException("Fail to parse as a JSONObject from '" + key + "' (" + ((obj != null) ? obj.getClass() : null) + ")");
        }
    }
    
    public JsonArrayWrapper getJsonArray(String key)
    {
        Object obj = json.get(key);
        if (obj instanceof JSONArray)
        {
            return new JsonArrayWrapper((JSONArray)obj);
        }
        else
        {
            throw new RuntimeException("Fail to parse as a JSONArray from '" + key + "' (" + ((obj != null) ? obj.getClass() : null) + ")");
        }
    }
    
    public String getStringOrDefault(String key, String defaultValue)
    {
        try
        {
            // Catches Throwable, so a missing key, a wrong type and an unparsable string all yield
            // defaultValue.
            return getString(key);
        }
        catch (Throwable t)
        {
            return defaultValue;
        }
    }
    
    public int getIntOrDefault(String key, int defaultValue)
    {
        try
        {
            // getInt never returns null, so unboxing its result here cannot fail.
            return getInt(key);
        }
        catch (Throwable t)
        {
            return defaultValue;
        }
    }
    
    public long getLongOrDefault(String key, long defaultValue)
    {
        try
        {
            return getLong(key);
        }
        catch (Throwable t)
        {
            return defaultValue;
        }
    }
    
    public double getDoubleOrDefault(String key, double defaultValue)
    {
        try
        {
            return getDouble(key);
        }
        catch (Throwable t)
        {
            return defaultValue;
        }
    }
    
    public Boolean getBooleanOrDefault(String key, boolean defaultValue)
    {
        try
        {
            return getBoolean(key);
        }
        catch (Throwable t)
        {
            return defaultValue;
        }
    }
    
    public JsonObjectWrapper getJsonObjectOrDefault(String key, JsonObjectWrapper defaultValue)
    {
        try
        {
            return getJsonObject(key);
        }
        catch (Throwable t)
        {
            return defaultValue;
        }
    }
    
    public JsonArrayWrapper getJsonArrayOrDefault(String key, JsonArrayWrapper defaultValue)
    {
        try
        {
            return getJsonArray(key);
        }
        catch (Throwable t)
        {
            return defaultValue;
        }
    }
}
