/*
 * Progress that takes the held source's length as its current value.
 */
package com.ixdaria.cbs;

public class SourceProgress extends AbstractProgress
{

	@Override
  protected long getCurrent() {
		return source.getLength();
	}

}
