package v1

import java.security.KeyFactory
import java.security.KeyPair
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import org.json.JSONArray
import org.json.JSONObject
import results.DecryptResult
import crypto.DecryptFailure

/**
 * This device's end-to-end identity (a P-256 signing key and a P-256 key-agreement key under a device id) and
 * the sealing and opening of envelopes. An envelope carries the content encrypted once with a random AES-256-GCM
 * key, that key wrapped for each recipient device (ECDH, then HKDF "e2e1-wrap"), and the sender device's
 * ECDSA signature over all of it. The associated data (the message or call context) binds every part.
 */
class Encryptor(@JvmField val deviceId: String, private val sig: KeyPair, private val dh: KeyPair) {
    private val sigPub = CryptoUtils.encodeBase64(sig.public.encoded)
    private val dhPub = CryptoUtils.encodeBase64(dh.public.encoded)

    /** This device's key fingerprint, shown where the own key is named. */
    @JvmField val publicKey: String = keyFor(0).getFingerprint()

    /** This device as one of the given user's device keys. */
    fun keyFor(userId: Long) = DeviceKey(userId, deviceId, sigPub, dhPub, "", 0, false)

    /** The public part the server stores for this device. */
    fun exportKeys(): JSONObject = JSONObject().put("id", deviceId).put("sigPub", sigPub).put("dhPub", dhPub)

    fun encrypt(plaintext: ByteArray, aad: String, recipients: List<DeviceKey>): JSONObject {
        val context = aad.toByteArray(Charsets.UTF_8)
        val contentKey = random(32)
        val iv = random(12)
        val ciphertext = CryptoUtils.aesGcm(true, contentKey, iv, plaintext, context)
        val entries = ArrayList<Pair<String, ByteArray>>()
        for (device in recipients.distinctBy { it.id }) {
            val wrapKey = wrapKey(device.dhPub, deviceId, device.id)
            val wrapIv = random(12)
            entries.add(device.id to wrapIv + CryptoUtils.aesGcm(true, wrapKey, wrapIv, contentKey, context))
        }
        val signer = Signature.getInstance(SIGNATURE)
        signer.initSign(sig.private)
        signer.update(CryptoUtils.signaturePayload(aad, deviceId, iv, ciphertext, dh.public.encoded, entries))
        val keys = JSONArray()
        for ((id, key) in entries) keys.put(JSONObject().put("d", id).put("k", CryptoUtils.encodeBase64(key)))
        return JSONObject().put("v", 1).put("sd", deviceId).put("iv", CryptoUtils.encodeBase64(iv))
            .put("ct", CryptoUtils.encodeBase64(ciphertext)).put("keys", keys)
            .put("sig", CryptoUtils.encodeBase64(signer.sign()))
    }

    /** Opens an envelope signed by one of [candidates], the sender's devices that are trusted. */
    fun decrypt(env: JSONObject, aad: String, candidates: List<DeviceKey>): DecryptResult = try {
        val sd = env.getString("sd")
        val iv = CryptoUtils.decodeBase64(env.getString("iv"))
        val ciphertext = CryptoUtils.decodeBase64(env.getString("ct"))
        val keys = env.getJSONArray("keys")
        val entries = ArrayList<Pair<String, ByteArray>>()
        for (i in 0 until keys.length()) {
            val entry = keys.getJSONObject(i)
            entries.add(entry.getString("d") to CryptoUtils.decodeBase64(entry.getString("k")))
        }
        val signature = CryptoUtils.decodeBase64(env.getString("sig"))
        val sender = candidates.firstOrNull { it.id == sd }
        val mine = entries.firstOrNull { it.first == deviceId }
        when {
            sender == null || !verify(sender, aad, sd, iv, ciphertext, entries, signature) -> DecryptFailure.BAD_SIGNATURE
            mine == null -> DecryptFailure.NO_KEY
            else -> {
                val context = aad.toByteArray(Charsets.UTF_8)
                val wrapped = mine.second
                val contentKey = CryptoUtils.aesGcm(false, wrapKey(sender.dhPub, sd, deviceId),
                    wrapped.copyOf(12), wrapped.copyOfRange(12, wrapped.size), context)
                Success(CryptoUtils.aesGcm(false, contentKey, iv, ciphertext, context), sd)
            }
        }
    } catch (e: Exception) {
        Rejected
    }

    /** The private parts too, for this device's own storage. */
    fun toJson(): JSONObject = exportKeys()
        .put("sigKey", CryptoUtils.encodeBase64(sig.private.encoded))
        .put("dhKey", CryptoUtils.encodeBase64(dh.private.encoded))

    private fun verify(sender: DeviceKey, aad: String, sd: String, iv: ByteArray, ciphertext: ByteArray,
                       entries: ArrayList<Pair<String, ByteArray>>, signature: ByteArray): Boolean {
        val verifier = Signature.getInstance(SIGNATURE)
        verifier.initVerify(CryptoUtils.decodePublicKey(CryptoUtils.decodeBase64(sender.sigPub)))
        verifier.update(CryptoUtils.signaturePayload(aad, sd, iv, ciphertext, CryptoUtils.decodeBase64(sender.dhPub), entries))
        return verifier.verify(signature)
    }

    private fun wrapKey(peerDhPub: String, senderId: String, recipientId: String): ByteArray {
        val secret = CryptoUtils.agreeSecret(dh.private, CryptoUtils.decodePublicKey(CryptoUtils.decodeBase64(peerDhPub)))
        return CryptoUtils.deriveWrapKey(secret, senderId.toByteArray(Charsets.UTF_8), recipientId.toByteArray(Charsets.UTF_8))
    }

    companion object {
        private const val SIGNATURE = "SHA256withECDSA"

        private fun random(size: Int) = ByteArray(size).also { CryptoUtils.secureRandom.nextBytes(it) }

        /** A new identity under a new random device id. */
        @JvmStatic
        fun create() = Encryptor(CryptoUtils.toHex(random(16)), CryptoUtils.generateKeyPair(), CryptoUtils.generateKeyPair())

        /** The identity that [toJson] wrote. */
        @JvmStatic
        fun fromJson(json: JSONObject): Encryptor {
            val factory = KeyFactory.getInstance("EC")
            fun pair(pub: String, key: String) = KeyPair(CryptoUtils.decodePublicKey(CryptoUtils.decodeBase64(json.getString(pub))),
                factory.generatePrivate(PKCS8EncodedKeySpec(CryptoUtils.decodeBase64(json.getString(key)))))
            return Encryptor(json.getString("id"), pair("sigPub", "sigKey"), pair("dhPub", "dhKey"))
        }
    }
}
