/*
 * A list preloaded with two fixed source paths: the Office 365 root and its Site Collections path.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

class Office365SourceList extends ArrayList {

    Office365SourceList() {
        super();

        this.add("Office 365");
        this.add("Office 365/Site Collections");
    }
}
