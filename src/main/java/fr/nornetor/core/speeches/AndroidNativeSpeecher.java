/*
 * Tracks the TextToSpeech engine's start-up in a State that say checks before it speaks. The
 * engine's asynchronous callback onInit sets the default locale and moves the state to success or
 * failure. reset shuts the engine down and starts a new one. Every method is synchronized on the
 * speecher, so the callback and callers do not interleave.
 */
package fr.nornetor.core.speeches;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.Locale;
import java.util.Set;

/**
 * Speecher over Android's TextToSpeech, speaking in the device's language. The engine starts with
 * the speecher.
 */
public class AndroidNativeSpeecher implements Speecher {

    public Context context;
    public SharedPreferencesRepository prefs;
    public TextToSpeech textToSpeech;
    /**
     * init sets INITIALIZING, onInit then sets INITIALIZATION_SUCCESS or INITIALIZATION_FAILURE,
     * and reset puts it back to NOT_INITIALIZED.
     */
    public State state = State.NOT_INITIALIZED;
    /**
     * Numbers the utterance ids. It grows by one for each text handed to the engine, and reset
     * does not clear it.
     */
    public int utteranceCount = 0;

    public AndroidNativeSpeecher(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
        init();
    }

    @Override
    public synchronized void init() {
        // From NOT_INITIALIZED or INITIALIZATION_FAILURE a new engine is created, so calling init
        // after a failure tries again.
        if (state == State.INITIALIZATION_SUCCESS || state == State.INITIALIZING) {
            return;
        }
        state = State.INITIALIZING;
        // onInit is synchronized on this speecher, so a callback arriving on another thread waits
        // until init returns and textToSpeech is set.
        textToSpeech = new TextToSpeech(context, status -> onInit(status));
    }

    public synchronized void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.getDefault());
            // A missing or unsupported language is only logged. The state still becomes
            // INITIALIZATION_SUCCESS, so say goes on speaking.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Logs.warn(this, "Language " + Locale.getDefault() + " not available for speech");
            }
            state = State.INITIALIZATION_SUCCESS;
        } else {
            Logs.warn(this, "TextToSpeech not initialized (" + status + ")");
            state = State.INITIALIZATION_FAILURE;
        }
    }

    @Override
    public synchronized void reset() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        // The state is cleared before init; otherwise init's guard would see
        // INITIALIZATION_SUCCESS and start no new engine.
        state = State.NOT_INITIALIZED;
        init();
    }

    @Override
    public synchronized State getState() {
        return state;
    }

    @Override
    public synchronized void say(String text) {
        if (state != State.INITIALIZATION_SUCCESS || Strings.isNullOrEmpty(text)) {
            return;
        }
        // QUEUE_ADD appends after what is already queued. The ids run speech-0, speech-1 and so
        // on, because the counter is read before it is increased.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, "speech-" + (utteranceCount++));
    }

    @Override
    public synchronized void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * The language the engine speaks, e.g. "fr_FR"; empty until it is ready.
     */
    public synchronized String getLanguage() {
        if (state != State.INITIALIZATION_SUCCESS || textToSpeech.getVoice() == null) {
            return "";
        }
        return textToSpeech.getVoice().getLocale().toString();
    }

    /**
     * The languages the engine can speak, e.g. "en_GB, fr_FR"; empty until it is ready.
     */
    public synchronized String availableLanguagesAsString() {
        if (state != State.INITIALIZATION_SUCCESS) {
            return "";
        }
        Set<Locale> languages = textToSpeech.getAvailableLanguages();
        if (languages == null) {
            return "";
        }
        // Joins the locales in the set's iteration order, putting ", " only before the second and
        // later ones: a set of en_GB and fr_FR gives "en_GB, fr_FR".
        StringBuilder text = new StringBuilder();
        for (Locale language : languages) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(language);
        }
        return text.toString();
    }
}
