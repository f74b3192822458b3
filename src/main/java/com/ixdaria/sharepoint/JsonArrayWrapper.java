package com.ixdaria.sharepoint;

import java.io.Serializable;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Wraps the array without copying, so changes through getArray or the add methods show in both.
 */
public class JsonArrayWrapper
		implements Serializable
{
	private JSONArray	array;
	
	public JsonArrayWrapper()
	{
		this( new JSONArray() );
	}
	
	public JsonArrayWrapper( JSONArray array )
	{
		this.array = array;
	}
	
	@lombok.SneakyThrows
	public JsonArrayWrapper( String array ) 
	{
		// Any JSON other than an array, null included, throws with the parsed value's class.
		Object o = new JSONParser().parse( array );
		if( !(o instanceof JSONArray) )
		{
			throw new RuntimeException( "Fail to parse as a JSONArray '" + ( ( o != null ) ? o.getClass() : "null" ) + "'" );
		}
		this.array = (JSONArray)o;
	}
	
	public String toString()
	{
		return array.toString();
	}
	
	public JSONArray getArray()
	{
		return array;
	}
	
	public int size()
	{
		return array.size();
	}
	
	public void addString( String s )
	{
		array.add( s );
	}
	
	public void addObject( JSONObject json )
	{
		array.add( json );
	}
	
	public String getString( int index )
	{
		// An index out of range throws before the type check.
		Object o = array.get( index );
		if( o instanceof String )
		{
			return (String)o;
		}
		throw new RuntimeException( "Fail to get at '" + index + "' as a String (" + ( ( o != null ) ? o.getClass() : "null" ) + ")" );
	}
	
	public Long getLong( int index )
	{
		Object o = array.get( index );
		try
		{
			// Numbers are truncated, e.g. 2.9 gives 2; strings must parse as base-10 longs;
			// anything else, null included, throws.
			return ( o instanceof Number ) ? ( (Number)o ).longValue() : Long.parseLong( (String)o );
		}
		catch( Exception e )
		{}
		throw new RuntimeException( "Fail to get at '" + index + "' as a Long (" + ( ( o != null ) ? o.getClass() : "null" ) + ")" );
	}
	
	public JsonObjectWrapper getObject( int index )
	{
		Object o = array.get( index );
		if( o instanceof JSONObject )
		{
			return new JsonObjectWrapper( (JSONObject)o );
		}
		throw new RuntimeException( "Fail to get at '" + index + "' as a JSONObject (" + ( ( o != null ) ? o.getClass() : "null" ) + ")" );
	}
}
