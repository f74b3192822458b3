/*
 * Keeps the settings for network-share sources as a key with three child lists: network resources,
 * computers and credentials. updateNetworkResource turns a NetShareTarget into a stored resource,
 * either adding a new one or editing an existing one. For login credentials it also registers
 * credentials for the host and a computer entry that points at them. Lookups by an arbitrary path
 * go through findRelatedNetworkResource, and getCredentials then resolves the resource to
 * credentials according to its protocol's credential type. removeUnReferencedCredential prunes
 * computers and credentials that a given resource list no longer uses. The static UNC helpers read
 * server names and connect shares through WinFileUtil before credentials are recorded.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.obx.util.netshare.NetShareConstants;
import com.ixdaria.obx.util.netshare.NetShareConstants$CredType;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareMountControl$ValidateMode;
import com.ixdaria.obx.util.netshare.NetShareOptions;
import com.ixdaria.obx.util.netshare.NetSharePath;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class NetworkSourceSettings extends Key {
	public NetworkSourceSettings() {
		super(NetworkSourceSettings.class.getName());

		// A new settings object is marked migrated without writing, and the three lists are added
		// here; the list getters below recreate any list that is missing.
		setMigrated(true, false);

		addSubKey(new NetworkResourceList());
		addSubKey(new ComputerList());
		addSubKey(new CredentialsList());
	}

	private NetworkResource addNetworkResource(NetShareTarget target)
		throws Exception {
		if (target == null) {
			throw new Exception("NetShareSourceSettings is NULL");
		}

		NetSharePath path = target.getPath();
		NetShareCredentials creds = target.getCredentials();

		// The duplicate check is by share root, not by full path. A target whose root already
		// exists throws instead of being merged, so public callers go through
		// updateNetworkResource.
		if (getNetworkResourceList().getNetworkResource(path.getRoot()) != null) {
			throw new Exception("Network resource already exist");
		}

		String compId = "";
		String credsId = "";
		// Only login credentials register anything. Other credential types leave both ids empty,
		// and getCredentials later reads empty ids as no credentials.
		if (creds instanceof NetShareLoginCredentials) {
			Credentials credential = getCredentialsList().addCredentials(
				path.getHost(),
				((NetShareLoginCredentials) creds).getUsername(),
				((NetShareLoginCredentials) creds).getPassword());

			// The computer id is the host name itself, and the computer entry records the id of
			// the credentials just added.
			compId = path.getHost();
			credsId = credential.getID();

			getComputerList().addComputer(compId, credsId);
		}

		NetworkResource item = new NetworkResource(
			path.getRoot(),
			path.getProtocol().getValue(),
			target.getMountName(),
			compId,
			credsId);
		getNetworkResourceList().addNetworkResource(item);

		return item;
	}

	private NetworkResource updateNetworkResource(NetShareTarget target, NetworkResource item)
		throws Exception {
		if (target == null) {
			throw new Exception("NetShareSourceSettings is NULL");
		}

		if (item == null) {
			throw new Exception("Network resource not exist");
		}

		NetSharePath path = target.getPath();
		NetShareCredentials creds = target.getCredentials();

		// The path is not touched, since the item was found by this same root; protocol and
		// options go through the public setters, which write.
		item.setProtocol(path.getProtocol().getValue());
		item.setOptions(target.getMountName());

		String compId = "";
		String credsId = "";
		if (creds instanceof NetShareLoginCredentials) {
			Credentials credential = getCredentialsList().addCredentials(
				path.getHost(),
				((NetShareLoginCredentials) creds).getUsername(),
				((NetShareLoginCredentials) creds).getPassword());

			compId = path.getHost();
			credsId = credential.getID();

			getComputerList().addComputer(compId, credsId);
		}

		// Without login credentials both ids become empty, which detaches the resource from the
		// computer and credentials it used before; removeUnReferencedCredential can then prune
		// them.
		item.setComputerId(compId);
		item.setCredentialsId(credsId);

		return item;
	}

	public NetworkResource updateNetworkResource(NetShareTarget target)
		throws Exception {
		if (target == null) {
			throw new Exception("NetShareSourceSettings is NULL");
		}

		NetSharePath path = target.getPath();

		// The lookup uses the target's root, the same key addNetworkResource stores, so the call
		// either edits that entry or creates it.
		NetworkResource item = getNetworkResourceList().getNetworkResource(path.getRoot());
		if (item != null) {
			return updateNetworkResource(target, item);
		}

		return addNetworkResource(target);
	}

	public NetworkResource removeNetworkResource(String path) {
		return getNetworkResourceList().removeNetworkResource(path);
	}

	/**
	 * Removes the entry found by findRelatedNetworkResource, using that entry's own stored path.
	 */
	public NetworkResource removeRelatedNetworkResource(String path) {
		NetworkResource item = findRelatedNetworkResource(path);
		if (item == null) {
			return null;
		}

		// The stored path is used instead of the argument because the argument may be a
		// subdirectory, which the exact match in removeNetworkResource would miss.
		return removeNetworkResource(item.getPath());
	}

	public NetworkResource findRelatedNetworkResource(String path) {
		List<NetworkResource> items = getNetworkResourceList().getList();
		for (NetworkResource item : items) {
			// Case-insensitive match of the path or one of its parents; the first entry in list
			// order wins. For example, a stored "\\host\share" matches "\\HOST\share\dir" but
			// not "\\host\share2".
			if (isPathUnder(path, item.getPath())) {
				return item;
			}
		}

		return null;
	}

	/**
	 * Returns true when root is a case-insensitive prefix of path that ends at a separator
	 * boundary. Example: with path "\\host\share\dir" and root "\\host\share", the prefix matches
	 * and the lengths are 16 and 12. The root has no trailing separator and the character at index
	 * 12 is '\', so the result is true. With root "\\host\sh", the character at index 9 is 'a', so
	 * the result is false.
	 */
	private static boolean isPathUnder(String path, String root) {
		if (!StringUtil.isStartsWithIgnoreCase(path, root)) {
			return false;
		}
		// An equal length means the path is the root itself, and a trailing separator already
		// marks the boundary. Without these checks, charAt(root.length()) would read past the end
		// of an equal-length path.
		if (path.length() == root.length() || root.endsWith("\\") || root.endsWith("/")) {
			return true;
		}
		char c = path.charAt(root.length());
		return c == '\\' || c == '/';
	}

	/**
	 * Returns the first list of this type and adds an empty one if none exists, so callers never
	 * get null; the computer and credentials getters follow the same pattern.
	 */
	public NetworkResourceList getNetworkResourceList() {
		List<NetworkResourceList> subKeys = getSubKeys(NetworkResourceList.class);
		if (!subKeys.isEmpty()) {
			return subKeys.get(0);
		}

		NetworkResourceList subKey = new NetworkResourceList();
		addSubKey(subKey);
		return subKey;
	}

	private ComputerList getComputerList() {
		List<ComputerList> subKeys = getSubKeys(ComputerList.class);
		if (!subKeys.isEmpty()) {
			return subKeys.get(0);
		}

		ComputerList subKey = new ComputerList();
		addSubKey(subKey);
		return subKey;
	}

	public CredentialsList getCredentialsList() {
		List<CredentialsList> subKeys = getSubKeys(CredentialsList.class);
		if (!subKeys.isEmpty()) {
			return subKeys.get(0);
		}

		CredentialsList subKey = new CredentialsList();
		addSubKey(subKey);
		return subKey;
	}

	/**
	 * Credentials for a path: the resource whose stored path the given path starts with
	 * (findRelatedNetworkResource), resolved by getCredentials(NetworkResource); null when no
	 * resource covers the path or none apply.
	 */
	public Credentials getCredentials(String path) {
		NetworkResource item = findRelatedNetworkResource(path);
		return item == null ? null : getCredentials(item);
	}

	public Credentials getCredentials(NetworkResource item) {
		if (item == null) {
			throw new RuntimeException("NetworkResource is invalid");
		}

		NetShareConstants$Protocol protocol = NetShareConstants$Protocol.getInstanceByValue(item.getProtocol());
		String compId = item.getComputerId();
		String credsId = item.getCredentialsId();

		// Entries without stored ids: look up the credentials by the host of the path
		if ((compId == null) || (credsId == null)) {
			NetSharePath path = NetShareUtil.getInstance().createPath(item.getPath(), false);
			if (path == null) {
				return null;
			}

			Computer computer = getComputerList().getComputer(path.getHost());
			if (computer == null) {
				return null;
			}

			credsId = computer.getCredentialsId();
			return getCredentialsList().getCredentialsById(credsId);
		}

		// Empty ids, as written when a target had no login credentials, mean no credentials apply.
		if ("".equals(compId) || "".equals(credsId)) {
			return null;
		}

		// ShareByHost ignores the resource's own credentials id and uses the one on the host's
		// computer entry. ShareByShare uses the resource's id directly. Any other type throws.
		NetShareConstants$CredType credType = protocol.getCredType();
		if (credType == NetShareConstants$CredType.ShareByHost) {
			Computer computer = getComputerList().getComputer(compId);
			if (computer == null) {
				return null;
			}

			credsId = computer.getCredentialsId();
			return getCredentialsList().getCredentialsById(credsId);
		} else if (credType == NetShareConstants$CredType.ShareByShare) {
			return getCredentialsList().getCredentialsById(credsId);
		}

		throw new RuntimeException("Un-expected cred type");
	}

	/**
	 * Collects the computer and credentials ids that items still use, then has each list drop the
	 * entries not named. A null items list is treated as empty, so nothing counts as referenced.
	 */
	public void removeUnReferencedCredential(List<NetworkResource> items) {
		if (items == null) {
			items = new LinkedList<NetworkResource>();
		}

		List<String> compIdList = new LinkedList<String>();
		List<String> credsIdList = new LinkedList<String>();

		for (NetworkResource item : items) {
			String compId = item.getComputerId();
			String credsId = item.getCredentialsId();

			// A resource without stored ids falls back to the host of its path. The host counts
			// only if it has a computer entry, and its credentials id only if that credential
			// still exists.
			if ((compId == null) || (credsId == null)) {
				NetSharePath path = NetShareUtil.getInstance().createPath(item.getPath(), false);
				if (path == null) {
					continue;
				}

				compId = path.getHost();
				Computer computer = getComputerList().getComputer(compId);
				if (computer != null) {
					credsId = computer.getCredentialsId();
					if (getCredentialsList().getCredentialsById(credsId) == null) {
						credsId = "";
					}
				} else {
					compId = "";
				}
			}

			// An item is skipped when either id is empty. So a computer whose credentials are gone
			// is not kept as referenced either.
			if ("".equals(compId) || "".equals(credsId)) {
				continue;
			}

			if (!compIdList.contains(compId)) {
				compIdList.add(compId);
			}

			if (!credsIdList.contains(credsId)) {
				credsIdList.add(credsId);
			}
		}

		getComputerList().removeUnreferencedItems(compIdList);
		getCredentialsList().removeUnreferencedItems(credsIdList);
	}

	public boolean isMigrated() {
		try {
			// Reads false when the value is missing or has the wrong type.
			return getBooleanValue("migrated", false);
		} catch (SettingException$InvalidValueTypeExpt iox) {
			return false;
		}
	}

	public void setMigrated(boolean migrated) {
		setMigrated(migrated, true);
	}

	private void setMigrated(boolean migrated, boolean writeToFile) {
		updateValue("migrated", migrated, writeToFile);
	}

	/**
	 * Records the computer of a UNC path and, for a non-empty user, its credentials (009 twin).
	 * With a WinFileUtil the share is first connected with them (net use), so wrong credentials
	 * or a missing path throw before anything is stored; a null WinFileUtil only records them.
	 */
	public void updateNetUseCredential(WinFileUtil wfu, String sourceNetworkAddress, String user, String pwd) throws IOException {
		String serverName = getUNCServerPath(sourceNetworkAddress);
		// Only UNC paths give a server name; other paths are rejected before any change.
		if (serverName == null) {
			throw new InvalidNetworkAddressException();
		}

		if (wfu != null) {
			netUseAllowNoCredential(wfu, user, pwd, sourceNetworkAddress);
		}

		Credentials cre = null;
		// A null or empty user records the computer with a null credentials id, as when the share
		// was connected as the signed-in Windows user.
		if (user != null && !"".equals(user)) {
			cre = getCredentialsList().addCredentials(serverName, user, pwd);
		}
		getComputerList().addComputer(serverName, cre != null ? cre.getID() : null);
	}

	/**
	 * "\\host\share\dir" gives "host"; null for null, non-UNC, "\\?\" extended paths or a
	 * path with no share part (009 twin).
	 */
	public static String getUNCServerPath(String srcPath) {
		if (srcPath == null || !srcPath.startsWith("\\\\") || srcPath.startsWith("\\\\?\\")) {
			return null;
		}
		// For "\\host\share\dir", the search for '\' from index 2 finds index 6, giving "host".
		// For "\\host" alone there is no later '\', so the result is null.
		int index = srcPath.indexOf("\\", 2);
		if (index == -1) {
			return null;
		}
		return srcPath.substring(2, index);
	}

	/**
	 * Connects the share of a UNC path (net use) as the given user, or as the signed-in Windows
	 * user when none is given; a user without a domain gets the machine's domain (009 twin, error
	 * codes as the built WinNetShareManager). Wrong credentials (5, 86, 1326) throw
	 * InvalidCredentialException, a missing path (53) InvalidNetworkAddressException, any other
	 * failure the IOException of net use. Nothing is done without a WinFileUtil (not Windows).
	 */
	public static void netUseAllowNoCredential(WinFileUtil wfu, String user, String password, String path) throws IOException {
		if (wfu == null) {
			return;
		}

		String sharePath = FileUtil.getUNCSharePath(path);
		if (sharePath == null) {
			throw new InvalidNetworkAddressException("Invalid network address, path is not in \\\\SERVER\\FOLDER format.");
		}

		if (user == null || "".equals(user)) {
			user = wfu.getUsername();
		}
		if (password == null) {
			password = "";
		}
		if (Credentials.getDomain(user) == null) {
			String domain = wfu.getDomainName();
			if (domain != null && !"".equals(domain)) {
				user = domain + "\\" + user;
			}
		}

		try {
			wfu.netUse(user, password, sharePath); // argument order as the built WinNetShareManager
		}
		catch (Exception e) {
			// The error code is taken from the first parenthesised text in the exception message,
			// so "... (1326)" gives 1326 and an InvalidCredentialException. A message with no
			// numeric code there falls through to the general rethrow.
			String msg = e.getMessage();
			int left = msg != null ? msg.indexOf('(') : -1;
			int right = msg != null ? msg.indexOf(')') : -1;
			if (left != -1 && right > left) {
				try {
					long errorCode = Long.parseLong(msg.substring(left + 1, right).trim());
					if (errorCode == 5 || errorCode == 86 || errorCode == 1326) {
						throw new InvalidCredentialException(msg);
					}
					if (errorCode == 53) {
						throw new InvalidNetworkAddressException(msg);
					}
				}
				catch (NumberFormatException nfe) {
					// no error code in the message
				}
			}
			// An IOException is rethrown unchanged; any other exception is wrapped with the same
			// message and kept as the cause.
			if (e instanceof IOException) {
				throw (IOException) e;
			}
			throw new IOException(msg, e);
		}
	}

	@Override
	public NetworkSourceSettings clone() {
		return clone(new NetworkSourceSettings());
	}

	public NetworkSourceSettings clone(NetworkSourceSettings target) {
		if (target == null) {
			// A null target falls back to clone(), which supplies a new settings object as the
			// target.
			return clone();
		}
		super.clone(target);
		return target;
	}

	@Override
	public NetworkSourceSettings copy(IKey source) {
		if (source == null) {
			return clone();
		}
		if (!(source instanceof NetworkSourceSettings)) {
			throw new IllegalArgumentException("[NetworkSourceSettings.copy] Incompatible type, NetworkSourceSettings object is required.");
		}
		return copy((NetworkSourceSettings) source);
	}

	public NetworkSourceSettings copy(NetworkSourceSettings source) {
		if (source == null) {
			return clone();
		}
		super.copy(source);
		return source;
	}

	/**
	 * Builds a target with login credentials and verifies it with ValidateMode.None. It then adds
	 * the target, prunes unreferenced entries, prints the three lists and resolves credentials for
	 * the added resource, masking the password in the output.
	 */
	public static void main(String[] argv) {
		NetworkSourceSettings settings = new NetworkSourceSettings();

		String path = "\\\\192.168.22.41\\TestCases";
		String username = "csv";
		String password = "<password>";
		try {
			NetShareUtil util = NetShareUtil.getInstance();
			NetShareTarget target = util.createTarget(
				NetShareConstants$Protocol.WinUNC, path, new NetShareLoginCredentials(username, password),
				"");
			util.verifyEntry(target,
				new NetShareMountControl(new NetShareOptions(), NetShareMountControl$ValidateMode.None),
				"NetworkSourceSettings.main");

			NetworkResource item = settings.addNetworkResource(target);

			// Pruning against the full resource list keeps the host and credentials just added,
			// because the new resource references both.
			settings.removeUnReferencedCredential(settings.getNetworkResourceList().getList());

			settings.getComputerList().printItems();
			settings.getNetworkResourceList().printItems();
			settings.getCredentialsList().printItems();

			Credentials creds = settings.getCredentials(item);
			if (creds == null) {
				System.out.println("[Path: " + path + "] Creds = NULL");
			} else {
				System.out.println("[Path: " + path + "] Username = " + creds.getUser() + ", Password = ******");
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
	}
}
