/*
 * Collects MAC addresses from ipconfig /all output run in C:\, using the same token matching,
 * zero-padding and VM-prefix handling as the Unix finders. Unlike those, it caches its list per
 * instance, so each new finder runs the command again. An anonymous listener on a
 * ProcessOutputEvent fills the list and the fields. Afterwards, a removal pass drops addresses
 * with VM prefixes if any address lacked one.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.CommandExecutor;
import com.ixdaria.cbs.ProcessOutputEvent;
import com.ixdaria.cbs.ProcessOutputListenerAdapter;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

class WindowsMacAddressFinder extends NetworkInterfaceLister
{
	/**
	 * Instance field, so the cache and the returned list object belong to this finder only.
	 */
	public List<String> macAddresses = new LinkedList<String>();
	/**
	 * Separator of the last address matched; the removal pass uses it to reshape the prefixes.
	 */
	String separator = "";
	boolean needsFiltering = false;
	boolean skipFiltering = false;
	
	@Override
	public List<String> listMacAddresses() {
		return getMacAddresses(false);
	}
	
	/**
	 * skipFiltering only takes effect on the call that fills this instance's list.
	 */
	public List<String> getMacAddresses(final boolean skipFiltering) {
		if (macAddresses.isEmpty()) {
			this.skipFiltering = skipFiltering;
			
			ProcessOutputListenerAdapter listener = new ProcessOutputListenerAdapter() {
				@Override
				public void onOutput(EventModel.ModelObject obj) {
					StringTokenizer st = new StringTokenizer(obj.toString());
					
					while (st.hasMoreTokens()) {
						String macAddress = st.nextToken();
						
						// Accepts six groups of one or two hex digits joined consistently by ':'
						// or by '-'.
						if (macAddress.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") ||
							macAddress.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}")) {
							String[] strs = null;
							
							if (macAddress.indexOf(":", 0) > 0) {
								strs = StringUtil.split(macAddress, ":");
								separator = ":";
							}
							else {
								strs = StringUtil.split(macAddress, "-");
								separator = "-";
							}
							
							if (strs != null && strs.length == 6) {
								// Zero-pads every group, e.g. 1-2B-3C-4D-5E-6F becomes
								// 01-2B-3C-4D-5E-6F; case is kept as printed.
								macAddress = ((strs[0].length() == 2) ? strs[0] : ("0" + strs[0])) + separator +
									((strs[1].length() == 2) ? strs[1] : ("0" + strs[1])) + separator +
									((strs[2].length() == 2) ? strs[2] : ("0" + strs[2])) + separator +
									((strs[3].length() == 2) ? strs[3] : ("0" + strs[3])) + separator +
									((strs[4].length() == 2) ? strs[4] : ("0" + strs[4])) + separator +
									((strs[5].length() == 2) ? strs[5] : ("0" + strs[5]));
								
								if (!skipFiltering) {
									boolean validMac = false;
									// validMac ends true when the address starts with a lowercased
									// VM prefix. For ':' addresses the prefix's '-' becomes ':'.
									for (String vmMacPrefix : vmMacPrefixes) {
										vmMacPrefix = vmMacPrefix.toLowerCase();
										if (!separator.equals("-"))
											vmMacPrefix = vmMacPrefix.replace('-', separator.charAt(0));
										
										if (macAddress.toLowerCase().startsWith(vmMacPrefix))
											validMac = true;
									}
									
									// A single non-prefixed address is enough to enable the
									// removal pass below.
									if (!validMac) {
										needsFiltering = true;
									}
								}
								
								macAddresses.add(macAddress);
							}
						}
					}
				}
		    	
				@Override
				public void onError(EventModel.ModelObject obj) {
					System.out.println(obj.toString());
				}
				
				@Override
				public void onExit(EventModel.ModelObject obj) {}
			};
			
			ProcessOutputEvent poe = new ProcessOutputEvent();
			poe.addListener(listener);
	
			try {
				Runtime.getRuntime();
				File workingDir = new File("C:\\");
				
				// Exceptions are only printed, and the addresses gathered so far are still
				// returned.
				CommandExecutor.runProcess(new String[] {"ipconfig", "/all"}, null, workingDir, poe);
			} catch (Exception ex){
				ex.printStackTrace();
			}
			finally {
				poe.removeListener(listener);
			}
	
			// A non-virtual adapter was found, so drop the virtual machine adapters
			if (needsFiltering) {
				// If every address carried a VM prefix, the flag stays false and all of them are
				// returned.
				Iterator<String> iter = macAddresses.iterator();
				
				while (iter.hasNext()) {
					String macAddress = iter.next();
					
					for (String vmMacPrefix : vmMacPrefixes) {
						vmMacPrefix = vmMacPrefix.toLowerCase();
						if (!separator.equals("-"))
							vmMacPrefix = vmMacPrefix.replace('-', separator.charAt(0));
						
						if (macAddress.toLowerCase().startsWith(vmMacPrefix)) {
							iter.remove();
							break;
						}
					}
				}
			}
		}
		
		return macAddresses;
	}
}
