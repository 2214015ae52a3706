/*
 * A named int uniform; the display's picking shader keeps the current picking ID in one named ID.
 */
package org.brilador.shaders.uniform;

public class EGL_Shader_Uniform_Integer extends EGL_Shader_Uniform {
	private int value;

	public EGL_Shader_Uniform_Integer(String name, int v) {
		super(name);
		value = v;
	}

	public void setValue(int v) {
		value = v;
	}

	public int getValue() {
		return value;
	}
}
