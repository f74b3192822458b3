package com.ixdaria.ani.util;

import java.util.Vector;

public class StringUtil
{       
	/*
	 * Remove the leading occurrences of the character
	 */
	public final static String lTrim(String string, char ch){
		while(string.length() > 0 && string.charAt(0)==ch) string = string.substring(1);
		return string;
	}

	public final static String lTrim(String string, String prefix)
	{
		if (prefix != null && !"".equals(prefix))
		{
			while (string.startsWith(prefix)) 
				string = string.substring(prefix.length());
		}
			
		return string;
	}
	
	public final static String rTrim(String string, char ch){
		while(string.length() > 0 && (string.charAt(string.length()-1))==ch) string = string.substring(0, string.length()-1);
		return string; 
	}

	/**
	 * Removes every repeated suffix; an empty or null suffix is ignored to avoid an endless loop.
	 */
	public final static String rTrim(String string, String suffix)
	{
		if (suffix != null && !"".equals(suffix))
		{
			while (string.endsWith(suffix)) 
				string = string.substring(0, string.length() - suffix.length());
		}
			
		return string; 
	}	

	public final static String[] split(String string, String delimStr)
   {
       int indexOf;
       Vector v = new Vector(16, 16);
       int i = 0;
       int np;

       if ((string==null) || (delimStr==null) || (delimStr.equals(""))) {
           String[] s = new String[1];
           s[0]= string;
           return s;
       }
       int len = delimStr.length();
       while ((indexOf=string.indexOf(delimStr, i)) != -1)
       {
         np=indexOf;     // next position
         v.addElement(string.substring(i, np));
         i = (np+len);
       }
       v.addElement(string.substring(i));
       String[] s = new String[v.size()];
       for (i=0; i<v.size(); i++)
       {
           s[i]=(String)v.elementAt(i);
       }
       return s;
   }	
	
	/**
	 * Replace a segment of string by another string with maximum replace count and start till end
	 * @param source                the original string to be process
	 * @param oldSubStr             the sub-string to be replaced
	 * @param newSubStr             the sub-string to replace
	 * @return the replaced string
	 */
	public final static String StringReplace(final String source, final String oldSubStr, final String newSubStr)
	{
		return StringReplace(source, oldSubStr, newSubStr, Integer.MAX_VALUE);
	}
	/**
	 * Replace a segment of string by another string with maximum replace count and start till end
	 * @param source                the original string to be process
	 * @param oldSubStr             the sub-string to be replaced 
	 * @param newSubStr             the sub-string to replace
	 * @param maxReplaceCount       maximum number that the old sub-string shall be replaced.
	 * @return the replaced string
	 */
	public final static String StringReplace(final String source, final String oldSubStr, final String newSubStr,
			final int maxReplaceCount)
	{
		return StringReplace(source, oldSubStr, newSubStr, maxReplaceCount, 0);
	}
	/**
	 * Replace a segment of string by another string from designated index of each replaced and maximum replace count
	 * @param source                the original string to be process.
	 * @param oldSubStr             the sub-string to be replaced.
	 * @param newSubStr             the sub-string to replace.
	 * @param maxReplaceCount       maximum number that the old sub-string shall be replaced.
	 * @param startIndex            set the position in the source for start replace
	 * @return the replaced string
	 */
	public final static String StringReplace(final String source, final String oldSubStr, final String newSubStr, 
			final int maxReplaceCount, final int startIndex)
    {
		if (maxReplaceCount <= 0)
		{
			return source;
		}

		int replaceCount	= 0;
        // Room for twice the source length is reserved up front to limit reallocations when
        // replacements grow the text.
        StringBuffer buffer	= new StringBuffer(source.length() << 1);
 
        // Characters before startIndex are copied unchanged and never replaced.
        for(int i = 0; i < startIndex && i < source.length(); i++)
        {
       		buffer.append(source.charAt(i));
        }
       
        int i = startIndex;
        for (; i < source.length(); ++i) 
        {
            if (source.startsWith(oldSubStr, i))
            {
                buffer.append(newSubStr);
                // Skips past the matched text so replacements never overlap; the loop's own
                // increment supplies the last step.
                i += oldSubStr.length() - 1;
                
                ++replaceCount;
                
                if (replaceCount == maxReplaceCount) break;
            }
            else
            {
               buffer.append(source.charAt(i));
            }
        } 
        
        // After a break i still points at the last replaced character, so copying resumes at i +
        // 1; after a full scan i is past the end and nothing is copied.
        for(i = i + 1 ; i < source.length(); i++)
        {
       		buffer.append(source.charAt(i));
        }
        
        return buffer.toString();
    }   
}
