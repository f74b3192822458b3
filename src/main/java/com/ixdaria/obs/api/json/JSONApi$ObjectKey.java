package com.ixdaria.obs.api.json;

/**
 * Written for this build (in no file; the 007 UpdateConfig$ObjectKey and UpdateConfig$InputKey
 * use it): the key of a JSON object that a JSON API call takes as one of its inputs. The keys of
 * one call are an enum implementing this interface, and an input key tells the object it belongs
 * to by comparing with one of them.
 */
public interface JSONApi$ObjectKey
{
	/** The name of the key (UpdateConfig$ObjectKey gives its constant name, e.g. "WEB_SERVER"). */
	String getName();
}
