/*
 * Builds a base popup panel with a delete link and a help button, both of which call empty hooks
 * that subclasses replace. Clicking the link calls addListeners and clicking the help button calls
 * init. The help button goes on screen only when the help policy allows it and JavaFX is
 * supported. The panel paints the mask colour over its whole area and then its background inside
 * the insets, leaving mask bands at the 50-pixel top and bottom borders. open hands the panel to
 * the controller as a popup.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;

public class JSectionPopupBasePanel extends JBasicBasePanel
{
    /**
     * Null until the first isHelpPolicyVisible call, then fixed for every instance in the process.
     */
    protected static Boolean IS_HELP_POLICY_VISIBLE = null;
    public JIxdariaTextLink jDeleteItemTextLink;
    protected JIxdariaBorderButton jHelpButton;

    /**
     * The window under the v7 screens' name: every UiContext of the program is a MainController
     * (the built main frames implement MainController). Written for this build.
     */
    public JSectionPopupBasePanel(com.ixdaria.cloudbacko.ui.UiContext uiContext)
    {
    	this((MainController) uiContext);
    }

    public JSectionPopupBasePanel(MainController mainController)
    {
        super(mainController);
        // Any exception in buildUi is only printed, so fields such as jHelpButton can stay null.
        buildNavigationPanel();
    }
    
    private void buildNavigationPanel()
    {	
        try
        {   
        	buildUi();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
 private void buildUi()
  {
  	    jDeleteItemTextLink = new JIxdariaTextLink()
        {
           @Override
           protected void onClick(MouseEvent clickEvent)
           {
               addListeners();
           }
        };

      jHelpButton = new JIxdariaBorderButton()
        {
            @Override
            protected void onClick(MouseEvent clickEvent)
            {
            	init();
            }
        };

        // Because the panel is not opaque, super.paintComponent does not cover what paintMask
        // drew.
        setBorder(BorderFactory.createEmptyBorder(50, 0, 50, 0));
        setOpaque(false);

        jDeleteItemTextLink.setText2(Messages.instance.getMessage("DELETE"));
        jDeleteItemTextLink.setTextColor(Color.WHITE);
        jNavigationPanel.add(jDeleteItemTextLink, BorderLayout.CENTER);

        // The help button is created either way, and setSectionColor colours it even when it is
        // not added.
        if(isHelpPolicyVisible() && ProjectInfo.isJavaFXSupported())
        {
            jHelpButton.setButtonText(Messages.instance.getMessage("HELP"));
            jNavigationButtonPanel.add(jHelpButton);
        }
    } 
 
    protected boolean isHelpPolicyVisible()
    {
        if (IS_HELP_POLICY_VISIBLE != null)
            return IS_HELP_POLICY_VISIBLE.booleanValue();
        
        // True when the program is not OBC. Otherwise it follows PrivilegeChecker.helpAllowed as
        // read on the first call.
        IS_HELP_POLICY_VISIBLE = new Boolean(!AppContext.getInstance().isOBC() || PrivilegeChecker.helpAllowed);
        return IS_HELP_POLICY_VISIBLE.booleanValue();
    }
 
    // Invoked when the delete link is clicked; subclasses override
    protected void addListeners()
    {           	
    	
    }
    
    // Invoked when the help button is clicked; subclasses override
    protected void init()
    {          	
    
    }

    public void open()
    {
        // With no controller, open does nothing.
        if(mainController == null)
        {
            return;
        }
        
        mainController.showPopup(this);
    }
    
    protected void paintMask(Graphics g)
    {
        Dimension d = getSize();
        Insets in = getInsets();
                        
        g.setColor(maskColor);
        g.fillRect(0,0,d.width,d.height);
        
        // Fill the area inside the insets with the background color
        g.setColor(getBackground());
        // For a panel 600 wide and 400 high with 50-pixel top and bottom insets, this fills (0,
        // 50, 600, 300), leaving 50-pixel mask bands above and below.
        g.fillRect(in.left, in.top, 
                   d.width - in.left - in.right,
                   d.height - in.top - in.bottom);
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

    @Override
    public void setSectionColor(Color c)
    {
        // A null colour is ignored, so neither the superclass nor the help button changes.
        if(c == null)
        {
            return;
        }
        
        super.setSectionColor(c);
        jHelpButton.setColor(c);
    }
}
