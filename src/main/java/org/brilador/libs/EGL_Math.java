/*
 * Holds the factor that turns degrees into radians, as a float.
 */
package org.brilador.libs;

public class EGL_Math {
	public static final float Deg2Rad = (float) (Math.PI / 180);
}
