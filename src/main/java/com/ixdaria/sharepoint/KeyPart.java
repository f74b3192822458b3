/*
 * Three named key parts whose toString returns the lowercase labels "none", "key" and "value".
 */
package com.ixdaria.sharepoint;

public enum KeyPart
{
   NONE("none"), KEY("key"), VALUE("value");

   private final String label;

   private KeyPart(String label)
   {
      this.label = label;
   }

   @Override public String toString()
   {
      return this.label;
   }
}
