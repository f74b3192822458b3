/*
 * Declares an abstract class with no members of its own.
 */
package com.ixdaria.cloudbacko.core.restore.nixbaremetal.wizard.conf;

public abstract class RunScriptEditor
{
}
