/*
 * Provides a file-path item whose browse dialog offers only .p12 files and folders. The
 * constructor sets English texts, and setDefaultText swaps in localized ones. createChooser takes
 * the inherited chooser and leaves the PKCS12 filter as its only filter.
 */
package com.ixdaria.obc.uicomponent;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class JCertificateFilePathItem
	extends JFilePathItem
{
	public JCertificateFilePathItem()
	{
		super();
		mode = 0;
		buttonText = "Select the certificate file (*.p12)";
		setBrowseText("Browse");
	}
	
	/**
	 * Applies the localized chooser title and browse text.
	 */
	public final void setDefaultText()
	{
		setButtonText(Messages.messages.getMessage("CERTIFICATE_FILE_CHOOSER_TITLE") + " (*.p12" + ")");
		setBrowseText(Messages.messages.getMessage("BROWSE"));
	}
	
	public final JFileChooser createChooser()
	{
		JFileChooser fileChooser = createFileChooser();
		FileFilter[] filefilter = fileChooser.getChoosableFileFilters();
		// Removes every existing choosable filter, including any accept-all one, so the PKCS12
		// filter set below is the only choice.
		for( int i=0; i<filefilter.length; i++ )
		{
			fileChooser.removeChoosableFileFilter( filefilter[i] );
		}
		fileChooser.setFileFilter(new FileFilter()
			{
				public boolean accept(File f)
				{
					if ( f == null)
					{
						return false;
					} 
					else 
					{
						String filename = f.getName().toLowerCase();
						// Directories pass so the user can navigate. Because the name is
						// lowercased, the check ignores case, so "Cert.P12" is accepted.
						if (f.isDirectory())
						{
							return true;
						}
						if( !filename.endsWith(".p12") )
						{
							return false;
						}
						else
						{
							return true;
						}
					}
				}
			
				public String getDescription()
				{
					return "PKCS12 Files";
				}
			});
		return fileChooser; 
	}
}
