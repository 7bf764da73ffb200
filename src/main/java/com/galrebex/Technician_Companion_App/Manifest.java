/*
 * Declares one permission name constant, C2D_MESSAGE, under the application's package.
 */
package com.galrebex.Technician_Companion_App;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.galrebex.Technician_Companion_App.permission.C2D_MESSAGE";
  }
}
