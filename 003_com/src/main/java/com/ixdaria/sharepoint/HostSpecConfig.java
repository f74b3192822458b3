/*
 * An AbstractConfig subclass that only supplies its type name.
 */
package com.ixdaria.sharepoint;

public class HostSpecConfig extends AbstractConfig
   {
   @Override
   protected String getTypeName()
      { return "HostSpecConfig"; }
   }
