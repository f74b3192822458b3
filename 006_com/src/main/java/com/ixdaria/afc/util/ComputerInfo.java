/*
 * Collects a fingerprint of the host machine. The ID is built from the MAC address of the local
 * IP's network interface, and a per-platform populate method fills in the OS name, system model,
 * CPU model, disk data and motherboard data. getInstance builds and caches one instance. The
 * getEncrypted methods turn each field into encrypted text, returning an empty string for the
 * empty-string and -1 placeholders used when collection fails. On SPARC hosts the model and CPU
 * text are parsed from the output of system commands run through ProcessExecutor.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.SystemInfo;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.Platform;
import com.ixdaria.cbs.ProcessEventAdapter;
import com.ixdaria.cbs.ProcessEventSource;
import com.ixdaria.cbs.ProcessExecutor;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class ComputerInfo extends com.ixdaria.ani.util.ComputerInfo {
	
	/**
	 * Set only by main; together with the inherited COMPUTER_INFO_DEBUG flag it turns on the stack
	 * traces and the field dump in getInstance.
	 */
	private static boolean debugEnabled = false;
	private static ComputerInfo instance;
	private ComputerInfo() {}
	public ComputerInfo(String uid, String osName, String systemModel, String cpuModel, long ramSize, String timezone) {
		super(uid, osName, systemModel, cpuModel, ramSize, timezone);
	}
	/**
	 * One shared encryptor with the default key serves all the getEncrypted methods.
	 */
	private static final StringEncryptor encryptor = new StringEncryptor(StringEncryptor.DEFAULT_KEY);
	
	/**
	 * Only a fully populated result is stored in instance. The skip flag, an unsupported OS or any
	 * exception yields a fresh placeholder of empty strings and -1 that is not cached, so the next
	 * call tries again. Synchronized so that concurrent first calls cache at most one instance.
	 */
	public static synchronized 	ComputerInfo getInstance() {
		if (instance != null) {
			return instance;
		} else if (COMPUTER_INFO_SKIP) {
			return new ComputerInfo("", "", "", "", -1, "");
		} else {
			ComputerInfo obj = new ComputerInfo();
			try{
				// generate id
				obj.setID(genUniqueID());
				// set system info
				if (SystemInfo.IS_WINDOWS) {
					obj.populateWindowsInfo();
				} else if (SystemInfo.IS_MAC) {
					obj.populateMacInfo();
				} else if (SystemInfo.IS_LINUX_RELATED) {
					obj.populateNixInfo();
				} else {
					return new ComputerInfo("", "", "", "", -1, "");
				}
			} catch(Exception e) {
				if (COMPUTER_INFO_DEBUG || debugEnabled) {
					e.printStackTrace();
					System.out.println("Error in getting ComputerInfo instance. Reason=" + e.getMessage());
				}
				return new ComputerInfo("", "", "", "", -1, "");
			}
			// Reached only when population finished without an exception.
			instance = obj;
			if (COMPUTER_INFO_DEBUG || debugEnabled) {
				System.out.println("[Debug ComputerInfo] ");
				System.out.println("UID = " + obj.getID());
				System.out.println("OS_NAME = " + obj.getOSName());
				System.out.println("SYSTEM_MODEL = " + obj.getSystemModel());
				System.out.println("CPU_MODEL = " + obj.getCpuModel());
				System.out.println("RAM_SIZE = " + obj.getRamSize());
				System.out.println("TIMEZONE = " + obj.getTimezone());
				System.out.println("MotherBoard ID = " + obj.getMotherboardUUID());
				System.out.println("Number of CPUs = " + obj.getNumberOfCpus());
				ArrayList<HardDiskInfo> diskList = obj.getDiskInfo();
				System.out.println("Number of Hard Disks = " + diskList.size());
				System.out.println("Hard Disk List:");
				for (HardDiskInfo info : diskList) {
					System.out.println(info.toString());
				}
			}
			return instance;
		}
	}
	
	public String getEncryptedID() {
		return "".equals(this.sID)?"":encryptor.encrypt(this.sID);
	}
	
	/**
	 * Encrypt the os name with os arch
	 */
	public String getEncryptedOSNameWithArch() {
		// Trimmed before both the empty test and encryption, so a name of only spaces gives an
		// empty string.
		String uid = getOSNameWithArch();
		return uid == null || "".equals(uid.trim())?"":encryptor.encrypt(uid.trim());
	}
	
	public String getEncryptedCpuModel() {
		return "".equals(this.sCpuModel)?"":encryptor.encrypt(this.sCpuModel);
	}
	public String getEncryptedRamSize() {
		// -1 is the placeholder RAM size, so it maps to an empty string rather than an encrypted
		// "-1".
		return this.lRamSize == -1? "" : encryptor.encrypt(Long.toString(this.lRamSize));
	}
	public String getEncryptedTimezone() {
		return "".equals(this.sTimeZone)?"":encryptor.encrypt(this.sTimeZone);
	}
	public String getEncryptedSystemModel() {
		return "".equals(this.sSystemModel)?"":encryptor.encrypt(this.sSystemModel);
	}
	
	/**
	 * Formats each MAC byte as two uppercase hex digits joined by hyphens; for example, bytes
	 * 0x00, 0x1A, 0xB3 give "00-1A-B3". Any exception, such as dereferencing a null interface or
	 * hardware address for the IP, leaves the result as an empty string.
	 */
	public static String genUniqueID() {
		String uid = "";
		try {
			InetAddress ip = InetAddress.getByName(Platform.getLocalhostIP());
			NetworkInterface netwInterface = NetworkInterface.getByInetAddress(ip);
			byte[] macAddr = netwInterface.getHardwareAddress();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < macAddr.length; i++) {
				sb.append(String.format("%02X%s", macAddr[i], (i < macAddr.length - 1) ? "-" : "")); 		
			}
			uid = sb.toString();
		} catch (Exception e) {
			if (COMPUTER_INFO_DEBUG) {
				e.printStackTrace();
				System.out.println("Error in getting Mac Address. Reason=" + e.getMessage());
			}
		}
		return uid;
	}
	
	private void populateWindowsInfo() {
		String os = Platform.OS_NAME;
		String patchLevel = Platform.OS_PATCH_LEVEL;
		// A space is added only when the patch level is non-empty, so an empty patch level leaves
		// the OS name unchanged.
		setOSName(	os
					+ ((patchLevel.equals(""))?"":" ") + patchLevel);
		String sysModel = getWindowsSystemModel();
		this.setSystemModel(sysModel);
		this.setWinCpuInfo();
		// The system model found above is passed in, so it has to be looked up before the CPU
		// model.
		String cpu = this.getWindowsCpuModel(sysModel);
		this.setCpuModel(cpu);
		this.setDiskSerialNumber();
		this.setMotherboardUUID();
	}
	
	private void populateNixInfo() {
		String os = Platform.OS_NAME;
		String version = getNixVersion();
		String ubsVer = "";
		
		if (Platform.IS_AHSAYUBS) {
			ubsVer = getUBSVersion();
		}
		
		// When Platform.IS_AHSAYUBS is set, the name becomes "UBS" plus the UBS version and
		// ignores OS_NAME and the Unix version. Otherwise it is OS_NAME plus the version. In both
		// cases the space is added only for a non-empty version.
		setOSName(os = Platform.IS_AHSAYUBS ? "UBS" + (ubsVer.equals("") ? "" : " ") + ubsVer :
					os + ((version.equals(""))?"":" ") + version);

		// set system model and cpu model.
		String model = null;
		// SPARC hosts read the model and CPU through the prtdiag and psrinfo commands; all other
		// hosts use the generic Unix lookups.
		if (Platform.IS_OS_ARCH_SPARC) {
			model = getSparcSystemModel();
			this.setSystemModel(model);
			this.setCpuModel(getSparcCpuModel(model));  		
		} else {
			model = getNixSystemModel();
			this.setSystemModel(model);
			this.setCpuModel(getNixCpuModel(model));
		}
		this.setDiskSerialNumber();
		this.setMotherboardUUID();
	}
	
	private void populateMacInfo() {
		String os = Platform.OS_NAME;
		String version = getMacVersion();
		
		// The space sits inside the conditional, so an empty version adds nothing.
		setOSName(os + ((version.equals(""))?"":" " + version));
		
		String model = getMacSystemModel();
		setSystemModel(model);
		this.setCpuModel(getMacCpuModel(model));
		this.setDiskSerialNumber();
		this.setMotherboardUUID();
	}

	/**
	 * Parsed psrinfo text for this instance; while it is non-empty, getSparcCpuModel reuses it
	 * instead of running the command again.
	 */
	private String cpuInfoBuffer = "";
	private String getSparcCpuModel(String model) {
		
		if (cpuInfoBuffer.length() == 0) {
			ProcessEventAdapter listener = new ProcessEventAdapter() {
				@Override
				public void onOutput(CorruptedIndexEvent paramEvent) {
					String buf = paramEvent.toString();
					// Only lines where "chipid" appears after the first character are parsed, and
					// each such line is appended after a comma when earlier text exists.
					if (buf.indexOf("chipid") > 0) {
						StringTokenizer tokens = new StringTokenizer(buf);
						boolean skipOne = false;
						boolean skipAll = false;
						
						if (cpuInfoBuffer.length() > 0) {
							cpuInfoBuffer += ",";
						}
						while (tokens.hasMoreTokens()) {
							String token = tokens.nextToken();
							if (skipOne) {
								skipOne = false;
								continue;
							} else if (skipAll) {
								skipAll = false;
							} else {
								cpuInfoBuffer += " ";
							}
							// Each token normally gets a leading space. A token holding "chipid"
							// is written with that word removed, the next token is dropped, and
							// the one after that is joined without a space. For example, "A
							// B(chipid 3, C)" appends " A B(C)".
							int index = token.indexOf("chipid");
							if (index > 0) {
								cpuInfoBuffer += token.substring(0, index)
											+ token.substring(index + "chipid".length());
								skipOne = true;
								skipAll = true;
							} else {
								cpuInfoBuffer += token;
							}
						}
					}
				}
	
				@Override
				public void onError(CorruptedIndexEvent paramEvent) {
					System.out.println(paramEvent.toString());
				}
	
				@Override
				public void onExit(CorruptedIndexEvent paramEvent) {
				}
			};
			
			ProcessEventSource eventSource = new ProcessEventSource();
			eventSource.addListener(listener);
			
			try {
				Runtime r = Runtime.getRuntime();
				File rootDir = new File("/");
				// eventSource, carrying the listener above, is handed to the executor. Failures
				// are swallowed and leave the buffer as it was, and the finally block removes the
				// listener so it does not outlive this call.
				ProcessExecutor.execute(new String[]{"/usr/sbin/psrinfo", "-pv"}, (String[])null, rootDir, eventSource);
	
			} catch (Exception e) {
				if (COMPUTER_INFO_DEBUG) {
					e.printStackTrace();
				}	
			} finally {
				eventSource.removeListener(listener);
			}
		}
		return addPrefix(model, validateInfo(cpuInfoBuffer));
	}
	
	private String getSparcSystemModel() {
		// sSystemModel doubles as a cache: prtdiag runs only while it is empty. The listener keeps
		// only the first line containing "System Configuration:" and takes the text after it,
		// left-trimmed of spaces.
		if (sSystemModel.length() == 0) {
			ProcessEventAdapter listener = new ProcessEventAdapter() {
				@Override
				public void onOutput(CorruptedIndexEvent paramEvent) {
					if (sSystemModel.length() > 0) {
						return;						
					}
					String buff = paramEvent.toString();
					String match = "System Configuration:";
					int index = buff.indexOf(match);
					if (index >= 0) {
						sSystemModel = buff.substring(index + match.length());
						sSystemModel = StringUtil.lTrim(sSystemModel, " ");
					}
				}
				
				@Override
				public void onError(CorruptedIndexEvent paramEvent) {
					System.out.println(paramEvent.toString());
				}
		
				@Override
				public void onExit(CorruptedIndexEvent paramEvent) {
				}	
			};
			
			ProcessEventSource eventSource = new ProcessEventSource();
			eventSource.addListener(listener);
			
			try {
				Runtime r = Runtime.getRuntime();
				File rootDir = new File("/");
				ProcessExecutor.execute(new String[]{"/usr/sbin/prtdiag", ""}, (String[])null, rootDir, eventSource);
			} catch (Exception e) {
				if (COMPUTER_INFO_DEBUG) {
					e.printStackTrace();
				}	
			} finally {
				eventSource.removeListener(listener);
			}
		}
		return sSystemModel;
	}	
	
	/**
	 * Debug entry point: sets debugEnabled so a successful getInstance prints every collected
	 * field, then prints the local IP.
	 */
	public static void main(String[] args) {
		try {
			debugEnabled = true;
			ComputerInfo.getInstance();
			System.out.println("Local IP = " + Platform.getLocalhostIP());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("[ComputerInfo main] Error in getting ComputerInfo instance. Reason=" + e.getMessage());
		}
	}
}
