/*
 * Draws DataIntegrityCheckTask entries of the plan selection list. It rebinds one shared button
 * panel, given at construction, to each item and returns this renderer. Any other value gets an
 * empty placeholder panel. The selected and focused backgrounds both use the common background
 * colour, so selection does not change how a cell looks.
 */
package com.ixdaria.cloudbackogo.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.cloudbacko.uicomponent.JDefaultList$DefaultListCellRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class JPlanSelectionList$PlanSelectionListCellRenderer extends JDefaultList$DefaultListCellRenderer implements
		ListCellRenderer
{
	private JPlanSelectionList$ButtonPanel	buttonPanel;

	JPlanSelectionList$PlanSelectionListCellRenderer(JPlanSelectionList$ButtonPanel buttonPanel)
	{
		// Rejects null because buildLayout and every render call use the panel directly.
		if (buttonPanel == null)
		{
			throw new RuntimeException("[JPlanSelectionList.PlanSelectionListCellRenderer] Item panel is null. ");
		}

		this.buttonPanel = buttonPanel;
		buildLayout();
		initLayout();
	}

	private void initLayout()
	{
		this.selectedBgColor = ColumnRefreshable.bgColor;
		this.focusedBgColor = ColumnRefreshable.bgColor;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus)
	{

		this.selected = isSelected;

		// Recorded for the inherited renderer, but the panel's enabled state below comes from the
		// item, not the list.
		listEnabled = list.isEnabled();

		if (value instanceof DataIntegrityCheckTask)
		{
			DataIntegrityCheckTask ditl = (DataIntegrityCheckTask) value;
			focused = ditl.isFocused();

			buttonPanel.bindItem(ditl);
			buttonPanel.setEnabled(ditl.isEnabled());

			// The same component is returned for every task, so it shows only the last bound item.
			// Swing paints each cell right after this call.
			return this;
		}
		else
		{
			return jDummyPanel;
		}
	}

	private void buildLayout()
	{
		buttonPanel.repaint();
		jDummyPanel = new JPanel();

		setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		setLayout(new BorderLayout());
		setOpaque(false);
		add(buttonPanel, BorderLayout.CENTER);
		// Renderer, panel and placeholder all get a preferred size of 254 by 321. A non-task value
		// therefore takes the same space as a task.
		jDummyPanel.setPreferredSize(new Dimension(254, 321));
		buttonPanel.setPreferredSize(new Dimension(254, 321));
		setPreferredSize(new Dimension(254, 321));
	}
}
