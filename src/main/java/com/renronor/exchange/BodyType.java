// Written for this build (in no file): holds only what its callers use (CloudFileRestoreJob's mail body).
package com.renronor.exchange;

/**
 * The format of a message body's text.
 */
public enum BodyType {

    HTML
}
