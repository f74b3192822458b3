/*
 * A label view whose minimum span is its preferred span on an axis with zero resize weight, and
 * zero on any other axis.
 */
package com.ixdaria.sharepoint;

import javax.swing.text.Element;
import javax.swing.text.LabelView;

public class MinSpanLabelView extends LabelView
{
	public MinSpanLabelView(Element _element)
	{
		super(_element);
	}


	@Override
	public float getMinimumSpan(int axis)
	{
		if(getResizeWeight(axis) == 0)
		{
			return getPreferredSpan(axis);
		}
		return 0;
	}
}
