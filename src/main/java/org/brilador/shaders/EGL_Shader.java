package org.brilador.shaders;

import java.util.LinkedHashMap;

import org.brilador.shaders.uniform.EGL_Shader_Uniform;

/**
 * The uniforms a shader program receives, by name. Compiling and uploading are the renderer's.
 */
public class EGL_Shader {
	boolean defaultShader = false;
	private LinkedHashMap<String, EGL_Shader_Uniform> uniforms = new LinkedHashMap<String, EGL_Shader_Uniform>();

	/**
	 * A uniform of the same name is replaced.
	 */
	public void addUniform(EGL_Shader_Uniform uniform) {
		uniforms.put(uniform.getName(), uniform);
	}

	/**
	 * Null when no uniform has that name.
	 */
	public EGL_Shader_Uniform getUniform(String name) {
		return uniforms.get(name);
	}

	public void free() {
		uniforms.clear();
	}
}
