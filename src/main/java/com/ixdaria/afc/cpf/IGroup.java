package com.ixdaria.afc.cpf;

/**
 * A group of keys (see Group): nothing reaches a group through this type beyond its class.
 */
public interface IGroup
{
}
