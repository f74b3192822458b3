/*
 * Mobile variant of the encryption key settings, registered under its own key name, with clone and
 * copy methods typed to this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.mobileSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;

public class MobileEncryptionKeySettings extends EncryptionKeySettings
{
    /**
     * The default has encrypt set to false and promptUser set to true.
     */
    public MobileEncryptionKeySettings()
	{
		this(false, true);
	}

    public MobileEncryptionKeySettings(boolean encrypt, boolean promptUser)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileEncryptionKeySettings", encrypt, promptUser);
    }

    @Override
	public MobileEncryptionKeySettings clone()
	{
		return (MobileEncryptionKeySettings)clone(new MobileEncryptionKeySettings());
	}

	@Override
	public MobileEncryptionKeySettings copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		if (key instanceof MobileEncryptionKeySettings)
		{
			return (MobileEncryptionKeySettings)super.copy(key);
		}
		throw new IllegalArgumentException("[MobileEncryptionKeySettings.copy] Incompatible type, MobileEncryptionKeySettings object is required.");
	}
}
