/*
 * Lets the user pick a PKCS#12 certificate file. The constructor sets English defaults and
 * setDefaultLabels swaps in localized text. getChooser returns a chooser whose only filter shows
 * directories and .p12 files.
 */
package com.ixdaria.obc.uicomponent;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFilePathItem;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class JCertificateFilePathItem extends JFilePathItem
{
	public JCertificateFilePathItem()
	{
		this.selectionMode = 0;
        this.dialogTitle = "Select the certificate file (*.p12)";
		setBrowseLabel("Browse");
	}
	
	// Reloads the localized dialog title and browse label
	@Override
	public void setDefaultLabels()
	{
        this.setDialogTitle(new StringBuilder().append(Messages.bundle.getMessage("CERTIFICATE_FILE_CHOOSER_TITLE"))
        		.append(" (*").append(".p12")
        		.append(")").toString());
        this.setBrowseLabel(Messages.bundle.getMessage("BROWSE"));
	}
	
	@Override
	public JFileChooser getChooser() {
	    final JFileChooser chooser = createFileChooser();
	    FileFilter[] filter = chooser.getChoosableFileFilters();
	    
	    // Every built-in filter is removed, including accept-all, so the .p12 filter added below
	    // is the only choice offered.
	    for( int i = 0; i < filter.length; i++ ){
	    	chooser.removeChoosableFileFilter(filter[i]);
	    }
	    
	    FileFilter fileFilter = new FileFilter() {
	    	@Override
			public boolean accept(File f) {
			    if( f == null)
			        return false;
			    
			    // Lowercasing makes the match case-insensitive, so CERT.P12 passes; directories
			    // also pass so the user can still browse into folders.
			    String fileName = f.getName().toLowerCase();
			    
			    return f.isDirectory() || fileName.endsWith(".p12");
			}
			
	    	@Override
			public String getDescription() {
			    return "PKCS12 Files";
			}
	    };
	    
	    chooser.setFileFilter(fileFilter);
	    
	    return chooser;
	}
}
