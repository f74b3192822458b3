/*
 * A vertical list of pattern rows with an Add button below it. Each row is an item wrapped in a
 * CellRenderer. The row's remove hook calls removeItem, and its change hook recomputes whether Add
 * is enabled, which it is only while no row is blank. Clicking Add does not create a row. It only
 * notifies the handlers registered through addListener. getPatterns collects the non-blank,
 * distinct patterns from all rows.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.cxp.cloud.Pattern;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class JBSetFilterPatternListPanel extends JPanel
{
	private PatternController controller = new PatternController();

	private JIxdariaButton addButton;
	private JPanel jListPanel;
	protected javax.swing.JPanel jAddNewButtonPanel;

	public JBSetFilterPatternListPanel()
	{
		initComponents();
		// The panel starts with one row, so the list is never empty after construction.
		addItem(null);
	}

	public final void updateAddButtonText()
	{
		addButton.setButtonText(Messages.resources.getMessage("ADD"));
	}

	private void initComponents()
	{
		// Any failure while building is printed and swallowed, which leaves the panel only partly
		// built.
		try
		{
			jListPanel = new JPanel();
			jAddNewButtonPanel = new JPanel();
			addButton = new JIxdariaButton()
			{
				protected final void onClick(MouseEvent evt)
				{
					onAddButtonClicked(evt);
				}
			};
			setOpaque(false);
			setLayout(new java.awt.BorderLayout());

			jListPanel.setOpaque(false);
			jListPanel.setLayout(new javax.swing.BoxLayout(jListPanel, javax.swing.BoxLayout.Y_AXIS));
			add(jListPanel, java.awt.BorderLayout.CENTER);

			jAddNewButtonPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 0));
			jAddNewButtonPanel.setOpaque(false);
			jAddNewButtonPanel.setLayout(new BorderLayout());

			// This placeholder is replaced at once by updateAddButtonText with the localized text.
			addButton.setButtonText("Add");
			jAddNewButtonPanel.add(addButton, java.awt.BorderLayout.CENTER);

			add(jAddNewButtonPanel, java.awt.BorderLayout.SOUTH);
			updateAddButtonText();
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
	}

	private void onAddButtonClicked(MouseEvent evt)
	{
		controller.notifyHandlers();
	}

	protected final void addItem(Pattern pt)
	{
		JBSetFilterPatternListItem item = new JBSetFilterPatternListItem(pt)
		{
			public final void onRemove()
			{
				removeItem(this);
			}

			public final void onPatternChanged()
			{
				updateAddButtonState();
			}
		};

		JBSetFilterPatternListPanel$CellRenderer r = new JBSetFilterPatternListPanel$CellRenderer(item);
		jListPanel.add(r);
		// This compares the untrimmed text, so a row holding only spaces leaves Add enabled until
		// updateAddButtonState runs.
		if ("".equals(item.getPatternText()))
		{
			addButton.setEnabled(false);
		}

		updateRemoveButtons();
		jListPanel.revalidate();
	}

	protected final void removeItem(JBSetFilterPatternListItem item)
	{
		for (Component comp : jListPanel.getComponents())
		{
			if (comp instanceof JBSetFilterPatternListPanel$CellRenderer)
			{
				// The row is found by comparing the item itself, and only the first match is
				// removed.
				if (item.equals(((JBSetFilterPatternListPanel$CellRenderer) comp).getItem()))
				{
					jListPanel.remove(comp);
					updateAddButtonState();
					updateRemoveButtons();

					jListPanel.revalidate();

					break;
				}
			}
		}
	}

	/**
	 * Only acts when there are one or two rows. One row gets its remove button disabled so the
	 * list cannot be emptied this way, and two rows get both enabled. With three or more rows the
	 * buttons keep their state, which is enabled after the list passed through two rows.
	 */
	private void updateRemoveButtons()
	{
		int count = jListPanel.getComponentCount();
		if (count > 0 && count <= 2)
		{
			for (Component comp : jListPanel.getComponents())
			{
				if (comp instanceof JBSetFilterPatternListPanel$CellRenderer)
				{
					((JBSetFilterPatternListPanel$CellRenderer) comp).setRemoveEnabled(count != 1);
				}
			}
		}
	}

	/**
	 * Leaves no rows and does not call updateRemoveButtons.
	 */
	public final void clear()
	{
		jListPanel.removeAll();
		addButton.setEnabled(true);

		jListPanel.revalidate();
	}

	/**
	 * Rows whose trimmed text is empty, or repeats an earlier row's trimmed text, are skipped. For
	 * example, rows "a", " a ", "" and "b" give the Patterns for "a" and "b". The returned
	 * Patterns keep their untrimmed text.
	 */
	public final ArrayList<Pattern> getPatterns()
	{
		ArrayList<String> pl = new ArrayList<String>();// this patternList is used to hold patterns for duplication checking.
		ArrayList<Pattern> ppl = new ArrayList<Pattern>();// This patternProfileList is used to be the return object.

		for (Component comp : jListPanel.getComponents())
		{
			if (comp instanceof JBSetFilterPatternListPanel$CellRenderer)
			{
				JBSetFilterPatternListPanel$CellRenderer cr = (JBSetFilterPatternListPanel$CellRenderer) comp;
				JBSetFilterPatternListItem item = cr.getItem();
				Pattern pt = item.getPattern();
				if (pt != null && pt.getPattern() != null)
				{
					String p = pt.getPattern().trim();

					if (p.isEmpty() || pl.contains(p))
					{
						continue;
					}
					else
					{
						ppl.add(item.getPattern());
						pl.add(p);
					}
				}
			}
		}

		return ppl;
	}

	/**
	 * Add is disabled as soon as any row's trimmed text is empty. An empty list leaves it enabled.
	 */
	public final void updateAddButtonState()
	{

		boolean noText = false;

		for (Component comp : jListPanel.getComponents())
		{
			if (comp instanceof JBSetFilterPatternListPanel$CellRenderer)
			{
				JBSetFilterPatternListPanel$CellRenderer cr = (JBSetFilterPatternListPanel$CellRenderer) comp;
				JBSetFilterPatternListItem item = cr.getItem();
				Pattern pt = item.getPattern();
				if (pt != null && pt.getPattern() != null)
				{
					String p = pt.getPattern().trim();

					if ("".equals(p))
					{
						noText = true;
						break;
					}
				}
			}
		}

		addButton.setEnabled(noText == false);
	}

	public final void addListener(ActionHandler handler)
	{
		controller.addHandler(handler);
	}
}
