/*
 * Empty abstract base type; subclasses supply all members and behavior.
 */
package com.ixdaria.obx.core;

public abstract class BaseTask {
}
