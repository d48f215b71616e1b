/*
 * Holds binding-variable id constants; only _all is defined, with id 0.
 */
package net.dalrotor.gunsmods;

public class BR {
  public static final int _all = 0;
}
