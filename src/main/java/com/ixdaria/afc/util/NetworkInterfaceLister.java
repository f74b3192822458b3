/*
 * Abstract base for the platform-specific MAC listers, holding their shared lookup tables and a
 * factory that picks an implementation from SystemInfo flags.
 */
package com.ixdaria.afc.util;

import com.ixdaria.afc.SystemInfo;

import java.util.List;

public abstract class NetworkInterfaceLister {
   static final String[] ifconfigPaths = {"/sbin/ifconfig", "/usr/sbin/ifconfig", "/usr/local/sbin/ifconfig"};
   /**
    * Written with '-' separators, and subclasses rewrite them to the separator found in the
    * command output before comparing.
    */
   static final String[] vmMacPrefixes = {"00-50-56", "00-0c-29", "00-18-51"};
   static final String[] ipPaths = {"/sbin/ip", "/usr/sbin/ip", "/usr/local/sbin/ip"};
   static final String[] zeroMacs = {"00-00-00-00-00-00", "ff-ff-ff-ff-ff-ff"};

   public abstract List<String> listMacAddresses();

   public static NetworkInterfaceLister forCurrentPlatform() throws Exception {
      if (SystemInfo.IS_WINDOWS) {
         return new WindowsMacAddressFinder();
      }
      // Checked before the Linux-related flag, so FreeBSD uses the ifconfig-based LinuxMacLister
      // rather than IpMacLister.
      if (SystemInfo.isFreeBSD(SystemInfo.OS_NAME)) {
         return new LinuxMacLister();
      }
      if (SystemInfo.IS_SUN_OS || SystemInfo.IS_SOLARIS) {
         return new UnixMacAddressFinder();
      }
      if (SystemInfo.IS_LINUX_RELATED) {
         return new IpMacLister();
      }
      if (SystemInfo.IS_MAC) {
         return new LinuxMacAddressFinder();
      }
      throw new Exception("Platform not supported");
   }
}
