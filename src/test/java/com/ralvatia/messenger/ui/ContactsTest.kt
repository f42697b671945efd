/*
 * Runs MainActivity against the test server while other users act through its HTTP API and
 * sockets, then checks device pinning, changed-key flags, the new-login notice, the security code,
 * the contact card and the friend toggle. The helpers post JSON with an optional bearer token,
 * wait on text or tags through until, which advances the main looper, and read the store's device
 * list and the device store's pins. forged rebuilds the held device list with fresh keys under one
 * id, and server.push delivers it as a "devices" event that looks like a changed key. Each test
 * creates its peers first, then launches the activity and closes the scenario with use.
 */
package com.ralvatia.messenger.ui

import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.chat.ui2.ChatScreens
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import v1.DeviceKey
import v1.Encryptor

/** Device keys, warnings, the contact card, friends and the security code, from MainActivity against the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class ContactsTest : SignedInTest() {
    /**
     * A getter, so each use reads app.chatStore at that moment rather than once at construction.
     */
    private val store get() = app.chatStore

    /**
     * This helper connects the socket at once, so the peer records pushed events such as "hello"
     * from its first moment.
     */
    private fun Other(login: String, name: String) = OtherUser(server, http, sockets, login, name).connect()

    private fun post(path: String, body: JSONObject, token: String? = null): JSONObject {
        val request = Request.Builder().url("https://${server.address()}$path").apply { if (token != null) header("Authorization", "Bearer $token") }
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // A reply with no body fails through !!, and the body must parse as a JSON object.
        return JSONObject(http.newCall(request).execute().body!!.string())
    }

    /** Signs in on another device with new keys; the server then pushes "devices" to everyone. */
    private fun newLogin(login: String, device: String) = Encryptor.create().also {
        // Uses the password "secret1", the one these test accounts are registered with, and
        // returns the new Encryptor so callers can read its deviceId.
        post("/api/login", JSONObject().put("login", login).put("password", "secret1").put("device", device).put("keys", it.exportKeys()))
    }

    /**
     * Substring matching over the unmerged tree also finds text inside merged nodes and longer
     * labels.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = until { shown(text) }

    /**
     * Goes through until rather than compose.waitUntil, so the main looper's clock moves on while
     * waiting.
     */
    private fun waitForTag(tag: String) = until { compose.onAllNodesWithTag(tag, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    private fun devices() = store.devices.value as List<*>

    /**
     * A JSON object keyed by device id whose values are key fingerprints, as the first test
     * compares them.
     */
    private fun pins() = app.deviceStore.getJson("pins")

    /** The device list the program holds, as the server sends it, with other keys under one device's id. */
    private fun forged(id: String) = JSONArray(devices().map { it as DeviceKey }.map {
        // Only the device with the given id gets a key pair from a fresh Encryptor, for the same
        // user; every other entry keeps its own sigPub and dhPub.
        val keys = if (it.id == id) Encryptor.create().keyFor(it.user) else it
        // Every other field is copied unchanged, so the forged list differs from the held one only
        // in that device's keys.
        JSONObject().put("user", it.user).put("id", it.id).put("sigPub", keys.sigPub).put("dhPub", keys.dhPub).put("name", it.name)
            .put("created", it.created).put("revoked", it.revoked)
    })

    private fun openCard(peer: OtherUser): ActivityScenario<MainActivity> {
        // The OpenChat component with a "peer" extra opens that chat directly; tapping its header
        // then opens the contact card.
        val scenario = ActivityScenario.launch<MainActivity>(Intent().setClassName(app, "com.ralvatia.messenger.ui.OpenChat").putExtra("peer", peer.id))
        waitForTag("chat_header")
        compose.onNodeWithTag("chat_header").performClick()
        waitForTag("contact_card")
        return scenario
    }

    /** Presses the friend toggle once it is free: the server's pushed user list can show a change before its reply frees it. */
    private fun toggle() {
        until("the toggle free") { compose.onAllNodes(hasTestTag("friend_toggle") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("friend_toggle").performClick()
    }

    @Test
    fun devicesArePinnedOnFirstSightAndAChangedKeyIsFlagged() {
        val bob = Other("bob", "Bob")
        ActivityScenario.launch(MainActivity::class.java).use {
            val first = bob.keys.deviceId
            // Bob's first device must be pinned with exactly its own fingerprint, with nothing
            // confirmed by the user.
            until { pins().optString(first) == bob.keys.keyFor(bob.id).getFingerprint() }
            // Bob adds a device: the "devices" event brings it, and it is pinned at first sight.
            val second = newLogin("bob", "планшет").deviceId
            // Both conditions are needed: the new device is in the held list and has a pin.
            until { pins().optString(second).isNotEmpty() && devices().any { (it as DeviceKey).id == second } }
            // The server then shows Bob's first device with other keys: it is flagged, left out, and its pin stays.
            server.push(app.chatStore.myUserId(), JSONObject().put("t", "devices").put("devices", forged(first)))
            until { (store.revokedDevices.value as Set<*>).contains(first) }
            // Only the second device counts as fresh for Bob; the forged first one is left out.
            assertEquals(listOf(second), store.freshDevices(bob.id, true).map { it.id })
            // The pin keeps the fingerprint seen first, not the forged one.
            assertEquals(bob.keys.keyFor(bob.id).getFingerprint(), pins().getString(first))
        }
    }

    @Test
    fun aNewLoginIsNoticedUntilUnderstoodAndAChangedOwnKeyIsWarnedOf() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForTag("chat_list")
            // The new login is on the signed-in account, erin, so the notice is about this user's
            // own account.
            val tablet = newLogin("erin", "планшет").deviceId
            waitForText("Новый вход в ваш аккаунт: планшет.")
            compose.onNodeWithText("Понятно", ignoreCase = true, useUnmergedTree = true).performClick()
            compose.waitUntil(30_000) { !shown("Новый вход в ваш аккаунт") }
            // Once acknowledged, the pending entry under the user's own id goes away and the
            // tablet's id is stored in the trusted list under that id.
            assertFalse((store.pendingByPeer.value as Map<*, *>).containsKey(store.myUserId()))
            assertTrue(app.deviceStore.getJson("trusted").getJSONArray(store.myUserId().toString()).toString().contains(tablet))
            // The server shows this device's id with other keys.
            val me = app.deviceStore.encryptor!!.deviceId
            // Forging this device's own id raises the own-device warning rather than a flag on a
            // contact.
            server.push(store.myUserId(), JSONObject().put("t", "devices").put("devices", forged(me)))
            waitForTag("own_tampered_banner")
            waitForText("Ключ вашего устройства")
        }
    }

    @Test
    fun theSecurityCodeIsTheSameOnBothSides() {
        val bob = Other("bob", "Bob")
        // Bob's hello has to arrive first, because his side of the code is computed from the
        // device lists it carries.
        compose.waitUntil(30_000) { bob.got("hello").isNotEmpty() }
        openCard(bob).use {
            compose.onNodeWithText("Код безопасности", ignoreCase = true, useUnmergedTree = true).performClick()
            waitForTag("security_code_screen")
            // Bob's side: the same computation over the device lists his own hello brought him.
            val list = bob.got("hello")[0].getJSONArray("devices")
            // Revoked devices are dropped, and each kept entry becomes a DeviceKey with revoked
            // set to false.
            val keys = (0 until list.length()).map { list.getJSONObject(it) }.filter { !it.optBoolean("revoked") }.map {
                DeviceKey(it.getLong("user"), it.getString("id"), it.getString("sigPub"), it.getString("dhPub"), it.optString("name"), it.optLong("created"), false)
            }
            val me = store.myUserId()
            // securityCode takes the peer's id and keys, then the own id and keys; splitting on
            // spaces yields the code's groups.
            val code = ChatScreens.securityCode(bob.id, ArrayList(keys.filter { it.user == bob.id }), me, ArrayList(keys.filter { it.user == me })).split(" ")
            // The screen shows the first three groups on one line and the rest on the next, joined
            // by two spaces, e.g. groups a b c d e f appear as "a  b  c", a line break, then "d  e
            // f".
            waitForText(code.take(3).joinToString("  ") + "\n" + code.drop(3).joinToString("  "))
        }
    }

    @Test
    fun theContactCardShowsWhoAddedWhom() {
        val bob = Other("bob", "Bob")
        // Bob adds the signed-in user with his own token; the wait then holds until the presence
        // map marks him as friendOf.
        post("/api/friends", JSONObject().put("user", store.myUserId()).put("add", true), bob.token)
        until { (store.presences.value as Map<*, *>)[bob.id].let { it is app.chat.User && it.friendOf } }
        openCard(bob).use {
            waitForText("@bob")
            // The card shows both directions: Bob is not in this user's friends, yet he has added
            // this user.
            waitForText("✗ не в ваших друзьях — позвонить вам не может")
            waitForText("✓ добавил(а) вас — вы можете звонить")
        }
    }

    @Test
    fun aFriendIsAddedAndRemovedAndARefusalIsShown() {
        val bob = Other("bob", "Bob")
        openCard(bob).use {
            // The first press adds Bob and the second removes him, each confirmed by the card's
            // text.
            toggle()
            waitForText("✓ в ваших друзьях — может вам звонить")
            toggle()
            waitForText("✗ не в ваших друзьях — позвонить вам не может")
            // From here the server refuses friend requests; its message comes back as a toast, and
            // the toggle is enabled again, still offering to add.
            server.refuseFriends("Сервер не принял запрос")
            toggle()
            until { ShadowToast.getTextOfLatestToast() == "Сервер не принял запрос" }
            compose.onNodeWithTag("friend_toggle").assertIsEnabled()
            compose.onNodeWithText("Добавить в друзья", ignoreCase = true, useUnmergedTree = true).assertExists()
        }
    }
}
