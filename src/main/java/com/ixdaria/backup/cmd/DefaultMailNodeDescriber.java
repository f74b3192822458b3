/*
 * Takes all of its behaviour from Office365ItemDisplay, unchanged.
 */
package com.ixdaria.backup.cmd;

public class DefaultMailNodeDescriber
	extends Office365ItemDisplay
{}
