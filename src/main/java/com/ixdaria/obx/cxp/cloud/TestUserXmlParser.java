/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.ixdaria.obx.cxp.cloud;

public class TestUserXmlParser
{
}
