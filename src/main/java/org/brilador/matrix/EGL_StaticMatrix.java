package org.brilador.matrix;

import java.util.LinkedList;

/**
 * The model-view stack and the projection used while rendering, in Matrix3D's layout (column-major,
 * translation in elements 12-14).
 */
public class EGL_StaticMatrix {
	private static float[] modelView = identity();
	private static float[] projection = identity();
	private static LinkedList<float[]> stack = new LinkedList<float[]>();

	/**
	 * World-to-view transform applied to light positions. The camera applies no view transform of
	 * its own, so it stays the identity.
	 */
	public static final Matrix WorldViewMatrix = new Matrix();

	public static class Matrix {
		public final float[] m = identity();

		/**
		 * v is a homogeneous 4-vector; the result is written back into v.
		 */
		public float[] transform(float[] v) {
			float[] r = new float[4];
			for (int i = 0; i < 4; i++) {
				r[i] = m[i] * v[0] + m[i + 4] * v[1] + m[i + 8] * v[2] + m[i + 12] * v[3];
			}
			System.arraycopy(r, 0, v, 0, 4);
			return v;
		}
	}

	private static float[] identity() {
		return new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
	}

	public static void pushMatrix() {
		stack.push(modelView.clone());
	}

	/**
	 * An empty stack leaves the current matrix as it is.
	 */
	public static void popMatrix() {
		if (!stack.isEmpty()) {
			modelView = stack.pop();
		}
	}

	/**
	 * m is the left operand and the current matrix the right, as in Matrix3D.translate.
	 */
	public static void multMatrix(float[] m) {
		EGL_MatrixUtils.multiply(m, modelView, modelView);
	}

	public static void resetStack() {
		stack.clear();
		modelView = identity();
	}

	public static void setFrustumMatrix(float l, float r, float b, float t, float n, float f) {
		projection = new float[16];
		projection[0] = 2 * n / (r - l);
		projection[5] = 2 * n / (t - b);
		projection[8] = (r + l) / (r - l);
		projection[9] = (t + b) / (t - b);
		projection[10] = -(f + n) / (f - n);
		projection[11] = -1;
		projection[14] = -2 * f * n / (f - n);
	}

	/**
	 * The projection applied after the current model-view, written into m.
	 */
	public static float[] getCurrentModelViewProjectionMatrix(float[] m) {
		return EGL_MatrixUtils.multiply(modelView, projection, m);
	}
}
