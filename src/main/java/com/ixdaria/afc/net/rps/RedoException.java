/*
 * Defines a network exception for redo failures, whose no-argument form looks up its message in a
 * shared RpsSequenceBase.
 */
package com.ixdaria.afc.net.rps;

public class RedoException extends com.ixdaria.afc.net.NetworkException {
	/**
	 * Created once at class load and shared by every no-argument construction.
	 */
	static final RpsSequenceBase messages = new RpsSequenceBase();

	public RedoException() {
		// Uses the message registered under RpsSequenceBase.sequenceId.
		this(messages.getMessage(RpsSequenceBase.sequenceId));
	}

	public RedoException(String message) {
		super(message);
	}
}
