/*
 * Wraps an Android TextToSpeech engine that speaks Chinese and sends completion through one shared
 * MessageListener. The engine starts asynchronously in the constructor, and onInit sets the
 * language only on success, so a failed start keeps the engine's default. Each speak numbers its
 * utterance and cuts off whatever is playing. Calling release ends the engine, so it has to be the
 * last call.
 */
package com.rallalio.hebrew.util.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class Synthesizer implements TextToSpeech.OnInitListener {

    private final TextToSpeech textToSpeech;
    private final MessageListener messageListener = new MessageListener();
    private int utteranceCount;

    public Synthesizer(Context context) {
        textToSpeech = new TextToSpeech(context, this);
        textToSpeech.setOnUtteranceProgressListener(messageListener);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINESE);
        }
    }

    /**
     * Speaks the text in place of what is being spoken; speakInterface hears when it is done.
     */
    public void speak(String text, MessageListener.SpeakInterface speakInterface) {
        messageListener.setSpeakInterface(speakInterface);
        // Ids count up from 1 for each Synthesizer, and the same string reaches speakFinished, so
        // a caller can tell which utterance ended.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(++utteranceCount));
    }

    /**
     * Like stop, this only halts speech; nothing resumes from that point, and speaking again
     * starts the text over.
     */
    public void pause() {
        textToSpeech.stop();
    }

    public void stop() {
        textToSpeech.stop();
    }

    public void release() {
        textToSpeech.shutdown();
    }
}
