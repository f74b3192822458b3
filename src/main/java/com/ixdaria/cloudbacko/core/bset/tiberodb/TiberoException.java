/*
 * SQLException subtype built from a message alone; the two exceptions below extend it.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb;

import java.sql.SQLException;

public class TiberoException
   extends SQLException
{
   public TiberoException(String message)
   {
      super(message);
   }
}
