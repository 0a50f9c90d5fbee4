/*
 * Holds the custom C2D_MESSAGE permission name as a constant.
 */
package com.renroto.addams;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.renroto.addams.permission.C2D_MESSAGE" ;
	}
}
