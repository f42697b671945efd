/*
 * Immutable value of three boolean flags: notifications, fullScreen and battery. Equality compares
 * the fields one by one, and the hash and text form are built from the same three fields.
 */
package app.auth2;

import app.util.HashHelper;

public final class SetupState {
   public final boolean notifications;
   public final boolean fullScreen;
   public final boolean battery;

   public SetupState(boolean notifications, boolean fullScreen, boolean battery) {
      this.notifications = notifications;
      this.fullScreen = fullScreen;
      this.battery = battery;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof SetupState)) {
         return false;
      } else {
         SetupState other = (SetupState)obj;
         if (this.notifications != other.notifications) {
            return false;
         } else if (this.fullScreen != other.fullScreen) {
            return false;
         } else if (this.battery != other.battery) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Every input is one of the compared fields, so equal states get equal hashes. For example,
      // notifications true gives Boolean.hashCode 1231, so 1231 * 31 = 38161 is the first value
      // passed to hashBoolean.
      return Boolean.hashCode(this.battery) + HashHelper.hashBoolean(Boolean.hashCode(this.notifications) * 31, 31, this.fullScreen);
   }

   @Override
   public final String toString() {
      return "SetupState(notifications=" + this.notifications + ", fullScreen=" + this.fullScreen + ", battery=" + this.battery + ")";
   }
}
