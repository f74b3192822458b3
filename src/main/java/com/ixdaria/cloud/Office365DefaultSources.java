/*
 * Fixed list of the three Office 365 root source paths.
 */
package com.ixdaria.cloud;

import java.util.ArrayList;

final class Office365DefaultSources extends ArrayList
{
    Office365DefaultSources()
    {
        add("Office 365");
        add("Office 365/Users");
        add("Office 365/Site Collections");
    }
}
