/*
 * List entry for a backup set. It shows an icon on the left, a title above a description in the
 * middle, and a delete button at the line end. Whether deletion is offered is fixed at
 * construction: setDeleteButtonVisible can hide the button but can never show it on an item built
 * as not deletable. The name and description setters write straight into the two text components.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.uicomponent.JDeleteButton;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;

import javax.swing.JPanel;

public class JBSetMainBSetListItem extends JIconTextItem implements
														 ColumnRefreshable
{

	// --------------------------------------- INSTANCE VARIABLES ------------------------------------
	private boolean deletable;

	private JDeleteButton deleteButton;

	private JIxdariaTextParagraph descriptionText;

	private JIxdariaTextLabel titleLabel;

	private JPanel jNamePanel;

	// --------------------------------------- CONSTRUCTORS ------------------------------------------
	public JBSetMainBSetListItem()
	{
		this(false);
	}

	public JBSetMainBSetListItem(boolean deletable)
	{
		this.deletable = deletable;

		// initComponents must run first, because layoutComponents uses the delete button it
		// creates.
		initComponents();

		layoutComponents();
	}

	// --------------------------------------- PRIVATE METHODS ---------------------------------------
	private void layoutComponents()
	{
		this.add(iconLabel, BorderLayout.WEST); // taskRunner -> built JIconTextItem.iconLabel (the superclass's WEST icon component)
		// An item built as not deletable starts with its button hidden.
		deleteButton.setVisible(deletable);
		iconSize = 100; // state -> built JIconTextItem.iconSize (the superclass's one protected size field)
		setLayoutGap(10); // setGap -> built JIconTextItem.setLayoutGap (icon/text gap; 007 twin setIconTextGap(10))
	}

	// --------------------------------------- PUBLIC METHODS ----------------------------------------
	public void setDeleteButtonVisible(boolean isVisible)
	{
		// Both flags must be true. For example, deletable false with isVisible true still leaves
		// the button hidden.
		this.deleteButton.setVisible(this.deletable && isVisible);
	}

	public void setTitleFont(Font titleFont)
	{
		titleLabel.setFont(titleFont);
	}

	public void setDescriptionFont(Font font)
	{
		descriptionText.setFont(font);
	}

	@Override
	public void setName(String name)
	{
		// Shows the name as the title text rather than passing it on to the superclass.
		this.titleLabel.setText(name);
	}

	public void setDescription(String desc)
	{
		this.descriptionText.setText(desc);
	}

	private void initComponents()
	{
		jNamePanel = new javax.swing.JPanel();

		titleLabel = new com.ixdaria.afc.uicomponent.JIxdariaTextLabel();

		descriptionText = new com.ixdaria.afc.uicomponent.JIxdariaTextParagraph();

		deleteButton = new com.ixdaria.cloudbacko.uicomponent.JDeleteButton();

		jNamePanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 0, 0, 0));

		jNamePanel.setOpaque(false);

		jNamePanel.setLayout(new java.awt.GridBagLayout());

		titleLabel.setFont(bSetListItemTitleFont);

		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		jNamePanel.add(titleLabel, gridBagConstraints);

		descriptionText.setFont(listItemFont);

		// Fresh constraints, so the title's anchor does not carry over to the description.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		// Horizontal fill with both weights at 1 gives the spare width and height to the
		// description row, which keeps the title pinned at the top left.
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jNamePanel.add(descriptionText, gridBagConstraints);

		add(jNamePanel, BorderLayout.CENTER);
		add(deleteButton, BorderLayout.LINE_END);
	}

}
