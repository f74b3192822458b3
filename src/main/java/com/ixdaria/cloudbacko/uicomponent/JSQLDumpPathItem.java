/*
 * Builds a path field with a file chooser that lists directories and only those files whose whole
 * name, lowercased, is in acceptedNames, which by default holds only "sqldump". initialize
 * supplies that name for the chooser title, the filter description and getExecutableName. The
 * constructor calls initialize and browse, so overrides of them run before the subclass's own
 * fields are set.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.Messages;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class JSQLDumpPathItem extends JFilePathItem
{
    /**
     * Compared against the whole file name, not against a suffix.
     */
    private final static String[] extensions = { "sqldump" };
    /**
     * Filled from browse in the constructor and read by the chooser's filter on every check.
     */
    protected List<String> acceptedNames;
    
    public JSQLDumpPathItem()
    {
        super();
        mode = 0; // JFilePathItem's chooser selection mode (0 = FILES_ONLY)
        // With the default name this gives "Change path to sqldump", until setDefaultText replaces
        // it with the localized title.
        buttonText = "Change path to " + initialize(); // JFilePathItem uses buttonText as the chooser title
        setBrowseText("Change");
        acceptedNames = browse();

        setPathEditable(true);
    }
    
    public String initialize()
    {
        return "sqldump";
    }
    
    /** The dump tool's name (the path label's "Path to ..." argument): the name initialize() gives. */
    public String getExecutableName()
    {
        return initialize();
    }

    protected List<String> browse()
    {
        return Arrays.asList(extensions); 
    }
    
    @Override
    public void setDefaultText()
    {
        setButtonText(Messages.instance.getMessage("FILE_CHOOSER_TITLE", initialize())); // chooser title (JFilePathItem.buttonText)
        setBrowseText(Messages.instance.getMessage("CHANGE"));
    }
    
    // JFilePathItem.browse opens the chooser made by createChooser().
    @Override
    public JFileChooser createChooser()
    {
        JFileChooser chooser = createFileChooser();        
        FileFilter[] fileFilters = chooser.getChoosableFileFilters();
        // Removes every built-in filter, including the accept-all one, so the filter set below is
        // the only choice the chooser offers.
        for (int i=0; i<fileFilters.length; i++)
            chooser.removeChoosableFileFilter(fileFilters[i]);
        
        chooser.setFileFilter(new FileFilter()
        {
            @Override
            public boolean accept(File f)
            {
                if (f == null)
                {
                    return false;
                }        
                else if (f.isDirectory())
                {
                    // Directories always pass so the user can move through folders.
                    return true;
                }        
                else
                {
                    // Matching ignores case but needs the whole name: "SQLDUMP" matches, while
                    // "backup.sqldump" does not.
                    String name = f.getName().toLowerCase();
                    if (acceptedNames.contains(name))
                    {
                        return true;
                    }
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
