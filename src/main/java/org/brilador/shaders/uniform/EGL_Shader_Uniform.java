package org.brilador.shaders.uniform;

/**
 * A named value that the renderer uploads to its shader program.
 */
public abstract class EGL_Shader_Uniform {
	protected String name;

	public EGL_Shader_Uniform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
