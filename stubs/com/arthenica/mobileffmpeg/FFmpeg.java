// Stands in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg (the library is not available here):
// runs Debian's ffmpeg as a child process.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final String TAG = "mobile-ffmpeg";
    private static final AtomicLong nextExecutionId = new AtomicLong(3000);
    private static final Set<Process> running = ConcurrentHashMap.newKeySet();

    private FFmpeg() {
    }

    /** Runs ffmpeg with the given arguments, waits and returns its exit code. */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-nostdin");
        for (String argument : arguments) {
            command.add(argument);
        }
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            Log.e(TAG, "Can't start ffmpeg", e);
            return 1;
        }
        running.add(process);
        try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = output.readLine()) != null) {
                Log.d(TAG, line);
            }
        } catch (IOException e) {
            // cancel() closes the output along with the process.
        }
        try {
            // ffmpeg stopped by cancel() exits with 255.
            return process.waitFor();
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return 255;
        } finally {
            running.remove(process);
        }
    }

    /**
     * Runs ffmpeg on a worker thread and delivers the exit code to the callback on the main thread.
     * Returns the execution id passed to the callback.
     */
    public static long executeAsync(String[] arguments, ExecuteCallback executeCallback) {
        long executionId = nextExecutionId.getAndIncrement();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int returnCode = execute(arguments);
            mainHandler.post(() -> executeCallback.apply(executionId, returnCode));
        }, "ffmpeg-" + executionId).start();
        return executionId;
    }

    /** Stops running executions. */
    public static void cancel() {
        for (Process process : running) {
            process.destroy();
        }
    }
}
