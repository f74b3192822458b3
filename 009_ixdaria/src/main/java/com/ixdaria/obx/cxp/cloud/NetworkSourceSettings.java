/*
 * Keeps a settings key of three sub lists (network resources, computers, credentials) that ties
 * UNC share paths to server names and stored logins. Adding a source first rejects any path under
 * an already stored one, then checks and records the login, and only then stores the path. Paths
 * are compared after resolving the server part to an IP address. A stored credential is linked to
 * a server only through the computer entry's credential id, so lookups go path, server name,
 * computer, credential. Pruning follows the same chain in reverse, dropping computers first and
 * then credentials that no computer still references.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.ani.util.NetUsedInfo;
import com.ixdaria.ani.util.NetUsedInfo.Entry;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedList;
import java.util.List;

public class NetworkSourceSettings extends Key
{
	public NetworkSourceSettings()
	{
		super(NetworkSourceSettings.class.getName());

		addSubKey(new NetworkResourceList());
		addSubKey(new ComputerList());
		addSubKey(new CredentialsList());
	}

	/**
	 * The related check runs before any connection or storage, so a rejected path leaves all three
	 * lists unchanged; if updateNetUseCredential throws, the resource is never added.
	 */
	public void addNetSource(WinFileUtil wfu, String sourceNetworkAddress, String user, String pwd) throws SourceAddressExistsException
	{
		if (isSourceNetworkAddressRelated(sourceNetworkAddress))
		{
			throw new SourceAddressExistsException();
		}
		else
		{
			updateNetUseCredential(wfu, sourceNetworkAddress, user, pwd);
			NetworkResource nr = new NetworkResource(sourceNetworkAddress);
			getNetworkResourceList().addNetworkResource(nr);
		}
	}

	/**
	 * With a non-null wfu the share is connected first, so a failing connection throws before any
	 * computer or credential is stored; with null wfu only the lists are updated.
	 */
	public void updateNetUseCredential(WinFileUtil wfu, String sourceNetworkAddress, String user, String pwd)
	{
		try
		{
			String serverName = getUNCServerPath(sourceNetworkAddress);

			if (serverName == null)
			{
				throw new InvalidNetworkAddressException();
			}

			if (wfu != null)
			{
				netUseAllowNoCredential(wfu, user, pwd, sourceNetworkAddress);
			}

			Credentials cre = null;

			// An empty or null user stores no credential, and the computer entry is then linked to
			// a null id.
			if (user != null && !"".equals(user))
			{
				cre = getCredentialsList().addCredentials(serverName, user, pwd);
			}

			getComputerList().addComputer(serverName, cre != null ? cre.getID() : null);
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	public void removeSourceNetworkAddress(String sourceNetworkAddress)
	{
		getNetworkResourceList().removeNetworkResource(sourceNetworkAddress);
	}

	/**
	 * True when the resolved new address equals or lies under any resolved stored path, ignoring case.
	 * Stored "\\srv\share" makes "\\srv\share\sub" related, but a parent such as "\\srv" of a
	 * stored path is not. Each entry is resolved again on every call.
	 */
	public boolean isSourceNetworkAddressRelated(String sourceNetworkAddress)
	{
		String sourceAddressResolved = resolveSourceAddress(sourceNetworkAddress);

		List<NetworkResource> list = getNetworkResourceList().getList();

		for (NetworkResource nr : list)
		{
			String targetAddress = resolveSourceAddress(nr.getPath());
			// The length and separator tests stop a prefix that ends inside a name from matching,
			// e.g. stored "\\srv\sh" (8 chars) against new "\\srv\share": the prefix matches but
			// index 8 holds 'a', not '\', so they are unrelated.
			if (StringUtil.isStartsWithIgnoreCase(sourceAddressResolved, targetAddress)
				&& (sourceAddressResolved.length() == targetAddress.length() || targetAddress.endsWith("\\")
					|| sourceAddressResolved.charAt(targetAddress.length()) == '\\'))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first sub key of this type, adding a new empty one when none exists, so callers
	 * never get null; the same pattern serves computers and credentials.
	 */
	public NetworkResourceList getNetworkResourceList()
	{
		List<NetworkResourceList> list = getSubKeys(NetworkResourceList.class);
		if (!list.isEmpty())
		{
			return (NetworkResourceList) list.get(0);
		}
		else
		{
			NetworkResourceList ret = new NetworkResourceList();
			addSubKey(ret);
			return ret;
		}
	}

	private ComputerList getComputerList()
	{
		List<ComputerList> list = getSubKeys(ComputerList.class);
		if (!list.isEmpty())
		{
			return (ComputerList) list.get(0);
		}
		else
		{
			ComputerList ret = new ComputerList();
			addSubKey(ret);
			return ret;
		}
	}

	public CredentialsList getCredentialsList()
	{
		List<CredentialsList> list = getSubKeys(CredentialsList.class);
		if (!list.isEmpty())
		{
			return (CredentialsList) list.get(0);
		}
		else
		{
			CredentialsList ret = new CredentialsList();
			addSubKey(ret);
			return ret;
		}
	}

	/**
	 * Returns the stored paths that no mapped drive already covers, in stored order; with null wfu
	 * the result is always empty. Unlike isSourceNetworkAddressRelated, the match here is a plain
	 * case-insensitive prefix test with no separator boundary.
	 */
	public List<String> getEffectiveSourceNetworkAddressList(WinFileUtil wfu)
	{
		List<String> sList = getNetworkResourceList().toStringList(null);

		List<String> ret = new LinkedList<String>();

		if (wfu != null)
		{
			NetUsedInfo nui = wfu.getNetUsedInfo();

			for (String s : sList)
			{
				String sourceResolved = NetworkSourceSettings.resolveSourceAddress(s);

				boolean found = false;
				for (Entry entry : nui.getMappedDrives())
				{
					if (StringUtil.isStartsWithIgnoreCase(sourceResolved, NetworkSourceSettings.resolveSourceAddress(entry.getRemoteName())))
					{
						found = true;
						break;
					}
				}

				if (!found)
				{
					ret.add(s);
				}
			}
		}
		return ret;
	}

	/**
	 * Find the computer item against the backup source path and find the credential item linked with the computer item.
	 * If the credentials item is found, return the clone copy of the item.
	 * 
	 * @param sourcePath
	 *            path of the source files
	 * @return Credential clone copy or null
	 */
	public Credentials getCredentials(String sourcePath)
	{
		String serverName = getUNCServerPath(sourcePath);

		// Every source on the same server shares one computer entry and therefore one credential,
		// whatever share the path names.
		Computer computer = getComputerList().getComputer(serverName);

		if (computer == null)
		{
			return null;
		}

		String credentialsID = computer.getCredentialsId();

		Credentials credentials = getCredentialsList().getCredentialsById(credentialsID);

		return credentials != null ? credentials.clone() : null;
	}

	/**
	 * Takes the text between the leading "\\" and the next backslash, e.g. "\\srv\share\x" gives
	 * "srv"; "\\srv" with no further backslash and "\\?\..." paths give null, while "\\\share"
	 * gives an empty string, which callers check for separately.
	 */
	public static String getUNCServerPath(String srcPath)
	{
		if (srcPath == null)
		{
			return null;
		}

		if (!srcPath.startsWith("\\\\"))
		{
			return null;
		}

		if (srcPath.startsWith("\\\\?\\"))
		{
			return null;
		}

		int index = srcPath.indexOf("\\", 2);
		if (index == -1)
		{
			return null;
		}

		return srcPath.substring(2, index);
	}

	/**
	 * Appends each distinct non-empty server name from the paths to refList, creating the list
	 * when it is null, and returns it.
	 */
	private static List<String> getNetUsedServerRef(List<String> refList, List<String> bsList)
	{
		if (refList == null)
		{
			refList = new LinkedList<String>();
		}

		if (bsList != null)
		{
			for (String s : bsList)
			{
				String serverName = getUNCServerPath(s);

				if (serverName == null || "".equals(serverName))
				{
					continue;
				}

				if (!refList.contains(serverName))
				{
					refList.add(serverName);
				}
			}
		}

		return refList;
	}

	/**
	 * First asks wfu directly; if that throws, it looks for a net use entry whose remote name
	 * equals the path exactly (case-sensitive) and retries with that entry's local name, and any
	 * exception from the retry is not caught.
	 */
	public String getUserByPath(WinFileUtil wfu, String path)
	{
		if (wfu == null)
		{
			return null;
		}

		try
		{
			return wfu.getUserByNetUsedPath(path);
		}
		catch (Exception e)
		{
			// fall back to the local name of the matching net used entry
		}

		NetUsedInfo nui = wfu.getNetUsedInfo();
		for (Entry e : nui.getEntries())
		{
			if (path.equals(e.getRemoteName()))
			{
				return wfu.getUserByNetUsedPath(e.getLocalName());
			}
		}

		return null;
	}

	public boolean isCredentialExist(String sourceNetworkAddress, String user, String pwd)
	{
		if (user == null || "".equals(user))
		{
			return false;
		}

		String serverName = getUNCServerPath(sourceNetworkAddress);

		if (serverName == null || "".equals(serverName))
		{
			return false;
		}

		// The lookup uses only server and user, so the given password plays no part in the result.
		Credentials cre = getCredentialsList().getCredentials(serverName, user);

		return cre != null;
	}

	/**
	 * A null list is treated as empty, so no server counts as referenced.
	 */
	public void removeUnReferencedCredential(List<String> bsList)
	{
		if (bsList == null)
		{
			bsList = new LinkedList<String>();
		}

		List<String> refList = new LinkedList<String>();

		for (String entry : bsList)
		{
			String serverName = getUNCServerPath(entry);

			if (serverName == null || "".equals(serverName))
			{
				continue;
			}

			if (!refList.contains(serverName))
			{
				refList.add(serverName);
			}
		}

		ComputerList computerList = getComputerList();

		// Computers must be pruned before reading their credential ids, otherwise credentials of
		// removed computers would still count as referenced.
		computerList.removeUnreferencedItems(refList);

		getCredentialsList().removeUnreferencedItems(computerList.getCredentialsIdList());
	}

	/**
	 * Replaces the server part with its IP text, e.g. "\\srv\share\x" becomes "\\" + address +
	 * "\share\x", since substring(3 + 2) keeps "\share\x". If the host does not answer within
	 * 60000 ms, or lookup or parsing fails (including non-UNC input), the address comes back
	 * unchanged, so each call can block for up to a minute.
	 */
	public static String resolveSourceAddress(String sourceAddress)
	{
		String serverName = getUNCServerPath(sourceAddress);
		try
		{
			InetAddress inetAddr = InetAddress.getByName(serverName);

			if (inetAddr.isReachable(60000))
			{
				String retAddress = "\\\\" + inetAddr.getHostAddress() + sourceAddress.substring(serverName.length() + 2);
				return retAddress;
			}
		}
		catch (Exception e)
		{
			// keep the unresolved address
		}
		return sourceAddress;
	}

	public static void netUseAllowNoCredential(WinFileUtil wfu, String user, String password, String path)
	{
		try
		{
			if (wfu == null)
			{
				return;
			}

			try
			{
				String sharePath = FileUtil.getUNCSharePath(path);

				if (sharePath == null)
				{
					throw new InvalidNetworkAddressException("Invalid network address, path is not in \\\\SERVER\\FOLDER format.");
				}

				// An empty user falls back to the account from wfu, and a name without a domain
				// gets the wfu domain prefixed unless that domain is empty.
				if (user == null || "".equals(user))
				{
					user = wfu.getUsername();
				}

				if (password == null)
				{
					password = "";
				}

				if (Credentials.getDomain(user) == null)
				{
					String domain = wfu.getDomainName();
					if (!"".equals(domain))
					{
						user = domain + "\\" + user;
					}
				}

				wfu.netUse(user, password, sharePath);
			}
			catch (IOException e)
			{
				String msg = e.getMessage();

				// The code is read as the digits between the first '(' and the first ')' of the
				// message; a message without both brackets, or a code not listed here, ends as
				// NetworkAddressException.
				int left = msg.indexOf('(');

				int right = msg.indexOf(')');

				if (left != -1 && right != -1)
				{
					long errorCode = Integer.parseInt(msg.substring(left + 1, right));

					// error codes 5, 86 and 1326 are treated as a wrong username or pwd
					if (errorCode == 5 || errorCode == 86 || errorCode == 1326)
					{
						throw new InvalidCredentialException(msg);
					}
					else if (errorCode == 53)
					{
						throw new InvalidNetworkAddressException(msg);
					}
				}

				throw new NetworkAddressException(msg);
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Builds a fresh instance and lets the superclass fill it from this one.
	 */
	@Override
	public NetworkSourceSettings clone()
	{
		return clone(new NetworkSourceSettings());
	}

	public NetworkSourceSettings clone(NetworkSourceSettings clone)
	{
		if (clone == null)
		{
			// A null target falls back to a new instance instead of failing.
			return clone();
		}

		super.clone(clone);

		return clone;
	}

	@Override
	public NetworkSourceSettings copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		
		if (!(key instanceof NetworkSourceSettings))
		{
			throw new IllegalArgumentException("[NetworkSourceSettings.copy] Incompatible type, NetworkSourceSettings object is required.");
		}
		
		return copy((NetworkSourceSettings) key);
	}
	
	/**
	 * Returns the argument, not this object, after the superclass copy step; a null argument
	 * yields a new clone instead.
	 */
	public NetworkSourceSettings copy(NetworkSourceSettings settings)
	{
		if (settings == null)
		{
			return clone();
		}
		
		super.copy(settings);
		
		return settings;
	}

	/**
	 * True only for paths that getUNCServerPath accepts, so "\\srv" and "\\?\" forms are not
	 * network addresses.
	 */
	public static boolean isNetworkAddress(String path)
	{
		if (path == null)
		{
			return false;
		}

		return getUNCServerPath(path) != null;
	}

	/**
	 * Stand-alone run that stores a login for one share with a null wfu, so no connection is made,
	 * then prunes against a new backup set's in-use paths and prints the three lists and the
	 * stored login.
	 */
	public static void main(String[] args)
	{
		NetworkSourceSettings nss = new NetworkSourceSettings();
		BackupSet bs = new BackupSet();

		String path = "\\\\192.168.22.41\\TestCases";
		String user = "sampleuser";
		String pwd = "sampleuser";

		try
		{
			nss.updateNetUseCredential(null, path, user, pwd);

			nss.removeUnReferencedCredential(bs.getNetworkResourcePathInUseList());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		ComputerList cl = nss.getComputerList();
		cl.printItems();

		NetworkResourceList nrl = nss.getNetworkResourceList();
		nrl.printItems();

		CredentialsList crl = nss.getCredentialsList();
		crl.printItems();

		Credentials cre = nss.getCredentials(path);

		if (cre != null)
		{
			System.out.println("[Path: " + path + "] Username = " + cre.getUser() + ", Password = " + cre.getPassword());
		}

	}

	// Throws the given exception without declaring it as checked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
