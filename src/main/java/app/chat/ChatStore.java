/*
 * Keeps the client's chat state in MutableStateFlow maps keyed by peer id and changes it as JSON
 * events from the server reach onServerEvent. Incoming messages go through decrypt and
 * mergeMessages into per-peer history, then update that peer's counters and may post a grouped
 * notification. Outgoing texts wait in the outbox, which is also saved in preferences under
 * "outbox". sendMessage seals them for the recipient's and the user's own fresh devices, and
 * flushOutbox resends them after "hello" or a device update. updateDevices checks announced device
 * keys against stored pins and trust lists, fills revokedDevices and pendingByPeer, and then
 * retries decryption. Each shared map is replaced through a read-copy-compareAndSet loop so that
 * concurrent writers do not lose each other's changes, and reset returns every flow to its
 * starting value.
 */
package app.chat;

import alerts.Notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.ToneGenerator;
import android.os.SystemClock;
import android.util.Log;

import app.api.ChatConnection;
import app.api.ConnectionState;

import audio.Ringer;

import app.call.CallManager;
import app.call.CallState;
import app.call.CallSnapshot;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import com.ralvatia.messenger.App;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import v1.CryptoUtils;
import crypto.DecryptFailure;
import v1.DeviceKey;
import v1.Encryptor;
import v1.KeyOrderComparator;
import v1.Rejected;
import v1.Success;

import device.DeviceStore;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.auth2.CallTextsKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.security.SecureRandom;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import parsing.ChatJson;
import kotlin.ranges.RangesKt;

import prefs.Prefs;

import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import app.background.CrashReports;
import app.background.ReportUploader;

import results.DecryptResult;

import kotlin.Result.Failure;
import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class ChatStore {
    /**
     * Id of the peer whose chat is open, or null. Together with app.isVisible() it decides whether
     * incoming messages count as unread and raise a notification, and "hello" keeps loaded
     * messages only for this peer.
     */
    public Long activePeer;
    /**
     * Set to true when updateDevices launches device registration, so the launch happens at most
     * once while it stays set; reset does not clear it.
     */
    public boolean promptSent;
    /**
     * elapsedRealtime of the last user-list reload started by refreshThrottled; zero until the
     * first reload.
     */
    public long lastRefreshAt;
    public final App app;
    /**
     * The signed-in user, set by "hello" and by a "users" list that contains our id; null until
     * then, in which case myUserId falls back to the stored "userId".
     */
    public final MutableStateFlow<User> self;
    /**
     * Known users by id. A presence event or message from an id missing here starts a throttled
     * reload of the list instead of being applied.
     */
    public final MutableStateFlow<Map<Long, User>> presences;
    /**
     * Per-peer chat summary: last message, unread count, peerRead, myRead and maxId, in the
     * constructor order used by "hello".
     */
    public final MutableStateFlow<Map<Long, ChatInfo>> chatStates;
    /**
     * Message history only for peers whose history has been loaded; a new message is merged in
     * only when its peer already has an entry.
     */
    public final MutableStateFlow<Map<Long, List<Message>>> messagesByPeer;
    public final MutableStateFlow<Map<Long, Boolean>> mutedChats;
    /**
     * Per peer, the elapsedRealtime moment until which the typing indicator shows, set to five
     * seconds after each typing event.
     */
    public final MutableStateFlow<Map<Long, Long>> typingUntil;
    /**
     * Stays false until a "hello" snapshot has been applied, and goes back to false on reset.
     */
    public final MutableStateFlow ready;
    /**
     * Every DeviceKey from the last device list, including revoked and changed ones; freshDevices
     * and changedDevices filter it.
     */
    public final MutableStateFlow devices;
    /**
     * Per user id, the device keys that still need confirmation, rebuilt on each updateDevices
     * call.
     */
    public final MutableStateFlow pendingByPeer;
    /**
     * Ids of devices whose key conflicts with another key for the same id or differs from the
     * pinned fingerprint. freshDevices leaves them out, and decrypt treats a bad signature from
     * one of them as tampering.
     */
    public final MutableStateFlow revokedDevices;
    /**
     * Device ids from the store's "everActive" set. In decrypt, a revoked key stays in the
     * audience only while its id is in this set.
     */
    public volatile Set activeDevices;
    /**
     * Peer ids parsed from the stored "promptDismissed" strings.
     */
    public final MutableStateFlow dismissedPrompts;
    public volatile List<IceServerInfo> iceConfig;
    /**
     * Unsent outgoing messages by client id, in insertion order. An entry leaves when the server
     * echoes a message with that cid or rejects it with an "error".
     */
    public final LinkedHashMap<String, Message> outbox;
    // Per peer, when the last typing notice went out; the input sends one at most every 3 s.
    public final LinkedHashMap typingSentAt = new LinkedHashMap<>();
    /**
     * Results of decrypt for e2e messages by server id. A message whose decryption has settled is
     * not opened again, which matters because history merges call decrypt repeatedly.
     */
    public final ConcurrentHashMap sealedCache;
    /**
     * Peers for which a history load has been launched; requestSync uses the set's add result to
     * skip repeated loads.
     */
    public final LinkedHashSet pendingFetches;
    public final LinkedHashMap pendingAcks;

    /**
     * Builds the empty state, then restores the dismissed prompts and the saved outbox from
     * preferences. All flows start out sharing the same empty map and list instances.
     */
    public ChatStore(App app) {
        this.app = app;
        this.self = StateFlowKt.MutableStateFlow(null);
        Map emptyMap = MapsKt.emptyMap();
        this.presences = StateFlowKt.MutableStateFlow(emptyMap);
        this.chatStates = StateFlowKt.MutableStateFlow(emptyMap);
        this.messagesByPeer = StateFlowKt.MutableStateFlow(emptyMap);
        this.mutedChats = StateFlowKt.MutableStateFlow(emptyMap);
        this.typingUntil = StateFlowKt.MutableStateFlow(emptyMap);
        this.ready = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        EmptyList emptyList = EmptyList.INSTANCE;
        this.devices = StateFlowKt.MutableStateFlow(emptyList);
        this.pendingByPeer = StateFlowKt.MutableStateFlow(emptyMap);
        Set emptySet = EmptySet.INSTANCE;
        this.revokedDevices = StateFlowKt.MutableStateFlow(emptySet);
        this.activeDevices = app.getDeviceStore().getEverActive();
        // Ids are stored as strings; an entry that does not parse as a long is dropped by
        // toLongOrNull instead of failing construction.
        Set<String> stored = app.getPrefs().sp.getStringSet("promptDismissed", emptySet);
        Iterable dismissed = (Iterable) (stored != null ? stored : emptySet);
        ArrayList peers = new ArrayList<>();
        for (String it : (Iterable<String>) dismissed) {
            Long peer = StringsKt.toLongOrNull(it);
            if (peer != null) {
                peers.add(peer);
            }
        }
        this.dismissedPrompts = StateFlowKt.MutableStateFlow(CollectionsKt.toSet(peers));
        this.iceConfig = emptyList;
        this.outbox = new LinkedHashMap<>();
        this.sealedCache = new ConcurrentHashMap<>();
        this.pendingFetches = new LinkedHashSet<>();
        this.pendingAcks = new LinkedHashMap<>();
        // Each saved entry becomes a pending e2e Message with id 0, sent by the stored user id (0
        // when none is stored). A malformed entry throws and ends the restore, but entries read
        // before it stay in the outbox.
        try {
            String string = app.getPrefs().sp.getString("outbox", "[]");
            String json = string != null ? string : "[]";
            JSONArray array = new JSONArray(json);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject o = array.getJSONObject(i);
                String cid = o.getString("cid");
                long myId = app.getPrefs().sp.getLong("userId", 0L);
                long to = o.getLong("to");
                String text = o.getString("text");
                long ts = o.getLong("ts");
                EncryptionState state = EncryptionState.E2E;
                this.outbox.put(cid, new Message(0L, myId, to, "e2e", text, null, cid, ts, true, null, state, 1568));
            }
        } catch (Exception unused) {
        }
    }

    // Messages with a server id are keyed by id; unsent ones are kept only if no sent copy has the same cid.
    public static ArrayList<Message> mergeMessages(List list, List list2) {
        // Merges two message lists. A message with a positive id replaces any earlier one with the
        // same id, so the copy from list2 wins. Messages without a server id (id 0 or less) are
        // collected separately.
        LinkedHashMap byId = new LinkedHashMap<>();
        ArrayList unassigned = new ArrayList<>();
        for (Message m : (List<Message>) list) {
            long id = m.id;
            if (id > 0L) {
                byId.put(id, m);
                continue;
            }
            unassigned.add(m);
        }
        for (Message m : (List<Message>) list2) {
            long id = m.id;
            if (id > 0L) {
                byId.put(id, m);
                continue;
            }
            unassigned.add(m);
        }
        // Client ids of messages the server has already assigned. A pending copy whose cid appears
        // here has been delivered and must not show twice.
        Collection sent = byId.values();
        HashSet knownCids = new HashSet<>();
        for (Message m : (Iterable<Message>) sent) {
            String cid = m.cid;
            if (cid != null) {
                knownCids.add(cid);
            }
        }
        // A pending message with a null cid is never matched here, because null is never added to
        // knownCids.
        ArrayList unmatched = new ArrayList<>();
        for (Object element : unassigned) {
            if (!CollectionsKt.contains(knownCids, ((Message) element).cid)) {
                unmatched.add(element);
            }
        }
        // Removes repeated cids among the remaining unsent messages and keeps the first of each;
        // this also leaves at most one message with a null cid.
        HashSet seen = new HashSet<>();
        ArrayList distinct = new ArrayList<>();
        for (Object element : unmatched) {
            if (seen.add(((Message) element).cid)) {
                distinct.add(element);
            }
        }
        // Sent messages are ordered by one comparator and unsent ones by another, and the unsent
        // block always follows. Example: list [id 3 cid "a", pending "a", pending "b"] with list2
        // [id 4] gives [3, 4] followed by the pending "b".
        Collection sorted = byId.values();
        return (ArrayList) CollectionsKt.plus(CollectionsKt.sortedWith((Iterable) sorted, new KeyOrderComparator(1)),
                CollectionsKt.sortedWith(distinct, new KeyOrderComparator(2)));
    }

    /**
     * Accepts the current device set for chatId. It records that user's fresh, non-revoked device
     * ids as trusted, marks every revoked device still pending for that user as seen, and then
     * removes the user from pendingByPeer.
     */
    public final void deleteChat(long chatId) {
        App app = this.app;
        DeviceStore store = app.getDeviceStore();
        ArrayList fresh = freshDevices(chatId, true);
        ArrayList freshIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fresh, 10));
        for (DeviceKey key : (ArrayList<DeviceKey>) fresh) {
            freshIds.add(key.id);
        }
        store.setTrusted(chatId, freshIds);
        // The pending list is read before the loop below removes it, so the revoked entries being
        // marked are those shown at the moment of the call.
        Iterable pending = (List) ((Map) this.pendingByPeer.getValue()).get(chatId);
        if (pending != null) {
            ArrayList revoked = new ArrayList<>();
            for (Object element : pending) {
                if (((DeviceKey) element).revoked) {
                    revoked.add(element);
                }
            }
            ArrayList revokedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(revoked, 10));
            for (DeviceKey key : (ArrayList<DeviceKey>) revoked) {
                revokedIds.add(key.id);
            }
            app.getDeviceStore().markSeenRevoked(revokedIds);
        }
        Object expected;
        Map updated;
        // Copy-and-compareAndSet retry. An empty result becomes emptyMap and a one-entry result a
        // singleton map, matching how the other updates build small maps.
        do {
            Object value;
            expected = value = this.pendingByPeer.getValue();
            Long key = chatId;
            LinkedHashMap copy = (LinkedHashMap) MapsKt.toMutableMap((Map) value);
            updated = copy;
            updated.remove(key);
            int size = updated.size();
            if (size != 0) {
                if (size == 1) {
                    updated = MapsKt.toSingletonMap(copy);
                }
            } else {
                updated = MapsKt.emptyMap();
            }
        } while (!this.pendingByPeer.compareAndSet(expected, updated));
    }

    /**
     * Returns the devices of userId whose id is not in revokedDevices. When skipRevoked is true it
     * also leaves out keys flagged as revoked. Example: keys d1 (user 5), d2 (user 5, revoked) and
     * d3 (user 5, id in revokedDevices) give [d1] with skipRevoked and [d1, d2] without it.
     */
    public final ArrayList<DeviceKey> freshDevices(long userId, boolean skipRevoked) {
        Set revoked = (Set) this.revokedDevices.getValue();
        Iterable all = (Iterable) this.devices.getValue();
        ArrayList result = new ArrayList<>();
        for (Object element : all) {
            DeviceKey key = (DeviceKey) element;
            if (key.user == userId && (!skipRevoked || !key.revoked) && !revoked.contains(key.id)) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * LinkedHashSet.add returns false when the peer is already present, so only the first request
     * for a peer launches a history load; this method never removes the entry.
     */
    public final void requestSync(long peer) {
        if (!this.pendingFetches.add(peer)) {
            return;
        }
        BuildersKt.launch(this.app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadHistoryCoroutine(this, peer));
    }

    /**
     * Resends every outbox message. toList copies the values first, so changes to the outbox while
     * sending do not disturb the loop. A message that sendMessage skips (offline, no keys, no
     * recipient devices) stays in the outbox for the next flush.
     */
    public final void flushOutbox() {
        Collection collection = this.outbox.values();
        for (Message m : (List<Message>) CollectionsKt.toList((Iterable) collection)) {
            sendMessage(m);
        }
    }

    /**
     * Prefers the live user from "hello" and falls back to the stored id, which is 0 when nothing
     * has been stored.
     */
    public final long myUserId() {
        User user = this.self.getValue();
        return user != null ? user.id : this.app.getPrefs().sp.getLong("userId", 0L);
    }

    /**
     * Dispatches one server event by its type t. Any type not handled by the switch and starting
     * with "call_" is passed to the call manager; other unknown types are ignored. A missing
     * required field throws JSONException from the getters.
     */
    public final void onServerEvent(String t, JSONObject o) throws JSONException {
        switch (t) {
            // lastSeen keeps the stored value while the user is online and takes the event's value
            // when the user goes offline.
            case "presence": {
                long uid = o.getLong("user");
                boolean online = o.optBoolean("online");
                long seenAt = o.optLong("lastSeen");
                User user = (User) ((Map) this.presences.getValue()).get(uid);
                // An unknown user cannot be copied, so the event is dropped and the user list is
                // reloaded instead, at most once every five seconds.
                if (user == null) {
                    refreshThrottled();
                    return;
                }
                Map expected;
                Map updated;
                do {
                    Map value;
                    expected = value = this.presences.getValue();
                    Map current = value;
                    Long key = uid;
                    // The copy starts from the user read before the loop, not from the map value
                    // read inside it.
                    User changed = User.copy(user, null, online, online ? user.lastSeen : seenAt, 0L, false, false, 463);
                    if (current.isEmpty()) {
                        updated = Collections.singletonMap(key, changed);
                    } else {
                        AbstractMap copy = new LinkedHashMap<>(current);
                        copy.put(key, changed);
                        updated = copy;
                    }
                } while (!this.presences.compareAndSet(expected, updated));
                return;
            }
            // Each typing event pushes the deadline five seconds past now, so a steady stream of
            // events keeps the indicator on.
            case "typing": {
                long from = o.getLong("from");
                long until = SystemClock.elapsedRealtime() + 5000;
                Map expected;
                Map updated;
                do {
                    Map value;
                    expected = value = this.typingUntil.getValue();
                    Map current = value;
                    Long key = from;
                    Long deadline = until;
                    if (current.isEmpty()) {
                        updated = Collections.singletonMap(key, deadline);
                    } else {
                        AbstractMap copy = new LinkedHashMap<>(current);
                        copy.put(key, deadline);
                        updated = copy;
                    }
                } while (!this.typingUntil.compareAndSet(expected, updated));
                // The launched coroutine receives the peer id, presumably to clear this deadline
                // once it has passed; a new event sets a later deadline.
                BuildersKt.launch(this.app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, cont) -> ExpireTypingIndicatorKt.ExpireTypingIndicator(this, from, (Continuation) cont));
                return;
            }
            case "ice":
                this.iceConfig = ChatJson.parseIceServers(o.optJSONArray("ice"));
                return;
            // Applies a new or replayed message: progress marker, outbox, typing state, history,
            // chat summary, notification and read receipt, in that order.
            case "msg": {
                JSONObject raw = o.getJSONObject("msg");
                // Decrypted before anything else, so history, chat summaries and notifications
                // only ever hold the decrypted form.
                Message message = decrypt(ChatJson.parseMessage(raw));
                boolean replayed = o.optBoolean("replay");
                long me = myUserId();
                long from = message.from;
                boolean incoming = from != me;
                // The peer is the other side of the chat: the sender for incoming messages and the
                // recipient for our own messages, including echoes from other devices.
                long peer = incoming ? from : message.to;
                App app = this.app;
                // lastMsgId only moves forward; an older or replayed message leaves it unchanged.
                long lastId = app.getPrefs().sp.getLong("lastMsgId", 0L);
                long messageId = message.id;
                if (messageId > lastId) {
                    app.getPrefs().setLastMsgId(messageId);
                }
                String cid = message.cid;
                // An echo of our own message with a known cid confirms delivery, so it leaves the
                // outbox and the saved copy is rewritten.
                if (!incoming && cid != null && this.outbox.remove(cid) != null) {
                    saveOutbox();
                }
                // A message from the peer ends their typing indicator at once instead of waiting
                // for the deadline.
                if (incoming && ((Map) this.typingUntil.getValue()).containsKey(peer)) {
                    Map expected;
                    Map updated;
                    do {
                        Map value;
                        expected = value = this.typingUntil.getValue();
                        Long key = peer;
                        LinkedHashMap copy = (LinkedHashMap) MapsKt.toMutableMap(value);
                        updated = copy;
                        updated.remove(key);
                        int size = updated.size();
                        if (size != 0) {
                            if (size == 1) {
                                updated = MapsKt.toSingletonMap(copy);
                            }
                        } else {
                            updated = MapsKt.emptyMap();
                        }
                    } while (!this.typingUntil.compareAndSet(expected, updated));
                }
                if (((Map) this.presences.getValue()).get(peer) == null) {
                    refreshThrottled();
                }
                // If this peer's history has not been loaded, the message only updates the chat
                // summary; a later history load brings in the message itself.
                List history = (List) ((Map) this.messagesByPeer.getValue()).get(peer);
                if (history != null) {
                    Map expected;
                    Map updated;
                    do {
                        Map value;
                        expected = value = this.messagesByPeer.getValue();
                        Map current = value;
                        Long key = peer;
                        // getOrDefault falls back to the history read earlier in case the peer's
                        // entry has disappeared between the reads.
                        ArrayList merged = mergeMessages((List) current.getOrDefault(key, history), CollectionsKt.listOf(message));
                        if (current.isEmpty()) {
                            updated = Collections.singletonMap(key, merged);
                        } else {
                            AbstractMap copy = new LinkedHashMap<>(current);
                            copy.put(key, merged);
                            updated = copy;
                        }
                    } while (!this.messagesByPeer.compareAndSet(expected, updated));
                }
                ChatInfo existing = (ChatInfo) ((Map) this.chatStates.getValue()).get(peer);
                ChatInfo chat = existing == null ? new ChatInfo(peer) : existing;
                long maxId = chat.maxId;
                boolean newer = messageId > maxId;
                Long active = this.activePeer;
                // The chat counts as being read only when it is the open chat and the app is
                // visible; otherwise new messages raise unread and may notify.
                boolean visible = active != null && active.longValue() == peer && app.isVisible();
                long myRead = chat.myRead;
                int unread = chat.unread;
                // Example: maxId 10, myRead 8, unread 2, and an incoming shown message with id 11
                // while the chat is not visible gives 3. A replay with id 9 leaves the count at 2,
                // because 9 is not above maxId.
                int nextUnread = newer && incoming && !visible && message.isShownInChat() && messageId > myRead ? unread + 1 : unread;
                long ts = message.ts;
                Message last = chat.last;
                // A pending last message is replaced by the same message (matching cid) or by
                // anything at least as recent by timestamp. A sent last message is replaced only
                // by one with an equal or higher id.
                if (last == null || (last.pending ? Intrinsics.areEqual(last.cid, cid) || ts >= last.ts : messageId >= last.id)) {
                    last = message;
                }
                Map expected;
                Map updated;
                do {
                    Map value;
                    expected = value = this.chatStates.getValue();
                    Map current = value;
                    Long key = peer;
                    // maxId never goes backward; Math.max keeps the larger of the stored and new
                    // ids.
                    ChatInfo changed = ChatInfo.copy((ChatInfo) current.getOrDefault(key, chat), last, nextUnread, 0L, 0L, Math.max(maxId, messageId), 25);
                    if (current.isEmpty()) {
                        updated = Collections.singletonMap(key, changed);
                    } else {
                        AbstractMap copy = new LinkedHashMap<>(current);
                        copy.put(key, changed);
                        updated = copy;
                    }
                } while (!this.chatStates.compareAndSet(expected, updated));
                notify: {
                    // Replays also notify when they are above myRead, so messages missed while
                    // offline still alert.
                    if (incoming && !visible && (newer || replayed) && messageId > myRead && message.isShownInChat()) {
                        User user = (User) ((Map) this.presences.getValue()).get(peer);
                        if (user == null) {
                            String name = "Пользователь " + peer;
                            user = new User(peer, name);
                        }
                        Notifications notifications = app.getNotifications();
                        if (notifications.canPost()) {
                            // Per-user list of recently notified messages, kept in the
                            // notifications object so that each new notification shows the whole
                            // recent conversation.
                            HashMap historyByUser = (HashMap) notifications.history;
                            long userId = user.id;
                            Long userKey = userId;
                            Object stored = historyByUser.get(userKey);
                            if (stored == null) {
                                stored = new ArrayList<>();
                                historyByUser.put(userKey, stored);
                            }
                            List recent = (List) stored;
                            // The same message was already shown.
                            for (Object item : recent) {
                                if (((Message) item).id == messageId) {
                                    break notify;
                                }
                            }
                            // Only the latest eight messages are kept; older ones are removed from
                            // the front.
                            recent.add(message);
                            while (recent.size() > 8) {
                                recent.remove(0);
                            }
                            // MessagingStyle needs a person for the device owner; every listed
                            // message is attributed to the peer.
                            Person selfPerson = new Person.Builder().setName("Я").setKey("me").build();
                            String peerKey = "u" + userId;
                            Person peerPerson = new Person.Builder().setName(user.name).setKey(peerKey).build();
                            NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(selfPerson);
                            for (Object item : recent) {
                                Message shown = (Message) item;
                                String text;
                                if (Intrinsics.areEqual(shown.kind, "call")) {
                                    text = CallTextsKt.callStatusText(shown, true);
                                } else {
                                    EncryptionState unsupported = EncryptionState.UNSUPPORTED;
                                    EncryptionState state = shown.sec;
                                    if (state == unsupported) {
                                        text = "⚠ Неподдерживаемое сообщение";
                                    } else if (state == EncryptionState.LEGACY) {
                                        text = "⚠ Сообщение без шифрования";
                                    } else {
                                        // Call messages get their status text, unsupported and
                                        // legacy messages a warning, and these encryption states a
                                        // lock placeholder; only the remaining states show the
                                        // decrypted text.
                                        switch (state.ordinal()) {
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 7:
                                            case 8:
                                                text = "🔒 Зашифрованное сообщение";
                                                break;
                                            default:
                                                text = shown.text;
                                                break;
                                        }
                                    }
                                }
                                style.addMessage(text, shown.ts, peerPerson);
                            }
                            Context context = (App) notifications.context;
                            // A minimal notification without message content, set as the public
                            // version shown where the full one is hidden.
                            NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(context, "messages");
                            summaryBuilder.setSmallIcon(2130968584);
                            summaryBuilder.setColor(context.getColor(2130837506));
                            summaryBuilder.setContentTitle("Новое сообщение");
                            summaryBuilder.setCategory("msg");
                            long when = ts;
                            summaryBuilder.setWhen(when);
                            summaryBuilder.setShowWhen(true);
                            Notification summary = summaryBuilder.build();
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "messages");
                            builder.setSmallIcon(2130968584);
                            builder.setColor(context.getColor(2130837506));
                            builder.setStyle(style);
                            Intent intent = new Intent().setClassName(context, "com.ralvatia.messenger.ui.OpenChat")
                                    .putExtra("peer", userId).addFlags(805306368);
                            // The request code and notification id come from userId modulo 100000,
                            // so each user has one notification slot that is replaced. Example:
                            // user 123456 gives 23456, which is request code 23556 and
                            // notification id 24456.
                            long modulo = 100000;
                            PendingIntent contentIntent = PendingIntent.getActivity(context, (int) (userId % modulo) + 100, intent,
                                    201326592);
                            builder.setContentIntent(contentIntent);
                            builder.setAutoCancel(true);
                            builder.setCategory("msg");
                            builder.setPriority(1);
                            builder.setVisibility(0);
                            builder.setPublicVersion(summary);
                            builder.setWhen(when);
                            builder.setShowWhen(true);
                            Notification notification = builder.build();
                            try {
                                // A SecurityException from posting, for example when notification
                                // permission is missing, is ignored and the message stays
                                // unnotified.
                                notifications.manager.notify((int) (userId % modulo) + 1000, notification);
                            } catch (SecurityException ignored) {
                            }
                        }
                    }
                }
                // A message arriving in the open, visible chat is acknowledged right away, which
                // clears its unread state.
                if (incoming && visible) {
                    sendRead(peer);
                }
                return;
            }
            // Read receipts. Either our own read position moved (reader is us) or the peer read
            // our messages (peer is us).
            case "read": {
                long reader = o.getLong("user");
                long peer = o.getLong("peer");
                long upTo = o.getLong("upTo");
                long me = myUserId();
                if (reader == me) {
                    ChatInfo existing = (ChatInfo) ((Map) this.chatStates.getValue()).get(peer);
                    // Only forward movement is applied; a receipt at or below myRead, or for a
                    // chat with no summary, is dropped.
                    if (existing == null || upTo <= existing.myRead) {
                        return;
                    }
                    int count;
                    // Works out the unread messages still left. Reading up to maxId or beyond
                    // leaves none. With history loaded, it counts the peer's shown messages above
                    // upTo; without history it keeps the previous count. Example: upTo 7 with peer
                    // messages 6, 8 and 9 loaded gives 2.
                    if (upTo < existing.maxId) {
                        List list = (List) ((Map) this.messagesByPeer.getValue()).get(peer);
                        if (list == null) {
                            count = existing.unread;
                        } else if (!list.isEmpty()) {
                            Iterator iterator = list.iterator();
                            count = 0;
                            while (iterator.hasNext()) {
                                Message m = (Message) iterator.next();
                                // The overflow check only guards the counter; the message filter
                                // is the rest of the condition.
                                if (m.from == peer && m.id > upTo && m.isShownInChat() && ++count < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        } else {
                            count = 0;
                        }
                    } else {
                        count = 0;
                    }
                    Map expected;
                    Map updated;
                    do {
                        Map value;
                        expected = value = this.chatStates.getValue();
                        Map current = value;
                        Long key = peer;
                        ChatInfo changed = ChatInfo.copy((ChatInfo) current.getOrDefault(key, existing), null, count, 0L, upTo, 0L, 43);
                        if (current.isEmpty()) {
                            updated = Collections.singletonMap(key, changed);
                        } else {
                            AbstractMap copy = new LinkedHashMap<>(current);
                            copy.put(key, changed);
                            updated = copy;
                        }
                    } while (!this.chatStates.compareAndSet(expected, updated));
                    // Nothing left unread, so the peer's notification is removed.
                    if (count == 0) {
                        this.app.getNotifications().clearPeer(peer);
                    }
                    return;
                }
                // The peer read our messages; only peerRead is raised, and a summary is created if
                // none exists yet.
                if (peer == me) {
                    ChatInfo existing = (ChatInfo) ((Map) this.chatStates.getValue()).get(reader);
                    if (existing == null) {
                        existing = new ChatInfo(reader);
                    }
                    if (upTo > existing.peerRead) {
                        Map expected;
                        Map updated;
                        do {
                            Map value;
                            expected = value = this.chatStates.getValue();
                            Map current = value;
                            Long key = reader;
                            ChatInfo changed = ChatInfo.copy((ChatInfo) current.getOrDefault(key, existing), null, 0, upTo, 0L, 0L, 55);
                            if (current.isEmpty()) {
                                updated = Collections.singletonMap(key, changed);
                            } else {
                                AbstractMap copy = new LinkedHashMap<>(current);
                                copy.put(key, changed);
                                updated = copy;
                            }
                        } while (!this.chatStates.compareAndSet(expected, updated));
                        return;
                    }
                }
                return;
            }
            // A server error. If it carries a client id, the matching outbox message is dropped
            // and saved, and its pending copy in history is rewritten. Any non-blank error text is
            // shown as a toast.
            case "error": {
                String err = o.optString("error");
                String ackCid = o.optString("cid");
                if (ackCid.length() > 0) {
                    Message rejected = this.outbox.remove(ackCid);
                    if (rejected != null) {
                        saveOutbox();
                        Map messages = (Map) this.messagesByPeer.getValue();
                        long chatId = rejected.to;
                        Iterable list = (List) messages.get(chatId);
                        if (list != null) {
                            Map expected;
                            Map updated;
                            do {
                                Map value;
                                expected = value = this.messagesByPeer.getValue();
                                Map current = value;
                                Long key = chatId;
                                ArrayList marked = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                                for (Message m : (Iterable<Message>) current.getOrDefault(key, list)) {
                                    // Only the entry with the same cid that is still pending is
                                    // replaced, by a copy whose boolean argument is true; other
                                    // entries are kept as they are.
                                    if (Intrinsics.areEqual(m.cid, ackCid) && m.pending) {
                                        m = Message.copy(m, null, true, null, 3327);
                                    }
                                    marked.add(m);
                                }
                                if (current.isEmpty()) {
                                    updated = Collections.singletonMap(key, marked);
                                } else {
                                    AbstractMap copy = new LinkedHashMap<>(current);
                                    copy.put(key, marked);
                                    updated = copy;
                                }
                            } while (!this.messagesByPeer.compareAndSet(expected, updated));
                        }
                    }
                }
                if (!StringsKt.isBlank(err)) {
                    this.app.showToast(err);
                }
                return;
            }
            // Full snapshot after connecting. It replaces the user, users, ICE servers, devices
            // and chat summaries, trims loaded state, marks the store ready, flushes the outbox,
            // and resumes any active call.
            case "hello": {
                JSONObject meJson = o.getJSONObject("me");
                User me = ChatJson.parseUser(meJson);
                // The user id is saved at once, so myUserId and a later restore of the outbox have
                // it even before the next "hello".
                this.self.setValue(me);
                Prefs prefs = this.app.getPrefs();
                long myId = me.id;
                SharedPreferences sp = prefs.sp;
                SharedPreferences.Editor editor = sp.edit();
                editor.putLong("userId", myId);
                editor.apply();
                this.app.getPrefs().setUserName(me.name);
                JSONArray users = o.getJSONArray("users");
                IntRange userIndices = RangesKt.until(0, users.length());
                ArrayList parsedUsers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(userIndices, 10));
                Iterator userIterator = userIndices.iterator();
                while (((IntProgressionIterator) userIterator).hasNext()) {
                    JSONObject userJson = users.getJSONObject(((IntProgressionIterator) userIterator).nextInt());
                    parsedUsers.add(ChatJson.parseUser(userJson));
                }
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(parsedUsers, 10));
                Map usersById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (Object user : parsedUsers) {
                    usersById.put(((User) user).id, user);
                }
                this.presences.setValue(usersById);
                this.iceConfig = ChatJson.parseIceServers(o.optJSONArray("ice"));
                // Passes false so the outbox is not flushed yet; the flush happens below, after
                // chat summaries are rebuilt and ready is set.
                updateDevices(o.optJSONArray("devices"), false);
                HashMap initChats = new HashMap<>();
                JSONArray arr = o.getJSONArray("chats");
                IntRange chatIndices = RangesKt.until(0, arr.length());
                ArrayList infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chatIndices, 10));
                Iterator chatIterator = chatIndices.iterator();
                while (((IntProgressionIterator) chatIterator).hasNext()) {
                    JSONObject chatJson = arr.getJSONObject(((IntProgressionIterator) chatIterator).nextInt());
                    JSONObject lastJson = chatJson.optJSONObject("last");
                    Message last;
                    if (lastJson != null) {
                        last = decrypt(ChatJson.parseMessage(lastJson));
                    } else {
                        last = null;
                    }
                    long peerId = chatJson.getLong("peer");
                    int unread = chatJson.optInt("unread");
                    long peerRead = chatJson.optLong("peerRead");
                    long myRead = chatJson.optLong("myRead");
                    // maxId starts at the last message's id, or 0 for a chat with no last message.
                    long maxId = last != null ? last.id : 0L;
                    infos.add(new ChatInfo(peerId, last, unread, peerRead, myRead, maxId));
                }
                for (ChatInfo info : (ArrayList<ChatInfo>) infos) {
                    initChats.put(info.peer, info);
                }
                // An unsent outbox message becomes the last message of its chat, creating a
                // summary if needed, so pending texts stay visible in the chat list after
                // reconnecting.
                for (Object value : this.outbox.values()) {
                    Message pending = (Message) value;
                    ChatInfo info = (ChatInfo) initChats.get(pending.to);
                    if (info == null) {
                        long to = pending.to;
                        info = new ChatInfo(to);
                    }
                    initChats.put(pending.to, ChatInfo.copy(info, pending, 0, 0L, 0L, 0L, 61));
                }
                this.chatStates.setValue(initChats);
                Long activePeer = this.activePeer;
                // Only the open chat keeps its loaded messages after reconnecting.
                Map messages = (Map) this.messagesByPeer.getValue();
                AbstractMap keptMessages = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) messages.entrySet()) {
                    long key = ((Number) entry.getKey()).longValue();
                    if (activePeer == null || key != activePeer.longValue()) {
                        continue;
                    }
                    keptMessages.put(entry.getKey(), entry.getValue());
                }
                this.messagesByPeer.setValue(keptMessages);
                // Mute flags are trimmed the same way as messages: only the open chat's entry
                // survives.
                Map muted = (Map) this.mutedChats.getValue();
                AbstractMap keptMuted = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) muted.entrySet()) {
                    long key = ((Number) entry.getKey()).longValue();
                    if (activePeer == null || key != activePeer.longValue()) {
                        continue;
                    }
                    keptMuted.put(entry.getKey(), entry.getValue());
                }
                this.mutedChats.setValue(keptMuted);
                // On first run with no progress marker, it starts from the highest maxId among the
                // chats, or 0 when there are none. Example: chats with maxId 12 and 40 store 40.
                if (this.app.getPrefs().sp.getLong("lastMsgId", 0L) == 0L) {
                    Prefs lastPrefs = this.app.getPrefs();
                    Collection values = initChats.values();
                    Iterator iterator = ((Iterable) values).iterator();
                    Long max;
                    if (!iterator.hasNext()) {
                        max = null;
                    } else {
                        max = ((ChatInfo) iterator.next()).maxId;
                        while (iterator.hasNext()) {
                            Long next = ((ChatInfo) iterator.next()).maxId;
                            if (max.compareTo(next) < 0) {
                                max = next;
                            }
                        }
                    }
                    lastPrefs.setLastMsgId(max != null ? max.longValue() : 0L);
                }
                this.ready.setValue(Boolean.TRUE);
                // Flushed after ready is set and the outbox entries have been placed into the
                // summaries.
                flushOutbox();
                if (activePeer != null) {
                    requestSync(activePeer);
                    if (this.app.isVisible()) {
                        sendRead(activePeer);
                    }
                }
                // During a call, tells the server we are back. If an ICE restart was pending and
                // our offer still waits for an answer, the encrypted local offer is sent again.
                // Otherwise, an active call marked as reconnecting starts a new ICE restart.
                CallManager mgr = this.app.getCallManager();
                if (mgr.isInCall()) {
                    mgr.log("переподключение к серверу");
                    mgr.sendCallEvent("call_resume");
                    PeerConnection pc = mgr.peerConnection;
                    if (pc != null) {
                        boolean renegotiating = mgr.iceRestartPending;
                        kotlinx.coroutines.flow.MutableStateFlow callState = mgr.stateFlow;
                        if (renegotiating && pc.signalingState() == PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
                            SessionDescription sdp = pc.getLocalDescription();
                            if (sdp != null) {
                                // If encryptSdp returns null, nothing is sent and the offer stays
                                // unanswered until another restart.
                                JSONObject encrypted = mgr.encryptSdp(sdp, "sdp");
                                if (encrypted != null) {
                                    JSONObject request = new JSONObject().put("t", "call_sdp")
                                            .put("callId", ((CallSnapshot) callState.getValue()).callId);
                                    request.put("env", encrypted);
                                    mgr.app.getConnection().send(request);
                                }
                            }
                        } else if (((CallSnapshot) callState.getValue()).phase == CallState.ACTIVE
                                && ((CallSnapshot) callState.getValue()).reconnecting) {
                            mgr.restartIce();
                        }
                    }
                }
                App reportApp = this.app;
                // The shared reporting flag lets the upload run once; this code sets it and never
                // clears it, so later "hello" events skip the upload.
                if (CrashReports.INSTANCE.getReporting()) {
                    return;
                }
                CrashReports.INSTANCE.setReporting(true);
                CoroutineScope scope = reportApp.scope;
                BuildersKt.launch(scope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, (receiver, cont) -> new ReportUploader(reportApp).upload((Continuation) cont));
                return;
            }
            // Replaces the whole user map with the server's list; an event without a list leaves
            // the map as it is.
            case "users": {
                JSONArray users = o.optJSONArray("users");
                if (users == null) {
                    return;
                }
                IntRange indices = RangesKt.until(0, users.length());
                ArrayList parsed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
                Iterator iterator = indices.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    JSONObject userJson = users.getJSONObject(((IntProgressionIterator) iterator).nextInt());
                    parsed.add(ChatJson.parseUser(userJson));
                }
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(parsed, 10));
                LinkedHashMap usersById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (Object user : parsed) {
                    usersById.put(((User) user).id, user);
                }
                this.presences.setValue(usersById);
                // Our own entry in the list also refreshes self, which keeps name and flags
                // current.
                User me = (User) usersById.get(myUserId());
                if (me != null) {
                    this.self.setValue(me);
                }
                return;
            }
            // Unlike "hello", a device update flushes the outbox, since new keys may make queued
            // messages sendable.
            case "devices":
                updateDevices(o.optJSONArray("devices"), true);
                return;
            default:
                break;
        }
        // Call signalling. call_incoming is handled whatever the state. Other events apply only
        // when their callId matches the current call and a call is in progress; otherwise they are
        // ignored. An exception from any handler is logged with the event type instead of being
        // thrown.
        if (StringsKt.startsWith(t, "call_", false)) {
            CallManager mgr = this.app.getCallManager();
            Exception failure;
            signal: {
                try {
                    if (t.equals("call_incoming")) {
                        mgr.onIncomingCall(o);
                        return;
                    }
                } catch (Exception e) {
                    failure = e;
                    break signal;
                }
                kotlinx.coroutines.flow.MutableStateFlow callState = mgr.stateFlow;
                try {
                    CallSnapshot current = (CallSnapshot) callState.getValue();
                    if (Intrinsics.areEqual(o.optString("callId"), current.callId) && mgr.isInCall()) {
                        switch (t) {
                            case "call_accepted":
                                mgr.onCallAnswered(o);
                                return;
                            case "call_peer_resumed":
                                mgr.log("собеседник переподключился к серверу");
                                mgr.retryIceRestart();
                                return;
                            case "call_ringing": {
                                // The ringback starts only once, for an outgoing call not yet
                                // marked as ringing.
                                if (current.phase != CallState.OUTGOING || current.ringing) {
                                    return;
                                }
                                mgr.log("идёт вызов");
                                Object value;
                                // Sets the ringing flag in the snapshot with a compareAndSet
                                // retry, so concurrent snapshot changes are not lost.
                                while (!callState.compareAndSet(value = callState.getValue(),
                                        CallSnapshot.copy((CallSnapshot) value, null, true, false, false, false, false, false, 0L,
                                        false, null, 16351))) {
                                }
                                Ringer ringer = mgr.ringer;
                                // Any sound already playing is stopped before the ringback tone is
                                // created; if the tone cannot be created, a warning is logged and
                                // the call goes on silently.
                                ringer.stop();
                                try {
                                    ToneGenerator tone = new ToneGenerator(0, 60);
                                    tone.startTone(23);
                                    ringer.tone = tone;
                                    return;
                                } catch (Exception toneError) {
                                    Log.w("Ringer", "ringback: " + toneError);
                                    return;
                                }
                            }
                            case "call_end": {
                                mgr.log("сервер завершил звонок: " + o.optString("reason"));
                                String reason = o.optString("reason");
                                mgr.onRemoteEnded(reason);
                                return;
                            }
                            case "call_ice":
                                mgr.onRemoteIceCandidate(o);
                                return;
                            case "call_sdp":
                                mgr.onRemoteSdp(o);
                                return;
                            // Records whether the peer's camera is on, taken from the event's
                            // "video" flag.
                            case "call_media": {
                                mgr.log("камера собеседника: " + o.optBoolean("video"));
                                Object value;
                                while (!callState.compareAndSet(value = callState.getValue(),
                                        CallSnapshot.copy((CallSnapshot) value, null, false, false, o.optBoolean("video"),
                                        false, false, false, 0L, false, null, 16255))) {
                                }
                                return;
                            }
                            default:
                                return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    failure = e;
                }
            }
            // Reached only after an exception from a call handler; the event is logged, not
            // rethrown.
            Log.e("CallManager", "signal ".concat(t), failure);
        }
    }

    /**
     * Tells the server everything up to maxId is read and then clears the local unread state. The
     * peer's notification is cleared whenever a summary exists, even if nothing needs sending.
     */
    public final void sendRead(long peer) {
        try {
            ChatInfo chat = (ChatInfo) ((Map) this.chatStates.getValue()).get(peer);
            if (chat == null) {
                return;
            }
            App app = this.app;
            app.getNotifications().clearPeer(peer);
            long maxId = chat.maxId;
            long myRead = chat.myRead;
            // Nothing to report when maxId is at or below myRead and unread is zero.
            if (maxId <= myRead && chat.unread == 0) {
                return;
            }
            ChatConnection connection = app.getConnection();
            JSONObject request = new JSONObject().put("t", "read").put("peer", peer).put("upTo", maxId);
            // Local state changes only if send reports success, so a failed send leaves the chat
            // unread and it is tried again on the next call.
            if (connection.send(request)) {
                Map expected;
                Map updated;
                do {
                    Map value;
                    expected = value = this.chatStates.getValue();
                    Map current = value;
                    Long key = peer;
                    // Example: maxId 20, myRead 15, unread 3 becomes unread 0 and myRead 20.
                    ChatInfo changed = ChatInfo.copy((ChatInfo) current.getOrDefault(key, chat), null, 0, 0L, Math.max(myRead, maxId), 0L, 43);
                    if (current.isEmpty()) {
                        updated = Collections.singletonMap(key, changed);
                    } else {
                        AbstractMap copy = new LinkedHashMap<>(current);
                        copy.put(key, changed);
                        updated = copy;
                    }
                } while (!this.chatStates.compareAndSet(expected, updated));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Applies a server device list. It parses the keys, marks ids whose key changed, pins
     * first-seen fingerprints, updates the ever-active set, and works out per-user pending
     * confirmations and trust. It then may start device registration, retries decryption with the
     * new keys and, when sendOutbox is true, flushes the outbox. A null array does nothing.
     */
    public final void updateDevices(JSONArray arr, boolean sendOutbox) throws JSONException {
        if (arr == null) {
            return;
        }
        IntRange indices = RangesKt.until(0, arr.length());
        ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();
        while (((IntProgressionIterator) iterator).hasNext()) {
            JSONObject json = arr.getJSONObject(((IntProgressionIterator) iterator).nextInt());
            long user = json.getLong("user");
            String id = json.getString("id");
            String sigPub = json.getString("sigPub");
            String dhPub = json.getString("dhPub");
            String name = json.optString("name");
            long created = json.optLong("created");
            boolean revoked = json.optBoolean("revoked");
            keys.add(new DeviceKey(user, id, sigPub, dhPub, name, created, revoked));
        }
        DeviceStore store = this.app.getDeviceStore();
        long meId = myUserId();
        Encryptor encryptor = store.encryptor;
        // The fingerprint of our own key, used to check whether the server reports our device id
        // with our real key.
        String ownFingerprint = encryptor != null ? encryptor.keyFor(meId).getFingerprint() : null;
        // Groups keys by device id so that ids announced with several keys can be found.
        LinkedHashMap byDevice = new LinkedHashMap<>();
        for (Object element : keys) {
            String deviceId = ((DeviceKey) element).id;
            Object group = byDevice.get(deviceId);
            if (group == null) {
                group = new ArrayList<>();
                byDevice.put(deviceId, group);
            }
            ((List) group).add(element);
        }
        // Device ids announced with more than one distinct key.
        LinkedHashMap conflicting = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) byDevice.entrySet()) {
            Iterable group = (List) entry.getValue();
            HashSet fingerprints = new HashSet<>();
            ArrayList distinct = new ArrayList<>();
            for (Object element : group) {
                if (fingerprints.add(((DeviceKey) element).getFingerprint())) {
                    distinct.add(element);
                }
            }
            if (distinct.size() > 1) {
                conflicting.put(entry.getKey(), entry.getValue());
            }
        }
        // Every key under a conflicting id counts as changed, whatever its fingerprint.
        Set duplicateIds = conflicting.keySet();
        ArrayList changed = new ArrayList<>();
        // A key is changed when its id conflicts, or when it reuses our device id without being
        // our user and our key. A key for any other id is changed only if a pin exists and
        // differs. Example: d1 pinned as F1 and announced as F2 is changed; an unpinned d2 is not.
        for (Object element : keys) {
            DeviceKey key = (DeviceKey) element;
            if (!duplicateIds.contains(key.id)) {
                if (encryptor != null && Intrinsics.areEqual(key.id, encryptor.deviceId)) {
                    if (key.user == meId && Intrinsics.areEqual(key.getFingerprint(), ownFingerprint)) {
                        continue;
                    }
                } else {
                    String deviceId = key.id;
                    String pin = store.getJson("pins").optString(deviceId);
                    if (pin.length() == 0) {
                        pin = null;
                    }
                    if (pin == null || pin.equals(key.getFingerprint())) {
                        continue;
                    }
                }
            }
            changed.add(element);
        }
        ArrayList changedIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(changed, 10));
        for (DeviceKey key : (ArrayList<DeviceKey>) changed) {
            changedIdList.add(key.id);
        }
        // Changes are tracked by id, so every key that shares a changed id is excluded below.
        Set changedIds = CollectionsKt.toSet(changedIdList);
        ArrayList unchanged = new ArrayList<>();
        for (Object element : keys) {
            if (!changedIds.contains(((DeviceKey) element).id)) {
                unchanged.add(element);
            }
        }
        // Pins the fingerprint of each unchanged key not pinned yet; once pinned, a different key
        // for that id later shows up as changed.
        JSONObject pins = store.getJson("pins");
        boolean pinsChanged = false;
        for (DeviceKey key : (ArrayList<DeviceKey>) unchanged) {
            if (!pins.has(key.id)) {
                String fingerprint = key.getFingerprint();
                pins.put(key.id, fingerprint);
                pinsChanged = true;
            }
        }
        if (pinsChanged) {
            SharedPreferences sp = store.sp;
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("pins", pins.toString());
            editor.apply();
        }
        // Ids of non-revoked, unchanged keys.
        ArrayList live = new ArrayList<>();
        for (Object element : keys) {
            DeviceKey key = (DeviceKey) element;
            if (!key.revoked && !changedIds.contains(key.id)) {
                live.add(element);
            }
        }
        ArrayList liveIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(live, 10));
        for (DeviceKey key : (ArrayList<DeviceKey>) live) {
            liveIds.add(key.id);
        }
        Set active;
        // The read, subtract and write of "everActive" is locked on the store so that concurrent
        // updates of the set do not overwrite each other. The live ids are removed from it and it
        // is saved only when its size changed.
        synchronized (store) {
            Set was = store.getEverActive();
            active = SetsKt.minus(was, liveIds);
            if (active.size() != was.size()) {
                store.putStringSet("everActive", active);
            }
        }
        this.activeDevices = active;
        this.revokedDevices.setValue(changedIds);
        this.devices.setValue(keys);
        if (!((Collection) changedIds).isEmpty()) {
            Log.w("ChatStore", "device keys changed: " + changedIds);
        }
        // Revoked device ids the user has already been shown; a missing value counts as none.
        Set seenRevoked = store.getStringSet("seenRevoked");
        if (seenRevoked == null) {
            seenRevoked = EmptySet.INSTANCE;
        }
        // Per user, the devices that need confirmation; changed ids are left out of this check.
        HashMap pending = new HashMap<>();
        ArrayList stable = new ArrayList<>();
        for (Object element : keys) {
            if (!changedIds.contains(((DeviceKey) element).id)) {
                stable.add(element);
            }
        }
        LinkedHashMap byUser = new LinkedHashMap<>();
        for (Object element : stable) {
            Long userId = ((DeviceKey) element).user;
            Object group = byUser.get(userId);
            if (group == null) {
                group = new ArrayList<>();
                byUser.put(userId, group);
            }
            ((List) group).add(element);
        }
        for (Map.Entry entry : (Set<Map.Entry>) byUser.entrySet()) {
            long user = ((Number) entry.getKey()).longValue();
            Iterable group = (List) entry.getValue();
            // Revoked devices that are not in the ever-active set; these can be reported as
            // removed.
            ArrayList left = new ArrayList<>();
            for (Object element : group) {
                DeviceKey key = (DeviceKey) element;
                if (key.revoked && !this.activeDevices.contains(key.id)) {
                    left.add(element);
                }
            }
            ArrayList leftIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(left, 10));
            for (DeviceKey key : (ArrayList<DeviceKey>) left) {
                leftIds.add(key.id);
            }
            // The stored trust list for this user, or null if the user was never seen.
            JSONArray trustedJson = store.getJson("trusted").optJSONArray(String.valueOf(user));
            Set trusted;
            if (trustedJson == null) {
                trusted = null;
            } else {
                IntRange trustedIndices = RangesKt.until(0, trustedJson.length());
                ArrayList trustedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trustedIndices, 10));
                Iterator trustedIterator = trustedIndices.iterator();
                while (((IntProgressionIterator) trustedIterator).hasNext()) {
                    trustedIds.add(trustedJson.getString(((IntProgressionIterator) trustedIterator).nextInt()));
                }
                trusted = CollectionsKt.toSet(trustedIds);
            }
            if (trusted == null) {
                // First sight of this user: trust the current devices.
                ArrayList current = new ArrayList<>();
                for (Object element : group) {
                    if (!((DeviceKey) element).revoked) {
                        current.add(element);
                    }
                }
                ArrayList currentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(current, 10));
                for (DeviceKey key : (ArrayList<DeviceKey>) current) {
                    currentIds.add(key.id);
                }
                store.setTrusted(user, currentIds);
                store.markSeenRevoked(leftIds);
                continue;
            }
            // Needs confirmation: any device except our own that is either revoked, unseen and not
            // ever active, or not revoked and not yet trusted.
            ArrayList unconfirmed = new ArrayList<>();
            for (Object element : group) {
                DeviceKey key = (DeviceKey) element;
                if (!Intrinsics.areEqual(key.id, encryptor != null ? encryptor.deviceId : null)
                        && (key.revoked ? leftIds.contains(key.id) && !seenRevoked.contains(key.id) : !trusted.contains(key.id))) {
                    unconfirmed.add(element);
                }
            }
            // Removes repeated ids, keeping the first key for each.
            HashSet seenIds = new HashSet<>();
            ArrayList unpinned = new ArrayList<>();
            for (Object element : unconfirmed) {
                if (seenIds.add(((DeviceKey) element).id)) {
                    unpinned.add(element);
                }
            }
            // User id 0 never gets pending entries.
            if (!unpinned.isEmpty() && user != 0L) {
                pending.put(user, unpinned);
            }
            // Our own device is always added to our own trust list, keeping the ids already there.
            if (user == meId && encryptor != null && !trusted.contains(encryptor.deviceId)) {
                String ownId = encryptor.deviceId;
                int capacity = MapsKt.mapCapacity(trusted.size() + 1);
                AbstractCollection withOwn = new LinkedHashSet<>(capacity);
                withOwn.addAll((Collection) trusted);
                withOwn.add(ownId);
                store.setTrusted(user, withOwn);
            }
        }
        this.pendingByPeer.setValue(pending);
        App app = this.app;
        register: {
            // With sync enabled and no earlier launch, registration starts when the server's list
            // has no non-revoked key with our device id. requireEncryptor is called before that
            // check.
            if (app.getPrefs().isSyncEnabled() && !this.promptSent) {
                Encryptor own = app.getDeviceStore().requireEncryptor();
                Iterable known = (Iterable) this.devices.getValue();
                for (Object element : known) {
                    DeviceKey key = (DeviceKey) element;
                    if (Intrinsics.areEqual(key.id, own.deviceId) && !key.revoked) {
                        break register;
                    }
                }
                this.promptSent = true;
                BuildersKt.launch(app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterDeviceCoroutine(this, own));
            }
        }
        // Retry decryption of messages that may be readable with the new keys.
        Iterable lists = (Iterable) ((Map) this.messagesByPeer.getValue()).values();
        // Looks for any message that still needs decryption. Once one is found, every list is
        // rebuilt in a single compareAndSet and the loop stops; otherwise the map is left alone.
        if (!(lists instanceof Collection) || !((Collection) lists).isEmpty()) {
            outer: for (List list : (Iterable<List>) lists) {
                if (list.isEmpty()) {
                    continue;
                }
                Iterator listIterator = list.iterator();
                do {
                    if (!listIterator.hasNext()) {
                        continue outer;
                    }
                } while (!((Message) listIterator.next()).needsDecrypt());
                Map expected;
                Map updated;
                do {
                    Map value;
                    expected = value = this.messagesByPeer.getValue();
                    Map current = value;
                    int capacity = MapsKt.mapCapacity(current.size());
                    updated = new LinkedHashMap<>(capacity);
                    for (Map.Entry entry : (Set<Map.Entry>) current.entrySet()) {
                        Object key = entry.getKey();
                        Iterable entryList = (List) entry.getValue();
                        ArrayList redecrypted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entryList, 10));
                        for (Message m : (Iterable<Message>) entryList) {
                            if (m.needsDecrypt()) {
                                // Messages that are settled already are kept as the same objects;
                                // only those still needing decryption go through decrypt again.
                                m = decrypt(m);
                            }
                            redecrypted.add(m);
                        }
                        updated.put(key, redecrypted);
                    }
                } while (!this.messagesByPeer.compareAndSet(expected, updated));
                break;
            }
        }
        // The same retry for the last message in each chat summary, again rebuilt only if at least
        // one needs it.
        Iterable infos = (Iterable) ((Map) this.chatStates.getValue()).values();
        lastMessages: {
            if (!(infos instanceof Collection) || !((Collection) infos).isEmpty()) {
                Iterator infoIterator = infos.iterator();
                Message last;
                do {
                    if (!infoIterator.hasNext()) {
                        break lastMessages;
                    }
                    last = ((ChatInfo) infoIterator.next()).last;
                } while (last == null || !last.needsDecrypt());
                Map expected;
                Map updated;
                do {
                    Map value;
                    expected = value = this.chatStates.getValue();
                    Map current = value;
                    int capacity = MapsKt.mapCapacity(current.size());
                    updated = new LinkedHashMap<>(capacity);
                    for (Map.Entry entry : (Set<Map.Entry>) current.entrySet()) {
                        Object key = entry.getKey();
                        ChatInfo info = (ChatInfo) entry.getValue();
                        Message lastMessage = info.last;
                        if (lastMessage != null) {
                            if (lastMessage.needsDecrypt()) {
                                lastMessage = decrypt(lastMessage);
                            }
                            info = ChatInfo.copy(info, lastMessage, 0, 0L, 0L, 0L, 61);
                        }
                        updated.put(key, info);
                    }
                } while (!this.chatStates.compareAndSet(expected, updated));
            }
        }
        if (sendOutbox) {
            flushOutbox();
        }
    }

    /**
     * Turns a raw message into its display form by kind. "text" is marked legacy, "call" is
     * returned unchanged, "e2e" is opened with our key, and any other kind becomes unsupported
     * with empty text. A failed e2e decryption returns a copy with empty text and a state that
     * tells why.
     */
    public final Message decrypt(Message m) {
        String type = m.kind;
        Object empty = "";
        switch (type) {
            case "text":
                return Message.copy(m, null, false, EncryptionState.LEGACY, 2047);
            case "call":
                return m;
            case "e2e": {
                // A cached result for this server id is returned without decrypting again.
                Message cached = (Message) this.sealedCache.get(m.id);
                if (cached != null) {
                    return cached;
                }
                Encryptor encryptor = this.app.getDeviceStore().encryptor;
                EncryptionState noKey = EncryptionState.NO_KEY;
                // Without a local key nothing can be opened; the message is marked NO_KEY and not
                // cached, so it is tried again later.
                if (encryptor == null) {
                    return Message.copy(m, "", false, noKey, 2031);
                }
                JSONObject env = m.env;
                EncryptionState bad = EncryptionState.BAD;
                if (env == null) {
                    return Message.copy(m, "", false, bad, 2031);
                }
                SecureRandom secureRandom = CryptoUtils.secureRandom;
                long from = m.from;
                long to = m.to;
                String cid = m.cid;
                // Associated data binds the ciphertext to sender, client id and recipient; a null
                // cid is passed as an empty string, matching sendMessage only when both sides use
                // the same cid.
                String aad = CryptoUtils.messageContext(from, cid == null ? "" : cid, to);
                long sender = m.from;
                Set active = this.activeDevices;
                // Sender keys that may have signed: devices not in revokedDevices, where a revoked
                // key counts only while its id is still ever active.
                ArrayList candidates = freshDevices(sender, false);
                ArrayList audience = new ArrayList<>();
                for (Object element : candidates) {
                    DeviceKey key = (DeviceKey) element;
                    if (!key.revoked || active.contains(key.id)) {
                        audience.add(element);
                    }
                }
                // For our own messages, the local key comes first and any listed copy of our own
                // device id is removed, so the local key is used for it.
                if (sender == myUserId()) {
                    List own = CollectionsKt.listOf(encryptor.keyFor(sender));
                    ArrayList others = new ArrayList<>();
                    for (Object element : audience) {
                        if (!Intrinsics.areEqual(((DeviceKey) element).id, encryptor.deviceId)) {
                            others.add(element);
                        }
                    }
                    audience = (ArrayList) CollectionsKt.plus(own, others);
                }
                // The result is Success, a DecryptFailure, or Rejected; any other result throws
                // NoWhenBranchMatchedException.
                DecryptResult result = encryptor.decrypt(env, aad, audience);
                Message opened;
                // A plaintext that is not valid JSON does not throw; the message is still marked
                // E2E, with the fallback text.
                if (result instanceof Success) {
                    Object text;
                    try {
                        text = new JSONObject(new String(((Success) result).plaintext, Charsets.UTF_8)).optString("text");
                    } catch (Throwable e) {
                        text = ResultKt.createFailure(e);
                    }
                    String plain = (String) (!(text instanceof Failure) ? text : empty);
                    opened = Message.copy(m, plain, false, EncryptionState.E2E, 2031);
                } else if (result.equals(DecryptFailure.NO_KEY)) {
                    opened = Message.copy(m, "", false, noKey, 2031);
                } else if (result.equals(DecryptFailure.BAD_SIGNATURE)) {
                    long senderId = m.from;
                    String ownId = encryptor.deviceId;
                    String senderDevice = env.optString("sd");
                    EncryptionState verdict = noKey;
                    if (((Set) this.revokedDevices.getValue()).contains(senderDevice)) {
                        verdict = EncryptionState.TAMPERED;
                    } else {
                        boolean knownSender = false;
                        for (Object element : (Iterable) this.devices.getValue()) {
                            DeviceKey key = (DeviceKey) element;
                            if (Intrinsics.areEqual(key.id, senderDevice) && key.user == senderId) {
                                knownSender = true;
                                break;
                            }
                        }
                        if (knownSender) {
                            // A known sender that addressed this device.
                            JSONArray recipients = env.optJSONArray("keys");
                            if (recipients != null) {
                                IntRange recipientIndices = RangesKt.until(0, recipients.length());
                                Iterator recipientIterator = recipientIndices.iterator();
                                while (((IntProgressionIterator) recipientIterator).hasNext()) {
                                    JSONObject recipient = recipients.optJSONObject(((IntProgressionIterator) recipientIterator).nextInt());
                                    if (Intrinsics.areEqual(recipient != null ? recipient.optString("d") : null, ownId)) {
                                        verdict = EncryptionState.UNTRUSTED;
                                        break;
                                    }
                                }
                            }
                        } else {
                            verdict = EncryptionState.UNVERIFIED;
                        }
                    }
                    opened = Message.copy(m, "", false, verdict, 2031);
                } else {
                    // Rejected envelopes are marked BAD.
                    if (!result.equals(Rejected.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    opened = Message.copy(m, "", false, bad, 2031);
                }
                // Only settled results with a positive server id are cached; states that still
                // need decryption are tried again on later calls.
                if (!opened.needsDecrypt()) {
                    long id = m.id;
                    if (id > 0L) {
                        this.sealedCache.put(id, opened);
                    }
                }
                return opened;
            }
            default:
                break;
        }
        return Message.copy(m, "", false, EncryptionState.UNSUPPORTED, 2031);
    }

    /**
     * Reloads the user list at most once every 5000 ms. Example: calls at 10000 and 13000 launch
     * once; a call at 15000 launches again.
     */
    public final void refreshThrottled() {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastRefreshAt < 5000L) {
            return;
        }
        this.lastRefreshAt = now;
        BuildersKt.launch(this.app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, cont) -> LoadUsersKt.LoadUsers(this, (Continuation) cont));
    }

    /**
     * Sets every flow and cache back to its starting value and forgets the open chat. Unlike the
     * other flows, activeDevices is read again from the device store instead of being emptied.
     */
    public final void reset() {
        this.self.setValue(null);
        Map empty = MapsKt.emptyMap();
        this.presences.setValue(empty);
        this.chatStates.setValue(empty);
        this.messagesByPeer.setValue(empty);
        this.mutedChats.setValue(empty);
        this.typingUntil.setValue(empty);
        this.ready.setValue(Boolean.FALSE);
        EmptyList emptyList = EmptyList.INSTANCE;
        this.devices.setValue(emptyList);
        this.pendingByPeer.setValue(empty);
        EmptySet emptySet = EmptySet.INSTANCE;
        this.revokedDevices.setValue(emptySet);
        this.activeDevices = this.app.getDeviceStore().getEverActive();
        this.dismissedPrompts.setValue(emptySet);
        this.outbox.clear();
        // The saved copy goes too, so a later start does not send it under the next sign-in.
        saveOutbox();
        this.sealedCache.clear();
        this.pendingFetches.clear();
        this.activePeer = null;
    }

    /**
     * Writes the outbox as JSON with cid, to, text and ts, the fields the constructor reads back.
     * apply writes asynchronously, and a JSON error is rethrown unchecked.
     */
    public final void saveOutbox() {
        try {
            JSONArray array = new JSONArray();
            for (Object element : this.outbox.values()) {
                Message m = (Message) element;
                array.put(new JSONObject().put("cid", m.cid).put("to", m.to).put("text", m.text).put("ts", m.ts));
            }
            Prefs prefs = this.app.getPrefs();
            String v = array.toString();
            SharedPreferences sp = prefs.sp;
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("outbox", v);
            editor.apply();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Launches the flag update for peer in the app scope; onDone is passed through to the
     * coroutine.
     */
    public final void updateUserFlags(long peer, boolean friend, Function1 onDone) {
        BuildersKt.launch(this.app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (receiver, cont) -> UpdateUserFlagsKt.UpdateUserFlags(this, peer, friend, onDone, (Continuation) cont));
    }

    /**
     * Devices of userId whose ids are in revokedDevices, one per id. When no id has changed it
     * returns the shared empty list without scanning.
     */
    public final List<DeviceKey> changedDevices(long userId) {
        Set set = (Set) this.revokedDevices.getValue();
        if (set.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        Iterable all = (Iterable) this.devices.getValue();
        ArrayList matching = new ArrayList<>();
        for (Object element : all) {
            DeviceKey key = (DeviceKey) element;
            if (key.user == userId && set.contains(key.id)) {
                matching.add(element);
            }
        }
        HashSet seen = new HashSet<>();
        ArrayList distinct = new ArrayList<>();
        for (Object element : matching) {
            if (seen.add(((DeviceKey) element).id)) {
                distinct.add(element);
            }
        }
        return distinct;
    }

    /**
     * Seals one outbox message and sends it. It returns without sending when offline, without a
     * local key, when the recipient has no fresh devices, or when the cid is null. The message is
     * never removed here; it stays in the outbox until the server echoes or rejects it.
     */
    public final void sendMessage(Message m) {
        try {
            if (this.app.getConnection().state.getValue() != ConnectionState.ONLINE) {
                return;
            }
            Encryptor encryptor = this.app.getDeviceStore().encryptor;
            if (encryptor == null) {
                return;
            }
            ArrayList fresh = freshDevices(m.to, true);
            if (fresh.isEmpty()) {
                return;
            }
            // Recipients are our local key, the recipient's fresh devices and our own fresh
            // devices, so our other devices can read what we sent.
            ArrayList recipients = (ArrayList) CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf(encryptor.keyFor(myUserId())), fresh),
                    freshDevices(myUserId(), true));
            // cid and ts are sealed along with the text, and the cid is also sent in clear so the
            // echo can be matched to the outbox.
            String text = new JSONObject().put("text", m.text).put("cid", m.cid).put("ts", m.ts).toString();
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            JSONObject sealed;
            try {
                SecureRandom secureRandom = CryptoUtils.secureRandom;
                long meId = myUserId();
                long to = m.to;
                String cid = m.cid;
                if (cid == null) {
                    return;
                }
                sealed = encryptor.encrypt(bytes, CryptoUtils.messageContext(meId, cid, to), recipients);
            } catch (Exception e) {
                // A sealing failure is logged and the message waits in the outbox for the next
                // flush.
                Log.e("ChatStore", "seal", e);
                return;
            }
            ChatConnection connection = this.app.getConnection();
            JSONObject request = new JSONObject().put("t", "send").put("to", m.to).put("cid", m.cid).put("env", sealed);
            // The result of send is not checked; a failed send only leaves the message queued.
            connection.send(request);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T does nothing at runtime, so the original throwable
        // propagates unchanged; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
