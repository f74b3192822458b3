/*
 * Turns a numeric location ID into a display name through WINDOWS_LOCATION_MAP, and tests for four
 * single IDs by exact match.
 */
package com.ixdaria.ani.util;

public class LocationUtil implements LocationConstants
{
   public static String getDisplayName(int nLocationID)
   {
	   // An ID missing from the map yields "UTC+0" instead of null.
	   return WINDOWS_LOCATION_MAP.containsKey(Integer.valueOf(nLocationID)) ? WINDOWS_LOCATION_MAP.get(Integer.valueOf(nLocationID)) : "UTC+0";
   }
   
   public static boolean isChina(int nLocationID)
   {
      return nLocationID == 45;
   }
   
   public static boolean isHongKongSAR(int nLocationID)
   {
      return nLocationID == 104;
   }
   
   public static boolean isUnitedStates(int nLocationID)
   {
      return nLocationID == 244;
   }
   
   public static boolean isCanada(int nLocationID)
   {
      return nLocationID == 39;
   }
}
