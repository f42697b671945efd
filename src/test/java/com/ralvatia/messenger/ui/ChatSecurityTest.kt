package com.ralvatia.messenger.ui

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import v1.CryptoUtils
import v1.DeviceKey
import v1.Encryptor

/** Messages that fail their checks on the way in, and a message to a peer whose device key changed, from MainActivity against the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class ChatSecurityTest : SignedInTest() {
    private val store get() = app.chatStore

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = until { shown(text) }

    private fun openChat(peer: OtherUser): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(Intent().setClassName(app, "com.ralvatia.messenger.ui.OpenChat").putExtra("peer", peer.id))
            .also { until { compose.onAllNodesWithTag("chat_screen").fetchSemanticsNodes().isNotEmpty() } }

    /** Sends [env] as Bob's message to me, its associated data naming [cid]. */
    private fun OtherUser.sendSealed(cid: String, env: JSONObject) =
        socket.send(JSONObject().put("t", "send").put("to", store.myUserId()).put("cid", cid).put("env", env).toString())

    /** [text] sealed by [keys] for [recipients], as a message from [from] to me under [cid]. */
    private fun seal(keys: Encryptor, from: Long, cid: String, text: String, recipients: List<DeviceKey>) =
        keys.encrypt(JSONObject().put("text", text).toString().toByteArray(), CryptoUtils.messageContext(from, cid, store.myUserId()), recipients)

    @Test
    fun aMessageThatFailsItsChecksShowsANoticeInsteadOfItsTextAndIsNotCopied() {
        val bob = OtherUser(server, http, sockets, "bob", "Bob").connect()
        until { store.ready.value == true }
        val mine = listOf(app.deviceStore.encryptor!!.keyFor(store.myUserId()))
        // A device Bob doesn't have; one sealed for Bob's device only; an envelope without its parts; one with a changed byte.
        bob.sendSealed("c1", seal(Encryptor.create(), bob.id, "c1", "чужой ключ", mine))
        bob.sendSealed("c2", seal(bob.keys, bob.id, "c2", "не тебе", listOf(bob.keys.keyFor(bob.id))))
        bob.sendSealed("c3", JSONObject().put("v", 1))
        val changed = seal(bob.keys, bob.id, "c4", "подменено", mine)
        val ct = CryptoUtils.decodeBase64(changed.getString("ct"))
        ct[0] = (ct[0].toInt() xor 1).toByte()
        bob.sendSealed("c4", changed.put("ct", CryptoUtils.encodeBase64(ct)))
        // In the background each is notified without text.
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val id = (bob.id % 100000).toInt() + 1000
        until { manager.getNotification(id)?.let { NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it)!!.messages.size } == 4 }
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(manager.getNotification(id))!!
        assertEquals(List(4) { "🔒 Зашифрованное сообщение" }, style.messages.map { it.text.toString() })
        ActivityScenario.launch(MainActivity::class.java).use {
            // The list's preview is the last one's notice.
            waitForText("⚠ Не удалось проверить отправителя")
        }
        openChat(bob).use {
            waitForText("⚠ Не удалось проверить отправителя")
            waitForText("🔒 Проверка отправителя…")
            waitForText("🔒 Зашифровано для других устройств — здесь прочитать нельзя")
            waitForText("🔒 Сообщение не прошло проверку подлинности")
            listOf("чужой ключ", "не тебе", "подменено").forEach { assertFalse(shown(it)) }
            // Its menu's "copy" copies nothing.
            compose.onNodeWithText("⚠ Не удалось проверить отправителя").performTouchInput { longClick() }
            compose.onNodeWithText("Копировать").performClick()
            compose.waitForIdle()
            assertFalse(app.getSystemService(ClipboardManager::class.java)!!.hasPrimaryClip())
            assertNull(ShadowToast.getTextOfLatestToast())
        }
    }

    /** The device list the program holds, as the server sends it, with other keys under one device's id. */
    private fun forged(id: String) = JSONArray((store.devices.value as List<*>).map { it as DeviceKey }.map {
        val keys = if (it.id == id) Encryptor.create().keyFor(it.user) else it
        JSONObject().put("user", it.user).put("id", it.id).put("sigPub", keys.sigPub).put("dhPub", keys.dhPub).put("name", it.name)
            .put("created", it.created).put("revoked", it.revoked)
    })

    @Test
    fun afterThePeersKeyChangesHisMessageIsRefusedAndMineWaitsInTheOutbox() {
        val bob = OtherUser(server, http, sockets, "bob", "Bob").connect()
        openChat(bob).use {
            until { store.messagesByPeer.value.containsKey(bob.id) && (store.devices.value as List<*>).any { (it as DeviceKey).id == bob.keys.deviceId } }
            server.push(store.myUserId(), JSONObject().put("t", "devices").put("devices", forged(bob.keys.deviceId)))
            until { (store.revokedDevices.value as Set<*>).contains(bob.keys.deviceId) }
            // Mine is sealed for no one: it stays pending in the outbox.
            compose.onNodeWithTag("message_input").performTextInput("ты тут?")
            compose.onNodeWithTag("send").performClick()
            waitForText(" …")
            // His, signed with the key he really has, is refused; the read mark it brings comes after anything I sent.
            bob.send("новый ключ")
            waitForText("⚠ Ключ устройства отправителя изменился — сообщение не принято")
            assertFalse(shown("новый ключ"))
            until { bob.got("msg") { it.getJSONObject("msg").getLong("from") == bob.id }.isNotEmpty() }
            val his = bob.got("msg") { it.getJSONObject("msg").getLong("from") == bob.id }[0].getJSONObject("msg").getLong("id")
            until { bob.got("read") { it.getLong("user") == store.myUserId() && it.getLong("upTo") == his }.isNotEmpty() }
            assertTrue(bob.got("msg") { it.getJSONObject("msg").getLong("from") == store.myUserId() }.isEmpty())
            assertTrue(app.prefs.sp.getString("outbox", "")!!.contains("ты тут?"))
        }
    }
}
