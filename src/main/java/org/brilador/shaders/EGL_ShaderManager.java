package org.brilador.shaders;

import org.brilador.libs.EGL_Display;

public class EGL_ShaderManager {
	/**
	 * A new default shader on each call, since each shape puts its own material uniforms on it and
	 * frees it with itself.
	 */
	public static EGL_Shader getDefaultShader(EGL_Display display) {
		EGL_Shader shader = new EGL_Shader();
		shader.defaultShader = true;
		return shader;
	}

	public static boolean isDefaultShader(EGL_Shader shader) {
		return shader != null && shader.defaultShader;
	}
}
