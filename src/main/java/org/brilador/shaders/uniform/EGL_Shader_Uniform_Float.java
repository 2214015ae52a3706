/*
 * A named float uniform, set at construction and changeable later through setValue.
 */
package org.brilador.shaders.uniform;

public class EGL_Shader_Uniform_Float extends EGL_Shader_Uniform {
	private float value;

	public EGL_Shader_Uniform_Float(String name, float v) {
		super(name);
		value = v;
	}

	public void setValue(float v) {
		value = v;
	}

	public float getValue() {
		return value;
	}
}
