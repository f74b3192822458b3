/*
 * Collects one snapshot of the host's ID, OS name, system model, CPU model, disk serials and
 * motherboard UUID, and caches it in a static singleton. getInstance picks the Windows, macOS or
 * Linux-related collector. When collection is skipped, unsupported or throws, it returns an
 * uncached blank object. The ID is the MAC address of the interface bound to the configured local
 * IP. The encrypted getters pass non-empty fields through one shared Encryptor. The SPARC helpers
 * run psrinfo or prtdiag through CommandExecutor and parse each output line in a listener that is
 * registered only for that call.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.SystemInfo;
import com.ixdaria.cbs.BackupEvent;
import com.ixdaria.cbs.BackupEventListener;
import com.ixdaria.cbs.BackupEventRegistrar;
import com.ixdaria.cbs.CommandExecutor;
import com.ixdaria.cbs.EnvironmentFlags;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * This class is responsible to collect / return information about current computer.
 * 
 */
public class ComputerInfo extends com.ixdaria.ani.util.ComputerInfo {
	private static boolean debug = false;
	private static final Encryptor encryptor = new Encryptor(Encryptor.DEFAULT);
	private static ComputerInfo instance = null;

	String cpuInfo = "";

	public static synchronized ComputerInfo getInstance() {
		if (instance != null) {
			return instance;
		}

		// When the skip flag is set, each call builds a new blank object and leaves instance null.
		if (COMPUTER_INFO_SKIP) {
			return new ComputerInfo("", "", "", "", -1, "");
		}

		ComputerInfo ci = new ComputerInfo();
		try {
			// genUniqueID catches its own failures and returns "", so a missing MAC never reaches
			// the catch below.
			String sUid = genUniqueID();
			ci.setID(sUid);
			
			if (SystemInfo.IS_WINDOWS) {
				ci.collectWindowsInfo();
			}
			else if (SystemInfo.IS_MAC) {
				ci.collectMacInfo();
			}
	        else if (SystemInfo.IS_LINUX_RELATED) {
	            ci.collectNixInfo();
	        }
	        else {
	        	return new ComputerInfo("", "", "", "", -1, "");
	        }	        
		}
		catch ( Exception e ){
			//for debug
			if ( COMPUTER_INFO_DEBUG || debug ){
				e.printStackTrace();
				System.out.println("Error in getting ComputerInfo instance. Reason=" + e.getMessage());
			}
			
			// Any collector exception discards the partly filled object, and instance stays null,
			// so the next call tries again.
			return new ComputerInfo("", "", "", "", -1, "");
		}

		// Only a fully collected object is cached; every later call returns it without running
		// commands again.
		instance = ci;

		//for debug
		if ( COMPUTER_INFO_DEBUG || debug ){
			System.out.println("[Debug ComputerInfo] ");
			System.out.println("UID = " + ci.getID());
			System.out.println("OS_NAME = " + ci.getOSName());
			System.out.println("SYSTEM_MODEL = " + ci.getSystemModel());
			System.out.println("CPU_MODEL = " + ci.getCpuModel());
			System.out.println("RAM_SIZE = " + ci.getRamSize());
			System.out.println("TIMEZONE = " + ci.getTimezone());
			System.out.println("MotherBoard ID = " + ci.getMotherboardUUID());
			System.out.println("Number of CPUs = " + ci.getNumberOfCpus());
			System.out.println("Number of Hard Disks = " + ci.getDiskInfo().size());

			System.out.println("Hard Disk List:");
			ArrayList<HardDiskInfo> alHardDiskInfo = ci.getDiskInfo();
			for (HardDiskInfo hdi : alHardDiskInfo) {
				System.out.println(hdi.toString());
			}

		}

		return ci;
	}

	private ComputerInfo() {

	}

	public ComputerInfo(String u, String s, String c, String t, long r, String m) {
		super(u, s, c, t, r, m);
	}

	public String getEncryptedID() {
		String uid = "";
		// An empty ID stays empty, so blank objects report "" rather than an encrypted value.
		return (uid.equals(sID)) ? uid : encryptor.encrypt(sID);
	}

	public String getEncryptedOSNameWithArch() {
		String name = "";
		String enc_name = "";
		String osNameWithArch = getOSNameWithArch();
		// A null or whitespace-only name gives "". Otherwise the trimmed text is what gets
		// encrypted.
		return (osNameWithArch != null && !((name = osNameWithArch.trim()).equals(""))) ? encryptor.encrypt(name) : enc_name;
	}

	public String getEncryptedCpuModel() {
		String c = "";
		return (c.equals(sCpuModel)) ? c : encryptor.encrypt(sCpuModel);
	}

	public String getEncryptedRamSize() {
		String r = "";
		// -1 is the RAM size the blank constructor passes, and it maps to "".
		return (lRamSize == -1) ? r : encryptor.encrypt(Long.toString(lRamSize));
	}

	public String getEncryptedTimezone() {
		String t = "";
    	return (t.equals(sTimeZone)) ? t : encryptor.encrypt(sTimeZone);
	}

	public String getEncryptedSystemModel() {
        String s = "";
        return (s.equals(sSystemModel)) ? s : encryptor.encrypt(sSystemModel);
	}

	public static String genUniqueID() {
		String uid = "";
		try {
			// If the configured local IP matches no interface, or that interface has no hardware
			// address, the exception is caught and "" is returned.
			byte[] macData = NetworkInterface.getByInetAddress(InetAddress.getByName(EnvironmentFlags.getLocalhostIP()))
					.getHardwareAddress();
			StringBuilder macHex = new StringBuilder();
			for (int i = 0; i < macData.length; i++) {
				// Each byte becomes two uppercase hex digits, with a dash after all but the last.
				// For example, bytes 0x00, 0x1A, 0xFF give "00-1A-FF".
				macHex.append(String.format("%02X%s", macData[i], (i < macData.length - 1) ? "-" : ""));
			}
			uid = macHex.toString();
		}
		catch ( Exception e ){
			//for debug
			if ( COMPUTER_INFO_DEBUG ){
				e.printStackTrace();
				System.out.println("Error in getting Mac Address. Reason=" + e.getMessage());
			}			
		}
		return uid;
	}

	private void collectWindowsInfo() {
		//OS name
		String sOSName = EnvironmentFlags.OS_NAME;
		String sPatchLevel = EnvironmentFlags.OS_PATCH_LEVEL;
		// The patch level is appended after a space only when it is non-empty, so an empty one
		// leaves OS_NAME unchanged.
		if ( !sPatchLevel.equals("") ){
			sOSName = sOSName + " " + sPatchLevel;
		}
		setOSName(sOSName);
		
		String sSystemModel = getWindowsSystemModel();
		setSystemModel(sSystemModel);
		setWinCpuInfo();
		setCpuModel(getWindowsCpuModel(sSystemModel));
		
		setDiskSerialNumber();
		setMotherboardUUID();
	}
	
	private void collectNixInfo(){
		//OS name
		String sOSName = EnvironmentFlags.OS_NAME;
		String sVersion = getNixVersion();
		
		// On the UBS-flagged environment, the name is built only from "UBS" and the UBS version;
		// OS_NAME and sVersion are ignored. An empty UBS version gives just "UBS".
		if ( EnvironmentFlags.IS_AHSAYUBS ){
			String sUBSVersion = getUBSVersion();
			sOSName = "UBS" + (sUBSVersion.equals("") ? "" : " ") + sUBSVersion;
		}
		else {
			sOSName = sOSName + (sVersion.equals("") ? "" : " ") + sVersion;
		}
		
		setOSName(sOSName);
		
		//system model
		String sSystemModel = "";
		// SPARC uses the prtdiag and psrinfo parsers below. The same flag chooses the CPU helper,
		// and each helper receives the system model just found.
		if ( EnvironmentFlags.IS_OS_ARCH_SPARC ){
			sSystemModel = getSparcSystemModel();
		}
		else {
			sSystemModel = getNixSystemModel();
		}		
		setSystemModel(sSystemModel);
		
		//CPU info
		setCpuModel(EnvironmentFlags.IS_OS_ARCH_SPARC ? 
			getSparcCpuModel(sSystemModel) : getNixCpuModel(sSystemModel));
		
		setDiskSerialNumber();
		setMotherboardUUID();
	}
	
	private void collectMacInfo(){
		//OS name
		String sOSName = EnvironmentFlags.OS_NAME;
		String sVersion = getMacVersion();
		setOSName(sOSName + (sVersion.equals("") ? "" : " ") + sVersion);
		
		String sSystemModel = getMacSystemModel();
		setSystemModel(sSystemModel);
		setCpuModel(getMacCpuModel(sSystemModel));
		
		setDiskSerialNumber();
		setMotherboardUUID();
	}

	private String getSparcCpuModel(String sVersion) {
		// cpuInfo doubles as a cache. psrinfo runs only while it is empty, so an empty result
		// makes the next call run the command again.
		if (cpuInfo.length() == 0) {
			// Create event handler for capturing psrinfo standard output
			// stream
			BackupEventListener eventHandler = new BackupEventListener() {
				// handler is notified when a single message is generated
				@Override
				public void onOutput(BackupEvent evt) {
					// Only output lines containing "chipid" at an index above zero are parsed; all
					// other lines are ignored.
					if (evt.toString().indexOf("chipid") > 0) {
						if (cpuInfo.length() > 0) {
							cpuInfo += ":";
						}

						StringTokenizer st = new StringTokenizer(evt.toString());
						boolean fIgnour = false, fFirstToken = false;
						if (cpuInfo.length() > 0) {
							cpuInfo += ",";
						}
						while (st.hasMoreTokens()) {
							String sToken = st.nextToken();
							// After a token holding "chipid", the next token (its value) is
							// dropped, and the token after that gets no leading space. Every other
							// token is preceded by a space. For example, tokens "a", "x(chipid",
							// "5", "b" append " a x(b".
							if (fIgnour) {
								fIgnour = false;
								continue;
							}

							if (fFirstToken) {
								fFirstToken = false;
							}
							else {
								cpuInfo += " ";
							}
							int iID = sToken.indexOf("chipid");
							if (iID > 0) {
								// Six is the length of "chipid", so this keeps the text on both
								// sides of the word and removes only the word itself.
								cpuInfo += sToken.substring(0, iID)
										+ sToken.substring(iID + 6);

								// skip next token which is the CPUs value
								// of chipid.
								fIgnour = true;
								fFirstToken = true;
							}
							else {
								cpuInfo += sToken;
							}
						}
					}
				}

				@Override
				public void onError(BackupEvent evt) {
					System.out.println(evt.toString());
				}

				@Override
				public void onCompleted(BackupEvent eventdescriptor) {
				}
			};

			// Create event registrar for the above notification
			BackupEventRegistrar eventRegistrar = new BackupEventRegistrar();
			eventRegistrar.register(eventHandler);

			try {
				Runtime run = Runtime.getRuntime();
				File file = new File("/");
				// Obtain essential CPU information by running script
				String cmd[] = {"/usr/sbin/psrinfo", "-pv"};
				// Output is delivered through the registrar to the handler above, with "/" as the
				// working directory. A failure is printed only in debug mode and leaves cpuInfo as
				// parsed so far.
				CommandExecutor.execute(cmd, null, file, eventRegistrar);
			}
			catch (Exception e){
				//for debug
				if ( COMPUTER_INFO_DEBUG ){
					e.printStackTrace();
				}
			}
			finally {
				// Unregistering in finally stops this handler from receiving events after the
				// call, even when execute throws.
				eventRegistrar.unregister(eventHandler);
			}
		}

		return addPrefix(sVersion, validateInfo(cpuInfo));
	}

	private String getSparcSystemModel() {
		// The inherited sSystemModel field is both the cache and the handler's output; prtdiag
		// runs only while it is empty.
		if (sSystemModel.length() == 0) {
			// Create event handler for capturing prtdiag standard output
			// stream
			BackupEventListener eventHandler = new BackupEventListener() {
				// handler is notified when a single message is generated
				@Override
				public void onOutput(BackupEvent evt) {
					// Keep the first system model found.
					// Discard any subsequent results
					if (sSystemModel.length() > 0) {
						// Only the first line carrying the label sets the model; later matches are
						// ignored.
						return;
					}
					String sEntry = evt.toString();
					String sCmp = "System Configuration:";
					int index = sEntry.indexOf(sCmp);
					if (index >= 0) {
						// The model is whatever follows "System Configuration:" on that line,
						// passed through StringUtil.lTrim.
						sSystemModel = sEntry.substring(index + sCmp.length());
						sSystemModel = StringUtil.lTrim(sSystemModel, " ");
					}
				}

				@Override
				public void onError(BackupEvent evt) {
					System.out.println(evt.toString());
				}

				@Override
				public void onCompleted(BackupEvent eventdescriptor) {
				}
			};

			// Create event registrar for the above notification
			BackupEventRegistrar eventRegistrar = new BackupEventRegistrar();
			eventRegistrar.register(eventHandler);

			try {
				Runtime run = Runtime.getRuntime();
				File file = new File("/");
				// Obtain the system model by running prtdiag
				String cmd[] = {"/usr/sbin/prtdiag", ""};
				CommandExecutor.execute(cmd, null, file, eventRegistrar);
			}
			catch (Exception e){
				//for debug
				if ( COMPUTER_INFO_DEBUG ){
					e.printStackTrace();
				}
			}
			finally {
				eventRegistrar.unregister(eventHandler);
			}
		}

		return sSystemModel;
	}
	
	//debug
	public static void main(String[] sArgs){
		try {
			// Setting debug makes getInstance print every collected field.
			debug = true;
			ComputerInfo ci = ComputerInfo.getInstance();
			System.out.println("Local IP = " + EnvironmentFlags.getLocalhostIP());			
		}
		catch ( Exception e ){
			e.printStackTrace();
			System.out.println("[ComputerInfo main] Error in getting ComputerInfo instance. Reason=" + e.getMessage());		
		}
	}
	//debug
}
