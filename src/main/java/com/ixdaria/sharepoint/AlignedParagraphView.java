package com.ixdaria.sharepoint;

import javax.swing.SizeRequirements;
import javax.swing.text.Element;
import javax.swing.text.ParagraphView;

public class AlignedParagraphView extends ParagraphView
{
	public AlignedParagraphView(Element _element)
	{
		super(_element);
	}


	/**
	 * Sizes the minor axis from the contents, lets it stretch without limit and centers it
	 */
	@Override
	protected SizeRequirements calculateMinorAxisRequirements(int axis, SizeRequirements r)
	{
		if(r == null)
		{
			r = new SizeRequirements();
		}
		// Both spans come from layoutPool, the unwrapped children, so the paragraph measures its
		// content before any line breaking.
		float pref = layoutPool.getPreferredSpan(axis);
		float min = layoutPool.getMinimumSpan(axis);
		r.minimum = (int)min;
		// Keeps the preferred size at least as large as the minimum.
		r.preferred = Math.max(r.minimum, (int)pref);
		r.maximum = Integer.MAX_VALUE;

		r.alignment = (float)0.5;

		return r;
	}
}
