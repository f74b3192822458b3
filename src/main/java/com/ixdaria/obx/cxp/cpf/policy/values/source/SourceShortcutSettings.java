package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;

/**
 * The entries of a SourceShortcutSettingsList: the policy source shortcut settings (FileSettings,
 * Office365SourceShortcutSettings, GWSSourceShortcutSettings) implement it. Written from its
 * callers; it adds no members to AbstractSettings.
 */
public interface SourceShortcutSettings extends AbstractSettings
{
}
