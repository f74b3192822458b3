/*
 * Auto-runs every entry of the owner's selector in turn, as a background runnable. Each index is
 * selected, the run button is clicked, and the loop polls every 500 ms while the button reads
 * "Interrupt".
 */
package com.ixdaria.cloudbacko.core.bset.nixbaremetal;

import com.ixdaria.afc.util.Sleeper;

class ZClosure3x1 implements Runnable
{
	final ZClosure3 owner;

	final Logger logger;

	ZClosure3x1(ZClosure3 poOwner, Logger poLogger)
	{
		owner = poOwner;

		logger = poLogger;
	}

	public void run()
	{
		Sleeper sleeper = new Sleeper();

		if (owner.panel.session.debugOutput != null) //Only verbose if needed
		{
			logger.debug("AutoRun Start");
		}

		// Stops early once the run button is disabled.
		for (int i = 0; i < owner.entries.size() && owner.runButton.isEnabled(); i++)
		{
			owner.selector.comboBox.setSelectedIndex(i);

			sleeper.sleep(100);

			owner.runButton.doClick();

			do
			{
				sleeper.sleep(500);
			}
			while ("Interrupt".equalsIgnoreCase(owner.runButton.getText()));
		}

		if (owner.panel.session.debugOutput != null) //Only verbose if needed
		{
			logger.debug("AutoRun End");
		}
	}
}
