/*
 * One group-by path constant, so values() has length 1.
 */
package com.renronor.exchange;

public enum StandardGroupByPropertyPath {
    
    CONVERSATION_TOPIC
}
