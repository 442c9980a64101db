package me.jessyan.progressmanager.body;

/**
 * Stand-in for ProgressManager's progress record: bytes done of the total, speed in bytes per
 * second, and whether the transfer ended.
 */
public class ProgressInfo {
    private final long currentBytes;
    private final long contentLength;
    private final long speed;
    private final boolean finish;

    public ProgressInfo(long currentBytes, long contentLength, long speed, boolean finish) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.speed = speed;
        this.finish = finish;
    }

    /**
     * Percent done; with an unknown length, 100 once finished and 0 before.
     */
    public int getPercent() {
        if (contentLength <= 0) {
            return finish ? 100 : 0;
        }
        return (int) (currentBytes * 100 / contentLength);
    }

    public long getSpeed() {
        return speed;
    }

    public boolean isFinish() {
        return finish;
    }
}
