/*
 * The three connection phases. heartbeat branches on their ordinals, so their order matters.
 */
package app.api;

public enum ConnectionState {
    OFFLINE,
    CONNECTING,
    ONLINE
}
