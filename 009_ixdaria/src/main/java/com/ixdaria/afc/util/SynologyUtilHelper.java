/*
 * Adds no members of its own; it joins the inherited SynologyUtil behavior to the UtilHooks type.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.util.SynologyUtil;

public class SynologyUtilHelper extends SynologyUtil implements UtilHooks
{

}
