/*
 * Phases a call passes through, held in each CallSnapshot's phase.
 */
package app.call;

public enum CallState {
    IDLE,
    OUTGOING,
    INCOMING,
    CONNECTING,
    ACTIVE,
    ENDED
}
