/*
 * Shows or hides a text paragraph as its detail panel is resized, using the same width thresholds
 * as the footer-title listener, then calls updateUI on the owning module list.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.afc.uicomponent.JIxdariaTextParagraph;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

final class JBuyInappSelectModuleListClosure3 extends ComponentAdapter
{
	private final JBuyInappSelectModuleList outerList;
	private final JIxdariaTextParagraph paragraph;
	private final JPanel detailPanel;

	JBuyInappSelectModuleListClosure3(
			JBuyInappSelectModuleList _outer,
			JPanel detailPanel,
			JIxdariaTextParagraph paragraph
	)
	{
		outerList = _outer;
		this.detailPanel = detailPanel;
		this.paragraph = paragraph;
	}

	public final void componentResized(ComponentEvent e)
	{
		int panelW = detailPanel.getWidth();
		// A width below 20 hides the paragraph and 40 or more shows it, while 20 to 39 keeps its
		// current state.
		if (panelW < 20){
			paragraph.setVisible(false);
		}else if (panelW >= 40){
			paragraph.setVisible(true);
		}
		outerList.updateUI();
	}
}
