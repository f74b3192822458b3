/*
 * Panel for the login MFA steps: mfaStep selects the help page that getHelpFile returns, and
 * formatPhoneNumber builds a phone number for display.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.obx.cxp.IPhoneConstants;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class LoginMfaPanel extends JPanel implements HelpProvider, PanelContent, IPhoneConstants
{
	private static final Icon phoneIcon = new ImageIcon(LoginMfaPanel.class.getResource("/images/item_phone_32.png"));

	protected int mfaStep;

	@Override
	public String getHelpFile()
	{
		// Steps 1 to 4 each map to one help page; any other value, including the default 0, gives
		// null.
		if (mfaStep == 1)
		{
			return "Login_MFAFirstTime.html";
		}
		else
			if (mfaStep == 2)
			{
				return "Login_MFAPhoneList.html";
			}
			else
				if (mfaStep == 3)
				{
					return "Login_MFAVerifyPasscode.html";
				}
				else
					if (mfaStep == 4)
					{
						return "Login_MFARecoverPhone.html";
					}
					else
					{
						return null;
					}
	}

	public static String formatPhoneNumber(int countryCode, String phoneNumber)
	{
		// For example, country code 44 and "12345678" give "+44 - 12345678".
		return "+" + countryCode + " - " + phoneNumber;
	}
}
