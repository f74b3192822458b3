package com.ixdaria.afc.cloud;

/**
 * Marks a class as an entity of a cloud service API: an object that is read from or written to
 * a request or response body.
 */
public interface IEntity
{
}
