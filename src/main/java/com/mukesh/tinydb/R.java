package com.mukesh.tinydb;

public final class R {
	public static final class string {
		/**
		 * The content of the resource is not accessible through the reflection
		 * APIs.
		 * <p>
		 * 
		 * @value 0x7f07003e
		 */
		public static final int app_name = 0x7f07003e;
	}
}
