/*
 * Runs efibootmgr -v and relaxes JSON array lookup: when the base lookup throws, the first key in
 * the object's key iteration that starts with the requested key is used instead.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class EfiBootMgrCommand extends DiskInfoCommand
{
	public EfiBootMgrCommand(LvmLogger logger, File workDir)
	{
		super(logger, workDir);
	}
	
	@Override
	public String getCommandName()
	{
		return "efibootmgr";
	}
	
	@Override
	protected String[] getCommandArgs()
	{
		return new String[] { "efibootmgr", "-v" };
	}
	
	@Override
	protected JSONArray getJsonArray(JSONObject json, String key)
	{
		try
		{
			return super.getJsonArray(json, key);
		}
		catch (Throwable t)
		{
			// Fall back to the first key that starts with the requested one
			for (Iterator iter = json.keySet().iterator(); iter.hasNext(); )
			{
				String key2 = (String)iter.next();
				
				if (key2.startsWith(key))
				{
					return super.getJsonArray( json, key2 );
				}
			}
			
			// Reached only when no key has the requested prefix; an error from the fallback lookup
			// itself propagates unchanged.
			throw new RuntimeException("JSONObject[\"" + key + "\"] not found");
		}
	}
}
