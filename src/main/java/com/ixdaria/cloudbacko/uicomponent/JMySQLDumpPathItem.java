package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.Messages;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class JMySQLDumpPathItem extends JSQLDumpPathItem // the dump-tool path item family (as JPostgreSQLPgdumpPathItem); 008 JBSetGeneralPanel holds it as a JSQLDumpPathItem
{
    /** The names the chooser accepts (the same three createChooser checks). */
    private static final String[] candidateNames = new String[] { "mysqldump.exe", "mysqldump.nlm", "mysqldump" };

    public JMySQLDumpPathItem()
    {
        mode = 0;
        buttonText = "Change path to mysqldump";
        setBrowseText("Change");
    }

    /** The dump tool's name (JSQLDumpPathItem's executable name). */
    @Override
    public String initialize()
    {
        return "mysqldump";
    }

    @Override
    protected List<String> browse()
    {
        return Arrays.asList(candidateNames);
    }

    public final void setDefaultText()
    {
        setButtonText(Messages.bundle.getMessage("FILE_CHOOSER_TITLE", "mysqldump"));
        setBrowseText(Messages.bundle.getMessage("CHANGE"));
    }

    /**
     * Only the mysqldump filter remains, so other file types cannot be chosen from the filter
     * list.
     */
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
                String fileName = file.getName().toLowerCase();
                // Directories are accepted so the user can navigate; the name check ignores case,
                // so "MySQLDump.EXE" also matches.
                if(!file.isDirectory() && !fileName.equals("mysqldump.exe") && !fileName.equals("mysqldump.nlm") && !fileName.equals("mysqldump"))
                    return false;
                else
                    return true;
            }

            public final String getDescription()
            {
                return "mysqldump";
            }

        }
;
        chooser.setFileFilter(filter);
        return chooser;
    }
}
