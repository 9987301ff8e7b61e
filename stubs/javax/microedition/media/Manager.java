/*
 * STAND-IN for the handset's speaker, found before the emulator's Manager on the classpath: the
 * emulator knows none of the game's "audio/wav" and "audio/mid" types, gives its WAV player no
 * VolumeControl, and these machines have no sound device. Every player it makes is silent, but
 * keeps its state and its volume level; like the handset's, it makes none without a stream.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;

public final class Manager {

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        if (stream == null) {
            throw new IllegalArgumentException("no stream");
        }
        return new SilentPlayer(type);
    }

    static class SilentPlayer implements Player, VolumeControl {

        private final String type;
        private int state = UNREALIZED;
        private int level = 100;
        private boolean muted;

        SilentPlayer(String type) {
            this.type = type;
        }

        public void realize() {
            if (state == UNREALIZED) {
                state = REALIZED;
            }
        }

        public void prefetch() {
            realize();
            if (state == REALIZED) {
                state = PREFETCHED;
            }
        }

        public void start() {
            prefetch();
            state = STARTED;
        }

        public void stop() {
            if (state == STARTED) {
                state = PREFETCHED;
            }
        }

        public void deallocate() {
            stop();
            state = REALIZED;
        }

        public void close() {
            state = CLOSED;
        }

        public int getState() {
            return state;
        }

        public String getContentType() {
            return type;
        }

        public Control getControl(String name) {
            return "VolumeControl".equals(name) ? this : null;
        }

        public Control[] getControls() {
            return new Control[] {this};
        }

        public int setLevel(int level) {
            this.level = Math.max(0, Math.min(100, level));
            return this.level;
        }

        public int getLevel() {
            return level;
        }

        public void setMute(boolean mute) {
            muted = mute;
        }

        public boolean isMuted() {
            return muted;
        }

        public long setMediaTime(long now) {
            return 0;
        }

        public long getMediaTime() {
            return 0;
        }

        public long getDuration() {
            return 0;
        }

        public void setLoopCount(int count) {
        }

        public void addPlayerListener(PlayerListener playerListener) {
        }

        public void removePlayerListener(PlayerListener playerListener) {
        }
    }
}
