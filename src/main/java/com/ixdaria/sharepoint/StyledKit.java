/*
 * A styled editor kit whose getViewFactory returns one shared ViewFactoryImpl, created once when
 * the class loads.
 */
package com.ixdaria.sharepoint;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

public class StyledKit extends StyledEditorKit
{
	private static final ViewFactory VIEW_FACTORY;

	static
	{
		VIEW_FACTORY = new ViewFactoryImpl();
	}


	@Override
	public ViewFactory getViewFactory()
	{
		return VIEW_FACTORY;
	}
}
