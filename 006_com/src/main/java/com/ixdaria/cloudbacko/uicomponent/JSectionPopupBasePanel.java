/*
 * Base for popup panels shown over a section. It frames the content with 50-pixel top and bottom
 * bands painted in a mask colour, adds a white Delete link and, when JavaFX is supported, a Help
 * button. Clicks on those two controls come back through helper classes to onDelete and onHelp,
 * which do nothing here. close reports to the listener.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLink;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.core.ProjectInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;

public class JSectionPopupBasePanel extends JBasicBasePanel {
	protected JIxdariaTextLink deleteLink;
	protected JIxdariaBorderButton helpButton;

	public JSectionPopupBasePanel(UiContext uiContext) {
		super(uiContext);
		try {
			deleteLink = new JSectionPopupBasePanelDeleteLink(this);
			helpButton = new JSectionPopupBasePanelHelpButton(this);

			// This empty border is what gives paintMask its insets, so these 50-pixel bands become
			// the masked area.
			this.setBorder(BorderFactory.createEmptyBorder(50, 0, 50, 0));
			this.setOpaque(false);

            deleteLink.setText2(Messages.bundle.getMessage("DELETE"));
            deleteLink.setTextColor(Color.WHITE);
			jNavigationPanel.add(deleteLink, BorderLayout.CENTER);

            if (ProjectInfo.isJavaFXSupported()) {
    			helpButton.setButtonText(Messages.bundle.getMessage("HELP"));
    			jNavigationButtonPanel.add(helpButton);
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onDelete() {
	}

	protected void onHelp() {
	}

	public void close() {
		if (listener==null) {
			return;	
		}
		listener.onSectionPopupClosed(this);
	}
	
	public void setSectionColor(Color c) {
		if (c==null) {	
			return;	
		}
		super.setSectionColor(c);
		// The help button is tinted even when it was never added to the navigation row.
		helpButton.setColor(c);
	}	

    // Fills the whole area with the mask colour, then the area inside the insets with the background
    protected void paintMask(Graphics g) {
	    Dimension sz = this.getSize();
	    Insets insets = this.getInsets();
	    g.setColor(maskColor);
	    g.fillRect(0, 0, sz.width, sz.height);
	    g.setColor(this.getBackground());
	    // For a 400x300 panel with these insets, the mask first covers everything. The background
	    // then repaints the 400x200 strip starting at y=50, which leaves 50-pixel mask bands at
	    // top and bottom.
	    g.fillRect(insets.left, insets.top, sz.width - insets.left - insets.right, sz.height - insets.top - insets.bottom);
	}
	
	protected void paintComponent(Graphics g) {
	    Color oldColor = g.getColor();
    	paintMask(g);
        g.setColor(oldColor);
        super.paintComponent(g);
    }
}
