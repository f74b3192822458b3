/*
 * Builds a "please wait" overlay: a running icon above a message, placed in a column 700 pixels
 * wide. The panel is wrapped in a mask panel that paints the mask colour over its whole area and
 * takes mouse events, so the screen beneath gets no clicks. showMask sets the text and asks the
 * controller to show the mask as an overlay, and removeMask asks it to remove the mask. The
 * remaining public methods pass straight through to these two or to the message setters. Without a
 * controller, showing and hiding do nothing.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;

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

public class JRunningPanel extends JPanel implements RestorePanel
{
    /**
     * Loaded once when the class loads and shared by every instance. setupMask applies it whether
     * or not buildLayout's own icon load worked.
     */
    private static final Icon runningIcon = new ImageIcon(JRunningPanel.class.getResource("/images/bullet_running_48_white.gif"));
    private JPanel jMaskPanel;
    /**
     * When null, showMask returns before changing the text and removeMask does nothing.
     */
    private MainController panelController;
    
    // i18n enabled variables
    private String waitMessage = "Please wait";

    private JPanel jAlignTopContentPanel;

    private JLabel jRunningIconLabel;

    private JIxdariaTextParagraph messageParagraph;

    private JPanel jWidth700ContentPanel;
    
    /**
     * The window under the v7 screens' name: every UiContext of the program is a MainController
     * (the built main frames implement MainController). Written for this build.
     */
    public JRunningPanel(com.ixdaria.cloudbacko.ui.UiContext uiContext)
    {
    	this((MainController) uiContext);
    }

    public JRunningPanel(MainController panelController)
    {
        super();        
        this.panelController = panelController;
        initUi();
    }
    
    /**
     * buildLayout must run first, because setupMask uses the icon label it creates. A Throwable is
     * only printed, so a failure can leave the mask unbuilt.
     */
    private void initUi()
    {
        try
        {            
            buildLayout();
            setupMask();
            resetMessage();
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }        
    }    

    private void setupMask()
    {        
        jRunningIconLabel.setIcon(runningIcon);
        // The mask is not opaque, so super.paintComponent does not repaint its background. The
        // mask colour drawn here therefore stays visible behind the running panel.
        jMaskPanel = new JPanel()
                     {
                        protected void paintMask(Graphics g)
                        {
                            Dimension d = getSize();                                
                            g.setColor(maskColor);
                            g.fillRect(0,0,d.width, d.height);
                        }
                        
                        @Override
                        protected void paintComponent(Graphics g)
                        {                        
                            // Save old graphics color
                            Color old = g.getColor();
                            
                            // Draw mask
                            paintMask(g);
                            
                            // Restore old graphics color
                            g.setColor(old);
                                                                                     
                            // Do rest of painting for this panel
                            super.paintComponent(g);                            
                        }
                     };    
                     
        // An empty listener makes the mask the target of mouse events, so components beneath it get none
        jMaskPanel.addMouseListener(
        new MouseAdapter()
        {
        });
        
        // One cell that fills horizontally with weightx 1 stretches the running panel across the
        // full width. With no vertical weight, the panel sits at its preferred height in the
        // vertical middle.
        jMaskPanel.setLayout(new GridBagLayout());
        jMaskPanel.setOpaque(false);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
  
        // This panel becomes the child of the mask, and the mask, not this panel, is what the
        // controller shows.
        jMaskPanel.add(this, gbc);
        
        
    }
    
    /**
     * Only updates the stored default text. What is on screen changes on the next
     * showWithDefaultMessage.
     */
    public void resetMessage()
    {
        waitMessage = Messages.instance.getMessage("PLEASE_WAIT_MSG");
    }
    
    public void setMessage(String message)
    {
        // Alignment argument 1 is passed unchanged to JIxdariaTextParagraph; "..." is appended to
        // every message.
        messageParagraph.setTextWithAlignment(message + "...", 1);
    }
    
    public void showProgress(String msg, int progress)
    {
        // Goes straight to the paragraph instead of through setMessage. For example, ("Restoring",
        // 42) shows "Restoring... 42%".
        messageParagraph.setTextWithAlignment(msg + "... " + progress + "%", 1);
    }
        
    public void showMask(String message)
    {
        if(panelController == null)
        {
            return;
        }

        // The text is set before the overlay is shown, and revalidate runs after the mask is
        // attached so its layout is worked out in the new parent.
        setMessage(message);
        panelController.showOverlay(jMaskPanel);
        jMaskPanel.revalidate();

    }       
    
        
    /**
     * Display mask with the <code>waitMessage</code> message.
     */
    public void showWithDefaultMessage()
    {
        showMask(waitMessage);
    }
    
    public void hideMask()
    {
        removeMask();       
    }
    
    public void removeMask()
    {            
        if (panelController != null)
        {
            panelController.removeOverlay(jMaskPanel);
        }
    }
    
    private void buildLayout() 
    {
		// Reports 700 as both the preferred and the minimum width and keeps the height its layout
		// computes. This fixes the column width whatever the text length.
		jWidth700ContentPanel = new JPanel() {
 			@Override
 			public Dimension getPreferredSize() {
 				Dimension newD = super.getPreferredSize();
 				newD.width = 700;
 				
 				return newD;
 			}
 			
			@Override
			public Dimension getMinimumSize() {
				Dimension newD = super.getMinimumSize();
 				newD.width = 700;
 				
 				return newD;				
			}
 		};
        jAlignTopContentPanel = new JPanel();
        jRunningIconLabel = new JLabel();
        messageParagraph = new JIxdariaTextParagraph();

        setOpaque(false);
        setLayout( new GridBagLayout() );

		jWidth700ContentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 70, 0));
        jWidth700ContentPanel.setOpaque(false);
        jWidth700ContentPanel.setLayout(new BorderLayout());

        jAlignTopContentPanel.setOpaque(false);
        jAlignTopContentPanel.setLayout(new BorderLayout());

        jRunningIconLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        try
        {        	
        	// A failed load is ignored and the label stays empty until setupMask sets the shared
        	// icon.
        	jRunningIconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/bullet_running_48_white.gif")));
        }
        catch (Throwable t)
        {
		}
        jAlignTopContentPanel.add(jRunningIconLabel, BorderLayout.NORTH);

        // The 40-pixel top border leaves a gap between the icon and the text below it.
        messageParagraph.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
        messageParagraph.setFont(messageTextFont);
        messageParagraph.setForeground(messageTextColor);        
        // A placeholder until the first setMessage or showProgress.
        messageParagraph.setText("Please wait ...");
        jAlignTopContentPanel.add(messageParagraph, BorderLayout.CENTER);

        jWidth700ContentPanel.add(jAlignTopContentPanel, BorderLayout.NORTH);

        GridBagConstraints gbcWidth700 = new GridBagConstraints();
        gbcWidth700.gridx = 0;
        gbcWidth700.gridy = 0;
        // Vertical fill with both weights at 1 makes the column take the full height while staying
        // 700 pixels wide and centred horizontally. Its content is pinned to the top, with a
        // 70-pixel bottom border.
        gbcWidth700.fill = GridBagConstraints.VERTICAL;
        gbcWidth700.weightx = 1;
        gbcWidth700.weighty = 1;
        add(jWidth700ContentPanel, gbcWidth700);
     }

    /** Shows the mask with the default message (start) and hides it (stop), as the screens call it. */
    public void start()
    {
        showWithDefaultMessage();
    }

    public void stop()
    {
        hideMask();
    }

    /** Other names of resetMessage, setMessage, showMask and showWithDefaultMessage that the v7 screens call. */
    public void updateMessage()
    {
        resetMessage();
    }

    public void setProgressText(String message)
    {
        setMessage(message);
    }

    public void showMaskWith(String message)
    {
        showMask(message);
    }

    public void showWaitMessage()
    {
        showWithDefaultMessage();
    }
}
