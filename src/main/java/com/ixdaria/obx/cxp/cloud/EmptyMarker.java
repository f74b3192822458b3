package com.ixdaria.obx.cxp.cloud;

/**
 * Declares a package-private class with no fields or methods.
 */
class EmptyMarker
{

}
