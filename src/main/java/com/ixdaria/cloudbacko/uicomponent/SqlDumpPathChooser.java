/*
 * Path chooser panel for picking one file whose name is in an accepted list. The constructor sets
 * files-only selection, builds the change-path label from initialize(), and fills acceptedNames
 * from browsePath(), which subclasses can override to widen the list. getSharedChooser then builds
 * a fresh chooser whose only filter admits directories and files whose whole lowercased name is in
 * acceptedNames.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.Messages;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/** 
 * UI component for choosing a sqldump file path.
 * 
 */
public class SqlDumpPathChooser extends PathChooserPanel
{
    private static final String[] extensions = new String[] { "sqldump" };
    
    protected List<String> acceptedNames;

	public SqlDumpPathChooser()
	{
	    selectionMode = JFileChooser.FILES_ONLY;
	    // initialize() supplies both this label suffix and the filter description, so overriding
	    // it changes both.
	    changePathLabel = "Change path to " + initialize();
	    
	    // setDefaultLabels sets the localized forms of this text and of the path label.
	    setBrowseText("Change");
	    
	    // browsePath is called only here, so the filter sees the list as built at construction
	    // unless acceptedNames is reassigned.
	    acceptedNames = browsePath();
	    
		setEditable(true);
	}
	
	/** 
	 * Return the label for accepted files.
	 * 
	 * @return Label string.
	 */
    public String initialize()
    {
        return "sqldump";
    }
	
    /**
     * Derived class should override this method to provide additional name(s) accepted.
     * 
     * @return the name(s) accepted
     */
    protected List<String> browsePath()
    {
    	// Arrays.asList gives a fixed-size view of the array, so adding to it throws
    	// UnsupportedOperationException.
    	return Arrays.asList(extensions);
    }
    
	@Override
    public void setDefaultLabels()
    {
	    setChangePathLabel(Messages.resources.getMessage("FILE_CHOOSER_TITLE", initialize()));
	    setBrowseText(Messages.resources.getMessage("CHANGE"));
    }
	
	@Override
	public JFileChooser getSharedChooser()
	{
		JFileChooser chooser = createChooser();
        
        // Every existing filter, including the accept-all one, is removed so the custom filter is
        // the only choice.
        FileFilter[] ffs = chooser.getChoosableFileFilters();
        for (int x = 0; x < ffs.length; x++)
        {
            chooser.removeChoosableFileFilter(ffs[x]);
        }
        chooser.setFileFilter(new FileFilter()
        {
            @Override
            public boolean accept(File file)
            {
                if (file == null) { return false; }

                // Directories pass so the user can navigate into them.
                if (file.isDirectory())
                {
                    return true;
                }

                // The whole name is compared, not its extension, and list entries must be
                // lowercase to match: with the default list a file named SQLDUMP passes while
                // db.sqldump does not.
                String fileName = file.getName().toLowerCase();
                
                if (acceptedNames.contains(fileName))
                {
                	return true;
                }

                return false;
            }

            @Override
            public String getDescription()
            {
                return initialize();
            }
        });

        return chooser;
	}
}
