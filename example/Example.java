/*
 * Builds a scene with a light and a container whose matrix moves and turns one triangle. It
 * renders the scene once normally and once in picking mode, and prints what the triangle's
 * renderShape sees, along with the picking ID, the light values and the shape centre. It then
 * attaches a joystick listener that prints each event. Finally it blocks on standard input, so the
 * polling thread can keep reporting until input ends and the scene is freed.
 */
import java.util.Arrays;

import main.correction.Matrix3D;

import org.brilador.input.joystick.JoystickListener;
import org.brilador.input.joystick.Joystick_AxisEvent;
import org.brilador.input.joystick.Joystick_KeyEvent;
import org.brilador.libs.EGL_Display;
import org.brilador.matrix.EGL_StaticMatrix;
import org.brilador.scene.EGL_Camera;
import org.brilador.scene.EGL_Container;
import org.brilador.scene.EGL_Light;
import org.brilador.scene.EGL_Scene;
import org.brilador.scene.EGL_Shape;
import org.brilador.shaders.uniform.EGL_Shader_Uniform_Integer;
import org.brilador.shaders.uniform.EGL_Shader_Uniform_Vec4;
import org.brilador.vbo.EGL_VBO;

/**
 * Renders one frame and one picking pass of a triangle on the stand-in display, then prints the
 * joystick's events until standard input ends.
 */
public class Example {

	static class Triangle extends EGL_Shape {
		Triangle(EGL_Display display, String name) {
			// A null shader gets the default shader, which carries the obj_Diffuse uniform that
			// renderShape reads.
			super(display, null, name);
			// Building in the constructor gives the shape its vertices before the first render or
			// getShapeCenter call; their bounding box centre is (0.5, 0.5, 0).
			build();
		}

		public void build() {
			vbo = new EGL_VBO(new float[] { 0, 0, 0, 1, 0, 0, 0, 1, 0 });
		}

		public void freeMemory() {
		}

		public void renderShape() {
			System.out.println("draw " + name);
			// The model-view current while this shape is drawn, combined with the camera
			// projection.
			System.out.println("  model-view-projection " + Arrays.toString(EGL_StaticMatrix.getCurrentModelViewProjectionMatrix(new float[16])));
			System.out.println("  obj_Diffuse " + ((EGL_Shader_Uniform_Vec4) getShader().getUniform("obj_Diffuse")).getValue());
		}

		public EGL_Shape clone(String name) {
			return new Triangle(display, name);
		}
	}

	public static void main(String[] args) throws Exception {
		EGL_Display display = new EGL_Display();
		EGL_Scene scene = new EGL_Scene("scene");
		EGL_Camera camera = new EGL_Camera("camera");
		camera.setFrustum(-1, 1, -1, 1, 1, 100);
		// A light added to the scene becomes light 0 rather than a child, so it is never rendered
		// as an item.
		scene.addChild(new EGL_Light("sun").setLocation(0, 10, 5).setColor(1, 0.9f, 0.8f));

		// Transforms combine in call order, as the Matrix3D test shows: the triangle is turned 45
		// degrees about z first and then moved to z = -5, inside the frustum's depth range of 1 to
		// 100.
		float[] m = new float[16];
		Matrix3D.setIdentity(m);
		Matrix3D.translate(m, 0, 0, -5);
		Matrix3D.rotate(m, 0, 0, 1, 45);
		EGL_Container group = new EGL_Container("group");
		group.setMatrix(m);
		Triangle triangle = new Triangle(display, "triangle");
		// Only shapes with a picking ID are drawn in the picking pass.
		triangle.setPickingID(7);
		group.addChild(triangle);
		scene.addChild(group);

		System.out.println("-- frame");
		scene.doRenderScene(display, camera);
		System.out.println("-- picking pass");
		display.setPickingMode(true);
		scene.doRenderScene(display, camera);
		// Picking mode is switched off again so any later render draws normally.
		display.setPickingMode(false);
		System.out.println("picked ID " + ((EGL_Shader_Uniform_Integer) display.getCurrentPickingShader().getUniform("ID")).getValue());
		// Colour arrays end in 0, and a point light's position ends in 1, as the scene test shows.
		System.out.println("light colour " + Arrays.toString(scene.getLightColor(0)));
		System.out.println("light position " + Arrays.toString(scene.getLightPosition(0)));
		System.out.println("triangle centre " + triangle.getShapeCenter());

		System.out.println("-- joystick events (until standard input ends)");
		// Its constructor starts polling; with no joystick, the listener gets exceptionEvent
		// instead of the constructor throwing.
		new JoystickListener() {
			public void exceptionEvent(Exception e) {
				System.out.println("joystick: " + e.getMessage().trim());
			}

			public void keyPressed(Joystick_KeyEvent evt) {
				System.out.println("button " + evt.getButton() + " pressed");
			}

			public void keyReleased(Joystick_KeyEvent evt) {
				System.out.println("button " + evt.getButton() + " released");
			}

			public void axisChange_moveX(Joystick_AxisEvent evt) {
				System.out.println("x " + evt.getValue());
			}

			public void axisChange_moveY(Joystick_AxisEvent evt) {
				System.out.println("y " + evt.getValue());
			}

			public void axisChange_moveZ(Joystick_AxisEvent evt) {
				System.out.println("z " + evt.getValue());
			}

			public void axisChange_Slider(Joystick_AxisEvent evt) {
				System.out.println("slider " + evt.getValue());
			}
		};
		// The polling thread is a daemon, so main must wait here or the JVM would exit before any
		// event arrives.
		while (System.in.read() != -1) {
		}
		scene.free();
	}
}
