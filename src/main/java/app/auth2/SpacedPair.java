/*
 * Immutable holder for a float spacing and two Triples, start and end. It has no behaviour beyond
 * its constructor.
 */
package app.auth2;

public final class SpacedPair {
   public final float spacing;
   public final kotlin.Triple start;
   public final kotlin.Triple end;

   public SpacedPair(float spacing, kotlin.Triple start, kotlin.Triple end) {
      this.spacing = spacing;
      this.start = start;
      this.end = end;
   }
}
