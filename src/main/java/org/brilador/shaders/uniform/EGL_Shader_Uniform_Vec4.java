/*
 * A named four-component uniform that keeps one vector for its whole life. setValue overwrites
 * that vector in place, so a reference from getValue sees later changes.
 */
package org.brilador.shaders.uniform;

import javax.vecmath.Vector4f;

public class EGL_Shader_Uniform_Vec4 extends EGL_Shader_Uniform {
	private final Vector4f value = new Vector4f();

	public EGL_Shader_Uniform_Vec4(String name, float x, float y, float z, float w) {
		super(name);
		setValue(x, y, z, w);
	}

	public void setValue(float x, float y, float z, float w) {
		value.set(x, y, z, w);
	}

	public Vector4f getValue() {
		return value;
	}
}
