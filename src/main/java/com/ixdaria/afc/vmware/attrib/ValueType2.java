// Written for this build: no file holds it; the type tags AttribIo.writeObject (ex 003 DataOutputWriter.writeValue2) writes as ordinals.
package com.ixdaria.afc.vmware.attrib;

/**
 * The type tag of a value written by {@link AttribIo#writeObject}; the tag stored is the ordinal.
 * The order is this build's own stored form (the writer's order of tests) and must not change.
 */
public enum ValueType2
{
	Null,
	Boolean,
	Byte,
	Char,
	Double,
	Float,
	Long,
	Integer,
	Short,
	String
}
