/*
 * Console settings for a Rackspace destination: username, fully masked API key, region choice and
 * proxy option. When changes are applied with validation on, applyChanges derives a lowercased top
 * directory from the username and opens a cloud manager with those credentials. It then stores the
 * tenant ID and picks a region, prompting on the console when more than one is available. The
 * manager is shut down once it exists, whether or not these steps succeed.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.RackspaceAccessInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.cloudbacko.ui.backupsets.BackupSetsUi;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.cbs.RackspaceManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.cxp.cloud.RackspaceDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class RackspaceSettings extends CloudDestinationSettings
{
	protected RackspaceSettings(IConstant$Cloud cloud)
	{
		super(cloud);
	}

	@Override
	protected KeyTemplate createGroup()
	{
		return new KeyTemplate("com.ixdaria.obx.cxp.cloud.RackspaceDestination", "Rackspace Destination Settings", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Rackspace destination for storing files" }, getPasteHint("Rackspace destinations"))
		{
			@Override
			protected void onKeyCreated(Key key)
			{
				resetName((AbstractDestination) key);
			}

			@Override
			public void applyChanges(IKey sourcekey, IKey actualkey, boolean validation) throws Exception
			{
				super.applyChanges(sourcekey, actualkey, validation);

				if (!validation)
					return;

				// The steps below contact the service, so they run only with validation. The top
				// directory is computed from the username and lowercased, then stored on the
				// destination and passed in the access info.
				RackspaceDestination rd = (RackspaceDestination) actualkey;

				String username = rd.getUserName();
				String apikey = rd.getPassword();
				CloudStorage cloudManager = null;
				String topDir = BackupDestinationSettings.getTopDir(project.isOBC(), cloud, null, null, username, null, project.isOBC() ? PrivilegeChecker.getBackupDestinationSettings(project) : null).toLowerCase();
				rd.setTopDir(topDir);

				ProxyInfo proxyConfig = null;
				// Proxy details come from the user profile only when the destination is set to use
				// a proxy; otherwise null is passed.
				if (rd.isUsingProxy())
				{
					proxyConfig = OffsiteDestination.getProxyInfo(project.getUserProfile().getProxySettings());
				}

				RackspaceAccessInfo cai = new RackspaceAccessInfo(username, apikey, topDir, "", null, proxyConfig);

				try
				{
					cloudManager = project.getCloudManager(getUpdateTarget().backupSet, cai, null, new CloudEvent());
					if (cloudManager instanceof RackspaceManager)
					{
						rd.setTenantID(((RackspaceManager) cloudManager).getTenantId());

						Set regionList = ((RackspaceManager) cloudManager).getRegions();
						if (regionList == null || regionList.isEmpty())
							throw new Exception("Region not found!");

						String defaultregion = ((RackspaceManager) cloudManager).getDefaultRegion();
						String region = null;
						int i = 1;
						Map regionMap = new LinkedHashMap();
						// A non-empty default region takes key "1" and is preselected, and the
						// other regions follow in iteration order without repeating it. With
						// default A and regions {A, B} the map is {1=A, 2=B} and the user is
						// prompted. With no default and regions {C} the map is {1=C}, and C is
						// used without a prompt.
						if (defaultregion != null && !"".equals(defaultregion))
						{
							regionMap.put(String.valueOf(i++), defaultregion);
							region = defaultregion;
						}
						for (Iterator it = regionList.iterator(); it.hasNext();)
						{
							String r = (String) it.next();
							if (r.equals(defaultregion))
								continue;
							regionMap.put(String.valueOf(i++), r);
							if (region == null)
								region = r;
						}
						// Ask the user to pick one when more than one region is available
						if (regionMap.size() > 1)
							region = (String) ConsoleState.showMenu(regionMap, "Please enter the region for Rackspace destination " + rd.getName());

						// The preselection above is set whenever the map has an entry, so null
						// here can only come from the menu returning no choice.
						if (region == null)
							throw new Exception("No region is selected");
						rd.setRegion(region);
					}
					else
						throw new RuntimeException("Cloud manager not instance of Rackspace Manager!");
				}
				finally
				{
					// Runs after success and after every exception above, including the
					// wrong-manager case, so a manager that was obtained is always shut down.
					if (cloudManager != null) cloudManager.shutdown();
				}
			}
		};
	}

	@Override
	protected void addSpecificSettings(KeyTemplate group)
	{
		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("user-name", "Username", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Username" }, defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Partial));

		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("api-key", "API Key", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "API key" }, defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Full));

		OptionItem[] region = BackupSetsUi.getEndpointTypes();
		if (region != null) addRegionSetting(group, "Region", "Region", region);
		addProxyOption(group);
	}

	protected void addRegionSetting(KeyTemplate coderoot, String name, String comment, OptionItem[] optionItems)
	{
		OptionItem[] options = optionItems;
		String[] optionStr = checkBlankFields(options);
		// Unlike the other fields, the region field is hidden in default mode, because its
		// visibility requires !defaultMode as well as isVisible().
		coderoot.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("region", name, !defaultMode && isVisible(), !defaultMode && !isReadOnly(), new String[] { comment }, options, optionStr, false, XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None));
	}
}
