package org.brilador.vbo;

import javax.vecmath.Point3d;

/**
 * The vertex coordinates of a shape, as x, y, z triples. Uploading them is the renderer's.
 */
public class EGL_VBO {
	private float[] vertices;

	public EGL_VBO(float[] vertices) {
		this.vertices = vertices;
	}

	/**
	 * The centre of the vertices' bounding box.
	 */
	public Point3d getObjectCenter() {
		float[] min = { Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE };
		float[] max = { -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < vertices.length; i++) {
			min[i % 3] = Math.min(min[i % 3], vertices[i]);
			max[i % 3] = Math.max(max[i % 3], vertices[i]);
		}
		return new Point3d((min[0] + max[0]) / 2, (min[1] + max[1]) / 2, (min[2] + max[2]) / 2);
	}
}
