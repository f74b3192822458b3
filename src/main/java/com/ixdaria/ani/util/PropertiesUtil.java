/*
 * Merges properties from a file into a caller's Properties. The file is first read into a
 * temporary table, so a failed read returns before anything is copied, and only keys with
 * non-blank values are transferred. The nested Properties subclass strips one pair of surrounding
 * double quotes from values returned by getProperty(String).
 */
package com.ixdaria.ani.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class PropertiesUtil
{
    public static void loadProperties(java.util.Properties pro, File aFile)
    {
    	if (!aFile.exists()) return;
    	
        Properties tmpPro = new Properties();
        try
		{
            InputStream in = new BufferedInputStream(new FileInputStream(aFile));
                try
            	{ 
            		tmpPro.load(in); 
            	}
            finally
            	{ 
            		in.close(); 
            	}
		} 
        catch (IOException e)
		{
			System.out.println("[PropertiesUtil.loadProperties] Fail to load properties from " + aFile.getAbsolutePath() + " Reason=" + e.getMessage());
			return;
		}
		
		// Blank values are skipped, so an entry such as "a=  " never overwrites an existing value
		// in pro.
		for (Map.Entry <Object, Object> entry : tmpPro.entrySet())
		{
			// Values are read through entrySet rather than getProperty, so any surrounding quotes
			// are copied unchanged.
			String value = (String)entry.getValue();
			if (value != null && !"".equals(value.trim()))
				pro.setProperty((String)entry.getKey(), value);
		}	
		tmpPro.clear();
    }
    
    /** loadProperties under the name the v10 client's SystemConfig calls it. */
    public static void load(java.util.Properties pro, File aFile) { loadProperties(pro, aFile); }

    public static class Properties extends java.util.Properties
    {
		@Override
		public String getProperty(String key)
		{
			String value = super.getProperty(key);
			
			// If the first and the last character are double quote, then remove them
			if (value != null && value.length() >= 2 && value.charAt(0) == '\"' && value.charAt(value.length() - 1) == '\"')
			{
				// For example, a stored value of "abc" in quotes comes back as abc; a single quote
				// character is kept because the length must be at least 2.
				value = value.substring(1, value.length() - 1);
			}
			
			return value;
		}
    }
}
