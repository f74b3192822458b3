/*
 * A Jackson TypeReference that carries the ChatMessage type so that generic deserialization can
 * recover it.
 */
package com.ixdaria.obcs;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ChatMessage;
import com.fasterxml.jackson.core.type.TypeReference;

class ABClosure extends TypeReference<ChatMessage> {
	ABClosure(ChatMessageRestoreCmd restoreCmd) {
	}
}
