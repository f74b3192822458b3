/*
 * Keeps a settings tree of network shares, the computers that host them and the credentials used
 * to reach them, as three sub-key lists under one key. updateNetworkResource(NetShareLocation)
 * looks the share root up in the resource list, then either rewrites that entry in place or adds a
 * new one. When the location carries user/password credentials, it also stores a credentials entry
 * and a computer entry linking the host to that credentials id, and records both ids on the
 * resource. getCredentials walks those links back from a resource. removeUnReferencedCredential
 * prunes computer and credentials entries that no given resource reaches.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.gsuite.NetShareLocation;
import com.ixdaria.gsuite.NotMappedOnlyMode;
import com.ixdaria.gsuite.ShareGrouping;
import com.ixdaria.gsuite.NetShareUtil;
import com.ixdaria.gsuite.ShareProtocol;
import com.ixdaria.gsuite.NetShareCredentials;
import com.ixdaria.gsuite.UserPasswordCredentials;
import com.ixdaria.gsuite.MountControl;
import com.ixdaria.gsuite.MountCheckMode;
import com.ixdaria.gsuite.NetShareLocation2;
import com.ixdaria.gsuite.NetShareManager;

import java.util.LinkedList;
import java.util.List;

public class NetworkSourceSettings extends Key
{
	public NetworkSourceSettings()
	{
		// The absolute key name identifies this settings node in the tree.
		super("com.ixdaria.obx.cxp.cloud.NetworkSourceSettings");

		// All three lists are created up front; the getters below find each one by class and take
		// the first match.
		addSubKey(new NetworkResourceList());
		addSubKey(new ComputerList());
		addSubKey(new CredentialsList());
	}

	/**
	 * Precondition: no resource with the same share root may exist yet, otherwise this throws; the
	 * public updateNetworkResource routes existing roots to the in-place update instead.
	 */
	private NetworkResource addNetworkResource(NetShareLocation pShareLocation)
	throws Exception
	{
		if(pShareLocation == null)
			throw new Exception("NetShareSourceSettings is NULL");

		NetShareLocation2 idShareSettings = pShareLocation.getSharePath();
		NetShareCredentials idCredentials = pShareLocation.getCredentials();

		NetworkResource idNetworkResource = getNetworkResourceList().getNetworkResource(idShareSettings.getRoot());
		if(idNetworkResource != null)
			throw new Exception("Network resource already exist");

		// Empty ids mark a resource without stored credentials, which getCredentials answers with
		// null.
		String idComputerid = "";
		String idCredentialsId = "";
		if(idCredentials instanceof UserPasswordCredentials)
		{
			// The credentials entry is keyed by the share host, and its returned ID is what the
			// resource and the computer entry both point to.
			Credentials idCredObject = getCredentialsList().addCredentials(idShareSettings.getHost(),
										  				 ((UserPasswordCredentials) idCredentials).getUser(),
										  				 ((UserPasswordCredentials) idCredentials).getPassword());
			idComputerid = idShareSettings.getHost();
			idCredentialsId = idCredObject.getID();

			// The computer entry maps host to credentials id; for protocols grouped by host,
			// getCredentials resolves credentials through this entry rather than through the
			// resource's own id.
			getComputerList().addComputer(idComputerid, idCredentialsId);
		}

		// The location label is stored in the resource's options field, and the protocol is stored
		// as its value form so ShareProtocol.fromValue can restore it.
		idNetworkResource = new NetworkResource(idShareSettings.getRoot(),
				  								idShareSettings.getProtocol().getValue(),
				  								pShareLocation.getLabel(),
				  								idComputerid,
				  								idCredentialsId);
		getNetworkResourceList().addNetworkResource(idNetworkResource);
		return idNetworkResource;
	}

	/**
	 * Rewrites protocol, options and both ids on an existing resource; the path is left alone
	 * because it is the root the caller matched on.
	 */
	private NetworkResource updateNetworkResource(NetShareLocation pShareLocation, NetworkResource pNetworkResource)
	throws Exception
	{
		if(pShareLocation == null)
			throw new Exception("NetShareSourceSettings is NULL");

		if(pNetworkResource == null)
			throw new Exception("Network resource not exist");

		NetShareLocation2 idShareSettings = pShareLocation.getSharePath();
		NetShareCredentials idCredentials = pShareLocation.getCredentials();

		pNetworkResource.setProtocol(idShareSettings.getProtocol().getValue());
		pNetworkResource.setOptions(pShareLocation.getLabel());

		String idComputerid = "";
		String idCredentialsId = "";
		if(idCredentials instanceof UserPasswordCredentials)
		{
			Credentials idCredObject = getCredentialsList().addCredentials(idShareSettings.getHost(),
										  				                   ((UserPasswordCredentials) idCredentials).getUser(),
				  													       ((UserPasswordCredentials) idCredentials).getPassword());

			idComputerid = idShareSettings.getHost();
			idCredentialsId = idCredObject.getID();

			getComputerList().addComputer(idComputerid, idCredentialsId);
		}

		// If the credentials are no longer user/password, both ids become "", so getCredentials
		// returns null; the old computer and credentials entries stay until
		// removeUnReferencedCredential prunes them.
		pNetworkResource.setComputerId(idComputerid);
		pNetworkResource.setCredentialsId(idCredentialsId);
		return pNetworkResource;
	}

	/**
	 * Add-or-update by share root: an existing entry with the same root is updated, otherwise a
	 * new one is added.
	 */
	public NetworkResource updateNetworkResource(NetShareLocation pShareLocation)
	throws Exception
	{
		if(pShareLocation == null)
			throw new Exception("NetShareSourceSettings is NULL");

		NetShareLocation2 idShareSettings = pShareLocation.getSharePath();
		NetworkResource idNetworkResource = getNetworkResourceList().getNetworkResource(idShareSettings.getRoot());
		if(idNetworkResource != null)
		{
			return updateNetworkResource(pShareLocation, idNetworkResource);
		}
		else
		{
			return addNetworkResource(pShareLocation);
		}
	}

	public NetworkResource removeNetworkResource(String pRootPath)
	{
		return getNetworkResourceList().removeNetworkResource(pRootPath);
	}

	/**
	 * Removes by the matched resource's stored path rather than by the argument, so the removal
	 * key is exactly the path the list holds.
	 */
	public NetworkResource removeRelatedNetworkResource(String pRootPath)
	{
		NetworkResource idTheNetworkResource = findRelatedNetworkResource(pRootPath);
		if(idTheNetworkResource == null)
			return null;

		return removeNetworkResource(idTheNetworkResource.getPath());
	}

	public NetworkResource findRelatedNetworkResource(String pRootPath)
	{
		// Scans in list order and returns the first resource whose stored path matches according
		// to StringUtil.isPathMatch, or null when none does.
		for(NetworkResource idNetworkRecoure : (List<NetworkResource>) getNetworkResourceList().getList())
		{
			String idStorePath = idNetworkRecoure.getPath();
			if(StringUtil.isPathMatch(pRootPath, idStorePath))
			{
				return idNetworkRecoure;
			}
		}
		return null;
	}

	public NetworkResourceList getNetworkResourceList()
	{
		// If the sub-key is missing it is recreated and attached, so callers never get null; the
		// two getters below follow the same pattern.
		List<NetworkResourceList> idNetworkResourceLists = getSubKeys(NetworkResourceList.class);
		if(!idNetworkResourceLists.isEmpty())
			return idNetworkResourceLists.get(0);

		NetworkResourceList newNetworkResourceList = new NetworkResourceList();
		addSubKey(newNetworkResourceList);
		return newNetworkResourceList;
	}

	private ComputerList getComputerList()
	{
		List<ComputerList> idComputerLists = getSubKeys(ComputerList.class);
		if(!idComputerLists.isEmpty())
			return idComputerLists.get(0);

		ComputerList newComputerList = new ComputerList();
		addSubKey(newComputerList);
		return newComputerList;
	}

	public CredentialsList getCredentialsList()
	{
		List<CredentialsList> idCredentialsLists = getSubKeys(CredentialsList.class);
		if(!idCredentialsLists.isEmpty())
			return idCredentialsLists.get(0);

		CredentialsList newCredentialsList = new CredentialsList();
		addSubKey(newCredentialsList);
		return newCredentialsList;
	}

	/**
	 * Resolves a resource to its credentials, returning null whenever a link is missing.
	 */
	public Credentials getCredentials(NetworkResource pNetworkResource)
	{
		if(pNetworkResource == null)
			throw new RuntimeException("NetworkResource is invalid");

		// The protocol decides the lookup route: ShareByHost protocols go through the computer
		// entry, while ShareByShare protocols use the resource's own credentials id.
		ShareProtocol idShareProtocol = ShareProtocol.fromValue(pNetworkResource.getProtocol());
		String idComputerId = pNetworkResource.getComputerId();
		String idCredentialsId = pNetworkResource.getCredentialsId();
		// A null id means the resource was stored without ids, so the host is parsed from its path
		// and the computer entry for that host supplies the credentials id.
		if(idComputerId == null || idCredentialsId == null)
		{
			// No stored ids: look up the computer by the host parsed from the resource path
			NetShareLocation2 idNetShareSource = NetShareUtil.getSharePath(pNetworkResource.getPath(), false);
			if(idNetShareSource == null)
				return null;

			Computer idComputer = getComputerList().getComputer(idNetShareSource.getHost());
			if(idComputer == null)
				return null;

			idCredentialsId = idComputer.getCredentialsId();
			return getCredentialsList().getCredentialsById(idCredentialsId);
		}
		else
		{
			// Empty ids are the "no credentials" marker written by add and update.
			if("".equals(idComputerId) || "".equals(idCredentialsId))
				return null;

			ShareGrouping idShareGrouping = idShareProtocol.getShareGrouping();
			if(idShareGrouping == ShareGrouping.ShareByHost)
			{
				Computer idComputer = getComputerList().getComputer(idComputerId);
				if(idComputer == null)
					return null;

				idCredentialsId = idComputer.getCredentialsId();
				return getCredentialsList().getCredentialsById(idCredentialsId);
			}
			else if (idShareGrouping == ShareGrouping.ShareByShare)
			{
				return getCredentialsList().getCredentialsById(idCredentialsId);
			}
			else
			{
				// Any grouping other than ShareByHost and ShareByShare is rejected with an
				// unchecked exception.
				throw new RuntimeException("Un-expected cred type");
			}
		}

	}

	/**
	 * Collects the distinct computer and credentials ids reached from the given resources, then
	 * has each list drop entries outside that set; a null argument is treated as an empty list.
	 */
	public void removeUnReferencedCredential(List<NetworkResource> pNetworkResourceList)
	{
		if(pNetworkResourceList == null)
			pNetworkResourceList = new LinkedList<NetworkResource>();

		List<String> idComputerIds = new LinkedList<String>();
		List<String> idCredentialIds = new LinkedList<String>();

		for(NetworkResource idNetworkRecoure : pNetworkResourceList)
		{
			String idComputerId = idNetworkRecoure.getComputerId();
			String idCredentialId = idNetworkRecoure.getCredentialsId();

			// Resources without stored ids are resolved through the host in their path. If the
			// computer is unknown, or its credentials id is not in the list, one id becomes "" and
			// the resource is skipped below.
			if(idComputerId == null || idCredentialId == null)
			{
				NetShareLocation2 idShareSource = NetShareUtil.getSharePath(idNetworkRecoure.getPath(), false);
				if(idShareSource == null)
					continue;

				idComputerId = idShareSource.getHost();
				Computer idComputer = getComputerList().getComputer(idComputerId);
				if(idComputer != null)
				{
					idCredentialId = idComputer.getCredentialsId();
					if(getCredentialsList().getCredentialsById(idCredentialId) == null)
						idCredentialId = "";
				}
				else
				{
					idComputerId = "";
				}
			}

			// A resource missing either id contributes neither, so it keeps neither its computer
			// nor its credentials alive.
			if("".equals(idComputerId) || "".equals(idCredentialId))
				continue;

			// Membership checks keep each id once when several resources share a host or
			// credentials.
			if(!idComputerIds.contains(idComputerId))
				idComputerIds.add(idComputerId);

			if(!idCredentialIds.contains(idCredentialId))
				idCredentialIds.add(idCredentialId);
		}

		getComputerList().removeUnreferencedItems(idComputerIds);
		getCredentialsList().removeUnreferencedItems(idCredentialIds);
	}

    @Override
	public NetworkSourceSettings clone()
	{
		// Fills a freshly constructed instance through clone(NetworkSourceSettings), which
		// delegates to Key.clone.
		NetworkSourceSettings idClone = new NetworkSourceSettings();
		clone(idClone);
		return idClone;
	}

	public NetworkSourceSettings clone(NetworkSourceSettings pNetworkSourceSettings)
	{
		// With no target a new clone is returned; otherwise the given object is filled by
		// Key.clone and returned.
		if (pNetworkSourceSettings == null)
		{
			return clone();
		}
        super.clone(pNetworkSourceSettings);
		return pNetworkSourceSettings;
	}

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public NetworkSourceSettings copy(IKey pKey)
    {
        // A null key yields a fresh clone; any key that is not a NetworkSourceSettings is rejected
        // before the typed copy runs.
        if (pKey == null)
        {
            return clone();
        }
        else if (!(pKey instanceof NetworkSourceSettings))
        {
            throw new IllegalArgumentException("[NetworkSourceSettings.copy] Incompatible type, NetworkSourceSettings object is required.");
        }

        return copy((NetworkSourceSettings) pKey);
    }

    public NetworkSourceSettings copy(NetworkSourceSettings pNetworkSourceSettings)
    {
        if (pNetworkSourceSettings == null)
        {
            return clone();
        }

        // Key.copy fills the given target, and that same object is returned.
        super.copy(pNetworkSourceSettings);
        return pNetworkSourceSettings;
    }


	/**
	 * Manual run: creates a WinUNC location with user/password credentials, mounts it, adds it as
	 * a resource, then prunes using the settings' own resource list, so the new computer and
	 * credentials survive. It then prints the three lists and the resolved user name, with the
	 * password masked.
	 */
	public static void main(String[] pArgs)
	{
		NetworkSourceSettings idNetworksetting = new NetworkSourceSettings();
		String pNewPath = "\\\\192.168.22.41\\TestCases";
		String pUserName = "testuser";
		String pPassword = "<password>";

		try
		{
			NetShareManager idNetShareManager = NetShareManager.getInstance();
			ShareProtocol idProtocol = ShareProtocol.WinUNC;

			NetShareLocation idNetShareLocation = idNetShareManager
					.createLocation(idProtocol, pNewPath, new UserPasswordCredentials(pUserName,pPassword), "");

			idNetShareManager.mountVerified(idNetShareLocation, new MountControl(new NotMappedOnlyMode(), MountCheckMode.None), "NetworkSourceSettings.main");

			NetworkResource idNR = idNetworksetting.addNetworkResource(idNetShareLocation);

			idNetworksetting.removeUnReferencedCredential(idNetworksetting.getNetworkResourceList().getList());
			idNetworksetting.getComputerList().printItems();
			idNetworksetting.getNetworkResourceList().printItems();
			idNetworksetting.getCredentialsList().printItems();
			Credentials idCred = idNetworksetting.getCredentials(idNR);
			if(idCred == null)
				System.out.println("[Path: " + pNewPath + "] Creds = NULL");
			else
				System.out.println("[Path: " + pNewPath + "] Username = " + idCred.getUser() + ", Password = ******");

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
