/*
 * Immutable user profile: id, login, display name, bot flag, presence, last-seen time, avatar
 * value and two friendship flags. copy builds an edited profile, the mask choosing per field
 * between the argument and the source. equals, hashCode and toString cover all nine fields.
 */
package app.chat;

import app.util.HashHelper;

import kotlin.jvm.internal.Intrinsics;

public final class User {
    public final boolean bot;
    public final long lastSeen;
    public final String name;
    public final long avatar;
    public final long id;
    public final boolean online;
    public final boolean friend;
    public final String login;
    public final boolean friendOf;

    public User(long id, String name) {
        // Minimal profile: empty login, every flag false, and lastSeen and avatar at zero.
        this(id, "", name, false, false, 0L, 0L, false, false);
    }

    public User(long id, String login, String name, boolean bot, boolean online, long lastSeen, long avatar, boolean friend, boolean friendOf) {
        // Only name is checked for null here; copy also checks login.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.login = login;
        this.name = name;
        this.bot = bot;
        this.online = online;
        this.lastSeen = lastSeen;
        this.avatar = avatar;
        this.friend = friend;
        this.friendOf = friendOf;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof User)) {
            return false;
        }
        User user = (User) obj;
        if (this.id != user.id || !Intrinsics.areEqual(this.login, user.login) || !Intrinsics.areEqual(this.name, user.name) || this.bot != user.bot || this.online != user.online || this.lastSeen != user.lastSeen || this.avatar != user.avatar || this.friend != user.friend || this.friendOf != user.friendOf) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields feed HashHelper in constructor order with 31 passed each time; friendOf's Boolean
        // hash is added last.
        int hash = HashHelper.hashBoolean(HashHelper.hashBoolean(HashHelper.hashString(this.name, HashHelper.hashString(this.login, Long.hashCode(this.id) * 31, 31), 31), 31, this.bot), 31, this.online);
        return Boolean.hashCode(this.friendOf) + HashHelper.hashBoolean(HashHelper.hashLong(this.avatar, HashHelper.hashLong(this.lastSeen, hash, 31), 31), 31, this.friend);
    }

    @Override
    public final String toString() {
        return "User(id=" + this.id + ", login=" + this.login + ", name=" + this.name + ", bot=" + this.bot + ", online=" + this.online + ", lastSeen=" + this.lastSeen + ", avatar=" + this.avatar + ", friend=" + this.friend + ", friendOf=" + this.friendOf + ")";
    }

    // Each set bit of the mask keeps the source's value for the matching field.
    public static User copy(User user, String name, boolean online, long lastSeen, long avatar, boolean friend, boolean friendOf, int mask) {
        // Example: mask 4 | 32 | 64 | 128 | 256 = 484 keeps everything but online, so copy(u,
        // null, true, 0L, 0L, false, false, 484) only sets online to true; the null name is
        // ignored.
        String newName = (mask & 4) != 0 ? user.name : name;
        boolean newOnline = (mask & 16) != 0 ? user.online : online;
        long newLastSeen = (mask & 32) != 0 ? user.lastSeen : lastSeen;
        long newAvatar = (mask & 64) != 0 ? user.avatar : avatar;
        boolean newFriend = (mask & 128) != 0 ? user.friend : friend;
        boolean newFriendOf = (mask & 256) != 0 ? user.friendOf : friendOf;
        // id, login and bot always come from the source, since no argument or mask bit covers
        // them.
        long id = user.id;
        String login = user.login;
        boolean bot = user.bot;
        // A null login on the source, which the constructor accepts, makes this check throw.
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(newName, "name");
        return new User(id, login, newName, bot, newOnline, newLastSeen, newAvatar, newFriend, newFriendOf);
    }
}
