/*
 * Converts Key objects to and from JSON with one shared Jackson ObjectMapper that ignores unknown
 * properties, allows empty beans and names properties through CapitalizedNamingStrategy. toJson
 * applies RegistryKey as the mix-in for Key and rebuilds the resulting tree as an org.json
 * JSONObject. fromJson first registers one module, made by the subclass's createModule, for each
 * distinct key name in the given key and its sub-keys, then reads the string into that key's
 * concrete class.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public abstract class KeySerializer
{
	protected ObjectMapper mapper;
	
	public KeySerializer()
	{
		mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
		mapper.setPropertyNamingStrategy(new CapitalizedNamingStrategy(this));
	}
	
	public JSONObject toJson(Key key)
	{
		mapper.addMixInAnnotations(Key.class, RegistryKey.class);
		return new JSONObject(mapper.valueToTree(key).toString());
	}
	
	public Key fromJson(Key key, String jsonstring) throws IOException
	{
		mapper.registerModules(buildModules(key));
		Key obj = mapper.readValue(jsonstring, key.getClass());
		return obj;
	}
	
	private List<Module> buildModules(Key key)
	{
		List<Module> list = new ArrayList<Module>();
		HashSet<String> keyNames = new HashSet<String>();
		
		collectKeyNames(keyNames, key);
		
		for(String s: keyNames)
		{
			list.add(createModule(s));
		}
		return list;
	}	
	
	protected abstract ValueInstantiatorModule createModule(String name);
	
	/**
	 * Walks sub-keys depth first; the HashSet keeps each name only once.
	 */
	private void collectKeyNames(HashSet<String> set, IKey key)
	{
		set.add(key.getKeyName());
		for(IKey k : key.getSubKeys())
			collectKeyNames(set, k);
	}
}
