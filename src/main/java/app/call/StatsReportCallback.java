/*
 * Turns one WebRTC statistics report into a single readable status line and hands it to the main
 * handler. Each entry is examined once. Outbound and inbound RTP entries give one line per stream:
 * video lines carry codec, resolution, frame rate and encoder or decoder details, and other kinds
 * carry packet counts. A nominated, succeeded candidate pair gives a line describing the network
 * path. The lines are sorted and joined with semicolons, and the result is posted with the
 * callback reference held in the ObjectRef.
 */
package app.call;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.tasks.StatusUpdateRunnable;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

// ---- Сводка статистики WebRTC в одну строку ---------------------------------

public final class StatsReportCallback implements RTCStatsCollectorCallback {
        public final CallManager manager;
        public final ObjectRef callback;

        public StatsReportCallback(CallManager manager, ObjectRef resultCallback) {
            this.manager = manager;
            this.callback = resultCallback;
        }

        @Override
        public final void onStatsDelivered(RTCStatsReport report) {
            // A null report fails here at once rather than at getStatsMap.
            Intrinsics.checkNotNull(report);
            CallManager manager = this.manager;
            Map<String, RTCStats> statsMap = report.getStatsMap();
            ArrayList lines = new ArrayList();
            // Entries of any other type add no line; candidate entries are read only through the
            // ids a candidate pair names.
            for (RTCStats stats : statsMap.values()) {
                Map<String, Object> m = stats.getMembers();
                String type = stats.getType();
                if (type != null) {
                    // The type is matched by its hash first and then confirmed with equals,
                    // because distinct strings can share a hash. An entry that fails the equals
                    // check falls to the break and adds nothing, as does one whose type is null.
                    switch (type.hashCode()) {
                        case -819060207:
                            if (type.equals("outbound-rtp")) {
                                // Only kind equal to the string video takes the detailed branch;
                                // audio, or a missing kind, gets the short packet-count line.
                                if (Intrinsics.areEqual(m.get("kind"), "video")) {
                                    // The codec label comes from CallManager.codecName, which
                                    // receives the whole map as well as this entry's members.
                                    String codecName = CallManager.codecName(statsMap, m);
                                    Object frameWidth = m.get("frameWidth");
                                    Object frameHeight = m.get("frameHeight");
                                    Object framesPerSecond = m.get("framesPerSecond");
                                    Object targetBitrate = m.get("targetBitrate");
                                    // When targetBitrate is a Number, it is taken as bits per
                                    // second and integer division by 1000 turns it into kbps, so
                                    // 1,499,999 becomes 1499. A missing or non-numeric value
                                    // leaves targetKbps null.
                                    Number number = targetBitrate instanceof Number ? (Number) targetBitrate : null;
                                    Long targetKbps = number != null ? Long.valueOf(number.longValue() / 1000) : null;
                                    Object limitationReason = m.get("qualityLimitationReason");
                                    Object encoder = m.get("encoderImplementation");
                                    // Missing members are appended as the text null, since
                                    // StringBuilder.append prints a null Object that way. The
                                    // fields follow in order: codec, width x height @ fps, target
                                    // kbps, limitation reason, encoder.
                                    StringBuilder sb = new StringBuilder("отправка видео: ");
                                    sb.append(codecName);
                                    sb.append(" ");
                                    sb.append(frameWidth);
                                    sb.append("x");
                                    sb.append(frameHeight);
                                    sb.append("@");
                                    sb.append(framesPerSecond);
                                    sb.append(", цель ");
                                    sb.append(targetKbps);
                                    sb.append(" кбит/с, ограничение ");
                                    sb.append(limitationReason);
                                    sb.append(", кодер ");
                                    sb.append(encoder);
                                    lines.add(sb.toString());
                                } else {
                                    Object kind = m.get("kind");
                                    Object packetsSent = m.get("packetsSent");
                                    StringBuilder sb2 = new StringBuilder("отправка ");
                                    sb2.append(kind);
                                    sb2.append(": пакетов ");
                                    sb2.append(packetsSent);
                                    lines.add(sb2.toString());
                                }
                            }
                            break;
                        case -994679270:
                            if (type.equals("inbound-rtp")) {
                                // Inbound video mirrors the outbound line, but it reports
                                // packetsReceived and packetsLost instead of target bitrate and
                                // limitation, and the decoder instead of the encoder.
                                if (Intrinsics.areEqual(m.get("kind"), "video")) {
                                    String codecName2 = CallManager.codecName(statsMap, m);
                                    Object frameWidth2 = m.get("frameWidth");
                                    Object frameHeight2 = m.get("frameHeight");
                                    Object framesPerSecond2 = m.get("framesPerSecond");
                                    Object packetsReceived = m.get("packetsReceived");
                                    Object packetsLost = m.get("packetsLost");
                                    Object decoder = m.get("decoderImplementation");
                                    StringBuilder sb3 = new StringBuilder("приём видео: ");
                                    sb3.append(codecName2);
                                    sb3.append(" ");
                                    sb3.append(frameWidth2);
                                    sb3.append("x");
                                    sb3.append(frameHeight2);
                                    sb3.append("@");
                                    sb3.append(framesPerSecond2);
                                    sb3.append(", пакетов ");
                                    sb3.append(packetsReceived);
                                    sb3.append(", потеряно ");
                                    sb3.append(packetsLost);
                                    sb3.append(", декодер ");
                                    sb3.append(decoder);
                                    lines.add(sb3.toString());
                                } else {
                                    Object kind2 = m.get("kind");
                                    Object packetsReceived2 = m.get("packetsReceived");
                                    Object packetsLost2 = m.get("packetsLost");
                                    StringBuilder sb4 = new StringBuilder("приём ");
                                    sb4.append(kind2);
                                    sb4.append(": пакетов ");
                                    sb4.append(packetsReceived2);
                                    sb4.append(", потеряно ");
                                    sb4.append(packetsLost2);
                                    lines.add(sb4.toString());
                                }
                            }
                            break;
                        case 1352460516:
                            // Only a pair that is both nominated and in state succeeded gives a
                            // path line; if several pairs pass both tests, each adds its own line.
                            if (type.equals("candidate-pair") && Intrinsics.areEqual(m.get("nominated"), Boolean.TRUE) && Intrinsics.areEqual(m.get("state"), "succeeded")) {
                                Object localId = m.get("localCandidateId");
                                // Candidate ids are used only when they are strings. A candidate
                                // entry that is missing leaves its members null, and every field
                                // read from it is then appended as null.
                                RTCStats localStats = statsMap.get(localId instanceof String ? (String) localId : null);
                                Map<String, Object> localMembers = localStats != null ? localStats.getMembers() : null;
                                Object remoteId = m.get("remoteCandidateId");
                                RTCStats remoteStats = statsMap.get(remoteId instanceof String ? (String) remoteId : null);
                                Map<String, Object> remoteMembers = remoteStats != null ? remoteStats.getMembers() : null;
                                // The TURN suffix appears only when the local candidate has a
                                // relayProtocol; for example, udp gives " через TURN/udp". A
                                // direct or unknown local candidate gets an empty suffix.
                                Object relayProtocol = localMembers != null ? localMembers.get("relayProtocol") : null;
                                String relay = relayProtocol != null ? " через TURN/" + relayProtocol : null;
                                if (relay == null) relay = "";
                                Object outgoingBitrate = m.get("availableOutgoingBitrate");
                                Number number2 = outgoingBitrate instanceof Number ? (Number) outgoingBitrate : null;
                                // availableOutgoingBitrate goes to kbps by the same integer
                                // division as targetBitrate and stays null when it is absent or
                                // non-numeric.
                                Long outgoingKbps = number2 != null ? Long.valueOf(number2.longValue() / 1000) : null;
                                Object localType = localMembers != null ? localMembers.get("candidateType") : null;
                                Object localProtocol = localMembers != null ? localMembers.get("protocol") : null;
                                Object remoteType = remoteMembers != null ? remoteMembers.get("candidateType") : null;
                                Object remoteProtocol = remoteMembers != null ? remoteMembers.get("protocol") : null;
                                // currentRoundTripTime is appended as delivered, with no unit
                                // conversion.
                                Object rtt = m.get("currentRoundTripTime");
                                // The line gives local type/protocol plus the relay suffix, an
                                // arrow, remote type/protocol, then rtt and the estimated outgoing
                                // channel in kbps.
                                StringBuilder sb5 = new StringBuilder("путь: ");
                                sb5.append(localType);
                                sb5.append("/");
                                sb5.append(localProtocol);
                                sb5.append(relay);
                                sb5.append(" -> ");
                                sb5.append(remoteType);
                                sb5.append("/");
                                sb5.append(remoteProtocol);
                                sb5.append(", rtt ");
                                sb5.append(rtt);
                                sb5.append(", канал ~");
                                sb5.append(outgoingKbps);
                                sb5.append(" кбит/с");
                                lines.add(sb5.toString());
                            }
                            break;
                    }
                }
            }
            // Sorting makes the order independent of how the stats map iterates, so reports with
            // the same content give the same string. Limit -1 means no truncation, so the ...
            // marker is never added. A report that yields no lines gives an empty string.
            String text = CollectionsKt.joinToString(CollectionsKt.sorted(lines), "; ", "", "", -1, "...", null);
            // The text is posted to manager.mainHandler, so the status update runs on that handler's
            // thread, not in this callback.
            manager.mainHandler.post(new StatusUpdateRunnable(manager, text, callback, 5));
        }
    }
