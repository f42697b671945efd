/*
 * Checks one encryption round trip: Alice's Encryptor seals a Cyrillic plaintext under a message
 * context and a list of two keys, Bob opens it given Alice's key, and so does a Bob rebuilt from
 * his JSON text. A changed ciphertext byte, another context or the wrong key list each give
 * BAD_SIGNATURE, a fresh Encryptor gives NO_KEY, and an object holding only "sd" is Rejected.
 */
package v1

import crypto.DecryptFailure
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class EncryptorTest {
    private val alice = Encryptor.create()
    private val bob = Encryptor.create()
    private val aad = CryptoUtils.messageContext(1, "c1", 2)
    /**
     * JUnit 4 makes a new instance for each test, so each test gets new keys and its own envelope.
     */
    private val env = alice.encrypt("привет".toByteArray(), aad, listOf(alice.keyFor(1), bob.keyFor(2)))

    @Test
    fun whatOneDeviceSealsAnotherOpensAndTheStoredIdentityToo() {
        val opened = bob.decrypt(env, aad, listOf(alice.keyFor(1))) as Success
        assertEquals("привет", String(opened.plaintext))
        assertEquals(alice.deviceId, opened.senderDeviceId)
        // Bob's JSON is printed and parsed again, so the restored Encryptor is built from text
        // alone.
        val restored = Encryptor.fromJson(JSONObject(bob.toJson().toString()))
        assertEquals("привет", String((restored.decrypt(env, aad, listOf(alice.keyFor(1))) as Success).plaintext))
    }

    @Test
    fun aChangedByteAnotherContextOrAnUntrustedSignerIsRefused() {
        val ciphertext = CryptoUtils.decodeBase64(env.getString("ct"))
        ciphertext[0] = (ciphertext[0] + 1).toByte()
        // The byte change goes into a parsed copy, so env stays intact for the later checks.
        val changed = JSONObject(env.toString()).put("ct", CryptoUtils.encodeBase64(ciphertext))
        assertEquals(DecryptFailure.BAD_SIGNATURE, bob.decrypt(changed, aad, listOf(alice.keyFor(1))))
        assertEquals(DecryptFailure.BAD_SIGNATURE, bob.decrypt(env, CryptoUtils.messageContext(1, "c2", 2), listOf(alice.keyFor(1))))
        assertEquals(DecryptFailure.BAD_SIGNATURE, bob.decrypt(env, aad, listOf(bob.keyFor(1))))
        assertEquals(DecryptFailure.NO_KEY, Encryptor.create().decrypt(env, aad, listOf(alice.keyFor(1))))
        assertEquals(Rejected, bob.decrypt(JSONObject().put("sd", alice.deviceId), aad, listOf(alice.keyFor(1))))
    }
}
