/*
 * Root of a scene: doRenderScene records the display, resets and pushes the EGL_StaticMatrix
 * stack, applies the camera, renders every top-level child and pops. Lights are diverted by
 * addChild into a separate list that getLightColor and getLightPosition index, both filling one
 * shared four-float array. The constructor points the static SCENE at the newest scene and
 * registers a shutdown hook that destroys the OpenAL context.
 */
package org.brilador.scene;

import java.util.Vector;

import javax.vecmath.Point3d;

import org.brilador.EGL_Log;
import org.brilador.libs.EGL_Display;
import org.brilador.matrix.EGL_StaticMatrix;
import org.lwjgl.openal.AL;

public class EGL_Scene extends EGL_Container {
	public static EGL_Scene SCENE;
	public boolean loaded = false;
	public EGL_Display canvasInUse;
	public boolean FREED = false;
	public EGL_Container MainRoot;

	@Override
	public EGL_Scene getScene() {
		return this;
	}

	Vector<EGL_Light> lights = new Vector<EGL_Light>();

	public EGL_Container addLight(EGL_Light light) {
		lights.add(light);
		return this;
	}

	/**
	 * Shared result buffer: each getLightColor or getLightPosition call overwrites the previous
	 * result, so callers must copy it before the next call.
	 */
	float[] values = new float[4];

	/**
	 * Indexes past the last light give all zeros; a negative index makes lights.get throw.
	 */
	public float[] getLightColor(int i) {
		if (i < lights.size()) {
			EGL_Light l = lights.get(i);
			values[0] = l.color.x;
			values[1] = l.color.y;
			values[2] = l.color.z;
			values[3] = 0;
		} else {
			values[0] = values[1] = values[2] = values[3] = 0;
		}
		return values;
	}

	public float[] getLightPosition(int i) {
		if (i < lights.size()) {
			EGL_Light l = lights.get(i);
			values[0] = l.position.x;
			values[1] = l.position.y;
			values[2] = l.position.z;
			values[3] = l.position.w;
			// With w 0 a directional light is unaffected by the matrix's translation part and
			// stays a pure direction.
			values = EGL_StaticMatrix.WorldViewMatrix.transform(values);
		} else {
			values[0] = values[1] = values[2] = values[3] = 0;
		}
		return values;

	}

	public synchronized EGL_Container addChild(EGL_Item cont) {
		if (cont instanceof EGL_Light) {
			return addLight((EGL_Light) cont);
		} else {
			return super.addChild(cont);
		}
	}

	public EGL_Scene(String name) {
		super(name);
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			public void run() {
				if (AL.isCreated()) {
					try {
						AL.destroy();
					} catch (Exception e) {
					}
				}
			}
		}));
		MainRoot = new EGL_Container("SceneMainRoot");

		SCENE = this;
	}

	public void upFromRepere(Point3d point, Point3d vecteur) {
	}

	public void upFromRepereVector(Point3d point, Point3d vecteur) {
	}

	public void downToRepere(Point3d point, Point3d vecteur) {
	}

	public void downToRepereVector(Point3d point, Point3d vecteur) {
	}

	@Override
	public void free() {
		EGL_Log.Log("Scene Free method ...");
		MainRoot.free();
		super.free();
		FREED = true;
	}

	/**
	 * canvasInUse must be set before renderChildren because EGL_Shape.doRender reads
	 * scene.canvasInUse for its picking and light-precompute checks.
	 */
	public synchronized void doRenderScene(EGL_Display canvas, EGL_Camera camera) {
		loaded = true;
		canvasInUse = canvas;
		EGL_StaticMatrix.resetStack();
		EGL_StaticMatrix.pushMatrix();
		camera.applyCameraTransformation();
		renderChildren();
		EGL_StaticMatrix.popMatrix();
	}
}
