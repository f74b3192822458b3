/*
 * Declares the message keys that the Lotus exceptions look up, each taken from nextSeq in a static
 * block; the locale subclasses pair these keys with their text.
 */
package com.ixdaria.afc.lotus;

import com.ixdaria.cloudbacko.BaseRes;

import java.util.Locale;

public class LotusRes extends BaseRes
{

	public static final String notesNotInstalledKey;
	public static final String dominoNotInstalledKey;
	public static final String envResetKey;
	public static final String invalidNotesIniKey;

	/**
	 * Keys take successive nextSeq results in this order, so adding or moving a call changes which
	 * value each later key gets.
	 */
	static
	{
		// the first two sequence values are skipped
		nextSeq();
		nextSeq();
		notesNotInstalledKey = nextSeq();
		dominoNotInstalledKey = nextSeq();
		envResetKey = nextSeq();
		invalidNotesIniKey = nextSeq();
	}

	public LotusRes()
	{
		super();
	}
	
	public LotusRes(Locale locale)
	{
		super(locale);
	}
}
