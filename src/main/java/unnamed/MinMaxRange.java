package unnamed;

/**
 * Holds a start and an end value that swap places in right-to-left mode.
 */
public class MinMaxRange {
    private int mStart = 0;
    private int mEnd = 0;

    // Raw minimum and maximum values to represent the range based on rtl
    private int mRawStart = Integer.MIN_VALUE;
    /**
     * Integer.MIN_VALUE marks a raw value as unset.
     */
    private int mRawEnd = Integer.MIN_VALUE;

    private int mDefaultStart = 0;
    private int mDefaultEnd = 0;

    // Represents whether the rtl raw min and max values have been set. Resetting the min or max
    // to default, will reset this as well
    private boolean mRtl = false;
    private boolean mHasRawValues = false;

    public int getStart() {
        return mStart;
    }

    public int getEnd() {
        return mEnd;
    }

    /**
     * Start value, which is the end value in RTL.
     */
    public int getBegin() {
        // Example: start 0, end 100 and RTL on gives begin 100 and finish 0.
        return mRtl ? mEnd : mStart;
    }

    /**
     * End value, which is the start value in RTL.
     */
    public int getFinish() {
        return mRtl ? mStart : mEnd;
    }

    /**
     * Example: with RTL on, setRawRange(10, 50) sets start 50 and end 10. A MIN_VALUE side leaves
     * that current value unchanged.
     */
    public void setRawRange(int start, int end) {
        mRawStart = start;
        mRawEnd = end;
        mHasRawValues = true;
        if (mRtl) {
            // In RTL the raw end is the start
            if (mRawEnd != Integer.MIN_VALUE) {
                mStart = mRawEnd;
            }
            if (mRawStart != Integer.MIN_VALUE) {
                mEnd = mRawStart;
            }
        } else {
            if (mRawStart != Integer.MIN_VALUE) {
                mStart = mRawStart;
            }
            if (mRawEnd != Integer.MIN_VALUE) {
                mEnd = mRawEnd;
            }
        }
    }

    /**
     * Clears the raw flag, so later RTL changes restore defaults. A MIN_VALUE argument keeps the
     * old default and current value for that side.
     */
    public void setDefaultRange(int start, int end) {
        mHasRawValues = false;
        if (start != Integer.MIN_VALUE) {
            mDefaultStart = start;
            mStart = mDefaultStart;
        }
        if (end != Integer.MIN_VALUE) {
            mDefaultEnd = end;
            mEnd = mDefaultEnd;
        }
    }

    /**
     * Recomputes only when the direction actually changes. A raw side still at MIN_VALUE falls
     * back to its default.
     */
    public void setRtl(boolean isRtl) {
        if (isRtl == mRtl) {
            return;
        }
        mRtl = isRtl;
        if (mHasRawValues) {
            if (isRtl) {
                mStart = (mRawEnd == Integer.MIN_VALUE) ? mDefaultStart : mRawEnd;
                mEnd = (mRawStart == Integer.MIN_VALUE) ? mDefaultEnd : mRawStart;
            } else {
                mStart = (mRawStart == Integer.MIN_VALUE) ? mDefaultStart : mRawStart;
                mEnd = (mRawEnd == Integer.MIN_VALUE) ? mDefaultEnd : mRawEnd;
            }
        } else {
            mStart = mDefaultStart;
            mEnd = mDefaultEnd;
        }
    }
}
