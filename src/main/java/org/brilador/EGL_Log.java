/*
 * Writes log lines to standard output, one line per call.
 */
package org.brilador;

public class EGL_Log {
	public static void Log(String line) {
		System.out.println(line);
	}
}
