/*
 * Pairs a read-only path field with a browse button. Clicking the button opens a file chooser
 * titled with buttonTitle and starting at the current path. The chosen file's absolute path goes
 * back into the field, first passed through the registry reader's getUNC when one is available.
 * All instances share one JFileChooser that is created when first needed.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.util.RegistryReader;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

public class JFilePathItem extends JPanel
{
	protected int selectionMode = JFileChooser.DIRECTORIES_ONLY;

	protected String buttonTitle = "Change Path";

	private JIxdariaTextField pathField;

	private JIxdariaButton browseButton;

	/**
	 * Shared by every instance and created on first use by getFileChooser.
	 */
	protected static JFileChooser fileChooser = null;

	public JFilePathItem()
	{
		init();
	}

	private void init()
	{
		try
		{
			createComponents();
			setDefaultTexts();
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * this() already applies the localized defaults, so the given title is set afterwards to
	 * replace the localized CHANGE_PATH title.
	 */
	public JFilePathItem(String buttonTitle)
	{
		this();

		this.setButtonTitle(buttonTitle);
	}

	public void setDefaultTexts()
	{
		this.setButtonTitle(Messages.messages.getMessage("CHANGE_PATH"));
		this.setBrowseText(Messages.messages.getMessage("BROWSE"));
	}

	public void addPathChangeListener(DocumentListener listener)
	{
		pathField.addDocumentListener(listener);
	}

	public static JFileChooser createFileChooser()
	{
		return new JFileChooser()
		{
		};
	}

	final void browse()
	{
		browseAndSet(this, this.buttonTitle, getPath(), selectionMode);
	}

	/**
	 * Cancelling the dialog makes selectFile throw, and any failure here, including one from
	 * getUNC, is swallowed, so the field keeps its old path.
	 */
	protected void browseAndSet(Component owner, String dialogTitle, String currentPath, int selectionMode)
	{

		try
		{
			File file = selectFile(owner, dialogTitle, currentPath, selectionMode);
			String path = file.getAbsolutePath();

			RegistryReader registryReader = ThemeColors.getRegistryReader();
			if(registryReader != null)
			{
				path = registryReader.getUNC(path);
			}

			setPath(path);
		}
		catch(Exception e)
		{
			return;
		}
	}

	/**
	 * Synchronized so that concurrent first calls cannot each create a chooser.
	 */
	public synchronized static JFileChooser getFileChooser()
	{
		if(fileChooser == null)
		{
			fileChooser = createFileChooser();
		}

		return fileChooser;
	}

	public String getPath()
	{
		return pathField.getInputText();
	}

	public void setPath(String path)
	{
		pathField.setInputText(path);
		// The caret moves to the start so the beginning of a long path shows, and the tooltip
		// holds the full path.
		pathField.setCaretIndex(0);
		pathField.setToolTipText(path);
	}

	protected JFileChooser getChooser()
	{
		return getFileChooser();
	}

	public File selectFile(Component owner, String dialogTitle, String currentPath, int selectionMode) throws Exception
	{
		return showFileChooser(owner, getChooser(), dialogTitle, currentPath, selectionMode);
	}

	public static File showFileChooser(Component owner, JFileChooser fileChooser, String dialogTitle, String currentPath, int selectionMode) throws Exception
	{
		fileChooser.setDialogTitle(dialogTitle);

		File initDir = null;
		// An empty path, or one that does not exist, leaves null, which makes the chooser open in
		// its default directory.
		if(currentPath != null && !"".equals(currentPath))
		{
			initDir = new File(currentPath);
			if(!initDir.exists())
			{
				initDir = null;
			}
		}

		fileChooser.setCurrentDirectory(initDir);
		fileChooser.setFileSelectionMode(selectionMode);

		int returnVal = fileChooser.showDialog(owner, Messages.messages.getMessage("OK"));
		if(returnVal == JFileChooser.APPROVE_OPTION)
		{
			return fileChooser.getSelectedFile();
		}

		// Any result other than approval, such as cancel, is reported by throwing, never by
		// returning null.
		throw new Exception(Messages.messages.getMessage("SELECTED_DIRECTORY_IS_NOT_APPROVED"));
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);

		pathField.setEnabled(b);
		browseButton.setEnabled(b);
	}

	public void setButtonTitle(String title)
	{
		buttonTitle = title;
	}

	public void setSelectionMode(int selectMode)
	{
		// Values other than the three JFileChooser modes are ignored and the previous mode is
		// kept.
		if(selectMode != JFileChooser.FILES_ONLY && selectMode != JFileChooser.DIRECTORIES_ONLY && selectMode != JFileChooser.FILES_AND_DIRECTORIES)
		{
			return;
		}
		selectionMode = selectMode;
	}

	public void setBrowseText(String text)
	{
		browseButton.setButtonText(text);
	}

	public void setPathColumns(int columns)
	{
		pathField.setColumnCount(columns);
	}

	private void createComponents()
	{
		pathField = new JIxdariaTextField(true);

		browseButton = new JIxdariaButton()
		{
			protected void onClick(MouseEvent e)
			{
				browse();
			}
		};

		setOpaque(false);

		setLayout(new BorderLayout(5, 0));

		// The field is not editable, so the path changes only through the chooser or setPath.
		pathField.setInputEditable(false);
		this.add(pathField, java.awt.BorderLayout.CENTER);

		browseButton.setButtonText("Browse");
		this.add(browseButton, BorderLayout.EAST);
	}
}
