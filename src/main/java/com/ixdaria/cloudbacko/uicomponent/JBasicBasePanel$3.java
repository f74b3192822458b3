/*
 * A mouse adapter added to JBasicBasePanel. It overrides no methods and only holds a reference to
 * the panel.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.MouseAdapter;

class JBasicBasePanel$3 extends MouseAdapter
{
	final JBasicBasePanel panel;

	JBasicBasePanel$3(JBasicBasePanel jbasicbasepanel)
	{
		super();
		panel = jbasicbasepanel;
	}
}
