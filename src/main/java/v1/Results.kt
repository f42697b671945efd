package v1

import results.DecryptResult

/** An opened envelope: its plaintext and the id of the device that signed it. */
class Success(@JvmField val plaintext: ByteArray, @JvmField val senderDeviceId: String) : DecryptResult

/** The envelope was malformed, or its content did not open under the key addressed to this device. */
object Rejected : DecryptResult
