/*
 * A file-path item for choosing a notes.ini file. Its chooser lists only a filter for that file,
 * and its title is built from the message bundle.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.obc.ui.Messages;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class JNotesIniPathItem extends JFilePathItem
{

	public JNotesIniPathItem()
	{
		this.fileType = 0;
		this.title = Messages.bundle.getMessage("FILE_CHOOSER_TITLE", "notes.ini");
	}

	public JFileChooser createFileChooser()
	{
		JFileChooser fileChooser = JFilePathItem.createChooser();
		// Every default filter is removed from the chooser, using the array read before the loop,
		// so the NotesIniFileFilter becomes the only filter on offer.
		FileFilter[] oldFileFilters = fileChooser.getChoosableFileFilters();
		for (int i = 0; i < oldFileFilters.length; i++)
		{
			FileFilter filter = oldFileFilters[i];
			fileChooser.removeChoosableFileFilter(filter);
		}

		fileChooser.setFileFilter(new NotesIniFileFilter(this));
		return fileChooser;
	}
}
