/*
 * Language resource that supplies the message key used by the settings exceptions.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.cbs.LanguageResource;

class SettingRes extends LanguageResource
{
	public static final String messageKey = nextId();
	
	public SettingRes()
	{
	}

}
