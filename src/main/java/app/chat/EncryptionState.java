/*
 * Outcome of a message's encryption, tested by Message's isInsecure and needsDecrypt.
 */
package app.chat;

public enum EncryptionState {
    NONE,
    E2E,
    LEGACY,
    NO_KEY,
    UNVERIFIED,
    UNTRUSTED,
    TAMPERED,
    BAD,
    UNSUPPORTED
}
