/*
 * Static helpers for an end-to-end encryption scheme: P-256 key pairs, ECDH agreement, key
 * derivation, AES-GCM, SHA-256 and fixed byte layouts for signing. A shared secret from
 * agreeSecret, using a peer key from decodePublicKey, is fed to deriveWrapKey, whose 32-byte
 * result fits aesGcm as an AES-256 key. signaturePayload joins a context string, such as one from
 * callContext or messageContext, with other fields in a length-prefixed layout, and
 * deviceListString gives an order-independent text for a user's devices. Checked failures inside
 * generateKeyPair and sha256 escape unchecked through sneakyThrow.
 */
package v1;

import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import kotlin.text.Charsets;

public abstract class CryptoUtils {

    /**
     * Shared generator, used to seed key pair generation.
     */
    public static final SecureRandom secureRandom = new SecureRandom();

    public static final Base64.Encoder base64Encoder = Base64.getEncoder();

    public static final Base64.Decoder base64Decoder = Base64.getDecoder();

    /**
     * Salt for the HMAC extract step of deriveWrapKey, 32 bytes long, matching the HMAC-SHA256
     * output length.
     */
    public static final byte[] zeroSalt = new byte[32];

    public static String encodeBase64(byte[] b) {
        Intrinsics.checkNotNullParameter(b, "b");
        String encoded = base64Encoder.encodeToString(b);
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(...)");
        return encoded;
    }

    public static String callContext(long firstId, long secondId, String callId, String payload) {
        Intrinsics.checkNotNullParameter(callId, "callId");
        // Fields are joined with '|' after a 'c' tag: callContext(1, 2, "x", "y") gives
        // "c|1|2|x|y"; a null payload becomes the text null.
        return "c|" + firstId + "|" + secondId + "|" + callId + "|" + payload;
    }

    public static byte[] agreeSecret(PrivateKey privateKey, PublicKey publicKey)
            throws InvalidKeyException, NoSuchAlgorithmException {
        KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH");
        // The result is the raw shared secret; deriveWrapKey turns it into a usable key.
        keyAgreement.init(privateKey);
        keyAgreement.doPhase(publicKey, true);
        byte[] secret = keyAgreement.generateSecret();
        Intrinsics.checkNotNullExpressionValue(secret, "run(...)");
        return secret;
    }

    public static byte[] aesGcm(boolean encrypt, byte[] key, byte[] iv, byte[] data, byte[] aad)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 1 encrypts and 2 decrypts; with a 128-bit tag the encrypted output is the
        // ciphertext plus 16 tag bytes, and decrypting with a wrong key, IV or aad, or altered
        // data, throws a BadPaddingException subtype.
        cipher.init(encrypt ? 1 : 2, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        // The aad is authenticated but not encrypted, so both sides must pass the same bytes.
        cipher.updateAAD(aad);
        byte[] result = cipher.doFinal(data);
        Intrinsics.checkNotNullExpressionValue(result, "run(...)");
        return result;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        int count = 0;
        for (byte value : bytes) {
            count++;
            if (count > 1) {
                sb.append((CharSequence) "");
            }
            // Each byte becomes two lowercase hex digits, negatives taken as unsigned: {0x0f,
            // (byte) 0xa0} gives "0fa0"; an empty array gives an empty string.
            sb.append((CharSequence) String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1)));
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    // writes a 4-byte big-endian length followed by the bytes
    public static void writeLengthPrefixed(ByteArrayOutputStream stream, byte[] bytes) throws IOException {
        int length = bytes.length;
        // For example a 300-byte array is preceded by 00 00 01 2c; the prefix keeps adjacent
        // fields apart, so ("ab", "c") and ("a", "bc") encode differently.
        stream.write((length >>> 24) & 255);
        stream.write((length >>> 16) & 255);
        stream.write((length >>> 8) & 255);
        stream.write(length & 255);
        stream.write(bytes);
    }

    public static String messageContext(long firstId, String cid, long secondId) {
        Intrinsics.checkNotNullParameter(cid, "cid");
        // The output order differs from the parameter order: messageContext(7, "abc", 9) gives
        // "m|7|9|abc".
        return "m|" + firstId + "|" + secondId + "|" + cid;
    }

    public static KeyPair generateKeyPair() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC");
            // Uses the named curve secp256r1 (NIST P-256), seeded from the shared secureRandom.
            keyPairGenerator.initialize(new ECGenParameterSpec("secp256r1"), secureRandom);
            return keyPairGenerator.generateKeyPair();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static PublicKey decodePublicKey(byte[] encoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Expects X.509 SubjectPublicKeyInfo bytes; malformed input throws
        // InvalidKeySpecException.
        PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(encoded));
        Intrinsics.checkNotNullExpressionValue(publicKey, "generatePublic(...)");
        return publicKey;
    }

    public static final String deviceListString(long user, ArrayList devices) {
        ArrayList fingerprints = new ArrayList(CollectionsKt.collectionSizeOrDefault(devices, 10));
        Iterator it = devices.iterator();
        while (it.hasNext()) {
            fingerprints.add(((DeviceKey) it.next()).getFingerprint());
        }
        // Sorting makes the result independent of input order: user 5 with fingerprints "b" and
        // "a" gives "5:a,b", and an empty list gives "5:". A limit of -1 means the join is never
        // truncated.
        List<String> sorted = CollectionsKt.sorted(fingerprints);
        return user + ":" + CollectionsKt.joinToString(sorted, ",", "", "", -1, "...", null);
    }

    public static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                // Parts are hashed in order with no separators, so the digest equals that of their
                // concatenation.
                messageDigest.update(part);
            }
            byte[] digest = messageDigest.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            return digest;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static byte[] signaturePayload(String context, String sd, byte[] first, byte[] second, byte[] third,
            ArrayList entries) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sd, "sd");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Charset charset = Charsets.UTF_8;
        // The fixed "e2e1-sig" label comes first, then context, sd, the three arrays, then each
        // label and value pair, all length-prefixed; signer and verifier must use the same order
        // and the same entries.
        byte[] bytes = "e2e1-sig".getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        writeLengthPrefixed(stream, bytes);
        byte[] contextBytes = context.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(contextBytes, "getBytes(...)");
        writeLengthPrefixed(stream, contextBytes);
        byte[] sdBytes = sd.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(sdBytes, "getBytes(...)");
        writeLengthPrefixed(stream, sdBytes);
        writeLengthPrefixed(stream, first);
        writeLengthPrefixed(stream, second);
        writeLengthPrefixed(stream, third);
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Pair entry = (Pair) it.next();
            String label = (String) entry.getFirst();
            byte[] value = (byte[]) entry.getSecond();
            byte[] labelBytes = label.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(labelBytes, "getBytes(...)");
            writeLengthPrefixed(stream, labelBytes);
            writeLengthPrefixed(stream, value);
        }
        byte[] byteArray = stream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        return byteArray;
    }

    public static byte[] decodeBase64(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Uses the standard alphabet; characters outside it throw IllegalArgumentException.
        byte[] decoded = base64Decoder.decode(s);
        Intrinsics.checkNotNullExpressionValue(decoded, "decode(...)");
        return decoded;
    }

    // HKDF-SHA256 with a zero salt, expanded to 32 bytes
    public static byte[] deriveWrapKey(byte[] secret, byte[] firstInfo, byte[] secondInfo)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        Charset charset = Charsets.UTF_8;
        byte[] bytes = "e2e1-wrap".getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        // Info is the "e2e1-wrap" label followed by both info arrays, so the derived key is bound
        // to all three.
        byte[] info = ArraysKt.plus(ArraysKt.plus(bytes, firstInfo), secondInfo);
        byte[] salt = zeroSalt;
        Intrinsics.checkNotNullParameter(salt, "salt");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(salt, "HmacSHA256"));
        // Extract step: the pseudorandom key is the HMAC of the secret under the salt, and it then
        // keys the expansion.
        byte[] pseudoRandomKey = mac.doFinal(secret);
        mac.init(new SecretKeySpec(pseudoRandomKey, "HmacSHA256"));
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int counter = 1;
        byte[] previous = new byte[0];
        // One HMAC-SHA256 block is 32 bytes, so the loop runs once with counter 1, computing
        // HMAC(prk, info followed by 0x01); doFinal resets the Mac for any further round.
        while (stream.size() < 32) {
            mac.update(previous);
            mac.update(info);
            mac.update((byte) counter);
            byte[] block = mac.doFinal();
            stream.write(block);
            counter++;
            previous = block;
        }
        byte[] byteArray = stream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        // Truncates to exactly 32 bytes, an AES-256 key length.
        byte[] okm = Arrays.copyOf(byteArray, 32);
        Intrinsics.checkNotNullExpressionValue(okm, "copyOf(...)");
        return okm;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is not checked at run time, so the original exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(x) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
