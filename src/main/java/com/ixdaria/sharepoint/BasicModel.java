/*
 * Concrete, empty subclass that allows direct instances of AbstractModel.
 */
package com.ixdaria.sharepoint;

public class BasicModel extends AbstractModel
{
}
