/*
 * Path item for decryption that opens a JDecryptChooserDialog, owned by its top-level window, when
 * asked to pick a path, and stores the path the dialog returns. layoutPanel exposes the inherited
 * pathConfig as a ParentFolder, or null for any other type, and that value goes to the dialog.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.obc.ParentFolder;
import com.ixdaria.obc.ui.window.JDecryptChooserDialog;
import com.ixdaria.obc.ui.window.JRestoreChooserDialog;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;

public class JDecryptPathItem extends JRestorePathItem
{

	public JDecryptPathItem( ParentFolder parentFolder )
	{
		super( parentFolder );
	}

	public ParentFolder layoutPanel()
	{
		if ( ! ( pathConfig instanceof ParentFolder ) )
		{
			return null;
		}
		else
		{
			return (ParentFolder)pathConfig;
		}
	}

	protected void showPathChooser( String title, String initPath )
	{
		Container parent = this.getTopLevelAncestor();
		JRestoreChooserDialog chooser = null;
		if ( parent instanceof Dialog )
		{
			chooser = new JDecryptChooserDialog( (Dialog)parent, layoutPanel(), title, initPath );
		}
		else if ( parent instanceof Frame )
		{
			chooser = new JDecryptChooserDialog( (Frame)parent, layoutPanel(), title, initPath );
		}
		else
		{
			// With no Dialog or Frame ancestor, such as before the item is placed in a window, no
			// chooser opens and the path stays as it was.
			return;
		}

		chooser.setVisible( true );
		// Read after setVisible returns; a null result leaves the current path unchanged.
		String newPath = chooser.applyTheme();
		if ( newPath != null )
		{
			setPath( newPath );
		}
	}

}
