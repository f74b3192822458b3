package com.ixdaria.atl.taglib.javascript;

import com.ixdaria.atl.taglib.nestedpriv.IConstant;
import com.ixdaria.cbs.WebResources;

import jakarta.servlet.jsp.JspException;

import java.util.Locale;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.taglib.TagUtils;

/**
 * Struts message tag whose output is escaped for use inside a JavaScript string literal. Key
 * lookup, arguments and error reporting follow the Struts tag.
 */
public class MessageTag
	extends org.apache.struts.taglib.bean.MessageTag
	implements IConstant
{
	@Override
	public int doStartTag() throws JspException
	{
		String tmpKey = key;

		// With no key attribute, the key comes from the bean named by name/property/scope. A null
		// value is passed on as the key, and a non-String value is an error.
		if (tmpKey == null)
		{
			Object obj = TagUtils.getInstance().lookup(pageContext, name, property, scope);

			/* check the type of value (String or other type or null) */
			if (obj != null && !(obj instanceof String))
			{
				JspException e = new JspException(messages.getMessage("message.property", tmpKey));

				TagUtils.getInstance().saveException(pageContext, e);

				throw e;
			}

			tmpKey = (String) obj;
		}

		/* find the message with the key/bundle */
		Object[] objArray = new Object[] { arg0, arg1, arg2, arg3, arg4 };
		String msg = TagUtils.getInstance().message(pageContext, bundle, localeKey, tmpKey, objArray);

		/* check if message is null */
		if (msg == null)
		{
			// The locale is used only in the error text. "default locale" is shown when none is
			// resolved.
			Locale userLocale = TagUtils.getInstance().getUserLocale(pageContext, localeKey);

			JspException e = new JspException(messages.getMessage("message.message", "\"" + tmpKey + "\"", "\"" + (bundle == null ? "(default bundle)" : bundle) + "\"", userLocale != null ? WebResources.getLanguageCode(userLocale) : "default locale"));

			TagUtils.getInstance().saveException(pageContext, e);

			throw e;
		} // end if (msg == null)

		/*
		 * Differs from the Struts MessageTag by the below:
		 * the message is escaped for use inside JavaScript
		 */
		msg = StringEscapeUtils.escapeEcmaScript(msg);

		/* write out the message */
		TagUtils.getInstance().write(pageContext, msg);

		return SKIP_BODY;
	}
}
