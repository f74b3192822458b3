package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ResourceTest
{
	@Test
	void unknownLanguageCodeGivesEnglish()
	{
		assertEquals(Resource.LOCALE_EN, Resource.getLocale("xx"));
	}
}
