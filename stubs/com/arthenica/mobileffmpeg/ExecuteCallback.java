// Stands in for mobile-ffmpeg's com.arthenica.mobileffmpeg.ExecuteCallback (the library is not available here).
package com.arthenica.mobileffmpeg;

/** Receives the result of FFmpeg.executeAsync on the main thread. */
@FunctionalInterface
public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
