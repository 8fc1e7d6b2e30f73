package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC speech SDK's listener (served by no registry): hears when the
 * speaking that SpeechSynthesizer started ends.
 */
public interface SynthesizerListener {
	/**
	 * iFlytek's onCompleted takes a SpeechError argument; this stub's takes none.
	 */
	void onCompleted();
}
