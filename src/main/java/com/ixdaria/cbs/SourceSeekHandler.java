/*
 * On a seek limit, passes itself to the held source's host dispatch.
 */
package com.ixdaria.cbs;

public class SourceSeekHandler extends SourceHolder
{
	public void onSourceSeek() {
		source.source.dispatch(this);
	}
}
