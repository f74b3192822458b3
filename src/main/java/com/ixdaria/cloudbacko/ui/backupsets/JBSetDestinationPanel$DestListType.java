/*
 * Sorts destinations into two kinds by type: GwsDocCopyDestination instances belong to
 * GWS_DOC_COPY and every other destination to DEFAULT, with each constant holding its test as a
 * predicate.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;

import java.util.function.Predicate;

public enum JBSetDestinationPanel$DestListType {
	DEFAULT(destination -> {
		return !(destination instanceof GwsDocCopyDestination);
	}), GWS_DOC_COPY(destination -> {
		return destination instanceof GwsDocCopyDestination;
	});

	private final Predicate<AbstractDestination> matchPred;

	private JBSetDestinationPanel$DestListType(Predicate<AbstractDestination> predicate) {
		this.matchPred = predicate;
	}

	/**
	 * The two predicates are exact complements, so any destination, even null, matches exactly one
	 * constant.
	 */
	boolean matches(AbstractDestination abstractDestination) {
		return this.matchPred.test(abstractDestination);
	}

	boolean isDefault() {
		return this == DEFAULT;
	}

	/**
	 * Uses the same instanceof test as the predicates, so fromDestination(d).matches(d) always
	 * holds; null yields DEFAULT.
	 */
	static JBSetDestinationPanel$DestListType fromDestination(AbstractDestination abstractDestination) {
		return abstractDestination instanceof GwsDocCopyDestination ? GWS_DOC_COPY : DEFAULT;
	}
}
