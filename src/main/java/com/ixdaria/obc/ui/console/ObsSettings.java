package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/**
 * Console settings page for backup server (OBS) destinations, offered offline: host, port,
 * account, SSL and proxy (the fields ObsDestination keeps).
 */
class ObsSettings extends CloudDestinationSettings
{
	protected ObsSettings(IConstant$Cloud cloud)
	{
		super(cloud);
	}

	@Override
	protected KeyTemplate createGroup()
	{
		return new KeyTemplate("com.ixdaria.obx.cxp.cloud.ObsDestination", "OBS Destination Settings", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Backup server destination for storing files" }, getPasteHint("OBS destinations"))
		{
			@Override
			protected void onKeyCreated(Key key)
			{
				resetName((AbstractDestination) key);
			}
		};
	}

	@Override
	protected void addSpecificSettings(KeyTemplate group)
	{
		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("host-name", "Host", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Host" }, XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None));
		group.addField(new IntegerField("port", "Port", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Port" }, null));
		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("user-name", "Username", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Username" }, defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Partial));
		group.addField(new XMLConverter$DestinationAccessInfoStringValueConverter("password", "Password", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Password" }, defaultMode ? XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Full));
		group.addField(new BooleanSettingItem("is-using-ssl", "Use SSL", defaultMode || isVisible(), !defaultMode && !isReadOnly(), new String[]
		{ "Select whether to connect with SSL" }));
		addProxyOption(group);
	}
}
