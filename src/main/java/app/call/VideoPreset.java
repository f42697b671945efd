/*
 * Immutable description of one video quality choice: its key, display title and hint, capture
 * size, frame rate, bitrate cap and the keepResolution flag. Equality, hashing and toString cover
 * all eight fields, so two presets match only when every field does.
 */
package app.call;

import app.util.HashHelper;

public final class VideoPreset {
    public final String key;
    public final String title;
    public final String hint;
    public final int width;
    public final int height;
    public final int fps;
    public final int maxBitrate;
    public final boolean keepResolution;

    public VideoPreset(String key, String title, String hint, int width, int height, int fps, int maxBitrate, boolean keepResolution) {
        this.key = key;
        this.title = title;
        this.hint = hint;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.maxBitrate = maxBitrate;
        this.keepResolution = keepResolution;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoPreset)) {
            return false;
        }
        VideoPreset videoPreset = (VideoPreset) obj;
        // Strings are compared with equals and numbers with ==. Example: two presets with key 720
        // but different titles are unequal.
        if (this.key.equals(videoPreset.key) && this.title.equals(videoPreset.title) && this.hint.equals(videoPreset.hint) && this.width == videoPreset.width && this.height == videoPreset.height && this.fps == videoPreset.fps && this.maxBitrate == videoPreset.maxBitrate && this.keepResolution == videoPreset.keepResolution) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields, in the same order as equals, through HashHelper with multiplier 31,
        // starting from key.hashCode() times 31. The keepResolution hash is added last.
        int hash = HashHelper.hashInt(this.maxBitrate, HashHelper.hashInt(this.fps, HashHelper.hashInt(this.height, HashHelper.hashInt(this.width, HashHelper.hashString(this.hint, HashHelper.hashString(this.title, this.key.hashCode() * 31, 31), 31), 31), 31), 31), 31);
        return Boolean.hashCode(this.keepResolution) + hash;
    }

    @Override
    public final String toString() {
        return "VideoPreset(key=" + this.key + ", title=" + this.title + ", hint=" + this.hint + ", width=" + this.width + ", height=" + this.height + ", fps=" + this.fps + ", maxBitrate=" + this.maxBitrate + ", keepResolution=" + this.keepResolution + ")";
    }
}
