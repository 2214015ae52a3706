/*
 * Stores a camera's near-plane rectangle, near distance, far distance (DepthOfView) and exposure,
 * and hands the frustum to EGL_StaticMatrix through applyFrustum, which setFrustum calls after
 * storing all six values. applyCameraTransformation snapshots the current model-view-projection
 * matrix from EGL_StaticMatrix into currentProjMatrix; EGL_Scene.doRenderScene calls it right
 * after pushing the matrix stack.
 */
package org.brilador.scene;

import java.nio.FloatBuffer;

import javax.vecmath.Point3d;
import javax.vecmath.Tuple3d;

import org.brilador.libs.EGL_BufferManager;
import org.brilador.matrix.EGL_StaticMatrix;
import org.lwjgl.opengl.GL11;

public class EGL_Camera extends EGL_Container {
	protected EGL_Item viewTarget = null;
	protected Tuple3d upVectorTarget = new Point3d(0, 1, 0);
	protected float NearPlanXmin = 1;
	protected float NearPlanXmax = 1;
	protected float NearPlanYmin = 1;
	protected float NearPlanYmax = 1;
	protected float NearPlanDistance = 1;
	protected float DepthOfView = 100;
	protected float Exposure = 1;

	/**
	 * The polygon mode, filled by default; the class itself never reads this field.
	 */
	public int DrawMode = GL11.GL_FILL;

	public EGL_Camera(String name) {
		super(name);
	}

	public void setViewTarget(EGL_Item target) {
		this.viewTarget = target;
	}

	public void noViewTarget() {
		viewTarget = null;
	}

	public void setUpVector(Tuple3d up) {
		upVectorTarget.set(up);
	}

	static Point3d pos = new Point3d();

	/**
	 * Draws nothing and skips renderChildren, so items added under a camera are never drawn by the
	 * tree walk.
	 */
	@Override
	public void doRender() {
	}

	public static FloatBuffer tmpfb = EGL_BufferManager
			.allocateFloatBuffer(16);

	/**
	 * Replaces currentProjMatrix with what EGL_StaticMatrix returns for the current stack, so the
	 * snapshot reflects every transform applied before this call.
	 */
	public void applyCameraTransformation() {
		currentProjMatrix = EGL_StaticMatrix.getCurrentModelViewProjectionMatrix(currentProjMatrix);
	}

	/**
	 * Identity until applyCameraTransformation first runs.
	 */
	public float[] currentProjMatrix = new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0,
			0, 1, 0, 0, 0, 0, 1 };

	/**
	 * Centres the near plane on the axis, so width 4 gives Xmin -2 and Xmax 2. Nothing reaches
	 * EGL_StaticMatrix until applyFrustum or setFrustum runs.
	 */
	public void setNearWidth(float f) {
		NearPlanXmax = f / 2;
		NearPlanXmin = -f / 2;
	}

	public void setNearHeight(float f) {
		NearPlanYmax = f / 2;
		NearPlanYmin = -f / 2;
	}

	/**
	 * Computed as max minus min, so an off-centre setFrustum(-1, 3, ...) still reports width 4.
	 */
	public float getNearWidth() {
		return NearPlanXmax - NearPlanXmin;
	}

	public float getNearHeight() {
		return NearPlanYmax - NearPlanYmin;
	}

	public float getXmin() {
		return NearPlanXmin;
	}

	public float getXmax() {
		return NearPlanXmax;
	}

	public float getYmin() {
		return NearPlanYmin;
	}

	public float getYmax() {
		return NearPlanYmax;
	}

	public float getNearPlanDistance() {
		return NearPlanDistance;
	}

	public float getDepthOfView() {
		return DepthOfView;
	}

	public void setFrustum(float l, float r, float b, float t, float n,
			float f) {
		this.NearPlanDistance = n;
		this.DepthOfView = f;
		NearPlanXmin = l;
		NearPlanXmax = r;
		NearPlanYmin = b;
		NearPlanYmax = t;
		applyFrustum();
	}

	public float getExposure() {
		return Exposure;
	}

	public void setExposure(float expose) {
		Exposure = expose;
	}

	public static final int ORTHOGRAPHIC = 64;
	public static final int PROJECTION = 63;
	public int mode = PROJECTION;

	public void applyFrustum() {
		EGL_StaticMatrix.setFrustumMatrix(getXmin(), getXmax(), getYmin(),
				getYmax(), getNearPlanDistance(), getDepthOfView());
	}
};
