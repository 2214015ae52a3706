package org.brilador.input.joystick;

import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;

/**
 * Wraps the first STICK-type controller found through JInput and records the array positions of
 * its axes, slider and buttons.
 */
public class JoystickConnexion {
  
  public static int NUM_BUTTONS = 2;
  
  public static final int ZAXIS = 0;
  public static final int YAXIS = 1;
  public static final int XAXIS = 2;
  public static final int ZROTATION = 3;
  public static final int YROTATION = 4;
  public static final int XROTATION = 5;
  public static final int BUTTON0 = 6;
  public static final int BUTTON1 = 7;
  
  private int xAxisIdx, yAxisIdx, zAxisIdx, sliderIdx;
  private int[] buttonsIdx;
  private Controller controller;
  private Component[] comps;
  
  
  
  /**
   * Throws when no controller exists or none is of type STICK. Only then is the object left
   * unusable.
   */
  public JoystickConnexion() throws Exception{
    super();
    
    // Get a CE object.
      ControllerEnvironment ce = ControllerEnvironment.getDefaultEnvironment();
      
      // Get the controllers.
      Controller[] cs = ce.getControllers();
      if(cs.length == 0){
          System.out.println("\t\tJoystick input: No controller found");
          throw new Exception("\t\tJoystick input: No Controller");
      }
      System.out.println("\t\tJoystick input: Num. controllers: " + cs.length);
        
      //Find the stick
      controller = findSpaceNavigator(cs);
      System.out.println("\t\tJoystick input: Joystick controller: " + controller.getName() + ", " + controller.getType());

      // Get the components.
    findCompIndices(controller);
    
  }

  /**
   * Returns the first controller of type STICK. Reaching the end of the array means none matched.
   */
  private Controller findSpaceNavigator(Controller[] cs) throws Exception {
      int i = 0;
      for (i = 0; i < cs.length; i++) {
        Controller.Type type = cs[i].getType();
        if (type == Controller.Type.STICK) 
          break;
      }

      if (i == cs.length) {
        System.out.println("\t\tJoystick input: No Joystick found");
        throw new Exception("\t\tJoystick input: No Joystick available.");
      }
      System.out.println("\t\tJoystick input: Joystick index: " + i);
      return cs[i];
  } // end of findSpaceNavigator()

  private void findCompIndices(Controller controller)
  // determine the index positions of the required components
  {
      comps = controller.getComponents();
      if (comps.length == 0) {
        System.out.println("\t\tJoystick input: No Components found");
      } else
        System.out.println("\t\tJoystick input: Num. Components: " + comps.length);

      xAxisIdx = findCompIndex(comps, Component.Identifier.Axis.X, "x");
      yAxisIdx = findCompIndex(comps, Component.Identifier.Axis.Y, "y");
      // The Z value is read from the RZ identifier, not Axis.Z.
      zAxisIdx = findCompIndex(comps, Component.Identifier.Axis.RZ, "rz");
      sliderIdx = findCompIndex(comps, Component.Identifier.Axis.SLIDER, "slider");
      // NUM_BUTTONS is static, so each construction overwrites it for every instance with this
      // controller's button count. findButtons sizes buttonsIdx from it, so this count must come
      // first.
      JoystickConnexion.NUM_BUTTONS = countButtons(comps);
      System.out.println("\t\tJoystick input: Found : " + JoystickConnexion.NUM_BUTTONS + " buttons");
      findButtons(comps);

  }  // end of findCompIndices()

  private int findCompIndex(Component[] comps, Component.Identifier id,String nm)
  /* Return the component's array index which matches the specified
     component identifier (id). The nm string is used for error printing.
     Return -1 if there is no match.
  */
  {
      int i;
      for(i=0; i < comps.length; i++) {
        Component c = comps[i];
        if (c.getIdentifier() == id) {
          System.out.println("\t\tJoystick input: Found " + c.getName() + "; index: " + i);
          return i;
        }
      }
      System.out.println("\t\tJoystick input: No " + nm + " component found");
      return -1;
  }  // end of findCompIndex()

  private void findButtons(Component[] comps)
  // Find all the button components, and store their array index positions.
  {
      buttonsIdx = new int[JoystickConnexion.NUM_BUTTONS];
       int numButtons = 0;
       int i;
       for (i=0; i < comps.length; i++) {
         Component c = comps[i];
         if (isButton(c)) {
           if (numButtons == JoystickConnexion.NUM_BUTTONS) {
              System.out.println("\t\tJoystick input: Found an extra button; index: " + i + ". Ignoring it");
           } else {
              buttonsIdx[numButtons] = i;
              System.out.println("\t\tJoystick input: Found " + c.getName() + "; index: " + i);
              numButtons++;
           }
         }
      }

      // check if fewer than expected; mark the missing button indices with -1
      if (numButtons < JoystickConnexion.NUM_BUTTONS) {
        System.out.println("\t\tJoystick input: Too few buttons (" + numButtons + "); expecting " + JoystickConnexion.NUM_BUTTONS);
        for(int k=numButtons; k < JoystickConnexion.NUM_BUTTONS; k++)
          buttonsIdx[k] = -1;
      }
  } // end of findButtons()

  private int countButtons(Component[] comps)
  // Count the number of button components
  {
	  buttonsIdx = new int[JoystickConnexion.NUM_BUTTONS];
      int res=0;

      for (Component c: comps) {
    	  if (isButton(c)) {
    		  res++;
    	  }
      }
      return res;

  }  // end of countButtons()
  
  /**
   * A button is a digital, absolute component whose identifier class name ends in "Button". Keys
   * and axes fail this test.
   */
  private boolean isButton(Component c) {
    if(!c.isAnalog() && !c.isRelative()){        // a digital button
      String className = c.getIdentifier().getClass().getName();
      if(className.endsWith("Button"))
        return true;
    }
    return false;
  }  // end of isButton()

  public boolean[] getButtons()
  // Return the state of all the buttons
  {
      boolean[] buttons = new boolean[JoystickConnexion.NUM_BUTTONS];

      for (int i = 0; i < JoystickConnexion.NUM_BUTTONS; i++) {
        // Any non-zero poll value counts as pressed.
        float value = comps[ buttonsIdx[i] ].getPollData();
        buttons[i] = (value != 0.0) ? true : false;
      }

      return buttons;
  }  // end of getButtons()

  /**
   * pos is 1-based: button 1 is buttonsIdx[0]. Out-of-range positions and buttons marked -1 report
   * false.
   */
  public boolean isButtonPressed(int pos)
  // get the state of the button at the index position
  {
      if (pos < 1 || pos > JoystickConnexion.NUM_BUTTONS) {
        System.out.println("\t\tJoystick input: Button position out of range (1-" +
                           JoystickConnexion.NUM_BUTTONS + "): " + pos);
        return false;
      }

      if (buttonsIdx[pos-1] == -1)
        return false;

      float value = comps[ buttonsIdx[pos-1] ].getPollData();
      return (value != 0.0)? true : false;
  }  // end of isButtonPressed()

  /**
   * getPollData returns the values from the last poll, so call this before reading axes or
   * buttons.
   */
  public void poll() {
    this.controller.poll();
  }
  
  /**
   * Requires that the X axis was found; otherwise xAxisIdx is -1.
   */
  public float getTX() {
    return comps[xAxisIdx].getPollData();
  }

  public float getTY() {
    return comps[yAxisIdx].getPollData();
  }

  public float getTZ() {
    return comps[zAxisIdx].getPollData();
  }

  /**
   * Requires that a slider axis was found; otherwise sliderIdx is -1.
   */
  public float getSlider() {
    return comps[sliderIdx].getPollData();
  }
}
