/*
 * Classifies a VMware product version string by case-insensitive text checks in the US locale.
 * Every method calls toLowerCase on its argument, so a null version throws NullPointerException.
 */
package com.ixdaria.afc.vmware;

import java.util.Locale;
import java.util.StringTokenizer;

public class HostProductUtil
{
  /**
   * ESX means the string contains "esx" but is not classed as ESXi: "VMware ESX 4.0" is true and
   * "VMware ESXi 5.5" is false.
   */
  public static boolean isEsxHost(String version)
  {
    if (isEsxiHost(version)) {
      return false;
    }
    return version.toLowerCase(Locale.US).indexOf("esx") > -1;
  }
  
  public static boolean isEsxiHost(String version)
  {
    String lcVersion = version.toLowerCase(Locale.US);
    if (lcVersion.indexOf("esxi") > -1) {
      return true;
    }
    // Without an "esxi" substring, ESXi is still detected when one token contains "esx" and
    // another contains "3i", so "vmware esx server 3i" gives true. A single token holding both,
    // such as "esx3i", only sets foundESX because of the else branch, so it gives false.
    StringTokenizer tokens = new StringTokenizer(lcVersion, " ");
    boolean foundESX = false;
    boolean found3i = false;
    while (tokens.hasMoreTokens())
    {
      String next = tokens.nextToken();
      if (next.indexOf("esx") > -1) {
        foundESX = true;
      } else if (next.indexOf("3i") > -1) {
        found3i = true;
      }
    }
    return (foundESX) && (found3i);
  }
  
  public static boolean isVmwareServer2(String version)
  {
    return version.toLowerCase(Locale.US).startsWith("vmware server 2");
  }
  
  public static boolean isVmwareServer1(String version)
  {
    return version.toLowerCase(Locale.US).startsWith("vmware server 1");
  }
  
  public static boolean isVcenter(String version)
  {
    return version.toLowerCase(Locale.US).startsWith("vmware vcenter");
  }
  
  public static boolean isWorkstation(String version)
  {
    return version.toLowerCase(Locale.US).startsWith("vmware workstation");
  }
}
