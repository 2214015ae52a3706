package org.brilador.libs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class EGL_BufferManager {
	/**
	 * Direct and in native order, as buffers handed to the renderer must be.
	 */
	public static FloatBuffer allocateFloatBuffer(int n) {
		return ByteBuffer.allocateDirect(n * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}
}
