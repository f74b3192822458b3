/*
 * Base for row buttons: it keeps the owning row, runs the subclass's initButton setup from the
 * constructor, and forwards every action event to onClick.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;

import java.awt.event.ActionEvent;

public abstract class JOpenDirectProcessListItem$JListContentItem$JButton extends JIxdariaIconButton {
    protected JOpenDirectProcessListItem$JListContentItem owner;

    JOpenDirectProcessListItem$JListContentItem$JButton(JOpenDirectProcessListItem$JListContentItem owner, int size) {
        super(size);

        this.owner = owner;

        // initButton runs before subclass field initializers, so overrides may rely only on
        // inherited state such as owner; a setup failure is printed and construction goes on.
        try {
            initButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void initButton();

    protected abstract void updateState(String state);

    @Override
    protected void onAction(ActionEvent evt) { onClick(evt); }

    protected abstract void onClick(ActionEvent evt);
}
