/*
 * Provides a panel that chooses a single certificate file. Its chooser offers only one filter,
 * which accepts directories and names ending in .p12. setDefaultLabels replaces the English
 * defaults with localised text.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.PathChooserPanel;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class P12FileChooser extends PathChooserPanel
{
	public P12FileChooser()
	{
		selectionMode = JFileChooser.FILES_ONLY;
		// The English default stays until setDefaultLabels sets the localised title.
		changePathLabel = "Select the certificate file (*.p12)";
		setBrowseText("Browse");
	}

	@Override
	public void setDefaultLabels()
	{
		setChangePathLabel(Messages.bundle.getMessage("CERTIFICATE_FILE_CHOOSER_TITLE") + " (*.p12)");
		setBrowseText(Messages.bundle.getMessage("BROWSE"));
	}

	@Override
	public JFileChooser getSharedChooser()
	{
		JFileChooser fc = createChooser();

		FileFilter[] filters = fc.getChoosableFileFilters();
		// All existing filters are removed, including the accept-all one, so the PKCS12 filter is
		// the only choice offered.
		for (int i = 0; i < filters.length; i++)
		{
			fc.removeChoosableFileFilter(filters[i]);
		}

		FileFilter filter = new FileFilter()
		{
			@Override
			public boolean accept(File file)
			{
				if (file == null)
				{
					return false;
				}

				String filename = file.getName();
				// Lower-casing makes the match case-insensitive, so "CERT.P12" is accepted.
				filename = filename.toLowerCase();
				// Directories must pass so the user can browse into them.
				return file.isDirectory() || filename.endsWith(".p12");
			}

			@Override
			public String getDescription()
			{
				return "PKCS12 Files";
			}
		};

		fc.setFileFilter(filter);
		return fc;
	}
}
