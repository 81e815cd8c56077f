/*
 * Exposes a single permission name string as a constant that other code can reference.
 */
package com.galsatix.budget;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.galsatix.budget.permission.C2D_MESSAGE";
  }
}
