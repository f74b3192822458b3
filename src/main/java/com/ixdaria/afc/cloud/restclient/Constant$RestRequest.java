package com.ixdaria.afc.cloud.restclient;

/**
 * The HTTP methods of a REST request; name() is the method text sent on the wire (MOVE is the
 * WebDAV method some storage services take for a rename).
 */
public enum Constant$RestRequest
{
	GET,
	PUT,
	POST,
	DELETE,
	PATCH,
	HEAD,
	MOVE;
}
