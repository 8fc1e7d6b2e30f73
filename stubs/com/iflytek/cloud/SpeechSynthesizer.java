package com.iflytek.cloud;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Stand-in for the iFlytek MSC speech SDK's synthesizer (served by no registry): hands the speech
 * on to Android's TextToSpeech.
 */
public class SpeechSynthesizer {
	private final TextToSpeech mTextToSpeech;
	private SynthesizerListener mListener;

	public SpeechSynthesizer(Context context) {
		mTextToSpeech = new TextToSpeech(context, null);
		mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String utteranceId) {
			}

			@Override
			public void onDone(String utteranceId) {
				if (mListener != null) {
					mListener.onCompleted();
				}
			}

			@Override
			public void onError(String utteranceId) {
				// An error is reported as a normal completion with no error object, unlike
				// iFlytek's onCompleted, which receives a SpeechError.
				onDone(utteranceId);
			}
		});
	}

	public void startSpeaking(String text, SynthesizerListener listener) {
		mListener = listener;
		mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
	}

	public void stopSpeaking() {
		mTextToSpeech.stop();
	}
}
