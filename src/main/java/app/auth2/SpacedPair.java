package app.auth2;

/**
 * Immutable holder pairing a spacing value with start and end values.
 */
public final class SpacedPair {
   public final float spacing;
   public final A1.m_2 start;
   public final A1.m_2 end;

   public SpacedPair(float spacing, A1.m_2 start, A1.m_2 end) {
      this.spacing = spacing;
      this.start = start;
      this.end = end;
   }
}
