/*
 * Adds a list of paths to OracleToolBase for the sqlplus and rman tools.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

abstract class OracleExecutableBase extends OracleToolBase
{
    protected ArrayList paths = new ArrayList();
}
