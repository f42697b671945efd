package crypto

import results.DecryptResult

/** NO_KEY: the envelope holds no key for this device. BAD_SIGNATURE: no trusted device of the sender signed it. */
enum class DecryptFailure : DecryptResult { NO_KEY, BAD_SIGNATURE }
