package com.ixdaria.ars.www.system.recv;

/**
 * The receiver's CRC check job on the receiver edit page (EditRecvForm.getCrcCheck): whether it
 * is switched on. The form's reset clears the flag so that an unchecked box comes through as off.
 */
public class EditRecvForm$JobBean
{
	private boolean enable;

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}
}
