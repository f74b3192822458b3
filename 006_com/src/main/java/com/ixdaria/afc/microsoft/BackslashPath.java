/*
 * Wraps the string value inherited from StringHolder as a path. toString returns that value
 * unchanged, and SEPARATOR holds the single backslash character.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cbs.StringHolder;

public class BackslashPath extends StringHolder
{
   public static String SEPARATOR = "\\";
   
   public BackslashPath()
   {
      super();
   }

	public String toString() {
	      return value;
	   }
}
