/*
 * Holds a fixed list of four video presets and looks one up by key.
 */
package app.call;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class VideoPresets {
    /**
     * The auto and 720 entries share size, rate and bitrate and differ in keepResolution. 1080
     * doubles the bitrate to 5000000, and 480 drops to 24 fps and 900000.
     */
    public static final List PRESETS = CollectionsKt.listOf(new VideoPreset[]{new VideoPreset("auto", "Авто", "до 720p, подстраивается под скорость сети", 1280, 720, 30, 2500000, false), new VideoPreset("1080", "Максимум — 1080p", "для быстрого Wi-Fi, сильнее греет телефон", 1920, 1080, 30, 5000000, true), new VideoPreset("720", "Высокое — 720p", "чёткая картинка; при слабой сети режет кадры", 1280, 720, 30, 2500000, true), new VideoPreset("480", "Экономное — 480p", "мобильный интернет, меньше трафика", 854, 480, 24, 900000, false)});

    // Falls back to the first preset when the key is unknown.
    public static VideoPreset findPresetByKey(String str) {
        List list = PRESETS;
        Iterator it = list.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object next = it.next();
            // The linear search returns the first preset with an exactly equal key, so a null or
            // differently cased key matches nothing.
            if (((VideoPreset) next).key.equals(str)) {
                obj = next;
                break;
            }
        }
        VideoPreset videoPreset = (VideoPreset) obj;
        return videoPreset == null ? (VideoPreset) list.get(0) : videoPreset;
    }
}
