package org.brilador.scene;

import javax.vecmath.Vector4f;

/**
 * Starts at OpenGL's default material; back_diffuse starts as diffuse.
 */
public class EGL_Material {
	public Vector4f ambient = new Vector4f(0.2f, 0.2f, 0.2f, 1);
	public Vector4f diffuse = new Vector4f(0.8f, 0.8f, 0.8f, 1);
	public Vector4f back_diffuse = new Vector4f(diffuse);
	public Vector4f specular = new Vector4f(0, 0, 0, 1);
	public Vector4f emission = new Vector4f(0, 0, 0, 1);
	public float shininess = 0;
}
