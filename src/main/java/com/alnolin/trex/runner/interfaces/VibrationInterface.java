/*
 * A single hook for shared game code to request a device vibration.
 */
package com.alnolin.trex.runner.interfaces;

public interface VibrationInterface
{
    void vibrate();
}
