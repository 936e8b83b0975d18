/*
 * Holds the custom permission string used for JPush message broadcasts.
 */
package com.car.chebaihui;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.car.chebaihui.permission.JPUSH_MESSAGE";
	}
}
