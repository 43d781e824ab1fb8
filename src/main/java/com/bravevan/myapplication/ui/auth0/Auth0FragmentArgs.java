/*
 * Carries the Auth0 screen's one required string argument, "ID", between a Bundle and a typed
 * object. fromBundle checks it and copies it into the arguments map, getID reads it back, and
 * toBundle writes it out again. equals, hashCode and toString all read it through getID, so two
 * instances match only when they hold equal IDs.
 */
package com.bravevan.myapplication.ui.auth0;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.String;
import java.util.HashMap;

public class Auth0FragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private Auth0FragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private Auth0FragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static Auth0FragmentArgs fromBundle(@NonNull Bundle bundle) {
    Auth0FragmentArgs __result = new Auth0FragmentArgs();
    // Sets the bundle's class loader to this class's, so values it unparcels resolve with the
    // app's classes.
    bundle.setClassLoader(Auth0FragmentArgs.class.getClassLoader());
    // Both a missing key and a key mapped to null throw IllegalArgumentException, so an instance
    // from fromBundle always holds a non-null ID.
    if (bundle.containsKey("ID")) {
      String ID;
      ID = bundle.getString("ID");
      if (ID == null) {
        throw new IllegalArgumentException("Argument \"ID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ID", ID);
    } else {
      throw new IllegalArgumentException("Required argument \"ID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getID() {
    return (String) arguments.get("ID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("ID")) {
      String ID = (String) arguments.get("ID");
      __result.putString("ID", ID);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    Auth0FragmentArgs that = (Auth0FragmentArgs) object;
    // Key presence is compared first; when both sides have the key, the ID strings decide.
    if (arguments.containsKey("ID") != that.arguments.containsKey("ID")) {
      return false;
    }
    return getID() != null ? getID().equals(that.getID()) : that.getID() == null;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getID() != null ? getID().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Auth0FragmentArgs{" + "ID=" + getID() + "}";
  }
}
