/*
 * Wraps a JWin2008TreeChooser so the user can pick a folder path. Construction stores the title,
 * sets it and disables OK. Then layoutComponents calls initialize to create the chooser with a
 * PathSelectionListener and puts the chooser alone in the content panel. A non-empty initial path
 * goes to chooser.setSearchText. onOk stores the chooser's selected path, which applyTheme returns
 * and which stays null until OK is pressed.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.ui.component.panel.explorer.JWin2008TreeChooser;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * A dialog that displays a Windows 2008 directory chooser and is used to pick a folder path.
 */
public class JWin2008ChooserDialog extends JBasicCtrlDialog
{
	// Title of the dialog
	protected String title = null;
	
	// Selected folder path
	protected String selectedPath = null;

	// File tree for displaying the folder layout
	JWin2008TreeChooser chooser = null;

	public JWin2008ChooserDialog(Dialog parent, String title)
	{
		this(parent, title, "");
	}

	public JWin2008ChooserDialog(Dialog parent, String title, String selectedPath)
	{
		super(parent);
		initChooser(title, selectedPath);
	}

	public JWin2008ChooserDialog(Frame parent, String title)
	{
		this(parent, title, "");
	}

	public JWin2008ChooserDialog(Frame parent, String title, String selectedPath)
	{
		super(parent);
		initChooser(title, selectedPath);
	}

	private void initChooser(String title, String selectedPath)
	{
		this.title = title;

		try
		{
			registerListener();
			setupChooser();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Skipped when the chooser was not created or the path is empty, as with the two-argument
		// constructors, which pass "".
		if (chooser != null && selectedPath != null && selectedPath.length() > 0)
		{
			chooser.setSearchText(selectedPath);
		}
	}
	
	private void registerListener()
	{
		setTitle(title);
		jOKButton.setEnabled(false);
	}

	private void setupChooser()
	{
		layoutComponents();
	}
	
	protected void initialize()
	{
		chooser = new JWin2008TreeChooser();

		chooser.addSelectionListener(new PathSelectionListener(this));
	}
	
	// Accepts a drive path such as "C:\..." or a UNC path with a share part
	protected boolean isDrivePath(String path)
	{
		// C:\Temp passes this test, while C: is too short. For a UNC path, \\server\share has its
		// last backslash at index 8 and passes, while \\server has it at index 1 and fails.
		if (path.length() > 2 && path.charAt(1) == ':' && (path.charAt(2) == '\\'))
		{
			return true;
		}
		else if (path.startsWith("\\\\"))
		{
			return path.lastIndexOf('\\') > 2;
		}
		
		return false;
	}
	
	protected void layoutComponents()
	{
		initialize();
		JPanel contentPanel = getContentPanel();

		if (contentPanel == null)
		{
			return;
		}

		Border oldBorder = contentPanel.getBorder();

		// The existing border is kept, with 4 pixels of padding added inside it.
		contentPanel.setBorder(new CompoundBorder(oldBorder, new EmptyBorder(4, 4, 4, 4)));

		contentPanel.removeAll();
		contentPanel.add(chooser, BorderLayout.CENTER);
	}
	
	protected void onOk()
	{
		selectedPath = chooser.getSelectedPath();
		super.onOk();
	}
	
	public String applyTheme()
	{
		return selectedPath;
	}
}
