package com.ixdaria.obx.core;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

import java.util.Locale;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class CoreMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final CoreMessages Messages = new CoreMessages("obxRes");
    public static final CoreMessages messages = Messages;
    public static final CoreMessages bundle = Messages;
    public static final CoreMessages BUNDLE = Messages;
    public static final CoreMessages MessageBundle = Messages;
    public static final CoreMessages messageBundle = Messages;
    public static final CoreMessages aMessages = Messages;
    public static final CoreMessages MESSAGES = Messages;
    public static final CoreMessages instance = Messages;
    public static final CoreMessages INSTANCE = Messages;
    public static final CoreMessages coreBundle = Messages;

    public CoreMessages(String baseName)
    {
        super(baseName);
    }

    /**
     * Static lookups on the shared instance, for callers that import CoreMessages.Messages as a
     * type. A qualified CoreMessages.Messages still names the field.
     */
    public static class Messages
    {
        private Messages()
        {
        }

        public static String getMessage(String key)
        {
            return bundle.getMessage(key);
        }

        public static String getMessage(String key, Locale locale)
        {
            return bundle.getMessage(key, locale);
        }

        public static String getMessage(String key, Object... args)
        {
            return bundle.getMessage(key, args);
        }

        public static String getMessage(String key, Locale locale, Object... args)
        {
            return bundle.getMessage(key, locale, args);
        }
    }
}
