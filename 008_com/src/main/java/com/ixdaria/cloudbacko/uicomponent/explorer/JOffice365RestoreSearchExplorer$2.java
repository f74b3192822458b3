/*
 * Search profile handler that passes profile creation back to its owning explorer. createProfile
 * combines this handler's keyword, match mode and target type with the caller's flag, locale and
 * four strings. The explorer's createSearchProfile then decides which filter and which profile
 * type are used.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.util.Locale;

class JOffice365RestoreSearchExplorer$2 extends com.ixdaria.obx.core.profile.SearchProfileHandler
{
	final JOffice365RestoreSearchExplorer explorer;

	JOffice365RestoreSearchExplorer$2(JOffice365RestoreSearchExplorer paramJOffice365RestoreSearchExplorer, String paramString1, String paramString2, String paramString3)
	{
		explorer = paramJOffice365RestoreSearchExplorer;
		super(paramString1, paramString2, paramString3);
	}

	@Override
	public com.ixdaria.obx.core.profile.SearchProfile createProfile(boolean paramBoolean, Locale paramLocale, String paramString1, String paramString2, String paramString3, String paramString4)
	{
		return explorer.createSearchProfile(
				paramBoolean, 
				getKeyword(), 
				getMatchMode(), 
				getTargetType(), 
				paramLocale, 
				paramString1, 
				paramString2, 
				paramString3, 
				paramString4);
	}
}
