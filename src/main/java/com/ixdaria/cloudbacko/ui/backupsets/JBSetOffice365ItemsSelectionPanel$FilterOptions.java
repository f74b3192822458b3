/*
 * Filter choices for the item list. Each carries a display label fetched through Messages by its
 * own key, once, when the enum class is initialized, and getLabel returns that stored text.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.obx.core.i18n.Messages;

public enum JBSetOffice365ItemsSelectionPanel$FilterOptions
{
    SHOW_ALL(Messages.getMessage("SHOW_ALL")),
    SELECTED_ONLY(Messages.getMessage("SELECTED_ONLY")),
    NO_LONGER_AVAILABLE(Messages.getMessage("NO_LONGER_AVAILABLE"));

    private final String option;

    private JBSetOffice365ItemsSelectionPanel$FilterOptions(String option)
    {
        this.option = option;
    }

    public String getLabel()
    {
        return this.option;
    }
}
