package device

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject
import v1.Encryptor

/**
 * This device's identity and the trust kept about other devices: key pins (`pins`: device id → fingerprint),
 * the trusted device ids per user (`trusted`: user id → ids), the revoked devices already shown
 * (`seenRevoked`) and the devices that were active once and have since left (`everActive`).
 */
class DeviceStore(context: Context) {
    @JvmField val sp: SharedPreferences = context.getSharedPreferences("devices", Context.MODE_PRIVATE)

    @JvmField var encryptor: Encryptor? = sp.getString("identity", null)?.let { Encryptor.fromJson(JSONObject(it)) }

    /** This device's identity, made and stored at first use. */
    @Synchronized
    fun requireEncryptor(): Encryptor = encryptor ?: Encryptor.create().also {
        sp.edit().putString("identity", it.toJson().toString()).apply()
        encryptor = it
    }

    /** Drops this device's identity, for instance after the server refused its keys. */
    @Synchronized
    fun close() {
        sp.edit().remove("identity").apply()
        encryptor = null
    }

    fun getJson(key: String) = JSONObject(sp.getString(key, null) ?: "{}")

    fun getStringSet(key: String): Set<String>? = sp.getStringSet(key, null)

    fun putStringSet(key: String, values: Set<String>) = sp.edit().putStringSet(key, values).apply()

    fun getEverActive(): Set<String> = getStringSet("everActive") ?: emptySet()

    @Synchronized
    fun setTrusted(user: Long, ids: Collection<String>) {
        sp.edit().putString("trusted", getJson("trusted").put(user.toString(), JSONArray(ids)).toString()).apply()
    }

    @Synchronized
    fun markSeenRevoked(ids: List<String>) = putStringSet("seenRevoked", (getStringSet("seenRevoked") ?: emptySet()) + ids)
}
