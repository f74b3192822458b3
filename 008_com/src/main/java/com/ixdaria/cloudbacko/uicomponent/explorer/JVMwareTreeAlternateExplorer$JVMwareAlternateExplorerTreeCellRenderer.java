/*
 * Cell renderer shared by the explorer variants: it greys out disabled inventory items and shows
 * the item text as the tooltip.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.vmware.VmwareItem;

import java.awt.Color;

public class JVMwareTreeAlternateExplorer$JVMwareAlternateExplorerTreeCellRenderer extends ExplorerTreeCellRenderer {
	protected JVMwareTreeAlternateExplorer$JVMwareAlternateExplorerTreeCellRenderer() {
	}

	/**
	 * Returns an empty string here, which yields no tooltip; the host and storage explorers
	 * override it with status messages.
	 */
	protected String getItemText(final VmwareItem item) {
		return "";
	}

	@Override
	protected Color getTextColor(final ExplorerItem etn) {
		if (etn != null) {
			if (etn.getUserObject() instanceof VmwareItem) {
				// Disabled inventory items are drawn grey; every other node keeps the base colour.
				if (!((VmwareItem) etn.getUserObject()).isEnabled()) {
					return Color.GRAY;
				}
			}
		}

		return super.getTextColor(etn);
	}

	@Override
	protected String getTooltipText(final ExplorerItem etn) {
		Object uo = etn != null ? etn.getUserObject() : null;
		String toolTipText = null;
		if (uo != null && uo instanceof VmwareItem) {
			toolTipText = getItemText((VmwareItem) uo);
			// An empty or null text gives a null tooltip, and nodes without an inventory item also
			// get null.
			if (toolTipText == null || "".equals(toolTipText)) {
				return null;
			}
		}

		return toolTipText;
	}
}
