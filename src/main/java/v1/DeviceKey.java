/*
 * Immutable record of one device key of a user, holding its public keys as strings with a name, a
 * creation time and a revoked flag. Equality, hash and string form use all seven constructor
 * fields; the fingerprint is computed on first use by a ValueSupplier, cached, and takes no part
 * in them. deviceListString collects these fingerprints, and KeyOrderComparator kind 0 orders keys
 * by id.
 */
package v1;

import app.util.HashHelper;
import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.sequence.ValueSupplier;

public final class DeviceKey {

    public final long user;

    public final String id;

    public final String sigPub;

    public final String dhPub;

    public final String name;
    public final long created;
    public final boolean revoked;

    /**
     * Kotlin's lazy defaults to synchronized initialization, so the fingerprint is computed at
     * most once even across threads.
     */
    public final Lazy fingerprint;

    public DeviceKey(long user, String id, String sigPub, String dhPub, String name, long created, boolean revoked) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(sigPub, "sigPub");
        Intrinsics.checkNotNullParameter(dhPub, "dhPub");
        Intrinsics.checkNotNullParameter(name, "name");
        this.user = user;
        this.id = id;
        this.sigPub = sigPub;
        this.dhPub = dhPub;
        this.name = name;
        this.created = created;
        this.revoked = revoked;
        this.fingerprint = LazyKt.lazy(new ValueSupplier(1, this));
    }

    public final String getFingerprint() {
        return (String) this.fingerprint.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceKey)) {
            return false;
        }
        DeviceKey deviceKey = (DeviceKey) obj;
        // Compares every constructor field, so two keys that differ only in revoked or name are
        // not equal.
        return this.user == deviceKey.user && Intrinsics.areEqual(this.id, deviceKey.id) && Intrinsics.areEqual(this.sigPub, deviceKey.sigPub) && Intrinsics.areEqual(this.dhPub, deviceKey.dhPub) && Intrinsics.areEqual(this.name, deviceKey.name) && this.created == deviceKey.created && this.revoked == deviceKey.revoked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.revoked) + HashHelper.hashLong(this.created, HashHelper.hashString(this.name, HashHelper.hashString(this.dhPub, HashHelper.hashString(this.sigPub, HashHelper.hashString(this.id, Long.hashCode(this.user) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "DeviceKey(user=" + this.user + ", id=" + this.id + ", sigPub=" + this.sigPub + ", dhPub=" + this.dhPub
                + ", name=" + this.name + ", created=" + this.created + ", revoked=" + this.revoked + ")";
    }
}
