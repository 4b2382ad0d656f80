/*
 * Parcelable set of liveness-detection options: difficulty, voice, the motion sequence, a liveness
 * threshold, and switches and thresholds for blur, lighting, face distance, eye opening and
 * timeout. Each field starts from a default constant, and chained setters change it. writeToParcel
 * and the Parcel constructor move all seventeen fields through a Parcel in one fixed order.
 */
package com.sensetime.liveness.motion.type;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LivenessDetectionConfiguration implements Parcelable {

    // default
    public static final int DEFAULT_DIFFICULTY = 2;
    public static final boolean DEFAULT_VOICE_ABILITY = true;
    /**
     * Private and shared: every instance built with the no-argument constructor points mSequences
     * at this same array until setSequences or unparcelling replaces it.
     */
    private static final int[] DEFAULT_SEQUENCE = new int[]{0, 1, 3, 2};
    public static final boolean DEFAULT_REBEGIN_ABILITY = false;
    public static final float DEFAULT_LIVENESS_THRESHOLD = 0.88F;
    public static final boolean DEFAULT_BROWN_ABILITY = false;
    public static final boolean DEFAULT_WHOLE_QUALITY_ABILITY = false;
    public static final boolean DEFAULT_BLURRY_ABILITY = false;
    public static final float DEFAULT_BLURRY_THRESHOLD = 1.4F;
    public static final boolean DEFAULT_ILLUMINATION_ABILITY = false;
    /**
     * The low default, 1.899, sits below the high default, 4.997; no setter checks that this order
     * is kept when either is changed.
     */
    public static final float DEFAULT_LOW_LIGHT_THRESHOLD = 1.899F;
    public static final float DEFAULT_HIGH_LIGHT_THRESHOLD = 4.997F;
    public static final int DEFAULT_TIME_OUT_LIMIT = 10;
    public static final float DEFAULT_FACE_FAR_RATE = 0.4F;
    public static final float DEFAULT_FAR_CLOSE_RATE = 0.8F;
    public static final float DEFAULT_EYE_OPEN_THRESHOLD = 0.47F;
    public static final boolean DEFAULT_EYE_OPEN_ABILITY = false;
    // difficulty
    private int mDifficulty = DEFAULT_DIFFICULTY;
    // voice
    private boolean mVoiceEnable = DEFAULT_VOICE_ABILITY;
    // sequences
    private int[] mSequences = DEFAULT_SEQUENCE;
    // failToRebegin
    private boolean mFailToRebeginEnable = DEFAULT_REBEGIN_ABILITY;
    // liveness
    private float mLivenessThreshold = DEFAULT_LIVENESS_THRESHOLD;
    // brown
    private boolean mBrownEnable = DEFAULT_BROWN_ABILITY;
    // whole quality
    private boolean mQualityEnable = DEFAULT_WHOLE_QUALITY_ABILITY;
    // blurry
    private boolean mBlurryEnable = DEFAULT_BLURRY_ABILITY;
    private float mBlurryThreshold = DEFAULT_BLURRY_THRESHOLD;
    // illumination
    private boolean mIlluminationEnable = DEFAULT_ILLUMINATION_ABILITY;
    private float mLowLightThreshold = DEFAULT_LOW_LIGHT_THRESHOLD;
    private float mHighLightThreshold = DEFAULT_HIGH_LIGHT_THRESHOLD;
    // detect timeout
    private int mDetectTimeout = DEFAULT_TIME_OUT_LIMIT;
    // face range
    private float mFaceFarRate = DEFAULT_FACE_FAR_RATE;
    /**
     * Initialized from DEFAULT_FAR_CLOSE_RATE, 0.8, which is larger than the 0.4 far-rate default.
     */
    private float mFaceCloseRate = DEFAULT_FAR_CLOSE_RATE;
    // eyeOpen
    private boolean mEyeOpenEnable = DEFAULT_EYE_OPEN_ABILITY;
    private float mEyeOpenThreshold = DEFAULT_EYE_OPEN_THRESHOLD;

    /**
     * Leaves every field at its default, e.g. difficulty 2, timeout 10 and sequence {0, 1, 3, 2};
     * callers then adjust fields through the chained setters.
     */
    public LivenessDetectionConfiguration() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read and corrupts the rest of the
     * object.
     */
    protected LivenessDetectionConfiguration(Parcel in) {
        mDifficulty = in.readInt();
        // Booleans travel as one byte each: any nonzero byte reads as true, matching the 0x01/0x00
        // written.
        mVoiceEnable = in.readByte() != 0x00;
        // createIntArray allocates a fresh array, so an unparcelled instance no longer shares
        // DEFAULT_SEQUENCE or the sender's array.
        mSequences = in.createIntArray();
        mFailToRebeginEnable = in.readByte() != 0x00;
        mLivenessThreshold = in.readFloat();
        mBrownEnable = in.readByte() != 0x00;
        mQualityEnable = in.readByte() != 0x00;
        mBlurryEnable = in.readByte() != 0x00;
        mBlurryThreshold = in.readFloat();
        mIlluminationEnable = in.readByte() != 0x00;
        mLowLightThreshold = in.readFloat();
        mHighLightThreshold = in.readFloat();
        mDetectTimeout = in.readInt();
        mFaceFarRate = in.readFloat();
        mFaceCloseRate = in.readFloat();
        mEyeOpenEnable = in.readByte() != 0x00;
        mEyeOpenThreshold = in.readFloat();
    }

    public int getDifficulty() {
        return mDifficulty;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * LivenessDetectionConfiguration().setDifficulty(3).setVoiceEnable(false) yields difficulty 3,
     * voice off and every other field at its default.
     */
    public LivenessDetectionConfiguration setDifficulty(int difficulty) {
        mDifficulty = difficulty;
        return this;
    }

    public boolean isVoiceEnable() {
        return mVoiceEnable;
    }

    public LivenessDetectionConfiguration setVoiceEnable(boolean voiceEnable) {
        mVoiceEnable = voiceEnable;
        return this;
    }

    public int getDetectTimeout() {
        return mDetectTimeout;
    }

    /**
     * The value is stored as given; zero or negative timeouts are not rejected here.
     */
    public LivenessDetectionConfiguration setDetectTimeout(int detectTimeout) {
        mDetectTimeout = detectTimeout;
        return this;
    }

    /**
     * Returns the stored array itself, not a copy, so writes into it change this configuration,
     * and for a default instance also DEFAULT_SEQUENCE.
     */
    public int[] getSequences() {
        return mSequences;
    }

    /**
     * 动作顺序，不能为空
     *
     * @param sequences 动作顺序
     * @return config
     */
    public LivenessDetectionConfiguration setSequences(int[] sequences) {
        // Null is the only rejected input. An empty array is accepted, and the array is kept by
        // reference, so later changes by the caller affect this configuration.
        if (null == sequences) {
            throw new IllegalArgumentException("Sequences can not be null.");
        }
        mSequences = sequences;
        return this;
    }

    public boolean isFailToRebeginEnable() {
        return mFailToRebeginEnable;
    }

    public LivenessDetectionConfiguration setFailToRebeginEnable(
            boolean failToRebeginEnable) {
        mFailToRebeginEnable = failToRebeginEnable;
        return this;
    }

    public float getLivenessThreshold() {
        return mLivenessThreshold;
    }

    /**
     * Like the other numeric setters, stores the value unchecked; no range is enforced on the
     * threshold.
     */
    public LivenessDetectionConfiguration setLivenessThreshold(
            float livenessThreshold) {
        mLivenessThreshold = livenessThreshold;
        return this;
    }

    public boolean isBrownEnable() {
        return mBrownEnable;
    }

    public LivenessDetectionConfiguration setBrownEnable(boolean brownEnable) {
        mBrownEnable = brownEnable;
        return this;
    }

    public boolean isQualityEnable() {
        return mQualityEnable;
    }

    public LivenessDetectionConfiguration setQualityEnable(boolean qualityEnable) {
        mQualityEnable = qualityEnable;
        return this;
    }

    public boolean isBlurryEnable() {
        return mBlurryEnable;
    }

    public LivenessDetectionConfiguration setBlurryEnable(boolean blurryEnable) {
        mBlurryEnable = blurryEnable;
        return this;
    }

    public float getBlurryThreshold() {
        return mBlurryThreshold;
    }

    public LivenessDetectionConfiguration setBlurryThreshold(
            float blurryThreshold) {
        mBlurryThreshold = blurryThreshold;
        return this;
    }

    public boolean isIlluminationEnable() {
        return mIlluminationEnable;
    }

    public LivenessDetectionConfiguration setIlluminationEnable(
            boolean illuminationEnable) {
        mIlluminationEnable = illuminationEnable;
        return this;
    }

    public float getLowLightThreshold() {
        return mLowLightThreshold;
    }

    public LivenessDetectionConfiguration setLowLightThreshold(
            float lowLightThreshold) {
        mLowLightThreshold = lowLightThreshold;
        return this;
    }

    public float getHighLightThreshold() {
        return mHighLightThreshold;
    }

    public LivenessDetectionConfiguration setHighLightThreshold(
            float highLightThreshold) {
        mHighLightThreshold = highLightThreshold;
        return this;
    }

    public float getFaceFarRate() {
        return mFaceFarRate;
    }

    public LivenessDetectionConfiguration setFaceFarRate(float faceFarRate) {
        mFaceFarRate = faceFarRate;
        return this;
    }

    public float getFaceCloseRate() {
        return mFaceCloseRate;
    }

    public LivenessDetectionConfiguration setFaceCloseRate(float faceCloseRate) {
        mFaceCloseRate = faceCloseRate;
        return this;
    }

    public boolean isEyeOpenEnable() {
        return mEyeOpenEnable;
    }

    public LivenessDetectionConfiguration setEyeOpenEnable(
            boolean eyeOpenEnable) {
        mEyeOpenEnable = eyeOpenEnable;
        return this;
    }

    public float getEyeOpenThreshold() {
        return mEyeOpenThreshold;
    }

    public LivenessDetectionConfiguration setEyeOpenThreshold(
            float eyeOpenThreshold) {
        mEyeOpenThreshold = eyeOpenThreshold;
        return this;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the sequence as elements, e.g. [0, 1, 3, 2] for the default,
        // instead of the array's identity hash.
        return "LivenessDetectionConfiguration{"
                + "mDifficulty=" + mDifficulty
                + ", mVoiceEnable=" + mVoiceEnable
                + ", mSequences=" + Arrays.toString(mSequences)
                + ", mFailToRebeginEnable=" + mFailToRebeginEnable
                + ", mLivenessThreshold=" + mLivenessThreshold
                + ", mBrownEnable=" + mBrownEnable
                + ", mQualityEnable=" + mQualityEnable
                + ", mBlurryEnable=" + mBlurryEnable
                + ", mBlurryThreshold=" + mBlurryThreshold
                + ", mIlluminationEnable=" + mIlluminationEnable
                + ", mLowLightThreshold=" + mLowLightThreshold
                + ", mHighLightThreshold=" + mHighLightThreshold
                + ", mDetectTimeout=" + mDetectTimeout
                + ", mFaceFarRate=" + mFaceFarRate
                + ", mFaceCloseRate=" + mFaceCloseRate
                + ", mEyeOpenEnable=" + mEyeOpenEnable
                + ", mEyeOpenThreshold=" + mEyeOpenThreshold
                + '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field: int, byte, int array,
        // byte, float and so on. Parcel data carries no names to realign by.
        dest.writeInt(mDifficulty);
        // Booleans are encoded as a single byte, 0x01 for true and 0x00 for false.
        dest.writeByte((byte) (mVoiceEnable ? 0x01 : 0x00));
        // writeIntArray records the length before the elements, which createIntArray uses on the
        // reading side.
        dest.writeIntArray(mSequences);
        dest.writeByte((byte) (mFailToRebeginEnable ? 0x01 : 0x00));
        dest.writeFloat(mLivenessThreshold);
        dest.writeByte((byte) (mBrownEnable ? 0x01 : 0x00));
        dest.writeByte((byte) (mQualityEnable ? 0x01 : 0x00));
        dest.writeByte((byte) (mBlurryEnable ? 0x01 : 0x00));
        dest.writeFloat(mBlurryThreshold);
        dest.writeByte((byte) (mIlluminationEnable ? 0x01 : 0x00));
        dest.writeFloat(mLowLightThreshold);
        dest.writeFloat(mHighLightThreshold);
        dest.writeInt(mDetectTimeout);
        dest.writeFloat(mFaceFarRate);
        dest.writeFloat(mFaceCloseRate);
        dest.writeByte((byte) (mEyeOpenEnable ? 0x01 : 0x00));
        dest.writeFloat(mEyeOpenThreshold);
    }

    /**
     * Android uses this static CREATOR field, found by name, to rebuild instances from a Parcel;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<LivenessDetectionConfiguration> CREATOR = new Creator<LivenessDetectionConfiguration>() {
        @Override
        public LivenessDetectionConfiguration createFromParcel(Parcel in) {
            return new LivenessDetectionConfiguration(in);
        }

        @Override
        public LivenessDetectionConfiguration[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new LivenessDetectionConfiguration[size];
        }
    };

}
