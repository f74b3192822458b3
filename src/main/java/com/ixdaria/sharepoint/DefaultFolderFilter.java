/*
 * Fixed list of the 'Office 365' root and its 'Users' folder, used as a default folder filter.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

final class DefaultFolderFilter extends ArrayList
{
    DefaultFolderFilter()
    {
        add("Office 365");
        add("Office 365/Users");
    }
}
