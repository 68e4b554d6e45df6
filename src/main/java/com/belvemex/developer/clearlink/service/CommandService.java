/*
 * Runs one speech recognition pass each time the service is started and hands the best
 * transcription to the rest of the app. The service is its own RecognitionListener, so all
 * recognizer callbacks arrive here. Most of them only log. onResults logs the accumulated
 * candidates and stores the first one, lowercased and trimmed, in the static Gaia.COMMAND_VOICE
 * for other code to read. Binding is not supported.
 */
package com.belvemex.developer.clearlink.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.belvemex.developer.clearlink.utility.Util;
import com.csr.gaia.library.Gaia;

import java.util.ArrayList;
import java.util.Locale;

public class CommandService extends Service implements RecognitionListener {
    private static final String TAG = "COMMAND SERVICE";

    private SpeechRecognizer speech = null;
    private Context context;
    private Intent recognizerIntent;
    /**
     * Appended to on every result and never cleared, so it grows over the service's lifetime.
     */
    private String message = "";

    public CommandService() {}

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command releases any previous recognizer and creates a new one.
        // START_STICKY asks the system to restart the service if it is killed.
        if (speech != null) speech.destroy();
        // The listener is attached before startListening so that every callback from this pass
        // reaches this instance.
        speech = SpeechRecognizer.createSpeechRecognizer(this.getApplicationContext());
        speech.setRecognitionListener(this);
        startListening();
        return START_STICKY;
    }

    public void startListening() {
        // A fresh intent is built each call. The language is the default locale's tag, for example
        // "en-US".
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        // When no recognition service is available, listening never starts and no callbacks
        // follow.
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            Util.loggingError(TAG, "onBeginingOfSpeech");
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
            speech.startListening(recognizerIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recognizer is cancelled, destroyed and its reference cleared. A later start creates a new one.
        speech.cancel();
        speech.stopListening();
        speech.destroy();
        speech = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {
        Util.loggingError(TAG, "onReadyForSpeech");
    }

    @Override
    public void onBeginningOfSpeech() {
        Util.loggingInfo(TAG, "onBeginningOfSpeech");
    }

    @Override
    public void onRmsChanged(float v) {
        Util.loggingInfo(TAG, "onRmsChanged");
    }

    @Override
    public void onBufferReceived(byte[] bytes) {

    }

    @Override
    public void onEndOfSpeech() {
        Util.loggingError(TAG, "onEndOfSpeech");
    }

    @Override
    public void onError(int i) {
        Util.loggingError(TAG, "onError");
    }

    @Override
    public void onResults(Bundle results) {
        // The recognizer lists candidates with the most confident first.
        ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        for (int i = 0; i < data.size(); i++) {
            // Candidates are joined with no separator. For example, "call home" and "call Tom"
            // give "call homecall Tom".
            message = message + data.get(i);
            Util.loggingInfo(TAG, "SERVICE ALL RESULT : " + message);
        }

        // For example, " Call Home " becomes "call home".
        Gaia.COMMAND_VOICE = String.valueOf(data.get(0)).toLowerCase().trim();

        Util.loggingInfo(TAG, "GENIUS ==== SERVICE FINAL RESULT : " + Gaia.COMMAND_VOICE);
    }

    @Override
    public void onPartialResults(Bundle bundle) {

    }

    @Override
    public void onEvent(int i, Bundle bundle) {

    }
}
