/*
 * Holds the EntityOptions that subclasses load entities with; the one-argument constructor passes
 * log as true.
 */
package com.renronor.share;

abstract class BaseResponse extends XmlLoader {
	protected EntityOptions context;

	public BaseResponse(EntityOptions opt) {
		this(true, opt);
	}

	public BaseResponse(boolean log, EntityOptions opt) {
		super(log);
		this.context = opt;
	}
}
