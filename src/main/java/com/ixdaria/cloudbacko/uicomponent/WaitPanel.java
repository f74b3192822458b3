package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.HintsTextArea;
import com.ixdaria.backup.cmd.UiConstants;
import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Control a wait overlay panel.
 */
public class WaitPanel extends JPanel implements BackupSetAware
{
	/**
	 * Loaded once per class; the same icon instance is shared by every WaitPanel.
	 */
	private static final Icon spinnerIcon = new ImageIcon(WaitPanel.class.getResource("/images/bullet_running_48_white.gif"));
	
	private JPanel overlayPanel;
	private MainController controller;
	/**
	 * English fallback, used by showDefaultWait until loadWaitMessage replaces it with the
	 * localized text.
	 */
	private String waitMessage = "Please wait";
	
    private JPanel messagePanel;
    private JLabel iconLabel;
	private HintsTextArea messageText;
	private JPanel contentPanel;

	public WaitPanel(MainController controller)
	{
		this.controller = controller;
		initUi();
	}
	
	/**
	 * Initialize UI.
	 */
    private void initUi()
    {
        // initLayout must run before initOverlay, which sets the icon on iconLabel and adds this
        // panel to the overlay. Any failure is only printed, so the panel can be left partly
        // built.
        try
        {
	        initLayout();
	        initOverlay();
	        loadWaitMessage();
        } 
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
	
    /**
     * Initialize overlay.
     */
    private void initOverlay()
    {
		// Sets the same image that initLayout loads again, but from the shared static icon.
		iconLabel.setIcon(spinnerIcon);
		
        // Wait panel for control the overlay UI
        overlayPanel = new JPanel()
        {
			protected void paintBackground(Graphics g)
			{
				Dimension size = getSize();
				g.setColor(UiConstants.OVERLAY_COLOR);
				g.fillRect(0, 0, size.width, size.height);
			}
			
			@Override
			protected void paintComponent(Graphics g)
			{
				// The graphics color is saved and restored so that the overlay fill does not leak
				// into the painting done by super.paintComponent.
				Color c = g.getColor();
				
				paintBackground(g);
				
				g.setColor(c);
				
				super.paintComponent(g);
			}
		};
		// Consume mouse events so that the components below the overlay do not receive them.
		overlayPanel.addMouseListener(new MouseAdapter() {});
		// The overlay fills with horizontal stretch and weight 1, so this panel takes the full
		// width and is centred vertically.
		overlayPanel.setLayout(new GridBagLayout());
		// The overlay is non-opaque because paintComponent draws its own translucent-style fill;
		// an opaque panel would have Swing paint a solid background first.
		overlayPanel.setOpaque(false);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		// This panel is nested inside overlayPanel, and it is overlayPanel, not this, that gets
		// handed to the controller.
		overlayPanel.add(this, gbc);
    }
    
    /**
     * Load the default wait message.
     */
    public void loadWaitMessage()
    {
    	waitMessage = Messages.resources.getMessage("PLEASE_WAIT_MSG");
    }
    
    /**
     * Show the specific action status.
     * 
     * @param msg Text message.
     */
    public void showStatus(String msg)
    {	
    	// The text always ends in "..."; a null msg shows as "null...".
    	messageText.showText(msg + "...", 1);
    }
    
    /**
     * Install the overlay.
     * 
     * @param msg Text message. 
     */
    public void showWait(String msg)
    {
    	// Without a controller there is nowhere to attach the overlay, so the call is silently
    	// ignored.
    	if (controller == null)
    	{
    		return;
    	}
    	
    	showStatus(msg);
    	controller.addOverlay(overlayPanel);
    	// Revalidate after attaching so the layout is recomputed with the new message text.
    	overlayPanel.revalidate();
    }
    
    /**
     * Install the overlay with default wait message. 
     */
    public void showDefaultWait()
    {
    	showWait(waitMessage);
    }
    
    /**
     * Uninstall the overlay. 
     */
    public void hideWait()
    {
    	removeOverlay();
    }
    
    /**
     * Remove the overlay.
     */
    private void removeOverlay()
    {
    	// Removing when the overlay was never added is passed to the controller as is.
    	if (controller != null)
    	{
    		controller.removeOverlay(overlayPanel);
    	}
    }
    
	/**
	 * Initialize UI layout.
	 */
	private void initLayout()
	{
        // Panel to add all other components.
        contentPanel = new JPanel()
        {
			@Override
			public Dimension getPreferredSize()
			{
				// Only the width is forced to 700; the height still follows the content.
				Dimension size = super.getPreferredSize();
				// Set fixed width.
				size.width = 700;
				return size;
			}

			@Override
			public Dimension getMinimumSize()
			{
				Dimension size = super.getMinimumSize();
				// Set fixed width.
				size.width = 700;
				return size;
			}
        };
        
        // Panel to group the icon label and message text.
        messagePanel = new JPanel();
        
        iconLabel = new JLabel();
        messageText = new HintsTextArea();

        // Set panel color.
        setOpaque(false);
        // Set internal layout.
        setLayout(new GridBagLayout());

        // Set content panel.
        contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 70, 0));
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new BorderLayout());

        // Set panel color.
        messagePanel.setOpaque(false);
        messagePanel.setLayout(new BorderLayout());
        
        // Set constants.
        iconLabel.setHorizontalAlignment(JLabel.CENTER);
        
        // Set icon.
        try {
        	// A missing resource is swallowed here, leaving the label without an icon instead of
        	// aborting layout.
        	iconLabel.setIcon(new ImageIcon(this.getClass().getResource("/images/bullet_running_48_white.gif")));
        } catch (Throwable t) {}
        
        // Display label.
        messagePanel.add(iconLabel, BorderLayout.NORTH);

        // Set text.
        messageText.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
        messageText.setFont(LARGE_FONT);
        messageText.setForeground(TEXT_COLOR);
        messageText.setText("Please wait ...");
        
        // Display panel.
        messagePanel.add(messageText, BorderLayout.CENTER);
        
        // Add group message description.
        contentPanel.add(messagePanel, BorderLayout.NORTH);
        
        // Prepare constraints to center the dialog from the parent panel.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Vertical fill with both weights 1 keeps the 700-wide content panel horizontally centred
        // within this panel.
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.weightx = 1;
        gbc.weighty = 1;
        
        add(contentPanel, gbc);
	}
}
