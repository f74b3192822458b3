/*
 * A path chooser that accepts files only. Its file dialog drops every existing filter and keeps
 * only directories and files named notes.ini.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.MessageBundle;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class NotesIniPathPanel extends PathChooserPanel
{
	public NotesIniPathPanel()
	{
		selectionMode = JFileChooser.FILES_ONLY;
		changePathLabel = "Change path to notes.ini";
		setBrowseText( "Change" );
	}

	@Override
	public void setDefaultLabels()
	{
		// This replaces the English defaults set in the constructor with messages from the bundle.
		setChangePathLabel( MessageBundle.messages.getMessage( "FILE_CHOOSER_TITLE", "notes.ini" ) );
		setBrowseText( MessageBundle.messages.getMessage( "CHANGE" ) );
	}

	@Override
	public JFileChooser getSharedChooser()
	{
		JFileChooser chooser = createChooser();

		// remove all existing filters
		FileFilter[] filters = chooser.getChoosableFileFilters();
		// The existing filters are removed first so that the notes.ini filter set below is the
		// only choice offered.
		for ( int i = 0; i < filters.length; i++ )
		{
			chooser.removeChoosableFileFilter( filters[ i ] );
		}

		FileFilter fileFilter = new FileFilter()
		{

			@Override
			public boolean accept( File file )
			{
				if ( file == null ) { return false; }

				// Directories are accepted so that the user can still move through folders to
				// reach the file.
				if ( file.isDirectory() ) { return true; }

				// The name is lowercased before the comparison, so "NOTES.INI" and "Notes.ini"
				// also match.
				return "notes.ini".equals( file.getName().toLowerCase() );
			}

			@Override
			public String getDescription()
			{
				return "notes.ini";
			}
		};
		chooser.setFileFilter( fileFilter );

		return chooser;
	}
}
