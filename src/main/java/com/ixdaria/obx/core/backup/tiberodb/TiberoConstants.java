/*
 * Shared helpers for the backup code. They build the standard file locations under a database home
 * directory and sort strings with nulls first. They also pick an unused file name by appending a
 * millisecond counter, and check whether a local port can be bound for both TCP and UDP. The
 * nested Type enum labels each kind of item the backup handles, and its getInstance maps a stored
 * name back to a constant.
 */
package com.ixdaria.obx.core.backup.tiberodb;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.DebugLog;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TiberoConstants {
	// Enabled when DebugLog.debugEnabled is true or the Tibero.Debug system property is "true".
	public static final boolean DEBUG = DebugLog.debugEnabled || "true".equalsIgnoreCase(System.getProperty("Tibero.Debug"));
	
	public static File getBinDir(final String home) {
		return new File(home, "bin");
	}
	
	public static File getClientBinDir(final String home) {
		return new File(new File(home, "client"), "bin");
	}
	
	public static File getConfigDir(final String home) {
		return new File(home, "config");
	}

	public static File getDatabaseDir(final String home) {
		return new File(home, "database");
	}
	
	public static File getTipFile(final File dbDir, final String tbrName) {
		return new File(dbDir, tbrName + ".tip");
	}
	
	public static File childFile(final File dir, final String child) {
		return new File(dir, child);
	}
	
	public static File getPasswdFile(final File binDir) {
		return new File(binDir, ".passwd");
	}
	
	/**
	 * Resolves to <home>/client/config/tbdsn.tbr.
	 */
	public static File getTbdsnFile(final String home) {
		return childFile(childFile(new File(home, "client"), "config"), "tbdsn.tbr");
	}
	
	/**
	 * Sorts in place in ascending natural order, with null entries before any string; e.g. ["b",
	 * null, "a"] becomes [null, "a", "b"].
	 */
	public static void sortStrings(final List<String> strings) {
		Collections.sort(strings, new Comparator() {
			protected int compareNullSafe(final String a, final String b) {
				try {
					if (a != null) {
						if (b == null) {
							return 1;
						} else {
							return a.compareTo(b);
						}
					} else {
						if (b == null) {
							return 0;
						} else {
							return -1;
						}
					}
				} catch (Exception e) {
					return 0;
				}
			}

			@Override
			public int compare(Object o1, Object o2) {
				return compareNullSafe((String)o1, (String)o2);
			}
		});
	}
	
	/**
	 * Appends "_" plus the current millisecond time to the given path and counts up until no file
	 * of that name exists; e.g. "/x/a.ctl" at time 1000 tries "/x/a.ctl_1000", then
	 * "/x/a.ctl_1001". The file is not created, so the name is free only at the moment of the
	 * check.
	 */
	public static File nextFreeFile(final File file) {
		File result = null;
		long now = System.currentTimeMillis();
		
		while ((result == null) || FileUtil.exists(result)) {
			String filename = file.getPath();
			
			result = new File(filename + "_" + String.valueOf(now));
			
			now++;
		}
		
		return result;
	}
	
	/**
	 * Binds an unbound datagram socket on the wildcard address with address reuse turned off. A
	 * successful bind means free, and any failure means taken, including a port outside 0 to
	 * 65535. The socket is closed in finally, so the check leaves the port unbound.
	 */
	private static boolean isUdpPortFree(final int port) {
		DatagramSocket s = null;
		
		try {
			s = new DatagramSocket(null);
			
	        s.setReuseAddress(false);
	        s.bind(new InetSocketAddress(port));
	        
	        return true;	
		} catch (Throwable t) {
			return false;
        } finally {
            if (s != null) {
                try {
                    s.close();
                } catch (Throwable t) {
                	// ignore.
                }
            }
        }
	}
	
	/**
	 * The same check as the UDP one, done with a server socket.
	 */
	private static boolean isTcpPortFree(final int port) {
		ServerSocket s = null;
		
		try {
			s = new ServerSocket();
			
			s.setReuseAddress(false);
			s.bind(new InetSocketAddress(port));
			
			return true;
		} catch (Throwable t) {
			return false;
		} finally {
            if (s != null) {
                try {
                    s.close();
                } catch (Throwable t) {
                	// ignore.
                }
            }
        }
	}
	
	/**
	 * A port counts as free only if it binds for both TCP and UDP; the UDP check is skipped once
	 * TCP fails.
	 */
	public static boolean isPortFree(final int port) {
		return isTcpPortFree(port) && isUdpPortFree(port);
	}
	
	public static enum Type {
		Unknown,

		Database,
		
		DataFile,
		
		TempDataFile,
		
		ArchiveLogFile,
		
		RedoLogFile,
		
		ControlFile,
		
		BackupControlFile,
		
		TraceBackupControlFile,
		
		PasswdFile,
		
		TipFile,
		
		TbdsnFile,
		
		Count;
		
		/**
		 * Exact, case-sensitive match on the constant name; null or an unmatched name gives
		 * Unknown rather than null.
		 */
		public static Type getInstance(final String val) {
			if (val != null) {
				for (Type t : values()) {
					if (t.name().equals(val)) {
						return t;
					}
				}
			}
			
			return Unknown;
		}
	}
}
