/*
 * Collects MAC addresses by running "ifconfig -a", or "ip addr show" when no ifconfig binary is
 * found, and checking every whitespace-separated token of the output against a six-octet pattern
 * with ':' or '-' separators. Matching tokens are padded to two-digit octets, and all-zero and
 * broadcast addresses are skipped. The rest are appended to a static list shared by all instances,
 * which later calls return without rerunning the command once it is non-empty. The separator field
 * records the form of the last address seen and is used afterwards when comparing VM vendor
 * prefixes.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.CommandExecutor;
import com.ixdaria.cbs.ProcessOutputEvent;
import com.ixdaria.cbs.ProcessOutputListenerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

class LinuxMacLister extends NetworkInterfaceLister {
   /**
    * Shared by all instances and separate from IpMacLister's list, and its first non-empty
    * contents are returned by every later call.
    */
   public static List<String> macAddresses = new ArrayList<>();
   /**
    * Holds ':' or '-' from the last matched address, and VM filtering only runs after such a match
    * has set it.
    */
   String separator = "";
   boolean needsVmFiltering = false;
   boolean skipVmFiltering = false;

   @Override
   public List<String> listMacAddresses() {
      return collectMacAddresses(false);
   }

   public List<String> collectMacAddresses(boolean ignoreVM) {
      this.skipVmFiltering = ignoreVM;
      ProcessOutputListenerAdapter p = new ProcessOutputListenerAdapter() {
         @Override
         public void onOutput(EventModel.ModelObject obj) {
            StringTokenizer st = new StringTokenizer(obj.toString());
            while (st.hasMoreTokens()) {
               String addrStr = st.nextToken();
               // Unlike IpMacLister, no preceding keyword is required, so any MAC-shaped token
               // anywhere in the output is taken.
               if (addrStr.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") || addrStr.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}")) {
                  String[] address = null;
                  if (addrStr.indexOf(":", 0) > 0) {
                     address = StringUtil.split(addrStr, ":");
                     LinuxMacLister.this.separator = ":";
                  } else {
                     address = StringUtil.split(addrStr, "-");
                     LinuxMacLister.this.separator = "-";
                  }
                  if (address != null) {
                     if (address.length == 6) {
                        // Each octet is left-padded to two characters, e.g. "a:b:c:d:e:f" becomes
                        // "0a:0b:0c:0d:0e:0f".
                        String addr = (address[0].length() == 2 ? address[0] : "0" + address[0]) + LinuxMacLister.this.separator + (address[1].length() == 2 ? address[1] : "0" + address[1]) + LinuxMacLister.this.separator + (address[2].length() == 2 ? address[2] : "0" + address[2]) + LinuxMacLister.this.separator + (address[3].length() == 2 ? address[3] : "0" + address[3]) + LinuxMacLister.this.separator + (address[4].length() == 2 ? address[4] : "0" + address[4]) + LinuxMacLister.this.separator + (address[5].length() == 2 ? address[5] : "0" + address[5]);
                        if (!LinuxMacLister.this.matchesPrefix(addr, NetworkInterfaceLister.zeroMacs, LinuxMacLister.this.separator)) {
                           if (!LinuxMacLister.this.skipVmFiltering && !LinuxMacLister.this.matchesPrefix(addr, NetworkInterfaceLister.vmMacPrefixes, LinuxMacLister.this.separator)) {
                              // Records that a non-VM address exists, and VM-prefixed entries are
                              // filtered only in that case.
                              LinuxMacLister.this.needsVmFiltering = true;
                           }
                           LinuxMacLister.macAddresses.add(addr);
                        }
                     }
                  }
               }
            }
         }

         @Override
         public void onError(EventModel.ModelObject obj) {
            System.out.println(obj.toString());
         }

         @Override
         public void onExit(EventModel.ModelObject obj) {
         }
      };
      if (macAddresses.isEmpty()) {
         ProcessOutputEvent o = new ProcessOutputEvent();
         o.addListener(p);
         try {
            try {
               Runtime rt = Runtime.getRuntime();
               File f = new File("/");
               // Tries the fixed ifconfig locations first, and if none exists, the ip locations,
               // still with "ifconfig" as the default, so the plain name "ifconfig" is used when
               // no listed file exists.
               String cmd = firstExisting(NetworkInterfaceLister.ifconfigPaths, "ifconfig");
               if ("ifconfig".equals(cmd)) {
                  cmd = firstExisting(NetworkInterfaceLister.ipPaths, "ifconfig");
               }
               String[] command = {cmd, "-a"};
               // An ip path does not contain "ifconfig", so it gets "addr show" instead of "-a".
               if (!cmd.contains("ifconfig")) {
                  command = new String[]{cmd, "addr", "show"};
               }
               CommandExecutor.runProcess(command, null, f, o);
               o.removeListener(p);
            } catch (Exception el) {
               el.printStackTrace();
               o.removeListener(p);
            }
            if (this.needsVmFiltering) {
               Iterator<String> it = macAddresses.iterator();
               while (it.hasNext()) {
                  if (matchesPrefix(it.next(), NetworkInterfaceLister.vmMacPrefixes, this.separator)) {
                     it.remove();
                     break;
                  }
               }
            }
         } catch (Throwable th) {
            o.removeListener(p);
            throw th;
         }
      }
      return macAddresses;
   }

   final boolean matchesPrefix(String mac, String[] prefixes, String separator) {
      for (String prefix : prefixes) {
         String lowerCase = prefix.toLowerCase();
         if (!"-".equals(separator)) {
            lowerCase = lowerCase.replace('-', separator.charAt(0));
         }
         if (mac.toLowerCase().startsWith(lowerCase)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Returns the first path that exists on disk, in array order, or defaultPath when none does.
    */
   private String firstExisting(String[] paths, String defaultPath) {
      for (String path : paths) {
         if (new File(path).exists()) {
            return path;
         }
      }
      return defaultPath;
   }
}
