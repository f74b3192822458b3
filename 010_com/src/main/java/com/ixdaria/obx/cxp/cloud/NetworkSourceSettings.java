package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.util.NetUsedEntry;
import com.ixdaria.ani.util.NetUsedInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class represents the collection of the network source addresses and the manner for accessing them.
 */
public class NetworkSourceSettings extends Key {

	/**
	 * Constructs main structure of the NetworkSourceSettings object which contains the list of
	 * the NetworkResource, Computer and Credentials objects
	 */
	public NetworkSourceSettings() {
		super("com.ixdaria.obx.cxp.cloud.NetworkSourceSettings");
		addSubKey(new NetworkResourceList());
		addSubKey(new ComputerList());
		addSubKey(new CredentialsList());
	}

	/**
	 * <p>Adds a source address into the resource list
	 * <p>The address is added into the network resource list NetworkResourceList after its
	 * credential has been updated.
	 *
	 * @param registryAccess	The RegistryAccess object in the local system
	 * @param networkAddress	The source address to be added into resource list
	 * @param credUsr	The username for authenticating to the network resource. This parameter
	 * can leave as null or empty string if no credential is to be stored.
	 * @param credPwd	The password for authenticating to the network resource. This parameter
	 * can leave as null or empty string if no credential is to be stored.
	 * @throws NetworkAddressException
	 */
	public void addNetSource(RegistryAccess registryAccess, String networkAddress, String credUsr, String credPwd)
	throws NetworkAddressException {
		// An address already covered by an existing resource is rejected before any credential is
		// touched, so a duplicate never runs a net use or changes the computer and credential
		// lists.
		if(isSourceNetworkAddressRelated(networkAddress)) {
			/** The path has already been covered by other existing resource **/
			throw new SourceAddressExistsException();
		}
		
		/** Acquire file share access **/
		updateNetUseCredential(registryAccess, networkAddress, credUsr, credPwd);
		
		/** Checking from applicable resource list is done above, add the address into resource list **/
		getNetworkResourceList().addNetworkResource(new NetworkResource(networkAddress));
	}

	/**
	 * Updates specified computer into the computer list
	 * and (if credential provided) updates its associated credentials
	 *
	 * @param registryAccess	The RegistryAccess object in the local system
	 * @param networkAddress	The network address which indicates specified computer
	 * @param usr	The username of the credential associated with the computer
	 * @param pwd	The password of the credential associated with the computer
	 * @throws NetworkAddressException
	 */
	public void updateNetUseCredential(RegistryAccess registryAccess, String networkAddress, String usr, String pwd)
	throws NetworkAddressException {
		String computerName = getUNCServerPath(networkAddress);
		// Only a UNC path with a server name followed by a backslash gets past this check; for
		// example "\\srv" alone yields null and is rejected.
		if(computerName == null) throw new InvalidNetworkAddressException();
		
		/** If we got access to the registry, try to have the access to the network source right now **/
		if(registryAccess != null) netUseAllowNoCredential(registryAccess, usr, pwd, networkAddress);
		
		/**
		 *  The credential is only stored when the username string is not null and not empty;
		 *  the computer is added to the computer list either way.
		 */
		Credentials cred = (usr != null && !"".equals(usr) ?
			getCredentialsList().addCredentials(computerName, usr, pwd) : null);
		// The computer is recorded even with no credential, in which case it carries a null
		// credentials ID.
		getComputerList().addComputer(computerName, (cred == null ? null : cred.getID()));
	}

	/**
	 * Removes specified resource by given network address from the NetworkResourceList
	 *
	 * @param networkAddress	The network address
	 */
	public void removeSourceNetworkAddress(String networkAddress) {
		getNetworkResourceList().removeNetworkResource(networkAddress);
	}

	/**
	 * Checks if given network resource is covered by any network resources in the NetworkResourceList
	 *
	 * @param networkResourcePath	The network resource path needs to be checked
	 * @return	returns true if given network resource path is a subset of any network resources
	 * from the NetworkResourceList, returns false otherwise
	 */
	public boolean isSourceNetworkAddressRelated(String networkResourcePath) {
		// Both this path and each stored path go through resolveSourceAddress, so a host name and
		// its IP address compare as the same server. Each call may block for up to a minute per
		// unreachable host.
		String networkAddress = resolveSourceAddress(networkResourcePath);
		List networkResourceList = getNetworkResourceList().getList();
		for(int i = 0; i < networkResourceList.size(); i++) {
			NetworkResource resource = (NetworkResource) networkResourceList.get(i);
			String addr = resolveSourceAddress(resource.getPath());
			// This is a prefix test, so "\\srv\share\sub" counts as covered by a stored
			// "\\srv\share".
			if(BackupSet.fileStartWith(networkAddress, addr, true)) return true;
		}
		return false;
	}

	/**
	 * The sub-key is created on first access if it is missing, so callers never get null. The same
	 * holds for the computer and credentials lists.
	 */
	public NetworkResourceList getNetworkResourceList() {
		List list = getSubKeys(NetworkResourceList.class);
		if(!list.isEmpty()) return (NetworkResourceList) list.get(0);
		NetworkResourceList networkList = new NetworkResourceList();
		addSubKey(networkList);
		return networkList;
	}

	private ComputerList getComputerList() {
		List list = getSubKeys(ComputerList.class);
		if(!list.isEmpty()) return (ComputerList) list.get(0);
		ComputerList computerList = new ComputerList();
		addSubKey(computerList);
		return computerList;
	}

	public CredentialsList getCredentialsList() {
		List list = getSubKeys(CredentialsList.class);
		if(!list.isEmpty()) return (CredentialsList) list.get(0);
		CredentialsList credentialList = new CredentialsList();
		addSubKey(credentialList);
		return credentialList;
	}

	/**
	 * This returns the stored addresses that are not already under a mapped drive's remote path.
	 * With no registry access the result is always empty, not the full list.
	 */
	public List getEffectiveSourceNetworkAddressList(RegistryAccess registryAccess) {
		List list = getNetworkResourceList().toStringList(null);
		List effectiveList = new LinkedList();
		if(registryAccess != null) {
			NetUsedInfo netUsedInfo = registryAccess.getNetUsedInfo();
			for(int i = 0; i < list.size(); i++) {
				String networkAddress = (String) list.get(i);
				String netUsedPath = resolveSourceAddress(networkAddress);
				boolean exists = false;
				ArrayList mappedDrives = netUsedInfo.getMappedDrives();
				for(int p = 0; p < mappedDrives.size(); p++) {
					NetUsedEntry entry = (NetUsedEntry) mappedDrives.get(p);
					String entryPath = resolveSourceAddress(entry.getRemotePath());
					if(BackupSet.fileStartWith(netUsedPath, entryPath, true)) {
						exists = true;
						break;
					}
				}
				if(!exists) effectiveList.add(networkAddress);
			}
		}
		return effectiveList;
	}

	/**
	 * Returns a clone, so changing the result does not change the stored credential. Returns null
	 * when the computer is unknown or its credential ID has no match.
	 */
	public Credentials getCredentials(String networkAddress) {
		String computerName = getUNCServerPath(networkAddress);
		Computer computer = getComputerList().getComputer(computerName);
		if(computer == null) return null;
		String credentialID = computer.getCredentialsId();
		Credentials cred = getCredentialsList().getCredentialsById(credentialID);
		return (cred != null ? cred.clone() : (Credentials) null);
	}

	/**
	 * From a given network address, this method extracts the server name from it if it is a UNC path
	 *
	 * @param networkAddress	The network address or path which may a be the UNC path,
	 * extended-length or device path(\\?\), local path
	 * @return The server name which extracts from a UNC path, if the given address is not a UNC path,
	 * or extended-length path(\\?\), or device path(\\?\GLOBALROOT), null will return
	 */
	public static String getUNCServerPath(String networkAddress) {
		// Null check
		if(networkAddress == null) return null;
		
		// Not correct UNC path
		if(!networkAddress.startsWith("\\\\")) return null;
		
		// Extended-length path(\\?\), or device path(\\?\)
		if(networkAddress.startsWith("\\\\?\\")) return null;
		
		// Ensures there is a backslash follows the server name
		int index = networkAddress.indexOf("\\", 2);
		if(index == -1) return null;
		
		// Text between the leading "\\" and the next backslash, for example "\\srv\share" gives
		// "srv". "\\\share" gives an empty string, which callers check for separately.
		String serverName = networkAddress.substring(2, index);
		return serverName;
	}

	/**
	 * Collects distinct, non-empty server names from the UNC paths in the second list into the
	 * first list, creating it if null. Non-UNC entries are skipped.
	 */
	private static List getNetUsedServerRef(List nsrList, List nrList) {
		if(nsrList == null) nsrList = new LinkedList();

		if(nrList == null) return nsrList; // skip getting remote resource
		
		Iterator it = nrList.iterator();
		while(it.hasNext()) {
			String s = (String) it.next();
			
			String serverName = getUNCServerPath(s);
			if(serverName == null) continue;
			
			if("".equals(serverName)) continue;
			
			if(nsrList.contains(serverName)) continue;
			
			nsrList.add(serverName);
		}
		
		return nsrList;
	}

	public String getUserByPath(RegistryAccess registryAccess, String path) {
		if(registryAccess == null) return null;
		
		/** Search entry from the net used list by key field **/
		try {
			// If the lookup by key throws, the fallback below finds an entry whose remote path
			// equals the path and retries with that entry's local path. An exception from that
			// retry propagates.
			return registryAccess.getUserByNetUsedPath(path);
		}
		catch(Exception e) {
			/** Search the entry by remote path, if the key field searching failed **/
			NetUsedInfo info = registryAccess.getNetUsedInfo();
			ArrayList entries = info.getEntries();
			for(int i = 0; i < entries.size(); i++) {
				NetUsedEntry entry = (NetUsedEntry) entries.get(i);
				if(path.equals(entry.getRemotePath())) return registryAccess.getUserByNetUsedPath(entry.getLocalPath());
			}
		}
		return null;
	}

	public boolean isCredentialExist(String networkAddress, String user, String pwd) {
		if(user == null || "".equals(user)) return false;
		String computerName = getUNCServerPath(networkAddress);
		// A non-UNC address or an empty server name never matches a stored credential.
		if(computerName == null || "".equals(computerName)) return false;
		Credentials cred = getCredentialsList().getCredentials(computerName, user);
		return (cred != null);
	}

	/**
	 * Removes all unused computers and credentials from the lists for given network address list.
	 *
	 * @param serverNameList	The list that contains network addresses which indicate what
	 * computers currently is in use
	 */
	public void removeUnReferencedCredential(List serverNameList) {
		// If the new list is null, fill it with new empty list
		if(serverNameList == null) serverNameList = new LinkedList();

		// Only uses computer names from the input list
		LinkedList computerNameList = new LinkedList();
		Iterator iter = serverNameList.iterator();
		while(iter.hasNext()) {
			String networkAddress = (String) iter.next();
			String computerName = getUNCServerPath(networkAddress);
			if(computerName == null || "".equals(computerName)) continue; // Do NOT add null or empty string
			if(computerNameList.contains(computerName)) continue; // Exists already, do NOT add it again
			computerNameList.add(computerName);
		}

		// Since the new list keeps only the new computer name list
		// we remove all the un-referenced computer and its link to the credential.
		ComputerList computerList = getComputerList();
		// Computers must be pruned first, because the credential IDs still referenced are read
		// from the pruned computer list.
		computerList.removeUnreferencedItems(computerNameList);

		// Since the new list keeps only the new computer name list
		// we remove all the un-referenced credentials.
		CredentialsList credentialsList = getCredentialsList();
		credentialsList.removeUnreferencedItems(computerList.getCredentialsIdList());
	}

	public static String resolveSourceAddress(String networkAddress) {
		String serverName = getUNCServerPath(networkAddress);
		try {
			// A null server name (non-UNC input) makes this resolve or test the local host. The
			// catch returns the address unchanged on any failure.
			InetAddress inetAddr = InetAddress.getByName(serverName);
			// The timeout is in milliseconds, so this can block the caller for up to 60 seconds.
			boolean reachable = inetAddr.isReachable(60 * 1000); // 1 minute
			if(!reachable) return networkAddress;
			
			String serverIP = inetAddr.getHostAddress();
			
			int length = serverName.length();
			String sourceIPPath = "\\\\" + serverIP + networkAddress.substring(length + 2);
			return sourceIPPath;
		}
		catch(Exception e) {
			return networkAddress;
		}
	}

	/**
	 * Acquires the remote system resource with given credential
	 *
	 * @param registryAccess	The RegistryAccess object in the local system
	 * @param usr	User identification string
	 * @param pwd	Credential of the user who will access the resource share
	 * @param networkAddress	The network address of the network resource to access
	 * @throws NetworkAddressException
	 */
	public static void netUseAllowNoCredential(RegistryAccess registryAccess, String usr, String pwd, String networkAddress)
	throws NetworkAddressException {
		if(registryAccess == null) return;
		
		try {
			String networkResourcePath = FileUtil.toNetworkResourcePath(networkAddress);
			if(networkResourcePath == null) {
				throw new InvalidNetworkAddressException();
			}
			
			if(usr == null || "".equals(usr)) {
				// With no username given, the current registry user is used, so a share can be
				// tried without stored credentials.
				usr = registryAccess.getUsername();
			}
			if(pwd == null) pwd = "";
			
			// Add domain name in the username if no domain name in username
			if(Credentials.getDomain(usr) == null) {
				String domain = registryAccess.getDomainName();
				// Adds the domain name to the username if not empty
				if(!"".equals(domain)) usr = domain + "\\" + usr;
			}
			
			registryAccess.netUse(usr, pwd, networkResourcePath);
		}
		catch(IOException e) {
			// The IOException message must contain the numeric error code in parentheses.
			// Otherwise parsing throws an unchecked exception instead of a
			// NetworkAddressException.
			String message = e.getMessage();
			// The error code is given in parentheses within the message
			int error = Integer.parseInt(message.substring(message.indexOf('(') + 1, message.indexOf(')')));
			
			// Error 5, 86 and 1326 become a credential error, 53 becomes an address error, and
			// every other code a generic NetworkAddressException.
			if (error == 5 || error == 86 || error == 1326) { // Access denied / invalid password / logon failure
				throw new InvalidCredentialException(message);
			}
			else if (error == 53) {
				throw new InvalidNetworkAddressException(message);
			}
            else {
            	throw new NetworkAddressException(message);
            }
		}
	}

	@Override
	public NetworkSourceSettings clone() {
		return clone(new NetworkSourceSettings());
	}

	public NetworkSourceSettings clone(NetworkSourceSettings clone) {
		// A null target falls back to a fresh clone, as in copy below.
		if(clone == null) return clone();
		super.clone(clone);
		return clone;
	}

	@Override
	public NetworkSourceSettings copy(CxpObject cxpObject) {
		if(cxpObject == null) return clone();

		// Only another NetworkSourceSettings can be copied into. Any other type is an
		// IllegalArgumentException and not a silent no-op.
		if(!(cxpObject instanceof NetworkSourceSettings)) {
			throw new IllegalArgumentException("[NetworkSourceSettings.copy] Incompatible type"
				+ ", NetworkSourceSettings object is required.");
		}
		return copy((NetworkSourceSettings) cxpObject);
	}

	public NetworkSourceSettings copy(NetworkSourceSettings copy) {
		if(copy == null) return clone();
		super.copy(copy);
		return copy;
	}

	/**
	 * Checks if the given path is in a Network Resource format(UNC path)
	 * @param   path the path string to be checked
	 * @return  true if given path contains in a Network Resource format, otherwise return false
	 * <p><b>Notes:</b></p>
	 * <p>	1. Currently, only UNC path is recognized.</p>
	 * <p>	2. UNC path <b>MUST</b> have server and share names specify.</p>
	 */
	public static boolean isNetworkAddress(String path) {
		if(path == null) return false;
		
		// Check if the path is UNC path
		String networkName = getUNCServerPath(path);
		if (networkName != null) {
			return true;
		}
		
		return false;
	}

	/**
	 * Manual exercise of credential update and pruning. With null registry access no net use is
	 * attempted.
	 */
	public static void main(String args[]) {
		NetworkSourceSettings nss = new NetworkSourceSettings();
		BackupSet backupSet = new BackupSet();

		String path = "\\\\192.168.22.41\\TestCases";
		String usr = "user";
		String pwd = "<password>";

		try {
			nss.updateNetUseCredential(null, path, usr, pwd);
			nss.removeUnReferencedCredential(backupSet.getNetworkResourcePathInUseList());
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		nss.getComputerList().printItems();
		nss.getNetworkResourceList().printItems();
		nss.getCredentialsList().printItems();
		
		Credentials credential = nss.getCredentials(path);
		if(credential != null) {
			System.out.println("[Path: " + path + "]"
				+ " Username = " + credential.getUser()
				+ ", Password = " + credential.getPassword());
		}
	}

}
