/*
 * A panel that wraps one JIconTextItem showing an icon and label taken from an IconLabelSource,
 * and gives hover and press feedback by switching its own background and opacity. The constructor
 * builds the inner item first, then attaches one shared mouse listener to the panel, the inner
 * item and the item's child components, then applies the model. Mouse events change the look or
 * call onItemChanged only while a model is set and reports itself selectable. onItemChanged does
 * nothing here, so a click has no effect unless a subclass overrides it.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.cloudbacko.IconLabelSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JOffice365IconTextItem extends JPanel implements ColumnRefreshable
{
	IconLabelSource itemModel;
	private JIconTextItem iconTextItem;
	
	private String label = "";

	public JOffice365IconTextItem()
	{
		this(null);
	}

	public JOffice365IconTextItem(IconLabelSource item)
	{
		// iconTextItem is created only inside buildLayout, so initialize must run before the other
		// two calls, which both use it.
		initialize();
		registerListeners();
		setItemModel(item);
	}

	public IconLabelSource getItemModel()
	{
		return itemModel;
	}

	/**
	 * A null item stores null and keeps the current icon and name, which also turns off all mouse
	 * feedback. Otherwise the row height follows the icon: a 16-pixel icon replaces the default
	 * height of 24 with 16.
	 */
	protected final void setItemModel(IconLabelSource item)
	{
		this.itemModel = item;

		if (item != null)
		{
			Icon icon = item.getIcon();
			String name = item.getDisplayName();

			iconTextItem.setItemHeight(icon.getIconHeight());
			iconTextItem.setIcon(icon);
			iconTextItem.setName(name);
		}
	}

	/**
	 * Hover fills with LIGHT_GRAY and press with GRAY. Both "un" methods only clear opacity, so
	 * the last color stays set but is not painted.
	 */
	final void highlight()
	{
		setBackground(Color.LIGHT_GRAY);
		setOpaque(true);
		repaint();
	}

	final void unhighlight()
	{
		setOpaque(false);
		repaint();
	}

	final void highlightPressed()
	{
		setBackground(Color.GRAY);
		setOpaque(true);
		repaint();
	}

	final void unhighlightPressed()
	{
		setOpaque(false);
		repaint();
	}

	public void setTextIndent(int i)
	{
		iconTextItem.setTextIndent(i);
	}

	public void onItemChanged(IconLabelSource item)
	{

	}

	private void initialize()
	{
		try
		{
			buildLayout();
			iconTextItem.setLabelFont(listItemFont);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void registerListeners()
	{
		addMouseListener(mouseListener);
		// Events over the inner item and its children go to those components, not to this panel,
		// so each needs the listener for hover and click to work across the whole row.
		iconTextItem.addMouseListener(mouseListener);

		// Only the children present at this moment get the listener; children added later get
		// none.
		for (Component c : iconTextItem.getComponents())
		{
			c.addMouseListener(mouseListener);
		}
	}
	
	public void setLabelText(String label)
    {
        iconTextItem.setName(label);
    }
	
	public void setToolTipText(String tooltip)
    {
        iconTextItem.setToolTipText(tooltip);
    }
	
	public void setIcon(Icon icon)
    {
        iconTextItem.setItemHeight(icon.getIconHeight());
        iconTextItem.setIcon(icon);
    }

	private void buildLayout()
	{
		iconTextItem = new JIconTextItem();

		setOpaque(false);

		setLayout(new BorderLayout());
		
		iconTextItem.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		
		iconTextItem.setIcon(new ImageIcon(getClass().getResource("/images/office365/node_user.gif")));

		iconTextItem.setTextIndent(15); //Define the X-axis of Text to start
		
		iconTextItem.setName("JOffice365IconTextItem");
		
		iconTextItem.setItemHeight(24);
		
		add(iconTextItem, BorderLayout.CENTER);
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * registerListeners attaches it.
	 */
	private final MouseListener mouseListener = new MouseAdapter()
	{
		public void mouseEntered(MouseEvent e)
		{
			if (itemModel != null)
			{
				if (itemModel.isSelectable())
				{
					highlight();
				}
			}
		}

		public void mousePressed(MouseEvent e)
		{
			if (itemModel != null)
			{
				if (itemModel.isSelectable())
				{
					highlightPressed();
				}
			}
		}

		// Releasing clears the fill even while the pointer is still over the item, so the hover
		// color returns only after the pointer leaves and re-enters.
		public void mouseReleased(MouseEvent e)
		{
			if (itemModel != null)
			{
				if (itemModel.isSelectable())
				{
					unhighlightPressed();
				}
			}
		}

		public void mouseExited(MouseEvent e)
		{
			if (itemModel != null)
			{
				if (itemModel.isSelectable())
					unhighlight();
			}
		}

		public void mouseClicked(MouseEvent e)
		{
			if (itemModel != null)
			{
				if (itemModel.isSelectable())
				{
					onItemChanged(itemModel);
				}
			}
		}
	};

}
