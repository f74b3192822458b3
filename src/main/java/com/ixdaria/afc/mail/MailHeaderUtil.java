// Written for this build (in no file): the content-type clean-up GmailUtil applies to a part's (re-quoted)
// Content-Type header before parsing it - the one Jakarta Mail's MimeBodyPart.getContentType applies through
// its package-private MimeUtil.cleanContentType: the class named by the mail.mime.contenttypehandler system
// property, when one is set, gets to clean the value (its static cleanContentType(MimePart, String)); else,
// or when the handler fails, the value is kept.
package com.ixdaria.afc.mail;

import jakarta.mail.internet.MimePart;

import java.lang.reflect.Method;

public class MailHeaderUtil
{
	public static String resolveContentType(MimePart part, String contentType)
	{
		String handler = System.getProperty("mail.mime.contenttypehandler");
		if (handler == null || contentType == null)
			return contentType;

		try
		{
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			Class<?> cls = cl != null ? Class.forName(handler, false, cl) : Class.forName(handler);
			Method clean = cls.getMethod("cleanContentType", MimePart.class, String.class);
			return (String) clean.invoke(null, part, contentType);
		}
		catch (Exception e)
		{
			return contentType;
		}
	}
}
