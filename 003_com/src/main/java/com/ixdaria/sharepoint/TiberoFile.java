/*
 * Base type for a Tibero file identified only by its path, which both equality and the string form
 * use.
 */
package com.ixdaria.sharepoint;

public class TiberoFile
{
   protected String path;
   
   public String getPath() { return path; }
   
   public boolean equals(Object obj)
   {
      if (obj instanceof TiberoFile)
         return getPath().equals(((TiberoFile)obj).getPath());
      else
         return false;
   }
   
   public String toString() {
      return "[TiberoFile] Path=" + getPath();
   }
}
