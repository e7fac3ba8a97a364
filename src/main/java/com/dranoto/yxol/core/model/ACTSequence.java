/*
 * Pairs a frame ID with a duration; the constructor just stores both.
 */
package com.dranoto.yxol.core.model;

public final class ACTSequence
{
    /// 帧ID
    public int		frameId;

    /// 停留时间
    public int		duration;

    public ACTSequence(int _frameId, int _duration)
    {
        frameId  = _frameId;
        duration = _duration;
    }
}
