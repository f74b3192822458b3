/*
 * Restricts the inherited file-path item to picking the license activation file. The constructor
 * sets files-only mode and plain English texts, and setDefaultText swaps in localized ones.
 * createChooser builds a chooser that shows only folders and files with that name.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.CloudConstants;
import com.ixdaria.cloudbacko.ui.Messages;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class JLicenseActivationFilePathItem extends JFilePathItem {
	public JLicenseActivationFilePathItem() {
    	super();
    	
    	mode = JFileChooser.FILES_ONLY;
    	
    	buttonText  = new StringBuffer("Please select the path of the license activation file \"").append(CloudConstants.LICENSE_ACTIVATION_FILE_NAME).append("\"").toString();
    	
    	setBrowseText("Browse");
    }
		
	@Override
	public final void setDefaultText() {
		setButtonText(Messages.BUNDLE.getMessage("PLEASE_SELECT_LICENSE_ACTIVATION_FILE_PATH_MSG", CloudConstants.LICENSE_ACTIVATION_FILE_NAME));
		setBrowseText(Messages.BUNDLE.getMessage("BROWSE"));
	}
	
	@Override
	public final JFileChooser createChooser() {
		JFileChooser chooser = JFilePathItem.createFileChooser();
		
		// use a different filter to filter out other files
		FileFilter[] filters = chooser.getChoosableFileFilters();
		// Removes every filter the shared chooser came with, so the filter set below is the only
		// choice.
		for (int i = 0; i < filters.length; i++) {
			chooser.removeChoosableFileFilter(filters[i]);
		}
		chooser.setFileFilter(new FileFilter() {
			@Override
	        public boolean accept(File f) {
	            if (f == null) {
	                return false;
	            }
	            // Folders pass so the user can navigate; a file passes only when its name equals
	            // the license file name, ignoring case.
	            if (!f.isDirectory() && !(CloudConstants.LICENSE_ACTIVATION_FILE_NAME.equalsIgnoreCase(f.getName()))) {
	            	return false;
	            }
	            return true;
	        }

	        public String getDescription() {
	            return CloudConstants.LICENSE_ACTIVATION_FILE_NAME;
	        }
		});
		
		return chooser;
	}
}
