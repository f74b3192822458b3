package com.ixdaria.obc.ui.component;

import java.awt.Container;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * The path field with a browse button of the older settings, restore and decrypt screens: the
 * v10 path item, with the names those screens call it by (the text given is the chooser's title).
 */
public class JFilePathItem extends com.ixdaria.cloudbacko.uicomponent.JFilePathItem
{
	public JFilePathItem()
	{
		super();
	}

	public JFilePathItem(String chooserTitle)
	{
		super(chooserTitle);
	}

	/** The title of the chooser the browse button opens. */
	public void setLabelText(String chooserTitle)
	{
		setButtonText(chooserTitle);
	}

	/** JFileChooser.FILES_ONLY, DIRECTORIES_ONLY or FILES_AND_DIRECTORIES. */
	public void setFileSelectionMode(int mode)
	{
		setMode(mode);
	}

	/** A chooser of its own (not the shared one) that approves only existing paths. */
	public static JFileChooser newFileChooser()
	{
		return createFileChooser();
	}

	/**
	 * Lets the user pick a file or folder with the shared chooser; null when the choice is
	 * cancelled.
	 */
	public static File chooseFile(Container parent, String title, int mode)
	{
		try
		{
			return showFileChooser(parent, getFileChooser(), title, null, mode);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
