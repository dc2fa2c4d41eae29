/*
 * Sets one printer's sound type and volume; both are Integer, so either may be left null. The
 * local server accepts any values for a registered printer and answers true.
 */
package com.gitee.allanix.opensdk.requestvo;

/**
 * 设置声音类型请求
 */
public class SetVoiceTypeRequest extends PrinterRequest {
    /**
     * 声音类型
     */
    private Integer voiceType;

    /**
     * 音量等级
     */
    private Integer volumeLevel;

    public Integer getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(Integer voiceType) {
        this.voiceType = voiceType;
    }

    public Integer getVolumeLevel() {
        return volumeLevel;
    }

    public void setVolumeLevel(Integer volumeLevel) {
        this.volumeLevel = volumeLevel;
    }
}
