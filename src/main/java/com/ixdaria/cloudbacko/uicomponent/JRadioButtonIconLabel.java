/*
 * A row that pairs a radio button with an icon-and-text item: the radio button sits on the left
 * and the item fills the rest. Every item event from the radio button is passed to onItemChanged,
 * an empty hook for subclasses. Whether the row is enabled depends on both setEnabled and an
 * allowed flag set through setAllowed.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaRadioButton;
import com.ixdaria.afc.uicomponent.Selectable;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JRadioButtonIconLabel extends JPanel implements ColumnRefreshable, Selectable
{
    /**
     * The allowed flag, ANDed with every setEnabled request. It is true by default.
     */
    protected boolean enabledFlag = true;

    protected String text = "";

    protected Icon itemIcon;

    private static final ImageIcon dummyIcon = new ImageIcon(JRadioButtonIconLabel.class.getResource("/images/main_accountPicture_32.png"));

    private com.ixdaria.afc.uicomponent.JIxdariaRadioButton radioButton;
    protected JIconTextItem iconTextItem;

    /**
     * This is the default constructor
     */
    public JRadioButtonIconLabel()
    {
        initialize();
        setEnabled(true);
    }

    private void initialize()
    {
        try
        {
            initComponents();
            iconTextItem.setTextFont(listItemFont);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public JIxdariaRadioButton getRadioButton()
    {
        return radioButton;
    }

    /**
     * The effective state is enabled && enabledFlag, applied alike to the panel, the radio button
     * and the item.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        boolean b = isEnabledFlag();
        super.setEnabled(enabled && b);

        radioButton.setEnabled(enabled && b);
        iconTextItem.setEnabled(enabled && b);
    }

    public boolean isEnabledFlag()
    {
        return enabledFlag;
    }

    /**
     * Re-applies the current state through setEnabled. Because isEnabled already reflects the old
     * flag, setAllowed(false) followed by setAllowed(true) leaves the row disabled until
     * setEnabled(true) is called.
     */
    @Override
    public void setAllowed(boolean enabledFlag)
    {
        this.enabledFlag = enabledFlag;

        setEnabled(isEnabled());
    }

    public void setSelected(boolean selected)
    {
        radioButton.setSelected(selected);
    }

    public void setItemName(String name)
    {
        this.text = name;
        iconTextItem.setName(name);
    }

    public void setItemIcon(Icon icon)
    {
        this.itemIcon = icon;
        iconTextItem.setIcon(icon);
    }

    /** The text last given to setItemName (the tab title shown when it is the only tab). */
    public String getTitle()
    {
        return text;
    }

    /** The icon last given to setItemIcon. */
    public Icon getTabIcon()
    {
        return itemIcon;
    }

    /**
     * A hook called for every item event, both selection and deselection. It does nothing here.
     */
    public void onItemChanged(ItemEvent e)
    {}

    private void initComponents()
    {
        radioButton = new JIxdariaRadioButton();
        iconTextItem = new JIconTextItem();
        setLayout(new BorderLayout());
        radioButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        radioButton.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                handleItemEvent(e);
            }
        });
        add(radioButton, BorderLayout.WEST);
        iconTextItem.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        // The default icon and name, used until setItemIcon and setItemName replace them.
        iconTextItem.setIcon(new ImageIcon(getClass().getResource("/images/office365/node_user.gif")));
        iconTextItem.setTextGap(15);
        iconTextItem.setName("JRadioButtonIconLabel");
        iconTextItem.setItemHeight(24);
        add(iconTextItem, BorderLayout.CENTER);
    }

    private void handleItemEvent(ItemEvent e)
    {
        onItemChanged(e);
    } // private void handleItemEvent(ItemEvent e)
}
