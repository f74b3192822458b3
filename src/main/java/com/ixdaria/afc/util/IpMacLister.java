/*
 * Collects the machine's MAC addresses by running "ip address" and parsing its text output through
 * a process-output listener. Each line is split into tokens, and a token counts as an address only
 * when the token before it is "link/ether". Accepted addresses are padded to two-digit octets, and
 * all-zero and broadcast addresses are dropped. The rest go into a static list shared by every
 * instance, and once that list is non-empty, later calls return it without running the command
 * again. If the command throws, the work is handed to LinuxMacLister.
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

class IpMacLister extends NetworkInterfaceLister {
   /**
    * Shared cache of results: it is filled by the first call that finds addresses and returned as
    * it is afterwards, whatever ignoreVM is passed later.
    */
   public static List<String> macAddresses = new ArrayList<>();
   String separator = "";
   /**
    * Set once any address outside the VM prefixes is seen, and only then are VM-prefixed addresses
    * removed, so a host whose only addresses are VM ones keeps them.
    */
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
            // Holds the previous token, so a MAC is taken only right after "link/ether", and other
            // MAC-shaped tokens on the same line, such as the one after "brd", are ignored.
            String token = "";
            while (st.hasMoreTokens()) {
               String addrStr = st.nextToken();
               if ("link/ether".equals(token) && (addrStr.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") || addrStr.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}"))) {
                  String[] address = null;
                  if (addrStr.indexOf(":", 0) > 0) {
                     address = StringUtil.split(addrStr, ":");
                     IpMacLister.this.separator = ":";
                  } else {
                     address = StringUtil.split(addrStr, "-");
                     IpMacLister.this.separator = "-";
                  }
                  if (address != null) {
                     if (address.length == 6) {
                        // Pads single-digit octets so prefix checks against the two-digit tables
                        // work, e.g. "0:1a:2:3b:4c:5d" becomes "00:1a:02:3b:4c:5d".
                        String addr = (address[0].length() == 2 ? address[0] : "0" + address[0]) + IpMacLister.this.separator + (address[1].length() == 2 ? address[1] : "0" + address[1]) + IpMacLister.this.separator + (address[2].length() == 2 ? address[2] : "0" + address[2]) + IpMacLister.this.separator + (address[3].length() == 2 ? address[3] : "0" + address[3]) + IpMacLister.this.separator + (address[4].length() == 2 ? address[4] : "0" + address[4]) + IpMacLister.this.separator + (address[5].length() == 2 ? address[5] : "0" + address[5]);
                        if (IpMacLister.this.matchesPrefix(addr, NetworkInterfaceLister.zeroMacs, IpMacLister.this.separator)) {
                           continue;
                        }
                        if (!IpMacLister.this.skipVmFiltering && !IpMacLister.this.matchesPrefix(addr, NetworkInterfaceLister.vmMacPrefixes, IpMacLister.this.separator)) {
                           IpMacLister.this.needsVmFiltering = true;
                        }
                        // There is no duplicate check, so an address printed twice is added twice.
                        IpMacLister.macAddresses.add(addr);
                     }
                  }
               }
               token = addrStr;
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
      // Only a call that finds the list empty runs the command, and the listener appends straight
      // into the static list as output arrives.
      if (macAddresses.isEmpty()) {
         ProcessOutputEvent o = new ProcessOutputEvent();
         o.addListener(p);
         try {
            try {
               Runtime rt = Runtime.getRuntime();
               File f = new File("/");
               String[] command = {"ip", "address"};
               CommandExecutor.runProcess(command, null, f, o);
            } catch (Exception e) {
               e.printStackTrace();
               // The fallback fills and returns LinuxMacLister's own static list, not this one.
               return new LinuxMacLister().collectMacAddresses(ignoreVM);
            }
            // Removes every VM-prefixed address, using the same separator-adjusted prefix
            // comparison as matchesPrefix.
            if (this.needsVmFiltering) {
               Iterator<String> it = macAddresses.iterator();
               while (it.hasNext()) {
                  String str = it.next();
                  for (String prefix : NetworkInterfaceLister.vmMacPrefixes) {
                     String lowerCase = prefix.toLowerCase();
                     if (!this.separator.equals("-")) {
                        lowerCase = lowerCase.replace('-', this.separator.charAt(0));
                     }
                     if (str.toLowerCase().startsWith(lowerCase)) {
                        it.remove();
                        break;
                     }
                  }
               }
            }
         } finally {
            // Runs on both success and failure, so the listener is detached before the method
            // returns.
            o.removeListener(p);
         }
      }
      return macAddresses;
   }

   /**
    * The tables are written with '-', so each prefix is rewritten with the given separator and
    * both sides are lowercased, e.g. "00-0c-29" with ':' becomes "00:0c:29" and matches
    * "00:0C:29:AA:BB:CC".
    */
   final boolean matchesPrefix(String mac, String[] prefixes, String separator) {
      for (String prefix : prefixes) {
         String lowerCase = prefix.toLowerCase();
         if (!separator.equals("-")) {
            lowerCase = lowerCase.replace('-', separator.charAt(0));
         }
         if (mac.toLowerCase().startsWith(lowerCase)) {
            return true;
         }
      }
      return false;
   }
}
