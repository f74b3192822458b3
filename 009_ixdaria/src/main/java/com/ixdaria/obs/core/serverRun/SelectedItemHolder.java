package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.Choice;
import com.ixdaria.obx.ui.ItemSelector;

/**
 * Holds the item at the default selection index instead of asking the user to choose.
 */
public class SelectedItemHolder implements ItemSelector
{
	protected Choice selected = null;

	@Override
	public Choice getSelected()
	{
		return selected;
	}

	@Override
	public void setSelected(int num, String desc, Choice[] items, int defSelected)
	{
		// A null array or an out-of-range index keeps the previous selection, which starts as
		// null.
		if (items != null && defSelected >= 0 && items.length > defSelected) {
			selected = items[defSelected];
	}
	}
	
}
