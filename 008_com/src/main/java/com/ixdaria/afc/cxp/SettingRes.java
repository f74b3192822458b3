/*
 * Resource holder whose sequence is assigned from nextSeq() once, when the class initialises.
 */
package com.ixdaria.afc.cxp;

import com.ixdaria.cloudbacko.LanguageNames;

class SettingRes
	extends LanguageNames
{

	static public final String sequence = nextSeq();

	public SettingRes()
	{

	}

}
