/*
 * Edits and checks the Windows domain, user name and password kept on a BackupSet, either embedded
 * in a backup set page or shown alone in a confirm popup. jbInit builds the label and field tree,
 * and setLabelTexts then swaps in localized texts. loadSettings fills the fields from the current
 * set, falling back to the drive info from ThemeColors.getDriveInfo(). validateInput reads the
 * fields back, may verify them through ColorUtil.verifyLanAuthentication behind a running mask,
 * and writes them to the set. showAuthenticationDialog places the form on a scrolling page inside
 * the nested popup, whose OK handler runs validateInput on a worker thread.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;
import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.ScheduleSettings2;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.JSubTitleLabel;
import com.ixdaria.core.ProjectInfo;

import unnamed.ColorUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class JBSetWindowsUserAuthenticationPanel extends JBSetBasicPanel implements RestorePanel {
    /**
     * Shows the busy mask while validateInput checks credentials; it is built from the same
     * UiContext the panel receives.
     */
    private JRunningPanel runningPanel;
    private UiContext uiContext;
    /**
     * Set by showAuthenticationDialog; while its dialog is open, validateInput always verifies the
     * credentials.
     */
    private JBSetWindowsUserAuthenticationPopupPanel popupPanel;

    public JBSetWindowsUserAuthenticationPanel()
    {
        this(null);
    }

    public JBSetWindowsUserAuthenticationPanel(UiContext uiContext)
    {
        this.uiContext = uiContext;
        this.runningPanel = new JRunningPanel(uiContext);
        // Any Throwable from jbInit or setLabelTexts is printed, not rethrown, so construction
        // does not fail because of them.
        try
        {
            jbInit();

            setLabelTexts();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Nests the domain, user name and password panels NORTH, CENTER and SOUTH of a stack with
     * 9-pixel gaps, under the title in jWindowUserAuthenticationPanel. That panel is added NORTH
     * of this one, so the form keeps its preferred height instead of stretching.
     */
    private void jbInit() throws Throwable
    {
        jWindowUserAuthenticationPanel = new JPanel();
        titleLabel = new JSubTitleLabel();
        jDomainUserNamePasswordPanel = new JPanel();
        jDomainPanel = new JPanel();
        domainLabel = new JIxdariaTextLabel();
        domainField = new JIxdariaTextField();
        jUserNamePanel = new JPanel();
        userNameLabel = new JIxdariaTextLabel();
        userNameField = new JIxdariaTextField();
        jPasswordPanel = new JPanel();
        passwordLabel = new JIxdariaTextLabel();
        passwordField = new JIxdariaPasswordField();
        
        this.setOpaque(false);
        this.setLayout(new BorderLayout());

        jWindowUserAuthenticationPanel.setOpaque(false);
        jWindowUserAuthenticationPanel.setLayout(new BorderLayout());
        
        titleLabel.setBorder(BorderFactory.createEmptyBorder(23, 0, 14, 0));
        titleLabel.setForeground(BACKUP_SETS_SECTION_COLOR);
        // These English texts are defaults; setLabelTexts, called right after jbInit, replaces the
        // title and the three labels.
        titleLabel.setText("Windows User Authentication");
        jWindowUserAuthenticationPanel.add(titleLabel, BorderLayout.NORTH);

        jDomainUserNamePasswordPanel.setOpaque(false);
        jDomainUserNamePasswordPanel.setLayout(new BorderLayout(0, 9));

        jDomainPanel.setOpaque(false);
        jDomainPanel.setLayout(new BorderLayout(0, 4));
        domainLabel.setText("Domain");
        jDomainPanel.add(domainLabel, BorderLayout.NORTH);
        jDomainPanel.add(domainField, BorderLayout.CENTER);
        jDomainUserNamePasswordPanel.add(jDomainPanel, BorderLayout.NORTH);
        
        jUserNamePanel.setOpaque(false);
        jUserNamePanel.setLayout(new BorderLayout());
        userNameLabel.setText("User name");
        jUserNamePanel.add(userNameLabel, BorderLayout.NORTH);
        // The user name panel has no vertical gap, so this 4-pixel top border matches the 4-pixel
        // gap of the domain and password panels.
        userNameField.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        jUserNamePanel.add(userNameField, BorderLayout.CENTER);
        jDomainUserNamePasswordPanel.add(jUserNamePanel, BorderLayout.CENTER);
        
        jPasswordPanel.setOpaque(false);
        jPasswordPanel.setLayout(new BorderLayout(0, 4));
        passwordLabel.setText("Password");
        jPasswordPanel.add(passwordLabel, BorderLayout.NORTH);
        jPasswordPanel.add(passwordField, BorderLayout.CENTER);
        jDomainUserNamePasswordPanel.add(jPasswordPanel, BorderLayout.SOUTH);
        

        jWindowUserAuthenticationPanel.add(jDomainUserNamePasswordPanel, BorderLayout.CENTER);
        
        this.add(jWindowUserAuthenticationPanel, BorderLayout.NORTH);

    }


    /**
     * Re-reads the four texts from Messages.instance; it changes labels only, never field
     * contents.
     */
    public final void setLabelTexts()
    {
        this.titleLabel.setText(Messages.instance.getMessage("WINDOWS_USER_AUTH"));
        this.domainLabel.setText(Messages.instance.getMessage("WIN_DOMAIN_HOST_NAME"));
        this.userNameLabel.setText(Messages.instance.getMessage("WIN_USER_NAME"));
        this.passwordLabel.setText(Messages.instance.getMessage("WIN_PASSWORD"));
    }


    /**
     * Each value falls back to an empty string twice: when no backup set is loaded, and when the
     * getter returns null. Only if both domain and user name are then empty are they taken from
     * the drive info. For example, a set with no LAN user shows the current login's domain and
     * name, while the password stays empty.
     */
    protected final void loadSettings()
    {
        String domain    = this.currentBackupSet != null ? this.currentBackupSet.getLanDomain() : "";
        String username  = this.currentBackupSet != null ? this.currentBackupSet.getLanUsername() : "";
        String password  = this.currentBackupSet != null ? this.currentBackupSet.getLanPassword() : "";
        
        domain   = domain   != null ? domain   : "";
        username = username != null ? username : "";
        password = password != null ? password : "";

        WinFileUtil driveInfo = ThemeColors.getDriveInfo();

        if ("".equals(domain) && "".equals(username) && driveInfo != null)
        {
            domain   = driveInfo.getDomainName();
            username = driveInfo.getUsername();
        }

        setDomainText(domain);
        this.userNameField.setFieldText(username);
        this.passwordField.setPassword(password);
    }


    protected final String getPrivilegeId()
    {
        return null;
    }


    protected final Key getKey()
    {
        return null;
    }


    protected final void updateAccessState()
    {
    	return;
    }


    /**
     * Only the three input fields change state; the labels and the title are left as they are.
     */
    protected final void setControlsEnabled(boolean isEnabled)
    {
        domainField.setEnabled(isEnabled);
        userNameField.setEnabled(isEnabled);
        passwordField.setEnabled(isEnabled);
    }


    /**
     * Returns false without touching anything when no set is loaded. Otherwise it trims domain and
     * user name but keeps the password as typed, decides whether to verify, then stores all three
     * and returns true. A blank user name or a failed check is thrown as an exception before the
     * set is written, so the set keeps its old values.
     */
    public final boolean validateInput() throws Exception
    {
        if (this.currentBackupSet == null)
            return false;

        String domain = this.domainField.getFieldText();
        domain = domain != null ? domain.trim() : "";

        String username = this.userNameField.getFieldText();
        username = username != null ? username.trim() : "";

        String password = this.passwordField.getPassword();

        // Without drive info nothing is verified, and the trimmed values are stored directly.
        WinFileUtil driveInfo = ThemeColors.getDriveInfo();
        if (driveInfo != null)
        {
        	boolean verifyLanAuthentication;
        	// Verification is forced while the popup dialog is open. Otherwise the set must run
        	// its schedule on this computer and either have schedules supported and enabled, or
        	// mark Windows authentication as compulsory.
        	if (this.popupPanel != null && this.popupPanel.isProcessing())
        	{
        		verifyLanAuthentication = true;
        	}
        	else if (this.currentBackupSet.isRunScheduleOnThisComputer())
        	{
        		ScheduleSettings2 scheduleSettings = ColorUtil.getScheduleSettings();
        		verifyLanAuthentication = ProjectInfo.getConstant().isScheduleSupported() && scheduleSettings != null && scheduleSettings.isEnabled() || this.currentBackupSet.isWinAuthenCompulsory();
        	}
        	else
        	{
        		verifyLanAuthentication = false;
        	}

            // Also verify when a password is given or the user differs from the current login
            if (!verifyLanAuthentication)
            {
                if (!"".equals(username))
                {
                    if (!"".equals(password))
                    {
                    	verifyLanAuthentication = true;
                    }
                    else
                    {
                        // For example, user name "backup" with an empty password is verified only
                        // when the drive info reports a different, non-empty user name; a matching
                        // name skips the check.
                        String idName = driveInfo.getUsername();
                        if (idName != null && !"".equals(idName) && !username.equals(idName))
                        {
                        	verifyLanAuthentication = true;
                        }
                    }
                }
            }

            if (verifyLanAuthentication)
            {
                // A blank user name is rejected only when verification is required, and the
                // message carries the label text in lower case.
                if (username == null || "".equals(username))
                {
                    throw new Exception(Messages.instance.getMessage("CANNOT_BE_LEFT_BLANK_MSG", this.userNameLabel.getText().toLowerCase()));
                }

                // A blank domain is replaced by the drive info's domain and written to the field,
                // so the value checked, shown and stored is the same.
                if (domain == null || "".equals(domain))
                {
                	domain = driveInfo.getDomainName();
                	setDomainText(domain);
                }
                
                // The mask is removed in finally, so it goes away whether the check passes or
                // throws; the exception still reaches the caller.
                runningPanel.showMaskWith(Messages.instance.getMessage("CHECKING_WINDOWS_USER_AUTH"));
                try
                {
                    ColorUtil.verifyLanAuthentication(domain, username, password);
                }
                finally
                {
                	runningPanel.removeMask();
                }
            }
        }

        this.currentBackupSet.setLanDomain(domain);
        this.currentBackupSet.setLanUsername(username);
        this.currentBackupSet.setLanPassword(password);

        return true;
    }


    /**
     * Reports a change when the superclass does, when either the given set or the kept copy is
     * null, or when any of the three LAN values differs by StringUtil.isEqual.
     */
    protected final boolean isDifferentSet(BackupSet set)
    {
        return super.isDifferentSet(set) || set == null || backupSetCopy == null || !StringUtil.isEqual(backupSetCopy.getLanDomain(), set.getLanDomain()) || !StringUtil.isEqual(backupSetCopy.getLanUsername(), set.getLanUsername()) || !StringUtil.isEqual(backupSetCopy.getLanPassword(), set.getLanPassword());
    }
    
    /**
     * Only the sub-title above the fields is affected; layoutPanel hides it when it adds a section
     * title instead.
     */
    public final void setTitleVisible(boolean isVisible)
    {
        this.titleLabel.setVisible(isVisible);
    }
    
    private void setDomainText(String domain)
    {
        this.domainField.setFieldText(domain);
    }

    protected final void showWithTitle()
    {
    	layoutPanel(true);
    }
    
    /**
     * Empties this panel and rebuilds it around the already built jWindowUserAuthenticationPanel.
     * The form sits in a fixed-width panel with 15 pixels below it, on a GridBag page inside a
     * scroll pane that scrolls only vertically. With showTitle, the sub-title's text and colour
     * are copied into a centred section title above the scroll pane, and the sub-title is hidden
     * so the text does not appear twice.
     */
    private void layoutPanel(boolean showTitle)
    {
        this.setBorder(null);
        this.removeAll();
    	
    	JFixedWidthPanel innerPanel = new JFixedWidthPanel();
        innerPanel.setLayout(new BorderLayout());
        innerPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
        
        innerPanel.add(jWindowUserAuthenticationPanel, BorderLayout.NORTH);
    	
    	if (showTitle && titleLabel != null)
    	{
            JSectionTitleLabel sectionTitleLabel = new JSectionTitleLabel();
            sectionTitleLabel.setText(titleLabel.getText());
            sectionTitleLabel.setTextColor(titleLabel.getTextColor());
            sectionTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
            sectionTitleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
            this.add(sectionTitleLabel, BorderLayout.NORTH);

            setTitleVisible(false);
    	}
    	
    	// Reports a minimum height equal to the preferred height, so a layout that respects
    	// minimum sizes will not squeeze the page below its natural height.
    	JIxdariaScrollPane sc = new JIxdariaScrollPane()
        {
            public Dimension getMinimumSize()
            {
                Dimension minSize = super.getMinimumSize();
                minSize.height = super.getPreferredSize().height;
                return minSize;
            }
        };
        JIxdariaScrollablePanel fillPage = new JIxdariaScrollablePanel();
        
        sc.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        fillPage.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Vertical fill with both weights at 1 centres the fixed-width panel horizontally and lets
        // it stretch to the page height.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        fillPage.add(innerPanel, gridBagConstraints);

        sc.setViewportView(fillPage);

        this.add(sc, BorderLayout.CENTER);        
    }

    /**
     * Builds a fresh panel for the given set and lays it out without a section title and with a
     * 30-pixel top border. It then wraps the panel in the popup and returns what showDialog
     * reports as confirmed.
     */
    public static boolean showAuthenticationDialog(UiContext uiContext, BackupSet backupSetToSet)
    {
    	JBSetWindowsUserAuthenticationPanel winUserAuthenPanel = new JBSetWindowsUserAuthenticationPanel(uiContext);
    	winUserAuthenPanel.setBackupSet(backupSetToSet);
    	
    	if (winUserAuthenPanel.popupPanel == null)
    	{
    		// The 30-pixel top border is set after layoutPanel, which clears the border to null.
    		// This order keeps the border, since layoutPanel itself would reset it.
    		winUserAuthenPanel.layoutPanel(false);
    		winUserAuthenPanel.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 0));
	        
	        // The popup gets this panel so its OK handler can call validateInput, and the panel
	        // gets the popup so validateInput can see isProcessing.
	        winUserAuthenPanel.popupPanel = new JBSetWindowsUserAuthenticationPopupPanel(winUserAuthenPanel, winUserAuthenPanel.uiContext);
	        winUserAuthenPanel.popupPanel.setContentPanel(winUserAuthenPanel);
	    }

        return winUserAuthenPanel.popupPanel.showDialog();
    }
    
    private JPanel jDomainUserNamePasswordPanel;
    private JPanel jDomainPanel;
    private JIxdariaTextLabel domainLabel;
    private JIxdariaTextField domainField;
    private JPanel jUserNamePanel;
    private JIxdariaTextLabel userNameLabel;
    private JIxdariaTextField userNameField;
    private JPanel jPasswordPanel;
    private JIxdariaTextLabel passwordLabel;
    private JIxdariaPasswordField passwordField;
    private JPanel jWindowUserAuthenticationPanel;
    private JSubTitleLabel titleLabel;

    /**
     * Confirm popup whose OK runs the owning panel's validateInput off the calling thread.
     * super.onOk is called only if validateInput throws nothing; otherwise the exception's message
     * is shown instead.
     */
    public static class JBSetWindowsUserAuthenticationPopupPanel extends JBasicConfirmPanel
    {
        /**
         * True only while showDialog runs; validateInput reads it through isProcessing to force
         * verification.
         */
        private boolean processing = false;

        private final JBSetWindowsUserAuthenticationPanel windowsPanel;

        /**
         * Creates the confirm popup that shows and validates the given panel.
         */
        public JBSetWindowsUserAuthenticationPopupPanel(JBSetWindowsUserAuthenticationPanel windowsPanel, UiContext uiContext)
        {
        	super(uiContext);
        	
            this.windowsPanel = windowsPanel;
            try
            {
            	// Errors while setting colours and button texts are printed and ignored, so the
            	// popup is still created.
            	this.setSectionColor(BACKUP_SETS_SECTION_COLOR);

            	this.setBackground(Color.WHITE);
            	
            	this.okButton.setText(Messages.instance.getMessage("OK"));
            	this.cancelButton.setText(Messages.instance.getMessage("CANCEL"));
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        protected final void onOk()
        {
        	// Each OK click starts a new thread, so validateInput and any call it makes to
        	// ColorUtil.verifyLanAuthentication do not run on the caller's thread.
        	Thread thread = new Thread()
        	{
        		public void run()
        		{
    	        	JBSetWindowsUserAuthenticationPopupPanel.this.try_onOK();
        		}
        	};
        	
        	thread.start();
        }
        
        private void try_onOK()
        {
            try
            {
                JBSetWindowsUserAuthenticationPopupPanel.this.windowsPanel.validateInput();
                
                // call super
            	super.onOk();
            }
            catch (Exception ex)
            {
            	// Every validation exception, including a blank user name and a failed check, is
            	// shown with its own message through JBackupSetDetailsPanel.showMessage.
            	JBackupSetDetailsPanel.showMessage(JBSetWindowsUserAuthenticationPopupPanel.this.listener, 0, ex.getMessage());
            }    	
        }
        
        /**
         * processing stays set for as long as showMessageDetailed runs and is cleared in finally,
         * even if that call throws. isConfirmed() is read before the flag is cleared.
         */
        public final boolean showDialog()
        {
        	try
        	{
        		processing = true;
        		super.showMessageDetailed(3, "", true);
        		return isConfirmed();
        	}
        	finally
        	{
        		processing = false;
        	}
        }
        
        protected final synchronized void setContentPanel(JPanel contentPanel)
        {
        	super.setContentPanel(contentPanel);
        }
        
        protected final boolean isProcessing()
        {
        	return processing;
        }
    }
}
