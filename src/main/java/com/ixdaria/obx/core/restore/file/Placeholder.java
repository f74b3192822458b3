/*
 * Empty public class with no fields or methods.
 */
package com.ixdaria.obx.core.restore.file;

public class Placeholder
{

}
