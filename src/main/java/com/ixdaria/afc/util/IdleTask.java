/*
 * Subclass of Idle that adds nothing; it exposes Idle under this package.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.util.Idle;

public class IdleTask extends Idle
{

}
