/*
 * Floating icon that opens the WhatsApp contact URL and can be moved by dragging. A release while
 * the pointer is still over the icon opens the URL. A release elsewhere stores the drop point as a
 * custom position. setLocation then clamps that position inside the parent's margins. Out-of-range
 * coordinates snap to the nearer edge and switch to edge alignment.
 */
package com.ixdaria.cloudbackogo.ui;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.ixdaria.cloudbacko.ui.AuthUrlDialog;

public class JWhatsAppContactUsPanel extends JPanel
{
	/**
	 * Loaded once for the class from the classpath image.
	 */
	private static final Icon WHATSAPP_ICON = new ImageIcon(Toolkit.getDefaultToolkit().getImage(JWhatsAppContactUsPanel.class.getResource("/images/cbkGo_WhatsApp_logo.png")));
	
	int iconWidth;
	int iconHeight;
	
	/**
	 * A coordinate of -1 means no custom position on that axis; setLocation then uses the matching
	 * alignment flag.
	 */
	Point ptCustomize;
	private boolean autoRightAligned;
	private boolean autoBottomAligned;
	
	protected JLabel jWhatsAppLabel;
	
	protected JWhatsAppContactUsPanel()
	{
		initialize();
	}
	
	private void initialize()
	{
		createLabel();
		configureLabel();
		addListeners();
	}
	
	private void configureLabel()
	{
		setBorder(BorderFactory.createEmptyBorder());
		jWhatsAppLabel.setIcon(WHATSAPP_ICON);
		iconWidth = WHATSAPP_ICON.getIconWidth();
		iconHeight = WHATSAPP_ICON.getIconHeight();
		autoBottomAligned = true;
		autoRightAligned = true;
		ptCustomize = new Point(-1, -1);
	}
	
	@Override
	public void setLocation(int x, int y)
	{
		Container cParent = getParent();
		Rectangle rParent = cParent != null ? cParent.getBounds() : null;
		if (rParent != null && rParent.width > 0 && rParent.height > 0)
		{
			int minX = 0;
			// The margins are 15 px on the right and 75 px at the bottom; for example an 800x600
			// parent with a 48x48 icon gives maxX 737 and maxY 477.
			int maxX = rParent.width - iconWidth - 15;
			if (maxX < minX)
				maxX = minX;
			
			int minY = 0;
			int maxY = rParent.height - iconHeight - 15 - 60;
			if (maxY < minY)
				maxY = minY;
			
			// A custom value outside the range snaps to that edge, clears the custom value and
			// sets the alignment flag, so later layouts stay on that edge.
			if (ptCustomize.x == -1)
			{
				x = autoRightAligned ? maxX : minX;
			}
			else
			{
				x = ptCustomize.x;
				if (x < minX)
				{
					x = minX;
					autoRightAligned = false;
					ptCustomize.x = -1;
				}
				else if (x > maxX)
				{
					x = maxX;
					autoRightAligned = true;
					ptCustomize.x = -1;
				}
			}
			if (ptCustomize.y == -1)
			{
				y = autoBottomAligned ? maxY : minY;
			}
			else
			{
				y = ptCustomize.y;
				if (y < minY)
				{
					y = minY;
					autoBottomAligned = false;
					ptCustomize.y = -1;
				}
				else if (y > maxY)
				{
					y = maxY;
					autoBottomAligned = true;
					ptCustomize.y = -1;
				}
			}
		}
		// When there is no parent or it has no size yet, the given x and y are passed through
		// unchanged.
		super.setLocation(x, y);
	}
	
	private void addListeners()
	{
		jWhatsAppLabel.addMouseListener(new MouseAdapter()
		{
			private boolean hovered = false;
			
			@Override
			public void mouseReleased(MouseEvent e)
			{
				// hovered follows enter and exit, so a drag that ends off the icon moves the panel
				// instead of opening the URL.
				if (hovered)
				{
					AuthUrlDialog.openUrl(UIConstants.getWhatsAppContactUrl());
				}
				else
				{
					// Released outside the icon: move the panel to the drop point
					Point ptPanel = getLocation();
					// The event coordinates are relative to the label, and subtracting half the
					// icon centres it on the drop point; for example a panel at (700,400), a
					// release at (-100,-50) and a 48 px icon give (576,326).
					ptCustomize.x = ptPanel.x + e.getX() - (iconWidth >> 1);
					ptCustomize.y = ptPanel.y + e.getY() - (iconHeight >> 1);
					// Passing the current location is enough, because the override replaces it
					// with the clamped custom point.
					setLocation(ptPanel.x, ptPanel.y);
				}
			}
			
			@Override
			public void mouseEntered(MouseEvent e)
			{
				hovered = true;
			}
			
			@Override
			public void mouseExited(MouseEvent e)
			{
				hovered = false;
			}
		});
	}
	
	private void createLabel()
	{
		jWhatsAppLabel = new JLabel();
		
		setOpaque(false);
		setLayout(new GridBagLayout());
		
		GridBagConstraints gridBagConstraints;
		
		gridBagConstraints = new GridBagConstraints();
		// Leaves 3 px below the icon.
		gridBagConstraints.insets = new Insets(0, 0, 3, 0);
		add(jWhatsAppLabel, gridBagConstraints);
		
	}
}
