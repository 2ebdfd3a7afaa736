// Stand-in for media3's checked playback exception: only the type that TaskRunnable catches.
package androidx.media3.exoplayer;

/**
 * Extends Exception directly, where media3's extends PlaybackException and carries an error type.
 */
public class ExoPlaybackException extends Exception {
}
