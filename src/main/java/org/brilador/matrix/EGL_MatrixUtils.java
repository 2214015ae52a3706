package org.brilador.matrix;

public class EGL_MatrixUtils {
	private static float[] temp16 = new float[16];

	/**
	 * Same product as Matrix3D's. It is built in a scratch buffer before r is written, so r may be a
	 * or b; calls must not run concurrently.
	 */
	public static float[] multiply(float[] a, float[] b, float[] r) {
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 4; y++) {
				temp16[y + x * 4] = a[x * 4] * b[y] + a[x * 4 + 1] * b[y + 4] + a[x * 4 + 2] * b[y + 8] + a[x * 4 + 3] * b[y + 12];
			}
		}
		System.arraycopy(temp16, 0, r, 0, 16);
		return r;
	}
}
