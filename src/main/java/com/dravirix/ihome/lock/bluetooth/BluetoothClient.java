/*
 * Declares the five states in order, so their ordinals run from 0 for UP to 4 for ERROR.
 */
package com.dravirix.ihome.lock.bluetooth;

/**
 * States a Bluetooth lock reports or passes through; callers keep them as ordinals.
 */
public class BluetoothClient {

    public enum LOCK_STATE {
        UP, DOWN, UPPING, DOWNING, ERROR
    }
}
