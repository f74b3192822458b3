/*
 * Worker thread that disables the panel's controls and start button, handles the new backup set
 * selection, then re-enables them even if that handling throws.
 */
package com.ixdaria.cloudbacko.ui.utilities;

class JDataIntegrityCheckUtilityPanel$1 extends Thread {
	final  JDataIntegrityCheckUtilityPanel panel;
	 JDataIntegrityCheckUtilityPanel$1(JDataIntegrityCheckUtilityPanel instance)
	{
		panel = instance;
	}
	public void run()
	{
		panel.setRunningState(false);

		try
		{
			panel.onBackupSetSelected();
		}
		finally
		{
			panel.setRunningState(true);
		}
	}

}
