/*
 * Collects the host's hardware addresses by handing a command line and a listener-bearing bt to
 * bo.a, then scanning each output event for tokens shaped like six colon- or dash-separated hex
 * groups. getInstance picks one of four nested subclasses from PlatformFlags. Each subclass pads
 * matches to two-digit groups and adds them to its macs list. Afterwards it drops entries that
 * start with a VIRTUAL_PREFIXES value, but only if at least one address without such a prefix was
 * seen. The list doubles as a cache: a call issues the command only while the list is empty, and
 * SunMacAddress falls back to a host name plus arp -a output when ifconfig yields nothing.
 */
package com.ixdaria.afc.util;

import com.ixdaria.afc.event.p;
import com.ixdaria.obc.bo;
import com.ixdaria.obc.bt;
import com.ixdaria.obc.bu;
import com.ixdaria.obc.PlatformFlags;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Subclasses differ in the command they issue, the working folder and, for SunMacAddress, the
 * fallback; the token parsing and prefix filtering steps are repeated in each.
 */
public abstract class MacAddress
{
	/**
	 * Searched in order; the first path that exists as a file is run, and if none exists the bare
	 * name ifconfig is passed instead.
	 */
	static final String[] IFCONFIG_PATHS = new String[] { "/sbin/ifconfig", "/usr/sbin/ifconfig", "/usr/local/sbin/ifconfig" };

	// Note: This list can only used to filter out virtual machine MAC addresses but NOT physical
	static final String[] VIRTUAL_PREFIXES = new String[]
	{
	  "00-50-56", // VMware 
	  "00-0c-29", // VMware 
	  "00-18-51",
	};

	/**
	 * Each subclass returns its own macs list object rather than a copy, so a caller that modifies
	 * it also changes what later calls on the cached list return.
	 */
	public abstract ArrayList getMacAddress();

	/**
	 * PlatformFlags are checked in a fixed order and the first set flag decides the subclass, so
	 * IS_WINDOWS wins if several flags are set. Anything thrown, including the checked Exception
	 * for an unsupported platform, reaches the caller unchanged through rethrow even though no
	 * throws clause is declared.
	 */
	public static MacAddress getInstance()
	{
		try
		{
			if (PlatformFlags.IS_WINDOWS)
			{
				return new WindowsMacAddress();
			}
			else if (PlatformFlags.ah || PlatformFlags.ag)
			{
				return new SunMacAddress();
			}
			else if (PlatformFlags.am)
			{
				return new LinuxMacAddress();
			}
			else if (PlatformFlags.W)
			{
				return new MacintoshMacAddress();
			}
			else
			{
				throw new Exception("Platform not supported");
			}
		}
		catch (Throwable t)
		{
			// The explicit RuntimeException type argument lets this compile without a throws
			// clause, and the throw keyword tells the compiler the branch ends; rethrow itself
			// never returns.
			throw MacAddress.<RuntimeException>rethrow(t);
		}
	}

	// Rethrows the given throwable as is, without wrapping checked exceptions
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		// The cast to T is unchecked and erased at runtime, so no ClassCastException occurs and t
		// propagates with its real type.
		throw (T) t;
	}



	static class SunMacAddress extends MacAddress
	{
		/**
		 * Filled by hostParser with the last token it reads; while it stays empty, arpParser
		 * ignores every token.
		 */
		public String hostName = new String("");
		/**
		 * Static, so every SunMacAddress instance shares one list, and once it holds anything
		 * later calls skip the commands.
		 */
		public static ArrayList macs = new ArrayList();
		/**
		 * Holds the separator of the most recently matched token; the final filtering pass
		 * rewrites the dash-based prefixes with it.
		 */
		String separator = "";
		/**
		 * Becomes true once any collected address lacks a virtual prefix, and decides whether the
		 * final pass removes virtual-prefixed entries.
		 */
		boolean filterVendors = false;

		public ArrayList getMacAddress()
		{
			// An empty list means nothing was found yet, so a call that found nothing is retried
			// on the next call.
			if (macs.isEmpty())
			{
				bu tokenizer = new bu()
				{
					public void doOutputStream(p e)
					{
						// Whitespace-separated tokens are tested one by one, so several addresses
						// on one line are all collected.
						StringTokenizer tokens = new StringTokenizer(e.toString());
						while (tokens.hasMoreTokens())
						{
							String s = tokens.nextToken();

							// Each group may be one or two hex digits, so short forms such as
							// 0:1a:2b:3c:4d:5e are accepted as well.
							if (s.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") || // found the address
									s.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}"))
							{
								String array[];
								// The regex requires a hex digit before the first separator, so a
								// colon can never sit at index 0 and this test amounts to asking
								// whether the token contains a colon.
								if (s.indexOf(":",0) > 0)
								{
									array = B.c(s, ":");
									SunMacAddress.this.separator = ":";
								}
								else
								{
									array = B.c(s, "-");
									SunMacAddress.this.separator = "-";
								}
								// Tokens for which B.c does not return exactly six entries are
								// dropped.
								if (array != null && array.length == 6)
								{
									// Each entry whose length is not 2 gets a leading 0, so
									// entries 0, 1a, 2b, 3c, 4d, 5e with separator colon become
									// 00:1a:2b:3c:4d:5e.
									String found = (array[0].length()==2?array[0]:"0" + array[0]) + SunMacAddress.this.separator + 
											 (array[1].length()==2?array[1]:"0" + array[1]) + SunMacAddress.this.separator + 
											 (array[2].length()==2?array[2]:"0" + array[2]) + SunMacAddress.this.separator + 
											 (array[3].length()==2?array[3]:"0" + array[3]) + SunMacAddress.this.separator + 
											 (array[4].length()==2?array[4]:"0" + array[4]) + SunMacAddress.this.separator + 
											 (array[5].length()==2?array[5]:"0" + array[5]);

									// filter vendors if found vendor string not in virtual prefix
									boolean foundVendor = false;
									// Every prefix is checked without breaking; foundVendor only
									// records whether any matched. Dashes in the prefix are
									// swapped for the current separator, so 00-50-56 is compared
									// as 00:50:56 against a colon-form address, both sides
									// lower-cased.
									for (int i = 0; i < VIRTUAL_PREFIXES.length; i++)
									{
										String prefix = VIRTUAL_PREFIXES[i].toLowerCase();
										if (!separator.equals("-"))
										{
											prefix = prefix.replace('-', separator.charAt(0));
										}
										if (found.toLowerCase().startsWith(prefix))
										{
											foundVendor = true;
										}
									}
									if (!foundVendor)
									{
										SunMacAddress.this.filterVendors = true; // mark when we found an non-virtual machine MAC
									}

									// Virtual-prefixed addresses are added as well; they are
									// removed afterwards only if filterVendors ends up true.
									macs.add(found);
								}
							}
						}
					}

					public void doErrorStream(p e)
					{
						// Error output text is printed to standard output and otherwise ignored.
						System.out.println(e.toString());
					}

					public void doEnded(p e)
					{
					}
				};
				// Scans arp output for the host's own entry: a token equal to hostName, or to the
				// part of hostName before a dot, sets found, and the next acceptable
				// address-shaped token is collected. Example: with hostName hostA.dom, the token
				// hostA sets found, while host is skipped because the character after it in
				// hostName is A, not a dot.
				bu arpParser = new bu()
				{
					public void doOutputStream(p e)
					{
						StringTokenizer st = new StringTokenizer(e.toString());
						// Local to each event, so a host-name match in one event does not carry
						// into the next.
						boolean found = false;
						while (st.hasMoreTokens())
						{
							String s = st.nextToken();
							if (!hostName.equals(""))
							{
								if (hostName.startsWith(s))
								{
									if (hostName.length() > s.length() && hostName.charAt(s.length()) != '.')
									{
										continue;
									}

									found = true;
								}
								else
								{
									// Tokens between the host-name match and an address are
									// ignored while found stays set.
									if (found)
									{
										if (s.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") || // found the address
											  s.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}"))
										{
											String array[] = null;
											String sep = "";
											if (s.indexOf(":",0) > 0)
											{
												array = B.c(s, ":");
												sep = ":";
											}
											else
											{
												array = B.c(s, "-");
												sep = "-";
											}

											if (array != null && array.length == 6)
											{
												String found_mac = (array[0].length()==2?array[0]:"0" + array[0]) + sep + 
														 (array[1].length()==2?array[1]:"0" + array[1]) + sep + 
														 (array[2].length()==2?array[2]:"0" + array[2]) + sep + 
														 (array[3].length()==2?array[3]:"0" + array[3]) + sep + 
														 (array[4].length()==2?array[4]:"0" + array[4]) + sep + 
														 (array[5].length()==2?array[5]:"0" + array[5]);

												// filter vendors if found vendor string not in virtual prefix
												boolean new_mac = true;
												// Unlike the ifconfig parser, an address with a
												// virtual prefix is skipped here and found stays
												// set, so a later address in the same event can
												// still be taken.
												for (int i = 0; i < VIRTUAL_PREFIXES.length; i++)
												{
													String prefix = VIRTUAL_PREFIXES[i].toLowerCase();
													if (!sep.equals("-"))
													{
														prefix = prefix.replace('-', sep.charAt(0));
													}
													if (found_mac.toLowerCase().startsWith(prefix))
													{
														new_mac = false;
													}
												}

												if (new_mac) 
												{
													macs.add(found_mac);
													// Resetting found means only the first accepted
													// address after each host-name match is collected.
													found = false;
												}
											}
										}
									}
								}
							}
						}
					}
				};
				// Every token overwrites hostName, so the last whitespace-separated token of the
				// output becomes the host name.
				bu hostParser = new bu()
				{
					public void doOutputStream(p e)
					{
						StringTokenizer st = new StringTokenizer(e.toString());
						while (st.hasMoreTokens())
						{
							String s = st.nextToken();
							hostName = new String(s);
						}
					}
				};

				bt executor = new bt();
				// The tokenizer is the only listener added while ifconfig runs.
				executor.addListener(tokenizer);
				try
				{
					Runtime rt = Runtime.getRuntime();
					File outFolder = new File("/");
					String path = "ifconfig";
					for (int i = 0; i < IFCONFIG_PATHS.length; i++)
					{
						if (new File(IFCONFIG_PATHS[i]).exists())
						{
							path = IFCONFIG_PATHS[i];
							break;
						}
					}
					
					//execute ifconfig first
					bo.a(new String[] {path, "-a" }, null, outFolder, executor);
					
					// check if we get any mac address using ifconfig
					if (macs.isEmpty())
					{
						// ifconfig -a fail to retrieve the MAC address, using arp table instead

						//get the computer hostname
						executor.removeAllListeners();
						// Listeners are cleared first so the tokenizer does not also parse the
						// nodename output; this step must come before arp because arpParser
						// matches against hostName.
						executor.addListener(hostParser);
						bo.a("cat /etc/nodename", null, outFolder, executor);

						//parse for the computer's mac address from arp table
						executor.removeAllListeners();
						executor.addListener(arpParser);
						// Addresses added here bypass the final pass, because only the tokenizer
						// sets filterVendors and it found nothing in this case.
						bo.a("arp -a", null, outFolder, executor);
					}
				}
				catch(Exception e)
				{
					// Failures are printed and swallowed, so the method still returns whatever was
					// collected, possibly an empty list.
					e.printStackTrace();
				}
				finally
				{
					executor.removeListener(tokenizer);
				}

				// Example: if ifconfig reports 00:50:56:aa:bb:cc and one address without a virtual
				// prefix, filterVendors is set and the first is removed; if only 00:50:56:aa:bb:cc
				// were reported, it would be kept.
				if (filterVendors)
				{
					Iterator it = macs.iterator();
					while (it.hasNext())
					{
						String mac = (String)it.next();
						for (int i = 0; i < VIRTUAL_PREFIXES.length; i++)
						{
							String prefix = VIRTUAL_PREFIXES[i].toLowerCase();
							if (!separator.equals("-"))
							{
								prefix = prefix.replace('-', separator.charAt(0));
							}
							if (mac.toLowerCase().startsWith(prefix))
							{
								// break stops at the first matching prefix, since a second remove
								// for one element would throw IllegalStateException.
								it.remove();
								break;
							}
						}
					}
				}
			}

			return macs;
		}
	}

	/**
	 * Same ifconfig-only flow as MacintoshMacAddress, except that the listener is built on every
	 * call, even when the cached list is returned unchanged.
	 */
	static class LinuxMacAddress extends MacAddress
	{
		/**
		 * Static and shared across instances, so results persist between getInstance calls.
		 */
		public static ArrayList macs = new ArrayList();
		String separator = "";
		boolean filterVendors = false;

		public ArrayList getMacAddress()
		{
			bu tokenizer = new bu()
			{
				public void doOutputStream(p e)
				{
					StringTokenizer tokens = new StringTokenizer(e.toString());
					while (tokens.hasMoreTokens())
					{
						String s = tokens.nextToken();
						if (s.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") || // found the address
								s.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}"))
						{
							String array[];
							if (s.indexOf(":",0) > 0)
							{
								array = B.c(s, ":");
								LinuxMacAddress.this.separator = ":";
							}
							else
							{
								array = B.c(s, "-");
								LinuxMacAddress.this.separator = "-";
							}

							if (array != null && array.length == 6)
							{
								String found = (array[0].length()==2?array[0]:"0" + array[0]) + LinuxMacAddress.this.separator + 
										 (array[1].length()==2?array[1]:"0" + array[1]) + LinuxMacAddress.this.separator + 
										 (array[2].length()==2?array[2]:"0" + array[2]) + LinuxMacAddress.this.separator + 
										 (array[3].length()==2?array[3]:"0" + array[3]) + LinuxMacAddress.this.separator + 
										 (array[4].length()==2?array[4]:"0" + array[4]) + LinuxMacAddress.this.separator + 
										 (array[5].length()==2?array[5]:"0" + array[5]);

								// filter vendors if found vendor string not in virtual prefix
								boolean foundVendor = false;
								for (int i = 0; i < VIRTUAL_PREFIXES.length; i++)
								{
									String prefix = VIRTUAL_PREFIXES[i].toLowerCase();
									if (!separator.equals("-"))
									{
										prefix = prefix.replace('-', separator.charAt(0));
									}
									if (found.toLowerCase().startsWith(prefix))
									{
										foundVendor = true;
									}
								}
								if (!foundVendor)
								{
									LinuxMacAddress.this.filterVendors = true; // mark when we found an non-virtual machine MAC
								}

								macs.add(found);						
							}
						}
					}
				}

				public void doErrorStream(p e)
				{
					System.out.println(e.toString());
				}

				public void doEnded(p e)
				{
				}
			};

			// The command runs only while the shared list is empty.
			if (macs.isEmpty())
			{
				bt executor = new bt();
				executor.addListener(tokenizer);
				try
				{
					Runtime rt = Runtime.getRuntime();
					File outFolder = new File("/");
					String path = "ifconfig";
					for (int i = 0; i < IFCONFIG_PATHS.length; i++)
					{
						if (new File(IFCONFIG_PATHS[i]).exists())
						{
							path = IFCONFIG_PATHS[i];
							break;
						}
					}

					// The first existing ifconfig path is passed with the -a option.
					bo.a(new String[] { path, "-a" }, null, outFolder, executor);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					executor.removeListener(tokenizer);
				}

				if (filterVendors)
				{
					Iterator it = macs.iterator();
					while (it.hasNext())
					{
						String mac = (String)it.next();
						for (int i = 0; i < VIRTUAL_PREFIXES.length; i++)
						{
							String prefix = VIRTUAL_PREFIXES[i].toLowerCase();
							if (!separator.equals("-"))
							{
								prefix = prefix.replace('-', separator.charAt(0));
							}
							if (mac.toLowerCase().startsWith(prefix))
							{
								it.remove();
								break;
							}
						}
					}
				}
			}

			return macs;
		}
	}

	/**
	 * Runs ipconfig /all instead of ifconfig; its macs list is an instance field, and since
	 * getInstance returns a new object each time, each getInstance result starts empty and issues
	 * the command on its first call.
	 */
	static class WindowsMacAddress extends MacAddress
	{
		public ArrayList macs = new ArrayList();
		String separator = "";
		boolean filterVendors = false;

		public ArrayList getMacAddress()
		{
			// Stays null when the cached list is returned without issuing a command.
			bt executor = null;

			if (macs.isEmpty())
			{
				bu tokenizer = new bu()
				{
					public void doOutputStream(p e)
					{
						StringTokenizer tokens = new StringTokenizer(e.toString());
						while (tokens.hasMoreTokens())
						{
							String s = tokens.nextToken();
							if (s.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") ||
									s.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}"))
							{
								String array[];
								if (s.indexOf(":",0) > 0)
								{
									array = B.c(s, ":");
									WindowsMacAddress.this.separator = ":";
								}
								else
								{
									array = B.c(s, "-");
									WindowsMacAddress.this.separator = "-";
								}

								if (array != null && array.length == 6)
								{
									String found = (array[0].length()==2?array[0]:"0" + array[0]) + WindowsMacAddress.this.separator + 
											 (array[1].length()==2?array[1]:"0" + array[1]) + WindowsMacAddress.this.separator + 
											 (array[2].length()==2?array[2]:"0" + array[2]) + WindowsMacAddress.this.separator + 
											 (array[3].length()==2?array[3]:"0" + array[3]) + WindowsMacAddress.this.separator + 
											 (array[4].length()==2?array[4]:"0" + array[4]) + WindowsMacAddress.this.separator + 
											 (array[5].length()==2?array[5]:"0" + array[5]);

									// filter vendors if found vendor string not in virtual prefix
									boolean foundVendor = false;
									for (int i = 0; i < VIRTUAL_PREFIXES.length; i++)
									{
										String prefix = VIRTUAL_PREFIXES[i].toLowerCase();
										if (!separator.equals("-"))
										{
											prefix = prefix.replace('-', separator.charAt(0));
										}
										if (found.toLowerCase().startsWith(prefix))
										{
											foundVendor = true;
										}
									}
									if (!foundVendor)
									{
										WindowsMacAddress.this.filterVendors = true; // mark when we found an non-virtual machine MAC
									}

									macs.add(found);
								}
							}
						}
					}

					public void doErrorStream(p e)
					{
						System.out.println(e.toString());
					}

					public void doEnded(p e)
					{
					}
				};

				executor = new bt();
				executor.addListener(tokenizer);


				try
				{
					Runtime rt = Runtime.getRuntime();
					// The working folder is C:\ rather than the root folder used by the other
					// subclasses.
					File outFolder = new File("C:\\");
					bo.a(new String[] {"ipconfig", "/all"}, null, outFolder, executor);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					executor.removeListener(tokenizer);
				}

				// Same removal rule as the other subclasses: only applied once an address without
				// a virtual prefix was collected.
				if (filterVendors)
				{
					Iterator it = macs.iterator();
					while (it.hasNext())
					{
						String mac = (String)it.next();
						for (int i = 0; i < VIRTUAL_PREFIXES.length; i++)
						{
							String prefix = VIRTUAL_PREFIXES[i].toLowerCase();
							if (!separator.equals("-"))
							{
								prefix = prefix.replace('-', separator.charAt(0));
							}
							if (mac.toLowerCase().startsWith(prefix))
							{
								it.remove();
								break;
							}
						}
					}
				}
			}

			return macs;
		}
	}

	/**
	 * Same ifconfig flow as LinuxMacAddress, but the listener is built only when the shared list
	 * is empty.
	 */
	static class MacintoshMacAddress extends MacAddress
	{
		/**
		 * Static, so the cached results are shared by all instances.
		 */
		public static ArrayList macs = new ArrayList();
		String separator = "";
		boolean filterVendors = false;

		public ArrayList getMacAddress()
		{
			if (macs.isEmpty())
			{
				bu tokenizer = new bu()
				{
					public void doOutputStream(p e)
					{
						StringTokenizer tokens = new StringTokenizer(e.toString());
						while (tokens.hasMoreTokens())
						{
							String s = tokens.nextToken();
							if (s.matches("[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}:[a-fA-F0-9]{1,2}") || // found the address
									s.matches("[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}-[a-fA-F0-9]{1,2}"))
							{
								String array[];
								if (s.indexOf(":",0) > 0)
								{
									array = B.c(s, ":");
									MacintoshMacAddress.this.separator = ":";
								}
								else
								{
									array = B.c(s, "-");
									MacintoshMacAddress.this.separator = "-";
								}
								if (array != null && array.length == 6)
								{
									String found = (array[0].length()==2?array[0]:"0" + array[0]) + MacintoshMacAddress.this.separator + 
											 (array[1].length()==2?array[1]:"0" + array[1]) + MacintoshMacAddress.this.separator + 
											 (array[2].length()==2?array[2]:"0" + array[2]) + MacintoshMacAddress.this.separator + 
											 (array[3].length()==2?array[3]:"0" + array[3]) + MacintoshMacAddress.this.separator + 
											 (array[4].length()==2?array[4]:"0" + array[4]) + MacintoshMacAddress.this.separator + 
											 (array[5].length()==2?array[5]:"0" + array[5]);

									// filter vendors if found vendor string not in virtual prefix
									boolean foundVendor = false;
									for (int i = 0; i < VIRTUAL_PREFIXES.length; i++)
									{
										String prefix = VIRTUAL_PREFIXES[i].toLowerCase();
										if (!separator.equals("-"))
										{
											prefix = prefix.replace('-', separator.charAt(0));
										}
										if (found.toLowerCase().startsWith(prefix))
										{
											foundVendor = true;
										}
									}
									if (!foundVendor)
									{
										MacintoshMacAddress.this.filterVendors = true; // mark when we found an non-virtual machine MAC
									}

									macs.add(found);
								}
							}
						}
					}

					public void doErrorStream(p e)
					{
						System.out.println(e.toString());
					}

					public void doEnded(p e)
					{
					}
				};
				bt executor = new bt();
				executor.addListener(tokenizer);

				try
				{
					Runtime rt = Runtime.getRuntime();
					File outFolder = new File("/");
					String path = "ifconfig";
					for (int i = 0; i < IFCONFIG_PATHS.length; i++)
					{
						if (new File(IFCONFIG_PATHS[i]).exists())
						{
							path = IFCONFIG_PATHS[i];
							break;
						}
					}

					// Runs with the root folder as working folder and the tokenizer as the only
					// added listener.
					bo.a(new String[] {path, "-a" }, null, outFolder, executor);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					executor.removeListener(tokenizer);
				}

				if (filterVendors)
				{
					Iterator it = macs.iterator();
					while (it.hasNext())
					{
						String mac = (String)it.next();
						for (int i = 0; i < VIRTUAL_PREFIXES.length; i++)
						{
							String prefix = VIRTUAL_PREFIXES[i].toLowerCase();
							if (!separator.equals("-"))
							{
								prefix = prefix.replace('-', separator.charAt(0));
							}
							if (mac.toLowerCase().startsWith(prefix))
							{
								it.remove();
								break;
							}
						}
					}
				}
			}

			// Returns the shared static list itself, empty if the command failed or printed no
			// address-shaped token.
			return macs;
		}
	}


	
}
