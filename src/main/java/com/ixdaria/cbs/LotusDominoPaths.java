/*
 * Domino subclass of LotusNotesBase that adds nothing to the inherited static helpers.
 */
package com.ixdaria.cbs;

public class LotusDominoPaths
extends LotusNotesBase {

}
