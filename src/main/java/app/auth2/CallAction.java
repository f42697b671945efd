/*
 * Holds an action string paired with an optional call id, with equality, hashing and text form
 * built from both fields. Two instances are equal only when both fields match, and two null ids
 * count as equal.
 */
package app.auth2;

import kotlin.jvm.internal.Intrinsics;

public final class CallAction {
   public final String action;
   public final String callId;

   public CallAction(String action, String callId) {
      this.action = action;
      this.callId = callId;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof CallAction)) {
         return false;
      } else {
         CallAction other = (CallAction)obj;
         if (!Intrinsics.areEqual(this.action, other.action)) {
            return false;
         } else if (!Intrinsics.areEqual(this.callId, other.callId)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // action is dereferenced here, so it must be non-null. A null callId adds 0, so action "a"
      // with no id hashes to 97 * 31 = 3007.
      int actionHash = this.action.hashCode();
      String id = this.callId;
      int idHash = 0;
      int result = actionHash * 31;
      if (id != null) {
         idHash = id.hashCode();
      }

      return result + idHash;
   }

   @Override
   public final String toString() {
      return "CallAction(action=" + this.action + ", callId=" + this.callId + ")";
   }
}
