/*
 * File path item for locating the notes.ini file. createChooser replaces the chooser's filters
 * with one that shows directories, for navigation, and files named notes.ini in any letter case.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.Messages;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class JNotesIniPathItem extends JFilePathItem
{

    public JNotesIniPathItem()
    {
        // These English labels are used until setDefaultText replaces them with localized text
        // from the message bundle.
        mode = 0;
        buttonText = "Change path to notes.ini";
        setBrowseText("Change");
    }

    public final void setDefaultText()
    {
        setButtonText(Messages.bundle.getMessage("FILE_CHOOSER_TITLE", "notes.ini"));
        setBrowseText(Messages.bundle.getMessage("CHANGE"));
    }

    public final JFileChooser createChooser()
    {
        JFileChooser chooser = JFilePathItem.createFileChooser();
        FileFilter oldFilters[] = chooser.getChoosableFileFilters();
        for(int i = 0; i < oldFilters.length; i++)
        {
            chooser.removeChoosableFileFilter(oldFilters[i]);
        }

        FileFilter filter = new FileFilter() {

            public final boolean accept(File file)
            {
                if(file == null)
                    return false;
                // The name is lower-cased first, so NOTES.INI or Notes.ini also match; a null file
                // is rejected before this check.
                if(!file.isDirectory() && !"notes.ini".equals(file.getName().toLowerCase()))
                    return false;
                else
                    return true;
            }

            public final String getDescription()
            {
                return "notes.ini";
            }

        }
;
        chooser.setFileFilter(filter);
        return chooser;
    }
}
