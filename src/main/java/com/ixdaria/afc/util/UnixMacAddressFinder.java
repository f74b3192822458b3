/*
 * Collects MAC addresses, first from ifconfig -a, the same way as the Linux finder. If that yields
 * nothing, it falls back to arp -a output. Results are cached in a static list shared by every
 * instance, so the work is done only while the list is empty. One ProcessOutputEvent is reused
 * across up to four commands, and its listeners are swapped between them. The host name that the
 * arp listener needs is filled in by an earlier cat /etc/nodename run, so that order must be kept.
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

class UnixMacAddressFinder extends NetworkInterfaceLister
{
	/**
	 * Written by hostNameListener and read by arpListener. While it is empty, arp output is
	 * ignored entirely.
	 */
	public String hostName = "";
	/**
	 * Static and never cleared, so the first filled result is returned as the same list object to
	 * every later caller.
	 */
	public static List<String> macAddresses = new LinkedList<String>();
	/**
	 * Separator of the last ifconfig match; the removal pass uses it to reshape the prefixes.
	 */
	String separator = "";
	/**
	 * Set only by the ifconfig listener, when an address lacks a VM prefix. The arp path never
	 * sets it.
	 */
	boolean needsFiltering = false;
	boolean skipFiltering = false;
	
	@Override
	public List<String> listMacAddresses() {
		return getMacAddresses(false);
	}
	
	public List<String> getMacAddresses(final boolean skipFiltering) {
		if (macAddresses.isEmpty()) {
			this.skipFiltering = skipFiltering;
			
			ProcessOutputListenerAdapter listener = new ProcessOutputListenerAdapter() {
				@Override
				public void onOutput(EventModel.ModelObject obj) {
					StringTokenizer st = new StringTokenizer(obj.toString());
					
					while (st.hasMoreTokens()) {
						String macAddress = st.nextToken();
						
						// Six groups of one or two hex digits, all joined by ':' or all joined by
						// '-'.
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
								// Zero-pads every group, e.g. a-b-c-d-e-f becomes
								// 0a-0b-0c-0d-0e-0f.
								macAddress = ((strs[0].length() == 2) ? strs[0] : ("0" + strs[0])) + separator +
									((strs[1].length() == 2) ? strs[1] : ("0" + strs[1])) + separator +
									((strs[2].length() == 2) ? strs[2] : ("0" + strs[2])) + separator +
									((strs[3].length() == 2) ? strs[3] : ("0" + strs[3])) + separator +
									((strs[4].length() == 2) ? strs[4] : ("0" + strs[4])) + separator +
									((strs[5].length() == 2) ? strs[5] : ("0" + strs[5]));
								if (!skipFiltering) {
									boolean validMac = false;
									// Here validMac ends true when the address starts with a VM
									// prefix. The prefix is lowercased, and its '-' is replaced by
									// ':' for colon addresses.
									for (String vmMacPrefix : vmMacPrefixes) {
										vmMacPrefix = vmMacPrefix.toLowerCase();
										if (!separator.equals("-"))
											vmMacPrefix = vmMacPrefix.replace('-', separator.charAt(0));
										
										if (macAddress.toLowerCase().startsWith(vmMacPrefix))
											validMac = true;
									}
									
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
			
			// Takes a MAC only if it follows a token that names this host within the same output
			// chunk, because exactMatch is local to each onOutput call.
			ProcessOutputListenerAdapter arpListener = new ProcessOutputListenerAdapter() {
				@Override
	            public void onOutput(EventModel.ModelObject obj) {
	            	StringTokenizer st = new StringTokenizer(obj.toString());
	            	boolean exactMatch = false;
	            	
	            	while (st.hasMoreTokens()) {
	            		String token = st.nextToken();

	            		// A token matches when the host name starts with it and ends there or
	            		// continues with a dot. So host1 matches host1.lan, but host does not,
	            		// since the next character is '1'.
	            		if (!hostName.equals("")) {
		            		// Look for the host name read from /etc/nodename
		            		if (hostName.startsWith(token)) {
		            			// string match, check next (to make sure is a dot)
		            			if (hostName.length() > token.length()) {
		            				// check if char at the position is dot.
		            				if (hostName.charAt(token.length()) == '.') {
		            					// dot, found
		            					exactMatch = true;
		            				}
		            				// no dot char, ignore this
		            			}
		            			else {
		            				// hostName has the same string length as token, found
		            				exactMatch = true;
		            			}
		            		}
		            		else {
		            			// no match, this token may be the mac address
		            			if (exactMatch) {
		            				// previous hostName matched, next check to see if this is mac address
		            				if (token.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") ||
		            					token.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}")) {
		            					// yes, get the mac address
		                				String macAddress = "";
		                				// Uses its own local separator, so the field used by the
		                				// removal pass is left untouched.
		                				String[] strs = null;
		                				String separator;
		    
		                				if (token.indexOf(":", 0) > 0) {
		                					strs = StringUtil.split(token, ":");
		                					separator = ":";
		                				}
		                				else {
		                					strs = StringUtil.split(token, "-");
		                					separator = "-";
		                				}
		    
		                				if (strs != null && strs.length == 6) {
		                					macAddress = ((strs[0].length() == 2) ? strs[0] : ("0" + strs[0])) + separator +
		                						((strs[1].length() == 2) ? strs[1] : ("0" + strs[1])) + separator +
		                						((strs[2].length() == 2) ? strs[2] : ("0" + strs[2])) + separator +
		                						((strs[3].length() == 2) ? strs[3] : ("0" + strs[3])) + separator +
		                						((strs[4].length() == 2) ? strs[4] : ("0" + strs[4])) + separator +
		                						((strs[5].length() == 2) ? strs[5] : ("0" + strs[5]));
		                					// The meaning here is the reverse of the ifconfig
		                					// listener: true means the address has no VM prefix,
		                					// and only such addresses are kept.
		                					boolean validMac = true;
		                					for (String vmMacPrefix : vmMacPrefixes) {
		                						vmMacPrefix = vmMacPrefix.toLowerCase();
		                						if (!separator.equals("-"))
		                							vmMacPrefix = vmMacPrefix.replace('-', separator.charAt(0));
		    
		                						if (macAddress.toLowerCase().startsWith(vmMacPrefix))
		                							validMac = false;
		                					}
		    
		                					if (validMac) {
		                						macAddresses.add(macAddress);
		                						// Reset only after an address is accepted. A VM
		                						// address or a non-MAC token keeps the match open,
		                						// so a later MAC in the same chunk can still be
		                						// taken.
		                						exactMatch = false;
		                					}
		                				}
		            				}
		            			}
		            		}
	            		}
	            	}
	            }
			};
			
			// Leaves the last whitespace token of the output in hostName.
			ProcessOutputListenerAdapter hostNameListener = new ProcessOutputListenerAdapter() {
				@Override
	            public void onOutput(EventModel.ModelObject obj) {
	            	StringTokenizer st = new StringTokenizer(obj.toString());
	            	
	            	while (st.hasMoreTokens()) {
	            		hostName = st.nextToken();
	            	}
	            }
	        };
			
			ProcessOutputEvent poe = new ProcessOutputEvent();
			poe.addListener(listener);
			
			try {
				Runtime.getRuntime();
				File workingDir = new File("/");
				// Use the first ifconfig found at a known location, else rely on the search path
				String ifconfigPath = "ifconfig";
				for (String path : ifconfigPaths) {
					if (new File(path).exists()) {
						ifconfigPath = path;
						break;
					}
				}
				
				// The arp fallback runs only when ifconfig produced no addresses at all.
				CommandExecutor.runProcess(new String[] {ifconfigPath, "-a"}, null, workingDir, poe);
				
				if (macAddresses.isEmpty()) {
					// Removing all listeners first keeps the ifconfig listener from also parsing
					// the nodename and arp output.
					poe.removeAllListeners();
					poe.addListener(hostNameListener);
					// Must run before arp, because arpListener accepts nothing while hostName is
					// empty.
					CommandExecutor.runCommandLine("cat /etc/nodename", null, workingDir, poe);
					
					poe.removeAllListeners();
					poe.addListener(arpListener);
					
					// runCommandLine gives -1 when "arp" cannot be started; then this retries with
					// the absolute path.
					if (CommandExecutor.runCommandLine("arp -a", null, workingDir, poe) == -1) {
						CommandExecutor.runCommandLine("/usr/sbin/arp -a", null, workingDir, poe);
					}
				}
			} catch (Exception ex){
				// Exceptions are only printed, so anything collected before the failure is kept.
				ex.printStackTrace();
			}
			finally {
				poe.removeListener(listener);
			}
	
			// A non-virtual adapter was found, so drop the virtual machine adapters
			if (needsFiltering) {
				// Runs only after ifconfig saw a non-prefixed address, and drops every address
				// with a VM prefix.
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
