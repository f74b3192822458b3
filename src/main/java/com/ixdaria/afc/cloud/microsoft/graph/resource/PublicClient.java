// Written for this build: the Microsoft Graph publicClient settings of an application (public Graph property names); members taken from its callers.
package com.ixdaria.afc.cloud.microsoft.graph.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The public-client (desktop/mobile) settings of an app registration: its redirect URIs.
 * GraphService creates an application with one redirect URI (the platform id), and
 * Application.hasDefaultSetup checks for it.
 */
public class PublicClient implements Serializable
{
	protected List<String> redirectUris = new ArrayList<>();

	public PublicClient()
	{
	}

	public PublicClient(List<String> redirectUris)
	{
		this.redirectUris = redirectUris;
	}

	public List<String> getRedirectUris()
	{
		return redirectUris;
	}

	public void setRedirectUris(List<String> redirectUris)
	{
		this.redirectUris = redirectUris;
	}
}
