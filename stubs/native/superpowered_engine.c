/*
 * Stands in for the native audio engine "SuperpoweredEngine" (libSuperpoweredEngine.so) whose
 * methods are declared as `external fun` in
 * com.synetra.audiomaster.presentation.base.BasePlayerFragment.
 * There is no sound device here: decoding and rendering are handed to Debian's ffmpeg/ffprobe,
 * run as child processes, and playback is simulated by a clock (CLOCK_MONOTONIC).
 */
#define _GNU_SOURCE
#include <jni.h>

#include <errno.h>
#include <fcntl.h>
#include <locale.h>
#include <math.h>
#include <pthread.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <time.h>
#include <unistd.h>

#define JNI_NAME(name) Java_com_synetra_audiomaster_presentation_base_BasePlayerFragment_##name

#define BANDS 6

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* Player: the open file and the clock standing in for the sound device. */
static char player_path[4096];
static int player_open;
static double duration_ms;
static double base_ms;      /* position when the clock was last started or set */
static double started_at;   /* clock time (ms) of base_ms while playing */
static int playing;

/* Settings playback would use. */
static int eq_on[BANDS];
static float eq_level[BANDS], eq_freq[BANDS], eq_q[BANDS];
static int fx_enabled;
static int fx_selected;
static float volume_gain = 1.0f;

static double now_ms(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000.0 + ts.tv_nsec / 1e6;
}

/* Current position; stops the clock at the end. Call with lock held. */
static double position_ms(void)
{
    if (!playing) return base_ms;
    double pos = base_ms + (now_ms() - started_at);
    if (pos >= duration_ms) {
        pos = duration_ms;
        base_ms = pos;
        playing = 0;
    }
    return pos;
}

/* Starts argv[0] with stdout on a pipe (read end in *out) or, when out is NULL, on /dev/null. */
static pid_t spawn(char *const argv[], int *out)
{
    int fds[2];
    if (out && pipe2(fds, O_CLOEXEC) != 0) return -1;
    pid_t pid = fork();
    if (pid == 0) {
        int in = open("/dev/null", O_RDONLY);
        dup2(in, 0);
        dup2(out ? fds[1] : open("/dev/null", O_WRONLY), 1);
        execvp(argv[0], argv);
        _exit(127);
    }
    if (out) {
        close(fds[1]);
        if (pid < 0) close(fds[0]);
        else *out = fds[0];
    }
    return pid;
}

/* Waits for the child; returns its exit code, or -1 if it did not exit normally. */
static int wait_child(pid_t pid)
{
    int status;
    while (waitpid(pid, &status, 0) < 0) {
        if (errno != EINTR) return -1;
    }
    return WIFEXITED(status) ? WEXITSTATUS(status) : -1;
}

/* Writes ffprobe's values of entries (e.g. "format=duration") for path into text; returns 0 when
 * ffprobe read the file. */
static int probe(const char *path, const char *entries, char *text, size_t size)
{
    char *argv[] = {"ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                    (char *)entries, "-of", "default=nw=1:nk=1", (char *)path, NULL};
    size_t len = 0;
    ssize_t n;
    int fd;
    pid_t pid = spawn(argv, &fd);
    if (pid < 0) return -1;
    while ((n = read(fd, text + len, size - 1 - len)) > 0 || (n < 0 && errno == EINTR)) {
        if (n > 0) len += n;
        if (len == size - 1) break;
    }
    close(fd);
    text[len] = 0;
    return wait_child(pid);
}

/* Duration of the file in ms from ffprobe, or -1 when ffprobe can't read it. */
static double probe_duration_ms(const char *path)
{
    char text[256];
    if (probe(path, "format=duration", text, sizeof(text)) != 0) return -1;

    /* ffprobe prints a '.' decimal point whatever the JVM's locale is. */
    locale_t c = newlocale(LC_NUMERIC_MASK, "C", (locale_t)0);
    locale_t old = uselocale(c);
    char *end;
    double seconds = strtod(text, &end);
    uselocale(old);
    freelocale(c);
    return end == text ? -1 : seconds * 1000.0;
}

static void throw_runtime(JNIEnv *env, const char *message)
{
    jclass cls = (*env)->FindClass(env, "java/lang/RuntimeException");
    if (cls) (*env)->ThrowNew(env, cls, message);
}

JNIEXPORT void JNICALL JNI_NAME(initAudioPlayer)(JNIEnv *env, jobject thiz, jint samplerate,
                                                 jint buffersize, jstring path)
{
    const char *p = path ? (*env)->GetStringUTFChars(env, path, NULL) : "";
    double duration = probe_duration_ms(p);
    if (duration < 0) {
        fprintf(stderr, "SuperpoweredEngine: ffprobe can't read %s\n", p);
        duration = 0;
    }
    pthread_mutex_lock(&lock);
    snprintf(player_path, sizeof(player_path), "%s", p);
    player_open = 1;
    duration_ms = duration;
    base_ms = 0;
    playing = 0;
    pthread_mutex_unlock(&lock);
    if (path) (*env)->ReleaseStringUTFChars(env, path, p);
}

JNIEXPORT void JNICALL JNI_NAME(destroyAudioPlayer)(JNIEnv *env, jobject thiz)
{
    pthread_mutex_lock(&lock);
    player_path[0] = 0;
    player_open = 0;
    duration_ms = 0;
    base_ms = 0;
    playing = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL JNI_NAME(onPlayPause)(JNIEnv *env, jobject thiz, jboolean play)
{
    pthread_mutex_lock(&lock);
    if (play && !playing && player_open) {
        started_at = now_ms();
        playing = 1;
    } else if (!play && playing) {
        base_ms = position_ms();
        playing = 0;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jdouble JNICALL JNI_NAME(getPositionMs)(JNIEnv *env, jobject thiz)
{
    pthread_mutex_lock(&lock);
    double pos = position_ms();
    pthread_mutex_unlock(&lock);
    return pos;
}

JNIEXPORT jfloat JNICALL JNI_NAME(getPositionPercent)(JNIEnv *env, jobject thiz)
{
    pthread_mutex_lock(&lock);
    double pos = position_ms();
    float percent = duration_ms > 0 ? (float)(pos / duration_ms) : 0.0f;
    pthread_mutex_unlock(&lock);
    return percent;
}

JNIEXPORT void JNICALL JNI_NAME(onPositionChanged)(JNIEnv *env, jobject thiz, jdouble position)
{
    pthread_mutex_lock(&lock);
    base_ms = position < 0 ? 0 : position > duration_ms ? duration_ms : position;
    started_at = now_ms();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jobject JNICALL JNI_NAME(analyzeData)(JNIEnv *env, jobject thiz, jstring path,
                                                jobject callback)
{
    if (!path) {
        throw_runtime(env, "analyzeData: no path");
        return NULL;
    }
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    double duration = probe_duration_ms(p);
    /* Decoded at the file's own rate with all its channels, so the peak misses nothing. */
    char stream[64];
    int rate = 0, channels = 0;
    if (probe(p, "stream=sample_rate,channels", stream, sizeof(stream)) == 0)
        sscanf(stream, "%d %d", &rate, &channels);
    long second_samples = (long)(rate > 0 ? rate : 8000) * (channels > 0 ? channels : 1);
    long slice_samples = second_samples / 10;   /* one overview byte per 100 ms */
    char *argv[] = {"ffmpeg", "-nostdin", "-v", "error", "-i", (char *)p, "-f", "s16le", "-", NULL};
    int fd;
    pid_t pid = spawn(argv, &fd);
    if (pid < 0) {
        (*env)->ReleaseStringUTFChars(env, path, p);
        throw_runtime(env, "analyzeData: can't start ffmpeg");
        return NULL;
    }

    jmethodID on_progress = NULL;
    if (callback) {
        jclass cb_class = (*env)->GetObjectClass(env, callback);
        on_progress = (*env)->GetMethodID(env, cb_class, "onProgress", "(F)V");
    }

    unsigned char buf[8192];
    size_t have = 0;
    ssize_t n;
    unsigned char *wave = NULL;
    size_t wave_len = 0, wave_cap = 0;
    long samples = 0;
    int slice_peak = 0, file_peak = 0;
    long slice_count = 0;
    int aborted = 0;

    while (!aborted && ((n = read(fd, buf + have, sizeof(buf) - have)) > 0 || (n < 0 && errno == EINTR))) {
        if (n < 0) continue;
        have += n;
        size_t i;
        for (i = 0; i + 1 < have; i += 2) {
            int s = (short)(buf[i] | (buf[i + 1] << 8));
            if (s < 0) s = -s;
            if (s > slice_peak) slice_peak = s;
            if (++slice_count == slice_samples) {
                if (wave_len == wave_cap) {
                    wave_cap = wave_cap ? wave_cap * 2 : 1024;
                    wave = realloc(wave, wave_cap);
                }
                wave[wave_len++] = (unsigned char)(slice_peak * 127 / 32768);
                if (slice_peak > file_peak) file_peak = slice_peak;
                slice_peak = 0;
                slice_count = 0;
            }
            if (++samples % second_samples == 0 && on_progress && duration > 0) {
                float progress = (float)(samples * 1000.0 / second_samples / duration);
                (*env)->CallVoidMethod(env, callback, on_progress, progress < 1 ? progress : 0.99f);
                if ((*env)->ExceptionCheck(env)) aborted = 1;
            }
        }
        have -= i;
        if (have) buf[0] = buf[i];
    }
    if (aborted) kill(pid, SIGKILL);
    close(fd);
    int code = wait_child(pid);

    if (!aborted && code != 0) {
        char message[4200];
        snprintf(message, sizeof(message), "ffmpeg can't decode %s (exit code %d)", p, code);
        throw_runtime(env, message);
    }
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (aborted || code != 0) {
        free(wave);
        return NULL;
    }

    if (slice_count > 0) {
        if (wave_len == wave_cap) wave = realloc(wave, ++wave_cap);
        wave[wave_len++] = (unsigned char)(slice_peak * 127 / 32768);
        if (slice_peak > file_peak) file_peak = slice_peak;
    }
    if (on_progress) {
        (*env)->CallVoidMethod(env, callback, on_progress, 1.0f);
        if ((*env)->ExceptionCheck(env)) {
            free(wave);
            return NULL;
        }
    }

    jbyteArray overview = (*env)->NewByteArray(env, (jsize)wave_len);
    (*env)->SetByteArrayRegion(env, overview, 0, (jsize)wave_len, (const jbyte *)wave);
    free(wave);

    jclass data_class = (*env)->FindClass(env, "com/synetra/audiomaster/domain/model/WaveAnalyzeData");
    if (!data_class) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, data_class, "<init>", "([B)V");
    jmethodID set_peak = (*env)->GetMethodID(env, data_class, "setPeakVolumeDb", "(F)V");
    if (!ctor || !set_peak) return NULL;
    jobject data = (*env)->NewObject(env, data_class, ctor, overview);
    /* Silence has no peak: log10(0) gives -infinity dBFS. */
    (*env)->CallVoidMethod(env, data, set_peak, (jfloat)(20.0 * log10(file_peak / 32768.0)));
    return data;
}

JNIEXPORT void JNICALL JNI_NAME(eqSettings)(JNIEnv *env, jobject thiz,
        jboolean on1, jboolean on2, jboolean on3, jboolean on4, jboolean on5, jboolean on6,
        jfloat level1, jfloat level2, jfloat level3, jfloat level4, jfloat level5, jfloat level6,
        jfloat freq1, jfloat freq2, jfloat freq3, jfloat freq4, jfloat freq5, jfloat freq6,
        jfloat q1, jfloat q2, jfloat q3, jfloat q4, jfloat q5, jfloat q6)
{
    const jboolean on[BANDS] = {on1, on2, on3, on4, on5, on6};
    const jfloat level[BANDS] = {level1, level2, level3, level4, level5, level6};
    const jfloat freq[BANDS] = {freq1, freq2, freq3, freq4, freq5, freq6};
    const jfloat q[BANDS] = {q1, q2, q3, q4, q5, q6};
    pthread_mutex_lock(&lock);
    for (int i = 0; i < BANDS; i++) {
        eq_on[i] = on[i];
        eq_level[i] = level[i];
        eq_freq[i] = freq[i];
        eq_q[i] = q[i];
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL JNI_NAME(onFxOff)(JNIEnv *env, jobject thiz)
{
    pthread_mutex_lock(&lock);
    fx_enabled = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL JNI_NAME(onEqFxSelect)(JNIEnv *env, jobject thiz)
{
    pthread_mutex_lock(&lock);
    fx_enabled = 1;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL JNI_NAME(onFxSelect)(JNIEnv *env, jobject thiz, jint value)
{
    pthread_mutex_lock(&lock);
    fx_selected = value;
    fx_enabled = 1;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL JNI_NAME(onChangeVolumeGain)(JNIEnv *env, jobject thiz, jfloat volume)
{
    pthread_mutex_lock(&lock);
    volume_gain = volume;
    pthread_mutex_unlock(&lock);
}

/*
 * Renders pathIn to a WAV file at pathOut with the volume gain and a peaking EQ for each band
 * that is on. fxSelector is not used by this stand-in (the app passes 0).
 */
JNIEXPORT void JNICALL JNI_NAME(saveFinalAudio)(JNIEnv *env, jobject thiz,
        jstring path_in, jstring path_out, jint fx_selector, jfloat volume,
        jboolean on1, jboolean on2, jboolean on3, jboolean on4, jboolean on5, jboolean on6,
        jfloat level1, jfloat level2, jfloat level3, jfloat level4, jfloat level5, jfloat level6,
        jfloat freq1, jfloat freq2, jfloat freq3, jfloat freq4, jfloat freq5, jfloat freq6,
        jfloat q1, jfloat q2, jfloat q3, jfloat q4, jfloat q5, jfloat q6)
{
    const jboolean on[BANDS] = {on1, on2, on3, on4, on5, on6};
    const jfloat level[BANDS] = {level1, level2, level3, level4, level5, level6};
    const jfloat freq[BANDS] = {freq1, freq2, freq3, freq4, freq5, freq6};
    const jfloat q[BANDS] = {q1, q2, q3, q4, q5, q6};
    if (!path_in || !path_out) {
        throw_runtime(env, "saveFinalAudio: no path");
        return;
    }

    /* ffmpeg reads '.' decimal points whatever the JVM's locale is. */
    char filter[1024];
    locale_t c = newlocale(LC_NUMERIC_MASK, "C", (locale_t)0);
    locale_t old = uselocale(c);
    int len = snprintf(filter, sizeof(filter), "volume=%f", volume);
    for (int i = 0; i < BANDS; i++) {
        if (on[i])
            len += snprintf(filter + len, sizeof(filter) - len, ",equalizer=f=%f:t=q:w=%f:g=%f",
                            freq[i], q[i], level[i]);
    }
    uselocale(old);
    freelocale(c);

    const char *in = (*env)->GetStringUTFChars(env, path_in, NULL);
    const char *out = (*env)->GetStringUTFChars(env, path_out, NULL);
    char *argv[] = {"ffmpeg", "-nostdin", "-y", "-v", "error", "-i", (char *)in,
                    "-af", filter, "-f", "wav", (char *)out, NULL};
    pid_t pid = spawn(argv, NULL);
    int code = pid < 0 ? -1 : wait_child(pid);
    if (code != 0)
        fprintf(stderr, "SuperpoweredEngine: rendering %s to %s failed (exit code %d)\n", in, out, code);
    (*env)->ReleaseStringUTFChars(env, path_in, in);
    (*env)->ReleaseStringUTFChars(env, path_out, out);
}
