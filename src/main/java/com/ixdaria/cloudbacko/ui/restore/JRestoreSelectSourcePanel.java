/*
 * Frames the file restorer for one backup set: a localized title above a fixed-width area holding
 * a JFileRestorerMainPanel. The constructor checks that the restore option and its destination ID
 * are present before creating the restorer, so init can add it and color it. The title names what
 * will be restored by mapping the backup set's type through getTypeTitle to a localized word such
 * as databases or files. getFileRestorer exposes the restorer held inside that panel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorer;
import com.ixdaria.cloudbacko.uicomponent.explorer.JFileRestorerMainPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JRestoreSelectSourcePanel extends JPanel implements RestorePanel {
	protected MainController owner;
	
	protected RestoreOption restoreOption;
	
	protected JFileRestorerMainPanel restorerPanel;
	
	private JIxdariaScrollablePanel scrollablePanel;
	private JFixedWidthPanel contentPanel;
	private JSectionTitleLabel titleLabel;
	
	/**
	 * Any IOException from creating the restorer propagates to the caller; errors inside init are
	 * only printed.
	 */
	public JRestoreSelectSourcePanel(MainController owner, RestoreOption restoreOption, MAPIExMessageBackupManager mapiMgr) throws IOException {
		this.owner = owner;
		
		// Both checks run before the restorer panel is built, so it is never created for a missing
		// option or destination ID.
		if (restoreOption == null) throw new RuntimeException("[JRestoreSelectSourcePanel] RestoreOption cannot be null.");
		if (restoreOption.getDestinationId() == null) throw new RuntimeException("[JRestoreSelectSourcePanel] Destination ID cannot be null.");
		
		this.restoreOption = restoreOption;
		
		this.restorerPanel = new JFileRestorerMainPanel(owner, restoreOption, mapiMgr);
		
		this.init();
	}
	
	/**
	 * initComponents must run before initMainPanel, which adds the restorer to contentPanel;
	 * refreshTitle then needs both the title label and the restorer.
	 */
	private void init() {
		try {
	        // Intialize GUI components for this panel
	        initComponents();
	        
	        initMainPanel();
	        
	        refreshTitle();
	    } catch (Exception e1) {
	        e1.printStackTrace();
	    }
	}
	
	private void initMainPanel() {
		this.restorerPanel.setSectionColor(RESTORE_SECTION_COLOR);
		
		this.contentPanel.add(this.restorerPanel, BorderLayout.CENTER);
	}
	
	public void refreshTitle() {
		this.restorerPanel.setTitleText(Messages.bundle.getMessage("SELECT_WHAT_TO_RESTORE")); // setInstructionText = JFileRestorerMainPanel.setTitleText (its "select what to ..." label)
		
		// getBackupSet is used without a null check, so the option must carry a backup set.
		String type = this.restoreOption.getBackupSet().getType();
		
        String typeName = JRestoreSelectSourcePanel.getTypeTitle(type, true);
		
		String title = Messages.bundle.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE", typeName);
		
		this.titleLabel.setText(title);
	}
	
	protected static String getLowerCaseTypeTitle(String bSetType) {
	    return getTypeTitle(bSetType, false);
	}
	
	/**
	 * Matches the type against exact, case-sensitive strings; any other value, including null,
	 * falls to TITLE_FILES. For example, "MySQL" gives the TITLE_DATABASES text and "VMware
	 * Virtualization" gives TITLE_VIRTUAL_MACHINES. With isCapitalCased false, the text is
	 * lower-cased using the default locale, as getLowerCaseTypeTitle does.
	 */
	protected static String getTypeTitle(String bSetType, boolean isCapitalCased) {
        boolean isDBType = "Lotus Domino".equals(bSetType) || "Lotus Notes".equals(bSetType)
                || "Microsoft SQL Server".equals(bSetType) || "Microsoft Exchange Server".equals(bSetType)
                || "MySQL".equals(bSetType) || "Oracle Database Server".equals(bSetType);
        
        String replaceString;
        
        if (isDBType) {
            replaceString = Messages.bundle.getMessage("TITLE_DATABASES");
                        
        } else if ("Microsoft Windows Virtualization".equals(bSetType) || "VMware Virtualization".equals(bSetType)) {
            replaceString = Messages.bundle.getMessage("TITLE_VIRTUAL_MACHINES");
            
        } else if ("Microsoft Exchange Mail".equals(bSetType) || "Microsoft Exchange Mail (MAPI)".equals(bSetType)
                || "Office 365 Exchange Online".equals(bSetType)) {
            replaceString = Messages.bundle.getMessage("TITLE_MAIL_OBJECTS");
            
        } else if ("ShadowProtect Bare Metal".equals(bSetType)) {
            replaceString = Messages.bundle.getMessage("TITLE_VOLUMES");
            
        } else {
            replaceString = Messages.bundle.getMessage("TITLE_FILES");
        }
        
        if (!isCapitalCased) {
            replaceString = replaceString.toLowerCase();
        }
        
	    return replaceString;
	}
	
	public JFileRestorer getFileRestorer() {
		return this.restorerPanel.getRestorer();
	}

	/**
	 * A null color is ignored; otherwise the title and the restorer panel take the same color, as
	 * initMainPanel does with the restore default.
	 */
	public void setSectionColor(Color color)
	{
	    if (color == null)
	        return;
	    
		this.titleLabel.setForeground(color);
		this.restorerPanel.setSectionColor(color);
	}
	
	private void initComponents() {
		titleLabel = new JSectionTitleLabel();
		scrollablePanel = new JIxdariaScrollablePanel();
		contentPanel = new JFixedWidthPanel();

		setOpaque(false);
		setLayout(new BorderLayout());

		titleLabel.setForeground(RESTORE_SECTION_COLOR);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Select Your Files To Be Restored");
		add(titleLabel, BorderLayout.NORTH);

		// No scroll pane wraps this panel here; the 49-pixel top and 15-pixel bottom borders space
		// the content from the title and the bottom edge.
		this.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(49, 0, 15, 0));
		this.scrollablePanel.setLayout(new GridBagLayout());

		this.contentPanel.setLayout(new BorderLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		this.scrollablePanel.add(this.contentPanel, gridBagConstraints);

		add(this.scrollablePanel, BorderLayout.CENTER);
	}
}
