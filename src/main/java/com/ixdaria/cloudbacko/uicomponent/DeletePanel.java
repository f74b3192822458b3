package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton; // 008 backup.cmd.BorderButton = twin of the built JIxdariaBorderButton
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink; // QuickDownloadButton = the built text link (setLinkText/setTextColor, onClick hook)
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;

/**
 * UI component used for delete backup set dialog.
 */
public class DeletePanel extends NavigationPanel
{
    /**
     * Static cache shared across all DeletePanel instances; null means the policy has not yet been
     * read.
     */
    protected static Boolean IS_HELP_POLICY_VISIBLE = null;

	public JIxdariaTextLink jDeleteItemTextLink;
	
    protected JIxdariaBorderButton jHelpButton;

    public DeletePanel(MainController controller) 
    {
        super(controller);
        
        // Initialize the component inside this dialog.
        initComponents();
    }
    
    /**
     * Initialize components.
     */
    private void initComponents()
    {
    	try
    	{
	        buildLayout();
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }
	
	private void buildLayout()
	{
		// A click on the delete link calls addListeners, which subclasses override to perform the
		// deletion.
		jDeleteItemTextLink = new JIxdariaTextLink()
		{
			@Override
			protected void onClick(MouseEvent e)
			{
				addListeners();
			}
		};
		
        // Initialize the help button.
        jHelpButton = new JIxdariaBorderButton()
        {
            @Override
            protected void onClick(MouseEvent e)
            {            
                onHelpClick();
            }
        };
		
		{
	        // Set empty border.
	        setBorder(BorderFactory.createEmptyBorder(50, 0, 50, 0));
	        // Set the panel as transparent.
	        setOpaque(false);

	        // Set display text.
	        jDeleteItemTextLink.setButtonText(Messages.resources.getMessage("DELETE"));
	        // Set text color.
	        jDeleteItemTextLink.setTextColor(Color.WHITE);
	        // Show the delete text link.
	        jNavigationPanel.add(jDeleteItemTextLink, BorderLayout.CENTER);
		}
		
        {
	        // Check if the Help button is visible.
	        if (isHelpVisible())
	        {
	            // Check for JavaFx availability.
	            if (ProjectInfo.isJavaFXSupported())
	            {
	                // Load button text.
	                jHelpButton.setButtonText(Messages.resources.getMessage("HELP"));
	                // Display the button.
	                jNavigationButtonPanel.add(jHelpButton);
	            }
	        }
        }
	}
    
	/**
     * Indicate if the help screen is allowed to visible.
     * 
     * @return True if help is allowed to visible.
     */
    protected boolean isHelpVisible()
    {
        if (IS_HELP_POLICY_VISIBLE != null)
        {
            return IS_HELP_POLICY_VISIBLE;
        }

        // Computed once per run; changes to settings or privilege after the first call are not
        // seen. Example: help restricted and not privileged gives false.
        IS_HELP_POLICY_VISIBLE = com.ixdaria.obc.ui.PrivilegeChecker.helpAllowed || PrivilegeChecker.privileged;
        
        return IS_HELP_POLICY_VISIBLE;        
    }
    
    /**
	 * Derived class should override this method to handle event on delete link click.
	 */
	protected void addListeners()
	{
	}
    
    /**
     * Derived class should override this method to handle event on help button click.
     */
    protected void onHelpClick() 
    {
        
    }
    
    public void open()
    {
        // Without a controller the panel cannot be shown, so open does nothing.
        if (mainController == null) { return; }
        
        mainController.showDeletePanel(this);
    }
	
    protected void paintBackground(Graphics g)
    {
        Dimension size = getSize();
        Insets insets = getInsets();
        
        // Paint background color of the dialog.
        g.setColor(com.ixdaria.backup.cmd.UiConstants.OVERLAY_COLOR); // the built overlay colour WaitPanel paints with
        // First fills the whole area with the overlay color, then paints the background only
        // inside the insets, so the 50-pixel top and bottom borders show the overlay.
        g.fillRect(0, 0, size.width, size.height);
        
        g.setColor(getBackground());
        g.fillRect(insets.left, insets.top, size.width - insets.left - insets.right, size.height - insets.top - insets.bottom);
    }
    
    @Override
    protected void paintComponent(Graphics g)
    {
        Color c = g.getColor();
        
        paintBackground(g);
        
        g.setColor(c);
        
        super.paintComponent(g);
    }
    
    @Override
    public void setSectionColor(Color color)
    {
    	// A null color is ignored, keeping the current section and help button colors.
    	if (color == null)
    	{
    		return;
    	}
    	
    	// jHelpButton is created in buildLayout; if that failed and was only logged, the next line
    	// throws.
    	super.setSectionColor(color);
    	
        // Set background color for help button.
        jHelpButton.setColor(color);
    }
}
