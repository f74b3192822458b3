package com.ixdaria.afc.cloud.restclient.entity.obs;

import com.ixdaria.afc.cloud.IEntity;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.reflect.Field;

import javax.annotation.Nonnull;

/**
 * A JSON-friendly form of an exception chain that keeps the class name, message and cause.
 */
public class ExceptionBean implements IEntity {

	@JsonProperty
	public String className;

	@JsonProperty
	public String message;

	@JsonProperty
	public ExceptionBean causeBean;

	public ExceptionBean() {
		this("", "", null);
	}

	public ExceptionBean(String className, String message, ExceptionBean causeBean) {
		this.className = className;
		this.message = message;
		this.causeBean = causeBean;
	}

	/**
	 * Rebuilds the cause first, bottom-up. The rebuilt cause is attached to the reflected
	 * instance as well as to the generic Throwable fallback.
	 */
	@Nonnull
	public static Throwable parseThrowable(@Nonnull ExceptionBean bean) {
		Throwable cause = bean.causeBean != null
			? parseThrowable(bean.causeBean)
			: null;

		try {
			@SuppressWarnings("unchecked")
			Class<? extends Throwable> throwableClass = (Class<? extends Throwable>) Class.forName(bean.className);
			// need to check further because if the className passed in is not actually Throwable but some random classes
			// the cast will still be successful due to type erasure
			// the error should occur downstream having a ClassCastException when assigning the object to a Throwable
			if(Throwable.class.isAssignableFrom(throwableClass)) {
				Throwable instance = throwableClass.getDeclaredConstructor().newInstance(); // this might fail if throwableClass is abstract or has no accessible no-arg constructor

				// override message if this is a normal throwable
				try {
					// Writes the message through reflection because a no-arg constructor leaves it
					// unset. If access is denied, a constructor taking the message is used instead.
					Field messageField = Throwable.class.getDeclaredField("detailMessage");
					messageField.setAccessible(true);

					messageField.set(instance, bean.message);
				} catch(Exception e) {
					// fall back to a constructor taking the message
					instance = throwableClass.getDeclaredConstructor(String.class).newInstance(bean.message);
				}

				try {
					if(cause != null) instance.initCause(cause);
				} catch(IllegalStateException e) {
					// the constructor already set a cause, keep the instance as it is
				}
				return instance;
			}
		} catch(Exception ignore) {
			// if classname can't be parsed or can't be instantiated, simply create a generic Throwable instance
		}

		// The fallback for a class name that is unknown, not a Throwable, or cannot be
		// instantiated.
		return new Throwable(bean.message, cause);
	}

	/**
	 * Returns null for null input and recurses down the cause chain, one bean per level.
	 */
	public static ExceptionBean parseThrowable(Throwable e) {
		if(e == null) return null;

		Throwable eCause = e.getCause();
		ExceptionBean cause = eCause != null
				? parseThrowable(eCause)
				: null;

		return new ExceptionBean(e.getClass().getName(), e.getMessage(), cause);
	}
}
