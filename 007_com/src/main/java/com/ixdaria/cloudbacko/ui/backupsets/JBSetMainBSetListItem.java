/*
 * A list item that shows a backup set's icon on the left, with its name above its description on
 * the right. The constructor first builds a GridBagLayout name panel and adds it to the centre,
 * then adds the inherited icon component to the west and sets the item width and icon gap. The
 * setters change the text and fonts of the name label and description paragraph after
 * construction.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.FontSettable;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * List item showing a backup set's icon, name and description.
 */
public class JBSetMainBSetListItem extends JIconTextItem implements FontSettable
{
    private JIxdariaTextParagraph descriptionParagraph;
    private JIxdariaTextLabel nameLabel;
    private JPanel jNamePanel;

    public JBSetMainBSetListItem()
    {
        initComponents();
        layoutItem();
    }

    /**
     * Relies on the inherited layout being a BorderLayout, just as initComponents does for the
     * centre panel. iconComponent and itemWidth are inherited.
     */
    private void layoutItem()
    {
        add(iconComponent, BorderLayout.WEST);
        itemWidth = 100;
        setIconTextGap(10);
    }

    @Override
    public void setTitleFont(Font font)
    {
        nameLabel.setFont(font);
    }

    public void setDescriptionFont(Font font)
    {
        descriptionParagraph.setFont(font);
    }

    /**
     * Does not call the inherited setName. The text is shown in nameLabel instead of being kept as
     * the component's name.
     */
    @Override
    public void setName(String name)
    {
        nameLabel.setText(name);
    }

    public void setDescription(String description)
    {
        descriptionParagraph.setText(description);
    }

    private void initComponents()
    {
        jNamePanel = new JPanel();
        nameLabel = new JIxdariaTextLabel();
        descriptionParagraph = new JIxdariaTextParagraph();

        //======== jNamePanel ========
        jNamePanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        jNamePanel.setOpaque(false);
        jNamePanel.setLayout(new GridBagLayout());

        //---- nameLabel ----
        nameLabel.setFont(bSetListItemTitleFont);
        // The name has no weight, so it keeps its preferred size at the start of row 0.
        GridBagConstraints nameConstraints = new GridBagConstraints();
        nameConstraints.gridx = 0;
        nameConstraints.gridy = 0;
        nameConstraints.anchor = GridBagConstraints.LINE_START;
        jNamePanel.add(nameLabel, nameConstraints);

        //---- descriptionParagraph ----
        descriptionParagraph.setFont(listItemFont);
        GridBagConstraints descriptionConstraints = new GridBagConstraints();
        descriptionConstraints.gridx = 0;
        descriptionConstraints.gridy = 1;
        descriptionConstraints.fill = GridBagConstraints.HORIZONTAL;
        descriptionConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // With both weights at 1 and horizontal fill, the description cell takes all spare width
        // and height. Anchored to the top-left, the description sits directly under the name.
        descriptionConstraints.weightx = 1.0;
        descriptionConstraints.weighty = 1.0;
        jNamePanel.add(descriptionParagraph, descriptionConstraints);

        add(jNamePanel, BorderLayout.CENTER);
    }
}
