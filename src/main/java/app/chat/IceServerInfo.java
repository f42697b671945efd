/*
 * Value holder for one ICE server entry: its URL list plus the username and credential that go
 * with them, compared and hashed by all three fields.
 */
package app.chat;

import app.util.HashHelper;

import java.util.ArrayList;

public final class IceServerInfo {
    public final String credential;
    public final String username;
    public final ArrayList<String> urls;

    public IceServerInfo(ArrayList<String> urls, String username, String credential) {
        this.urls = urls;
        this.username = username;
        this.credential = credential;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IceServerInfo)) {
            return false;
        }
        IceServerInfo iceServerInfo = (IceServerInfo) obj;
        // Each field's own equals is called, so all three must be non-null; urls match when they
        // hold equal strings in the same order.
        if (!this.urls.equals(iceServerInfo.urls) || !this.username.equals(iceServerInfo.username) || !this.credential.equals(iceServerInfo.credential)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same order as equals: urls first, then username through HashHelper, then the
        // credential's hash added last.
        return this.credential.hashCode() + HashHelper.hashString(this.username, this.urls.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "IceServerInfo(urls=" + this.urls + ", username=" + this.username + ", credential=" + this.credential + ")";
    }
}
