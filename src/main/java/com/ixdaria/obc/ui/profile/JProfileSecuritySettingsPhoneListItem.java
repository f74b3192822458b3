/*
 * Shows one phone as a list row: the phone icon at the left, a label with the formatted number and
 * its verified state, and a delete button at the right. The constructor builds and lays out the
 * widgets before showPhone fills the label. The delete button is enabled only while the row is
 * enabled and marked deletable.
 */
package com.ixdaria.obc.ui.profile;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.uicomponent.JCancelButton;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;
import com.ixdaria.obc.ui.JMultiFactorAuthPanel;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.Phone;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent; // the button click hook takes the MouseEvent (JIxdariaBasicComponent.onClick)

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JProfileSecuritySettingsPhoneListItem extends JIconTextItem implements ColumnRefreshable
{
    /**
     * Loaded once per class from the classpath and shared by every row.
     */
    private static final Icon phoneIcon = new ImageIcon(JProfileSecuritySettingsPhoneListItem.class.getResource("/images/item_phone_32.png"));

    Phone phone = null;
    private boolean deletable = true;
    private JCancelButton deleteButton;
    private JPanel jPhoneItemPanel;
    private JIxdariaTextLabel phoneLabel;

    public JProfileSecuritySettingsPhoneListItem(Phone phone)
    {
        super();
        init();
        showPhone(phone);
    }

    private void init()
    {
        try
        {
            createComponents();
            layoutItem();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void layoutItem()
    {
        this.add(iconLabel, BorderLayout.WEST);

        iconSize = 32;
        setLayoutGap(10); // setIconGap -> built JIconTextItem.setLayoutGap (the icon-to-text gap)
        setIcon(phoneIcon);
    }

    private void showPhone(Phone phone)
    {
        // A null phone leaves the phone field null and the label empty.
        if (phone == null) return;

        this.phone = phone;
        // For example, a verified phone gives the formatted number, a comma and a space, then the
        // localised verified text.
        String label = JMultiFactorAuthPanel.formatPhoneNumber(phone.getCountryCode(), phone.getPhoneNumber());

        label += ", ";
        label += phone.isVerified() ? CoreMessages.messages.getMessage("VERIFIED") : CoreMessages.messages.getMessage("NOT_VERIFIED");

        this.phoneLabel.setText(label);
    }

    public void removePhone(Phone phone,JProfileSecuritySettingsPhoneListItem item)
    {

    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        setDeleteEnabled(enabled);
    }

    protected void setDeleteEnabled(boolean enabled)
    {
        // Both conditions are needed, so enabling the row does not re-enable the button when
        // deletable is false.
        this.deleteButton.setEnabled(enabled && this.deletable);
    }

    private void createComponents()
    {
        jPhoneItemPanel = new JPanel();
        phoneLabel = new JIxdariaTextLabel();
        // A click passes removePhone the phone this row currently holds and the row itself.
        deleteButton = new JCancelButton() {
            @Override
            protected void onClick(MouseEvent evt) {
                removePhone(
                        JProfileSecuritySettingsPhoneListItem.this.phone
                        , JProfileSecuritySettingsPhoneListItem.this);
            }
        };

        jPhoneItemPanel.setOpaque(false);
        jPhoneItemPanel.setLayout(new BorderLayout());
        
        jPhoneItemPanel.add(phoneLabel, BorderLayout.CENTER);

        // The 5 px left border separates the button from the label.
        deleteButton.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        deleteButton.setToolTipText("");
        jPhoneItemPanel.add(deleteButton, BorderLayout.EAST);

        add(jPhoneItemPanel, BorderLayout.CENTER);
    }
}
