/*
 * One phrase row in memory: fixed Chinese and Hebrew text and an audio asset name, plus two
 * mutable marks. collected starts from the database and is flipped on tap; playing starts false
 * and controls the play marker.
 */
package com.rallalio.hebrew.bean;

public class DataBean {

    private final String chineseName;
    private final String hebrew;
    private final String audioName;
    private boolean collected;
    private boolean playing;

    public DataBean(String chineseName, String hebrew, String audioName, boolean collected) {
        this.chineseName = chineseName;
        this.hebrew = hebrew;
        this.audioName = audioName;
        this.collected = collected;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getHebrew() {
        return hebrew;
    }

    public String getAudioName() {
        return audioName;
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * Changes only this object; CollectDao.setCollected is what writes the mark to the table.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
