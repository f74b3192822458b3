/*
 * Defines the OpenStack destination page. New keys get an empty name and port 5000. When a
 * destination is added, the code connects with the entered credentials and lets the user pick a
 * tenant, then a region, then a container from numbered console menus. It stores each choice on
 * the destination, and the container becomes its top directory. The fields are host, Keystone
 * port, username, password and the proxy toggle. Tenant, region and container are filled only by
 * this lookup.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.openstack.OpenStackManager;
import com.ixdaria.afc.cloud.restclient.entity.openstack.ContainerEntity;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.OpenStackDestination;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class OpenStackDestinationSettings extends CloudDestinationSettings {
    protected OpenStackDestinationSettings(IConstant$Cloud n) {
        super(n);
    }
    
    @Override
    protected KeyTemplate createGroup()
    {
        return new KeyTemplate("com.ixdaria.obx.cxp.cloud.OpenStackDestination", "OpenStack Destination Settings", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "OpenStack destination for storing files" }, getPasteHint("OpenStack destinations"))
        {
            @Override
            protected void onKeyCreated(Key key)
            {
                resetName((AbstractDestination) key);
                OpenStackDestination cod = (OpenStackDestination) key;
                // New destinations start on port 5000, the value the Keystone Public Port field
                // shows until the user changes it.
                cod.setPort(5000);
            }

            @Override
            protected void applyChildChanges(IKey key, IKey key1, boolean add)
                throws Exception
            {
                super.applyChildChanges(key, key1, add);
                // Edits to an existing destination return here, so the network lookup and the
                // prompts run only when a destination is added.
                if (!add)
                {
                    return;
                } else
                {
                    OpenStackDestination cod = (OpenStackDestination)key1;
                    // SSL is forced off before isUsingSSL() is read below, so both access infos
                    // are built with SSL off.
                    cod.setUsingSSL(false);
                    
                    // Get the information needed to setup cloud manager
                    String connectionURL = cod.getHostName();
                    int port = cod.getPort();
                    String userName = cod.getUserName();
                    String password = cod.getPassword();
                    boolean isUsingSSL = cod.isUsingSSL();
                    // This first connection has no tenant or region; it is only used to list
                    // tenants.
                    String tenantID = null;
                    String region = null;
                    ProxyInfo proxyConfig = null;
                    if(cod.isUsingProxy())
                    {
                        // The proxy comes from the user profile, and only when this destination's
                        // proxy toggle is on; otherwise null is passed.
                        proxyConfig = OffsiteDestination.getProxyInfo(project.getUserProfile().getProxySettings());
                    }
                    
                    OpenStackAccessInfo info = new OpenStackAccessInfo(connectionURL, port, userName, password, tenantID, region, isUsingSSL, "", "",proxyConfig);
                    UpdateTarget updateTarget = getUpdateTarget();
                    CloudStorage cmgr = project.getCloudManager(updateTarget.backupSet, info, null, new CloudEvent());
                    
                    try
                    {
                        // The throws in this block still pass through the finally, so whatever
                        // manager cmgr holds is always shut down.
                        if (!(cmgr instanceof OpenStackManager)) {
                            throw new RuntimeException("Cloud manager not instance of OpenStack Manager!");
                        }
                        
                        // Get and verify the tenants
                        Map tenantsMap = ((OpenStackManager)cmgr).getTenants2();
                        if (tenantsMap == null || tenantsMap.isEmpty())
                        {
                            throw new Exception("Tenants not found");
                        }
                        
                        // Menu keys are "1", "2", ... in iteration order, and the LinkedHashMap
                        // keeps that order for display. The first tenant is preselected, so with
                        // exactly one tenant it is used without a prompt. With three tenants, the
                        // keys "1" to "3" are shown and the user's choice replaces the
                        // preselection.
                        int option = 1;
                        OptionItem tenant = null;
                        Map tenants = new LinkedHashMap();
                        Iterator iter = tenantsMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry ent = (Map.Entry) iter.next();
                            OptionItem ti = new OptionItem((String) ent.getValue(), (String) ent.getKey());
                            tenants.put(String.valueOf(option++), ti);
                            
                            if (tenant == null) {
                                tenant = ti;
                            }
                        }
                        
                        if (tenants.size() > 1) {
                            tenant = (OptionItem) ConsoleState.showMenu(tenants, "Please enter the tenant for OpenStack destination " + cod.getName());
                        }
                        
                        // This catches a null selection from the menu.
                        if (tenant == null) {
                            throw new Exception("No tenant is selected");
                        }
                        
                        // Refetch the cloud manager and set tenant
                        cod.setTenantID(tenant.getValue());
                        cod.setTenantName(tenant.getLabel());
                        // The tenant-less manager is closed before reconnecting with the chosen
                        // tenant ID, because regions and containers are listed per tenant.
                        cmgr.shutdown();
                        info = new OpenStackAccessInfo(connectionURL, port, userName, password, cod.getTenantID(), null, isUsingSSL, "", "",proxyConfig);
                        cmgr = project.getCloudManager(updateTarget.backupSet, info, null, new CloudEvent());
                        
                        // Get and verify the regions
                        Set regionNames = ((OpenStackManager)cmgr).getRegions();
                        String currentRegion = ((OpenStackManager)cmgr).getDefaultRegion();
                        if (regionNames == null || regionNames.isEmpty())
                        {
                            throw new Exception("Region not found");
                        }
                        
                        region = null;
                        option = 1;
                        Map regionNamesMap = new LinkedHashMap();
                        // A non-empty default region is listed first as "1" and preselected; the
                        // loop below skips it so that it is not listed twice.
                        if (currentRegion != null && !"".equals(currentRegion)) {
                            regionNamesMap.put(String.valueOf(option++), currentRegion);
                            region = currentRegion;
                        }
                        
                        iter = regionNames.iterator();
                        while (iter.hasNext()) {
                            String reg = (String) iter.next();
                            if (reg.equals(currentRegion)) {
                                continue;
                            }
                            
                            regionNamesMap.put(String.valueOf(option++), reg);
                            // With no default region, region follows each added entry, so a single
                            // listed region is chosen without a prompt. For example, regions {R1}
                            // with a null default give {"1":"R1"} and region R1.
                            if (currentRegion == null) {
                                region = reg;
                            }
                        }
                        
                        // A menu is shown only when there is more than one choice; otherwise the
                        // preselected value stands.
                        if (regionNamesMap.size() > 1) {
                            region = (String) ConsoleState.showMenu(regionNamesMap, "Please enter the region for OpenStack destination " + cod.getName());
                        }
                        
                        if (region == null) {
                            throw new Exception("No region is selected");
                        }
                        
                        cod.setRegion(region);
                        
                        // Get and verify the containers/buckets
                        List bucketsMap = ((OpenStackManager)cmgr).getAllContainers();
                        if (bucketsMap == null || bucketsMap.isEmpty())
                        {
                            throw new Exception("Container not found");
                        }
                        
                        String container = null;
                        option = 1;
                        Map containers = new LinkedHashMap();
                        iter = bucketsMap.iterator();
                        while (iter.hasNext()) {
                            String ti = ((ContainerEntity) iter.next()).getName();
                            containers.put(String.valueOf(option++), ti);
                            
                            if (container == null) {
                                container = ti;
                            }
                        }
                        
                        if (containers.size() > 1) {
                            container = (String) ConsoleState.showMenu(containers, "Please enter the container for OpenStack destination " + cod.getName());
                        }
                        
                        if (container == null) {
                            throw new Exception("No container is selected");
                        }
                        
                        // The chosen container name becomes the destination's top directory.
                        cod.setTopDir(container);
                    } finally {
                        // This closes the current manager: the tenant-scoped one if the code
                        // reconnected, otherwise the first one.
                        if (cmgr != null) {
                            cmgr.shutdown();
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void addSpecificSettings(KeyTemplate g1) {
        g1.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("host-name", "Host", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "Host" }, XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None));
        g1.addField(new IntegerField("port", "Keystone Public Port", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "Keystone public port" }, null));
        g1.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("user-name", "Username", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[] { "Username" }, (defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Partial)));
        // As with FTP, password editability ignores defaultMode, and CommonDestinationSettings
        // leaves this field enabled for OpenStack.
        g1.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("password", "Password", defaultMode || isVisible(), !isReadOnly(), new String[] { "Password" }, (defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Full)));

        addProxyOption(g1);
    }
}
