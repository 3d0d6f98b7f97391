/*
 * Lazily created singleton that reports whether the platform offers a speech recognition service.
 */
package unnamed;

import android.content.Context;
import android.speech.SpeechRecognizer;

/**
 * Whether voice control can be offered on this device.
 */
public class SpeechManager {
    private static SpeechManager instance;
    private final Context context;

    private SpeechManager(Context context) {
        // Keeps the application context so the singleton holds no activity; the first caller's
        // context is the one used.
        this.context = context.getApplicationContext();
    }

    public static synchronized SpeechManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechManager(context);
        }
        return instance;
    }

    public boolean isSupportSpeech() {
        // Checked on every call, so it reflects recognizers installed or removed since the last
        // call.
        return SpeechRecognizer.isRecognitionAvailable(context);
    }
}
