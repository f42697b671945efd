/*
 * Send handler for one chat. It trims the input, builds an outgoing Message with a random UUID as
 * its client id, puts it in the outbox and calls saveOutbox, then appends it to the chat's message
 * list if one exists and records it as the chat's latest message. Only after that is it handed to
 * sendMessage. Both state maps are replaced through copy-and-compareAndSet loops, so a concurrent
 * writer's change is never overwritten. Whenever the input is not blank, the field is cleared and
 * a coroutine is launched to scroll the list.
 */
package app.auth2;

import app.chat.ChatInfo;
import app.chat.ChatStore;
import app.chat.EncryptionState;
import app.chat.Message;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SendTextAction implements Function0 {
   public final ChatStore repository;
   public final long chatId;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final MutableState inputState;
   /**
    * This list state is passed only to the scroll coroutine.
    */
   public final LazyListState navigator;

   public SendTextAction(ChatStore repository, long chatId, kotlinx.coroutines.CoroutineScope scope, MutableState inputState, LazyListState navigator) {
      this.repository = repository;
      this.chatId = chatId;
      this.scope = scope;
      this.inputState = inputState;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      MutableState inputState = this.inputState;
      // Nothing happens unless the StringsKt.isBlank check on the current input is false.
      if (!StringsKt.isBlank((String) inputState.getValue())) {
         String value = (String) inputState.getValue();
         ChatStore d = this.repository;
         Intrinsics.checkNotNullParameter(value, "text");
         // The trimmed text is what gets sent. For example, "  hi " is sent as "hi".
         String text = StringsKt.trim(value).toString();
         if (text.length() != 0) {
            // The same UUID string is both the outbox key and a field of the Message.
            String str = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
            long senderId = d.myUserId();
            long tsMs = System.currentTimeMillis();
            EncryptionState encryption = EncryptionState.E2E;
            long chatId = this.chatId;
            // The id 0 marks a message without a server id. The id > 0 scan in ShowPendingMessage
            // therefore skips messages added here.
            Message message = new Message(0L, senderId, chatId, "e2e", text, null, str, tsMs, true, null, encryption, 1568);
            // The outbox is updated and saved before any chat state changes.
            d.outbox.put(str, message);
            d.saveOutbox();

            MutableStateFlow messagesByPeer = d.messagesByPeer;
            List list = (List) ((Map) messagesByPeer.getValue()).get(chatId);
            // If the chat has no list yet, nothing is appended. The message still goes to the
            // outbox, chat info and sendMessage.
            if (list != null) {
               Object current;
               Map updated;
               // append the message to the chat's list, retrying until the flow accepts the new map
               do {
                  current = messagesByPeer.getValue();
                  Map map = (Map) current;
                  Long key = chatId;
                  // Each try appends to the chat's list in the map it read, so a message stored
                  // meanwhile is kept.
                  List list2 = CollectionsKt.plus((List) map.getOrDefault(key, list), message);
                  Intrinsics.checkNotNullParameter(map, "<this>");
                  // An empty map becomes an immutable single-entry map. Otherwise a LinkedHashMap
                  // copy keeps the existing order and replaces only this chat's entry.
                  if (map.isEmpty()) {
                     updated = Collections.singletonMap(key, list2);
                     Intrinsics.checkNotNullExpressionValue(updated, "singletonMap(...)");
                  } else {
                     AbstractMap copy = new LinkedHashMap<>(map);
                     copy.put(key, list2);
                     updated = copy;
                  }
               } while (!messagesByPeer.compareAndSet(current, updated));
            }

            MutableStateFlow chatStates = d.chatStates;
            ChatInfo info = (ChatInfo) ((Map) chatStates.getValue()).get(chatId);
            // A chat with no stored info starts from a new ChatInfo for this id, used only when
            // the map read inside the loop still lacks the key.
            if (info == null) {
               info = new ChatInfo(chatId);
            }

            Object current;
            Map updated;
            // store the message as the chat's latest one, retrying until the flow accepts the new map
            do {
               current = chatStates.getValue();
               Map map = (Map) current;
               Long key = chatId;
               // The copy takes the new message, and the remaining arguments are fixed values.
               ChatInfo cur = ChatInfo.copy((ChatInfo) map.getOrDefault(key, info), message, 0, 0L, 0L, 0L, 61);
               Intrinsics.checkNotNullParameter(map, "<this>");
               if (map.isEmpty()) {
                  updated = Collections.singletonMap(key, cur);
                  Intrinsics.checkNotNullExpressionValue(updated, "singletonMap(...)");
               } else {
                  AbstractMap copy = new LinkedHashMap<>(map);
                  copy.put(key, cur);
                  updated = copy;
               }
            } while (!chatStates.compareAndSet(current, updated));
            // sendMessage runs only after the outbox and both maps already hold the message.
            d.sendMessage(message);
         }

         // The input is cleared even when it had only surrounding whitespace trimmed away.
         inputState.setValue("");
         ScrollToLatest scroll = new ScrollToLatest(this.navigator, null);
         // The scroll runs in the caller's scope, and invoke returns without waiting for it.
         BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scroll);
      }

      return Unit.INSTANCE;
   }
}
