/*
 * Keeps the settings for network shares: a list of share resources, a list of computers and a list
 * of stored login credentials, each held as a sub-key of this key. updateNetworkResource adds or
 * rewrites a resource from a NetShareTarget. When the target carries login credentials, it stores
 * them under the share's host and links the resource, the computer entry and the credential to
 * each other by id. getCredentials follows those ids back to a Credentials entry, and
 * removeUnReferencedCredential prunes computer and credential entries that the given resources
 * don't reach. The three list getters attach a missing list on demand.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.WinUncProtocol;
import com.ixdaria.obx.util.netshare.NetShareCredentials;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareConstants$CredType;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareMountControl$ValidateMode;
import com.ixdaria.obx.util.netshare.NetShareOptions;
import com.ixdaria.obx.util.netshare.NetSharePath;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;

import java.util.LinkedList;
import java.util.List;

public class NetworkSourceSettings extends Key
{
    public NetworkSourceSettings()
    {
        super(NetworkSourceSettings.class.getName());
        
        // A new settings key starts out marked as migrated. This private setter passes false as
        // the second updateValue argument, where the public setMigrated passes true.
        setMigrated(true, false);
        addSubKey(new NetworkResourceList());
        addSubKey(new ComputerList());
        addSubKey(new CredentialsList());
    }
    
    /**
     * Registers a new resource keyed by the share root of the target's path, and throws if a
     * resource with that root is already listed. Only NetShareLoginCredentials produce linked
     * entries. Any other credential type leaves both ids as empty strings, which getCredentials
     * later reads as "no credentials".
     */
    private NetworkResource addNetworkResource(NetShareTarget request) throws Exception
    {
        if (request == null)
        {
            throw new Exception("NetShareSourceSettings is NULL");
        }
        
        NetSharePath sp = request.getPath();
        NetShareCredentials mc = request.getCredentials();
        
        NetworkResource n = getNetworkResourceList().getNetworkResource(sp.getRoot());
        if (n != null)
        {
            throw new Exception("Network resource already exist");
        }
        
        String cpid = "", crid = "";
        
        if (mc instanceof NetShareLoginCredentials)
        {
            // The credential is stored under the host, and its id is also recorded on the computer
            // entry for that host. A host-shared protocol can then reach it through the computer,
            // and a share-shared protocol through the resource's own credentials id.
            Credentials creds = getCredentialsList().addCredentials(sp.getHost(),
                ((NetShareLoginCredentials)mc).getUsername(),
                ((NetShareLoginCredentials)mc).getPassword());
            
            cpid = sp.getHost();
            crid = creds.getID();
            getComputerList().addComputer(cpid, crid);
        }
        // The target's mount name is stored as the resource's options value.
        n = new NetworkResource(sp.getRoot(), sp.getProtocol().getValue(), request.getMountName(), cpid, crid);
        getNetworkResourceList().addNetworkResource(n);
        
        return n;
    }
    
    /**
     * Rewrites the protocol, options and links of an existing resource in place; the path stays as
     * is because it is the lookup key. Both ids fall back to empty strings when the target has no
     * login credentials. Computer and credential entries linked before stay in their lists until
     * removeUnReferencedCredential prunes them.
     */
    private NetworkResource updateNetworkResource(NetShareTarget request, NetworkResource n) throws Exception
    {
        if (request == null)
        {
            throw new Exception("NetShareSourceSettings is NULL");
        }
        
        if (n == null)
        {
            throw new Exception("Network resource not exist");
        }
        
        NetSharePath sp = request.getPath();
        NetShareCredentials mc = request.getCredentials();
        
        n.setProtocol(sp.getProtocol().getValue());
        n.setOptions(request.getMountName());
        
        String cpid = "", crid = "";
        
        if (mc instanceof NetShareLoginCredentials)
        {
            Credentials creds = getCredentialsList().addCredentials(sp.getHost(),
                ((NetShareLoginCredentials)mc).getUsername(),
                ((NetShareLoginCredentials)mc).getPassword());
            
            cpid = sp.getHost();
            crid = creds.getID();
            getComputerList().addComputer(cpid, crid);
        }
        n.setComputerId(cpid);
        n.setCredentialsId(crid);
        
        return n;
    }
    
    /**
     * Adds or updates the resource whose stored path matches the target's share root, so a second
     * call with the same root updates the entry instead of throwing.
     */
    public NetworkResource updateNetworkResource(NetShareTarget request) throws Exception
    {
        if (request == null)
        {
            throw new Exception("NetShareSourceSettings is NULL");
        }
        
        NetSharePath sp = request.getPath();
        NetworkResource n = getNetworkResourceList().getNetworkResource(sp.getRoot());
        if (n != null)
        {
            return updateNetworkResource(request, n);
        }
        else
        {
            return addNetworkResource(request);
        }
    }
    
    /**
     * Only the resource entry is removed; its linked computer and credential entries are left in
     * their lists.
     */
    public NetworkResource removeNetworkResource(String path)
    {
        NetworkResourceList l = getNetworkResourceList();
        return l.removeNetworkResource(path);
    }
    
    /**
     * Removes the first resource whose path is, ignoring case, the given path or one of its parents.
     */
    public NetworkResource removeRelatedNetworkResource(String path)
    {
        NetworkResource n = findRelatedNetworkResource(path);
        if (n == null)
        {
            return null;
        }
        
        // Removal goes by the matched resource's stored path rather than the given path, so
        // passing a path inside a share removes that share.
        return removeNetworkResource(n.getPath());
    }
    
    /**
     * Returns the first resource whose path is the given path or one of its parents, ignoring case; with nested
     * shares the list order decides which one wins.
     */
    public NetworkResource findRelatedNetworkResource(String path)
    {
        NetworkResourceList l = getNetworkResourceList();
        
        NetworkResource n = null;
        
        List<NetworkResource> list = l.getList();
        
        for(NetworkResource resource : list) {
            if(isPathUnder(path, resource.getPath())) {
                return resource;
            }
        }
        
        return n;
    }
    
    /**
     * True when root is a prefix of path, ignoring case, and the match ends on a path boundary.
     * For root \\srv\data, the paths \\srv\data and \\srv\data\x pass: the lengths are equal, or a
     * backslash follows. \\srv\datax fails because 'x' follows. A root that ends in \ or / passes
     * every path it prefixes.
     */
    private static boolean isPathUnder(String path, String root)
    {
        if (!StringUtil.isStartsWithIgnoreCase(path, root))
        {
            return false;
        }
        if (path.length() == root.length() || root.endsWith("\\") || root.endsWith("/"))
        {
            return true;
        }
        // Here path starts with root and the lengths differ, so path is longer and this index
        // exists.
        char c = path.charAt(root.length());
        return c == '\\' || c == '/';
    }
    
    /**
     * Returns the first attached NetworkResourceList, attaching a new empty one if none is
     * present, so callers never get null. The computer and credentials getters below follow the
     * same pattern.
     */
    public NetworkResourceList getNetworkResourceList()
    {
        List l = getSubKeys(NetworkResourceList.class);
        if (!l.isEmpty())
        {
            return (NetworkResourceList)l.get(0);
        }
        else
        {
            NetworkResourceList n = new NetworkResourceList();
            addSubKey(n);
            return n;
        }
    }
    
    private ComputerList getComputerList()
    {
        List l = getSubKeys(ComputerList.class);
        if (!l.isEmpty())
        {
            return (ComputerList)l.get(0);
        }
        else
        {
            ComputerList n = new ComputerList();
            addSubKey(n);
            return n;
        }
    }
    
    public CredentialsList getCredentialsList()
    {
        List l = getSubKeys(CredentialsList.class);
        if (!l.isEmpty())
        {
            return (CredentialsList)l.get(0);
        }
        else
        {
            CredentialsList n = new CredentialsList();
            addSubKey(n);
            return n;
        }
    }
    
    /**
     * Resolves the stored credentials of a resource, or returns null when it has none. A null id
     * on either side triggers the lookup by host. An empty id means the resource was added without
     * login credentials. Otherwise the protocol's credential type picks the route, and an unknown
     * type throws.
     */
    public Credentials getCredentials(NetworkResource netRes)
    {
        if (netRes == null)
        {
            throw new RuntimeException("NetworkResource is invalid");
        }
        
        NetShareConstants$Protocol protocol = NetShareConstants$Protocol.getInstanceByValue(netRes.getProtocol());
        String crid = netRes.getComputerId();
        String srid = netRes.getCredentialsId();
        
        // Resources without stored ids are looked up by the host of their path
        if (crid == null || srid == null)
        {
            // When the resource path can't be parsed into a host, no credentials are returned.
            NetSharePath sp = WinUncProtocol.parsePath(netRes.getPath(), false);
            if (sp == null)
            {
                return null;
            }
            
            Computer cp = getComputerList().getComputer(sp.getHost());
            if (cp == null)
            {
                return null;
            }
            
            String cpid = cp.getCredentialsId();
            return getCredentialsList().getCredentialsById(cpid);
        }
        
        // Empty ids are what addNetworkResource and updateNetworkResource store for a target
        // without login credentials.
        if ("".equals(crid) || "".equals(srid))
        {
            return null;
        }
        
        // ShareByHost resolves through the computer entry named by the computer id. For example, a
        // resource added with login credentials for host srv stores comp-id srv, so the result is
        // whatever credential the srv entry names. ShareByShare reads the resource's own
        // credentials id directly.
        NetShareConstants$CredType ct = protocol.getCredType();
        if (ct == NetShareConstants$CredType.ShareByHost)
        {
            Computer cp = getComputerList().getComputer(crid);
            if (cp == null)
            {
                return null;
            }
            
            String cpid = cp.getCredentialsId();
            return getCredentialsList().getCredentialsById(cpid);
        }
        else if (ct == NetShareConstants$CredType.ShareByShare)
        {
            return getCredentialsList().getCredentialsById(srid);
        }
        else
        {
            throw new RuntimeException("Un-expected cred type");
        }
    }
    
    /**
     * Collects every computer id and credential id reachable from the given resources, then hands
     * the two id lists to removeUnreferencedItems on the computer and credentials lists. A null
     * list is treated as empty, so both id lists are empty.
     */
    public void removeUnReferencedCredential(List<NetworkResource> netResList)
    {
        if (netResList == null)
        {
            netResList = new LinkedList<NetworkResource>();
        }
        
        List<String> compIds = new LinkedList<String>();
        List<String> credsIds = new LinkedList<String>();
        
        for (NetworkResource n : netResList)
        {
            String cpid = n.getComputerId();
            String crid = n.getCredentialsId();
            
            // Resources without stored ids are looked up by the host of their path
            if (cpid == null || crid == null)
            {
                NetSharePath sp = WinUncProtocol.parsePath(n.getPath(), false);
                if (sp == null)
                {
                    continue;
                }
                
                cpid = sp.getHost();
                Computer cp = getComputerList().getComputer(cpid);
                if (cp != null)
                {
                    crid = cp.getCredentialsId();
                    Credentials c = getCredentialsList().getCredentialsById(crid);
                    if (c == null)
                    {
                        // An empty crid makes the check below skip this resource entirely, so its
                        // computer id isn't kept either.
                        crid = "";
                    }
                }
                else
                {
                    cpid = "";
                }
            }
            
            if ("".equals(cpid) || "".equals(crid))
            {
                continue;
            }
            
            // The contains checks add each id once, even when several resources share a host or a
            // credential.
            if (!compIds.contains(cpid))
                compIds.add(cpid);
            
            if (!credsIds.contains(crid))
                credsIds.add(crid);
        }
        
        getComputerList().removeUnreferencedItems(compIds);
        getCredentialsList().removeUnreferencedItems(credsIds);
    }
    
    /**
     * Reads the migrated flag as false when it is absent, and also when the lookup throws
     * DefaultSettingException.
     */
    public boolean isMigrated()
    {
        try
        {
            return getBooleanValue("migrated", false);
        }
        catch (DefaultSettingException e)
        {
            return false;
        }
    }
    
    public void setMigrated(boolean m) { setMigrated(m, true); }
    
    private void setMigrated(boolean m, boolean update) { updateValue("migrated", m, update); }
    
    /******************************************************************************************************************
     * 
     * Cloneable
     * 
     ******************************************************************************************************************/
    @Override
    public NetworkSourceSettings clone() { return clone(new NetworkSourceSettings()); }
    
    /**
     * clone(null) falls back to a fresh clone. Otherwise the base Key contents are copied into the
     * given object, which is then returned.
     */
    public NetworkSourceSettings clone(NetworkSourceSettings clone)
    {
        if (clone == null)
        {
            return clone();
        }
        
        // Deep copy the base components
        super.clone(clone);
        
        return clone;
    }
    
    /******************************************************************************************************************
     * 
     * Cloneable:TreeItem
     * 
     ******************************************************************************************************************/
    @Override
    public NetworkSourceSettings copy(Key2 obj)
    {
        // Null yields a fresh clone, and any object that isn't a NetworkSourceSettings raises
        // IllegalArgumentException.
        if (obj == null)
        {
            return clone();
        }
        else if (!(obj instanceof NetworkSourceSettings))
        {
            throw new IllegalArgumentException(
                "[NetworkSourceSettings.copy] Incompatible type, NetworkSourceSettings object is required.");
        }
        
        return copy((NetworkSourceSettings)obj);
    }
    
    public NetworkSourceSettings copy(NetworkSourceSettings copy)
    {
        // Passes the argument to Key.copy and returns that same object; null yields a fresh clone.
        if (copy == null)
        {
            return clone();
        }
        
        super.copy(copy);
        
        return copy;
    }
    
    /******************************************************************************************************************
     * 
     * Start Test
     * 
     ******************************************************************************************************************/
    public static void main(String[] args)
    {
        // Manual run of the whole flow. It builds a WinUNC target with login credentials, verifies
        // it with validation mode None, adds it, prunes unreferenced entries, prints the three
        // lists and resolves the credentials back from the resource.
        NetworkSourceSettings source = new NetworkSourceSettings();
        
        String path = "\\\\192.168.22.41\\TestCases", user = "csv", password = "<password>";
        try
        {
            NetShareUtil smgr = NetShareUtil.getInstance();
            NetShareTarget mr = smgr.createTarget(NetShareConstants$Protocol.WinUNC,
                path,
                new NetShareLoginCredentials(user, password),
                "");
            smgr.verifyEntry(mr, new NetShareMountControl(new NetShareOptions(), NetShareMountControl$ValidateMode.None), "NetworkSourceSettings.main");
            
            NetworkResource netRes = source.addNetworkResource(mr);
            
            // Passing every listed resource marks the just-added computer and credential ids as
            // referenced.
            source.removeUnReferencedCredential(source.getNetworkResourceList().getList());
            
            source.getComputerList().printItems();
            source.getNetworkResourceList().printItems();
            source.getCredentialsList().printItems();
            
            Credentials creds = source.getCredentials(netRes);
            if (creds == null)
            {
                System.out.println("[Path: " + path + "] Creds = NULL");
            }
            else
            {
                System.out.println("[Path: " + path + "] Username = " + creds.getUser() + ", Password = " +
                    creds.getPassword());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
