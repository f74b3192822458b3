package com.ixdaria.cloudbacko.ui;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name ObcUiRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class Messages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Messages bundle = new Messages("ObcUiRes");
    public static final Messages messages = bundle;
    public static final Messages instance = bundle;
    public static final Messages MessageBundle = bundle;
    public static final Messages resources = bundle;
    public static final Messages INSTANCE = bundle;
    public static final Messages BUNDLE = bundle;
    public static final Messages RESOURCE = bundle;
    public static final Messages messageBundle = bundle;
    public static final Messages catalog = bundle;
    public static final Messages resource = bundle;
    public static final Messages i18n = bundle;
    public static final Messages m_msg = bundle;
    public static final Messages a = bundle;
    public static final Messages app = bundle;

    public Messages(String baseName)
    {
        super(baseName);
    }

    /**
     * Whether a word put into a message (GENERIC_REENTER_VALUE, GENERIC_UNMASK_VALUE ...) is
     * written in lower case in the current language. The v7/v9 screens always lowercase it; German
     * keeps the capital of its nouns, so it answers false there.
     */
    public static boolean isLowerCaseLanguage()
    {
        return !GERMAN.getLanguage().equals(getLanguage());
    }

}
