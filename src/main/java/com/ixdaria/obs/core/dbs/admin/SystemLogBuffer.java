/*
 * Holds system log rows in a Vector that grows in steps of 256, with a modified flag.
 */
package com.ixdaria.obs.core.dbs.admin;

import java.util.Vector;

public class SystemLogBuffer
{
   public Vector<SystemLogRow> rows;

   public boolean modified;

   public SystemLogBuffer()
   {
      rows= new Vector<SystemLogRow>(256, 256);
      modified= false;
   }
}
