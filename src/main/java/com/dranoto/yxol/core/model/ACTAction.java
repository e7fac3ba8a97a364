/*
 * Holds one action as sequences, with their count stored separately.
 */
package com.dranoto.yxol.core.model;

public final class ACTAction
{
    public int sequenceCount;
    public ACTSequence[] actSequence;
}
