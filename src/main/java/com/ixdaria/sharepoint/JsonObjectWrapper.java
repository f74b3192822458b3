package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Wraps the object without copying; getObject and getArray wrap nested values in place, so writes
 * through them change this object.
 */
public class JsonObjectWrapper
		implements Serializable
{
	private JSONObject	obj;
	
	public JsonObjectWrapper()
	{
		this( new JSONObject() );
	}
	
	public JsonObjectWrapper( JSONObject obj )
	{
		this.obj = obj;
	}
	
	@lombok.SneakyThrows
	public JsonObjectWrapper( String json ) 
	{
		Object o = new JSONParser().parse( json );
		if( !( o instanceof JSONObject ) )
		{
			throw new RuntimeException( "Fail to parse as a JSONObject (" + ( ( o != null ) ? o.getClass() : "null" ) + ")" );
		}
		obj = (JSONObject)o;
	}
	
	public String toString() 
	{
		return obj.toString();
	}
	
	public JSONObject getObject()
	{
		return obj;
	}
	
	public Iterator keys()
	{
		// The iterator walks the live key set of the underlying HashMap, so the order is
		// unspecified.
		return obj.keySet().iterator();
	}
	
	public void putString( String key, String value )
	{
		obj.put( key, value );
	}
	
	public void putInt( String key, int value )
	{
		// Stored as an Integer; getLong and getInteger both read it back through Number.
		obj.put( key, value );
	}
	
	public void putLong( String key, long value )
	{
		obj.put( key, value );
	}
	
	public void putDouble( String key, double value )
	{
		obj.put( key, value );
	}
	
	public void putBoolean( String key, boolean value )
	{
		obj.put( key, value );
	}
	
	public void putObject( String key, JSONObject value )
	{
		obj.put(key, value);
	}
	
	public void putArray( String key, JSONArray value )
	{
		obj.put( key, value );
	}
	
	public String getString( String key ) 
	{
		Object value = obj.get( key );
		if( value instanceof String )
		{
			return (String)value;
		}
		throw new RuntimeException( "Fail to parse as a String from '" + key + "' (" + ( ( value != null ) ? value.getClass() : "null" ) + ")" );
	}
	
	public Integer getInteger( String key ) 
	{
		Object value = obj.get( key );
		try
		{
			// intValue truncates and wraps, e.g. 3000000000 becomes -1294967296 and 7.9 becomes 7;
			// strings must be plain base-10 integers, so "12.5" throws.
			return ( value instanceof Number ) ? ( (Number)value ).intValue() : Integer.parseInt( (String) value );
		}
		catch( Exception e )
		{}
		throw new RuntimeException( "Fail to parse as a Integer from '" + key + "' (" + ( ( value != null ) ? value.getClass() : null ) + ")" );
	}
	
	public Long getLong( String key ) 
	{
		Object value = obj.get( key );
		try
		{
			return ( value instanceof Number ) ? ( (Number) value ).longValue() : Long.parseLong( (String) value );
		}
		catch( Exception e )
		{}
		throw new RuntimeException( "Fail to parse as a Long from '" + key + "' (" + ( ( value != null ) ? value.getClass() : "null" ) + ")" );
	}
	
	public Boolean getBoolean( String key ) 
	{
		Object value = obj.get( key );
		if( value != null)
		{
			// Accepts a Boolean or the strings "true" and "false" in any case; a missing key, null
			// or anything else throws.
			if( value.equals( Boolean.FALSE ) || ((value instanceof String) && ((String)value).equalsIgnoreCase( "false" )) )
			{
				return false;
			}
			else 
			if( value.equals( Boolean.TRUE ) || ((value instanceof String) && ((String)value).equalsIgnoreCase( "true" )) )
			{
				return true;
			}
		}
		throw new RuntimeException( "Fail to parse as a Boolean from '" + key + "' (" + ( ( value != null ) ? value.getClass() : null ) + ")" );
	}
	
	public JsonObjectWrapper getObject( String key )
	{
		Object value = obj.get( key );
		if( value instanceof JSONObject )
		{
			return new JsonObjectWrapper( (JSONObject)value );
		}
		throw new RuntimeException( "Fail to parse as a JSONObject from '" + key + "' (" + ( ( value != null ) ? value.getClass() : null ) + ")" );
	}
	
	public JsonArrayWrapper getArray( String key ) 
	{
		Object value = obj.get( key );
		if( value instanceof JSONArray )
		{
			return new JsonArrayWrapper( (JSONArray)value );
		}
		throw new RuntimeException( "Fail to parse as a JSONArray from '" + key + "' (" + ( ( value != null ) ? value.getClass() : null ) + ")" );
	}
	
	public String getStringOr( String key, String alt )
	{
		try
		{
			// Catches Throwable, so a missing key and a wrong type both give alt; the other Or
			// methods behave the same.
			return getString( key );
		}
		catch( Throwable t )
		{}
		return alt;
	}
	
	public long getLongOr(String key, long alt)
	{ 
		try
		{
			return getLong( key );
		}
		catch( Throwable t )
		{}
		return alt;
	}
	
	public Boolean getBooleanOr(String key, boolean alt)
	{
		try
		{
			return getBoolean( key );
		}
		catch( Throwable t )
		{}
		return alt;
	}
	
	public JsonObjectWrapper getObjectOr(String key, JsonObjectWrapper alt)
	{
		try
		{
			return getObject( key );
		}
		catch( Throwable t )
		{}
		return alt;
	}
	
	public JsonArrayWrapper getArrayOr(String key, JsonArrayWrapper alt)
	{ 
		try
		{
			return getArray( key );
		}
		catch( Throwable t )
		{}
		return alt;
	}
}
