/*
 * Exercises the scene graph through TestShape, which logs each engine call into the shared log
 * list. It covers container matrices and visibility, freeing, lights, the camera's projection,
 * material uniforms, textures, render effects, and the picking and light-precompute passes. JUnit
 * makes a new instance per test, so each test gets its own display, scene, camera and log.
 * EGL_StaticMatrix is static, and its state carries over between tests.
 */
package org.brilador.scene;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Point3d;
import javax.vecmath.Vector4f;

import main.correction.Matrix3D;

import org.brilador.libs.EGL_Display;
import org.brilador.matrix.EGL_StaticMatrix;
import org.brilador.render_effects.EGL_RE_Texture;
import org.brilador.render_effects.EGL_RE_TextureMode;
import org.brilador.render_effects.EGL_RenderEffect;
import org.brilador.shaders.EGL_Shader;
import org.brilador.shaders.EGL_ShaderManager;
import org.brilador.shaders.uniform.EGL_Shader_Uniform_Texture2D;
import org.brilador.shaders.uniform.EGL_Shader_Uniform_Vec4;
import org.brilador.textureManager.EGL_Texture;
import org.brilador.textureManager.EGL_TextureLoader;
import org.junit.jupiter.api.Test;

class SceneGraphTest {
	final List<String> log = new ArrayList<String>();
	final EGL_Display display = new EGL_Display();
	final EGL_Scene scene = new EGL_Scene("scene");
	final EGL_Camera camera = new EGL_Camera("camera");

	SceneGraphTest() {
		// With l = -1, r = 1 and n = 1, the projection's first row is (1, 0, 0, 0), so MVP element
		// 12 equals the model-view x translation checked below.
		camera.setFrustum(-1, 1, -1, 1, 1, 3);
	}

	TestShape shape(String name) {
		return new TestShape(display, null, name, log);
	}

	@Test
	void containerMatrixReachesOnlyItsSubtreeAndFreeReachesEveryChild() {
		EGL_Container moved = new EGL_Container("moved");
		TestShape inner = shape("inner");
		TestShape sibling = shape("sibling");
		moved.addChild(inner);
		scene.addChild(moved).addChild(sibling);
		assertSame(scene, inner.getScene());
		assertSame(moved, inner.getParent());
		assertSame(sibling, scene.getChild(1));

		float[] m = new float[16];
		Matrix3D.setIdentity(m);
		Matrix3D.translate(m, 1, 0, 0);
		moved.setMatrix(m);
		scene.doRenderScene(display, camera);
		// Both shapes are drawn in child order, inner first through its container.
		assertEquals(List.of("render inner", "render sibling"), log);
		// inner gets moved's translation of 1, while the sibling outside the container stays at 0.
		assertEquals(1, inner.mvp[12], 1e-6f);
		assertEquals(0, sibling.mvp[12], 1e-6f);

		moved.setVisible(false);
		scene.removeChild(sibling);
		log.clear();
		scene.doRenderScene(display, camera);
		// The hidden container skips its whole subtree, and the removed sibling is gone, so
		// nothing is drawn.
		assertEquals(List.of(), log);

		scene.free();
		// free reaches inner through the hidden container; the removed sibling is not freed.
		assertEquals(List.of("freeMemory inner"), log);
		assertTrue(scene.FREED);
	}

	@Test
	void lightsStayOutOfTheChildren() {
		EGL_Light light = new EGL_Light("sun").setLocation(1, 2, 3).setColor(0.5f, 0.25f, 1);
		// translate shifts the location: (1, 2, 3) + (1, 1, 1) = (2, 3, 4).
		light.translate(1, 1, 1);
		scene.addChild(light);
		// A light is not counted as a child and gets no scene.
		assertEquals(0, scene.getChildrenCount());
		assertNull(light.getScene());
		assertArrayEquals(new float[] { 0.5f, 0.25f, 1, 0 }, scene.getLightColor(0));
		// The fourth element is 1 for a point light; setVectoriel turns it to 0, and setPonctuel
		// restores 1.
		assertArrayEquals(new float[] { 2, 3, 4, 1 }, scene.getLightPosition(0));
		light.setVectoriel();
		assertArrayEquals(new float[] { 2, 3, 4, 0 }, scene.getLightPosition(0));
		light.setPonctuel();
		assertEquals(1, light.position.w);
		// Index 1 has no light and yields zeroed arrays.
		assertArrayEquals(new float[4], scene.getLightColor(1));
		assertArrayEquals(new float[4], scene.getLightPosition(1));
	}

	@Test
	void cameraLeavesTheModelViewProjectionMatrix() {
		camera.setNearWidth(4);
		// setNearWidth(4) centres the near plane, so xmin is -2.
		assertEquals(-2, camera.getXmin());
		assertEquals(4, camera.getNearWidth());

		camera.setFrustum(0, 2, 0, 1, 1, 3);
		// resetStack, then a pop on the empty stack, leaves the identity whatever earlier renders
		// did to the shared static stack.
		EGL_StaticMatrix.resetStack();
		EGL_StaticMatrix.popMatrix();
		float[] m = new float[16];
		Matrix3D.setIdentity(m);
		Matrix3D.translate(m, 0, 0, -2);
		EGL_StaticMatrix.multMatrix(m);
		camera.applyCameraTransformation();
		// For l=0, r=2, b=0, t=1, n=1, f=3 the projection entries are 1, 2, 1, 1, -2, -1, -3. Its
		// product with (0, 0, -2, 1) is (-2, -2, 1, 2), the last column, so currentProjMatrix is
		// projection times model-view.
		assertArrayEquals(new float[] { 1, 0, 0, 0, 0, 2, 0, 0, 1, 1, -2, -1, -2, -2, 1, 2 }, camera.currentProjMatrix,
				1e-6f);
	}

	static EGL_RenderEffect loggingEffect(String name, List<String> log) {
		return new EGL_RenderEffect() {
			public void beginEffect() {
				log.add("begin " + name);
			}

			public void endEffect() {
				log.add("end " + name);
			}

			public void free() {
				log.add("free " + name);
			}
		};
	}

	static Vector4f vec4(EGL_Shape s, String uniform) {
		return ((EGL_Shader_Uniform_Vec4) s.getShader().getUniform(uniform)).getValue();
	}

	static EGL_Texture colorTex(EGL_Shape s) {
		return ((EGL_Shader_Uniform_Texture2D) s.getShader().getUniform("ColorTex")).getTexture();
	}

	@Test
	void shapeMaterialTexturesAndEffects() {
		TestShape s = shape("s");
		scene.addChild(s);
		// The default shader starts with an 8-pixel-wide, opaque white ColorTex.
		assertEquals(8, colorTex(s).getImage().getWidth());
		assertEquals(0xFFFFFFFF, colorTex(s).getImage().getRGB(7, 7));
		// Diffuse starts at EGL_Material's default.
		assertEquals(new Vector4f(0.8f, 0.8f, 0.8f, 1), vec4(s, "obj_Diffuse"));

		EGL_Material red = new EGL_Material();
		red.diffuse.set(1, 0, 0, 1);
		Vector4f diffuse = vec4(s, "obj_Diffuse");
		s.setMaterial(red);
		// setMaterial keeps the same uniform vector, so references to it stay valid.
		assertSame(diffuse, vec4(s, "obj_Diffuse"));
		// These edits come after setMaterial, yet they reach the uniforms by the time the shape is
		// drawn.
		s.getMaterial().ambient.set(0, 0, 1, 1);
		s.getMaterial().back_diffuse.set(0.1f, 0.2f, 0.3f, 1);
		// Added to effects directly, bypassing addEffect.
		s.effects.add(loggingEffect("fx", log));
		EGL_Texture tx = EGL_TextureLoader.generateColorTexture(display, 2, 2, Color.red);
		s.addEffect(new EGL_RE_Texture(tx));
		s.addEffect(new EGL_RE_TextureMode(0));
		assertSame(tx, colorTex(s));
		// addEffect turns the EGL_RE_Texture into the ColorTex uniform on the default shader and
		// drops the texture mode, so only fx stays in effects.
		assertEquals(1, s.effects.size());
		scene.doRenderScene(display, camera);
		// Effects wrap renderShape: begin before it, end after it.
		assertEquals(List.of("begin fx", "render s", "end fx"), log);
		assertEquals(new Vector4f(1, 0, 0, 1), vec4(s, "obj_Diffuse"));
		assertEquals(new Vector4f(0, 0, 1, 1), vec4(s, "obj_Ambient"));
		assertEquals(new Vector4f(0.1f, 0.2f, 0.3f, 1), vec4(s, "obj_Back_Diffuse"));

		// TestShape does not build in its constructor, so the centre stays at the origin until
		// build. After build, the bounding box x 0..2, y 0..4, z 0..6 gives (1, 2, 3).
		assertEquals(new Point3d(), s.getShapeCenter());
		s.build();
		assertEquals(new Point3d(1, 2, 3), s.getShapeCenter());
		log.clear();
		s.free();
		// free calls freeMemory, then frees each effect, then clears the shader's uniforms.
		assertEquals(List.of("freeMemory s", "free fx"), log);
		assertNull(s.getShader().getUniform("obj_Diffuse"));
	}

	@Test
	void texturesGoToTheDefaultShaderAndAreEffectsElsewhere() {
		EGL_Texture tx = EGL_TextureLoader.generateColorTexture(display, 2, 2, Color.red);
		TestShape plain = shape("plain");
		plain.setTexture(tx).setNormapMap(tx);
		assertSame(tx, colorTex(plain));
		// On the default shader, neither setTexture nor setNormapMap adds an effect.
		assertTrue(plain.effects.isEmpty());

		EGL_Shader own = new EGL_Shader();
		TestShape custom = new TestShape(display, own, "custom", log);
		assertFalse(EGL_ShaderManager.isDefaultShader(own));
		custom.setTexture(tx);
		assertNull(own.getUniform("ColorTex"));
		// A shader of the caller's own gets no ColorTex uniform; the texture goes in as an
		// EGL_RE_Texture effect instead.
		assertSame(tx, ((EGL_RE_Texture) custom.effects.get(0)).getTexture());
	}

	@Test
	void shapeWithoutSceneIsNotDrawn() {
		TestShape alone = shape("alone");
		alone.addChild(shape("child"));
		alone.doRender();
		// A shape never added to a scene draws neither itself nor its children.
		assertEquals(List.of(), log);
	}

	@Test
	void pickingDrawsOnlyPickableShapesWithTheirId() {
		TestShape parent = shape("parent");
		TestShape picked = shape("picked");
		picked.setPickingID(42);
		parent.addChild(picked);
		scene.addChild(parent);
		display.setPickingMode(true);
		scene.doRenderScene(display, camera);
		// parent has no picking ID and is skipped, yet its child is still reached and drawn with
		// ID 42 on the picking shader.
		assertEquals(List.of("render picked ID 42"), log);
	}

	@Test
	void lightPrecomputeDrawsNoShapeButStillItsChildren() {
		TestShape parent = shape("parent");
		parent.addChild(new EGL_Item("probe") {
			public void doRender() {
				log.add("probe");
			}
		});
		scene.addChild(parent);
		display.setLightPrecomputeMode(true);
		scene.doRenderScene(display, camera);
		// In light-precompute mode no shape draws, but traversal still reaches children, so the
		// probe item's doRender runs.
		assertEquals(List.of("probe"), log);
	}
}
