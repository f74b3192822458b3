package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JBuyInappSelectModuleListClosure2 extends JIxdariaButton
{
	private final JBuyInappSelectModuleList outerList;

	JBuyInappSelectModuleListClosure2(JBuyInappSelectModuleList _outer)
	{
		this.outerList = _outer;
	}

	/**
	 * A click only refreshes the module panel. Nothing in the button's own state changes.
	 */
	protected final void onMouseClicked(MouseEvent e)
	{
		JBuyInappSelectModuleList.getModulePanel(outerList).clearCoupon(); // refresh(): the coupon footer's REMOVE button clears the coupon and reloads the order
	}
}
