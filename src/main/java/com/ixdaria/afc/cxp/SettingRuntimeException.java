/*
 * Defines an unchecked exception family for setting errors, with nested subclasses for specific
 * cases. Messages are either passed in, built from a pattern with MessageFormat, or, in
 * no-argument constructors, looked up from a shared SettingRes by SettingRes.messageKey.
 */
package com.ixdaria.afc.cxp;

import java.text.MessageFormat;

public class SettingRuntimeException extends RuntimeException
{
	/**
	 * Shared by every constructor in the family that falls back to the resource message.
	 */
	static final SettingRes resources = new SettingRes();
	
	public static final String formatMessage(String pattern, final String str1)
	{
		return MessageFormat.format(pattern, new Object[] { str1 });
	}
	
	public static final String formatMessageWithArgs(String pattern, final String str1, final String str2, final String str3)
	{
		return MessageFormat.format(pattern, new Object[] { str1, str2, str3 });
	}
	
	public SettingRuntimeException() {
		this(resources.getMessage(SettingRes.messageKey));
	}
	
	public SettingRuntimeException(String message) {
		super(message);
	}
	
	public static class ElementNotFoundExpt extends SettingRuntimeException
	{
		public ElementNotFoundExpt(String node, String container, String element) {
			// Doubled single quotes render as literal quotes, and the container goes to {1} while
			// the element goes to {2}, so ("n", "c", "e") gives "n Cannot find element 'e' in
			// container 'c'".
			super(SettingRuntimeException.formatMessageWithArgs(
				"{0} Cannot find element ''{2}'' in container ''{1}''",
				node, container, element));
		}
	}
	
	/**
	 * Declares no constructor, so it has only the default one, which takes its message from the
	 * resource lookup.
	 */
	public static class MoreThanOneElementExpt extends SettingRuntimeException
	{
	}
	
	public static class InvalidAttributeExpt extends SettingRuntimeException
	{
		public InvalidAttributeExpt() {
			this(resources.getMessage(SettingRes.messageKey));
		}
		
		public InvalidAttributeExpt(String message) {
			super(message);
		}
	}
	
	public static class InvalidKeyExpt extends SettingRuntimeException
	{
		public InvalidKeyExpt() {
			this(resources.getMessage(SettingRes.messageKey));
		}
		
		/**
		 * The message names the key path that matched no key.
		 */
		public InvalidKeyExpt(String keyPath) {
			// With keyPath "a.b" the message reads "Invalid key 'a.b'".
			super(SettingRuntimeException.formatMessage("Invalid key ''{0}''", keyPath));
		}
	}
	
	public static class InvalidValueExpt extends SettingRuntimeException
	{
		public InvalidValueExpt() {
			this(resources.getMessage(SettingRes.messageKey));
		}
		
		public InvalidValueExpt(String message) {
			super(message);
		}
	}
}
