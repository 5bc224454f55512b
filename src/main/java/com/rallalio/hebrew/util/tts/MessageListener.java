/*
 * Forwards text-to-speech completion to one SpeakInterface callback, which Synthesizer sets before
 * each speak; start and error events reach no callback.
 */
package com.rallalio.hebrew.util.tts;

import android.speech.tts.UtteranceProgressListener;

public class MessageListener extends UtteranceProgressListener {

    /**
     * Replaced on every setSpeakInterface call, so only the latest caller hears onDone, even for
     * an earlier utterance.
     */
    private SpeakInterface speakInterface;

    void setSpeakInterface(SpeakInterface speakInterface) {
        this.speakInterface = speakInterface;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        if (speakInterface != null) {
            speakInterface.speakFinished(utteranceId);
        }
    }

    @Override
    public void onError(String utteranceId) {
    }

    public interface SpeakInterface {
        void speakFinished(String utteranceId);
    }
}
