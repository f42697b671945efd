// VideoPresets.findPresetByKey under the name CallManager uses.
package app.call;

public final class VideoParams {
    public static VideoPreset of(String key) { return VideoPresets.findPresetByKey(key); }
}
