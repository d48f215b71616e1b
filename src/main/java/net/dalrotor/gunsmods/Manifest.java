/*
 * Declares the package's C2D_MESSAGE permission name as a constant.
 */
package net.dalrotor.gunsmods;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "net.dalrotor.gunsmods.permission.C2D_MESSAGE";
  }
}
