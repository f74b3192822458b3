/*
 * Opens a dialog whose content is the owning NetworkSourcePanel's NetSharePanel, with the owner's
 * color and helpPage text as its title. On confirm, it copies the entered path back into the
 * owner's path text without reselecting a backup set.
 */
package com.ixdaria.cloudbacko.uicomponent;

class NetworkAddressDialog extends TitledScrollPanel
{
	final NetworkSourcePanel owner;

	NetworkAddressDialog( NetworkSourcePanel owner )
	{
		super( owner.dialogOwner );
		this.owner = owner;

		jDeleteItemTextLink.setVisible( false );
		jOKButton.setVisible( true );
		jCancelButton.setVisible( true );
		jHelpButton.setVisible( false );

		setSectionColor( owner.highlightColor );
		setTitle( owner.helpPage );
		setContent( owner.netSharePanel );
	}

	@Override protected void initComponents()
	{
		owner.setPathOnly( owner.netSharePanel.getPathText() );
	}
}
