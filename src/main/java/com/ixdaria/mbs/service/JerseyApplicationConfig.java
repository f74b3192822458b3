package com.ixdaria.mbs.service;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;

/**
 * Configure Jersey (Restful api framework) inside this class.
 */
public class JerseyApplicationConfig extends ResourceConfig {

	public JerseyApplicationConfig() {
		// Resolve from where to read Jackson annotations for instance Json names
		super(JacksonFeature.class);
		// Registers every resource in this class's package for scanning.
		packages(this.getClass().getPackage().getName());
	}
}
