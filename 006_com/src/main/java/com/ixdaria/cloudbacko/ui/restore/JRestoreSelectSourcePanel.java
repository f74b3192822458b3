/*
 * Builds the restore step where the user picks what to restore from a chosen backup set and
 * destination. The constructor rejects a missing RestoreOption or destination ID. It then wraps a
 * JFileRestorerMainPanel in a fixed-width, vertically stretched area below a centred title, and
 * names the step with a category word that getTypeTitle picks from the backup set type.
 * getFileRestorer exposes the restorer inside that panel, and setTitleColor recolours the title
 * and the panel's section together.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UIConstants;
import com.ixdaria.cloudbacko.ui.UIContext;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorerMainPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JRestoreSelectSourcePanel extends JPanel implements UIConstants
{
    private JSectionTitleLabel titleLabel;
    private JFixedWidthPanel contentWrapper;
    private JIxdariaScrollablePanel contentScrollPanel;
    
    private JFileRestorerMainPanel fileRestorerPanel;
    private RestoreOption restoreOption;

    public JRestoreSelectSourcePanel(UIContext context, RestoreOption restoreOption, MAPIExMessageBackupManager mapiExManager)
    {
    	// Both checks run before any component is created, so invalid options throw instead of
    	// leaving a partly built panel.
    	if (restoreOption == null)
    	{
    		throw new RuntimeException("[JRestoreSelectSourcePanel] RestoreOption cannot be null.");
    	}
    	
    	String destID = restoreOption.getDestinationID();
    	
    	if (destID == null)
    	{
    		throw new RuntimeException("[JRestoreSelectSourcePanel] Destination ID cannot be null.");
    	}
    	
    	this.restoreOption = restoreOption;
    	// Created outside the try block, so a failure here reaches the caller instead of being
    	// printed.
    	fileRestorerPanel = new JFileRestorerMainPanel(context, restoreOption, mapiExManager);

    	// Exceptions from here on are printed and swallowed, leaving the panel as far as it was
    	// built.
    	try
        {
            titleLabel = new JSectionTitleLabel();
            contentScrollPanel = new JIxdariaScrollablePanel();
            contentWrapper = new JFixedWidthPanel();
            
            setOpaque(false);
            setLayout(new BorderLayout());

            titleLabel.setForeground(RESTORE_SECTION_COLOR);
            titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
            titleLabel.setText("Select Your Files To Be Restored");            
            add(titleLabel, BorderLayout.NORTH);
            
            // Leaves 49 pixels of padding above the restorer area and 15 below it.
            contentScrollPanel.setBorder(BorderFactory.createEmptyBorder(49, 0, 15, 0));     
            contentScrollPanel.setLayout(new GridBagLayout());
            contentWrapper.setLayout(new BorderLayout());

            // VERTICAL fill with both weights at 1.0 lets the fixed-width wrapper use the full
            // height while staying centred across the width.
            GridBagConstraints panelConstraints = new GridBagConstraints();
            panelConstraints.fill = GridBagConstraints.VERTICAL;
            panelConstraints.weightx = 1.0;
            panelConstraints.weighty = 1.0;
            contentScrollPanel.add(contentWrapper, panelConstraints);
            add(contentScrollPanel, BorderLayout.CENTER);
            
            fileRestorerPanel.setSectionColor(RESTORE_SECTION_COLOR);
            contentWrapper.add(fileRestorerPanel, BorderLayout.CENTER);
            fileRestorerPanel.setLabelText(Messages.bundle.getMessage("SELECT_WHAT_TO_RESTORE"));

            // If getBackupSet returns null, the exception is caught below and the title keeps the
            // literal text set earlier.
            BackupSet bSet = restoreOption.getBackupSet();
            String bsType = bSet.getType();
            // Passing true keeps the bundle text's own case, so the category word can lead the
            // title.
            String type = getTypeTitle(bsType, true);
            
            String title = Messages.bundle.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE", type);
            titleLabel.setText(title);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the category word in lower case, for use inside a sentence.
     */
    protected static String getTypeTitle(String bsType)
    {
    	return getTypeTitle(bsType, false);
    }
    
    /**
     * Maps a backup set type string, by exact case-sensitive match, to a localised category. Six
     * database server types give TITLE_DATABASES, two virtualisation types give
     * TITLE_VIRTUAL_MACHINES, two mail types give TITLE_MAIL_OBJECTS and the bare metal type gives
     * TITLE_VOLUMES. Anything else, including null, gives TITLE_FILES. Example: a type from the
     * database group with isFirstUpperCase false returns the TITLE_DATABASES text in lower case.
     */
    protected static String getTypeTitle(String bsType, boolean isFirstUpperCase)
    {
        String type = null;
        
        if ("Lotus Domino".equals(bsType) ||
        	"Lotus Notes".equals(bsType) ||
        	"Microsoft SQL Server".equals(bsType) ||
        	"Microsoft Exchange Server".equals(bsType) ||
        	"MySQL".equals(bsType) ||
        	"Oracle Database Server".equals(bsType))
        {
        	type = Messages.bundle.getMessage("TITLE_DATABASES");        	
        }
        else if ("Microsoft Windows Virtualization".equals(bsType) || "VMware Virtualization".equals(bsType))
        {
        	type = Messages.bundle.getMessage("TITLE_VIRTUAL_MACHINES");
        }
        else if ("Microsoft Exchange Mail".equals(bsType) || "Microsoft Exchange Mail (MAPI)".equals(bsType))
        {
        	type = Messages.bundle.getMessage("TITLE_MAIL_OBJECTS");
        }
        else if ("ShadowProtect Bare Metal".equals(bsType))
        {
        	type = Messages.bundle.getMessage("TITLE_VOLUMES");
        }
        else
        {
        	type = Messages.bundle.getMessage("TITLE_FILES");
        }
        
        // toLowerCase() without an argument uses the default locale, so the lowered text follows
        // the JVM's locale rules.
        return isFirstUpperCase ? type : type.toLowerCase();
    }
    
    /**
     * Delegates to the main panel, which holds the restorer.
     */
    public final JFileRestorer getFileRestorer()
    {
        return fileRestorerPanel.getRestorer();
    }

    /**
     * A null colour is ignored; otherwise the title and the restorer section take the same colour,
     * so they stay matched.
     */
    public final void setTitleColor(Color color)
    {
        if (color == null)
        {
            return;
        }

        titleLabel.setForeground(color);
        fileRestorerPanel.setSectionColor(color);
    }
}
